/*
 * Binds the profile layout, where the root view itself carries the included state page. Each
 * setter stores a value, sets its bit, notifies under its variable id and requests a rebind.
 * executeBindings forwards result and proxy to the include when their own bit or the full-pass bit
 * is set, then runs the include's bindings at once.
 */
package com.garrilix.tool_jlccy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.common.bean.ToolFKUserBean;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.tool_jlccy.DataBindingVariables;

/**
 * Binding for the profile page: passes result (as resource) and proxy (as viewModel) on to the
 * included state page. userPic is stored only: no image is loaded.
 */
public class FragmentToolMineBindingImpl extends FragmentToolMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the include list is attached to slot 0, the root FrameLayout, and its
        // binding takes slot 1, so the ids start at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_page"},
            new int[] {1},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 to 8 in this order, which differs from the constructor's argument
        // order.
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.scroll_view, 2);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.siv_head_img, 3);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_user_name, 4);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_user_id, 5);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.rv_mine, 6);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.fl_status_bar, 7);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.ll_title_bar, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentToolMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentToolMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by id: flStatusBar is the first argument but is read from slot 7, and
        // titleBar from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Making titleBar a child routes its rebind requests through this binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-pass bit; it matches both masks below, so the first pass
                // forwards result and proxy even if neither was set.
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setResult(@Nullable ApiResult<ToolFKUserBean.Result> result) {
        this.mResult = result;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of this binding see the change under id 27.
        notifyPropertyChanged(DataBindingVariables.RESULT);
        super.requestRebind();
    }
    @Override
    public void setProxy(@Nullable HomeUserModel proxy) {
        this.mProxy = proxy;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 26 is the proxy's entry in the variable list.
        notifyPropertyChanged(DataBindingVariables.PROXY);
        super.requestRebind();
    }
    @Override
    public void setUserPic(@Nullable String userPic) {
        // No image library is linked: the avatar keeps its placeholder colour.
        this.mUserPic = userPic;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notified under id 28; the 0x8 bit it sets matches neither mask in executeBindings.
        notifyPropertyChanged(DataBindingVariables.USER_PIC);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the include's observers on the same lifecycle as this
        // binding.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; a setter that runs during the pass leaves its bit for
            // the next one.
            mDirtyFlags = 0;
        }
        ApiResult<ToolFKUserBean.Result> result = mResult;
        HomeUserModel proxy = mProxy;
        String userPic = mUserPic;

        // pass the variables on to the included state page
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 is result (0x2) plus full pass (0x10); after setProxy alone the flags are 0x4,
            // and 0x4 & 0x12 is 0, so the resource is not sent again.
            this.titleBar.setResource(result);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // 0x14 is proxy (0x4) plus full pass (0x10).
            this.titleBar.setViewModel(proxy);
        }
        // Runs the include's pending bindings in this same pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): result
        flag 2 (0x4L): proxy
        flag 3 (0x8L): userPic
        flag 4 (0x10L): null
    flag mapping end*/
}
