/*
 * Creates the bottom bar binding by mapping four view slots and passing slots 1 to 3 to the parent
 * as the go-answer, rank and task texts, with no listeners or variables.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ViewHomeBottomBarBindingImpl extends ViewHomeBottomBarBinding {

    public ViewHomeBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ViewHomeBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order follows parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        setRootTag(root);
    }
}
