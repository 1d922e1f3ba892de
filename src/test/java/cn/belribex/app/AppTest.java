package cn.belribex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.UserSession;
import stub.StubServer;

/** A test of the app against a fresh server stand-in, with nobody logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		// Session state outlives a test, so each one starts logged out with no redirect code.
		UserSession.getInstance().setLogin(null);
		UserSession.loginRedirectCode = 0;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the background requests have called back. */
	public static void idleUntil(BooleanSupplier done) {
		// Fails after 10 s of wall-clock time; the condition is checked after each idle, so one
		// already true returns at once.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the requests in flight call back (the server stand-in answers within milliseconds). */
	public static void settle() {
		// Waits a fixed half second, draining the looper meanwhile.
		long end = System.currentTimeMillis() + 500;
		idleUntil(() -> System.currentTimeMillis() > end);
	}

	/** Lets the app's timers run for that long. */
	public static void runFor(Duration time) {
		// Advances only the looper's clock; no real time passes for background threads.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}
}
