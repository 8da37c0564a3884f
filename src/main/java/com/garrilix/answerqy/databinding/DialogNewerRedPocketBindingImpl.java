/*
 * Maps six slots of the new-user red packet layout, hooks the close tap to the current click
 * handler and keeps redSwitch as stored state without touching any view.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog;

/**
 * tv_close calls the click handler (the dialog handles a tap on cl_main itself).
 */
public class DialogNewerRedPocketBindingImpl extends DialogNewerRedPocketBinding {

    public DialogNewerRedPocketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private DialogNewerRedPocketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is btnOpen, 1 clMain, 4 tvCountDown and 2 tvMoney; slot 5 only gets a listener
        // and no field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[5]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCloseClick();
        });
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable NewerRedPocketDialog.CloseClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    public void setRedSwitch(@Nullable Integer redSwitch) {
        // No view reacts to this value here; callers read it back through getRedSwitch.
        this.mRedSwitch = redSwitch;
    }
}
