/*
 * Maps the exit dialog's five slots, gives the title and action text views to the base, and
 * attaches three listeners that call the handler's exit, stay and close callbacks. Taps before a
 * handler is set do nothing.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.ExitAppDialog;

/**
 * The action calls onStayClick; 关闭 only dismisses (onExitClick); 残忍退出 calls onCloseClick,
 * which dismisses and hands over to the host's closeListener (leaving the app).
 */
public class DialogExitAppBindingImpl extends DialogExitAppBinding {

    public DialogExitAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 2 is the title and slot 3 the action. Slots 1 and 4 have no fields, so their
        // listeners are attached through casts of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DialogExitAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[1]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onExitClick();
        });
        actionTv.setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onStayClick();
        });
        ((View) bindings[4]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCloseClick();
        });
        // Stores this binding as the root view's tag so it can be found again from that view.
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable ExitAppDialog.ExitClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }
}
