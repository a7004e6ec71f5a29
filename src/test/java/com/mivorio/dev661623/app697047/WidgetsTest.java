/*
 * Robolectric tests of the app's custom views. AspectRatioImageView is measured under attribute
 * sets built in code, and ColumnGridLayoutManager is laid out in a 1600px list under tablet and
 * phone qualifiers. The max-texture-size views draw on RecordingCanvas, NestedScrollWebView is
 * dragged inside TakingParent, and ScrimInsetsFrameLayout's bands are read from the rectangles it
 * draws.
 */
package com.mivorio.dev661623.app697047;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** Records the rectangles drawn on it; hardware or software as asked. */
    static class RecordingCanvas extends Canvas {
        final List<Rect> rects = new ArrayList<>();
        private final boolean hardware;

        RecordingCanvas(boolean hardware) {
            this.hardware = hardware;
        }

        @Override
        public boolean isHardwareAccelerated() {
            return hardware;
        }

        @Override
        public int getMaximumBitmapWidth() {
            // Width and height differ, so swapping the two would fail the asserts.
            return 4096;
        }

        @Override
        public int getMaximumBitmapHeight() {
            return 2048;
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            // Each rect is copied, since a caller may reuse one Rect for every band it draws.
            rects.add(new Rect(rect));
        }
    }

    /**
     * Measures a view built with the given aspectAdjust flags and returns its size as "WxH".
     */
    private static String measure(String adjust, Drawable drawable, int widthSpec, int heightSpec) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.aspectAdjust, adjust).build();
        AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication(), attrs);
        view.setImageDrawable(drawable);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    /**
     * ShapeDrawable accepts a set intrinsic size, whereas a ColorDrawable reports -1 for both
     * sides.
     */
    private static Drawable sized(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        return drawable;
    }

    @Test
    public void aspectRatioImageViewMeasuresFromItsAttributes() {
        int width300 = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
        int height200 = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
        // AT_MOST 1000 leaves a side free up to 1000, so the view can set it from the image's 2:1
        // ratio; EXACTLY fixes the side.
        int anyHeight = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        int anyWidth = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        // "width" keeps the exact width and derives the height, 300 × 50 / 100 = 150; "height"
        // does the reverse, 200 × 100 / 50 = 400.
        assertEquals("300x150", measure("width", sized(100, 50), width300, anyHeight));
        assertEquals("400x200", measure("height", sized(100, 50), anyWidth, height200));
        // With both flags and both sides exact, the width still wins and gives 150, though the
        // height spec asked for exactly 200.
        assertEquals("300x150", measure("width|height", sized(100, 50), width300, height200));
        // No intrinsic size: measured as a plain ImageView.
        assertEquals("300x200", measure("width|height", new ColorDrawable(), width300, height200));

        // An ancestor 600 wide caps the width at half of it.
        FrameLayout ancestor = new FrameLayout(RuntimeEnvironment.getApplication());
        // This is the id the aspectParentId attribute names, so the view finds this ancestor.
        ancestor.setId(R.id.contentAdLayout);
        ancestor.setLayoutParams(new FrameLayout.LayoutParams(600, 400));
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectAdjust, "width")
                .addAttribute(R.attr.aspectParentId, "@id/contentAdLayout")
                .addAttribute(R.attr.aspectWidthRatio, "0.5")
                .build();
        AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication(), attrs);
        view.setImageDrawable(sized(100, 50));
        ancestor.addView(view);
        // Although 1000 is offered exactly, the width used is 0.5 × 600 = 300, and 300 / 2 = 150;
        // the ancestor is never measured, so its 600 comes from its layout params.
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), anyHeight);
        assertEquals(150, view.getMeasuredHeight());
    }

    private static ColumnGridLayoutManager columnsOnAWideList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RecyclerView list = new RecyclerView(activity);
        // Twice the width of the 800px tablet screen.
        root.addView(list, new FrameLayout.LayoutParams(1600, 100));
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 2);
        list.setLayoutManager(manager);
        // Width 0 until the first layout: the count is recalculated after it.
        assertEquals(2, manager.getSpanCount());
        // Idling runs the pending layout pass, in which the column count is worked out again from
        // the real width.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /**
     * sw600dp passes the 600dp tablet test, and w800dp at mdpi makes the screen 800px wide.
     */
    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp-mdpi")
    public void columnGridOnATabletPicksTheColumnsClosestToTheScreenShare() {
        // 1600 / 4 is the 800 / 2 a column would have on the screen.
        assertEquals(4, columnsOnAWideList().getSpanCount());
    }

    /**
     * Without sw600dp the screen is not a tablet, so the 2 requested columns stay even on the wide
     * list.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void columnGridOnAPhoneKeepsTheRequestedColumns() {
        assertEquals(2, columnsOnAWideList().getSpanCount());
    }

    @Test
    public void maxTextureSizeViewsReadOnlyAHardwareCanvasOnce() {
        // The limits are static, so they are zeroed first to keep this test independent of others.
        TextureLimits.maxWidth = 0;
        TextureLimits.maxHeight = 0;
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(RuntimeEnvironment.getApplication(), null);
        layout.onDraw(new RecordingCanvas(false));
        // A software canvas leaves the limits at 0, and the layout still turns off its own
        // drawing.
        assertEquals(0, TextureLimits.maxWidth);
        assertTrue(layout.willNotDraw());

        layout = new MaxTextureSizeLinearLayout(RuntimeEnvironment.getApplication(), null);
        // A fresh layout is used because the first one no longer draws; the hardware canvas's 4096
        // × 2048 is stored.
        layout.onDraw(new RecordingCanvas(true));
        assertEquals(4096, TextureLimits.maxWidth);
        assertEquals(2048, TextureLimits.maxHeight);
        assertTrue(layout.willNotDraw());

        // Only the width is zeroed; the view's hardware draw writes 4096 again and then takes the
        // view out of its parent.
        TextureLimits.maxWidth = 0;
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        MaxTextureSizeView view = new MaxTextureSizeView(RuntimeEnvironment.getApplication(), null);
        parent.addView(view);
        view.onDraw(new RecordingCanvas(true));
        assertEquals(4096, TextureLimits.maxWidth);
        assertEquals(0, parent.getChildCount());
    }

    /** A nested-scrolling parent that takes 10px of every vertical pre-scroll. */
    static class TakingParent extends FrameLayout {
        int preScrolled;
        int scrolledByChild;

        TakingParent() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            // Accepts only vertical nested scrolls.
            return axes == View.SCROLL_AXIS_VERTICAL;
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            preScrolled = dy;
            // Takes 10px of any vertical pre-scroll, whatever dy is.
            consumed[1] = 10;
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            scrolledByChild = dyConsumed;
        }
    }

    @Test
    public void nestedScrollWebViewOffersVerticalDragsToItsParentFirst() {
        TakingParent parent = new TakingParent();
        NestedScrollWebView webView = new NestedScrollWebView(RuntimeEnvironment.getApplication(), null);
        parent.addView(webView);
        long now = SystemClock.uptimeMillis();
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 100, 0));
        assertTrue(webView.hasNestedScrollingParent());
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 70, 0));
        // dy is the last y minus the new one, 100 - 70 = 30; the parent takes 10, and the web view
        // scrolls and reports the other 20.
        assertEquals(30, parent.preScrolled);
        assertEquals(20, parent.scrolledByChild);
        // Dragging back down past the top: the view itself scrolls by nothing.
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 100, 0));
        // Moving from 70 back to 100 gives dy -30; the parent still takes 10, and the web view,
        // already at its top, scrolls 0.
        assertEquals(0, parent.scrolledByChild);
        webView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 70, 0));
        assertFalse(webView.hasNestedScrollingParent());
    }

    /**
     * Lays out a 200 × 300 layout, gives it insets of left 10, top 20, right 30 and bottom 40, and
     * returns the rectangles it draws.
     */
    private static List<Rect> paintScrim(AttributeSet attrs) {
        ScrimInsetsFrameLayout layout = new ScrimInsetsFrameLayout(RuntimeEnvironment.getApplication(), attrs);
        layout.layout(0, 0, 200, 300);
        assertTrue(layout.fitSystemWindows(new Rect(10, 20, 30, 40)));
        RecordingCanvas canvas = new RecordingCanvas(false);
        layout.draw(canvas);
        return canvas.rects;
    }

    @Test
    public void scrimInsetsFrameLayoutPaintsItsInsetBands() {
        List<Rect> bands = paintScrim(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.insetForeground, "#80000000").build());
        // The top band, 0 to 20, and the bottom band, 300 - 40 = 260 to 300, span the full width;
        // the left band, 0 to 10, and the right band, 200 - 30 = 170 to 200, fill only the space
        // between them.
        assertEquals("[Rect(0, 0 - 200, 20), Rect(0, 260 - 200, 300), Rect(0, 20 - 10, 260), Rect(170, 20 - 200, 260)]",
                bands.toString());
        assertTrue(paintScrim(null).isEmpty());
    }
}
