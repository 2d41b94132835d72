/*
 * Runs the launch screen: it initialises the StartApp SDK, decides from persisted Divineads
 * counters whether the StartApp splash is disabled, and starts loading a Google interstitial. On a
 * first launch, as reported by DivineStore, it runs the main task, which builds the server
 * address, downloads JSON, parses it into arrDataPackages and has insertInToDatabase write those
 * rows. The Continue button opens Divinemain, finishes this screen and then calls
 * Load_Mitu_Intrestial. That method shows the interstitial when it has loaded, or a StartApp ad
 * otherwise, and updates the counters that the next launch reads.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class DivineSplash extends Activity {
	
	 /**
	  * Preference wrapper whose first-launch flag decides in onCreate whether the data download
	  * runs.
	  */
	 DivineStore store;
     DivineColor_Act addressCipher;
     
 // encrypted parts of the server address, decrypted before the data request
     String HIDDEN_ADDRESS_PART1 = "ZeEOKe24jRowZVyLVsLxgL9JO4D8BTmD5Dx46n9Emk9Ip0/0yZ4mrMvX3HjAkzsrMDWi8fsrwldX9ynxHjqPKdBER04L62CLmo8vhdzKdCM=";
     String HIDDEN_ADDRESS_PART2 = "ppgXTH2XrdS1n3ncZThoiQ==";
     /**
      * Filled in doInBackground from the cipher; the request URL is ADDRESS_PART1 + app_name1 +
      * ADDRESS_PART2 + encoded request.
      */
     String ADDRESS_PART1 = "";
     String ADDRESS_PART2 	= "";
     
     InterstitialAd interstitialAds; 
     
     Context mContext=this;
     
     /**
      * Counter limits: a Google counter at 6 is reset on the next interstitial, and a StartApp
      * counter at 6 switches to a rewarded video, which resets it to 0.
      */
     int MITU_COUT_REWARD_ADS_GOOGLE=6;
     int MITU_COUT_REWARD_ADS_STARTAPP=6;
     /**
      * Value of the splash counter at which it resets to 0 and the StartApp splash is left
      * enabled, so the splash appears on alternate launches.
      */
     int MITU_COUNT_SPLASH_OPENED=1;
 	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	private NativeAdDetails nativeAd = null;
	private ImageView imgFreeApp = null;
	private TextView txtFreeApp = null;
	
	
	//-------------------------------------------------------->Google Ad
	private RewardedVideoAd mRewardedVideoAd;
	String Acc_Name="";


		/**
		 * Filled by onPostExecute from the parsed server reply and read by insertInToDatabase.
		 */
		private ArrayList<DivineDataPackage> arrDataPackages = new ArrayList<DivineDataPackage>();

		// shows the first received StartApp native ad in the free app views
		private AdEventListener nativeAdListener = new AdEventListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
				if (nativeAdsList.size() > 0) {
					nativeAd = nativeAdsList.get(0);
				}
				if (nativeAd != null) {
					nativeAd.sendImpression(DivineSplash.this);
					if (imgFreeApp != null && txtFreeApp != null) {
						imgFreeApp.setEnabled(true);
						txtFreeApp.setEnabled(true);
						imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
						txtFreeApp.setText(nativeAd.getTitle());
					}
				}
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				if (txtFreeApp != null) {
					txtFreeApp.setText("Error while loading Native Ad");
				}
			}
		};

		/** Called when the activity is first created. */
	   	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			StartAppSDK.init(this, getResources().getString(R.string.startapp), true); 
			setContentView(R.layout.divinesplash);
			
		     // The alternation runs only while fewer than 10 StartApp ads have been counted since
		     // the last Google interstitial; for example, counter 0 disables the splash and stores
		     // 1, and the next launch sees 1 and stores 0.
		     if(Divineads.getmitusplash(mContext)<10)
		     {
				if(Divineads.getsplash(mContext)==MITU_COUNT_SPLASH_OPENED)
				{
					
					Divineads.setsplash(mContext, 0);
				}
				else
				{
					StartAppAd.disableSplash();
					Divineads.setsplash(mContext, (Divineads.getsplash(mContext)+1));
					
					
				}
		     }
			/* ---------------------------------------------------> Call Ad first load*/
			
			
			loadInterstitialAd();
			
			
		    store = new DivineStore(getBaseContext());
		    // Cipher used in doInBackground to turn HIDDEN_ADDRESS_PART1 and HIDDEN_ADDRESS_PART2 into
		    // the address parts.
		    addressCipher = DivineColor_Act.getDefault("Key", "Salt", new byte[16]);
		    
	        // The flag defaults to true and is cleared only after a reply whose status is not "0",
	        // so every launch retries the download until one succeeds.
	        if(store.getPRE_isFirst() == true)
	        {
	            if(DivineCom.isNetworkAvailable(DivineSplash.this))
	                    {
	                    String dataID = "1";
	                    new main(dataID).execute("");
	             
	                    
	                    }
	                    else
	                    {
	                        DivineCom.showAlertDialog(DivineSplash.this, "Error", "Unable to access server. Please try again later", true, false);
	                    }
	           }
			
			
			ImageView iv = findViewById(R.id.imageView1);
	    	Animation animations = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
	    	animations.setDuration(1000);
	    	iv.startAnimation(animations);
	    	
	    	Button btnContinue=findViewById(R.id.btnContinue);
	    	
	    	final Animation animq = AnimationUtils.loadAnimation(DivineSplash.this, R.anim.forbutton);
	    	btnContinue.startAnimation(animq);

		       
			btnContinue.setOnClickListener(new View.OnClickListener() { 
					public void onClick(View v) { 
						final Animation animq = AnimationUtils.loadAnimation(DivineSplash.this, R.anim.forbutton);
						btnContinue.startAnimation(animq);
						// Divinemain is started and this activity finished before the ad call, so
						// the ad is shown using this activity's ad objects.
						Intent i=new Intent(DivineSplash.this, Divinemain.class);
						startActivity(i);
						finish();
						
						Load_Mitu_Intrestial();
							
					}});
		}

		/**
		 * Does nothing when the list is null or empty; otherwise each package becomes a data_table
		 * row of id, heading, description and image path, and the fetched cursor is only closed.
		 */
		public void insertInToDatabase(){
				if(arrDataPackages != null && arrDataPackages.size() > 0){
						DivineData db = new DivineData(DivineSplash.this);
						   db.open(); 
						   for(int i = 0; i < arrDataPackages.size();i++){	
								   DivineDataPackage mdp = arrDataPackages.get(i);		   
								   String[] values = new String[] {mdp.getId(), mdp.getHeading(), mdp.getDescription(), mdp.getImagepath()};
								   db.createEntry("data_table", DivineField.SR_NO, values);
						   }
						   Cursor cursor = db.fetchAllEntries("data_table", DivineField.SR_NO);
		        	   		if (cursor != null) {
		        		   			cursor.close();
		        	   		}
		        	   		db.close(); 

				}
		}	
		
		private void Load_Mitu_Intrestial()
    	{
				
				// A loaded Google interstitial takes priority over StartApp; the rewardg counter
				// climbs 0 to 6 by one per display, and a display at 6 sets it back to 0.
				if(interstitialAds.isLoaded())
				{

				
						if(Divineads.getrewardg(mContext)==MITU_COUT_REWARD_ADS_GOOGLE)
						{
							interstitialAds.show();
							Divineads.setrewardg(mContext, 0);
						}
						else
						{
							interstitialAds.show();
								// Shown only on this branch: resetting mitusplash restarts the
								// count of StartApp ads that gates splash handling in onCreate.
								Divineads.setmitusplash(mContext, 0);
							Divineads.setrewardg(mContext, (Divineads.getrewardg(mContext)+1));
						}
					}
					else
					{
						
						// When the StartApp counter has reached 6, the rewarded video runs
						// instead; its handler resets the counter, and if the video fails to load
						// the counter stays at 6, so the next call tries the video again.
						if(Divineads.getreward(mContext)==MITU_COUT_REWARD_ADS_STARTAPP)
						{
							
							rewardadscustom_mitu_startapp();
						}
						else
						{
							
						
					
			    		startAppAd.loadAd(new AdEventListener() {
			
			    			@Override
			    			public void onReceiveAd(Ad ad) {
			    	        	startAppAd.showAd();
			    	        	
			    	        	// Both counters rise only when a StartApp ad is actually received;
			    	        	// a failed load changes nothing.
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
		  * Builds a new InterstitialAd on each call from the R.string.inter unit; any exception
		  * during setup is caught and ignored.
		  */
		 private void loadInterstitialAd()
		    {
		    	try
		    	{
					AdRequest adRequest = new AdRequest.Builder().build();
		
		    		interstitialAds = new InterstitialAd(this);
		    		interstitialAds.setAdUnitId(getResources().getString(R.string.inter));
		   			interstitialAds.loadAd(adRequest);
		   			
		   			 
		   			// Both callbacks are empty, so the load result is only seen through isLoaded
		   			// in Load_Mitu_Intrestial.
		   			interstitialAds.setAdListener(new AdListener() {
		                @Override
		                public void onAdLoaded() {
		               	
		                }
		
		                @Override
		                public void onAdFailedToLoad(int errorCode) {
		                    // Code to be executed when an ad request fails.
		                }
		            });
		   			
		   			 
		    	}
		    	catch (Exception e)
		    	{
		    		
		    	}
		    }
		
		/**
		 * Reports a click on the native ad only when nativeAdListener has received one.
		 */
		public void freeAppClick(View view) {
			if (nativeAd != null) {
				nativeAd.sendClick(DivineSplash.this);
			}
		}
		
		// StartApp rewarded video
		 private void rewardadscustom_mitu_startapp()
		 {
			 // A separate StartAppAd instance is used so that the rewarded video does not reuse
			 // startAppAd.
			 final StartAppAd rewardedVideo = new StartAppAd(this);

			 // Set VideoListener to handle video events. (Optional)
			 rewardedVideo.setVideoListener(new VideoListener() {
			     @Override
			     public void onVideoCompleted() {
								 }
			 });


			 rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener()
			 {
			     @Override
			     public void onReceiveAd(Ad arg0)
			     {
			         rewardedVideo.showAd();
			         
			         // Resetting to 0 lets the next six StartApp ads increment the counter again
			         // before another video.
			         Divineads.setreward(mContext, 0);
			     }

			     @Override
			     public void onFailedToReceiveAd(Ad ad)
			     {
			     }
			 });
		 }
		
		// ------------------------> GOOGLE ADS 
		 
		 private void loadRewardedVideoAd() {
			    // Requests a new ad only if none is waiting, so repeated calls don't stack loads.
			    if (!mRewardedVideoAd.isLoaded()) {
			        mRewardedVideoAd.loadAd(getResources().getString(R.string.reward_google), new AdRequest.Builder().build());
			    }
			}
		 private void showRewardedVideo()
		 {
			 if (mRewardedVideoAd.isLoaded()) {
				    	mRewardedVideoAd.show();
				    }	
		 }
		 
		 private void rewardadscustom_mitu_google()
		 {
			 mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
			 mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
				    @Override
				    public void onRewardedVideoAdLoaded() {
				        
				    	// As soon as the ad loads, we show it to the user.
				    	showRewardedVideo();

				    }
	
					@Override
					public void onRewardedVideoAdOpened() {
					}

					@Override
					public void onRewardedVideoStarted() {
					}

					@Override
					public void onRewardedVideoAdClosed() {
					}

					@Override
					public void onRewarded(RewardItem reward) {
						
						Log.e("AMOUT", reward.getType()+"-amount: "+reward.getAmount());
					}

					@Override
					public void onRewardedVideoAdLeftApplication() {
					}

					// Failure triggers an immediate new load, so a failing ad unit keeps retrying
					// for as long as the listener is attached.
					@Override
					public void onRewardedVideoAdFailedToLoad(int errorCode) {
						
						loadRewardedVideoAd();
					}
				});
			 loadRewardedVideoAd();
		 }
		 
		 // Loads the initial data from the server into the database
		 public class main extends AsyncTask<String, Integer, String> {
				ProgressDialog PDialog;
		  	 	private String dataID;
		  	   
		  	 	public main(String dataID){
		  	 		this.dataID = dataID;	
		  	   }
		  	   //	Show Progress Dialog Before The Program Execution 
				protected void onPreExecute() {
					super.onPreExecute();
					PDialog = ProgressDialog.show(DivineSplash.this, "", "Database Loading Please wait...");
			  		PDialog.show();
				}
				 @Override
				 protected String doInBackground(String... params) {		 
					   // The request body comes from dataID and is URL-encoded as UTF-8 before it
					   // is appended to the decoded address prefix.
					   String json = DivineJsonReq.dataRequest(dataID);		   
					try {	 					
						
						 ADDRESS_PART1 =addressCipher.RGBColor(HIDDEN_ADDRESS_PART1);
						 ADDRESS_PART2 =addressCipher.RGBColor(HIDDEN_ADDRESS_PART2);
						 json = URLEncoder.encode(json, "utf-8");
			              json = ADDRESS_PART1 + getResources().getString(R.string.app_name1) + ADDRESS_PART2 +json;
						json = DivineHttpProc.getDataFromServer(json);
						
						
						} catch (IOException e) {
							e.printStackTrace();
						// Any IOException in the try block turns the result into the sentinel
						// "-1", which onPostExecute rejects.
						json = "-1";
					}
					   
					return json;
				}
				 @Override
				 protected void onPostExecute(String json) {
					 super.onPostExecute(json);
						// A reply is rejected when it is the sentinel or contains only whitespace;
						// in both cases the first-launch flag stays set.
						if(json.equals("-1") || json == "" || json.trim().length() <= 0){
							PDialog.dismiss();					
							DivineCom.showAlertDialog(DivineSplash.this, "Info", "Bad response form server. Please try again.", true, false);
						}else{		
							// readMain returns null for a reply it cannot parse, which leads to
							// the same alert as a bad response.
							arrDataPackages = DivineJsonPar.readMain(json);
							if(arrDataPackages == null){
								PDialog.dismiss();					
								DivineCom.showAlertDialog(DivineSplash.this, "Info", "Bad response form server. Please try again.", true, false);
							}else{	 
								PDialog.dismiss();
								
								// A status of "0" shows the server's own message and keeps the
								// flag set; any other status clears the flag before the rows are
								// inserted.
								if(DivineJsonPar.status.equals("0")){
									DivineCom.showAlertDialog(DivineSplash.this, "Info", DivineJsonPar.msg, true, false);									
								}else{
									    store.setPRE_isFirst(false);
										insertInToDatabase();	
								   }						   
							   }							
						}		
					}	
				  }
//-------------------------------------------------------END Main-----------------------------------------------//
		 
	


}
