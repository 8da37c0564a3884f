/*
 * Builds the story top binding by mapping its nine views into slots, and after that only keeps the
 * binding's dirty state. The constructor invalidates, which sets one bit and requests a rebind.
 * executeBindings clears that bit without writing to any view, so hasPendingBindings stays false
 * until the next invalidateAll. The story detail binding drives it through invalidateAll and
 * executeBindingsOn on each of its own passes.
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
public class IncludeStoryTopBindingImpl extends IncludeStoryTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no nested includes. The ids map to slots 1 to 8 as a pinyin, word pair for
        // each character, with the root LinearLayout in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.pinyin1, 1);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.word1, 2);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.pinyin2, 3);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.word2, 4);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.pinyin3, 5);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.word3, 6);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.pinyin4, 7);
        sViewsWithIds.put(com.garrilix.tool_jlccy.R.id.word4, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeStoryTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeStoryTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since this is the only bit the binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until the next executeBindings.
     */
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
        // The copied flags are not read further, so a pass changes no view text.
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
