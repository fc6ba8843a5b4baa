/*
 * Draws two overlapping filled rectangles, with the outer one shifted a tenth down and right and
 * the inner one on top, and swaps their black and white colours on request.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class FrameToggleView extends View
{
    private Paint paint;
    private int innerColor;
    private int outerColor;

    public FrameToggleView(Context context)
    {
        super(context);
        paint = new Paint();
        innerColor = Color.WHITE;
        outerColor = Color.BLACK;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setColor(outerColor);
        // For a 100 by 100 view the outer rectangle spans 10 to 100 and the inner one 0 to 90;
        // drawing the inner one last makes it cover the overlap.
        canvas.drawRect(getWidth() / 10, getHeight() / 10, getWidth(), getHeight(), paint);
        paint.setColor(innerColor);
        canvas.drawRect(0.0F, 0.0F, (getWidth() * 9) / 10, (getHeight() * 9) / 10, paint);
    }

    public final void setNormalColors()
    {
        innerColor = Color.WHITE;
        outerColor = Color.BLACK;
        invalidate();
    }

    public final void setInvertedColors()
    {
        innerColor = Color.BLACK;
        outerColor = Color.WHITE;
        invalidate();
    }
}
