/*
 * Maps four slots, gives the button container and action text to the base, and attaches two
 * listeners that forward taps to the controller held at tap time.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog;

/** The withdraw button and the close call the controller. */
public class DialogHomeRtaWithdrawBindingImpl extends DialogHomeRtaWithdrawBinding {

    public DialogHomeRtaWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DialogHomeRtaWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Attached only after super() returns, because btnWithdraw is assigned in the base
        // constructor.
        btnWithdraw.setOnClickListener(v -> {
            if (mController != null) mController.onWithdrawButtonClick();
        });
        ((View) bindings[3]).setOnClickListener(v -> {
            if (mController != null) mController.onCloseClick();
        });
        setRootTag(root);
    }

    @Override
    public void setController(@Nullable HomeRtaWithdrawDialog.ButtonHandler controller) {
        this.mController = controller;
    }
}
