/*
 * Builds and runs a tile-style lock screen. Its rows of draggable tiles are sized from a 720 by
 * 1280 reference grid, and two hidden side columns sit on either side of them. applyConfig must
 * run first: it creates every view, registers the switch receivers through buildRightPanel,
 * restores the saved colour mode and palette index from MyProvider, and applies them. The
 * lifecycle methods and selectTheme all assume those views exist. onTouch sends each touch to
 * handleDrag with the view to move, its allowed drag range and a target name. A release past a
 * fifth of the screen width launches that target, and up or cancel slides the view and its edge
 * shadows back. onPause writes the mode and palette index back to the provider for the next
 * applyConfig.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;
import com.evrotia.goscreenlock.theme.christmaseve2015.util.MyProvider;
import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeImageLoader;
import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

import java.util.ArrayList;

/**
 * Serves as the touch listener for every tile, the date area and the content background. As a
 * LifecycleView it passes lifecycle and data callbacks on to the widgets that have their own
 * handlers.
 */
public final class CarnivalLockLayout extends RelativeLayout implements
		View.OnTouchListener, LifecycleView {

	/**
	 * Raw x of the last ACTION_DOWN; move offsets are measured from it.
	 */
	private int downX;
	/**
	 * Raw x of the event being handled, stored by onTouch before handleDrag reads it.
	 */
	private int touchRawX;
	/**
	 * Drag distance clamped to the current tile's range. After a move it keeps the last clamped
	 * value, which the release test and the slide-back animations both use.
	 */
	private int dragOffset;
	/**
	 * Comes from the isquake config flag; when set, each crossing of the launch threshold shakes
	 * once.
	 */
	boolean quakeEnabled;

	RelativeLayout contentPanel;
	int screenWidth;

	RelativeLayout leftPanel;
	RelativeLayout.LayoutParams leftPanelParams;

	private RelativeLayout innerPanel;

	ImageView weatherShadowLeft;
	RelativeLayout.LayoutParams weatherShadowLeftParams;
	ImageView weatherShadowRight;
	RelativeLayout.LayoutParams weatherShadowRightParams;
	ImageView galleryShadowRight;
	RelativeLayout.LayoutParams galleryShadowParams;
	ImageView musicShadowLeft;
	RelativeLayout.LayoutParams musicShadowLeftParams;
	ImageView musicShadowRight;
	RelativeLayout.LayoutParams musicShadowRightParams;
	ImageView alarmShadowRight;
	RelativeLayout.LayoutParams alarmShadowParams;
	ImageView homeShadowLeft;
	RelativeLayout.LayoutParams homeShadowLeftParams;
	ImageView homeShadowRight;
	RelativeLayout.LayoutParams homeShadowRightParams;
	ImageView phoneShadowLeft;
	RelativeLayout.LayoutParams phoneShadowLeftParams;
	ImageView phoneShadowRight;
	RelativeLayout.LayoutParams phoneShadowRightParams;

	private ImageView leftShadow;
	private FrameLayout.LayoutParams leftShadowParams;
	private LinearLayout switchList;
	private FrameLayout.LayoutParams switchListParams;

	/**
	 * Indices 0 and 1 are the left and right shadows for the white scheme, 2 and 3 for the black
	 * scheme; setDayMode and applyConfig pick a pair by dayMode.
	 */
	private int[] shadowImages = new int[] { R.drawable.carnival_white_shadow_left,
			R.drawable.carnival_white_shadow_right, R.drawable.carnival_black_shadow_left,
			R.drawable.carnival_black_shadow_right };

	private FlipAnimation galleryFlipAnimation = new FlipAnimation();
	private FlipAnimation photoFlipAnimation = new FlipAnimation();

	private ImageView rightShadow;
	private FrameLayout.LayoutParams rightShadowParams;
	private LinearLayout rightSwitchList;
	private FrameLayout.LayoutParams rightSwitchListParams;
	ArrayList<ImageView> switchIcons = new ArrayList<ImageView>();
	/**
	 * Order matches the switch slots built top to bottom in buildRightPanel, and a slot's index is
	 * what SwitchClickListener receives.
	 */
	private int[] switchIconRes = new int[] { R.drawable.carnival_swicth_wifi,
			R.drawable.carnival_swicth_gprs, R.drawable.carnival_swicth_bluetooth,
			R.drawable.carnival_swicth_gps, R.drawable.carnival_swicth_sound_on };
	/**
	 * Index 5 holds the lamp state, flipped on a released lamp drag that also broadcasts switch
	 * state 6.
	 */
	boolean[] switchStates = new boolean[6];
	Intent mainIntent = new Intent("android.intent.action.MAIN");

	LinearLayout weatherRow;
	RelativeLayout.LayoutParams weatherRowParams;

	LinearLayout musicRow;
	RelativeLayout.LayoutParams musicRowParams;

	LinearLayout homeRow;
	RelativeLayout.LayoutParams homeRowParams;

	LinearLayout phoneRow;
	RelativeLayout.LayoutParams phoneRowParams;

	private BroadcastReceiver switchReceiver;
	private BroadcastReceiver failedChangeReceiver;
	private BroadcastReceiver failedClickableReceiver;

	private RelativeLayout.LayoutParams contentParams;
	private RelativeLayout.LayoutParams dateParams;

	private RelativeLayout.LayoutParams weatherItemParams;
	private RelativeLayout.LayoutParams cameraItemParams;
	private RelativeLayout.LayoutParams lampItemParams;
	private RelativeLayout.LayoutParams musicItemParams;
	RelativeLayout.LayoutParams alarmItemParams;

	private RelativeLayout.LayoutParams phoneItemParams;
	private RelativeLayout.LayoutParams homeItemParams;
	private RelativeLayout.LayoutParams photoParams;
	private RelativeLayout.LayoutParams smsItemParams;

	private WeatherPanelView weatherWidget;
	private IconBadgeView cameraWidget;
	private IconBadgeView musicWidget;
	IconBadgeView lampWidget;
	AlarmView alarmWidget;
	private ClockView dateWidget;
	private View dateSpacer;
	private IconBadgeView phoneWidget;
	private ImageView photoView;
	private IconBadgeView homeWidget;
	private IconBadgeView messagesWidget;

	private int screenHeight;
	int margin;

	/**
	 * 0 for the white scheme, 1 for the black one; stored in MyProvider column 0 and read back
	 * from it.
	 */
	private int mode;
	/**
	 * Row of ThemePalette.parsedColors, and also the index into themeCells, which holds one cell
	 * per palette row.
	 */
	private int themeIndex;
	ArrayList<ColorStripView> themeCells = new ArrayList<ColorStripView>();
	private FrameToggleView switchBar;
	boolean dayMode;
	/**
	 * Count of consecutive moves beyond the launch threshold. The shake fires only when it is 0,
	 * and any move back under the threshold resets it.
	 */
	private int pullCount;
	/**
	 * Set when a release snaps the side panel to either end. While set, every touch drags
	 * leftPanel.
	 */
	private boolean panelOpen;
	/**
	 * Resting leftMargin of leftPanel that move offsets are added to: -screenWidth/5 when closed,
	 * 0 with the left column shown, -2*screenWidth/5 with the right column shown.
	 */
	private int panelBaseMargin;

	/**
	 * Loaded once in the constructor. A saved file in the app's files directory is preferred, with
	 * a bundled drawable used when that load returns null.
	 */
	private Bitmap galleryBitmap1;
	private Bitmap galleryBitmap2;
	RelativeLayout galleryHolder;
	RelativeLayout.LayoutParams galleryParams;
	private RelativeLayout.LayoutParams galleryImageParams;
	RelativeLayout.LayoutParams innerPanelParams;

	private ImageView galleryView;

	/**
	 * Image pick request on external media, started when the gallery tile or the bottom photo is
	 * released past the threshold.
	 */
	private Intent pickIntent;
	/**
	 * Started as it stands when the alarm tile is released past the threshold.
	 */
	protected Intent alarmIntent;

	/**
	 * Only reads the screen size and prepares state; no views exist until applyConfig builds them.
	 */
	public CarnivalLockLayout(Context context) {
		super(context);
		screenWidth = RootView.screenWidth;
		screenHeight = RootView.screenHeight;
		// Sizes scale the 720 by 1280 design by multiplying before dividing, so integer rounding
		// happens once; on a 1080 wide screen margin is 1080*14/720 = 21.
		margin = screenWidth * 14 / 720;
		mode = 0;
		themeIndex = 0;
		dayMode = true;
		pullCount = 0;
		panelOpen = false;
		// Equals leftPanel's initial leftMargin, so the first panel drag starts from the closed
		// position.
		panelBaseMargin = -screenWidth / 5;
		galleryBitmap1 = ThemeImageLoader.getInstance().loadFile(
				getContext().getFilesDir() + "/gallery1.jpg");
		if (galleryBitmap1 == null) {
			galleryBitmap1 = ThemeImageLoader.getInstance().loadResource(
					getResources(), R.drawable.carnival_gallery_1);
		}
		galleryBitmap2 = ThemeImageLoader.getInstance().loadFile(
				getContext().getFilesDir() + "/gallery2.jpg");
		if (galleryBitmap2 == null) {
			galleryBitmap2 = ThemeImageLoader.getInstance().loadResource(getResources(),
					R.drawable.carnival_gallery_2);
		}
		// Runs on a background thread with a reference to this layout.
		LaunchIntentFinder launchFinder = new LaunchIntentFinder(this);
		new Thread(launchFinder).start();
		pickIntent = new Intent("android.intent.action.PICK",
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pickIntent.addCategory("android.intent.category.DEFAULT");
		pickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	private View createSpacer() {
		View view = new View(getContext());
		view.setLayoutParams(new RelativeLayout.LayoutParams(this.margin, this.margin));
		return view;
	}

	@Override
	public final void onResume() {
		// Replays the staggered colour flip with the current palette on every resume, which needs
		// the widgets built in applyConfig.
		selectTheme(themeIndex);
		// The loop only reaches direct children of this layout. The nested widgets are called by
		// name below, and dateWidget only exists when the date was enabled.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LifecycleView) {
				((LifecycleView) child).onResume();
			}
		}
		weatherWidget.onResume();
		alarmWidget.onResume();
		if (dateWidget != null) {
			dateWidget.onResume();
		}
	}

	@Override
	public final void applyConfig(Bundle bundle) {
		quakeEnabled = bundle.getBoolean("isquake");
		// leftPanel is 7/5 of the screen wide and shifted left by a fifth. The left column spans 0
		// to w/5, the content w/5 to 6w/5 and the right column 6w/5 to 7w/5, so at rest only the
		// content shows. On 720 wide it is 1008 px with leftMargin -144.
		leftPanel = new RelativeLayout(getContext());
		leftPanelParams = new RelativeLayout.LayoutParams(screenWidth * 7 / 5, screenHeight);
		leftPanelParams.leftMargin = -screenWidth / 5;
		leftPanelParams.rightMargin = -screenWidth / 5;
		addView(leftPanel, leftPanelParams);

		contentPanel = new RelativeLayout(getContext());
		contentParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		contentParams.leftMargin = screenWidth / 5;
		leftPanel.addView(contentPanel, contentParams);
		// Touches on the bare content area also reach onTouch; they match no tile branch and only
		// drag when the panel is open.
		contentPanel.setOnTouchListener(this);

		// The side columns are built before the tiles. buildRightPanel also registers the
		// receivers and schedules InitRunnable.
		buildLeftPanel(leftPanel);
		buildRightPanel(leftPanel);

		// Each row box is screen wide with its row inset by margin. The row's two shadows rest
		// just off the edges at -w/10 and w and slide in during a drag.
		RelativeLayout weatherBox = new RelativeLayout(getContext());
		contentPanel.addView(weatherBox,
				new RelativeLayout.LayoutParams(screenWidth, margin + (screenHeight * 196 / 1280)));
		weatherRow = new LinearLayout(getContext());
		weatherRow.setOrientation(LinearLayout.HORIZONTAL);
		weatherRowParams = new RelativeLayout.LayoutParams(screenWidth, margin
				+ (screenHeight * 196 / 1280));
		weatherRowParams.leftMargin = margin;
		weatherRowParams.topMargin = margin;
		weatherBox.addView(weatherRow, weatherRowParams);
		weatherShadowLeft = new ImageView(getContext());
		weatherShadowLeft.setScaleType(ImageView.ScaleType.FIT_XY);
		// dayMode is still the constructor's true here, so every shadow starts with the white
		// images until setDayMode applies the saved mode at the end.
		weatherShadowLeft.setImageResource(shadowImages[dayMode ? 0 : 2]);
		weatherShadowLeftParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (screenHeight * 196 / 1280));
		weatherShadowLeftParams.leftMargin = -screenWidth / 10;
		weatherBox.addView(weatherShadowLeft, weatherShadowLeftParams);
		weatherShadowRight = new ImageView(getContext());
		weatherShadowRight.setScaleType(ImageView.ScaleType.FIT_XY);
		weatherShadowRight.setImageResource(shadowImages[dayMode ? 1 : 3]);
		weatherShadowRightParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (screenHeight * 196 / 1280));
		weatherShadowRightParams.leftMargin = screenWidth;
		weatherBox.addView(weatherShadowRight, weatherShadowRightParams);

		// Weather and camera share weatherRow, so dragging either moves both. onTouch limits each
		// to revealing only the other's width.
		weatherWidget = new WeatherPanelView(getContext());
		weatherWidget.setOnTouchListener(this);
		weatherItemParams = new RelativeLayout.LayoutParams(screenWidth * 482 / 720,
				screenHeight * 196 / 1280);
		weatherRow.addView(weatherWidget, weatherItemParams);
		weatherRow.addView(createSpacer());

		// The camera fills the rest of the row: 482 + 14 + 196 = 692 of the 720 reference width,
		// after the row's own left inset.
		cameraWidget = new IconBadgeView(getContext(), R.drawable.carnival_unlock_camera, 82, 63,
				"Camera", screenWidth * 35 / 720);
		cameraWidget.setOnTouchListener(this);
		cameraItemParams = new RelativeLayout.LayoutParams(screenWidth * 196 / 720,
				screenHeight * 196 / 1280);
		weatherRow.addView(cameraWidget, cameraItemParams);

		// The middle band starts at 223/1280 of the height and holds the gallery image on the left
		// and innerPanel on the right.
		RelativeLayout middleBox = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth,
				margin + (339 * screenHeight / 1280));
		layoutParams.topMargin = 223 * screenHeight / 1280;
		contentPanel.addView(middleBox, layoutParams);
		galleryHolder = new RelativeLayout(getContext());
		galleryParams = new RelativeLayout.LayoutParams(screenWidth, margin
				+ (339 * screenHeight / 1280));
		galleryParams.leftMargin = margin;
		middleBox.addView(galleryHolder, galleryParams);
		galleryShadowRight = new ImageView(getContext());
		galleryShadowRight.setScaleType(ImageView.ScaleType.FIT_XY);
		galleryShadowRight.setImageResource(shadowImages[dayMode ? 1 : 3]);
		galleryShadowParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (339 * screenHeight / 1280));
		galleryShadowParams.leftMargin = screenWidth;
		middleBox.addView(galleryShadowRight, galleryShadowParams);
		galleryView = new ImageView(getContext());
		galleryView.setOnTouchListener(this);
		galleryView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		galleryView.setImageBitmap(galleryBitmap1);
		galleryImageParams = new RelativeLayout.LayoutParams(339 * screenWidth / 720,
				339 * screenHeight / 1280);
		galleryHolder.addView(galleryView, galleryImageParams);
		innerPanel = new RelativeLayout(getContext());
		innerPanelParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// innerPanel starts after the gallery image plus a margin, 339 + 14 = 353 on 720 wide. The
		// music and alarm shadow positions are measured inside it, which is why handleDrag
		// subtracts this margin for them.
		innerPanelParams.leftMargin = galleryImageParams.width + margin;
		galleryHolder.addView(innerPanel, innerPanelParams);
		RelativeLayout musicBox = new RelativeLayout(getContext());
		innerPanel.addView(musicBox, new RelativeLayout.LayoutParams(screenWidth
				- innerPanelParams.leftMargin, margin + (162 * screenHeight / 1280)));
		musicRow = new LinearLayout(getContext());
		musicRow.setOrientation(LinearLayout.HORIZONTAL);
		musicRowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		musicBox.addView(musicRow, musicRowParams);
		musicShadowLeft = new ImageView(getContext());
		musicShadowLeft.setScaleType(ImageView.ScaleType.FIT_XY);
		musicShadowLeft.setImageResource(shadowImages[dayMode ? 0 : 2]);
		musicShadowLeftParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (162 * screenHeight / 1280));
		musicShadowLeftParams.leftMargin = -screenWidth / 10;
		musicBox.addView(musicShadowLeft, musicShadowLeftParams);
		musicShadowRight = new ImageView(getContext());
		musicShadowRight.setScaleType(ImageView.ScaleType.FIT_XY);
		musicShadowRight.setImageResource(shadowImages[dayMode ? 1 : 3]);
		musicShadowRightParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (162 * screenHeight / 1280));
		// musicRowParams.leftMargin is still 0 here, so the shadow starts at screen width.
		// handleDrag later uses screenWidth minus innerPanel's margin as its resting place, the
		// right edge of the music box.
		musicShadowRightParams.leftMargin = screenWidth - musicRowParams.leftMargin;
		musicBox.addView(musicShadowRight, musicShadowRightParams);
		musicWidget = new IconBadgeView(getContext(), R.drawable.carnival_unlock_music, 91, 78,
				"Music", screenWidth * 35 / 720);
		musicWidget.setOnTouchListener(this);
		musicItemParams = new RelativeLayout.LayoutParams(screenWidth * 162 / 720,
				screenHeight * 162 / 1280);
		musicRow.addView(musicWidget, musicItemParams);
		musicRow.addView(createSpacer());
		lampWidget = new IconBadgeView(getContext(), R.drawable.carnival_lamp_off, 86, 94, "Lamp",
				screenWidth * 35 / 720);
		lampWidget.setOnTouchListener(this);
		lampItemParams = new RelativeLayout.LayoutParams(screenWidth * 162 / 720,
				screenHeight * 162 / 1280);
		musicRow.addView(lampWidget, lampItemParams);
		RelativeLayout alarmBox = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				screenWidth * 339 / 720 + margin, screenHeight * 162 / 1280);
		// The alarm box sits under the music row; its top is the music tile height plus one
		// margin.
		layoutParams2.topMargin = musicItemParams.height + margin;
		innerPanel.addView(alarmBox, layoutParams2);
		alarmWidget = new AlarmView(getContext());
		alarmWidget.setOnTouchListener(this);
		alarmItemParams = new RelativeLayout.LayoutParams(screenWidth * 339 / 720,
				screenHeight * 162 / 1280);
		alarmBox.addView(alarmWidget, alarmItemParams);
		alarmShadowRight = new ImageView(getContext());
		alarmShadowRight.setScaleType(ImageView.ScaleType.FIT_XY);
		alarmShadowRight.setImageResource(shadowImages[dayMode ? 1 : 3]);
		alarmShadowParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (162 * screenHeight / 1280));
		alarmShadowParams.leftMargin = screenWidth - innerPanelParams.leftMargin;
		alarmBox.addView(alarmShadowRight, alarmShadowParams);

		// Date band at 576/1280 of the height. The ClockView or a blank view fills it, and either
		// one is the handle for dragging the side panel.
		dateParams = new RelativeLayout.LayoutParams(screenWidth, 141 * screenHeight / 1280);
		dateParams.leftMargin = margin;
		dateParams.topMargin = 576 * screenHeight / 1280;

		if (bundle.getBoolean("isdisplaydate")) {
			dateWidget = new ClockView(getContext());
			dateWidget.setOnTouchListener(this);
			contentPanel.addView(dateWidget, dateParams);
		} else {
			dateSpacer = new View(getContext());
			dateSpacer.setOnTouchListener(this);
			contentPanel.addView(dateSpacer, dateParams);
		}

		// Bottom band at 717/1280: the home tile on the left and the photo on the right, both in
		// homeRow.
		RelativeLayout bottomBox = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth,
				margin + (screenHeight * 250 / 1280));
		layoutParams3.topMargin = 717 * screenHeight / 1280;
		contentPanel.addView(bottomBox, layoutParams3);
		homeRow = new LinearLayout(getContext());
		homeRow.setOrientation(LinearLayout.HORIZONTAL);
		homeRowParams = new RelativeLayout.LayoutParams(screenWidth, margin
				+ (screenHeight * 250 / 1280));
		homeRowParams.leftMargin = margin;
		bottomBox.addView(homeRow, homeRowParams);
		homeShadowLeft = new ImageView(getContext());
		homeShadowLeft.setScaleType(ImageView.ScaleType.FIT_XY);
		homeShadowLeft.setImageResource(shadowImages[dayMode ? 0 : 2]);
		homeShadowLeftParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (screenHeight * 250 / 1280));
		homeShadowLeftParams.leftMargin = -screenWidth / 10;
		bottomBox.addView(homeShadowLeft, homeShadowLeftParams);
		homeShadowRight = new ImageView(getContext());
		homeShadowRight.setScaleType(ImageView.ScaleType.FIT_XY);
		homeShadowRight.setImageResource(shadowImages[dayMode ? 1 : 3]);
		homeShadowRightParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (screenHeight * 250 / 1280));
		homeShadowRightParams.leftMargin = screenWidth;
		bottomBox.addView(homeShadowRight, homeShadowRightParams);
		homeWidget = new IconBadgeView(getContext(), R.drawable.carnival_unlock_home, 109, 96,
				"Home", screenWidth * 40 / 720);
		homeWidget.setOnTouchListener(this);
		homeItemParams = new RelativeLayout.LayoutParams(screenWidth * 250 / 720, screenHeight
				* 250 / 1280);
		homeRow.addView(homeWidget, homeItemParams);
		homeRow.addView(createSpacer());
		photoView = new ImageView(getContext());
		photoView.setOnTouchListener(this);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photoView.setImageBitmap(galleryBitmap2);
		photoParams = new RelativeLayout.LayoutParams(screenWidth * 425 / 720, screenHeight * 250
				/ 1280);
		homeRow.addView(photoView, photoParams);
		// The last band at 982/1280 splits into phone and messages tiles, each 339/720 of the
		// width.
		RelativeLayout messageBox = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth,
				margin + (screenHeight * 285 / 1280));
		layoutParams4.topMargin = 982 * screenHeight / 1280;
		contentPanel.addView(messageBox, layoutParams4);
		phoneRow = new LinearLayout(getContext());
		phoneRow.setOrientation(LinearLayout.HORIZONTAL);
		phoneRowParams = new RelativeLayout.LayoutParams(screenWidth, margin
				+ (screenHeight * 285 / 1280));
		phoneRowParams.leftMargin = margin;
		messageBox.addView(phoneRow, phoneRowParams);
		phoneShadowLeft = new ImageView(getContext());
		phoneShadowLeft.setScaleType(ImageView.ScaleType.FIT_XY);
		phoneShadowLeft.setImageResource(shadowImages[dayMode ? 0 : 2]);
		phoneShadowLeftParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (screenHeight * 285 / 1280));
		phoneShadowLeftParams.leftMargin = -screenWidth / 10;
		messageBox.addView(phoneShadowLeft, phoneShadowLeftParams);
		phoneShadowRight = new ImageView(getContext());
		phoneShadowRight.setScaleType(ImageView.ScaleType.FIT_XY);
		phoneShadowRight.setImageResource(shadowImages[dayMode ? 1 : 3]);
		phoneShadowRightParams = new RelativeLayout.LayoutParams(screenWidth / 10, margin
				+ (screenHeight * 285 / 1280));
		phoneShadowRightParams.leftMargin = screenWidth;
		messageBox.addView(phoneShadowRight, phoneShadowRightParams);
		phoneWidget = new IconBadgeView(getContext(), R.drawable.carnival_unlock_phone, 100, 100,
				"Phone", screenWidth * 40 / 720);
		phoneWidget.setOnTouchListener(this);
		phoneItemParams = new RelativeLayout.LayoutParams(screenWidth * 339 / 720, screenHeight
				* 285 / 1280);
		phoneRow.addView(phoneWidget, phoneItemParams);
		phoneRow.addView(createSpacer());
		messagesWidget = new IconBadgeView(getContext(), R.drawable.carnival_unlock_sms, 98, 86,
				"Messages", screenWidth * 40 / 720);
		messagesWidget.setOnTouchListener(this);
		smsItemParams = new RelativeLayout.LayoutParams(screenWidth * 339 / 720, screenHeight * 285
				/ 1280);
		phoneRow.addView(messagesWidget, smsItemParams);
		// Missed call and SMS counts from the config seed the badges; onPreview updates them
		// later.
		phoneWidget.setBadgeCount(bundle.getInt("call"));
		messagesWidget.setBadgeCount(bundle.getInt("sms"));
		// Same split as onResume: direct children through the loop, nested widgets by name.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LifecycleView) {
				((LifecycleView) child).applyConfig(bundle);
			}
		}
		weatherWidget.applyConfig(bundle);
		alarmWidget.applyConfig(bundle);
		if (dateWidget != null) {
			dateWidget.applyConfig(bundle);
		}
		// Restore the saved colour mode and palette index
		Cursor query = getContext().getContentResolver().query(MyProvider.CONTENT_URI, null, null, null, null);
		// On a null cursor, an empty result or a parse failure, mode and themeIndex keep their
		// constructor values of 0, meaning the white scheme and the first palette.
		if (query != null) {
			try {
				if (query.moveToFirst()) {
					mode = Integer.parseInt(query.getString(query
							.getColumnIndex(MyProvider.COLUMNS[0])));
					themeIndex = Integer.parseInt(query.getString(query
							.getColumnIndex(MyProvider.COLUMNS[1])));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				query.close();
			}
		}
		// Must come after buildLeftPanel, since setDayMode recolours switchBar and the theme cell
		// at themeIndex.
		setDayMode(mode == 0);
		// Palette columns 0 to 2 tint the tiles in a repeating pattern and column 3 colours the
		// date text; selectTheme uses the same mapping.
		int[] colorArr = ThemePalette.parsedColors[themeIndex];
		weatherWidget.setPanelColor(colorArr[0]);
		cameraWidget.setColor(colorArr[1]);
		musicWidget.setColor(colorArr[2]);
		lampWidget.setColor(colorArr[0]);
		alarmWidget.setColor(colorArr[1]);
		if (dateWidget != null) {
			dateWidget.setTextColor(colorArr[3]);
		}
		homeWidget.setColor(colorArr[2]);
		phoneWidget.setColor(colorArr[1]);
		messagesWidget.setColor(colorArr[0]);
	}

	// Mode 0 is the white scheme, mode 1 the black one
	void setDayMode(boolean dayMode) {
		// Also records mode, which onPause stores.
		this.dayMode = dayMode;
		// Swaps every row's shadow pair together with the content background, so the shadows match
		// the background colour. It touches views from both buildLeftPanel and applyConfig, so it
		// can only run after both.
		if (dayMode) {
			mode = 0;
			contentPanel.setBackgroundColor(Color.WHITE);
			weatherShadowLeft.setImageResource(shadowImages[0]);
			weatherShadowRight.setImageResource(shadowImages[1]);
			galleryShadowRight.setImageResource(shadowImages[1]);
			musicShadowLeft.setImageResource(shadowImages[0]);
			musicShadowRight.setImageResource(shadowImages[1]);
			alarmShadowRight.setImageResource(shadowImages[1]);
			homeShadowLeft.setImageResource(shadowImages[0]);
			homeShadowRight.setImageResource(shadowImages[1]);
			phoneShadowLeft.setImageResource(shadowImages[0]);
			phoneShadowRight.setImageResource(shadowImages[1]);
			switchBar.setNormalColors();
		} else {
			mode = 1;
			contentPanel.setBackgroundColor(Color.BLACK);
			weatherShadowLeft.setImageResource(shadowImages[2]);
			weatherShadowRight.setImageResource(shadowImages[3]);
			galleryShadowRight.setImageResource(shadowImages[3]);
			musicShadowLeft.setImageResource(shadowImages[2]);
			musicShadowRight.setImageResource(shadowImages[3]);
			alarmShadowRight.setImageResource(shadowImages[3]);
			homeShadowLeft.setImageResource(shadowImages[2]);
			homeShadowRight.setImageResource(shadowImages[3]);
			phoneShadowLeft.setImageResource(shadowImages[2]);
			phoneShadowRight.setImageResource(shadowImages[3]);
			switchBar.setInvertedColors();
		}
		// Only the selected palette's cell gets the new background; the other cells keep theirs.
		themeCells.get(themeIndex).setLightBackground(dayMode);
	}

	private void buildLeftPanel(RelativeLayout parent) {
		FrameLayout frame = new FrameLayout(getContext());
		frame.setBackgroundColor(-9539986);
		// The left column is a fifth of the screen wide at the left of leftPanel; its shadow fills
		// the column's right half, next to the content.
		parent.addView(frame, new RelativeLayout.LayoutParams(screenWidth / 5, screenHeight));
		leftShadow = new ImageView(getContext());
		leftShadow.setScaleType(ImageView.ScaleType.FIT_XY);
		leftShadow.setImageResource(R.drawable.carnival_shadow_l);
		leftShadowParams = new FrameLayout.LayoutParams(screenWidth / 10, screenHeight,
				Gravity.LEFT);
		leftShadowParams.leftMargin = screenWidth / 10;
		frame.addView(leftShadow, leftShadowParams);
		switchList = new LinearLayout(getContext());
		switchList.setOrientation(LinearLayout.VERTICAL);
		switchListParams = new FrameLayout.LayoutParams(screenWidth / 5, screenHeight);
		frame.addView(switchList, switchListParams);
		// The first slot holds switchBar with ToggleClickListener. The palette slots follow, and
		// all slots share the column height by equal weight.
		FrameLayout slot = new FrameLayout(getContext());
		slot.setOnClickListener(new ToggleClickListener(this));
		LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		switchList.addView(slot, slotParams);
		switchBar = new FrameToggleView(getContext());
		FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(screenWidth / 10,
				screenWidth / 10, Gravity.CENTER);
		slot.addView(switchBar, barParams);
		// One clickable slot per palette row, in palette order, so slot i matches both
		// parsedColors[i] and themeCells.get(i).
		for (int i = 0; i < ThemePalette.parsedColors.length; i++) {
			FrameLayout slot2 = new FrameLayout(getContext());
			LinearLayout.LayoutParams slotParams2 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			switchList.addView(slot2, slotParams2);
			ColorStripView cell = new ColorStripView(getContext(), ThemePalette.parsedColors[i]);
			FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(screenWidth / 10,
					screenWidth / 20, Gravity.CENTER);
			slot2.addView(cell, cellParams);
			themeCells.add(cell);
			slot2.setOnClickListener(new ThemeClickListener(this, i, cell));
		}
	}

	/**
	 * Stores the palette index and recolours the tiles with start offsets rising from 50 to 450 ms
	 * in reading order, so the flip runs down the screen. Weather, alarm and date change with no
	 * offset. The two image views only flip; their bitmaps stay the same.
	 */
	void selectTheme(int index) {
		themeIndex = index;
		int[] colorArr = ThemePalette.parsedColors[themeIndex];
		weatherWidget.flipTo(colorArr[0]);
		cameraWidget.flipTo(colorArr[1], 50);
		// Each image has its own Animation instance, so each keeps its own start offset.
		galleryFlipAnimation.setDuration(500);
		galleryFlipAnimation.setStartOffset(100);
		galleryView.startAnimation(galleryFlipAnimation);
		musicWidget.flipTo(colorArr[2], 150);
		lampWidget.flipTo(colorArr[0], 200);
		alarmWidget.flipTo(colorArr[1]);
		if (dateWidget != null) {
			dateWidget.setTextColor(colorArr[3]);
		}
		homeWidget.flipTo(colorArr[2], 300);
		photoFlipAnimation.setDuration(500);
		photoFlipAnimation.setStartOffset(350);
		photoView.startAnimation(photoFlipAnimation);
		phoneWidget.flipTo(colorArr[1], 400);
		messagesWidget.flipTo(colorArr[0], 450);
	}

	private void buildRightPanel(RelativeLayout parent) {
		FrameLayout frame = new FrameLayout(getContext());
		frame.setBackgroundColor(-9539986);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth / 5,
				screenHeight);
		// Placed at 6/5 of the screen width, right of the content inside leftPanel, so it only
		// shows when leftPanel is dragged to -2/5.
		layoutParams.leftMargin = screenWidth * 6 / 5;
		parent.addView(frame, layoutParams);
		rightShadow = new ImageView(getContext());
		rightShadow.setScaleType(ImageView.ScaleType.FIT_XY);
		rightShadow.setImageResource(R.drawable.carnival_shadow_r);
		// The shadow sits on the column's left half, next to the content's right edge.
		rightShadowParams = new FrameLayout.LayoutParams(screenWidth / 10, screenHeight);
		frame.addView(rightShadow, rightShadowParams);
		rightSwitchList = new LinearLayout(getContext());
		rightSwitchList.setOrientation(LinearLayout.VERTICAL);
		rightSwitchListParams = new FrameLayout.LayoutParams(screenWidth / 5, screenHeight);
		frame.addView(rightSwitchList, rightSwitchListParams);
		// One slot for each of the five entries of switchIconRes.
		for (int i = 0; i < 5; i++) {
			FrameLayout slot = new FrameLayout(getContext());
			LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
			rightSwitchList.addView(slot, slotParams);
			ImageView iconView = new ImageView(getContext());
			iconView.setImageResource(switchIconRes[i]);
			switchIcons.add(iconView);
			FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(screenWidth * 70
					/ 720, screenWidth * 70 / 720, Gravity.CENTER);
			slot.addView(iconView, iconParams);
			slot.setOnClickListener(new SwitchClickListener(this, i, iconView));
		}
		// Receivers are registered once per applyConfig and unregistered in onDestroy.
		// InitRunnable runs 200 ms later on the UI thread.
		registerReceivers();
		postDelayed(new InitRunnable(this), 200);
	}

	/**
	 * Sends the numeric switch state as extra switch_state; the lamp release passes 6.
	 */
	void sendSwitchBroadcast(int state) {
		Intent switchIntent = new Intent("com.evrotia.goscreenlock.theme.christmaseve2015.switch");
		Bundle params = new Bundle();
		params.putInt("switch_state", state);
		switchIntent.putExtras(params);
		getContext().sendBroadcast(switchIntent);
	}

	/**
	 * Sets up three receivers, each bound to this layout: one for every BroadcastBean.BROADCASTS
	 * action, one for the five failure actions and one for the five clickable actions.
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		int count = BroadcastBean.BROADCASTS.length;
		for (int i = 0; i < count; i++) {
			filter.addAction(BroadcastBean.BROADCASTS[i]);
		}
		this.switchReceiver = new SwitchStatusReceiver(this);
		getContext().registerReceiver(this.switchReceiver, filter);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(BroadcastBean.FAILED_WIFI);
		filter2.addAction(BroadcastBean.FAILED_APN);
		filter2.addAction(BroadcastBean.FAILED_BLUTH);
		filter2.addAction(BroadcastBean.FAILED_RING);
		filter2.addAction(BroadcastBean.FAILED_GPS);
		failedChangeReceiver = new FailedChangeReceiver(this);
		getContext().registerReceiver(failedChangeReceiver, filter2);
		IntentFilter filter4 = new IntentFilter();
		filter4.addAction(BroadcastBean.CLICKABLE_WIFI);
		filter4.addAction(BroadcastBean.CLICKABLE_APN);
		filter4.addAction(BroadcastBean.CLICKABLE_BLUTH);
		filter4.addAction(BroadcastBean.CLICKABLE_RING);
		filter4.addAction(BroadcastBean.CLICKABLE_GPS);
		failedClickableReceiver = new FailedClickableReceiver(this);
		getContext().registerReceiver(failedClickableReceiver, filter4);
	}

	@Override
	public final void onPause() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LifecycleView) {
				((LifecycleView) child).onPause();
			}
		}
		// Stores mode and themeIndex with an insert; applyConfig reads them back from the first
		// row on the next start.
		ContentValues values = new ContentValues();
		values.put(MyProvider.COLUMNS[0], mode);
		values.put(MyProvider.COLUMNS[1], themeIndex);
		getContext().getContentResolver().insert(MyProvider.CONTENT_URI, values);
		weatherWidget.onPause();
		alarmWidget.onPause();
		if (dateWidget != null) {
			dateWidget.onPause();
		}
	}

	@Override
	public final void onStart() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LifecycleView) {
				((LifecycleView) child).onStart();
			}
		}
		weatherWidget.onStart();
		alarmWidget.onStart();
		if (dateWidget != null) {
			dateWidget.onStart();
		}
	}

	@Override
	public final void onDestroy() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LifecycleView) {
				((LifecycleView) child).onDestroy();
			}
		}
		weatherWidget.onDestroy();
		alarmWidget.onDestroy();
		if (dateWidget != null) {
			dateWidget.onDestroy();
		}
		// One try covers all three calls, so an exception from one skips those after it and is
		// discarded.
		try {
			getContext().unregisterReceiver(this.switchReceiver);
			getContext().unregisterReceiver(this.failedChangeReceiver);
			getContext().unregisterReceiver(this.failedClickableReceiver);
		} catch (Exception ex) {

		}
	}

	@Override
	public final void onPreview(Bundle bundle) {
		// Only type call or sms changes a badge, using the int extra param. For any type the
		// bundle is then passed to children and to weatherWidget.
		String msg = bundle.getString("type");
		int param;
		if (msg.equals("call")) {
			param = bundle.getInt("param");
			phoneWidget.setBadgeCount(param);
		} else if (msg.equals("sms")) {
			param = bundle.getInt("param");
			messagesWidget.setBadgeCount(param);
		}
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LifecycleView) {
				((LifecycleView) child).onPreview(bundle);
			}
		}
		weatherWidget.onPreview(bundle);
	}

	@Override
	public final void onWeather(Bundle bundle) {
		// Weather data goes to direct LifecycleView children and then to weatherWidget; no other
		// nested tile receives it.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof LifecycleView) {
				((LifecycleView) child).onWeather(bundle);
			}
		}
		weatherWidget.onWeather(bundle);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Stored before branching, so handleDrag's ACTION_DOWN sees dragOffset 0 and later moves
		// measure from the down point.
		touchRawX = (int) motionEvent.getRawX();
		// While the panel is open, every touch on any tile drags leftPanel instead. A tap without
		// movement leaves it open.
		if (panelOpen) {
			handleDrag(leftPanel, leftPanelParams, -screenWidth / 5, screenWidth / 5, "none",
					motionEvent);
		} else if (view == weatherWidget) {
			// A left tile may move right by margin plus its neighbour's width, and a right tile
			// left by the same amount. On 720 wide the weather tile moves 0 to 14 + 196 = 210 px,
			// and a launch needs more than 720/5 = 144.
			handleDrag(weatherRow, weatherRowParams, 0, margin + cameraItemParams.width, "weather",
					motionEvent);
		} else if (view == cameraWidget) {
			handleDrag(weatherRow, weatherRowParams, -weatherItemParams.width - margin, 0, "camera",
					motionEvent);
		} else if (view == galleryView) {
			handleDrag(galleryHolder, galleryParams, 0, margin + alarmItemParams.width, "gallery",
					motionEvent);
		} else if (view == musicWidget) {
			handleDrag(musicRow, musicRowParams, 0, margin + lampItemParams.width, "music",
					motionEvent);
		} else if (view == lampWidget) {
			handleDrag(musicRow, musicRowParams, -musicItemParams.width - margin, 0, "lamp",
					motionEvent);
		} else if (view == alarmWidget) {
			handleDrag(alarmWidget, alarmItemParams, 0, margin + lampItemParams.width, "alarm",
					motionEvent);
		} else if (view == dateWidget || view == dateSpacer) {
			handleDrag(leftPanel, leftPanelParams, -screenWidth / 5, screenWidth / 5, "none",
					motionEvent);
		} else if (view == homeWidget) {
			// Home passes a null target, so a release past the threshold reaches the last branch
			// and calls openPanelItem with null.
			handleDrag(homeRow, homeRowParams, 0, margin + photoParams.width, null, motionEvent);
		} else if (view == photoView) {
			// The photo shares the gallery target, so it also opens the image picker.
			handleDrag(homeRow, homeRowParams, -homeItemParams.width - margin, 0, "gallery",
					motionEvent);
		} else if (view == phoneWidget) {
			handleDrag(phoneRow, phoneRowParams, 0, margin + smsItemParams.width, "phone",
					motionEvent);
		} else if (view == messagesWidget) {
			handleDrag(phoneRow, phoneRowParams, -phoneItemParams.width - margin, 0, "sms",
					motionEvent);
		}
		// Consumes every event so the move and up events keep coming to this listener.
		return true;
	}

	/**
	 * Handles one event for one view. Down records the start, and move clamps the offset and
	 * applies it to params and the shadows. Up launches the target when the drag went far enough,
	 * and up or cancel then slides the view back. minOffset and maxOffset bound dragOffset, and
	 * target selects the action.
	 */
	private void handleDrag(View view, RelativeLayout.LayoutParams params, int minOffset,
			int maxOffset, String target, MotionEvent event) {
		switch (event.getAction()) {
		// Up and cancel fall through to the slide-back after the switch, while down and move
		// return.
		case MotionEvent.ACTION_DOWN:
			// touchRawX already equals this event's raw x, so dragOffset is reset to 0 at each new
			// touch.
			downX = (int) event.getRawX();
			dragOffset = touchRawX - downX;
			return;
		case MotionEvent.ACTION_UP:
			// Tests dragOffset from the last move, not this event's position, so a tap with no
			// move keeps 0 and launches nothing.
			if (Math.abs(dragOffset) > screenWidth / 5) {
				// Launches the first installed package from weatherPackages and returns before the
				// slide-back code. If none is installed, it calls openPanelItem with null and
				// starts the download intent.
				if (target != null && target.equalsIgnoreCase("weather")) {
					for (String pkg : ThemePalette.weatherPackages) {
						if (ThemeUtil.isAppInstalled(getContext(), pkg)) {
							Intent launchIntent = getContext().getPackageManager()
									.getLaunchIntentForPackage(pkg);
							ThemeUtil.startIntent(getContext(), null, launchIntent);
							return;
						}
					}
					ThemeUtil.openPanelItem(getContext(), null);
					Intent downloadIntent = new Intent(
							"com.evrotia.goscreenlock.theme.christmaseve2015.downloadGOWeater");
					ThemeUtil.startIntent(getContext(), null, downloadIntent);
				} else {
					// Lamp toggle: broadcasts switch state 6, flips switchStates[5] and sets the
					// icon to match the new state.
					if (target != null && target.equalsIgnoreCase("lamp")) {
						sendSwitchBroadcast(6);
						switchStates[5] = !switchStates[5];
						if (switchStates[5]) {
							lampWidget.setIcon(R.drawable.carnival_lamp_on);
						} else {
							lampWidget.setIcon(R.drawable.carnival_lamp_off);
						}
					} else if (target != null && target.equalsIgnoreCase("gallery")) {
						ThemeUtil.startIntent(getContext(), null, pickIntent);
					} else if (target != null && target.equalsIgnoreCase("music")) {
						Intent musicIntent = new Intent();
						musicIntent.setAction("android.intent.action.MUSIC_PLAYER");
						musicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Models whose name begins with GT-N71 get a view intent for audio item 1
						// on external storage instead of the music player action.
						if (Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("GT-N71")) {
							musicIntent.setAction("android.intent.action.VIEW");
							musicIntent.setDataAndType(Uri.withAppendedPath(
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1"), "audio/*");
						}
						ThemeUtil.startIntent(getContext(), null, musicIntent);
					} else if (target != null && target.equalsIgnoreCase("alarm")) {
						// Runs the stored alarmIntent unchanged.
						ThemeUtil.startIntent(getContext(), null, alarmIntent);
					} else {
						if (target != null && target.equalsIgnoreCase("lamp")) {
							break;
						}
						// Other targets, including null from the home tile, go to openPanelItem by
						// name.
						ThemeUtil.openPanelItem(getContext(), target);
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			dragOffset = touchRawX - downX;
			// Keep the drag inside the allowed range
			dragOffset = dragOffset < minOffset ? minOffset
					: dragOffset > maxOffset ? maxOffset : dragOffset;
			// On 720 wide, moving 150 px right on the weather tile passes 144, so the first such
			// move shakes when quakeEnabled. Moving back to 100 resets pullCount, and the next
			// crossing shakes again.
			if (Math.abs(dragOffset) > screenWidth / 5) {
				if (quakeEnabled && pullCount == 0) {
					ThemeUtil.shake(getContext());
				}
				pullCount = pullCount + 1;
			} else {
				pullCount = 0;
			}
			// A positive offset pulls the right shadow in from w toward w minus the offset, but no
			// further than w - w/10. A negative offset pulls the left shadow from -w/10 toward 0.
			// On 720 wide, offset 30 puts the right shadow at 690, offset 100 stops it at 648, and
			// offset -30 puts the left shadow at -42.
			if (view == weatherRow) {
				if (dragOffset > 0) {
					weatherShadowLeftParams.leftMargin = -screenWidth / 10;
					weatherShadowRightParams.leftMargin = screenWidth - dragOffset;
					weatherShadowRightParams.leftMargin = weatherShadowRightParams.leftMargin < screenWidth
							- weatherShadowRightParams.width ? screenWidth
							- weatherShadowRightParams.width : weatherShadowRightParams.leftMargin;
				} else {
					weatherShadowLeftParams.leftMargin = -screenWidth / 10 - dragOffset;
					weatherShadowLeftParams.leftMargin = weatherShadowLeftParams.leftMargin > 0 ? 0
							: weatherShadowLeftParams.leftMargin;
					weatherShadowRightParams.leftMargin = screenWidth;
				}
				// Only the left shadow gets setLayoutParams; the right shadow's margin was written
				// into the params object that view already holds.
				weatherShadowLeft.setLayoutParams(weatherShadowLeftParams);
			} else if (view == galleryHolder) {
				if (dragOffset > 0) {
					galleryShadowParams.leftMargin = screenWidth - dragOffset;
					galleryShadowParams.leftMargin = galleryShadowParams.leftMargin < screenWidth
							- galleryShadowParams.width ? screenWidth - galleryShadowParams.width
							: galleryShadowParams.leftMargin;
				} else {
					galleryShadowParams.leftMargin = screenWidth;
				}
				galleryShadowRight.setLayoutParams(galleryShadowParams);
			} else if (view == homeRow) {
				if (dragOffset > 0) {
					homeShadowLeftParams.leftMargin = -screenWidth / 10;
					homeShadowRightParams.leftMargin = screenWidth - dragOffset;
					homeShadowRightParams.leftMargin = homeShadowRightParams.leftMargin < screenWidth
							- homeShadowRightParams.width ? screenWidth
							- homeShadowRightParams.width : homeShadowRightParams.leftMargin;
				} else {
					homeShadowLeftParams.leftMargin = -screenWidth / 10 - dragOffset;
					homeShadowLeftParams.leftMargin = homeShadowLeftParams.leftMargin > 0 ? 0
							: homeShadowLeftParams.leftMargin;
					homeShadowRightParams.leftMargin = screenWidth;
				}
				homeShadowLeft.setLayoutParams(homeShadowLeftParams);
			} else if (view == phoneRow) {
				if (dragOffset > 0) {
					phoneShadowLeftParams.leftMargin = -screenWidth / 10;
					phoneShadowRightParams.leftMargin = screenWidth - dragOffset;
					phoneShadowRightParams.leftMargin = phoneShadowRightParams.leftMargin < screenWidth
							- phoneShadowRightParams.width ? screenWidth
							- phoneShadowRightParams.width : phoneShadowRightParams.leftMargin;
				} else {
					phoneShadowLeftParams.leftMargin = -screenWidth / 10 - dragOffset;
					phoneShadowLeftParams.leftMargin = phoneShadowLeftParams.leftMargin > 0 ? 0
							: phoneShadowLeftParams.leftMargin;
					phoneShadowRightParams.leftMargin = screenWidth;
				}
				phoneShadowLeft.setLayoutParams(phoneShadowLeftParams);
			} else if (view == musicRow) {
				if (dragOffset > 0) {
					musicShadowLeftParams.leftMargin = -screenWidth / 10;
					musicShadowRightParams.leftMargin = screenWidth - innerPanelParams.leftMargin
							- dragOffset;
					musicShadowRightParams.leftMargin = musicShadowRightParams.leftMargin < screenWidth
							- innerPanelParams.leftMargin - musicShadowRightParams.width ? screenWidth
							- innerPanelParams.leftMargin - musicShadowRightParams.width
							: musicShadowRightParams.leftMargin;
				} else {
					musicShadowLeftParams.leftMargin = -screenWidth / 10 - dragOffset;
					musicShadowLeftParams.leftMargin = musicShadowLeftParams.leftMargin > 0 ? 0
							: musicShadowLeftParams.leftMargin;
					musicShadowRightParams.leftMargin = screenWidth - innerPanelParams.leftMargin;
				}
				musicShadowLeft.setLayoutParams(musicShadowLeftParams);
			} else if (view == alarmWidget) {
				if (dragOffset > 0) {
					alarmShadowParams.leftMargin = screenWidth - innerPanelParams.leftMargin
							- dragOffset;
					alarmShadowParams.leftMargin = alarmShadowParams.leftMargin < screenWidth
							- innerPanelParams.leftMargin - alarmShadowParams.width ? screenWidth
							- innerPanelParams.leftMargin - alarmShadowParams.width
							: alarmShadowParams.leftMargin;
				} else {
					alarmShadowParams.leftMargin = screenWidth - innerPanelParams.leftMargin;
				}
				alarmShadowRight.setLayoutParams(alarmShadowParams);
			}
			// leftPanel goes to panelBaseMargin plus the offset, clamped to -2w/5 through 0; on
			// 720 wide, the closed base of -144 with offset 100 gives -44.
			if (view == leftPanel) {
				params.leftMargin = panelBaseMargin + dragOffset;
				params.leftMargin = params.leftMargin < screenWidth * -2 / 5 ? screenWidth * -2 / 5
						: params.leftMargin > 0 ? 0 : params.leftMargin;
				if (params.leftMargin > 0) {
					params.rightMargin = -params.leftMargin;
				}
			} else if (view == musicRow || view == alarmWidget) {
				params.leftMargin = dragOffset;
				if (params.leftMargin > 0) {
					params.rightMargin = -dragOffset;
				}
			} else {
				// Other rows rest at leftMargin margin. A positive left margin is paired with an
				// equal negative right margin, so the two sum to zero.
				params.leftMargin = margin + dragOffset;
				if (params.leftMargin > 0) {
					params.rightMargin = -margin - dragOffset;
				}
			}
			view.setLayoutParams(params);
			return;
		// Cancel skips the launch but still runs the slide-back below.
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			return;
		}
		// Slide the dragged row and its shadows back into place
		if (view == weatherRow) {
			// The layout params still hold the dragged position, so translating by -dragOffset
			// draws the row back at its resting place during the 200 ms slide. The listener runs
			// when the slide ends.
			TranslateAnimation slideAnimation = new TranslateAnimation(0, -dragOffset, 0, 0);
			// Every slide-back here lasts 200 ms with deceleration, and each animated view gets
			// its own end listener.
			slideAnimation.setDuration(200);
			slideAnimation.setInterpolator(new DecelerateInterpolator());
			slideAnimation.setAnimationListener(new WeatherCloseAnimEnd(this));
			weatherRow.startAnimation(slideAnimation);
			// Only the shadow on the side that moved is sent back. The right one translates by w
			// minus its margin and the left one by -w/10 minus its margin, each ending at its
			// resting place.
			if (dragOffset > 0) {
				TranslateAnimation weatherSlideAnimation = new TranslateAnimation(0, screenWidth
						- weatherShadowRightParams.leftMargin, 0, 0);
				weatherSlideAnimation.setDuration(200);
				weatherSlideAnimation.setInterpolator(new DecelerateInterpolator());
				weatherSlideAnimation.setAnimationListener(new WeatherRightAnimEnd(this));
				weatherShadowRight.startAnimation(weatherSlideAnimation);
			} else {
				TranslateAnimation weatherSlideAnimation2 = new TranslateAnimation(0, -screenWidth
						/ 10 - weatherShadowLeftParams.leftMargin, 0, 0);
				weatherSlideAnimation2.setDuration(200);
				weatherSlideAnimation2.setInterpolator(new DecelerateInterpolator());
				weatherSlideAnimation2.setAnimationListener(new WeatherLeftAnimEnd(this));
				weatherShadowLeft.startAnimation(weatherSlideAnimation2);
			}
		}
		// Same slide-back as weatherRow. Gallery and alarm only animate a right shadow, since
		// their offsets are never negative.
		if (view == galleryHolder) {
			TranslateAnimation gallerySlideAnimation = new TranslateAnimation(0, -dragOffset,
					0, 0);
			gallerySlideAnimation.setDuration(200);
			gallerySlideAnimation.setInterpolator(new DecelerateInterpolator());
			galleryHolder.startAnimation(gallerySlideAnimation);
			gallerySlideAnimation.setAnimationListener(new GalleryAnimEnd(this));
			if (dragOffset > 0) {
				TranslateAnimation galleryShadowAnimation = new TranslateAnimation(0, screenWidth
						- galleryShadowParams.leftMargin, 0, 0);
				galleryShadowAnimation.setDuration(200);
				galleryShadowAnimation.setInterpolator(new DecelerateInterpolator());
				galleryShadowAnimation.setAnimationListener(new GalleryRightAnimEnd(this));
				galleryShadowRight.startAnimation(galleryShadowAnimation);
			}
		}
		if (view == musicRow) {
			TranslateAnimation musicSlideAnimation = new TranslateAnimation(0, -dragOffset, 0,
					0);
			musicSlideAnimation.setDuration(200);
			musicSlideAnimation.setInterpolator(new DecelerateInterpolator());
			musicRow.startAnimation(musicSlideAnimation);
			musicSlideAnimation.setAnimationListener(new MusicAnimEnd(this));
			if (dragOffset > 0) {
				TranslateAnimation musicSlideAnimation2 = new TranslateAnimation(0, screenWidth
						- innerPanelParams.leftMargin - musicShadowRightParams.leftMargin, 0, 0);
				musicSlideAnimation2.setDuration(200);
				musicSlideAnimation2.setInterpolator(new DecelerateInterpolator());
				musicSlideAnimation2.setAnimationListener(new MusicRightAnimEnd(this));
				musicShadowRight.startAnimation(musicSlideAnimation2);
			} else {
				TranslateAnimation musicSlideAnimation3 = new TranslateAnimation(0, -screenWidth
						/ 10 - musicShadowLeftParams.leftMargin, 0, 0);
				musicSlideAnimation3.setDuration(200);
				musicSlideAnimation3.setInterpolator(new DecelerateInterpolator());
				musicSlideAnimation3.setAnimationListener(new MusicLeftAnimEnd(this));
				musicShadowLeft.startAnimation(musicSlideAnimation3);
			}
		}
		if (view == alarmWidget) {
			TranslateAnimation alarmSlideAnimation = new TranslateAnimation(0, -dragOffset, 0,
					0);
			alarmSlideAnimation.setDuration(200);
			alarmSlideAnimation.setInterpolator(new DecelerateInterpolator());
			alarmWidget.startAnimation(alarmSlideAnimation);
			alarmSlideAnimation.setAnimationListener(new AlarmAnimEnd(this));
			if (dragOffset > 0) {
				TranslateAnimation alarmSlideAnimation2 = new TranslateAnimation(0, screenWidth
						- innerPanelParams.leftMargin - alarmShadowParams.leftMargin, 0, 0);
				alarmSlideAnimation2.setDuration(200);
				alarmSlideAnimation2.setInterpolator(new DecelerateInterpolator());
				alarmSlideAnimation2.setAnimationListener(new AlarmRightAnimEnd(this));
				alarmShadowRight.startAnimation(alarmSlideAnimation2);
			}
		}
		if (view == leftPanel) {
			// Release positions within 2 px of either end snap open: 0 shows the left column and
			// -2w/5 the right one. Anything between slides back to -w/5 and closes. On 720 wide,
			// leftMargin -44 gives panelOffset 144 - 44 = 100, so the panel slides 100 px left.
			if (leftPanelParams.leftMargin >= -2) {
				panelBaseMargin = 0;
				panelOpen = true;
			} else if (leftPanelParams.leftMargin <= screenWidth * -2 / 5 + 2) {
				panelBaseMargin = screenWidth * -2 / 5;
				panelOpen = true;
			} else {
				int panelOffset = screenWidth / 5 + leftPanelParams.leftMargin;
				TranslateAnimation panelAnimation = new TranslateAnimation(0, -panelOffset, 0, 0);
				panelAnimation.setDuration(200);
				panelAnimation.setInterpolator(new DecelerateInterpolator());
				panelAnimation.setAnimationListener(new PanelAnimEnd(this));
				leftPanel.startAnimation(panelAnimation);
				panelBaseMargin = -screenWidth / 5;
				panelOpen = false;
			}
		}
		// Home and phone rows have shadows on both sides, because their left tiles move right and
		// their right tiles move left.
		if (view == homeRow) {
			TranslateAnimation homeSlideAnimation = new TranslateAnimation(0, -dragOffset, 0, 0);
			homeSlideAnimation.setDuration(200);
			homeSlideAnimation.setInterpolator(new DecelerateInterpolator());
			homeRow.startAnimation(homeSlideAnimation);
			homeSlideAnimation.setAnimationListener(new HomeAnimEnd(this));
			if (dragOffset > 0) {
				TranslateAnimation homeSlideAnimation2 = new TranslateAnimation(0, screenWidth
						- homeShadowRightParams.leftMargin, 0, 0);
				homeSlideAnimation2.setDuration(200);
				homeSlideAnimation2.setInterpolator(new DecelerateInterpolator());
				homeSlideAnimation2.setAnimationListener(new HomeRightAnimEnd(this));
				homeShadowRight.startAnimation(homeSlideAnimation2);
			} else {
				TranslateAnimation homeSlideAnimation3 = new TranslateAnimation(0, -screenWidth
						/ 10 - homeShadowLeftParams.leftMargin, 0, 0);
				homeSlideAnimation3.setDuration(200);
				homeSlideAnimation3.setInterpolator(new DecelerateInterpolator());
				homeSlideAnimation3.setAnimationListener(new HomeLeftAnimEnd(this));
				homeShadowLeft.startAnimation(homeSlideAnimation3);
			}
		}
		if (view == phoneRow) {
			TranslateAnimation phoneSlideAnimation = new TranslateAnimation(0, -dragOffset, 0,
					0);
			phoneSlideAnimation.setDuration(200);
			phoneSlideAnimation.setInterpolator(new DecelerateInterpolator());
			phoneRow.startAnimation(phoneSlideAnimation);
			phoneSlideAnimation.setAnimationListener(new PhoneAnimEnd(this));
			if (dragOffset > 0) {
				TranslateAnimation phoneSlideAnimation2 = new TranslateAnimation(0, screenWidth
						- phoneShadowRightParams.leftMargin, 0, 0);
				phoneSlideAnimation2.setDuration(200);
				phoneSlideAnimation2.setInterpolator(new DecelerateInterpolator());
				phoneSlideAnimation2.setAnimationListener(new PhoneRightAnimEnd(this));
				phoneShadowRight.startAnimation(phoneSlideAnimation2);
				// Returning here only skips the left shadow slide, which applies just to offsets
				// of 0 or below.
				return;
			}
			TranslateAnimation phoneSlideAnimation3 = new TranslateAnimation(0, -screenWidth / 10
					- phoneShadowLeftParams.leftMargin, 0, 0);
			phoneSlideAnimation3.setDuration(200);
			phoneSlideAnimation3.setInterpolator(new DecelerateInterpolator());
			phoneSlideAnimation3.setAnimationListener(new PhoneLeftAnimEnd(this));
			phoneShadowLeft.startAnimation(phoneSlideAnimation3);
		}
	}
}
