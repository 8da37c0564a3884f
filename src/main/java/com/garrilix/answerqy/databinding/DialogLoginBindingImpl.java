/*
 * Maps four slots and attaches three listeners to slots 1, 2 and 3, each forwarding a tap to the
 * click handler held at that moment.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.LoginDialog;

/** The WeChat and Alipay buttons and the close call the click handler. */
public class DialogLoginBindingImpl extends DialogLoginBinding {

    public DialogLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 3 are the only ones read; slot 0 is not used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[1]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onWechatClick();
        });
        ((View) bindings[2]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onAlipayClick();
        });
        ((View) bindings[3]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCloseClick();
        });
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable LoginDialog.ClickHandler clickHandler) {
        // A new handler takes effect on the next tap without reattaching listeners, because they
        // read this field each time.
        this.mClickHandler = clickHandler;
    }
}
