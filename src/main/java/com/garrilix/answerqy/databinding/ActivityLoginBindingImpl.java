/*
 * Concrete binding for the login layout. It has no variables and watches no fields. The
 * constructor has mapBindings place the root and 21 id-tagged views into 22 slots, then hands them
 * to the base constructor in its parameter order. The dirty mask has a single bit, set by
 * invalidateAll. executeBindings does nothing except clear that bit, so hasPendingBindings is true
 * only until the first pass runs.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so no include table is needed.
        sIncludes = null;
        // Slot 0 is the NestedScrollView root; ids map to slots 1 to 21, and the constructor reads
        // every one of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 1);
        sViewsWithIds.put(R.id.iv_bg_top, 2);
        sViewsWithIds.put(R.id.tv_btn_jump, 3);
        sViewsWithIds.put(R.id.v_line_five, 4);
        sViewsWithIds.put(R.id.siv_head_img, 5);
        sViewsWithIds.put(R.id.iv_title, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.v_line_two, 9);
        sViewsWithIds.put(R.id.dctv_alipay_login, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.v_line_three, 12);
        sViewsWithIds.put(R.id.v_line_four, 13);
        sViewsWithIds.put(R.id.iv_badge, 14);
        sViewsWithIds.put(R.id.scl_wechat_login, 15);
        sViewsWithIds.put(R.id.siv_wechat_login, 16);
        sViewsWithIds.put(R.id.tv_wechat_login, 17);
        sViewsWithIds.put(R.id.gp_wechat_login, 18);
        sViewsWithIds.put(R.id.cb_agree_protocol, 19);
        sViewsWithIds.put(R.id.tv_protocol_name, 20);
        sViewsWithIds.put(R.id.gp_agree_protocol, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * 22 slots: the root plus the 21 views listed in sViewsWithIds.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are watched. Each cast must match the view at that slot; for
        // example, slot 19 is cb_agree_protocol, an AppCompatCheckBox.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
            , (com.garrilix.common.widget.DrawableCenterTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.hjq.shape.view.ShapeImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            );
        // The root is read from slot 0, and its layout tag is cleared once it has been mapped.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, then sets the single dirty bit so one pass is
        // scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping, so the whole mask is this bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables; every id reports success, and the value is not
            // stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change notice ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; clearing the mask under the lock is the whole
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
