/*
 * Maps five slots of the withdraw-success layout and wires the confirm button and the slot 3 view
 * to the click proxy; each listener reads the proxy when tapped, so it may be set at any time
 * after construction.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.TakeMoneySuccessDialog;

/** The confirm button and the cancel call the click proxy. */
public class DialogTakeMoneySuccessBindingImpl extends DialogTakeMoneySuccessBinding {

    public DialogTakeMoneySuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DialogTakeMoneySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // adContainer is slot 4, btnConfirm slot 2 and tvMoney slot 1; the money text and ad
        // container get no data here and are left to dialog code.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        btnConfirm.setOnClickListener(v -> {
            if (mClickProxy != null) mClickProxy.onConfirm();
        });
        ((View) bindings[3]).setOnClickListener(v -> {
            if (mClickProxy != null) mClickProxy.onCancel();
        });
        setRootTag(root);
    }

    @Override
    public void setClickProxy(@Nullable TakeMoneySuccessDialog.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
    }
}
