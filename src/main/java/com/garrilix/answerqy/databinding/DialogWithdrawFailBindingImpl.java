/*
 * Maps the withdraw-fail layout's six tagged slots and passes three of them to the parent as the
 * ad container, the description and the title. It attaches listeners to two more slots, which
 * forward to the click proxy.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.WithdrawFailDialog;

/** The bind button and the close call the click proxy. */
public class DialogWithdrawFailBindingImpl extends DialogWithdrawFailBinding {

    public DialogWithdrawFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, with no included layouts and no extra view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private DialogWithdrawFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[3]).setOnClickListener(v -> {
            // The proxy is read at click time, so one set after construction is still used and a
            // null one is skipped.
            if (mClick != null) mClick.onBindClick();
        });
        ((View) bindings[4]).setOnClickListener(v -> {
            if (mClick != null) mClick.onCloseClick();
        });
        setRootTag(root);
    }

    @Override
    public void setClick(@Nullable WithdrawFailDialog.ClickProxy click) {
        this.mClick = click;
    }
}
