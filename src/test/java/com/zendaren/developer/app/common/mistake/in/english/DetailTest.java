/*
 * Checks the entry detail screen, DivineFinal, against three entries written into data_table
 * before each test. Each test stores the start position through Divine_preff, builds the activity,
 * and lets it run with Start.letRun so the pager and its page fragments exist. Assertions then
 * read the current page's views through the pager's fragment tag. The tests cover paging with the
 * previous and next buttons, the page-change counter that leads to an ad, copy, share with or
 * without an image, back, and the second ad area.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private DivineFinal detail;

	@Before
	public void storeEntries() {
		// Static field, so it is reset before each test to keep one test's list out of the next.
		Divinemain.dataPackages = null;
		DivineData data = new DivineData(context).open();
		// With DivineField.SR_NO the four values fill id, heading, description and imagepath.
		// sr_no numbers the rows 1 to 3 in this order, which is the pager's page order.
		data.createEntry("data_table", DivineField.SR_NO, new String[] { "1", "Its or it's", "Its shows possession.", "its" });
		data.createEntry("data_table", DivineField.SR_NO, new String[] { "2", "Fewer or less", "Fewer counts.", "0" });
		data.createEntry("data_table", DivineField.SR_NO, new String[] { "3", "Affect or effect", "Affect is a verb.", "0" });
		data.close();
	}

	private void open(int position) {
		// The detail screen starts at the position stored here; the activity is built with no
		// intent extra.
		Divine_preff.setpositions(context, position);
		detail = Robolectric.buildActivity(DivineFinal.class).setup().get();
		letRun();
	}

	private void letRun() {
		Start.letRun(detail.getWindow().getDecorView());
	}

	private View page() {
		ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
		// The tag follows the format FragmentPagerAdapter gives its page fragments, with the item
		// id taken to equal the pager position.
		Fragment page = detail.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
		return page.getView();
	}

	private String heading() {
		return ((TextView) page().findViewById(R.id.tvHeading)).getText().toString();
	}

	private void tap(int id) {
		detail.findViewById(id).performClick();
		// Each tap is followed by letRun so the page change, and any work it starts, completes
		// before the assertions.
		letRun();
	}

	private int visibility(int id) {
		return detail.findViewById(id).getVisibility();
	}

	@Test
	public void thePagerShowsTheTappedEntryAndMovesOneAtATime() {
		open(0);
		assertEquals("Its or it's", heading());
		assertEquals("Its shows possession.", ((TextView) page().findViewById(R.id.tvDescription)).getText().toString());
		ImageView image = (ImageView) page().findViewById(R.id.ivPosImage);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertNotNull(image.getDrawable());
		// On the first page Previous is INVISIBLE rather than GONE, and Next is likewise on the
		// last.
		assertEquals(View.INVISIBLE, visibility(R.id.btnPrevious));

		tap(R.id.btnNext);
		assertEquals("Fewer or less", heading());
		// The second entry was stored with imagepath "0" and shows no image, while "its" on the
		// first page loads a drawable.
		assertEquals(View.GONE, page().findViewById(R.id.ivPosImage).getVisibility());
		assertEquals(View.VISIBLE, visibility(R.id.btnPrevious));
		assertEquals(View.VISIBLE, visibility(R.id.btnNext));
		tap(R.id.btnNext);
		assertEquals("Affect or effect", heading());
		assertEquals(View.INVISIBLE, visibility(R.id.btnNext));
		tap(R.id.btnPrevious);
		tap(R.id.btnPrevious);
		assertEquals("Its or it's", heading());
		assertEquals(View.INVISIBLE, visibility(R.id.btnPrevious));
	}

	@Test
	public void theSeventhPageChangeShowsAnAd() {
		open(2);
		assertEquals("Affect or effect", heading());
		assertEquals(View.INVISIBLE, visibility(R.id.btnNext));
		// Starting from 5, the first previous tap makes the count 6 with no ad. The second tap,
		// the seventh change, resets the count to 0, adds one to the reward count and logs showAd.
		Divine_preff.setcount(context, 5);
		ShadowLog.clear();
		tap(R.id.btnPrevious);
		assertEquals(6, Divine_preff.getcount(context));
		assertFalse(ShadowLog.getLogsForTag("StartApp").stream().anyMatch(log -> log.msg.equals("showAd")));
		int reward = Divineads.getreward(context);
		tap(R.id.btnPrevious);
		assertEquals(0, Divine_preff.getcount(context));
		assertEquals(reward + 1, Divineads.getreward(context));
		assertTrue(ShadowLog.getLogsForTag("StartApp").stream().anyMatch(log -> log.msg.equals("showAd")));
	}

	@Test
	public void copyPutsTheHeadingAndDescriptionOnTheClipboard() {
		open(1);
		tap(R.id.btnCopy);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Heading, a blank line, then the description.
		assertEquals("Fewer or less\n\nFewer counts.", clipboard.getText().toString());
		assertEquals(context.getString(R.string._data_copied_sucessfully), ShadowToast.getTextOfLatestToast());
	}

	private Intent shared() {
		tap(R.id.btnShare);
		// The share goes through a chooser that wraps the send intent as EXTRA_INTENT.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(heading() + "\n\n"));
		return send;
	}

	@Test
	public void shareSendsTheImageFileWithTheTextOrTheTextAlone() {
		open(0);
		Intent send = shared();
		assertEquals("image/*", send.getType());
		File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(image.length() > 0);
		// The shared image is a non-empty file written into the app's base directory.
		assertEquals(DivineCom.getBaseDir(context), image.getParent());

		// The second entry has no image, so only text is sent.
		tap(R.id.btnNext);
		send = shared();
		assertEquals("text/plain", send.getType());
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backShowsAStartAppAdAndCloses() {
		open(0);
		ShadowLog.clear();
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
		// The activity is finishing at once, but the ad line is logged only after letRun.
		letRun();
		assertEquals("showAd", ShadowLog.getLogsForTag("StartApp").get(0).msg);
	}

	@Test
	public void whenAdMobFailsTheStartAppNativeAdShowsAndReportsItsClick() {
		// With an empty list and mitusplash at 2, the test expects mm1 hidden, mm2 shown, and
		// mitusplash raised to 3.
		Divinemain.dataPackages = new java.util.ArrayList<DivineDataPackage>();
		Divineads.setmitusplash(context, 2);
		open(0);
		assertEquals(View.GONE, visibility(R.id.mm1));
		assertEquals(View.VISIBLE, visibility(R.id.mm2));
		TextView title = (TextView) detail.findViewById(R.id.txtFreeApp);
		assertEquals("Sample app 1", title.getText().toString());
		assertNotNull(((ImageView) detail.findViewById(R.id.imgFreeApp)).getDrawable());
		assertEquals(3, Divineads.getmitusplash(context));
		title.performClick();
		// The click is expected as the second line under the ad tag, after one logged while the
		// screen opened.
		assertEquals("click: Sample app 1", ShadowLog.getLogsForTag("StartApp").get(1).msg);
	}
}
