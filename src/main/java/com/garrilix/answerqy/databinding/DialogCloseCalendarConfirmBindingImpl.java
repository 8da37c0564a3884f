/*
 * Connects the two buttons of the calendar-close confirmation to the current click handler, and
 * each listener looks the handler up when tapped.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog;

/**
 * tv_cancel and tv_confirm call the click handler.
 */
public class DialogCloseCalendarConfirmBindingImpl extends DialogCloseCalendarConfirmBinding {

    public DialogCloseCalendarConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped; only slots 1 and 2 get listeners, and no typed view is passed to
        // the base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DialogCloseCalendarConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields, so this binding does not listen for
        // data changes.
        super(bindingComponent, root, 0);
        ((View) bindings[1]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCancelClick();
        });
        ((View) bindings[2]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onConfirmClick();
        });
        // Stores this binding as the root view's tag so it can be found again from that view.
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable CloseCalendarConfirmDialog.CloseCalendarClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }
}
