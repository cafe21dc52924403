/*
 * Tests how BelnerixAds picks and shows interstitials per place, falls back when offline, replays
 * a request made before setup ends, honours the enableAds flags, pays out rewarded video, keeps
 * removed ads removed, forwards lifecycle calls and tears down. Each test starts the app itself
 * and judges the outcome by the lines the SDK classes write under their log tags.
 */
package com.ralmero.dynamicads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 4, 6, 9, 11 and 12: interstitials, rewarded video, removing the ads, the lifecycle and tearing down. */
public class AdsAndLifecycleTest extends AdsTestBase {

	private static final String ADMOB_INTERSTITIAL = "interstitial ca-app-pub-1111/3333 shown";
	/**
	 * Chartboost logs "interstitial shown at " followed by the location, so this line expects the
	 * location Default.
	 */
	private static final String CHARTBOOST_INTERSTITIAL = "interstitial shown at Default";

	@Test
	public void eachPlaceShowsTheNetworkTheFileNames() {
		ExampleActivity app = startApp();
		// Clears what setup logged, such as the banner load and the SDK starts, so each list below
		// holds only the interstitials. Without it, AppLovin's list would also hold "sdk
		// initialized".
		ShadowLog.clear();
		for (String place : new String[] { "MainMenu", "Level", "Video", "Bonus", "Nowhere" })
			BelnerixAds.getInterestitial(place, app);

		assertEquals(Arrays.asList(ADMOB_INTERSTITIAL), logs("AdMob"));
		assertEquals(Arrays.asList(CHARTBOOST_INTERSTITIAL), logs("Chartboost"));
		assertEquals(Arrays.asList("video shown for unity-6666"), logs("UnityAds"));
		assertEquals(Arrays.asList("interstitial shown"), logs("AppLovin"));
	}

	@Test
	public void aNetworkWithNothingReadyFallsBackToTheBackFillPlace() {
		ExampleActivity app = startApp();
		BelnerixAds.getInterestitial("MainMenu", app);
		// Once both networks are disconnected, the second request must not reach AdMob again. The
		// count of 1 shows the first request was AdMob's only impression, and Chartboost's line
		// shows another place served instead.
		goOffline();
		BelnerixAds.getInterestitial("MainMenu", app);

		assertEquals(1, logs("AdMob").stream().filter(ADMOB_INTERSTITIAL::equals).count());
		assertTrue(logs("Chartboost").contains(CHARTBOOST_INTERSTITIAL));
	}

	@Test
	public void aRequestMadeDuringSetupIsReplayedWhenItEnds() {
		// create() alone stops before resume and does not run the main looper, so the request
		// arrives while setup is still pending. The idle() below runs the posted work, and only
		// then does the AdMob line appear.
		controller = Robolectric.buildActivity(ExampleActivity.class).create();
		BelnerixAds.getInterestitial("MainMenu", controller.get());
		assertFalse(logs("AdMob").contains(ADMOB_INTERSTITIAL));

		idle();
		assertTrue(logs("AdMob").contains(ADMOB_INTERSTITIAL));
	}

	@Test
	public void appLovinFollowsItsOwnFlagNotSupersonics() {
		// The two enableAds calls differ only in their seventh and ninth arguments. The first run
		// must log nothing at all under AppLovin, not even the SDK start; the second logs both the
		// start and the interstitial.
		BelnerixAds.enableAds(false, true, true, true, false, true, true, true, false);
		ExampleActivity app = startApp();
		BelnerixAds.getInterestitial("Bonus", app);
		BelnerixAds.getExitAd("Bonus", app);
		assertTrue(logs("AppLovin").isEmpty());
		// onExitApp resets the library, so the next startApp initializes again under the new
		// flags.
		BelnerixAds.onExitApp();

		BelnerixAds.enableAds(false, true, true, true, false, true, false, true, true);
		app = startApp();
		BelnerixAds.getInterestitial("Bonus", app);
		assertEquals(Arrays.asList("sdk initialized", "interstitial shown"), logs("AppLovin"));
	}

	@Test
	public void rewardedVideoPlaysAndRewardsOnce() {
		startApp();
		AtomicInteger rewards = new AtomicInteger();
		assertTrue(BelnerixAds.isVideoAdAvailable());
		// The reward callback bumps an AtomicInteger; a final count of exactly 1 proves it fired
		// once.
		BelnerixAds.showRewardedVideoAd(rewards::incrementAndGet);

		assertTrue(logs("Supersonic").contains("rewarded video shown"));
		assertEquals(1, rewards.get());
	}

	@Test
	public void withNoRewardedVideoAToastSaysSo() {
		// These are the flags under which AppLovin runs in the earlier test. Here they leave no
		// rewarded video, so the toast shows and the counter stays at 0.
		BelnerixAds.enableAds(false, true, true, true, false, true, false, true, true);
		startApp();
		AtomicInteger rewards = new AtomicInteger();
		BelnerixAds.showRewardedVideoAd(rewards::incrementAndGet);

		assertEquals("Video is not available at this time. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rewards.get());
	}

	@Test
	public void removedAdsStayRemovedAcrossStartsButTheExitDialogShows() {
		ExampleActivity app = startApp();
		// The removal survives onExitApp and a new start. After the restart the frame has no
		// banner and no interstitial shows, yet back still opens the exit dialog.
		BelnerixAds.removeAllAds();
		BelnerixAds.getInterestitial("MainMenu", app);
		BelnerixAds.onExitApp();

		app = startApp();
		assertTrue(BelnerixAds.areAllAdsRemoved());
		assertEquals(0, app.bannerFrame.getChildCount());
		BelnerixAds.getInterestitial("MainMenu", app);
		app.onBackPressed();

		assertFalse(logs("AdMob").contains(ADMOB_INTERSTITIAL));
		assertFalse(logs("Chartboost").contains(CHARTBOOST_INTERSTITIAL));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void resumeAndPauseReachUnitySupersonicAndTheBanner() {
		startApp();
		ShadowLog.clear();
		// UnityAds logs only on resume, while Supersonic and the banner log both steps, pause
		// first and then resume.
		controller.pause().resume();

		assertEquals(Arrays.asList("activity ExampleActivity"), logs("UnityAds"));
		assertEquals(Arrays.asList("paused in ExampleActivity", "resumed in ExampleActivity"), logs("Supersonic"));
		assertEquals(Arrays.asList("banner ca-app-pub-1111/2222 paused", "banner ca-app-pub-1111/2222 resumed"),
				logs("AdMob"));
	}

	@Test
	public void onExitAppMakesTheNextStartReadTheFileAndIdsAgain() throws Exception {
		startApp();
		BelnerixAds.onExitApp();
		// Swapping "Smart" for "Banner" changes the banner size. The first start also requested
		// the file and got a 404, so two requests in all and the BANNER line prove the file was
		// fetched again after onExitApp.
		serverFile = bundledFile().replace("\"Smart\"", "\"Banner\"");
		startApp();

		assertEquals(2, requests.size());
		assertTrue(logs("AdMob").contains("banner ca-app-pub-1111/2222 BANNER loaded"));
	}

	@Test
	public void dismissAllTakesTheBannerAndItsCrossButtonDown() {
		ExampleActivity app = startApp();
		// The frame holds two children, the AdView and the cross button; dismissAll removes both.
		assertEquals(2, app.bannerFrame.getChildCount());
		BelnerixAds.dismissAll();
		assertEquals(0, app.bannerFrame.getChildCount());
	}
}
