/*
 * Maps ten slots of the sign-in layout into the base fields plus a private video tip view,
 * forwards the sign-in and close taps to the current handler, and updates the tip each time
 * goldNum is set.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.NewerSignInDialog;

/**
 * btn_sign_in withdraws, tv_close closes. goldNum 1 (today needs a video) shows the video tip.
 */
public class DialogNewerSignInBindingImpl extends DialogNewerSignInBinding {

    private final View mVideoTip;

    public DialogNewerSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private DialogNewerSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 7 has no public field, so the tip can only be changed through setGoldNum.
        mVideoTip = (View) bindings[7];
        btnSignIn.setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onWithdrawClick();
        });
        ((View) bindings[8]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCloseClick();
        });
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable NewerSignInDialog.SignInClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    public void setGoldNum(@Nullable Integer goldNum) {
        this.mGoldNum = goldNum;
        // The null check must come first, because goldNum == 1 unboxes the Integer and would throw
        // on null; so 1 shows the tip, while null, 0 or 2 hide it with GONE, which also frees its
        // layout space.
        mVideoTip.setVisibility(goldNum != null && goldNum == 1 ? View.VISIBLE : View.GONE);
    }
}
