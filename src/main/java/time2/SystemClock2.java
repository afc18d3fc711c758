/*
 * Lazily created single instance that reports the system wall-clock time in epoch milliseconds.
 */
package time2;

public class SystemClock2 implements Clock {
    private static SystemClock2 instance;

    private SystemClock2() {
    }

    public static SystemClock2 getInstance() {
        if (instance == null) {
            instance = new SystemClock2();
        }
        return instance;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
