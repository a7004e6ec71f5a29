/*
 * LinearLayout that, on its first draw, records the canvas's maximum bitmap width and height into
 * TextureLimits when the canvas is hardware accelerated, then stops drawing itself.
 */
package com.mivorio.dev661623.app697047;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/*
 * Obtains maximum texture size from onDraw and sets it into a static storage location.
 */

public class MaxTextureSizeLinearLayout extends LinearLayout{

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
        // ViewGroups skip onDraw by default; clearing the flag lets the first draw reach the
        // texture probe.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if(canvas.isHardwareAccelerated()) {
                TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }

        // After one pass the flag is set again, so later draws skip onDraw.
        setWillNotDraw(true);
    }
}
