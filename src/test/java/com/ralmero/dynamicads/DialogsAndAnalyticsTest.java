/*
 * Drives the library's dialogs through ExampleActivity and checks the results by started intents,
 * dialog state and log lines. Back opens the exit dialog along with an exit ad, the rate dialog
 * either rates the app or opens feedback, the dialog's look follows BrandName, and analytics hits
 * carry their fields. Dialogs are found through Robolectric's latest-dialog shadows, so each step
 * must open the dialog it then reads.
 */
package com.ralmero.dynamicads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 5, 7, 8 and 10: the exit dialog, the rate dialog, the feedback screen and analytics. */
public class DialogsAndAnalyticsTest extends AdsTestBase {

	/**
	 * This is the intent data expected both from liking the app and from the exit dialog's
	 * positive button.
	 */
	private static final String STORE_PAGE = "market://details?id=com.ralmero.dynamicads";

	private static AlertDialog pressBack(ExampleActivity app) {
		app.onBackPressed();
		AlertDialog exitDialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails at once when back shows no dialog, so a later click can never act on an older
		// dialog still held as the latest one.
		assertTrue(exitDialog.isShowing());
		return exitDialog;
	}

	private static void click(Dialog dialog, int buttonOrViewId) {
		// AlertDialog buttons are looked up by the DialogInterface.BUTTON_* constants and the rate
		// dialog's by view id, so one int parameter serves both. idle() then runs whatever the
		// click posted.
		View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(buttonOrViewId)
				: dialog.findViewById(buttonOrViewId);
		button.performClick();
		idle();
	}

