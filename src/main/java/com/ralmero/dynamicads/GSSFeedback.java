/*
 * Builds the screen from the gssfeedback layout and attaches one click listener to the send
 * button. The listener reads the text field afresh on every press, so the user can correct empty
 * input and press again.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The feedback screen that "don't like" in the rate dialog opens: Send hands the text to an e-mail app, with the
 * app's package name in the subject, and closes the screen.
 */
public class GSSFeedback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gssfeedback);

		final EditText feedbackText = findViewById(R.id.feedbacktext);
		findViewById(R.id.sendfeedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the text is trimmed, input of only spaces or line breaks counts as
				// empty. For example, "  " raises the toast and starts nothing.
				String feedback = feedbackText.getText().toString().trim();
				if (feedback.isEmpty()) {
					Toast.makeText(GSSFeedback.this, "Please write your feedback first.", Toast.LENGTH_SHORT).show();
					return;
				}
				// A bare mailto: URI names no recipient, so the address is left for the user to
				// fill in the mail app.
				Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + getPackageName());
				mail.putExtra(Intent.EXTRA_TEXT, feedback);
				startActivity(mail);
				finish();
			}
		});
	}
}
