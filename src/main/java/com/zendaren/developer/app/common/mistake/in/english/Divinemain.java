/*
 * Lists entries read from a local database table, opens a detail screen for the tapped entry, and
 * shows ads from Google Mobile Ads and StartApp. onCreate initialises the StartApp SDK and finds
 * the views, then every onResume calls fillUpList, which copies the cursor rows into the static
 * dataPackages list and installs either dataListAdapter or a one-row placeholder. onItemClick
 * starts DivineFinal with the tapped position and advances a click counter kept in Divine_preff,
 * which decides when an interstitial is requested. Back presses open an exit dialog with stay,
 * exit and rate choices. The ad helpers share the startAppAd, interstitialAds and mRewardedVideoAd
 * fields and counters kept in Divineads.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class Divinemain extends Activity implements AdapterView.OnItemClickListener 
{
	DivineStore store;
	TextView tvAppName;
	private ListView ivMain;
	private DisplayMetrics metrics;
	/**
	 * Static, so the list outlives this activity instance; fillUpList only replaces it when the
	 * query returns at least one row, otherwise the list stored by an earlier call stays in place.
	 */
	public static ArrayList<DivineDataPackage> dataPackages;

	/**
	 * getView picks the row animation by this value; 6 selects push_up_in.
	 */
	private int mode = 6;
	/**
	 * Both this field and mContext hold the activity itself; they are set during construction,
	 * before onCreate runs.
	 */
	Context context =  this;
	InterstitialAd interstitial;
	InterstitialAd interstitialAds;
	Context mContext = this;
	private RewardedVideoAd mRewardedVideoAd;
	/**
	 * Thresholds compared against the Divineads counters in Load_Mitu_Intrestial: when a counter
	 * equals 6, that branch resets or switches ad type instead of incrementing.
	 */
	int MITU_COUT_REWARD_ADS_GOOGLE  = 6;
	int MITU_COUT_REWARD_ADS_STARTAPP  = 6;
	int MITU_COUNT_SPLASH_OPENED  = 1;
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The StartApp SDK is initialised before the layout is set and before any ad from that SDK
		// is loaded or shown.
		StartAppSDK.init(this, getResources().getString(R.string.startapp), true);
		setContentView(R.layout.divinemain);

		StartAppAd.disableSplash();

		tvAppName = findViewById(R.id.tvAppName);
		tvAppName.setText(getResources().getString(R.string.app_name));
		// Selecting the view is what lets a marquee-ellipsized TextView scroll, if the layout sets
		// that mode.
		tvAppName.setSelected(true);

		store = new DivineStore(getBaseContext());
		ivMain = findViewById(R.id.ivMain);
	}

	/** Called when the activity is about to become visible. */
	@Override
	protected void onResume() {
		super.onResume();
		/**
		 * To fill the list view with values by calling the function fillUpList()
		 * 
		 */
		fillUpList();
	}

	/**
	 * The function is called fill up list and is used to assign values to list
	 * 
	 */
	public void fillUpList() 
	{
		Cursor c = null;
		// The database helper is opened here and closed only at the end of the method, after the
		// adapter has been built.
		DivineData d = new DivineData(Divinemain.this);
		d.open();
		try {
			// Heading and description are read out of column order.
			c = d.fetchAllEntries("data_table", DivineField.SR_NO);
			// A null cursor or zero rows skips the loop, leaving dataPackages as it was.
			if (c != null && c.getCount() > 0) {
				dataPackages = new ArrayList<DivineDataPackage>();
				c.moveToFirst();
				while (!c.isAfterLast()) 
				{
					DivineDataPackage dataPackage = new DivineDataPackage();
					dataPackage.setSr_no(c.getInt(DivineField.SR_NO));
					dataPackage.setId(c.getString(DivineField.ID));
					dataPackage.setDescription(c.getString(DivineField.DESCRIPTION));
					dataPackage.setHeading(c.getString(DivineField.HEADING));
					dataPackage.setImagepath(c.getString(DivineField.IMAGEPATH));

					dataPackages.add(dataPackage);
					c.moveToNext();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The cursor is closed even when reading a row throws; the exception is only printed
			// and the method continues with whatever rows were collected.
			if (c != null) {
				c.close();
			}
		}

		if (dataPackages != null && dataPackages.size() > 0)
		{
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			ivMain.setFadingEdgeLength(0);
			ivMain.setAdapter(new dataListAdapter(Divinemain.this,dataPackages, metrics));
			ivMain.setOnItemClickListener(Divinemain.this);
		} 
		else 
		{
			// With no data the list shows a single non-clickable row, and the click listener is
			// removed so that DivineFinal is never started for the placeholder.
			ivMain.setAdapter(new ArrayAdapter<String>(Divinemain.this,android.R.layout.simple_list_item_1,new String[] { "No record Found" }));
			ivMain.setOnItemClickListener(null);
			store.setPRE_isFirst(true);
		}
		d.close();
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		
		// The position is passed both as an intent extra and through Divine_preff, so DivineFinal
		// can read it either way.
		Intent newact = new Intent(this, DivineFinal.class);
		newact.putExtra("POSITION", position);
		Divine_preff.setpositions(context, position);
    	// The detail screen starts before any ad work, so a slow or failing ad request never
    	// delays navigation.
    	startActivity(newact);
    	// Every sixth click shows an interstitial, falling back to StartApp
    	if(Divine_preff.getcount(mContext)==5)
		{
		// Worked trace: starting from 0, clicks one to five raise the stored count to 5 through
		// the else branch; the sixth click finds 5, resets it to 0 and requests an ad.
		Divine_preff.setcount(mContext, 0);
       	try {
			
    		AdRequest adRequest = new AdRequest.Builder().build();
    		interstitial = new InterstitialAd(this);
    		interstitial.setAdUnitId(getResources().getString(R.string.inter));
    		interstitial.loadAd(adRequest);

    		// The listener is attached after loadAd; when Google's load succeeds the ad is shown
    		// at once, and when it fails the shared startAppAd is loaded and shown on receipt.
    		interstitial.setAdListener(new AdListener() {
    			@Override
    			public void onAdLoaded() 
    			{
    				if (interstitial.isLoaded())
    				{
    					interstitial.show();
    				}
    				
    			}
    			@Override
    			public void onAdFailedToLoad(int errorCode)
    			{
    				startAppAd.loadAd(new AdEventListener()
    				{
    					@Override
    					public void onReceiveAd(Ad ad) {
    						startAppAd.showAd();
    					}
    					@Override
    					public void onFailedToReceiveAd(Ad ad) {

    					}
    				});
    			}
    		});
       	}catch(Exception e)
    	{}
		}else
		{
			// Any count other than 5 is incremented by one and no ad is requested.
			Divine_preff.setcount(mContext, (Divine_preff.getcount(mContext)+1));
		}
		
	}

	/**
	 * Binds each DivineDataPackage to a divinelist row that shows only its trimmed heading; item
	 * ids are simply the row positions.
	 */
	public class dataListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;
		ArrayList<DivineDataPackage> DataPackages = new ArrayList<DivineDataPackage>();
		DisplayMetrics listMetrics;

		public dataListAdapter(Context context,
				ArrayList<DivineDataPackage> DataPackages,
				DisplayMetrics metrics) {
			this.context = context;
			mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.DataPackages = DataPackages;
			listMetrics = metrics;
		}

		@Override
		public int getCount() {
			return DataPackages.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final DivineDataPackage package1 = DataPackages.get(position);

			String heading = package1.getHeading().trim();
			Holder holder;
			// Rows are recycled: a new view gets a Holder stored in its tag, and a recycled view
			// reuses that Holder, so findViewById runs once per inflated view.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.divinelist,null);
				holder = new Holder();

				holder.textview = convertView.findViewById(R.id.textview12);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.textview.setText(heading);

			Animation animation = null;
			switch (mode) {
			case 6:
				animation = AnimationUtils.loadAnimation(context,
						R.anim.push_up_in);
				break;
			default:
				break;
			}
			// The 800 ms push-up animation replaces the resource's own duration and runs on every
			// bind, including recycled rows scrolled back into view.
			animation.setDuration(800);
			convertView.startAnimation(animation);

			return convertView;

		}

		private class Holder {
			public TextView textview;
		}
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onBackPressed() 
	{
		// Back never finishes the activity directly; only the dialog's Exit button calls finish.
		Exitdialog_message("Would you Like to Exit??");
	}

	/**
	 * Shows the exit dialog with options to stay, exit or rate the app.
	 * @param msg the dialog message
	 */
	
	    public void Exitdialog_message(String msg) 
	    
	{
		    final AlertDialog alertDialog = new AlertDialog.Builder(Divinemain.this).create();
			alertDialog.setTitle(getResources().getString(R.string.app_name));
			alertDialog.setMessage(msg);
			// setButton, setButton2 and setButton3 fill the positive, negative and neutral slots
			// of the dialog, in that order.
			alertDialog.setButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.dismiss();
				}
			});
			alertDialog.setButton2("Exit!!!", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					alertDialog.dismiss();
					finish();

				
				}
			});
			
			alertDialog.setButton3("Rate", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					alertDialog.dismiss();
					Rate_Us();

				
				}

				private void Rate_Us() 
				{
					// Opens the store page for this app's own package name through the market
					// scheme.
					Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// NO_HISTORY keeps the store screen out of the back stack once the user leaves
					// it.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						// If no app handles the market scheme, the same page is opened as a web
						// URL instead.
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+ mContext.getPackageName())));
					}
				
					
					
				
					
				}
			});
			
			alertDialog.show();
		}
	    
		/**
		 * Reads interstitialAds, so loadInterstitialAd must have assigned it before this is
		 * called. When the Google interstitial is loaded, it is shown and reloaded, and the
		 * rewardg counter resets to 0 on reaching 6 or otherwise grows by one. When it is not
		 * loaded, a StartApp rewarded video is shown once the reward counter equals 6; otherwise a
		 * StartApp interstitial is shown and the reward and mitusplash counters grow.
		 */
		private void Load_Mitu_Intrestial()
		{
		 	if (interstitialAds.isLoaded()) 
		 	{
		 		if(Divineads.getrewardg(mContext) == MITU_COUT_REWARD_ADS_GOOGLE)
		 		{
	    			interstitialAds.show();
	    			// A new interstitial is requested straight after showing, so one is ready for
	    			// the next call.
	    			loadInterstitialAd();
	    			Divineads.setrewardg(mContext, 0);
		    	 }else
		    	 {
		    		 	
			 		interstitialAds.show();
			 		Divineads.setmitusplash(mContext, 0);
			 		Divineads.setrewardg(mContext, (Divineads.getrewardg(mContext)+1));
			 		loadInterstitialAd();
		    	 }
		    }else 
		    {
		    	if(Divineads.getreward(mContext) == MITU_COUT_REWARD_ADS_STARTAPP)
		    	{
		    		rewardadscustom_mitu_startapp();
		    	}else
		    	{
		 		 	startAppAd.loadAd(new AdEventListener()
		 			{
		 				@Override
		 				public void onReceiveAd(Ad ad) {
		 					startAppAd.showAd();
		 					Divineads.setreward(mContext, (Divineads.getreward(mContext)+1));
		 					Divineads.setmitusplash(mContext, (Divineads.getmitusplash(mContext)+1));
		 				}
		 				@Override
		 				public void onFailedToReceiveAd(Ad ad) {
		 					
		 				}
		 			});
		    	}
		    }
		}

	    /**
	     * Replaces interstitialAds with a fresh InterstitialAd and starts loading it; the listener
	     * does nothing, so callers check isLoaded before showing, and any exception is swallowed.
	     */
	    private void loadInterstitialAd()
	    {
	    	
	    	try {
	    		 
	 			AdRequest adRequest = new AdRequest.Builder().build();
	 			interstitialAds = new InterstitialAd(this);
	 			interstitialAds.setAdUnitId(getResources().getString(R.string.inter));
	 			interstitialAds.loadAd(adRequest);
	 			interstitialAds.setAdListener(new AdListener() {
	 				@Override
	 				public void onAdLoaded() 
	 				{
	 					
	 				}
	 				@Override
	 				public void onAdFailedToLoad(int errorCode) 
	 				{
	 				}
	 			});
	    	}catch(Exception e)
	    	{}
	    	
	    }
	    private ImageView imgFreeApp = null;
	    private TextView txtFreeApp = null;
	    public void freeAppClick(View view) {
	        // Clicks are forwarded only after a native ad has been received.
	        if(nativeAd!=null) {
	            nativeAd.sendClick(this);
	        }
	    }
	    /**
	     * Created at construction with the activity as its context, so the ad objects exist before
	     * onCreate runs.
	     */
	    private  StartAppAd startAppAd = new StartAppAd(this); 
		private  StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
		private  NativeAdDetails nativeAd = null;
	    private AdEventListener nativeAdListener = new AdEventListener(){
	    	 @Override
	         public void onReceiveAd(Ad ad) {
	             ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list
	             // Only the first native ad of the list is used; if the list is empty, any ad from
	             // an earlier callback stays in nativeAd.
	             if (ads.size() > 0)
	             {
	            	 nativeAd = ads.get(0);
	             }
	             if (nativeAd != null) {
	                 nativeAd.sendImpression(Divinemain.this);
	                 // The image and title are filled only when both views have been set.
	                 if ((imgFreeApp!=null)&&(txtFreeApp!=null)){
	                     imgFreeApp.setEnabled(true);
	                     txtFreeApp.setEnabled(true);

	                     imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
		                 txtFreeApp.setText(nativeAd.getTitle());
		                
	                 }
	             }
	         }
	         
	         @Override
	         public void onFailedToReceiveAd(Ad ad) {
	             if (txtFreeApp!=null) txtFreeApp.setText(
	                        "Error while loading Native Ad");
	         }
	     };
	     
	     
	    /**
	     * Requests a StartApp rewarded video and shows it once received, resetting the reward
	     * counter to 0 so that Load_Mitu_Intrestial goes back to counting StartApp interstitials.
	     */
	    private void rewardadscustom_mitu_startapp() 
	    { 
			   final  StartAppAd rewardedVideo = new StartAppAd(this); 
			   rewardedVideo.setVideoListener(new VideoListener() { 
			         @Override 
			         public void onVideoCompleted() 
			         { 
			        	 
			         } 
			   }); 
			   rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() { 
			         @Override 
			         public void onReceiveAd(Ad ad) {
			        	 rewardedVideo.showAd(); //show Rewarded Video ad 
			        	 Divineads.setreward(mContext, 0);
			         } 
			         @Override 
			         public void onFailedToReceiveAd(Ad ad) 
			         { 
			         } 
			   }); 
			}
	    
	    private void loadRewardedVideoAd() {  
	        // Skips the request if an ad is already loaded; mRewardedVideoAd must first be set by
	        // rewardadscustom_mitu_google.
	        if (!mRewardedVideoAd.isLoaded()) {  
	             mRewardedVideoAd.loadAd(getResources().getString(R.string.reward_google),  
	                                          new AdRequest.Builder().build());  
	        }  
	    }  
	 
	    private void showRewardedVideo() {  
	        if (mRewardedVideoAd.isLoaded()) {  
	            mRewardedVideoAd.show();  
	        }  
	    }  
	 
	    /**
	     * Gets the shared rewarded-video instance, installs a listener that shows the ad as soon
	     * as it loads, and starts the first load.
	     */
	    private void rewardadscustom_mitu_google()
	    {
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
		            public void onRewardedVideoAdFailedToLoad(int errorCode) {  
		                // A failed load starts a new request at once, so failures repeat without
		                // any delay or limit.
		                loadRewardedVideoAd();  
		            }  
		 
		            @Override  
		            public void onRewardedVideoAdClosed() {  
		            }  
		 
		            @Override  
		            public void onRewarded(RewardItem reward) {  
		                // The reward's type and amount are only logged; nothing else is granted
		                // here.
		                Log.e("AMOUT",reward.getType() + "-amount: " + reward.getAmount());  
		            }  
		        });  
		        loadRewardedVideoAd(); 
		}
	    

}
