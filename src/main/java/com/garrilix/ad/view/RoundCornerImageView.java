/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view. The corner
 * radius is stored in pixels, and each setter requests a redraw.
 */
package com.garrilix.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ScreenUtils;

public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Always held in pixels; the default 18 is used as px, not dp.
     */
    private float radius = 18.0f;    // 可根据自己的需求更改

    private Path clipPath = new Path();
    private RectF bounds = new RectF();

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // Without the reset, a new rounded rectangle would be added to the old ones on every draw.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is drawn inside the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /**
     * 设置圆角半径
     * @param radius dp
     */
    public void setRadiusDp(float radius) {
        this.radius = ScreenUtils.dp2px(getContext(), radius);
        // postInvalidate can be called from any thread; the next onDraw uses the new radius.
        postInvalidate();
    }

    /**
     * 设置圆角半径
     * @param radius px
     */
    public void setRadiusPx(int radius) {
        this.radius = radius;
        postInvalidate();
    }
}
