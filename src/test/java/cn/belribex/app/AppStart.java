/*
 * Drives the app from its launcher screen in a Robolectric test. It starts StubServer and opens
 * the loading activity, then repeatedly takes the next started intent, builds that activity, lets
 * it run and prints its visible text. On the guide screen it taps the enter button to move on. The
 * loop ends when no new activity starts within the wait, and the last screen is drawn to a PNG;
 * native graphics mode makes that drawing produce real pixels.
 */
package cn.belribex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import cn.belribex.app.activity.GudieActivity;
import cn.belribex.app.activity.MainLoadingActivity;
import stub.StubServer;

/**
 * The start: runs the app from its launcher in Robolectric against the server stand-in, follows each
 * screen it starts, prints what each screen shows and saves the last one as target/app-start.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		Activity activity = Robolectric.buildActivity(MainLoadingActivity.class).setup().get();
		print(activity);
		Intent next;
		while ((next = nextStarted()) != null) {
			// The intent's component names the activity to build; asSubclass throws if that class
			// is not an Activity.
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
			// Gives the new screen 1.5 s for its timers and requests before its text is printed.
			run(Duration.ofMillis(1500));
			print(activity);
			if (activity instanceof GudieActivity) {
				System.out.println("-> 点击“" + ((TextView) activity.findViewById(R.id.enter_btn)).getText() + "”");
				activity.findViewById(R.id.enter_btn).performClick();
			}
		}
		save(activity);
		server.stop();
	}

	private static Intent nextStarted() {
		// Waits two seconds first, so a launch that happens after a delay is recorded; returns
		// null when nothing else was started, which ends the loop.
		run(Duration.ofSeconds(2));
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Lets timers and background requests run for that long. */
	private static void run(Duration time) {
		// Alternates 100 ms of main-looper time with 50 ms of real sleep, so background threads
		// can post results for the next idle step to deliver; an interrupt ends the wait early.
		long end = System.currentTimeMillis() + time.toMillis();
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped with its whole subtree; every line prints at the
		// same indent.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static void save(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Needs a laid-out decor view, since createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/app-start.png");
	}
}
