package com.fenvorix.xiuyan;

import android.app.Application;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.fenvorix.backend.BackendServer;
import java.lang.reflect.Field;
import java.net.BindException;
import org.robolectric.RuntimeEnvironment;

/** What the app's tests share: the backend stand-in where the settings point, and the app's start on each test. */
public final class TestApp {
    /**
     * Only static helpers; no instances.
     */
    private TestApp() {
    }

    /**
     * Starts the backend stand-in on the settings' port (127.0.0.1:18080) and, with fixedHosts, on 127.0.0.2:80,
     * where the hosts file sends the hosts that the code names; another test JVM may hold the ports a while.
     */
    public static BackendServer startBackend(boolean fixedHosts) throws Exception {
        // Tries once a second: 121 attempts, about two minutes, before the last BindException is
        // rethrown.
        for (int i = 0; ; i++) {
            BackendServer server = null;
            try {
                server = BackendServer.start(18080);
                if (fixedHosts) {
                    server.listen("127.0.0.2", 80);
                }
                return server;
            } catch (BindException busy) {
                if (server != null) {
                    // When the second listen fails, 18080 is released too, so the next attempt can
                    // take both ports.
                    server.stop();
                }
                if (i == 120) {
                    throw busy;
                }
                Thread.sleep(1000);
            }
        }
    }

    /**
     * Runs MyApplication.onCreate on this test's application. LocalBroadcastManager is a JVM-wide singleton that
     * keeps the application of the test that made it first: drop it, so that LoginVipReceiver is registered here.
     */
    public static Application start() throws ReflectiveOperationException {
        // The private static field that holds LocalBroadcastManager's singleton.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Static field, so the receiver argument is null.
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // onCreate runs after the reset, so its registration goes to a manager bound to this
        // test's application.
        app.onCreate();
        return app;
    }
}
