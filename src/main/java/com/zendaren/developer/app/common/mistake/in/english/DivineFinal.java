/*
 * A full-screen pager activity that shows one entry per page, with previous, next, copy and share
 * buttons, and mixes Google and StartApp ads between pages. onCreate reads the start page from
 * Divine_preff and takes the entry list from Divinemain.dataPackages; if that list is null or
 * empty, it reads the database through fillUpList into the static storedDataPackages. A stored
 * page-change counter decides when Load_Mitu_Intrestial runs. That method prefers a loaded Google
 * interstitial, falls back to StartApp ads, and keeps its counters in Divineads preferences.
 * currentPosition mirrors the pager item and decides which navigation buttons are visible.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DivineFinal extends ActionBarActivity implements View.OnClickListener

{

	ViewPager pager;
	/**
	 * This is a shared reference to Divinemain.dataPackages or storedDataPackages, not a copy, and
	 * the pager adapter holds the same list.
	 */
	ArrayList<DivineDataPackage> DataPackages;

	Button btnPrevious, btnCopy, btnShare, btnNext;

	/**
	 * onClick steps from currentPosition, while copy and share read pager.getCurrentItem directly.
	 */
	int currentPosition;
	DivineStore store;
	InterstitialAd interstitialAds;
	int ad = 0;
	int admax = 12;
	private RewardedVideoAd mRewardedVideoAd;
	/**
	 * mContext points to this activity; field initialisers run before onCreate, so the listeners
	 * can use it.
	 */
	Context mContext = this;
	/**
	 * The field is static, so a list loaded by fillUpList outlives this activity instance;
	 * onCreate uses it only when Divinemain.dataPackages is null or empty.
	 */
	public static ArrayList<DivineDataPackage> storedDataPackages;
	/**
	 * These are compared by equality with Divineads.getrewardg and getreward. For example, the
	 * Google count goes up after each shown interstitial from 0 to 5, and when it reads 6 the next
	 * interstitial resets it to 0.
	 */
	int MITU_COUT_REWARD_ADS_GOOGLE = 6;
	int MITU_COUT_REWARD_ADS_STARTAPP = 6;
	int MITU_COUNT_SPLASH_OPENED = 3;
	/**
	 * Created with the activity as its context and reused for the StartApp ads on back press and
	 * on page changes.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		// The StartApp SDK is initialised before any StartAppAd below loads an ad.
		StartAppSDK.init(this, getResources().getString(R.string.startapp), true);
		setContentView(R.layout.divinefinal);
		StartAppAd.disableSplash();
		// Starts the first Google interstitial request early so one may be ready by the first
		// trigger or back press.
		loadInterstitialAd();

		// Must run after setContentView, because ntv_ads looks up its ad views by id.
		ntv_ads();

		final ActionBar actionBar = getSupportActionBar();
		actionBar.hide();

		// The start page index saved in Divine_preff serves as the initial pager item and as the
		// first currentPosition.
		final int pos = Divine_preff.getpositions(mContext);

		// The list already held by Divinemain is preferred, and the database is read only as a
		// fallback.
		if (Divinemain.dataPackages != null
				&& Divinemain.dataPackages.size() > 0) {
			DataPackages = Divinemain.dataPackages;
		} else {
			fillUpList();
			DataPackages = storedDataPackages;
		}

		pager = (ViewPager) findViewById(R.id.view_pager);
		FragmentManager fm = getSupportFragmentManager();
		DivineFragPagerAdap pagerAdapter = new DivineFragPagerAdap(fm,
				DataPackages);
		pager.setAdapter(pagerAdapter);
		// The override does nothing per page. The true argument asks the pager to draw pages in
		// reverse order.
		pager.setPageTransformer(true, new DivineTransformer() {
			@Override
			protected void onTransform(View page, float position) {
			}
		});

		pager.setCurrentItem(pos);

		btnPrevious = (Button) findViewById(R.id.btnPrevious);
		btnCopy = (Button) findViewById(R.id.btnCopy);
		btnShare = (Button) findViewById(R.id.btnShare);
		btnNext = (Button) findViewById(R.id.btnNext);

		btnPrevious.setOnClickListener(this);
		btnCopy.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		currentPosition = pos;
		// Example: with 10 entries, pos 9 meets pos >= 9 and hides Next, and pos 0 hides Previous;
		// a single-entry list hides both buttons.
		if (pos >= DataPackages.size() - 1)
			btnNext.setVisibility(View.INVISIBLE);

		if (pos <= 0)
			btnPrevious.setVisibility(View.INVISIBLE);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {

				// show an interstitial every seventh page change
				if (Divine_preff.getcount(mContext) == 6) {
					// A stored count of 6 means six earlier changes raised it from 0, so this
					// selection tries an ad and restarts the count.
					Load_Mitu_Intrestial();
					Divine_preff.setcount(mContext, 0);
				} else {
					Divine_preff.setcount(mContext,
							Divine_preff.getcount(mContext) + 1);
				}

				// Each selection updates currentPosition, whether it came from a swipe or from the
				// buttons.
				currentPosition = position;

				if (currentPosition >= DataPackages.size() - 1)
					btnNext.setVisibility(View.INVISIBLE);
				else
					btnNext.setVisibility(View.VISIBLE);

				// Previous is hidden only on the first page and shown on every other page.
				if (currentPosition <= 0) {
					pager.setCurrentItem(0);
					btnPrevious.setVisibility(View.INVISIBLE);
				} else
					btnPrevious.setVisibility(View.VISIBLE);

			}
		});

	}

	/**
	 * Shares the current entry's heading and description, adding its asset image when one opens.
	 * The asset is tried as the trimmed image path plus ".PNG", then plus ".jpg". The image is
	 * copied to bridge.png in the DivineCom cache directory so it can be attached by file Uri. If
	 * neither asset opens, the IOException handler sends the same text as plain text.
	 */
	public void sharePositionImage() {
		AssetManager assets = getAssets();
		try {
			InputStream is = null;
			// The inner catch only moves on to the .jpg name; if that open also fails, the
			// IOException reaches the text-only handler below.
			try {
				is = assets.open(	DataPackages.get(pager.getCurrentItem())
										.getImagepath().trim()
										+ ".PNG");
			} catch (Exception e) {
				is = assets.open(	DataPackages.get(pager.getCurrentItem())
										.getImagepath().trim()
										+ ".jpg");
			}

			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();

			// Every share writes the same file name, so each share replaces the previous image.
			File file = DivineCom.saveImage("bridge.png", bitmap, this);
			Uri uri = Uri.fromFile(file);

			Intent i = new Intent();
			i.setAction(Intent.ACTION_SEND);
			i.setType("image/*");
			i.putExtra(Intent.EXTRA_SUBJECT, "");
			i.putExtra(Intent.EXTRA_TEXT, DataPackages.get(pager
					.getCurrentItem()).getHeading().trim()
					+ "\n\n"
					+ DataPackages.get(pager.getCurrentItem()).getDescription()
							.trim()
					+ "\n\n\n"
					+ "Find App From Here "
					+ "\n"
					+ " https://play.google.com/store/apps/details?id="
					+ getPackageName());

			i.putExtra(Intent.EXTRA_STREAM, uri);

			startActivity(Intent.createChooser(i, "Share Via"));

		} catch (IOException e) {

			e.printStackTrace();

			// This text-only share is used when no image asset could be opened.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, DataPackages.get(pager
					.getCurrentItem()).getHeading().trim()
					+ "\n\n"
					+ DataPackages.get(pager.getCurrentItem()).getDescription()
							.trim()
					+ "\n\n\n"
					+ "Find App From Here "
					+ "\n"
					+ " https://play.google.com/store/apps/details?id="
					+ getPackageName());
			startActivity(Intent.createChooser(sharingIntent, "Share Via"));
		}
	}

	/**
	 * Buttons are matched by reference. Moving the pager here also triggers onPageSelected, which
	 * sets currentPosition again.
	 */
	@Override
	public void onClick(View v)

	{
		if (v == btnNext) {
			Animation rotation = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnNext.startAnimation(rotation);
			// Moving forward always leaves a page behind, so Previous is shown before the bounds
			// check.
			btnPrevious.setVisibility(View.VISIBLE);

			// On the last page Next only re-selects that page and is hidden. Otherwise the index
			// moves up by one; with 5 entries at index 3, it becomes 4 and Next is hidden.
			if (currentPosition >= DataPackages.size() - 1) {
				pager.setCurrentItem(DataPackages.size() - 1);

				btnNext.setVisibility(View.INVISIBLE);

			} else {
				currentPosition++;
				pager.setCurrentItem(currentPosition);

				if (currentPosition >= DataPackages.size() - 1)
					btnNext.setVisibility(View.INVISIBLE);

			}

		}

		if (v == btnPrevious) {
			Animation rotation = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnPrevious.startAnimation(rotation);
			btnNext.setVisibility(View.VISIBLE);

			// The same in reverse: from index 1 it moves to 0 and Previous is hidden, and at 0 the
			// pager stays on the first page.
			if (currentPosition <= 0) {
				pager.setCurrentItem(0);
				btnPrevious.setVisibility(View.INVISIBLE);
			} else {
				currentPosition--;
				pager.setCurrentItem(currentPosition);

				if (currentPosition <= 0)
					btnPrevious.setVisibility(View.INVISIBLE);

			}

		}

		if (v == btnCopy) {
			Animation rotation = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnCopy.startAnimation(rotation);
			copyToClipBoard();
		}

		if (v == btnShare) {
			Animation rotation = AnimationUtils.loadAnimation(this,
					R.anim.forbutton);
			btnShare.startAnimation(rotation);
			sharePositionImage();
		}
	}

	/**
	 * Puts the current item's trimmed heading and description on the clipboard, separated by a
	 * blank line, and confirms with a short toast.
	 */
	@SuppressLint("NewApi")
	private void copyToClipBoard() {
		ClipboardManager ClipMan = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipMan.setText(DataPackages.get(pager.getCurrentItem()).getHeading()
				.trim()
				+ "\n\n"
				+ DataPackages.get(pager.getCurrentItem()).getDescription()
						.trim());
		Toast.makeText(this, R.string._data_copied_sucessfully,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the Google interstitial if it is loaded; otherwise it requests a StartApp ad and shows
	 * it when the ad arrives. super.onBackPressed runs at once in both cases, so the activity
	 * finishes while the ad is showing or still loading.
	 */
	@Override
	public void onBackPressed() {

		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		} else {

			startAppAd.loadAd(new AdEventListener() {
				@Override
				public void onReceiveAd(Ad ad) {

					startAppAd.showAd();

				}

				@Override
				public void onFailedToReceiveAd(Ad ad) {
				}
			});

		}

		super.onBackPressed();
	}

	/**
	 * Builds storedDataPackages from data_table using the DivineField positions. A query with no
	 * rows leaves storedDataPackages unchanged, and exceptions are only logged.
	 */
	public void fillUpList() {

		DivineData d = new DivineData(this);
		Cursor c = null;
		d.open();
		try {
			c = d.fetchAllEntries("data_table", DivineField.SR_NO);
			if (c != null && c.getCount() > 0) {
				storedDataPackages = new ArrayList<DivineDataPackage>();
				// Each row becomes one package, read by the DivineField positions, so the query's
				// columns must come in that order.
				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
					DivineDataPackage dataPackage = new DivineDataPackage();
					dataPackage.setSr_no(c.getInt(DivineField.SR_NO));
					dataPackage.setId(c.getString(DivineField.ID));
					dataPackage.setDescription(c.getString(DivineField.DESCRIPTION));
					dataPackage.setHeading(c.getString(DivineField.HEADING));
					dataPackage.setImagepath(c.getString(DivineField.IMAGEPATH));
					storedDataPackages.add(dataPackage);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			// The cursor is closed in finally whether the loop succeeded or threw; the database is
			// closed after that.
			if (c != null) {
				c.close();
			}

		}

		d.close();
	}

	/**
	 * Runs when a page change reaches the stored count. A loaded Google interstitial is shown and
	 * a new one is requested at once, because each InterstitialAd object is shown only once. The
	 * Google counter resets at 6 and otherwise goes up, and the splash counter is zeroed in that
	 * case. Without a Google ad, a StartApp counter of 6 switches to a rewarded video. Otherwise a
	 * regular StartApp ad is requested, and the counters go up only if it is received.
	 */
	private void Load_Mitu_Intrestial() {
		if (interstitialAds.isLoaded()) {
			if (Divineads.getrewardg(mContext) == MITU_COUT_REWARD_ADS_GOOGLE) {
				interstitialAds.show();
				loadInterstitialAd();
				Divineads.setrewardg(mContext, 0);
			} else {
				interstitialAds.show();
				Divineads.setmitusplash(mContext, 0);
				Divineads.setrewardg(mContext,
						Divineads.getrewardg(mContext) + 1);
				loadInterstitialAd();

			}
		} else {
			if (Divineads.getreward(mContext) == MITU_COUT_REWARD_ADS_STARTAPP) {
				rewardadscustom_mitu_startapp();
			}

			else {
				startAppAd.loadAd(new AdEventListener() {
					@Override
					public void onReceiveAd(Ad ad) {

						startAppAd.showAd();
						Divineads.setreward(mContext,
								Divineads.getreward(mContext) + 1);
						Divineads.setmitusplash(mContext,
								Divineads.getmitusplash(mContext) + 1);

					}

					@Override
					public void onFailedToReceiveAd(Ad ad) {
					}
				});
			}
		}
	}

	/**
	 * Replaces interstitialAds with a new object and starts loading it, so each call makes a fresh
	 * request and drops the previous ad. The listener is empty and exceptions are swallowed, so
	 * isLoaded is the only sign that an ad is ready.
	 */
	private void loadInterstitialAd() {
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			interstitialAds = new InterstitialAd(this);
			interstitialAds.setAdUnitId(getResources().getString(
					R.string.inter));
			interstitialAds.loadAd(adRequest);

			interstitialAds.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {

				}

				public void onAdFailedToLoad(int errorCode) {

				}

			});

		} catch (Exception e) {

		}

	}

	// //////Native Ads function

	private NativeAdDetails nativeAd = null;// storing native ad item

	/**
	 * Set in ntv_ads and null until then; the native ad listener null-checks both views before
	 * using them.
	 */
	private ImageView imgFreeApp = null;// storing ImageView item
	private TextView txtFreeApp = null;// // // storing TextView item

	// / Initiate StartApp Native Ad object
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

	/**
	 * Receives the result of the StartApp native request made in ntv_ads. It takes the first
	 * returned ad, sends an impression and fills the image and title views. If the returned list
	 * is empty, nativeAd keeps any earlier ad.
	 */
	private AdEventListener nativeAdListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad arg0) {

			ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
			if (ads.size() > 0)
				nativeAd = ads.get(0);

			if (nativeAd != null) {

				// send impression for this ad
				nativeAd.sendImpression(DivineFinal.this);

				if (imgFreeApp != null && txtFreeApp != null) {

					imgFreeApp.setEnabled(true);
					txtFreeApp.setEnabled(true);
					imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
					txtFreeApp.setText(nativeAd.getTitle());
				}
			}

		}

		@Override
		public void onFailedToReceiveAd(Ad arg0) {

			// handling the error which can be thrown while calling the ads.
			if (txtFreeApp != null)
				txtFreeApp.setText("Error while loading Native Ad");
		}
	};

	/**
	 * To track clicks on <b>Text Native AD Image</b>
	 */
	public void freeAppClick(View view) {

		// sending click for the Ad
		if (nativeAd != null) {
			// The click is reported against this activity; before any native ad arrives, a tap
			// does nothing.
			nativeAd.sendClick(DivineFinal.this);
		}
	}

	// // Reward Ads
	private void rewardadscustom_mitu_startapp() {
		// Loads a StartApp rewarded video and shows it when it is received, resetting the StartApp
		// counter to 0 only then. After a failure the counter stays at 6, so the next trigger
		// tries a rewarded video again.
		final StartAppAd rewardedVideo = new StartAppAd(mContext);
		rewardedVideo.setVideoListener(new VideoListener() {
			@Override
			public void onVideoCompleted() {

			}
		});
		rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
				new AdEventListener() {
					@Override
					public void onReceiveAd(Ad arg0) {
						rewardedVideo.showAd();
						Divineads.setreward(mContext, 0);
					}

					@Override
					public void onFailedToReceiveAd(Ad arg0) {

					}
				});

	}

	/**
	 * mRewardedVideoAd is assigned only in rewardadscustom_mitu_google, so that method must run
	 * before this one or showRewardedVideo.
	 */
	private void loadRewardedVideoAd() {
		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd(getResources().getString(
					R.string.reward_google), new AdRequest.Builder().build());
		}
	}

	private void showRewardedVideo() {

		if (mRewardedVideoAd.isLoaded())
			mRewardedVideoAd.show();
	}

	/**
	 * Takes the shared rewarded-video instance and shows it as soon as it loads. A load failure
	 * requests it again through loadRewardedVideoAd, and the reward is only logged.
	 */
	private void rewardadscustom_mitu_google() {
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoStarted() {
			}

			@Override
			public void onRewardedVideoAdOpened() {
			}

			@Override
			public void onRewardedVideoAdLoaded() {
				showRewardedVideo();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {
				loadRewardedVideoAd();
			}

			@Override
			public void onRewardedVideoAdClosed() {
			}

			@Override
			public void onRewarded(RewardItem reward) {
				Log.e("AMOUT", "" + reward.getType() + "-amount: "
						+ reward.getAmount());
			}
		});
		loadRewardedVideoAd();

	}

	/**
	 * Requests a Google native express ad. On success its view and mm1 are shown, mm2 is hidden
	 * and the Divineads splash counter resets to 0. On failure the Google views are hidden, mm2 is
	 * shown, one StartApp native ad is requested into imgFreeApp and txtFreeApp, and the splash
	 * counter goes up.
	 */
	private void ntv_ads() {
		final NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		final RelativeLayout mm1 = (RelativeLayout) findViewById(R.id.mm1);
		final RelativeLayout mm2 = (RelativeLayout) findViewById(R.id.mm2);

		imgFreeApp = (ImageView) findViewById(R.id.imgFreeApp);
		txtFreeApp = (TextView) findViewById(R.id.txtFreeApp);
		if (txtFreeApp != null)
			txtFreeApp.setText("Loading Native Ad...");
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {

			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				adView.setVisibility(View.GONE);
				mm1.setVisibility(View.GONE);
				mm2.setVisibility(View.VISIBLE);
				// Asks for a single StartApp native ad with its bitmap downloaded automatically;
				// the result arrives in nativeAdListener.
				startAppNativeAd.loadAd(new NativeAdPreferences()
						.setAdsNumber(1).setAutoBitmapDownload(true)
						.setPrimaryImageSize(6), nativeAdListener);
				Divineads.setmitusplash(mContext,
						Divineads.getmitusplash(mContext) + 1);

			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				adView.setVisibility(View.VISIBLE);
				mm1.setVisibility(View.VISIBLE);
				mm2.setVisibility(View.GONE);
				Divineads.setmitusplash(mContext, 0);

			}

		});
	}
}
