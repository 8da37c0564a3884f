/*
 * Locates the detail layout's eleven views in one mapBindings walk, passes ten of them to the
 * parent and keeps the root LinearLayout for itself. With no variables, invalidateAll and
 * executeBindings only set and clear a single flag.
 */
package com.garrilix.tool_jlccy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This layout declares no variables; one dirty bit only tracks whether the initial pass has run.
 */
public class FragmentIdiomDetailBindingImpl extends FragmentIdiomDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 10 in the order listed; the constructor below casts each slot to
        // its view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.fl_translucent, 1);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.title_bar, 2);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_word1, 3);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_word2, 4);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_word3, 5);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_word4, 6);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_pinyin, 7);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_shiyi, 8);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_thesaurus, 9);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.tv_antonym, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentIdiomDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root in slot 0 plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentIdiomDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field names, not slots: tvAntonym is the third argument but is read
        // from slot 10, because tv_antonym maps to 10, and tvWord1 comes from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.hjq.bar.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's locating tag is cleared, then setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the one pass this layout needs; hasPendingBindings stays true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from the copied flags; clearing them is what ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
