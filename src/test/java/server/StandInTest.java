package server;

import org.junit.AfterClass;
import org.junit.Before;

import app.config.PrefsManager;

/**
 * A test class on the stand-in server: before each test, fresh settings and the server (started
 * once); after the class, the server stopped.
 */
public abstract class StandInTest {
    protected StandInServer server;

    @AfterClass
    public static void stopServer() {
        StandIn.stop();
    }

    @Before
    public void startServer() throws Exception {
        PrefsManager.instance = null;
        server = StandIn.start();
    }
}
