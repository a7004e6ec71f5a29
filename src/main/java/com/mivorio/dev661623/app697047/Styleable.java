package com.mivorio.dev661623.app697047;

/**
 * Attribute arrays of the app's custom views.
 */
final class Styleable {

    private Styleable() {
    }

    static final class Attrs {
        // 0 adjust flags, 1 ancestor id, 2 width ratio, 3 height ratio.
        static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
        // 0 inset foreground drawable.
        static final int[] ScrimInsetsFrameLayout = R.styleable.ScrimInsetsFrameLayout;
    }
}
