/*
 * Serves interstitial, banner, exit and rewarded-video ads from several SDKs, and sends screen and
 * event hits to Google Analytics. Which network serves a placement comes from a JSON file
 * downloaded per package, with the bundled asset of the same name as fallback. initBelnerixAds
 * starts BelnerixData, which fills mAdData. Each onCreate then runs a fresh InitAds, right away or
 * once the parse has finished; it reads the IDs, starts the SDKs through onStartAsync and places
 * the banner. getInterestitial, getBanner and getExitAd match the requested place against mAdData
 * and pick a network by a substring of its ad name, asking for the "BackFill" place when that
 * network has nothing ready.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.heyzap.sdk.ads.HeyzapAds;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.unity3d.ads.android.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static facade over several ad SDKs and Google Analytics. All state is static and shared by every
 * activity: initBelnerixAds must run first (it sets mcxt, which isInternetOn needs), then onCreate
 * once per activity. onExitApp resets the state.
 */
public class BelnerixAds {
	
	private static final String TAG = "BelnerixAds";
	
	private enum TrackerName {
	        APP_TRACKER,
	        GLOBAL_TRACKER,
	        ECOMMERCE_TRACKER
	    }
	
	/**
	 * Set by logScreen when no tracker exists yet. initializeGoogleTracker then sends the screen
	 * held in nullScreenNameforLogging and clears this flag.
	 */
	private static boolean logScreenDuetoNullAnalyticsObj;
	private static String nullScreenNameforLogging;
	/**
	 * Set by onCreate when the file is not parsed yet. BelnerixData.onPostExecute then executes
	 * the pending mInitAdsObj and clears the flag.
	 */
	private static boolean InitAdsWaitsForJson;
	
	public static int CurrentScreenOrientation;
	public static int ScreenOrientation_LandScape=1;
	public static int ScreenOrientation_Portrait=2;
	
	/**
	 * The package name plus ".txt" is appended to this base to form the download URL in getJson.
	 */
	private static String TextFileLink="https://adserver.example/app/Ads/NewAds/";
	
	/**
	 * One AdData per top-level key of the ad JSON. It is created in initBelnerixAds, filled by
	 * parseJson and nulled by onExitApp, and every serving method checks it for null.
	 */
	private static ArrayList<AdData> mAdData;
	private static BelnerixData mData; 
	private static URL mURL;
	private static Scanner mscScanner;
	private static StringBuilder mBuilder;
	private static boolean canCallResume;
	/**
	 * Placement given to the latest onCreate. InitAds uses it both for the banner and for an
	 * interstitial request that was deferred.
	 */
	private static String mCurrentAdPlace;
	/**
	 * True once BelnerixData has parsed the file. From then on, onCreate runs InitAds at once
	 * instead of deferring it.
	 */
	private static boolean TextFileRead;
	
	private static String CurrentVersion="1.1 Updated On 8/4/2016";
	
	    /**
	     * Cache of analytics trackers by kind. initializeGoogleTracker replaces it with an empty
	     * map, so getTracker must not run before that.
	     */
	    private static HashMap<TrackerName, Tracker> mTrackers;
		
		/**
		 * Read from DynamicPrefs, or generated by getAdvertisemtnID on first use. It is then
		 * stored, so later launches reuse the same value.
		 */
		static String UserAdvertismentID;
		
		private static String GoogleAnalyticsID,remarketingTrackingID;
		
		private static boolean mEnableDemographics;
		private static boolean mEnableRemarketing;
		
		private static Tracker mainGoogleTracker;
	
	// Chartboost Attributes
	static ChartboostDelegate Chartboostdelegate;
	
	/**
	 * Controls whether Log writes anything. It also turns on the Unity and Chartboost test and
	 * logging modes and the one-time test toast.
	 */
	static boolean debugEnable=false; 
	
	/**
	 * Lets the test toast appear once per session. onExitApp sets it back to true.
	 */
	private static boolean Show_TestDialog = true;

	/**
	 * Called from the Supersonic reward callback. showRewardedVideoAd replaces it on every call.
	 */
	public static IuserInIcentivizedCallback incentivizingUserCallBack;
	
	public interface IuserInIcentivizedCallback{
		void incentivizeUsers();
		
	}
	

	/**
	 * Keys passed to getAdName to pick the network name for each ad kind at a placement.
	 */
	private static String intrestitial="Interestitial";
	private static String banner="Banner";
	private static String exitAd="ExitAd";
	
	
	
	/**
	 * Switches for each network. enableAds overwrites all of them except the backfill switch,
	 * which readAdIDsfromFile sets from the file. They only take effect for SDK setup done after
	 * they change.
	 */
	static boolean GLOBAL_HeyZapInterestitialEnable=false;
	static boolean GLOBAL_GoogleAnalyticsEnabled=true;
	static boolean GLOBAL_AdmobInterestitialEnable=true;
	private static boolean Global_BackFillEnabled=true;
	static boolean GLOBAL_AdmobBannerEnable=true;
	static boolean GLOBAL_ChartboostEnable=true;
	private static boolean GLOBAL_AppLovinEnaled=true;
	static boolean GLOBAL_UnityEnable=true;
	static boolean Global_SuperSonicEnabled=true;
	
	
	
	/**
	 * Must run before the first onStartAsync, because SDK initialization reads these flags. The
	 * mLeadBoltEnable argument is not stored anywhere.
	 */
	public static void enableAds(boolean mGLOBAL_HeyZapInterestitialEnable, boolean mGLOBAL_AdmobInterestitialEnable, boolean mGLOBAL_AdmobBannerEnable, boolean mGLOBAL_ChartboostEnable, boolean mLeadBoltEnable, boolean googleAnalyticsEanbled, boolean superSonicAdsEnabled, boolean mUnityEnable, boolean AppLovinEnabled){
		GLOBAL_HeyZapInterestitialEnable = mGLOBAL_HeyZapInterestitialEnable;
		GLOBAL_AdmobInterestitialEnable = mGLOBAL_AdmobInterestitialEnable;
		GLOBAL_AdmobBannerEnable = mGLOBAL_AdmobBannerEnable;
		GLOBAL_ChartboostEnable = mGLOBAL_ChartboostEnable;
		GLOBAL_UnityEnable=mUnityEnable;
		GLOBAL_GoogleAnalyticsEnabled=googleAnalyticsEanbled;
		Global_SuperSonicEnabled=superSonicAdsEnabled;
		GLOBAL_AppLovinEnaled=AppLovinEnabled;
		
	}
	


	/**
	 * Set after readAdIDsfromFile has loaded and checked the IDs, so the loading happens once per
	 * session. Cleared by onExitApp.
	 */
	private static boolean AdIdsSet=false;
	 
		
			static String AdmobBannerID=null;
			static String AdmobBannerType="Banner";
			
		
			static String AdmobInterID=null;
		
		
			static String ChartboostID=null;
			static String ChartboostSignature=null;
			
		
			static String UnityAdID;
			
			static String SuperSonicID;
		
		
		static String heyZapPublisherID="";
	
		/**
		 * Placement name used for fallback requests when the chosen network has no ad ready.
		 */
		static String backFillAdPlace="BackFill";
	
	
	public static String BrandName="";
	
	/**
	 * Set when getInterestitial is called before InitAds has finished. InitAds then makes one
	 * interstitial request for mCurrentAdPlace and clears the flag.
	 */
	public static boolean canCallIntersAfterLoading=false;
	 
	/**
	 * Guards the body of initBelnerixAds so the file fetch and delegate setup happen once until
	 * onExitApp clears it.
	 */
	private static boolean AreIdsGet;
	
	static AlertDialog ExitDialog; 
	
	private static FrameLayout mBannerAddFramlayout;
	 
	private static ImageView AdCrossingButton;
	static Activity mAct;
	
	private static InitAds mInitAdsObj;
	
	private static Context mcxt;
	
	static AlertDialog.Builder bld;   
	 
	static AdView AdmobadView;
	
	static InterstitialAd Admobinterstitial;
	
	/**
	 * Activity for which SDK setup and banner placement last ran. InitAds compares it with mAct so
	 * the same activity is not set up twice.
	 */
	private static Activity mPrevAct;
	
	static Supersonic mSuperSonicMediationAgent;
	
