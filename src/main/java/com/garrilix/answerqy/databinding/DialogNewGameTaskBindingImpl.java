/*
 * Builds the task dialog binding around a nested state page, wires both tabs and the close control
 * to the tab handler, and pushes the type, handler and result onto views as they are set. The view
 * model is only stored. The include table must be filled before mapBindings reads it, and the
 * static block does this.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.GameTaskDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;

/**
 * The tabs and the close call the tab handler; type colours the selected tab; handler and result
 * go to the state page included over the list (slot 9).
 */
public class DialogNewGameTaskBindingImpl extends DialogNewGameTaskBinding {

    /**
     * Ten slots, the same count passed to mapBindings, so slot 9 fits.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    static {
        // The view in slot 6 includes layout_default_page, and that layout's binding lands in slot
        // 9.
        sIncludes.setIncludes(6, new String[] {"layout_default_page"}, new int[] {9},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
    }
    /**
     * The tabs and the page are kept here because the base class has no fields for them, yet the
     * setters need them.
     */
    private final TextView tab1;
    private final TextView tab2;
    private final LayoutDefaultPageBinding page;

    public DialogNewGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private DialogNewGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            );
        tab1 = (TextView) bindings[1];
        tab2 = (TextView) bindings[3];
        page = (LayoutDefaultPageBinding) bindings[9];
        // Marks this binding as the container of the nested page binding.
        setContainedBinding(page);
        tab1.setOnClickListener(v -> {
            if (mTabHandler != null) mTabHandler.onTab1Click();
        });
        tab2.setOnClickListener(v -> {
            if (mTabHandler != null) mTabHandler.onTab2Click();
        });
        ((View) bindings[5]).setOnClickListener(v -> {
            if (mTabHandler != null) mTabHandler.onCloseClick();
        });
        setRootTag(root);
    }

    @Override
    public void setHandler(@Nullable HomeUserModel handler) {
        this.mHandler = handler;
        page.setViewModel(handler);
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        // Only 2 selects the second tab; null, 1 or any other value keeps the first. Example:
        // setType(2) gives tab1 the second colour and tab2 the first.
        boolean first = type == null || type != 2;
        tab1.setTextColor(first ? 0xFFE8483B : 0xFF666666);
        tab2.setTextColor(first ? 0xFF666666 : 0xFFE8483B);
    }

    @Override
    public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
        // Only stored; no view reads it here.
        this.mViewModel = viewModel;
    }

    @Override
    public void setTabHandler(@Nullable GameTaskDialog.TabClickHandler tabHandler) {
        this.mTabHandler = tabHandler;
    }

    @Override
    public void setResult(@Nullable ApiResult<?> result) {
        this.mResult = result;
        // The result is passed on unchanged, and the nested page binding decides what it shows.
        page.setResource(result);
    }
}
