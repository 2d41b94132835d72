/*
 * Checks the launch screen, DivineSplash. It covers being the manifest's launcher activity, the
 * first-run download from the content server into data_table, the alerts for no network or a bad
 * reply, DivineJsonPar.readMain, and the ad counters that the Continue button moves. launch builds
 * the activity from the package's launch intent and lets it run, so background downloads and the
 * dialogs they bring up finish before the assertions.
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
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private DivineSplash launch() {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(DivineSplash.class.getName(), launcher.getComponent().getClassName());
		DivineSplash splash = Robolectric.buildActivity(DivineSplash.class, launcher).setup().get();
		Start.letRun(splash.getWindow().getDecorView());
		return splash;
	}

	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startShowsTheSplashAndAlternatesStartAppsSplash() {
		// Clearing the first-run flag skips the download, so no server is needed.
		new DivineStore(context).setPRE_isFirst(false);
		DivineSplash splash = launch();
		assertTrue(((ImageView) splash.findViewById(R.id.imageView1)).getDrawable() != null);
		assertEquals("Continue", ((Button) splash.findViewById(R.id.btnContinue)).getText().toString());
		// The splash counter alternates 1, 0 across launches; with mitusplash at 10, a launch from
		// 0 leaves it at 0.
		assertEquals(1, Divineads.getsplash(context));
		launch();
		assertEquals(0, Divineads.getsplash(context));
		Divineads.setmitusplash(context, 10);
		launch();
		assertEquals(0, Divineads.getsplash(context));
	}

	@Test
	public void firstRunStoresTheServersEntriesInOrder() throws Exception {
		// The server must be up on the configured port while the first-run download runs during
		// launch.
		HttpServer server = ContentServer.start(ContentServer.configuredPort());
		try {
			launch();
		} finally {
			server.stop(0);
		}
		assertFalse(new DivineStore(context).getPRE_isFirst());
		DivineData data = new DivineData(context).open();
		// Ordered by sr_no, so rows come back in the order the server listed them.
		Cursor rows = data.fetchAllEntries("data_table", DivineField.SR_NO);
		assertEquals(3, rows.getCount());
		String[] headings = { "Its or it's", "Fewer or less", "Affect or effect" };
		for (int i = 0; i < 3; i++) {
			rows.moveToPosition(i);
			// Cursor columns follow DivineField's indexes, as in DivineData.
			assertEquals(String.valueOf(i + 1), rows.getString(DivineField.ID));
			assertEquals(headings[i], rows.getString(DivineField.HEADING));
		}
		rows.moveToFirst();
		assertEquals("its", rows.getString(DivineField.IMAGEPATH));
		rows.close();
		data.close();
	}

	@Test
	public void withoutANetworkTheAppSaysSoAndKeepsTheFirstRunFlag() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and wifi report disconnected, so no network is found.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		DivineSplash splash = launch();
		assertEquals("Unable to access server. Please try again later", alert());
		// The first-run flag is still set after the failure.
		assertTrue(new DivineStore(context).getPRE_isFirst());
		// OK on the alert closes the splash.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aDeviceWithoutAMobileRadioDownloadsOverWifi() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null mobile entry with wifi connected still leads to a request; with no server
		// running, it ends in a bad reply rather than the no-network alert.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		launch();
		assertEquals("Bad response form server. Please try again.", alert());
	}

	@Test
	public void withNoServerAnsweringTheReplyIsBad() {
		// No server is started, so the request fails and the bad-reply alert is shown, not the
		// no-network one.
		launch();
		assertEquals("Bad response form server. Please try again.", alert());
		assertTrue(new DivineStore(context).getPRE_isFirst());
	}

	@Test
	public void readMainTakesTheStatusAndMessageOfARefusal() {
		// A refusal returns null but still sets the static status and msg fields.
		assertNull(DivineJsonPar.readMain("{\"res\":{\"status\":\"0\",\"msg\":\"No data set 2\"}}"));
		assertEquals("0", DivineJsonPar.status);
		assertEquals("No data set 2", DivineJsonPar.msg);
		assertNull(DivineJsonPar.readMain("not json"));
		// The second entry has only an id, yet the list still has two items.
		assertEquals(2, DivineJsonPar.readMain("{\"res\":{\"status\":\"1\",\"msg\":\"\",\"database\":"
				+ "[{\"id\":\"1\",\"heading\":\"h\",\"description\":\"d\",\"imagepath\":\"0\"},{\"id\":\"2\"}]}}").size());
		assertEquals("1", DivineJsonPar.status);
	}

	@Test
	public void continueOpensTheListAndCountsTheStartAppAdsUpToARewardedVideo() {
		new DivineStore(context).setPRE_isFirst(false);
		DivineSplash splash = launch();
		splash.findViewById(R.id.btnContinue).performClick();
		assertEquals(Divinemain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		// After one Continue, the reward and mitusplash counts are each 1, and one line is logged
		// under the ad tag.
		assertEquals(1, Divineads.getreward(context));
		assertEquals(1, Divineads.getmitusplash(context));
		assertTrue(ShadowLog.getLogsForTag("StartApp").size() == 1);

		// From 6, the next Continue resets reward to 0, while mitusplash stays at 1.
		Divineads.setreward(context, 6);
		splash = launch();
		splash.findViewById(R.id.btnContinue).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, Divineads.getreward(context));
		assertEquals(1, Divineads.getmitusplash(context));
	}
}
