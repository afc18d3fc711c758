/*
 * Defines an analytics event name whose resolved form is its raw name returned after a validation
 * hook. The nested helper holds shared default implementations.
 */
package analytics;

public interface EventName {
    String getDirtyEventName();

    String getEventName();

    void validate();

    final class EventNameHelper {
        public static boolean isValid(EventName eventName) {
            return true;
        }

        public static String resolveEventName(EventName eventName) {
            // Runs first, so an implementation whose validate throws stops resolution.
            eventName.validate();
            return eventName.getDirtyEventName();
        }

        public static void noOpValidate(EventName eventName) {
        }
    }
}
