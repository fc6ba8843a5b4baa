/*
 * Paints three equal coloured rectangles inset by a margin on every side, so the view's own
 * background shows as a frame around them; setLightBackground fills that frame white or black and
 * clearBackground makes it transparent.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class ColorStripView extends View
{
    private Paint paint;
    private int count;
    private static final int margin;
    private int colors[];

    static 
    {
        // Set once at class load from RootView.screenWidth, so that width must already be known; a
        // width of 1080 gives 5400 / 720 = 7 after integer division.
        margin = (5 * RootView.screenWidth) / 720;
    }

    public ColorStripView(Context context, int colors[])
    {
        super(context);
        paint = new Paint();
        count = 3;
        this.colors = colors;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(margin, margin);
        for (int i = 0; i < count; i++)
        {
            paint.setColor(colors[i]);
            // Integer maths that multiplies before dividing: an inner width of 286 puts the edges
            // at 0, 95, 190 and 286, and colors needs at least three entries.
            canvas.drawRect((getWidth() - margin * 2) * i / count, 0, (i + 1) * (getWidth() - margin * 2) / count, getHeight() - margin * 2, paint);
        }

        canvas.restore();
    }

    public final void setLightBackground(boolean light)
    {
        setBackgroundColor(light ? Color.WHITE : Color.BLACK);
    }

    public final void clearBackground()
    {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
