/*
 * The height is worked out from the given width and the drawable's intrinsic proportions, and the
 * parent's height spec is ignored. Without a drawable, or with one that has no positive intrinsic
 * width, the view measures as a plain ImageView.
 */
package com.prisazo.himalayadarpan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as wide as it is given, and as high as its image's proportions make it.
 */
public class ProportionalImageView extends ImageView {

    public ProportionalImageView(Context context) {
        super(context);
    }

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // A ColorDrawable, for example, reports an intrinsic width of −1; the width check also
        // keeps the division below from dividing by zero.
        if (d != null && d.getIntrinsicWidth() > 0) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            // Integer arithmetic truncates: a 60 × 94 image at width 300 gives 470, and at width
            // 301 gives 28294 / 60 = 471.
            setMeasuredDimension(w, w * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
