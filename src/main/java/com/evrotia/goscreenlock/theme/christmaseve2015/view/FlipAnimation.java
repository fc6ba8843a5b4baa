package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that flips a view on its X axis from 0 to -180 degrees around a
 * center point.
 * FlipAnimation 绕圆心点翻转一定角度
 *
 */
public class FlipAnimation extends Animation {
	float startAngle = 0; // 翻转开始的角度
	float endAngle = -180; // 翻转结束的角度
	/**
	 * -180, so angle runs from 0 down to -180 as interpolatedTime goes 0 → 1.
	 */
	float angleRange = endAngle - startAngle; // 角度范围
	float width; // 翻转圆心的X坐标
	float height; // 翻转圆心的Y坐标

	Camera camera = new Camera(); // Android提供实现3D动画的Camera


	/**
	 * 按当前角度计算Z轴深度并绕X轴旋转
	 * 深度与角度呈余弦曲线关系
	 * angle的范围是(startAngle, endAngle)
	 * angle为中间值时深度最大，为起始和结束值时最小
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float depthZ;
		final float angle = startAngle + angleRange * interpolatedTime;
		final Matrix matrix = t.getMatrix();
		// This equals sin(|angle|) × width. It is 0 at 0 and -180 degrees and peaks at -90, e.g. a
		// half-width of 100 pushes the view 100 units back mid-flip.
		depthZ = (float)Math.cos(Math.abs(Math.toRadians(angle))-Math.PI/2) * width;
		float t_angle = angle;
		// 越过-90度后再多转180度，使视图正面朝前
		if(angle < -90){
			// Past -90 the rotation becomes angle - 180, e.g. -135 becomes -315, which looks like
			// 45. The view's face is shown instead of its mirrored back.
			t_angle += -180;
		}
		camera.save();
		camera.translate(0, 0, depthZ);
		camera.rotateX(t_angle);
		camera.getMatrix(matrix);
		camera.restore();
		// Together with preTranslate, this moves the pivot to (width, height), so the rotation
		// turns about the view centre rather than its top-left corner.
		matrix.postTranslate(this.width, this.height);
		matrix.preTranslate(-this.width, -this.height);
	}

	/**
	 * Initialize this animation with the dimensions of the object being
	 * animated as well as the objects parents. (This is to support animation
	 * sizes being specified relative to these dimensions.)
	 *
	 * @param width
	 *            Width of the object being animated
	 * @param height
	 *            Height of the object being animated
	 * @param parentWidth
	 *            Width of the animated object's parent
	 * @param parentHeight
	 *            Height of the animated object's parent
	 */
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// 设置翻转的中点坐标 这里设置为view的中点
		this.width = resolveSize(RELATIVE_TO_SELF, 0.5f, width, parentWidth);
		this.height = resolveSize(RELATIVE_TO_SELF, 0.5f, height, parentHeight);
	}


	@Override
	public boolean willChangeBounds() {
		return false;
	}
}
