/*
 * Runs the app's launcher activity under Robolectric with a local content server up, prints each
 * screen, then replays the taps named in the taps system property. A list of activity controllers
 * acts as Android's back stack. open pauses and stops the top controller and pushes a set-up one
 * for the new intent. settle runs after every start and every tap: it drains the main looper and
 * the AsyncTask pool, then pops a finishing activity, opens an activity started inside the
 * package, or reports one started outside it, and finally prints. print walks the visible view
 * tree, any showing dialog, new ad log lines and a changed toast.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.ContentServer;

/**
 * The app's start on this machine, where Robolectric is its host. With the content server
 * stand-in running on its configured port, this does what Android does: it resolves the
 * manifest's MAIN/LAUNCHER activity, starts it, and prints what the screen shows. It then plays
 * the user's part given in -Dtaps: a comma-separated list of the words on the views to tap in
 * turn (a button, a dialog button, a list row), or Back; the screen is printed after each.
 * Activities that the app starts are started, and ones it finishes close, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Controllers of the activities started so far, oldest first; the last one is the front
	 * screen, and an empty list means the app has closed.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Text of the last toast printed, so a toast that Robolectric keeps reporting as the latest is
	 * printed only once.
	 */
	private String toast;
	/**
	 * Count of log entries under the ad tag already printed; print resumes from this index so each
	 * line appears once.
	 */
	private int adsSeen;

	@Test
	public void start() throws Exception {
		// The finally block stops the server even when a launch or a tap throws.
		HttpServer server = ContentServer.start(ContentServer.configuredPort());
		try {
			Context app = RuntimeEnvironment.getApplication();
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(app.getPackageName());
			// Resolves the activity the manifest marks MAIN/LAUNCHER for this package, as a home
			// screen would; if none is declared the result is null and the next line throws.
			ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
			// open loads the activity class from the intent's component, so the resolved name is
			// set on it here.
			launch.setClassName(app, launcher.activityInfo.name);
			open(launch);
			// An unset property gives one empty word, which the check skips; for example
			// -Dtaps=Continue,,Back runs two taps. Taps after the stack empties are skipped
			// because no screen is left.
			for (String tap : System.getProperty("taps", "").split(",")) {
				if (!tap.trim().isEmpty() && !stack.isEmpty()) {
					System.out.println("> tap " + tap.trim());
					tap(tap.trim());
					settle();
				}
			}
		} finally {
			server.stop(0);
		}
	}

	private Activity front() {
		return stack.get(stack.size() - 1).get();
	}

	private void open(Intent intent) throws ClassNotFoundException {
		if (!stack.isEmpty()) {
			// The old front leaves the foreground as it would when covered, but stays on the stack
			// for a later restart.
			stack.get(stack.size() - 1).pause().stop();
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and visible, so its views exist
		// before settle draws them.
		stack.add(Robolectric.buildActivity(type, intent).setup());
		settle();
	}

	/** Lets the app run, then follows up what it asked for. */
	private void settle() throws ClassNotFoundException {
		// Runs first so that work the activity started can finish, and any finish or start it asks
		// for is seen below.
		letRun(front().getWindow().getDecorView());
		Activity front = front();
		// getNextStartedActivity removes the intent from the shadow's queue, so each start is
		// handled once.
		Intent started = shadowOf(front).getNextStartedActivity();
		if (front.isFinishing()) {
			// A finishing front is torn down; if it also started something, that activity opens
			// over the one beneath instead of the one beneath resuming.
			stack.remove(stack.size() - 1).pause().stop().destroy();
			if (started == null && !stack.isEmpty()) {
				// Brings the uncovered activity back through restart, start and resume, then
				// settles again, since resuming may start or finish something too.
				stack.get(stack.size() - 1).restart().start().resume();
				settle();
				return;
			}
		}
		// Only starts aimed at this package are opened; an intent with no component, such as a
		// chooser, falls to the printout below.
		if (started != null && started.getComponent() != null
				&& started.getComponent().getPackageName().equals(front.getPackageName())) {
			open(started);
			return;
		}
		if (started != null) {
			System.out.println("Started outside the app: " + started + " " + started.getExtras());
			// A chooser carries the intent it wraps as EXTRA_INTENT, so that intent and its extras
			// are printed too.
			Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			if (inner != null) {
				System.out.println("  " + inner + " " + inner.getExtras());
			}
		}
		print();
	}

	/**
	 * Lets time pass on the main thread, drawing the screen as Android would so that scrolls run,
	 * until the app's background tasks are done and their answers handled.
	 */
	static void letRun(View screen) {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// draw needs a canvas, but nothing drawn is kept, so a one-pixel bitmap is enough.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// Ends only after ten rounds in a row with the pool idle, each advancing the clock by 100
		// ms. A busy round resets the count to zero and sleeps 20 ms of real time so pool threads
		// can progress.
		for (int quiet = 0; quiet < 10; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			screen.draw(canvas);
			if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) {
				quiet++;
			} else {
				quiet = 0;
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private void print() {
		if (stack.isEmpty()) {
			System.out.println("== the app has closed");
			return;
		}
		System.out.println("== " + front().getClass().getSimpleName());
		print(front().getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  -- dialog");
			print(dialog.getWindow().getDecorView(), "    ");
		}
		List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("StartApp");
		for (; adsSeen < ads.size(); adsSeen++) {
			System.out.println("  ad: " + ads.get(adsSeen).msg);
		}
		if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
			toast = ShadowToast.getTextOfLatestToast();
			ClipboardManager clipboard = (ClipboardManager) front().getSystemService(Context.CLIPBOARD_SERVICE);
			System.out.println("  toast: " + toast + (clipboard.hasText() ? "; clipboard: " + clipboard.getText() : ""));
		}
	}

	private void print(View view, String indent) {
		// Hidden views, and views with no part on screen (getGlobalVisibleRect returns false), are
		// skipped together with their children.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Clickable text is marked with its class, for example "[Button] Continue".
			String kind = view.isClickable() ? "[" + view.getClass().getSimpleName() + "] " : "";
			System.out.println(indent + kind + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "[image " + view.getWidth() + "x" + view.getHeight() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private void tap(String word) {
		if (word.equals("Back")) {
			front().onBackPressed();
			return;
		}
		// A showing dialog is searched first, as it sits above the activity; getLatestDialog can
		// return one already dismissed, hence the isShowing check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = null;
		if (dialog != null && dialog.isShowing()) {
			view = find(dialog.getWindow().getDecorView(), word);
		}
		if (view == null) {
			view = find(front().getWindow().getDecorView(), word);
		}
		if (view == null) {
			System.out.println("  nothing on the screen says " + word);
		} else if (view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
	}

	private View find(View view, String word) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return null;
		}
		// The whole text must match, case included; the first visible match in depth-first child
		// order wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(word)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), word);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
