/*
 * Wires the library into an activity: it initializes with the brand and portrait orientation,
 * hands the banner frame, ad place and cross button to onCreate, routes back to the exit ad, and
 * forwards resume and pause. brand and adPlace are static so a test can set them before the
 * activity is built.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** An app's activity, written as the README's example writes it. */
public class ExampleActivity extends Activity {

	static String brand = "GSS";
	static String adPlace = "MainMenu";

	FrameLayout bannerFrame;
	ImageView crossButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BelnerixAds.initBelnerixAds(getApplicationContext(), brand, true, BelnerixAds.ScreenOrientation_Portrait, true, true);

		bannerFrame = new FrameLayout(this);
		crossButton = new ImageView(this);
		setContentView(bannerFrame);
		BelnerixAds.onCreate(this, bannerFrame, adPlace, crossButton);
	}

	@Override
	public void onBackPressed() {
		BelnerixAds.getExitAd(adPlace, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BelnerixAds.onResume(this);
	}

	@Override
	protected void onPause() {
		// The library pauses before super.onPause, the reverse of onResume, where super runs
		// first.
		BelnerixAds.onPause(this);
		super.onPause();
	}
}
