/*
 * Wires the sign-in dialog's views to a click handler. The public constructor maps the inflated
 * layout into a slot array, and the private one passes the typed views to the base binding. It
 * then attaches listeners that forward each tap to whichever handler is set at that moment.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.AnswerQYSignInDialog;

/**
 * The sign/claim image (vip_img_view) watches the video; tv_close closes.
 */
public class DialogAnswerQySignInBindingImpl extends DialogAnswerQySignInBinding {

    public DialogAnswerQySignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are mapped with no included layouts; the private constructor reads slots 1 to
        // 8 and leaves slot 0 unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private DialogAnswerQySignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        // Listeners read mClickHandler at tap time, so a handler set after construction still
        // receives taps, and while it is null a tap does nothing.
        vipImgView.setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onWatchVideo();
        });
        ((View) bindings[7]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCloseClick();
        });
        // Stores this binding as the root view's tag so it can be found again from that view.
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable AnswerQYSignInDialog.SignInClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }
}
