/*
 * Maps three slots of the opening-animation layout into the two base views, with slot 1 as the
 * Lottie view and slot 2 as the money text; it sets no listeners and no values, leaving playback
 * and text to dialog code.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogTakeNewerRedPocketBindingImpl extends DialogTakeNewerRedPocketBinding {

    public DialogTakeNewerRedPocketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DialogTakeNewerRedPocketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        setRootTag(root);
    }
}
