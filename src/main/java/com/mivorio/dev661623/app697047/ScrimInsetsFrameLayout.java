/*
 * FrameLayout that records the system window insets it receives and, when an insetForeground
 * drawable is set in XML, paints that drawable over the four inset bands on top of its children.
 * fitSystemWindows stores the insets, turns drawing on only when a foreground exists, and
 * schedules a redraw; draw then paints the top, bottom, left and right bands. The drawable's
 * callback is set on attach and cleared on detach.
 */
package com.mivorio.dev661623.app697047;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * Drawable painted over the inset bands; when null, nothing is painted.
     */
    private Drawable    insetForeground;

    /**
     * Insets from the last fitSystemWindows call; null until then, so draw paints nothing before
     * the first call.
     */
    private Rect        insets;
    /**
     * Reused for each band's bounds so draw allocates nothing.
     */
    private Rect        tempRect = new Rect();
    private OnInsetsCallback insetsCallback;

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defaultStyle) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsFrameLayout, defaultStyle, 0);

        if (a != null) {

            insetForeground = a.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);

            a.recycle();

            // Drawing stays off until insets arrive; fitSystemWindows turns it back on when a
            // foreground exists.
            setWillNotDraw(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        // Children are drawn first so the bands cover them.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (insets != null && insetForeground != null) {

            int sc = canvas.save();
            // Undoes the scroll offset so the bands stay fixed to the visible edges.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            tempRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Bottom
            tempRect.set(0, height - insets.bottom, width, height);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Left
            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            // Side bands run only between the top and bottom bands, so corners are not painted
            // twice; height 800 with top 24 and bottom 48 gives sides from 24 to 752.
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Right
            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect systemInsets) {

        // Copied so later changes to the passed Rect do not alter the stored insets.
        insets = new Rect(systemInsets);

        setWillNotDraw(insetForeground == null);

        ViewCompat.postInvalidateOnAnimation(this);

        // Returning true marks the insets consumed, and skipping super leaves this view's padding
        // unchanged.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        if (insetForeground != null) {

            insetForeground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        if (insetForeground != null) {

            insetForeground.setCallback(null);
        }
    }

    public void setOnInsetsCallback(OnInsetsCallback callback) {

        this.insetsCallback = callback;
    }

    public interface OnInsetsCallback {

    }
}
