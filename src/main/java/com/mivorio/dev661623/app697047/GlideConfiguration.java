package com.mivorio.dev661623.app697047;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d.a;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module that sets the default decode format.
 */
public class GlideConfiguration implements a {

    @Override
    public final void a(GlideBuilder builder) {
        // Decodes with ARGB_8888 preferred, trading memory for full color depth.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
