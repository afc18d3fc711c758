package start;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/**
 * Runs the stand-in server around each test, with the app's base URLs pointed at it, and keeps the JVM alive
 * when a background thread throws (Crashlytics' handler would otherwise exit it).
 */
public final class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // Set before the server starts; it replaces the default handler process-wide, and after()
        // leaves it in place.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
        server = StubServer.start();
        server.pointAppAt(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        try {
            server.close();
        } catch (IOException e) {
            // Rethrown unchecked, since after() declares no checked exception.
            throw new UncheckedIOException(e);
        }
    }
}