	@Test
	public void theExitDialogShowsWithTheExitAdAndEachButtonDoesItsPart() {
		ExampleActivity app = startApp();
		AlertDialog exitDialog = pressBack(app);
		assertTrue(logs("Chartboost").contains("interstitial shown at Default"));

		// The negative button only dismisses the dialog: it closes and the activity keeps running.
		click(exitDialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(exitDialog.isShowing());
		assertFalse(app.isFinishing());

		// The positive button starts the store page and finishes the activity.
		click(pressBack(app), DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE_PAGE, shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(app.isFinishing());
		BelnerixAds.onExitApp();

		// A fresh start replaces the finished activity. On it, the neutral button finishes the
		// activity without starting anything.
		app = startApp();
		click(pressBack(app), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(app.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(BelnerixAds.isInternetOn());
	}

	@Test
	public void likeItRatesTheAppOnceAndForAll() {
		ExampleActivity app = startApp();
		// ShowRateDialog returns true when it shows the dialog. After "like it" it returns false
		// even across a restart, because the rating is stored.
		assertTrue(BelnerixAds.ShowRateDialog(app));
		Dialog rateDialog = ShadowDialog.getLatestDialog();
		click(rateDialog, R.id.likeitb);

		assertFalse(rateDialog.isShowing());
		assertEquals(STORE_PAGE, shadowOf(app).getNextStartedActivity().getDataString());
		BelnerixAds.onExitApp();
		app = startApp();
		assertTrue(BelnerixAds.isAppRatedByUser());
		assertFalse(BelnerixAds.ShowRateDialog(app));
	}

	@Test
	public void notNowClosesTheRateDialogAndOfflineItIsNotShown() {
		ExampleActivity app = startApp();
		assertTrue(BelnerixAds.ShowRateDialog(app));
		// "Not now" closes the dialog, starts nothing and leaves the app unrated. Once offline,
		// the dialog is refused altogether.
		click(ShadowDialog.getLatestDialog(), R.id.notnowb);

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(BelnerixAds.isAppRatedByUser());
		goOffline();
		assertFalse(BelnerixAds.ShowRateDialog(app));
	}

	@Test
	public void theRateDialogTakesTheBrandsLook() {
		ExampleActivity app = startApp();
		// Each row gives a brand, followed by the drawable names expected for the dialog layout
		// and for the like, dislike and not-now buttons. A null means that view's background is a
		// ColorDrawable, which has no resource name; only the unknown brand "Other" gets one, on
		// the layout.
		String[][] looks = {
				{ "Ten", "belnerix", "likeit", "dontlikeit", "notnow" },
				{ "GSS", "gssbgdialog", "likeit", "dontlikeit", "notnow" },
				{ "Boo", "booboodialog", "likeitdboo", "dontlikedboo", "notnowdboo" },
				{ "MG", "mgbgdialog", "likeit_mg", "dontlike_mg", "notnowd_mg" },
				{ "Fun", "fcbgdialog", "likeit_fc", "dontlike_fc", "notnowd_fc" },
				{ "apptish", "apptishbgdialog", "likeit", "dontlikeit", "notnow" },
				{ "Other", null, "likeit", "dontlikeit", "notnow" } };
		int[] views = { R.id.dialogmainlayout, R.id.likeitb, R.id.dontlikeitb, R.id.notnowb };
		for (String[] look : looks) {
			// BrandName is set directly between dialogs because ExampleActivity.brand is only read
			// at start.
			BelnerixAds.BrandName = look[0];
			BelnerixAds.ShowRateDialog(app);
			idle();
			Dialog rateDialog = ShadowDialog.getLatestDialog();
			for (int i = 0; i < views.length; i++) {
				Drawable background = rateDialog.findViewById(views[i]).getBackground();
				// getCreatedFromResId gives the resource the drawable was inflated from; its entry
				// name, such as gssbgdialog, is compared with the row. The brand serves as the
				// assertion message, so a failure names the brand.
				String drawable = background instanceof ColorDrawable ? null
						: app.getResources().getResourceEntryName(shadowOf(background).getCreatedFromResId());
				assertEquals(look[0], look[i + 1], drawable);
			}
			// Each dialog is dismissed so that the next brand's dialog becomes the latest and no
			// two stay open.
			rateDialog.dismiss();
		}
	}

	@Test
	public void dontLikeItOpensTheFeedbackScreenThatMailsTheText() {
		ExampleActivity app = startApp();
		BelnerixAds.ShowRateDialog(app);
		click(ShadowDialog.getLatestDialog(), R.id.dontlikeitb);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(GSSFeedback.class.getName(), opened.getComponent().getClassName());

		// The feedback screen is built from the captured intent because Robolectric only records
		// an activity start and does not launch the activity.
		GSSFeedback feedback = Robolectric.buildActivity(GSSFeedback.class, opened).setup().get();
		View send = feedback.findViewById(R.id.sendfeedback);
		// The first press, with the field still empty, must start nothing and show the toast.
		send.performClick();
		assertNull(shadowOf(feedback).getNextStartedActivity());
		assertEquals("Please write your feedback first.", ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.feedbacktext)).setText("Too many ads");
		send.performClick();
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("Too many ads", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Feedback: com.ralmero.dynamicads", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void analyticsSendsEachHitWithItsFields() {
		// A screen logged before start sends nothing, yet the name Menu is kept: it becomes the
		// first hit once the app starts and the &cd of every later hit.
		BelnerixAds.logScreen("Menu");
		assertTrue(logs("Analytics").isEmpty());
		startApp();
		BelnerixAds.logEvent("Game", "Start", "Level1");
		// loginApp adds its value 99 as &ev, which logEvent's hit lacks.
		BelnerixAds.loginApp("Shop", "Buy", "Coins", 99);

		assertEquals(Arrays.asList("send UA-9999-1 {&t=screenview, &cd=Menu}",
				"UA-9999-1 advertising id collection true",
				"send UA-9999-1 {&t=event, &ec=Game, &ea=Start, &el=Level1, &cd=Menu}",
				"send UA-9999-1 {&t=event, &ec=Shop, &ea=Buy, &el=Coins, &ev=99, &cd=Menu}"), logs("Analytics"));
		assertEquals(Arrays.asList("automated usage reporting on for rmk-123456"), logs("AdWords"));
	}

	@Test
	public void anAdmobInterstitialClickIsLoggedWithRevenueOnlyForABuyer() {
		startApp();
		ShadowLog.clear();
		// The listener is taken from the library's interstitial and called directly, as AdMob
		// would call it on a click that leaves the app.
		BelnerixAds.Admobinterstitial.getAdListener().onAdLeftApplication();
		assertEquals(Arrays.asList("send UA-9999-1 {&t=event, &ec=Ads, &ea=Clicks, &el=AdmobInterstitial.}"),
				logs("Analytics"));

		ShadowLog.clear();
		BelnerixAds.removeAllAds();
		// After removeAllAds, the same click also sends a Revenue hit with value 50. The expected
		// list holds both hits from this call alone, because the log was cleared just before.
		BelnerixAds.Admobinterstitial.getAdListener().onAdLeftApplication();
		assertEquals(Arrays.asList("send UA-9999-1 {&t=event, &ec=Ads, &ea=Clicks, &el=AdmobInterstitial.}",
				"send UA-9999-1 {&t=event, &ec=Revenue, &ea=AdmobInterstitial, &el=AdmobInterstitial, &ev=50}"),
				logs("Analytics"));
	}
}
