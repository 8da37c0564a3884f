/*
 * Each setter stores its value, sets one dirty bit, notifies under the property's id and asks for
 * a rebind. executeBindings then forwards only the values whose bits are set, or both after
 * invalidateAll, and runs the state page's own bindings in the same pass.
 */
package com.garrilix.tool_jlccy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.common.network.HomeUserModel;
import com.garrilix.common.network.Resource;
import com.garrilix.tool_jlccy.DataBindingVariables;

/**
 * Binding for the story list: passes listener (as viewModel) and resource on to the included
 * state page.
 */
public class FragmentToolIdiomStoryBindingImpl extends FragmentToolIdiomStoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root LinearLayout 0, FrameLayout 1 that holds the include, the included
        // binding 2, and the two ids at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.fl_status_bar, 3);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.srv_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentToolIdiomStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentToolIdiomStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Registers the include as a child, so its rebinds are driven from this binding.
        setContainedBinding(this.includeState);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full pass and matches both masks in executeBindings; the include is
                // invalidated as well so its own views are refreshed.
                mDirtyFlags = 0x8L;
        }
        includeState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change waiting only in the include still counts as pending.
        if (includeState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setListener(@Nullable HomeUserModel listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear the change under id 25, the listener's entry in the
        // variable list.
        notifyPropertyChanged(DataBindingVariables.LISTENER);
        super.requestRebind();
    }
    @Override
    public void setResource(@Nullable Resource<?> resource) {
        this.mResource = resource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingVariables.RESOURCE);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its observers follow the same lifecycle as this
        // binding.
        includeState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter that runs meanwhile sets a
            // bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        HomeUserModel listener = mListener;
        Resource<?> resource = mResource;

        // pass the variables on to the included state page
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa is listener (0x2) or full pass (0x8); after setResource alone the flags are
            // 0x4, so this step is skipped.
            this.includeState.setViewModel(listener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc is resource (0x4) or full pass (0x8); 0x4 & 0xc is 4, so a new resource on
            // its own reaches the include.
            this.includeState.setResource(resource);
        }
        // Runs the include's pending bindings now instead of waiting for its own scheduled pass.
        executeBindingsOn(includeState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeState
        flag 1 (0x2L): listener
        flag 2 (0x4L): resource
        flag 3 (0x8L): null
    flag mapping end*/
}
