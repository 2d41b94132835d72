/*
 * Checks the main list screen, Divinemain, over rows stored directly into data_table. The tests
 * expect four behaviours. The list shows the stored headings in order and rereads the table on
 * resume. An empty table gives one placeholder row with no click listener. A tap opens DivineFinal
 * while counting taps toward an ad. The exit dialog's three buttons stay, rate in a store, or
 * close.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void noListYet() {
		// Static field, reset before each test so no list carries over.
		Divinemain.dataPackages = null;
	}

	/**
	 * Each heading is stored with its lower-cased form as id, "About <heading>" as description and
	 * imagepath "0", after any rows already stored.
	 */
	static void store(Context context, String... headings) {
		DivineData data = new DivineData(context).open();
		for (String heading : headings) {
			data.createEntry("data_table", DivineField.SR_NO, new String[] { heading.toLowerCase(), heading, "About " + heading, "0" });
		}
		data.close();
	}

	private static String row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading the ListView's children,
		// which exist only after a layout pass.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void theListShowsTheStoredHeadingsAndRereadsThemOnResume() {
		store(context, "First", "Second");
		ActivityController<Divinemain> controller = Robolectric.buildActivity(Divinemain.class).setup();
		Divinemain main = controller.get();
		assertEquals(context.getString(R.string.app_name), ((TextView) main.findViewById(R.id.tvAppName)).getText().toString());
		ListView list = (ListView) main.findViewById(R.id.ivMain);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("First", row(list, 0));
		assertEquals("Second", row(list, 1));
		assertTrue(list.getAdapter().getView(0, null, list).getAnimation() != null);

		// A row added while the screen is open is expected to appear after pause and resume.
		store(context, "Third");
		controller.pause().resume();
		list = (ListView) main.findViewById(R.id.ivMain);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Third", row(list, 2));
	}

	@Test
	public void anEmptyTableShowsOneRowThatOpensNothingAndMarksTheFirstRun() {
		// The first-run flag is cleared first, so the final assertion shows the empty table set it
		// back to true.
		new DivineStore(context).setPRE_isFirst(false);
		Divinemain main = Robolectric.buildActivity(Divinemain.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.ivMain);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("No record Found", row(list, 0));
		assertNull(list.getOnItemClickListener());
		assertTrue(new DivineStore(context).getPRE_isFirst());
	}

	@Test
	public void aTapOpensTheEntryAndEverySixthFallsBackToAStartAppAd() {
		store(context, "First", "Second");
		Divinemain main = Robolectric.buildActivity(Divinemain.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.ivMain);
		// A null row view is passed; the position, 1, is what the test checks in the started
		// intent and in preferences.
		list.performItemClick(null, 1, 1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(DivineFinal.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("POSITION", -1));
		// The tapped position is both put in the intent as POSITION and stored in preferences,
		// where the detail screen reads it.
		assertEquals(1, Divine_preff.getpositions(context));
		assertEquals(1, Divine_preff.getcount(context));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("StartApp").isEmpty());

		// After one tap the count is 1 and no ad is logged; from 5, the next tap resets it to 0
		// and showAd is logged once the main looper runs.
		Divine_preff.setcount(context, 5);
		list.performItemClick(null, 0, 0);
		assertEquals(0, Divine_preff.getcount(context));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("showAd", ShadowLog.getLogsForTag("StartApp").get(0).msg);
	}

	@Test
	public void theExitDialogStaysClosesOrRates() {
		store(context, "First");
		Divinemain main = Robolectric.buildActivity(Divinemain.class).setup().get();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you Like to Exit??", shadowOf(dialog).getMessage().toString());
		// The positive button only dismisses; the activity keeps running.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());

		// With this set, startActivity fails for intents that nothing resolves, so what the rate
		// button opens depends on what is registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web store page resolves here, so the rate button opens it.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(web, shadowOf(main).getNextStartedActivity().getData());

		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "Store";
		Uri market = Uri.parse("market://details?id=" + context.getPackageName());
		// Once the market scheme also resolves, the rate button is expected to open it instead of
		// the web page.
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(market, shadowOf(main).getNextStartedActivity().getData());

		main.onBackPressed();
		// The negative button finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
