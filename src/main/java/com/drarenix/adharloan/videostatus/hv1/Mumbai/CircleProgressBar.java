/*
 * Draws a circular progress indicator sized to the smaller side of the view and centred in it.
 * setProgress clamps and stores a percent and calls invalidate, and onDraw recomputes the oval,
 * ring, arc and label from the current size on every pass.
 */
package com.drarenix.adharloan.videostatus.hv1.Mumbai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarenix.adharloan.videostatus.hv1.R;

// A grey ring with a coloured arc for the progress percent, the percent written in the middle.
public class CircleProgressBar extends View {

    private int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A 5dp stroke converted to pixels; arcPaint copies this paint next, so both share width
        // and style.
        ringPaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.set(ringPaint);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps it inside the square: a 100px view with a 10px stroke
        // gives an oval from 5 to 95.
        float inset = ringPaint.getStrokeWidth() / 2;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise; progress 25 gives 90 degrees.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, arcPaint);
        textPaint.setTextSize(size / 4);
        // Subtracting half of descent plus ascent centres the digits vertically on the middle.
        canvas.drawText(progress + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
