/*
 * Lays out a white dialog panel 90% of the screen wide, holding a title, a banner image stretched
 * to that width, body text, and a row of Cancel and Download buttons separated by 1-pixel grey
 * dividers. Every size comes from a scale of screen width over 720. Download opens the weather
 * widget's store listing, through the Google Play Store app when it is installed and in a browser
 * otherwise. Both buttons then call finish on the owning activity.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;
import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 天气插件下载提示对话框
 *
 */
final class DownloadWeatherDialog extends LinearLayout implements OnClickListener {

	private TextView titleView;

	private LinearLayout buttonRow;
	private Button cancelButton;
	private Button downloadButton;

	// 尺寸基于720像素宽度
	private int screenWidth;
	private float scale = 1;
	private int dialogWidth;

	private TextView contentView;
	private float textSize = 40f;

	final DialogActivity activity;

	public DownloadWeatherDialog(DialogActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// 初始化坐标与尺寸计算
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// For a 1080-pixel-wide screen: dialogWidth = 972, scale = 1.5 and textSize = 45 px.
		dialogWidth = (int) (screenWidth * 0.90f);
		scale = screenWidth / 720f;
		textSize = scale * 30;

		// dialog基本样式设置
		this.setOrientation(VERTICAL);
		this.setLayoutParams(new LayoutParams(dialogWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setBackgroundColor(Color.WHITE);

		// 标题行
		titleView = new TextView(context);
		titleView.setLayoutParams(new LayoutParams(dialogWidth,
				(int) (textSize * 3)));
		titleView.setBackgroundColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setText(R.string.download_weather_title);
		addView(titleView);

		// 图片
		View imageView = new View(context);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding with inJustDecodeBounds fills only outWidth and outHeight without allocating
		// pixels, which is all the height calculation below needs.
		options.inJustDecodeBounds = true;
		InputStream in = getResources().openRawResource(R.drawable.carnival_go_weather);
		BitmapFactory.decodeStream(in, null, options);
		try {
			// The stream is used only for the size probe; a failed close is ignored because the
			// dimensions have already been read.
			in.close();
		} catch (IOException e) {
		}
		// Scales the raw image height by dialogWidth / 720: a 400-pixel-tall image in a 972-pixel
		// dialog gets 400 / (720 / 972) = 540 px.
		int imageHeight = (int) (options.outHeight / (720f / dialogWidth));
		imageView.setLayoutParams(new LayoutParams(dialogWidth, imageHeight));
		// The drawable is set as a background, so it stretches to fill the computed width and
		// height.
		imageView.setBackgroundResource(R.drawable.carnival_go_weather);
		addView(imageView);

		// 正文
		contentView = new TextView(context);
		contentView.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.setBackgroundColor(Color.WHITE);
		contentView.setLineSpacing(1f, 1.2f);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * scale);
		contentView.setTextColor(Color.BLACK);
		contentView.setText(R.string.download_weather_content);
		addView(contentView);

		// 横向分隔条
		View v = new View(context);
		v.setBackgroundColor(0xff5b6368);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
		addView(v);

		// 按钮行
		buttonRow = new LinearLayout(context);
		buttonRow.setOrientation(HORIZONTAL);
		this.addView(buttonRow);

		// Cancel Button
		cancelButton = new Button(context);
		cancelButton.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (textSize * 3), 1));
		cancelButton.setBackgroundResource(R.drawable.dialog_selector);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 30);
		cancelButton.setTextColor(Color.BLACK);
		cancelButton
				.setText(R.string.download_weather_cancel);
		buttonRow.addView(cancelButton);
		cancelButton.setOnClickListener(this);

		// 竖向分隔条
		View v2 = new View(context);
		v2.setBackgroundColor(0xff5b6368);
		v2.setLayoutParams(new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		buttonRow.addView(v2);

		// Download Button
		downloadButton = new Button(context);
		downloadButton.setBackgroundResource(R.drawable.dialog_selector);
		downloadButton.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (textSize * 3), 1));
		downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 30);
		downloadButton.setTextColor(Color.BLACK);
		downloadButton.setText(R.string.download_weather_download);
		buttonRow.addView(downloadButton);
		downloadButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The Download button first picks store app or browser and then falls through to finish.
		if (v == downloadButton) {
			if (ThemeUtil.isAppInstalled(activity,
					"com.android.vending")) {
				ThemeUtil.openMarketUrl(
						activity,
						"market://details?id=com.gau.go.launcherex.gowidget.weatherwidget&referrer=utm_source%3DChristmaseve2015%26utm_medium%3DHyperlink%26utm_campaign%3DGOLockerTheme");
			} else {
				ThemeUtil.openBrowser(
						activity,
						"https://play.google.com/store/apps/details?id=com.gau.go.launcherex.gowidget.weatherwidget");
			}
		} else if (v != cancelButton) {
			// Clicks from any view other than the two buttons leave the dialog open.
			return;
		}
		// Reached by both Cancel and Download.
		activity.finish();
	}

}
