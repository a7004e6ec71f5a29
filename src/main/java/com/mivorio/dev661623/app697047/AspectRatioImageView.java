package com.mivorio.dev661623.app697047;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * AspectRatioImageView overrides onMeasure to preserve aspect ratio relative to the underlying image.
 */
public class AspectRatioImageView extends ImageView {

    // used to key which direction to apply aspect ratio adjustment

    private final boolean useWidthRatio;
    private final boolean useHeightRatio;
    private final int parentId;
    private final double widthRatio;
    private final double heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // Bit 0x01 of aspectAdjust sets the height from the width, and 0x02 sets the width from the
        // height. With both set, the drawable is fitted inside both.
        useWidthRatio = (a.getInt(R.styleable.AspectRatioImageView_aspectAdjust, 0) & 0x01) == 0x01;
        useHeightRatio = (a.getInt(R.styleable.AspectRatioImageView_aspectAdjust, 0) & 0x02) == 0x02;
        // NO_ID, or both ratios at 1.0, skips the ancestor size limit below.
        parentId = a.getResourceId(R.styleable.AspectRatioImageView_aspectParentId, View.NO_ID);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectWidthRatio, 1.0f);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectHeightRatio, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSizeMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSizeMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSizeSpec = MeasureSpec.getSize(widthMeasureSpec);
        int heightSizeSpec = MeasureSpec.getSize(heightMeasureSpec);
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        // Content size inside the padding. It can be negative when the padding exceeds the spec
        // size.
        double width = MeasureSpec.getSize(widthMeasureSpec) - hPadding;
        double height = MeasureSpec.getSize(heightMeasureSpec) - vPadding;

        // Limit the available size to the given ratios of the size of the ancestor with parentId.
        if (parentId != View.NO_ID && (widthRatio != 1.0 || heightRatio != 1.0))
            for (View parent = (View) this.getParent(); parent != null; parent = (View) parent.getParent()) {
                // Only the first ancestor with a matching id is used.
                if(parent.getId() == parentId) {
                    ViewGroup.LayoutParams params = parent.getLayoutParams();
                    double newW;
                    double newH;

                    if (params != null) {
                        // A fixed layout size wins over the measured size. For example, width 600
                        // with ratio 0.5 and padding 20 caps the content at 280.
                        newW = params.width > 0 ? params.width * widthRatio - hPadding : parent.getMeasuredWidth() * widthRatio - hPadding;
                        newH = params.height > 0 ? params.height * heightRatio - vPadding : parent.getMeasuredHeight() * heightRatio - vPadding;
                        // The limits only shrink. A limit of zero or less, as from an unmeasured
                        // parent, leaves the size unchanged.
                        height = newH > 0 && height > newH ? newH : height;
                        width = newW > 0 && width > newW ? newW : width;
                    }

                    break;
                }
            }

        Drawable d = getDrawable();

        if (d != null)
        {
            if (useWidthRatio && useHeightRatio) {
                double dwidth = d.getIntrinsicWidth();
                double dheight = d.getIntrinsicHeight();
                // Don't scale without a valid intrinsic size.
                if (dwidth <= 0.0 || dheight <= 0.0) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else {
                    // Always use the smaller scale (since we don't have priority on one over the other).
                    double width_scale = Math.abs(width / dwidth);
                    double height_scale = Math.abs(height / dheight);
                    // For example, 300x200 content and a 100x50 drawable give scales 3 and 4.
                    // Taking 3 yields 300x150.
                    double scale = Math.min(width_scale, height_scale);
                    // Adding 0.5 rounds to the nearest pixel instead of truncating.
                    int dwint = (int)(dwidth * scale + 0.5);
                    int dhint = (int)(dheight * scale + 0.5);
                    // EXACTLY forces the scaled size plus padding.
                    super.onMeasure(MeasureSpec.makeMeasureSpec(dwint + hPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dhint + vPadding, MeasureSpec.EXACTLY));
                }
            } else if (useWidthRatio) {
                // Scale from width so keep the width spec and calculate the height
                double dwidth = d.getIntrinsicWidth();
                double dheight = d.getIntrinsicHeight();
                // Avoid division by zero.
                if (dwidth <= 0.0)
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                else {
                    // For example, width 300 and a 100x50 drawable give height 150.
                    int dhint = (int)(width * dheight / dwidth + 0.5);
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dhint + vPadding, MeasureSpec.EXACTLY));
                }
            } else if(useHeightRatio) {
                // Scale from height so keep the height spec and calculate the width
                double dwidth = d.getIntrinsicWidth();
                double dheight = d.getIntrinsicHeight();

                if (dheight <= 0.0)
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                else {
                    // For example, height 150 and a 100x50 drawable give width 300.
                    int dwint = (int)(height * dwidth / dheight + 0.5);
                    super.onMeasure(MeasureSpec.makeMeasureSpec(dwint + hPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        } else {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
