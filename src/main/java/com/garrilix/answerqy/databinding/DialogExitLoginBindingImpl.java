/*
 * Attaches cancel and confirm listeners to slots 1 and 2 of a three-slot layout, and each calls
 * the handler present at tap time.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.ExitLoginDialog;

/** Cancel and confirm call the click handler. */
public class DialogExitLoginBindingImpl extends DialogExitLoginBinding {

    public DialogExitLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DialogExitLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No typed views and zero observable fields are passed, so the base holds only the root.
        super(bindingComponent, root, 0);
        ((View) bindings[1]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCancel();
        });
        ((View) bindings[2]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onConfirm();
        });
        // Tags the root with this binding so it can be found again from that view.
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable ExitLoginDialog.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }
}
