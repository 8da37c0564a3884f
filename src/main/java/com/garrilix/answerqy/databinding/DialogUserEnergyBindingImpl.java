/*
 * Connects the user-energy dialog's layout to its binding. The public constructor maps the tagged
 * views into a 12-slot array, and the private one hands typed slots to the abstract parent and
 * hooks three click listeners. The setters then store the variables. Listeners read mClick only
 * when a click arrives, so setClick works the same before or after the views are built and needs
 * no rebinding.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.UserEnergyDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.common.network.Resource;

/**
 * The close, the video icon and the lottery call the click proxy; presenter and result go to the
 * state page included over the content (slot 11).
 */
public class DialogUserEnergyBindingImpl extends DialogUserEnergyBinding {

    /**
     * Twelve slots, matching the count given to mapBindings; only one include is registered in
     * this table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    static {
        // The view at index 2 hosts the included layout_default_page, whose binding lands in slot
        // 11 and is later cast to LayoutDefaultPageBinding.
        sIncludes.setIncludes(2, new String[] {"layout_default_page"}, new int[] {11},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
    }

    public DialogUserEnergyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, null));
    }

    private DialogUserEnergyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable variable is tracked, so changes reach the views
        // only through the setters below.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (LayoutDefaultPageBinding) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Registers the included page as a child binding of this one.
        setContainedBinding(contentBinding);
        ((View) bindings[1]).setOnClickListener(v -> {
            // A click before setClick, or after setClick(null), does nothing.
            if (mClick != null) mClick.onCloseClick();
        });
        ivVideoIcon.setOnClickListener(v -> {
            if (mClick != null) mClick.onWatchVideoClick();
        });
        ((View) bindings[9]).setOnClickListener(v -> {
            if (mClick != null) mClick.onLuckDrawClick();
        });
        setRootTag(root);
    }

    @Override
    public void setPresenter(@Nullable HomeUserModel presenter) {
        this.mPresenter = presenter;
        contentBinding.setViewModel(presenter);
    }

    @Override
    public void setClick(@Nullable UserEnergyDialog.ClickProxy click) {
        this.mClick = click;
    }

    @Override
    public void setResult(@Nullable Resource<?> result) {
        this.mResult = result;
        contentBinding.setResource(result);
    }
}
