/*
 * Grey tile that centres an icon above a white label and overlays a small square count badge
 * pushed up and to the right of the centre. setBadgeCount writes the count and shows the badge
 * only when it is non-zero. setColor changes the tile background and the badge text colour at
 * once. flipTo stores a colour in the package-visible color field and starts a 500 ms
 * BadgeFlipAnimation, which applies that colour once the flip passes halfway. All lifecycle,
 * preview, config and weather callbacks are empty.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;

/**
 * 带未读数标签的图标挂件
 *
 */
public final class IconBadgeView extends FrameLayout implements LifecycleView {

	private ImageView iconView;
	private TextView labelView;
	TextView badgeView;
	/**
	 * Target colour for the next flip; written by flipTo and read by BadgeFlipAnimation during the
	 * second half of the animation.
	 */
	int color;
	/**
	 * Field initialisers run before the constructor body, so the animation gets this instance now
	 * but reads only color and badgeView later, while frames run.
	 */
	private FlipAnimation flipAnimation = new BadgeFlipAnimation(this);

	public IconBadgeView(Context context, int icon, int iconWidth, int iconHeight, String label, int textSize) {
		super(context);
		setBackgroundColor(Color.GRAY);

		LinearLayout panel = new LinearLayout(getContext());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		//设置panel居于FrameLayout中点
		addView(panel, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER));

		//添加图标
		iconView = new ImageView(getContext());
		// Both icon dimensions scale by screen height over 1280, which keeps the aspect ratio: an
		// iconWidth of 100 on a 1920-pixel-tall screen becomes 150 px.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				RootView.screenHeight * iconWidth
						/ 1280, RootView.screenHeight * iconHeight / 1280);
		iconView.setImageResource(icon);
		panel.addView(iconView, lp1);

		//添加挂件名称
		labelView = new TextView(getContext());
		labelView.setText(label);
		labelView.setSingleLine();
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		labelView.setTextColor(Color.WHITE);
		panel.addView(labelView, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		//添加未读状态消息数标签
		badgeView = new TextView(getContext());
		badgeView.setBackgroundResource(R.drawable.carnival_unread_tip);
		badgeView.setGravity(Gravity.CENTER);
		badgeView.setSingleLine();
		// Badge text is two thirds of the label size with integer truncation: 30 gives 20, and 31
		// also gives 20.
		badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 2 / 3);
		badgeView.setTextColor(Color.BLACK);
		badgeView.setTypeface(Typeface.DEFAULT_BOLD);
		badgeView.setVisibility(GONE);
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
				RootView.screenWidth * 48 / 720,
				RootView.screenWidth * 48 / 720, Gravity.CENTER);
		// Starting from centre gravity, the left margin of 1.5 widths and the top margin of minus
		// 2 heights move the badge right and up; at a 72 px badge that is 108 px right and 144 px
		// up.
		lp2.leftMargin = (int) (lp2.width * 1.5);
		lp2.topMargin = -lp2.height * 2;
		addView(badgeView, lp2);
		// The duration is fixed here, while flipTo sets a new start offset before each run.
		flipAnimation.setDuration(500);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPreview(Bundle bundle) {

	}

	@Override
	public void applyConfig(Bundle bundle) {

	}

	@Override
	public void onWeather(Bundle bundle) {

	}

	public void setIcon(int icon) {
		iconView.setImageResource(icon);
	}

	public void setBadgeCount(int count) {
		// The text is updated even for zero; only visibility depends on the count, so any non-zero
		// value, negative ones included, is shown.
		badgeView.setText("" + count);
		if (count != 0) {
			badgeView.setVisibility(VISIBLE);
		} else {
			badgeView.setVisibility(GONE);
		}
	}

	public final void flipTo(int color, long startOffset) {
		this.color = color;
		// A non-zero offset delays the start of the flip by that many milliseconds after
		// startAnimation.
		flipAnimation.setStartOffset(startOffset);
		startAnimation(flipAnimation);
	}

	public void setColor(int color) {
		setBackgroundColor(color);
		badgeView.setTextColor(color);
	}

}
