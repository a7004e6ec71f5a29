/*
 * WebView that acts as a nested scrolling child, so an enclosing nested-scrolling parent can take
 * vertical drags before and after the page scrolls. Its NestedScrollingChild methods delegate to a
 * NestedScrollingChildHelper built in each constructor. onTouchEvent tracks the finger's Y, offers
 * each move's delta to the parent first, lets the page scroll, then offers the leftover, shifting
 * the event by however far the view moved in the window. nestedOffsetY accumulates that shift over
 * one gesture.
 */
package com.mivorio.dev661623.app697047;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {
    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    /**
     * Y of the previous touch, corrected for this view's own movement in the window.
     */
    private int             lastTouchY;
    /**
     * Total vertical shift of this view in the window during the current gesture.
     */
    private int             nestedOffsetY;
    private NestedScrollingChildHelper childHelper;
    /**
     * Reused output arrays for the helper calls; index 1 holds the vertical component.
     */
    private final int[]     scrollOffset = new int[2];
    private final int[]     scrollConsumed = new int[2];

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initChildHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initChildHelper();
    }

    private void initChildHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        // Enabled by default to match support lib scroll views
        setNestedScrollingEnabled(true);
    }

    // Nested Scroll implements

    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Always starts a touch-type nested scroll.
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    // Touch Event

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean            returnValue;
        MotionEvent        eventClone;
        int                action;
        int                newY;
        int                deltaY;
        int                pastScrollY;
        int                newScrollY;

        returnValue = false;
        // The clone is taken before the offset below, so on moves the WebView sees only that
        // move's shifts, not the accumulated nestedOffsetY.
        eventClone = MotionEvent.obtain(event);

        action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            // Each gesture starts with no accumulated offset.
            nestedOffsetY = 0;
        }

        // newY is read before the offset so lastTouchY stays in the view's raw coordinates.
        newY = (int) event.getY();
        // DOWN and UP events reach the WebView shifted by the gesture's total view movement.
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = newY;

                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(event);

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift, cancel or change in pointer count ends the nested scroll.
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);

                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastTouchY 500 and newY 480 give deltaY 20, a
                // request to scroll the content by 20.
                deltaY = lastTouchY - newY;
                // Per the helper's signature, scrollConsumed receives the distance parents consumed
                // and scrollOffset receives this view's shift in the window.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // Removes what the parent took; if it consumed 15 of 20, 5 remain for the
                    // page.
                    deltaY -= scrollConsumed[1];
                    eventClone.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                pastScrollY = getScrollY();
                // Subtracting the view's shift keeps that movement from counting as a finger drag
                // on the next move.
                lastTouchY = newY - scrollOffset[1];

                // Scroll position after this move, clamped at the top.
                newScrollY = Math.max(0, pastScrollY + deltaY);

                // deltaY becomes the part the page's own scroll does not take: pastScrollY 10 and
                // deltaY -25 give newScrollY 0, consumed -10, and -15 left unconsumed for the
                // parent.
                deltaY -= (newScrollY - pastScrollY);
                // The parent may scroll by the unconsumed part, which can move this view again.
                if (dispatchNestedScroll(0, newScrollY - pastScrollY, 0, deltaY, scrollOffset)) {
                    lastTouchY -= scrollOffset[1];
                    eventClone.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // The page scrolls from the clone, which carries only this move's offsets.
                returnValue = super.onTouchEvent(eventClone);

                break;

            default:
                break;
        }
        // The clone came from MotionEvent.obtain, so it goes back to the pool on every path.
        eventClone.recycle();

        return(returnValue);
    }
}