	/**
	 * Set when getJson finds no connection. It blocks all ad serving until onExitApp clears it.
	 */
	private static boolean HaltEveryThing;
	
	
	/**
	 * An AsyncTask is used only so that onPostExecute runs on the UI thread after onCreate. A new
	 * instance is made per onCreate, because an AsyncTask can execute only once.
	 */
	static class InitAds extends AsyncTask<String, Void,String>
	{
		
		StringBuilder mStringBuilder;
		public InitAds()
		{
			
			mStringBuilder=new StringBuilder();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			// No background work is done; all the work is in onPostExecute.
			return null;
		}
		
		
		
		@Override
		   protected void onPostExecute(String result) 
		   {
				// Offline, the IDs are not read, and onStartAsync below also skips SDK setup
				// because it checks the connection itself.
				if(isInternetOn())
				readAdIDsfromFile();
				
				
				if(mPrevAct!=mAct)
					{
					Log("Initializing All Ads");
					
					// This runs on the UI thread, so runOnUiThread inside onStartAsync runs at
					// once. AdmobadView therefore exists before getBanner below uses it.
					onStartAsync(mAct);	
					
					}
					else{
							Log("Ads Are Already Initialized...");
							
					}
					// Set before getBanner and getInterestitial run, because both return without
					// serving while it is false.
					canCallResume=true;
					
				// The banner is placed only when the activity gave a frame and the ad data exists,
				// and only for a new activity.
				if(mBannerAddFramlayout!=null&&mAdData!=null)
				{
					
					if(mPrevAct!=mAct)
					 {
						
						Log("All Ads Successfully Initialized");
						 							 
						 mBannerAddFramlayout.removeAllViews();
						 mPrevAct=mAct;
						 getBanner(mCurrentAdPlace,mAct);
						 Log("Banner Ad Framelayout is not Null");
						
						// Replays one interstitial request that arrived during initialization,
						// using the onCreate placement rather than the one originally requested.
						if(canCallIntersAfterLoading)
						{
							canCallIntersAfterLoading=false;
							getInterestitial(mCurrentAdPlace, mAct);
						}
					 }
					 
					else{
						Log("Not Adding New Banner. Activity is Same!!!");
					}
				}
				else
				{
					Log("Banner Ad Framelayout is Null. No Banner Ad Will Be Displayed");
				
				}
					
					// Resumes the banner view created by onStartAsync so it starts refreshing.
					resume();
					
					
					// Shown once per session, and only when debugging is on.
					if(debugEnable&&Show_TestDialog)
					{
						if(mAct!=null)
						{
						ShowDebugDialog(mAct);
						Show_TestDialog=false;
						}
					}
					
					
	}
	}
	
	
	/**
	 * Downloads the ad JSON on a background thread into the shared mBuilder. Any failure replaces
	 * the content with the bundled asset, and the result is parsed on the UI thread.
	 */
	static class BelnerixData extends AsyncTask<String, Void, String> {
		
		@Override
		protected String doInBackground(String... params) {
			Log("Trying to Fetch Data from Server.");
		try {
		// params[0] is the full file URL built in getJson.
		mURL = new URL(params[0]);
		Log(mURL.toString());
		
		mscScanner = new Scanner(mURL.openStream());
 
		mBuilder = new StringBuilder();
		// Scanner.next returns whitespace-separated tokens, so joining them drops all whitespace.
		// For example, a body of { "a" : "b c" } becomes {"a":"bc"}.
		while (mscScanner.hasNext())
		mBuilder.append(mscScanner.next());
		
		Log(mBuilder.toString());
		mscScanner.close();
		// A body that is not JSON, such as an error page, throws here and the bundled asset is read.
		new JSONObject(mBuilder.toString());
		} catch (MalformedURLException e) {
			Log("MalformedURLException:::: "+e);
			// Falls back to the bundled asset with the same name. initBelnerixAds has already
			// checked that this asset is not empty.
			mBuilder = ReadFromfile(mcxt.getPackageName()+".txt", mcxt);
			Log("File Not Found Online: Trying to Read Locally");
		} catch (IOException e) {
			Log("IOException:::: "+e);
			mBuilder = ReadFromfile(mcxt.getPackageName()+".txt",mcxt);
		   Log("File Not Found Online: Trying to Read Locally");
		} catch (JSONException e) {
			Log("JSONException:::: "+e);
			mBuilder = ReadFromfile(mcxt.getPackageName()+".txt",mcxt);
			Log("File Not Readable Online: Trying to Read Locally");
		}
		
		return null;
		}
	 
