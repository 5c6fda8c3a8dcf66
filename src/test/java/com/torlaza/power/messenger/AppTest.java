/*
 * Base for Robolectric tests. Before each test it starts a StubServer and sends the JVM's HTTP and
 * HTTPS traffic to it, and after each test it stops the server. await lets background network
 * threads and the paused main looper work together, and logIn stores the session values that
 * screens read; tests call it before building any screen.
 */
package com.torlaza.power.messenger;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.torlaza.power.messenger.bean.User;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Starts the stand-in servers for each test and points the app's hosts at them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // These JVM-wide properties are read by clients that use the default ProxySelector, so
        // requests to the app's own hosts reach the local server; each test overwrites them with
        // its new ports.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getHttpsPort()));
        // HTTPS certificates are checked against the server's key store, which must be a file on
        // disk for getPath to point at it.
        System.setProperty("javax.net.ssl.trustStore", StubServer.class.getResource(StubServer.KEY_STORE).getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", StubServer.KEY_STORE_PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Robolectric's main looper is paused, so results posted with observeOn(mainThread)
            // run only when this call idles it, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // Sleeping between polls gives the background threads time to work without a busy
                // loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Logs a user in through the app's own API and keeps what LoginActivity keeps. */
    protected Context logIn(String user, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // blockingFirst waits on the test thread for the login answer, so the token is saved
        // before any screen starts.
        User answer = NetWork.getLoginApi().loginApi(user, password, "0", "0").blockingFirst();
        PrefsUtils.saveCfg(context, "token", answer.getData().getToken());
        PrefsUtils.saveCfg(context, "userID", answer.getData().getUserID());
        PrefsUtils.saveCfg(context, "user", user);
        PrefsUtils.saveCfg(context, "password", password);
        return context;
    }
}
