package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by the downloadGOWeater intent when no weather app is installed.
 */
public final class DialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DownloadWeatherDialog dialog = new DownloadWeatherDialog(this, this);
		// The dialog's own params keep its width at 90% of the screen.
		setContentView(dialog, dialog.getLayoutParams());
	}
}
