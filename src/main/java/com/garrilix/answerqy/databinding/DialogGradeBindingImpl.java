/*
 * Builds the grade dialog binding with the shared state page nested inside it, wires the close
 * control, and pushes variable changes straight onto views. The include table must be filled
 * before mapBindings runs, and the static initialiser does this.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.GradeDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;

/**
 * The close calls the click handler; isZhuangyuang turns the message gold; result goes to the
 * state page included over the list (slot 6).
 */
public class DialogGradeBindingImpl extends DialogGradeBinding {

    /**
     * Seven slots, matching the count given to mapBindings, so slot 6 fits.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    static {
        // The view in slot 3 includes layout_default_page, and that layout's binding is placed in
        // slot 6 instead of a plain view.
        sIncludes.setIncludes(3, new String[] {"layout_default_page"}, new int[] {6},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
    }

    public DialogGradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private DialogGradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (LayoutDefaultPageBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Marks this binding as the container of the nested state page binding.
        setContainedBinding(includedBinding);
        ((View) bindings[1]).setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.onCloseClick();
        });
        setRootTag(root);
    }

    @Override
    public void setClickHandler(@Nullable GradeDialog.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    public void setIsZhuangyuang(@Nullable Boolean isZhuangyuang) {
        this.mIsZhuangyuang = isZhuangyuang;
        // Only Boolean.TRUE picks the first colour; false and null both give the second.
        tvMessage.setTextColor(Boolean.TRUE.equals(isZhuangyuang) ? 0xFFC98A00 : 0xFF666666);
    }

    @Override
    public void setResult(@Nullable Resource<?> result) {
        this.mResult = result;
        // The resource is passed on unchanged, and the nested binding decides what the state page
        // shows.
        includedBinding.setResource(result);
    }
}
