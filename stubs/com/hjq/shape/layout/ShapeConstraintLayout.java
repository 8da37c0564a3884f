// Stand-in for com.hjq.shape.layout.ShapeConstraintLayout (the ShapeView library is not served
// here): a constraint layout; its shape attributes are not read.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
