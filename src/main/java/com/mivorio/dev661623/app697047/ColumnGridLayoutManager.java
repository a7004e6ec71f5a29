package com.mivorio.dev661623.app697047;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * A {@link GridLayoutManager} that, on tablets, picks the column count whose column width is closest
 * to the screen width divided by the requested column count.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * Weak so a detached RecyclerView is not kept alive. It refers to nothing until attached.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);

    /**
     * The last span count set on this layout manager.
     */
    protected int spanCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        // The second argument becomes the initial span count.
        super(context, spanCount);
    }

    /**
     * Get the number of columns to show.
     * @param showColumns the requested number of columns
     */
    protected final int calculateSpanCount(int showColumns) {

        RecyclerView rv = recyclerRef.get();

        if (rv != null) {
            // we can't calculate the columns until the view has a width, so recalculate after layout
            if (rv.getWidth() == 0) {
                // Every call made while the width is zero adds a listener. Each one removes itself
                // after its first layout.
                rv.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(rv));
            } else {
                Context c = rv.getContext();

                if (DeviceUtils.isTablet(c)) {
                    final int width = rv.getWidth();
                    // showColumns must be positive here, or this division throws
                    // ArithmeticException.
                    final int targetWidth = DeviceUtils.getScreenWidth(c) / showColumns;
                    int closestDiff = Integer.MAX_VALUE;
                    int lastDiff = Integer.MAX_VALUE;
                    int bestColumns = showColumns;

                    // below evaluation tests a bunch of columns starting from the desired column count
                    for (int i = 0; i < 9; i++) {
                        int columnWidth = width / (showColumns + i);
                        int difference = Math.abs(columnWidth - targetWidth);
                        if (difference < closestDiff)
                        {
                            bestColumns = showColumns + i;
                            closestDiff = difference;
                        } else if (difference > lastDiff)
                            // if the difference is increasing, it means we've had the closest difference and any added columns will make this difference worse
                            break;
                        lastDiff = difference;
                    }

                    return bestColumns;
                }
            }
        }

        // Non-tablets, unattached managers and zero-width views keep the requested count.
        return showColumns;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerRef = new WeakReference<>(recyclerView);
        // Starts from the stored count. setSpanCount then stores the result, so a later attach
        // starts from the adjusted count.
        setSpanCount(calculateSpanCount(this.spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        // Stored because calculateSpanCount reads it as the requested count.
        this.spanCount = spanCount;
    }

    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView rv) {
            recyclerView = rv;
        }

        @Override
        public final void onGlobalLayout() {
            // remove the view tree observer - no need.
            // removeGlobalOnLayoutListener is the pre-JELLY_BEAN name for the same removal.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            final GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
            glm.setSpanCount(calculateSpanCount(spanCount));
        }
    }
}
