/*
 * View that records TextureLimits from its first hardware-accelerated draw, then removes itself
 * from its parent so the probe runs once.
 */
package com.mivorio.dev661623.app697047;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view that records the maximum texture size from a hardware-accelerated canvas,
 * then removes itself from its parent.
 */
public class MaxTextureSizeView extends View {

    public MaxTextureSizeView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // onDraw must run because the probe happens there.
        setWillNotDraw(false);
    }

    public MaxTextureSizeView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if(canvas.isHardwareAccelerated()) {

                // Limits are written only on API 14 and up with a hardware canvas; otherwise
                // TextureLimits keeps whatever it already held.
                TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }

        ((ViewGroup)getParent()).removeView(this);
        setWillNotDraw(true);
    }
}
