/*
 * Checks what a start does. The advertisement ID survives restarts, and the ad file comes from the
 * server or, on a 404 or non-JSON body, from the bundled asset. Any one connected network counts
 * as online. A missing bundled file or a file without IDs stops the start with
 * IllegalStateException. Offline, nothing is requested or shown, and disabled networks stay
 * silent. Setup loads the banner and places it with the cross button in the frame.
 */
package com.ralmero.dynamicads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3: start, choosing networks, and an activity's setup with its banner. */
public class StartAndSetupTest extends AdsTestBase {

	@Test
	public void advertisementIdIsMadeOnceAndKeptAcrossStarts() {
		startApp();
		// The ID read after the first start must be equal after onExitApp and a second start, so
		// it is kept rather than made anew.
		String first = BelnerixAds.UserAdvertismentID;
		assertNotNull(first);
		BelnerixAds.onExitApp();

		startApp();
		assertEquals(first, BelnerixAds.UserAdvertismentID);
	}

	@Test
	public void downloadsTheAdFileFromTheServer() throws Exception {
		// The bundled file gives SMART_BANNER, so a BANNER load proves the served copy was the one
		// used.
		serverFile = bundledFile().replace("\"Smart\"", "\"Banner\"");
		startApp();

		assertEquals("/ads/com.ralmero.dynamicads.txt", requests.get(0));
		assertTrue(logs("AdMob").contains("banner ca-app-pub-1111/2222 BANNER loaded"));
	}

	@Test
	public void aServerFileThatIsNotJsonGivesWayToTheBundledOne() {
		// An HTML body with status 200 is fetched once and rejected. The banner and cross button
		// still appear, so the bundled file was used without a second request.
		serverFile = "<html><body>Service unavailable</body></html>";
		ExampleActivity app = startApp();

		assertEquals(1, requests.size());
		assertEquals(2, app.bannerFrame.getChildCount());
	}

	@Test
	public void aWifiOnlyDeviceIsOnline() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Mobile has no NetworkInfo at all while wifi is connected; startApp must still come up
		// online with that null.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		ExampleActivity app = startApp();

		assertTrue(BelnerixAds.isInternetOn());
		assertEquals(2, app.bannerFrame.getChildCount());
	}

	@Test
	public void refusesToStartWithoutABundledAdFile() {
		// The bundled asset carries the package's name, com.ralmero.dynamicads.txt, so a context
		// reporting another package finds none and initBelnerixAds throws.
		ContextWrapper otherApp = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public String getPackageName() {
				return "com.example.noadfile";
			}
		};
		assertThrows(IllegalStateException.class,
				() -> BelnerixAds.initBelnerixAds(otherApp, "GSS", false, BelnerixAds.ScreenOrientation_Portrait, false, false));
	}

	@Test
	public void withNoConnectionEveryAdCallHalts() {
		// Offline, even the file download is skipped: no request is made, no banner appears and
		// Chartboost logs nothing for the Level place.
		goOffline();
		ExampleActivity app = startApp();
		BelnerixAds.getInterestitial("Level", app);
		idle();

		assertTrue(requests.isEmpty());
		assertEquals(0, app.bannerFrame.getChildCount());
		assertTrue(logs("Chartboost").isEmpty());
	}

	@Test
	public void aNetworkTurnedOffIsNotStarted() {
		// Compared with resetLibrary's defaults, the fourth and eighth flags are off. Chartboost
		// and UnityAds log nothing, and Supersonic logs only one line.
		BelnerixAds.enableAds(false, true, true, false, false, true, true, false, true);
		startApp();

		assertTrue(logs("Chartboost").isEmpty());
		assertTrue(logs("UnityAds").isEmpty());
		assertEquals(1, logs("Supersonic").size());
	}

	@Test
	public void setupUnscramblesTheIdsAndPutsTheBannerWithItsCrossButtonInTheFrame() {
		ExampleActivity app = startApp();

		// Each network must be started with the ID the library produced from the file during
		// setup.
		assertTrue(logs("AdMob").contains("banner ca-app-pub-1111/2222 SMART_BANNER loaded"));
		assertTrue(logs("Chartboost").contains("started cb-app-4444"));
		assertTrue(logs("UnityAds").contains("init unity-6666"));
		assertTrue(logs("Supersonic").contains(
				"rewarded video init ssonic-7777 for user " + BelnerixAds.UserAdvertismentID));
		assertEquals(2, app.bannerFrame.getChildCount());
		// Order matters: the AdView is child 0 and the activity's own cross button is child 1, and
		// the button must be visible.
		assertTrue(app.bannerFrame.getChildAt(0) instanceof AdView);
		assertSame(app.crossButton, app.bannerFrame.getChildAt(1));
		assertEquals(View.VISIBLE, app.crossButton.getVisibility());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("TEST MODE ENABLED"));
	}

	@Test
	public void theBackFillBannerShowsOnlyWhenTheFileEnablesIt() throws Exception {
		ExampleActivity.adPlace = "BackFill";
		assertEquals(2, startApp().bannerFrame.getChildCount());
		BelnerixAds.onExitApp();

		// Turning every "true" in the served file into "false" must switch off the BackFill banner
		// and leave the frame empty.
		serverFile = bundledFile().replace("\"true\"", "\"false\"");
		assertEquals(0, startApp().bannerFrame.getChildCount());
	}

	@Test
	public void anAdFileWithoutIdsIsRefused() {
		// This is valid JSON with one place but no IDs place, and startApp still fails with
		// IllegalStateException.
		serverFile = "{\"MainMenu\":{\"MainMenu\":{\"Banner\":\"admob\"}}}";
		assertThrows(IllegalStateException.class, this::startApp);
	}
}
