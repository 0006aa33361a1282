/*
 * Stand-in for com.dinuscxj.progressbar.CircleProgressBar, which no registry serves: a View that
 * draws the progress of setMax/setProgress as an arc, with the percentage in its middle.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    /**
     * Layout attributes reach only View here, so the library's own styling attributes are not read
     * in this stub; stroke width, colours and text size are fixed.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(3 * stroke);
        textPaint.setColor(Color.BLACK);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        int shown = max > 0 ? Math.min(progress, max) : 0;
        canvas.drawArc(bounds, -90, max > 0 ? 360f * shown / max : 0, false, progressPaint);
        int percent = max > 0 ? 100 * shown / max : 0;
        canvas.drawText(percent + "%", bounds.centerX(), bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
