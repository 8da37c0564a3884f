/*
 * Maps four slots, wires the status text and the slot-3 control to the click handler, and
 * recolours the status text whenever the status is set.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.LifeOverDialog;

/**
 * The action (status_text) and the close call the click handler. status picks the action's
 * background: the lottery (3) differs from the free lives.
 */
public class DialogLifeOverBindingImpl extends DialogLifeOverBinding {

    public DialogLifeOverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DialogLifeOverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The status text itself is the primary button, so setStatus recolours the very control
        // the user taps.
        statusText.setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onPrimaryClick();
        });
        ((View) bindings[3]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onDismissClick();
        });
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable LifeOverDialog.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    public void setStatus(@Nullable Integer status) {
        this.mStatus = status;
        // Example: setStatus(3) picks the first colour, while setStatus(1) or setStatus(null)
        // picks the second.
        statusText.setBackgroundColor(status != null && status == 3 ? 0xFF8E44AD : 0xFFE8483B);
    }
}
