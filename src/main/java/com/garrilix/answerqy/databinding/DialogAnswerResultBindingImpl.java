/*
 * Maps the result dialog's eight slots to views, forwards taps on three views to the current
 * handler, and switches between two groups of views by dialog type. Visibility only changes once
 * setDialogType is called; until then every view keeps the visibility the layout gave it.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.AnswerResultDialog;

/**
 * The close, the confirm (passing itself) and the withdraw call the click handler. dialogType 0
 * shows the reward and the withdraw, any other type the answered count, message and chances.
 */
public class DialogAnswerResultBindingImpl extends DialogAnswerResultBinding {

    /**
     * Kept as a field because the base class has no withdraw view, yet setDialogType must toggle
     * it together with the reward text.
     */
    private final View withdraw;

    public DialogAnswerResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private DialogAnswerResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        withdraw = (View) bindings[7];
        ((View) bindings[1]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onDismissClick();
        });
        confirmBtn.setOnClickListener(v -> {
            // Unlike the other two callbacks, this one passes the tapped view to the handler.
            if (mClickHandler != null) mClickHandler.onButtonClick(v);
        });
        withdraw.setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onWithdrawClick();
        });
        setRootTag(root);
    }

    @Override
    public void setDialogType(@Nullable Integer dialogType) {
        this.mDialogType = dialogType;
        // Example: setDialogType(0) makes reward VISIBLE and count GONE; setDialogType(1) or
        // setDialogType(null) gives the reverse, so only one group is shown at a time.
        int reward = dialogType != null && dialogType == 0 ? View.VISIBLE : View.GONE;
        int count = reward == View.VISIBLE ? View.GONE : View.VISIBLE;
        rewardTv.setVisibility(reward);
        withdraw.setVisibility(reward);
        titleText.setVisibility(count);
        messageText.setVisibility(count);
        remainingText.setVisibility(count);
    }

    @Override
    public void setClickHandler(@Nullable AnswerResultDialog.ResultClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }
}