		 /**
		  * Runs on the UI thread after the fetch. If onCreate ran before the parse finished, it
		  * set InitAdsWaitsForJson, and the deferred InitAds is started here. If the parse throws,
		  * TextFileRead stays false and the deferred InitAds does not start.
		  */
		 @Override
		 protected void onPostExecute(String result) {
			try{
			// Parses the shared mBuilder, which holds either the server body or the asset text.
			parseJson(mBuilder.toString());
			
			TextFileRead=true; 
			if(InitAdsWaitsForJson)
			{
			// The pending InitAds was created by the latest onCreate, so only that activity's
			// setup runs here.
			mInitAdsObj.execute("");
			InitAdsWaitsForJson=false;
			}
			
			}
			catch(Exception e){
				Log("PostExecute Error BelnerixData::"+e);
			}
			}
		}
	
	
	/**
	 * Does nothing unless initBelnerixAds ran. Clearing AreIdsGet, AdIdsSet and TextFileRead makes
	 * the next initBelnerixAds re-read the file and IDs. mSuperSonicMediationAgent and
	 * Chartboostdelegate are kept.
	 */
	public static void onExitApp(){
		if(mcxt!=null){
			
			TextFileRead=false;
			InitAdsWaitsForJson=false;
			
			try{
				Chartboost.onStop(mAct);
				Chartboost.onDestroy(mAct);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			
			
			AdIdsSet=false;
		
			
			try{
			com.heyzap.sdk.ads.InterstitialAd.setOnStatusListener(null);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			Show_TestDialog=true;
			HaltEveryThing=false;
			
		mcxt=null;	
		mData=null;
		mURL=null;
		mscScanner=null;
		mBuilder=null;
		mAdData=null;
		
		
		
		// The banner view is destroyed and dropped, and a later onStartAsync creates a new one.
		if(GLOBAL_AdmobBannerEnable&&AdmobadView!=null)
		AdmobadView.destroy();
		
		if(Admobinterstitial!=null)
		Admobinterstitial.setAdListener(null);
		
		Admobinterstitial=null;
		AdmobadView=null;
		
		bld=null;
		
		
		
		mInitAdsObj=null;
		mAct=null;
		canCallResume=false;
		Log("Destroying Belnerix Ads");
		
		AreIdsGet=false;
		AdCrossingButton=null;
		mPrevAct=null;
		
		Log("Exitting App --------------------------");
		}
	}
	
	
	/**
	 * Checks the IDs for null only. An empty string from decryptID passes, and UnityAdID and
	 * SuperSonicID are not checked.
	 */
	private static void CheckIDsSet(){
		
		if(ChartboostID==null||
				AdmobBannerID==null||
				AdmobInterID==null||
				ChartboostSignature==null||
				
				heyZapPublisherID==null||
				AdmobInterID==null||
				GoogleAnalyticsID==null
				)
		throw new IllegalStateException("You have not set the IDs for Belnerix Ads");
	}
	
	public static void removeAllAds(){
		// Removal is stored through DynamicPrefs. getInterestitial, getBanner and getExitAd check
		// it before serving.
		DynamicPrefs.removeAllAds();
	}
	public static boolean areAllAdsRemoved(){
		return DynamicPrefs.areAllAdsRemoved();
	}
	
	
	/**
	 * Initializes Belnerix Ads.
	 * @param cxt context used to read the local ad file and preferences
	 * @param mBrandName brand name used to style the rate dialog
	 * @param mdebugEnable enables debug logging and test modes
	 * @param orientation screen orientation of the activity
	 * @param enableDemographics enables advertising id collection for analytics
	 * @param enableRemarketing enables remarketing usage reporting
	 */
	
	public static void initBelnerixAds(Context cxt, String mBrandName, boolean mdebugEnable,int orientation,boolean enableDemographics, boolean enableRemarketing){
		mEnableDemographics=enableDemographics;
		mEnableRemarketing=enableRemarketing;
		
		CurrentScreenOrientation=orientation;
		DynamicPrefs.InitializePrefs(cxt);
		
		   // The ID is stored again on every call, but only the first generated value is ever
		   // created.
		   UserAdvertismentID = DynamicPrefs.getAdID("AdvertisementID");
	if(UserAdvertismentID==null)
		UserAdvertismentID=getAdvertisemtnID();

	DynamicPrefs.setAdID("AdvertisementID", UserAdvertismentID);
	
	 Log("AdvertisementID:::"+UserAdvertismentID);
		
		// Everything below runs once until onExitApp clears AreIdsGet. Later calls only refresh
		// the orientation, the flags and the ad ID.
		if(!AreIdsGet)
		{
			
		BrandName=mBrandName;
		mcxt=cxt; 
		
		Log("Looking for File: "+mcxt.getPackageName());
		// An empty result means the asset is missing or empty, since ReadFromfile returns an empty
		// builder on any failure. That asset is the fallback for every failed download.
		if(ReadFromfile(mcxt.getPackageName()+".txt", mcxt).toString().equalsIgnoreCase(""))
		throw new IllegalStateException("Ad File Not Found in Assets. Please add the file. It very Important to add the ad text file otherwise in case if the server is down no ad will be displayed. File name must be "+mcxt.getPackageName()+".txt");
		
		
		debugEnable=mdebugEnable;
		
		// Created before getJson so that parseJson has a list to fill.
		mAdData=new ArrayList<AdData>();
		 
	
	AreIdsGet=true;
	
	getJson();
	
	
	initChartboostDelegate();
	
	Log.d(TAG, "SDK ADS VERSION:::"+CurrentVersion);
	}
		}
	
	
	
	/**
	 * Starts the download only when online. Offline, HaltEveryThing is set and no parse happens,
	 * so TextFileRead stays false and no InitAds runs until onExitApp and a new initBelnerixAds.
	 */
	private static void getJson(){
		
		if(isInternetOn())
		{
		mData=new BelnerixData();
		mData.execute(TextFileLink+mcxt.getPackageName()+".txt");
		}
		else{
			HaltEveryThing=true;
			Log("UNABLE TO CONNECT TO INTERNET. DONT EXPECT ANY ADS");
		}
		}
		
	/**
	 * Each top-level value is read as a string and parsed again as a JSON object for its AdData.
	 * On a JSONException, the entries added before the failure stay in mAdData.
	 */
	private static void parseJson(String json){
		
		Log("Starting to Parse Jason");
		try {
			JSONObject mJsonObject = new JSONObject(json);
			
			Iterator<String> keys = mJsonObject.keys();
			
			while(keys.hasNext())
			{
				String key = keys.next();
				String value = mJsonObject.getString(key);
				// getString turns a nested object into its JSON text, so both nested objects and
				// strings holding JSON work here.
				mAdData.add(new AdData(key, new JSONObject(value)));
				
			}
			
			
			Log("JasonObjects are:"+mAdData.size());
			
		    
			} catch (JSONException e) {
			
				e.printStackTrace();
			}
		
	}
	
	
	/**
	 * The lookup runs on the UI thread of mact. Before InitAds has finished, the request is only
	 * remembered through canCallIntersAfterLoading.
	 */
	public static void getInterestitial(final String AdPlace, final Activity mact)
	{
		// Nothing is queued when mact is null or the ads are removed.
		if(mact!=null&&!areAllAdsRemoved()){
			mact.runOnUiThread(new Runnable()
		       {
		        public void run(){
		
		// Serving needs a connection at init time, a finished InitAds and parsed data.
		if(!HaltEveryThing&&canCallResume&&mAdData!=null)
		{
			 // The backfill place is only served from the file when there is no connection.
			 if(AdPlace.equals(backFillAdPlace)&&isInternetOn())
			 {}
			 else
			 {
			 
				for(int i=0;i<mAdData.size();i++)
				{	
					
					Log("ADPLACS ARE::"+mAdData.get(i).AdPlace);
					
					
					// A place must match both an AdData entry and one of its placements with the
					// same name.
					if(mAdData.get(i).AdPlace.equals(AdPlace))
					{
						
						for(int ii=0;ii<mAdData.get(i).mAdPlaces.size();ii++)
						{
							if(mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals(AdPlace))
							{
								Log("AdPlace Found in AdPlacements: "+AdPlace+"___ADNAME IS__"+mAdData.get(i).mAdPlaces.get(ii).getAdName(intrestitial));
								
							
								// The networks are tried in the order admob, chart, unit, appl,
								// and the first substring match that is enabled wins. For example,
								// "admob_inter" with AdMob disabled matches no other branch and
								// ends in "No Ad Enabled".
								if(mAdData.get(i).mAdPlaces.get(ii).getAdName(intrestitial).contains("admob")&&GLOBAL_AdmobInterestitialEnable)
								{
								showAdmobInter(AdPlace,mact);
									
									return;
								}
								else if(mAdData.get(i).mAdPlaces.get(ii).getAdName(intrestitial).contains("chart")&&GLOBAL_ChartboostEnable)
								{
									
									showChartboost(AdPlace,mact);
								return;	
								}else if(mAdData.get(i).mAdPlaces.get(ii).getAdName(intrestitial).contains("unit")&&GLOBAL_UnityEnable)
								{
									
									Log("Unity Video Ad Will be displayed at "+AdPlace);
									if(UnityAds.canShowAds())
										UnityAds.show();
									else
									 {
										Log("Unity Video Ad failed to display at "+AdPlace);								 		
										// If Unity has no ad ready, a backfill request is made
										// instead, which goes through this same method again.
										getInterestitial(backFillAdPlace , mact);
		 							}
								return;	
								}
								else if(mAdData.get(i).mAdPlaces.get(ii).getAdName(intrestitial).contains("appl")&&GLOBAL_AppLovinEnaled)
									{
										
										Log("AppLovin Will be displayed at "+AdPlace);
										
										
										if(AppLovinInterstitialAd.isAdReadyToDisplay(mact))
										AppLovinInterstitialAd.show(mact);
										else
										 {
											getInterestitial(backFillAdPlace , mact);
											Log("AppLovin Failed to Load at "+AdPlace+" Calling BackFill");								 		
			 							}
									}
									
								
								 else{
									Log("No Ad Enabled for :"+AdPlace);								 		
	 								return;
								}
							}
						}
					}	
				}
		}
		
		}
		else if(!canCallResume)
		{	
			Log("CantCall getInter Ads are being Initialized.......");
			// Only the fact that a request came is kept, not its place. InitAds replays it with
			// mCurrentAdPlace.
			canCallIntersAfterLoading=true;
		}
		
		
		
		   }
		    });
	}
	
		else
			{
				Log("mact is null in getInterestitial or RemoveAd Funtion is Called.");
	
			
			}
	}
	
	
	
	/**
	 * Searches only the "Banner" ad name. AdMob is the only banner network, so a match needs an
	 * admob name with the banner switch on.
	 */
	private static void getBanner(String adPlace,Activity mact){
		if(areAllAdsRemoved()){
			Log("All ads are removed. No Ad will be displayed.");
		} else {
				
				Log("Getting Banner");
				
				if(!HaltEveryThing&&canCallResume&&mAdData!=null)
				{
					Log("Searching AdPlace: "+adPlace);
					
				    if(mBannerAddFramlayout!=null)
				    {
				    	// Clearing first keeps one banner and one cross button in the frame, and
				    	// detaches them so they can be added again without an already-has-parent
				    	// error.
				    	mBannerAddFramlayout.removeAllViews();
				    }
				    
				    
					// The backfill banner skips the file lookup and always uses AdMob when
					// backfill is enabled.
					if(adPlace.equalsIgnoreCase(backFillAdPlace)){
						
						
						if(!Global_BackFillEnabled)
						{
							Log("Back Filing is Disabled for Banner Ads");
						}
						else{
							Log("ADMOB banner WILL BE DISPLAYED as BackFill");
		        			AdRequest adRequest = new AdRequest.Builder().build();
		        			
		        				// Uses the AdView that onStartAsync built for the current
		        				// activity.
		        				AdmobadView.loadAd(adRequest);
		        				mBannerAddFramlayout.addView(AdmobadView);
		        				
		        				
		        				if(AdCrossingButton!=null)
		        				{
		        					mBannerAddFramlayout.addView(AdCrossingButton);
		        					
		        					mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
		        					AdCrossingButton.setVisibility(View.VISIBLE);
		        					Log(""+mBannerAddFramlayout.getChildCount());
		        				}
		        				else
		        					{
		        					Log("Adcrossing Button is Null");
		        					}
							
						}
						
					}
					else{
						// Every matching entry and placement is visited, and each admob match
						// loads and adds the banner again.
						for(int i=0;i<mAdData.size();i++)
						{				
							if(mAdData.get(i).AdPlace.equals(adPlace))
							{
								for(int ii=0;ii<mAdData.get(i).mAdPlaces.size();ii++)
								{
						           if(mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals(adPlace))
						           {
						        	   if(mAdData.get(i).mAdPlaces.get(ii).getAdName(banner).contains("admob")&&GLOBAL_AdmobBannerEnable)
					        			{
					        			Log("ADMOB banner WILL BE DISPLAYED on "+adPlace);
					        			AdRequest adRequest = new AdRequest.Builder().build();
					        			
					        				AdmobadView.loadAd(adRequest);
					        				mBannerAddFramlayout.addView(AdmobadView);
					        				
					        				
					        				if(AdCrossingButton!=null)
					        				{
					        					 mBannerAddFramlayout.addView(AdCrossingButton);
					        					 mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
					        					 AdCrossingButton.setVisibility(View.VISIBLE);
					        					 
					        					 Log(""+mBannerAddFramlayout.getChildCount());
					        				}
					        				else
					        					{
					        					Log("Adcrossing Button is Null");
					        					}
					        			} 
						        	   else {
						        		   Log("No Banner Found FOR "+adPlace);
						        	   }
						           }
								}
						}
					}
				}
				
				}
				else
				{
					Log("IN ELSE OF MAIN GET BANNER");
				}
	}}
	
	
	/**
	 * The instanceof test is true for any non-null callback, so passing null clears the reward
	 * callback. Uses mAct, which is set by onCreate.
	 */
	public static void showRewardedVideoAd(IuserInIcentivizedCallback mIncentivizingUserCallBack) {
		
		if(mIncentivizingUserCallBack instanceof IuserInIcentivizedCallback)
			incentivizingUserCallBack = mIncentivizingUserCallBack;
		else
			incentivizingUserCallBack = null;
		
		// Supersonic must be created and report a video ready, otherwise the user sees a toast
		// instead.
		mAct.runOnUiThread(new Runnable() {
			public void run() {
			
				if(isVideoAdAvailable() && mSuperSonicMediationAgent != null)
				{
					mSuperSonicMediationAgent.showRewardedVideo();
				}
				else
					{			
						Toast.makeText(mAct, "Video is not available at this time. Please try again later.", Toast.LENGTH_SHORT).show();
					}
			   }
		});
	
	}
	
	/**
	 * Shows the exit dialog first and then tries an ad over it. When the ads are removed, only the
	 * dialog is shown.
	 */
	public static void getExitAd(final String AdPlace, final Activity mact)
	{			
		if(areAllAdsRemoved()){
			Log("All ads are removed. No Ad will be displayed.");
			// ExitDialog is built by CreateExitDialog in onCreate, so it exists only after
			// onCreate has run.
			try{
			ExitDialog.show();
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		} else {
							
				mact.runOnUiThread(new Runnable()
		       {
		        public void run(){
		        	// A finishing activity cannot show a dialog, so the dialog is skipped in that
		        	// case.
		        	if(!mact.isFinishing())
		        	{			        																	    
		             ExitDialog.show();
                    }
		if(!HaltEveryThing&&canCallResume&&mAdData!=null)
		{
			Log("Searching AdPlace: "+AdPlace);
			
				for(int i=0;i<mAdData.size();i++)
				{	
					
					if(mAdData.get(i).AdPlace.equals(AdPlace))
					{
						
						for(int ii=0;ii<mAdData.get(i).mAdPlaces.size();ii++)
						{
							if(mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals(AdPlace))
							{
								// Same network order as getInterestitial, but driven by the
								// "ExitAd" ad name and with no early return.
								if(mAdData.get(i).mAdPlaces.get(ii).getAdName(exitAd).contains("admob")&&GLOBAL_AdmobInterestitialEnable)
								{
									showAdmobInter(AdPlace,mact);
								}
								else if(mAdData.get(i).mAdPlaces.get(ii).getAdName(exitAd).contains("chart")&&GLOBAL_ChartboostEnable)
								{
									showChartboost(AdPlace,mact);
								
								}else if(mAdData.get(i).mAdPlaces.get(ii).getAdName(exitAd).contains("unit")&&GLOBAL_UnityEnable)
								{
									
									Log("Unity Video Ad Will be displayed at "+AdPlace);
									if(UnityAds.canShowAds())
										UnityAds.show();
									else
									 {
										Log("Unity Video Ad failed to display at "+AdPlace);								 		
										getInterestitial(backFillAdPlace , mact);
		 							}
								}
								else if(mAdData.get(i).mAdPlaces.get(ii).getAdName(exitAd).contains("appl")&&GLOBAL_AppLovinEnaled)
									{
									
										Log("AppLovin Will be displayed at "+AdPlace);
										
										if(AppLovinInterstitialAd.isAdReadyToDisplay(mact))
										AppLovinInterstitialAd.show(mact);
										else
										 {
										 		Log("AppLovin Failed to Load at "+AdPlace+" Calling BackFill");								 		
										 		getInterestitial(backFillAdPlace , mact);
		 							}
								}
								
								else{
									Log("No ExitAd Found for:  "+AdPlace);
								}
							}
						}
					}	
				}
					}
		else if(!isInternetOn())
			{
			// Offline, the serving branch above is skipped and the exit dialog is shown again.
			ExitDialog.show();
			}
				
				   }
				    });}
	}
	
	
	
	    
	/**
	 * Sets up each enabled SDK on the UI thread of mact. Nothing happens when offline, so a later
	 * call is needed once a connection exists.
	 */
	public static void onStartAsync( final Activity mact){
		Log("onStartAsync Called");
		if(mact!=null)
		{mact.runOnUiThread(new Runnable() {
			public void run(){
		// The connection is checked again here, separately from the check in InitAds.
		if(isInternetOn()){

			if(GLOBAL_UnityEnable){
				 UnityAds.init(mact, UnityAdID, null);
			  if(debugEnable)
			  {
				  UnityAds.setDebugMode(true);
				  UnityAds.setTestMode(true);  
			  }
			}
			
			
			// superSonic Video Ads
			
			
	if(UserAdvertismentID!=null)
	{
		// init supersonic sdk
		if(Global_SuperSonicEnabled&&mSuperSonicMediationAgent==null)
		{
			Log("SuperSonic SDK Listener and GetInstance Called.");			   

			// Supersonic is created once per process. onExitApp does not clear it, so later
			// sessions keep the first agent and its listener.
			mSuperSonicMediationAgent = SupersonicFactory.getInstance();

			  mSuperSonicMediationAgent.setRewardedVideoListener(new RewardedVideoListener() {
				        

			        @Override
			        public void onVideoStart() {
			        	 Log("SuperSonic Ads onVideoStart");
			        }


					@Override
					public void onRewardedVideoAdRewarded(Placement placement) {
						
						 Log("SuperSonic Ads onRewardedVideoAdRewarded");
						 
						 // The reward goes to the callback set by the latest showRewardedVideoAd.
						 if(incentivizingUserCallBack!=null){
				        		incentivizingUserCallBack.incentivizeUsers();
				        				} 
						 	
					}
					@Override
					public void onRewardedVideoShowFail(
							SupersonicError error) {
					}


					@Override
					public void onVideoAvailabilityChanged(boolean available) {
						
						 Log("SuperSonic Ads onVideoAvailabilityChanged");
					}

					@Override
					public void onRewardedVideoAdClosed() {
						
						
						 Log("SuperSonic Ads onRewardedVideoAdClosed");
						 
					}

					@Override
					public void onRewardedVideoAdOpened() {
						
						 Log("SuperSonic Ads onRewardedVideoAdOpened");
					}

					
					
					@Override
					public void onRewardedVideoInitFail(SupersonicError error) {
						
						 Log("SuperSonic Ads onRewardedVideoInitFail");
					}

					@Override
					public void onRewardedVideoInitSuccess() {
						
						 Log("SuperSonic Ads onRewardedVideoInitSuccess");
					}

				        

					@Override
					public void onVideoEnd() {
						Log("SuperSonic Ads onVideoEnd");
						
					}
				    });
			    // The stored or generated advertisement ID is used as the user ID for rewarded
			    // video.
			    mSuperSonicMediationAgent.initRewardedVideo(mact, SuperSonicID, UserAdvertismentID);
		} 
			
		}
		else if(UserAdvertismentID==null)
			{

				// Turning the flag off also stops onPause from forwarding to Supersonic.
				Global_SuperSonicEnabled=false;
				
				Log("Unable to Get User ID. Video Ads Cannot be shown.");
		}
			
			
			
			// Creates the trackers; logScreen and logEvent drop their hits until this has run.
			if(GLOBAL_GoogleAnalyticsEnabled)
				initializeGoogleTracker(mact);
		    
				if(GLOBAL_HeyZapInterestitialEnable)
					{
					HeyzapAds.start(heyZapPublisherID, mact);

				    com.heyzap.sdk.ads.InterstitialAd.setOnStatusListener(new com.heyzap.sdk.ads.InterstitialAd.OnStatusListener()
				     {

				        @Override
				        public void onFetchFailed(String tag)
				        {
				     		getInterestitial(backFillAdPlace,mact);        
				        }
				        
				        @Override
				        public void onShow(String tag)
				        {
				        			// After each HeyZap show, the next interstitial is fetched so
				        			// another one is ready.
				        			com.heyzap.sdk.ads.InterstitialAd.fetch(HeyzapAds.Network.ADMOB,"interstitial", mact);
				        }

				        @Override
				        public void onHide(String tag)
				        {
				      
				        }

				        @Override
				        public void onFailedToHide(String tag)
				        {
				        }
				        @Override
				        public void onAvailable(String tag)
				        {
				        }

				        @Override
				        public void onFailedToShow(String tag)
				        {
				        }

				        public void onClick(String tag) {
				        }

				    });
				    
				    }
				
				// The AdMob interstitial is created once, until onExitApp nulls it. The first ad
				// is loaded here, and showAdmobInter requests the next one.
				if(GLOBAL_AdmobInterestitialEnable&&Admobinterstitial==null)
				{    
					Admobinterstitial = new com.google.android.gms.ads.InterstitialAd(mact);
					Admobinterstitial.setAdUnitId(AdmobInterID);
					Admobinterstitial.setAdListener(null);
				    
					Admobinterstitial.setAdListener(new AdListener()
					{
						@Override
						public void onAdFailedToLoad(int errorCode) {
							
							// A failed load asks for the backfill place, which only serves while
							// offline.
							getInterestitial(backFillAdPlace, mact);
											}

							@Override
							public void onAdLoaded() {
							}

							@Override
							public void onAdOpened() {
							}
							
							 @Override
							    public void onAdLeftApplication() {
							 // Google Analytics
							 BelnerixAds.logEvent("Ads", "Clicks", "AdmobInterstitial.");
							 
							 // The revenue event is sent only for users that DynamicPrefs reports
							 // as having bought in-app.
							 if(DynamicPrefs.Is_inAppPurchased(mcxt))
							 {
											// Converts 0.5 to cents, giving a fixed value of 50
											// for each click-out.
											long cent=(long) (0.5*100);
											
											Tracker t = null;
											

											try{
										    t = getTracker(
										        TrackerName.APP_TRACKER, GoogleAnalyticsID);
								    }catch(Exception e)
								    {
								    	e.printStackTrace();
								    }
									if(t!=null)
									{
								    // Build and send an Event.
								    t.send(new HitBuilders.EventBuilder()
								      .setCategory("Revenue")
								      .setAction("AdmobInterstitial")
								      .setLabel("AdmobInterstitial")
								      .setValue(cent)
								      .build());
									}
								}
							    }
			
						});
					
					AdRequest adRequest = new AdRequest.Builder().build();
			        
					Admobinterstitial.loadAd(adRequest);
				}
				
					// A new AdView is made on every call, so each new activity gets its own
					// banner. The old one is not destroyed here.
					if(GLOBAL_AdmobBannerEnable)
					{
				AdmobadView = new AdView(mact);
				AdmobadView.setAdUnitId(AdmobBannerID);
				
				
				  // AdmobBannerType comes from DynamicPrefs. Any value containing "Smart" selects
				  // SMART_BANNER, and anything else selects BANNER.
				  if(AdmobBannerType.contains("Smart"))
	    			{
	    				AdmobadView.setAdSize(AdSize.SMART_BANNER);	
	    				Log("Admob Banner Type will be SMART.");
	    			}
	    			else{
	    					AdmobadView.setAdSize(AdSize.BANNER);
	    					Log("Admob Banner Type will be BANNER.");
	    			}
					}
				
				if(GLOBAL_ChartboostEnable)
				{
				// The delegate is cleared before start and set again after it, so the shared
				// delegate from initChartboostDelegate is the one in use.
				Chartboost.setDelegate(null);
				
				// Uses mAct rather than mact. These are the same activity when InitAds calls this.
				Chartboost.startWithAppId(mAct, ChartboostID, ChartboostSignature);
				
				Chartboost.setDelegate(Chartboostdelegate);
		
				
				Chartboost.onCreate(mAct);
				
				if(debugEnable)
				Chartboost.setLoggingLevel(CBLogging.Level.ALL); 
				
				Chartboost.onStart(mAct);
				
				// Prefetches the "Default" interstitial so that showChartboost's hasInterstitial
				// check can pass.
				Chartboost.cacheInterstitial("Default");
				
				}
		 
		 if(GLOBAL_AppLovinEnaled)
		 {
		 AppLovinSdk.initializeSdk(mAct);
		 }
		 
	}
			}
			
		
			});}
	}
		
			 	
	/**
	 * Only acts while online. Interstitials already on screen are left alone.
	 */
	public static void dismissAll(){
		Log("Dismissing All Ads...");
	
		if(isInternetOn())
		{
			// The banner and its cross button are the ads that the library puts on screen.
			if(mBannerAddFramlayout!=null)
			{
				mBannerAddFramlayout.removeView(AdmobadView);
				mBannerAddFramlayout.removeView(AdCrossingButton);
			}
		}
	}

	
	
	/**
	 * Only the AdMob banner is resumed, and errors from it are ignored.
	 */
	private static void resume(){
	if(isInternetOn())
	 {
		
	
	if(GLOBAL_AdmobBannerEnable&&AdmobadView!=null)
		try{AdmobadView.resume();}
		catch(Exception e)
		{}
	
	 
	}
	}

	
	
	/**
	 * Only active after InitAds has set canCallResume, and only while online. Each SDK call is
	 * wrapped so that one failure does not stop the others.
	 */
	public static void onResume(Activity activity){
		if(isInternetOn()&&canCallResume)
		{
			
			try
			{
				UnityAds.changeActivity(activity);
			}
			
			catch(Exception e)
			{
				
			}
		
			 try{
				if(mSuperSonicMediationAgent!=null)
				{
        		mSuperSonicMediationAgent.onResume(activity);
				}
		       } catch(Exception e) { }

		
			try
			{
			if(GLOBAL_AdmobBannerEnable&&AdmobadView!=null)
				{AdmobadView.resume();}
			
			}
				catch(Exception e)
					{e.printStackTrace();
				}
			 
		}
	}
	



	/**
	 * Pauses Supersonic and the banner, under the same conditions as onResume.
	 */
	public static void onPause(Activity activity){
		if(isInternetOn()&&canCallResume)
		{
				try
		{
				
				if(mSuperSonicMediationAgent!=null&&Global_SuperSonicEnabled)
					mSuperSonicMediationAgent.onPause(activity);
				
				
		}catch(Exception e){}
		
				if(GLOBAL_AdmobBannerEnable&&AdmobadView!=null)
				AdmobadView.pause();
			
		}
	}
			
	
	/**
	 * Call once per activity after initBelnerixAds. The frame and cross button may be null, in
	 * which case no banner is placed.
	 */
	public static void onCreate(Activity act, FrameLayout bannerFrameLayout,String AdPlace, ImageView AdCrossButton){
		
		Log("SDK ON CREATE CALLED");
		mCurrentAdPlace=AdPlace;
		
		mBannerAddFramlayout=bannerFrameLayout; 
		AdCrossingButton=AdCrossButton;
		
		mAct=null;
		mAct=act;
		
		
		// A fresh task is needed each time, because InitAds cannot execute twice.
		mInitAdsObj=new InitAds();
		
		// Rebuilds ExitDialog for this activity before any ad code can use it.
		CreateExitDialog(act);
		
		
		// If the ad file is not parsed yet, BelnerixData starts this InitAds when it finishes.
		if(TextFileRead)
		{
			mInitAdsObj.execute("");
		}
		else
			{
			
			InitAdsWaitsForJson=true;
			
			}
		
		}
	
	
	/**
	 * Builds the exit dialog on the UI thread and stores it in ExitDialog. getExitAd may run
	 * before the builder has run, and then it sees the old or a null dialog.
	 */
	private static void CreateExitDialog(final Activity mAct){
		
		
		mAct.runOnUiThread(new Runnable(){
			public void run(){
				bld=null;
				ExitDialog=null;
				bld = new AlertDialog.Builder(mAct);
				  

				  bld.setMessage("Are you sure to exit?");
				  bld.setNeutralButton("Yes", new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				    	  
				    	  
				  		// Clears the shared state before finishing, so the next launch runs
				  		// initBelnerixAds again in full.
				  		BelnerixAds.onExitApp();
				    	  
				    	  mAct.finish();
				    	  
				      }});
				              bld.setNegativeButton("Not Now", null);
				              // Opens the store page and finishes without calling onExitApp, so
				              // the static state is kept.
				              bld.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
							      public void onClick(DialogInterface dialog, int which) {
							    	  
							    	  
							    	  String url = "market://details?id="+mAct.getPackageName();
							          Intent i = new Intent(Intent.ACTION_VIEW);
							          i.setData(Uri.parse(url));
							          mAct.startActivity(i);
							          
							          
							          //Making sure to finish the activity.
							          
							          mAct.finish();
							    	  
							      }});
				  ExitDialog = bld.create();}
		});
		
	}
		  
	
	/**
	 * Posted to the UI thread because InitAds may reach here during setup.
	 */
	private static void ShowDebugDialog(final Activity mAct)
	{
		 mAct.runOnUiThread(new Runnable()
		 {
		        public void run(){
		        	Toast.makeText(mAct,"TEST MODE ENABLED: DISABLE IT  BEFORE PUBLISHING APP..!!!", Toast.LENGTH_LONG).show();
		        }});
		
		
	}
	
	/**
	 * Writes only when debugEnable is on, so nothing is logged before initBelnerixAds has set it.
	 */
	public static void Log(String msg){
		if(debugEnable)
			Log.d(TAG,msg);
	}
	 
	 
	 /**
	  * Returns true when the mobile or wifi network is connected or still connecting.
	  * Any exception gives false, including a null mcxt before initBelnerixAds or after onExitApp,
	  * so nothing network-gated runs in those states.
	  */
	 public static final boolean isInternetOn() {

        // A state pair that is neither connected, connecting nor disconnected, such as both
        // UNKNOWN, also leaves this false.
        boolean connected = false;
        try {
                ConnectivityManager connec = (ConnectivityManager) mcxt
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                // A network type that the device lacks (mobile on a wifi-only device) has no info
                // and counts as unknown. A missing service throws, and the catch below gives false.
                NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobileState = mobile != null ? mobile.getState() : NetworkInfo.State.UNKNOWN;
                NetworkInfo.State wifiState = wifi != null ? wifi.getState() : NetworkInfo.State.UNKNOWN;
                if (mobileState == NetworkInfo.State.CONNECTED
                                || mobileState == NetworkInfo.State.CONNECTING
                                || wifiState == NetworkInfo.State.CONNECTING
                                || wifiState == NetworkInfo.State.CONNECTED) {
                        connected = true;
                } else if (mobileState == NetworkInfo.State.DISCONNECTED
                                || wifiState == NetworkInfo.State.DISCONNECTED) {
                        connected = false;
                }
        } catch (Exception ex) {
                connected = false;
        }

        return connected;}
	    
	
    /**
     * Reads a text asset into one string. Any failure, such as a missing asset, gives an empty
     * builder with whatever was read so far.
     */
    private static StringBuilder ReadFromfile(String fileName, Context context) {
		 StringBuilder returnString = new StringBuilder();
		 InputStream fIn = null;
		 InputStreamReader isr = null;
		 BufferedReader input = null;
		 try {
			 fIn = context.getResources().getAssets()
				 .open(fileName, AssetManager.ACCESS_RANDOM);
			 isr = new InputStreamReader(fIn);
		     	input = new BufferedReader(isr);
			 String line = "";
			 // readLine drops line breaks and lines are joined with no separator. For example, the
			 // lines {"a": and 1} become {"a":1}.
			 while ((line = input.readLine()) != null) {
				 returnString.append(line);
			 }
		 }  catch (Exception e) {
			 Log("Exception:catch::"+ e);
		} finally {
		     // The streams are closed in a finally block, so they are released even when reading
		     // fails.
		     try {
				 if (isr != null)
					 isr.close();
				 if (fIn != null)
					 fIn.close();
				 if (input != null)
					 input.close();
			 } catch (Exception e2) {
				 Log("ReadFromFile:Finally:::"+e2);
			}
		 }
		 return returnString;
	 }

    
    
    /**
     * Returns true as soon as the dialog is posted to the UI thread, before it appears. Returns
     * false when the app is already rated or offline.
     */
    public static boolean ShowRateDialog(final Activity mAct){
    	
    	boolean shown;
    	
    	if(!DynamicPrefs.isRated()&&isInternetOn())
    	{
    		
    		
    		  mAct.runOnUiThread(new Runnable()
		       {
		        public void run(){
    		
    	final Dialog feed_back_dialog = new Dialog(mAct);
		
		feed_back_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so the dialog closes only through one of its three buttons.
		feed_back_dialog.setCancelable(false);
		feed_back_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		feed_back_dialog.setContentView(R.layout.gssratedialog);
		
		RelativeLayout mainLayout=feed_back_dialog.findViewById(R.id.dialogmainlayout);
		
		// The first brand that matches wins. For example, "FunTen" contains "Ten" and gets the
		// belnerix background here, while the button chain below has no "Ten" case and gives it
		// the "Fun" buttons.
		if(BrandName.contains("Ten")||BrandName.contains("ten"))
			{
			mainLayout.setBackgroundResource(R.drawable.belnerix);	
			}
		
		
		
		else if(BrandName.contains("GSS")||BrandName.contains("gss")||BrandName.contains("Gss"))
		{
			mainLayout.setBackgroundResource(R.drawable.gssbgdialog);	
		}
	
	else if(BrandName.contains("Boo")||BrandName.contains("boo"))
	{
		mainLayout.setBackgroundResource(R.drawable.booboodialog);	
	}
	
	else if(BrandName.contains("MG")||BrandName.contains("mg")||BrandName.contains("Mg"))
	{
		mainLayout.setBackgroundResource(R.drawable.mgbgdialog);	
	}
	
	else if(BrandName.contains("Fun")||BrandName.contains("fun")||BrandName.contains("FUN"))
	{
	mainLayout.setBackgroundResource(R.drawable.fcbgdialog);	
	} 
            
		
		else if(BrandName.contains("apptish")||BrandName.contains("App")||BrandName.contains("tish"))
		{
			mainLayout.setBackgroundResource(R.drawable.apptishbgdialog);	
		}
	
		ImageView likeIt=feed_back_dialog.findViewById(R.id.likeitb);
		ImageView DontLikeIt=feed_back_dialog.findViewById(R.id.dontlikeitb);
		ImageView NotNow=feed_back_dialog.findViewById(R.id.notnowb);
		
		
		
		
		// Brands with no match here keep the buttons from the layout.
		if(BrandName.contains("Boo")||BrandName.contains("boo"))
		{
		likeIt.setBackgroundResource(R.drawable.likeitdboo);
		DontLikeIt.setBackgroundResource(R.drawable.dontlikedboo);
		NotNow.setBackgroundResource(R.drawable.notnowdboo);
		}
	
	else if(BrandName.contains("MG")||BrandName.contains("mg")||BrandName.contains("Mg"))
	{
		likeIt.setBackgroundResource(R.drawable.likeit_mg);
		DontLikeIt.setBackgroundResource(R.drawable.dontlike_mg);
		NotNow.setBackgroundResource(R.drawable.notnowd_mg);
	}
	
	else if(BrandName.contains("Fun")||BrandName.contains("fun")||BrandName.contains("FUN"))
	{
		likeIt.setBackgroundResource(R.drawable.likeit_fc);
		DontLikeIt.setBackgroundResource(R.drawable.dontlike_fc);
		NotNow.setBackgroundResource(R.drawable.notnowd_fc);
	}
		
		
		likeIt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				    String url = "market://details?id="+mAct.getPackageName();
			        Intent i = new Intent(Intent.ACTION_VIEW);
			        i.setData(Uri.parse(url));
			        mAct.startActivity(i);
			        
			        feed_back_dialog.dismiss();
			     // Only the like button marks the app as rated. The other two buttons leave it
			     // unrated, so the dialog can show again.
			     DynamicPrefs.setRating();
			        
			}
		}); 

		DontLikeIt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
		 feed_back_dialog.dismiss();		
		 // A dislike opens the feedback screen instead of the store.
		 mAct.startActivity(new Intent(mAct,GSSFeedback.class));
			}
		});
		
		NotNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feed_back_dialog.dismiss();
			}
		});
		
		feed_back_dialog.show();
		
		
                    }
		       });
		
		shown=true;
    	} else shown=false;
		
		
		return shown;
		}
	
	
	public static boolean isAppRatedByUser(){
		
		
		return DynamicPrefs.isRated();
		
	}
	 
	
	/**
	 * True when an AdData keyed "IDs" has a placement named "IDs". readAdIDsfromFile needs this
	 * before it trusts the stored IDs.
	 */
	private static boolean checkFileHasIDsSpecified(){
		
		boolean IDsFound=false;
		for(int i=0;i<mAdData.size();i++)
		{	
			
			if(mAdData.get(i).AdPlace.equals("IDs"))
			{
				
				for(int ii=0;ii<mAdData.get(i).mAdPlaces.size();ii++)
				{

					if(mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals("IDs"))
					{
						IDsFound=true;
						break;	
					}
				}
					
				
			} 
					
			
		}
		
		return IDsFound;
		
	}
	
	/**
	 * Loads every ID once per session through DynamicPrefs and decryptID. A missing "IDs" entry
	 * throws, and InitAds.onPostExecute does not catch it.
	 */
	private static void readAdIDsfromFile(){
		
		
		if(!AdIdsSet)
			{
			
			if(!checkFileHasIDsSpecified())
			throw new IllegalStateException("IDs are not specified in Text File. Make sure IDs are correctly set in the File both Online and Local.");
			
		
		AdmobBannerID = DynamicPrefs.getAdID("AdmobBannerID");
		
		// Each stored ID is passed through decryptID. A value shorter than five characters becomes
		// an empty string.
		AdmobBannerID=decryptID(AdmobBannerID);
		
		AdmobBannerType=DynamicPrefs.getAdID("BannerType");
		
		AdmobInterID = DynamicPrefs.getAdID("AdmobInterID");
		AdmobInterID=decryptID(AdmobInterID);
		
		
		ChartboostID=DynamicPrefs.getAdID("ChartboostID");
		ChartboostID=decryptID(ChartboostID);
		
		ChartboostSignature=DynamicPrefs.getAdID("ChartboostSignature");
		ChartboostSignature=decryptID(ChartboostSignature);
		
		UnityAdID=DynamicPrefs.getAdID("UnityAdID");
		UnityAdID=decryptID(UnityAdID);
		 
		SuperSonicID=DynamicPrefs.getAdID("SuperSonicID");
		SuperSonicID=decryptID(SuperSonicID);
		 
		heyZapPublisherID=DynamicPrefs.getAdID("heyZapPublisherID");
		heyZapPublisherID=decryptID(heyZapPublisherID);
		
		GoogleAnalyticsID=DynamicPrefs.getAdID("GoogleAnalyticsID");
		GoogleAnalyticsID=decryptID(GoogleAnalyticsID);
		
			remarketingTrackingID=DynamicPrefs.getAdID("remarketingTrackingID");
			remarketingTrackingID=decryptID(remarketingTrackingID);
			
			// Any value containing "tr", such as "true", turns backfill on. Anything else turns it
			// off.
			if(DynamicPrefs.getAdID("BackFillEnabled").contains("tr"))
			{	
				Global_BackFillEnabled=true;
				Log("Backfill is Enabled.");	
			}
			else{
				Global_BackFillEnabled=false;
				Log("Backfill is Disabled.");
			}
			
			
			
			// The Chartboost signature is masked in the log.
			Log(
			" AdmobBannerID: "+AdmobBannerID
					+" \nAdmobInterID: "+AdmobInterID
					+" \nAdmobBannerType:" +AdmobBannerType
					+" \nChartboostID: "+ChartboostID
					+" \nChartboostSignature: "+(ChartboostSignature==null?null:"***")
					+" \nUnityAdID: "+UnityAdID
					+" \nSuperSonicID: "+SuperSonicID
					+" \nheyZapPublisherID: "+heyZapPublisherID
					+" \nGoogleAnalyticsID: "+GoogleAnalyticsID
					+"\nBackFilling Value is "+Global_BackFillEnabled
					+"\nRemarketing ID"+remarketingTrackingID
					);
			
			
			// Runs after every ID is assigned, so a null ID throws before AdIdsSet is set.
			CheckIDsSet();
			AdIdsSet=true;
		}
	}
	
	/**
	 * Shows the loaded AdMob interstitial. If none is loaded, it requests backfill and starts a
	 * new load for the next call.
	 */
	private static void showAdmobInter(String AdPlace,Activity mact){
	
		 			Log("ADMOB intrestitial WILL BE DISPLAYED on "+AdPlace);
	                        
	                        try{ 
	                        		
	                        	// The catch also covers a null Admobinterstitial, which happens
	                        	// when onStartAsync ran offline or AdMob is disabled.
	                        	if(Admobinterstitial.isLoaded())
	                        	{
	                            Admobinterstitial.show();
	                        	}else
	                        	{
	                        		Log("Admob Failed to load, Calling backfill.");
	                        		getInterestitial(backFillAdPlace, mact);
	                        		AdRequest adRequest = new AdRequest.Builder().build();
	                                
		        					Admobinterstitial.loadAd(adRequest);
	                        	}
	                        }
	                        catch(Exception e)
	                        {
	                        e.printStackTrace();
	                        }
	
}
		
	private static void showHeyZapInter(String AdPlace,Activity mact){
		
			Log("HEYZAP intrestitial WILL BE DISPLAYED on "+AdPlace);
        	
        	com.heyzap.sdk.ads.InterstitialAd.display(mact);
	}
	
		
	
