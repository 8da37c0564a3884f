/*
 * Maps the six binding slots of the double-red-packet layout and forwards the take and cancel taps
 * to the current handler, reading it at tap time so setHandler may come at any point after
 * construction.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog;

/**
 * btn_take takes the double, tv_cancel gives it up.
 */
public class DialogNewerDoubleRedPocketBindingImpl extends DialogNewerDoubleRedPocketBinding {

    public DialogNewerDoubleRedPocketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private DialogNewerDoubleRedPocketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 3 is btnTake, 1 tvMoney, 4 tvTake and 2 tvTip;
        // if the layout moves a tagged view, these indices must move with it.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        btnTake.setOnClickListener(v -> {
            if (mHandler != null) mHandler.onTakeClick();
        });
        ((View) bindings[5]).setOnClickListener(v -> {
            if (mHandler != null) mHandler.onCancelClick();
        });
        setRootTag(root);
    }

    @Override
    public void setHandler(@Nullable NewerDoubleRedPocketDialog.RedPocketClickHandler handler) {
        this.mHandler = handler;
    }
}
