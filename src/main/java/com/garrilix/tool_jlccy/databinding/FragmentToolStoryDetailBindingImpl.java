/*
 * Builds the story detail binding from the inflated view tree and forwards its two variables into
 * the included state page on each binding pass. The constructor maps the tree into ten slots,
 * registers both includes as contained bindings and invalidates everything, so the first pass
 * pushes both variables. Each setter then marks one dirty bit and requests a rebind.
 * executeBindings reads and clears the bits under the lock, forwards only what changed, and then
 * runs both includes' pending bindings. Invalidation, pending checks and the lifecycle owner are
 * passed down to the includes as well.
 */
package com.garrilix.tool_jlccy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.common.bean.jlccy.ToolIdiomDetailBean;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.tool_jlccy.DataBindingVariables;

/**
 * Binding for the story detail: passes clickProxy (as viewModel) and result (as resource) on to
 * the included state page.
 */
public class FragmentToolStoryDetailBindingImpl extends FragmentToolStoryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 to 2 are the root and two containers, 3 and 4 are the includes, and 5 to 9
        // are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The container in slot 2 holds include_story_top, whose binding goes to slot 3. The
        // container in slot 1 holds layout_default_page in the same way, with its binding in slot
        // 4.
        sIncludes.setIncludes(2, 
            new String[] {"include_story_top"},
            new int[] {3},
            new int[] {com.garrilix.tool_jlccy.R.layout.include_story_top});
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {4},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.fl_status_bar, 5);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.iv_back, 6);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_title, 7);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_dgu, 8);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.stv_next_one, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentToolStoryDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentToolStoryDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[4]
            , (com.garrilix.tool_jlccy.databinding.IncludeStoryTopBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        setContainedBinding(this.includeTop);
        setContainedBinding(this.includeRoot);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x10, which both masks in executeBindings include, so
                // the next pass pushes clickProxy and result even if neither setter ran.
                mDirtyFlags = 0x10L;
        }
        includeTop.invalidateAll();
        includeRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        if (includeRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickProxy(@Nullable HomeUserModel clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            // Bit 0x4 matches only mask 0x14, so the next pass calls setViewModel but not
            // setResource.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingVariables.CLICK_PROXY);
        super.requestRebind();
    }
    @Override
    public void setResult(@Nullable ApiResult<ToolIdiomDetailBean> result) {
        this.mResult = result;
        synchronized(this) {
            // Example: with only 0x8 dirty, 0x8 & 0x18 is nonzero and 0x8 & 0x14 is zero, so the
            // pass calls setResource alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingVariables.RESULT);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        includeTop.setLifecycleOwner(lifecycleOwner);
        includeRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeUserModel clickProxy = mClickProxy;
        ApiResult<ToolIdiomDetailBean> result = mResult;

        // pass the variables on to the included state page
        if ((dirtyFlags & 0x14L) != 0) {
            this.includeRoot.setViewModel(clickProxy);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeRoot.setResource(result);
        }
        // Runs each include's pending bindings whether or not this pass changed anything.
        executeBindingsOn(includeTop);
        executeBindingsOn(includeRoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTop
        flag 1 (0x2L): includeRoot
        flag 2 (0x4L): clickProxy
        flag 3 (0x8L): result
        flag 4 (0x10L): null
    flag mapping end*/
}