/**
 * Shows the cached "Default" interstitial, or asks for backfill and caches a new one for the next
 * attempt.
 */
private static void showChartboost(String AdPlace,Activity mact){
		
		Log("Chartboost intrestitial WILL BE DISPLAYED on "+AdPlace);
		if(Chartboost.hasInterstitial("Default"))
		{
		Chartboost.showInterstitial("Default");
		
		Log("Chartboost Displayed at "+AdPlace);
		}
		else
		{
			Log("Chartboost Failed to be Displayed at "+AdPlace+" Calling Backfill");
			getInterestitial(backFillAdPlace , mact);
			
		Chartboost.cacheInterstitial("Default");
		}
	}

		/**
		 * False until onStartAsync has created the Supersonic agent.
		 */
		public static boolean isVideoAdAvailable() {
		return	mSuperSonicMediationAgent!=null && mSuperSonicMediationAgent.isRewardedVideoAvailable();
	}
	
	/**
	 * Builds an ID from the current time fields joined with no separators, followed by the
	 * formatted month name, day and year. For example, ms 7, s 5, min 30, hour 2 and hour-of-day
	 * 14 give "7530214" and then the date.
	 */
	private static String getAdvertisemtnID(){
		Calendar cal = Calendar.getInstance();
		
		
		int millisecond = cal.get(Calendar.MILLISECOND);
		int second = cal.get(Calendar.SECOND);
		int minute = cal.get(Calendar.MINUTE);
		int hour= cal.get(Calendar.HOUR);
		
		int hourofday = cal.get(Calendar.HOUR_OF_DAY);
		
		String id=""+millisecond+second+minute+hour+hourofday;		
		
		CharSequence date    = DateFormat.format("MMMM d,yyyy", new Date().getTime());
		id=id+date;
		return 	id;
		}
		
		
		
	/**
	 * Keeps the first character and, for even lengths, the last one, and swaps each neighbouring
	 * pair in between. For example, "abcdef" gives "acbedf" and "abcde" gives "acbed".
	 */
	private static String decryptID(String val)
	{
		
		if(val.length()>=5)
		{
		ArrayList<Character> decryptedChars= new ArrayList<Character>();
		StringBuilder partialEncryptedString= new StringBuilder();
		char firstCharacter=0;
		char lastCharacter=97;
		boolean isValueLengthEven=false;
		int startDecryptionFrom=0;
		int endDecryptionFrom=0;
		// Both branches leave an even number of inner characters (n-2 for even n, n-1 for odd n),
		// so the pair swap below never reads past the end.
		if(val.length()%2==0)
			isValueLengthEven=true;
		if(isValueLengthEven)
		{	
			startDecryptionFrom=1;
			endDecryptionFrom=val.length()-2;	
			firstCharacter=val.charAt(0);
			lastCharacter=val.charAt(val.length()-1);
			
			for(int i=startDecryptionFrom; i<=endDecryptionFrom; i++)
			{
				decryptedChars.add(val.charAt(i));
				
			}
		}
		else{
			startDecryptionFrom=1;
			endDecryptionFrom=val.length()-1;
			firstCharacter=val.charAt(0);
			for(int i=startDecryptionFrom; i<=endDecryptionFrom; i++)
			{
				decryptedChars.add(val.charAt(i));
			}
		}	
		
		// Swap each pair of inner characters.
		for(int i=0; i<=decryptedChars.size()-1;)
		{
			char currentChar=decryptedChars.get(i);
			Character temp=currentChar;
			
			decryptedChars.set(i, decryptedChars.get(i+1));
			decryptedChars.set(i+1, temp);
			
			// Steps by two so each pair is swapped exactly once.
			i=i+2;
		}
		
		for(int i=0; i<=decryptedChars.size()-1;i++)
		{
			partialEncryptedString.append(decryptedChars.get(i));
		}
		
		
		// The kept end characters are put back around the swapped middle.
		if(isValueLengthEven)
			return ""+firstCharacter+partialEncryptedString.toString()+lastCharacter;
		else
			return ""+firstCharacter+partialEncryptedString.toString();
		}
		
		else
		{
			// Values shorter than five characters give an empty string, which CheckIDsSet accepts
			// because it tests only for null.
			Log("Unable to Decrypt ID. Please verify the Encrypted IDs.");
			return "";
		}
	}
		
	
	
	
    /**
     * Replaces the tracker cache, creates the app tracker, then sends the screen held from before
     * the tracker existed.
     */
    static void initializeGoogleTracker(final Activity act) {
        mTrackers = new HashMap<TrackerName, Tracker>();
        
      mainGoogleTracker=  getTracker(
                TrackerName.APP_TRACKER, GoogleAnalyticsID);
   
        
        // Only the latest screen held while the tracker was null is sent. For example, "Menu" and
        // then "Game" before setup send only "Game".
        if(logScreenDuetoNullAnalyticsObj)
        	{
        	logScreenDuetoNullAnalyticsObj=false;
        	logScreen(nullScreenNameforLogging);
        	}
        
      if(mEnableDemographics){
      	 try{
      		mainGoogleTracker.enableAdvertisingIdCollection(true);
      		
      		Log.d(TAG, "Demographics Feature");
      	   }catch(Exception e)
                 {
      		     Log.d(TAG, "Error in Demo: "+e.toString()); 
                    }
            }
        
      if(mEnableRemarketing){
            	   try{
              	 
              	   AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting(act, remarketingTrackingID);
              	   Log.d(TAG, "Remarketing Feature");
              	       }catch(Exception e){
              	    	 Log.d(TAG, "Error in Remar: "+e.toString());}
               }
        
    }

    /**
     * Creates a tracker per TrackerName on first use and returns the cached one afterwards, so
     * PROPERTY_ID only matters on the first call for each key. Needs mTrackers and mAct set.
     */
    synchronized static Tracker getTracker(TrackerName trackerId, String PROPERTY_ID) {
        if (!mTrackers.containsKey(trackerId)) {

            // The application context is used here rather than the activity itself.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mAct.getApplicationContext());
            Tracker t = analytics.newTracker(PROPERTY_ID);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
    
    /**
     * Sends a screen view when analytics is on and the tracker exists. With no tracker, the name
     * is held for initializeGoogleTracker.
     */
    public static void logScreen(String screenName) 
    {
    	try{
    	
    	if(GLOBAL_GoogleAnalyticsEnabled&&mainGoogleTracker!=null)
			{
    	mainGoogleTracker.setScreenName(screenName);
    	mainGoogleTracker.send(new HitBuilders.ScreenViewBuilder().build());
			}
    	else  
    		{
    		
    		// With analytics switched off but a tracker present, the screen is dropped and not
    		// held.
    		if(mainGoogleTracker==null)  
    		{
    		logScreenDuetoNullAnalyticsObj=true;  
    		nullScreenNameforLogging=screenName;
    		}
    		}
    	
    }
    catch(Exception e)
    {
    	e.printStackTrace();
    }
    }
    
    /**
     * Events are dropped, not held, until the tracker exists.
     */
    public static void logEvent(String category,String action,String label ) 
    {
    	try{
    		
    	if(GLOBAL_GoogleAnalyticsEnabled&&mainGoogleTracker!=null)
			{
    	
    	mainGoogleTracker.send(new HitBuilders.EventBuilder()
        .setCategory(category)
        .setAction(action)
        .setLabel(label)
      .build());
			}

	}catch(Exception e)
    {
		e.printStackTrace();
    }
    }
    
    /**
     * Same as logEvent but with a numeric event value attached.
     */
    public static void loginApp(String category,String action,String label,long inAppValue ) 
    {
    	try{
    		
    	if(GLOBAL_GoogleAnalyticsEnabled&&mainGoogleTracker!=null)
			{
    	
    	mainGoogleTracker.send(new HitBuilders.EventBuilder()
        .setCategory(category)
        .setAction(action)
        .setLabel(label)
        .setValue(inAppValue)
      .build());
			}

	}catch(Exception e)
    {
		e.printStackTrace();
    }
    }
    
    
    
	/**
	 * Created once per process and kept by onExitApp. onStartAsync attaches it to Chartboost.
	 */
	private static void initChartboostDelegate(){
		Log("Chartboost Delegate Initialization");
		
		if(Chartboostdelegate==null)
		Chartboostdelegate=new ChartboostDelegate()
		{
		       @Override   
		       public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
		       {
		           	Log("Chartboost Failed to Load with Error::"+error.toString());
		       }
		           
		       @Override
		       public void didCacheInterstitial(String location)
		       {
		           // An interstitial has been successfully loaded.
		       	Log("Chartboost Cached.");
		       	
		       }
		       
		       @Override
		       public void didDisplayInterstitial(String location) 
		       {
		    	   // Caching the next "Default" interstitial right after a display keeps one ready
		    	   // for the next showChartboost.
		    	   Chartboost.cacheInterstitial("Default");
			     
			       	Log("Chartboost Shown, Cacheing Next Interestitial.");
		       
		       }
		};
	}



	
}
