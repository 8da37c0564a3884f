/*
 * Data binding for the answer home screen. It takes the views found in the inflated layout and
 * hands them to the base binding's fields. It also links three included child bindings: top bar,
 * bottom bar and default page. All pending work lives in one bit mask, mDirtyFlags, which is only
 * read or written under synchronized(this). Setters and child-change callbacks set bits and
 * request a rebind. executeBindings takes a copy of the mask and clears it, passes the view model
 * and click handler on to the default page only, and then runs pending bindings on all three
 * children. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the three
 * children.
 */
package com.garrilix.answerqy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answerqy.DataBindingVariables;
import com.garrilix.common.network.HomeClickHandler;
import com.garrilix.common.network.HomeUserModel;

public class ActivityAnswerHomeBindingImpl extends ActivityAnswerHomeBinding  {

    /**
     * Tells mapBindings which included layouts sit under layout slots 0 and 1, and which binding
     * slots their child bindings take.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    static {
        // 47 is the total number of binding slots and must equal the count passed to mapBindings
        // in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        // The root at slot 0 includes layout_default_page, whose child binding goes in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_page"},
            new int[] {4},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        // The inner container at slot 1 includes the top bar in slot 2 and the bottom bar in slot
        // 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_home_answer_top_bar", "view_home_bottom_bar"},
            new int[] {2, 3},
            new int[] {com.garrilix.answerqy.R.layout.view_home_answer_top_bar,
                com.garrilix.answerqy.R.layout.view_home_bottom_bar});
        // Maps each view id to the slot where mapBindings stores that view: slots 5 to 46. Slots 0
        // to 4 are already taken by the root, the inner container and the three includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.answerqy.R.id.pull_refresh_layout, 5);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.srl, 6);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.fl_status_bar, 7);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_home_top_bg, 8);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_login, 9);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_app_logo, 10);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_daily_withdraw, 11);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.v_line_five, 12);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.v_line_six, 13);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.lav_daily_finger_guide, 14);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_daily_withdraw_red_dot, 15);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.cl_tree, 16);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_take_money, 17);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_tree_count_down, 18);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.v_line, 19);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.cl_take_money_tip, 20);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_take_money, 21);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_setup, 22);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tui_a, 23);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_alipay_money_entry, 24);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.lav_finger_guide, 25);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.gp_alipay_money_entry, 26);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.cl_no_signup, 27);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.lav_no_signup, 28);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.stv_no_signup, 29);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.gp_no_signup, 30);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_activity_countdown, 31);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.lav_signuped, 32);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_activity_tip, 33);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.stv_signup, 34);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.gp_signuped, 35);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.top_tx_lay, 36);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tx_tips, 37);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tx_right_now, 38);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_feedback, 39);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_grade_role, 40);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_grade, 41);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.gp_role, 42);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.red_anim_start, 43);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.role_up_jgjj, 44);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.line, 45);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.role_up_guang, 46);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The inner ConstraintLayout at slot 1, the parent of the top and bottom bar includes.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root view tree once and fills a 47-entry array using sIncludes and
     * sViewsWithIds, then the private constructor unpacks it.
     */
    public ActivityAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields watched for changes: the three included bindings,
        // numbered 0 to 2 in onFieldChange. Each cast must match the view type at that slot; for
        // example, slot 27 is cl_no_signup, a ConstraintLayout.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[42]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[4]
            , (com.garrilix.answerqy.databinding.ViewHomeBottomBarBinding) bindings[3]
            , (com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[32]
            , (android.view.View) bindings[45]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (com.airbnb.lottie.LottieAnimationView) bindings[46]
            , (com.airbnb.lottie.LottieAnimationView) bindings[44]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.garrilix.common.widget.StrokeTextView) bindings[29]
            , (com.garrilix.common.widget.StrokeTextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.garrilix.answerqy.ui.customview.TuiAAdView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            );
        // Registers each child binding as contained by this one, so the child is tied to this
        // binding's rebind pass.
        setContainedBinding(this.defaultPage);
        setContainedBinding(this.bottomBar);
        setContainedBinding(this.topBar);
        // The layout tags on bound views are only needed while mapBindings locates them, so they
        // are cleared once the views are held.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view finds it.
        setRootTag(root);
        // Forces the first binding pass so the default page receives the initial variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x20 is flag 5, the full-rebind bit. The mask is assigned, not OR-ed, and 0x20 passes
        // both the 0x28 and 0x30 tests in executeBindings, so both variables are pushed again.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated before the rebind request, so executeBindingsOn runs their
        // bindings in the same pass.
        topBar.invalidateAll();
        bottomBar.invalidateAll();
        defaultPage.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding's own mask is non-zero or any child has pending work,
     * checked in the order top bar, bottom bar, default page.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id. Any other id returns false, and a value of the wrong type fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (DataBindingVariables.VIEW_MODEL == variableId) {
            setViewModel((HomeUserModel) variable);
        }
        else if (DataBindingVariables.CLICK_HANDLER == variableId) {
            setClickHandler((HomeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeUserModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingVariables.VIEW_MODEL);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable HomeClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingVariables.CLICK_HANDLER);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        defaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBinding) object, fieldId);
            case 1 :
                return onChangeBottomBar((com.garrilix.answerqy.databinding.ViewHomeBottomBarBinding) object, fieldId);
            case 2 :
                return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with the ALL field id marks the top bar (bit 0x1). executeBindings
     * does not test this bit; it keeps the mask non-zero so hasPendingBindings reports true.
     */
    private boolean onChangeTopBar(com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBinding TopBar, int fieldId) {
        if (fieldId == DataBindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the top bar, using bit 0x2.
     */
    private boolean onChangeBottomBar(com.garrilix.answerqy.databinding.ViewHomeBottomBarBinding BottomBar, int fieldId) {
        if (fieldId == DataBindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the top bar, using bit 0x4.
     */
    private boolean onChangeDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding DefaultPage, int fieldId) {
        if (fieldId == DataBindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and clear happen under the lock, so a setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so both tests below use the same values even if a setter runs
        // during the pass.
        HomeUserModel viewModel = mViewModel;
        HomeClickHandler clickHandler = mClickHandler;
        // 0x30 combines the clickHandler bit 0x10 with the full-rebind bit 0x20.
        long clickHandlerFlags = dirtyFlags & 0x30L;

        // pass the variables on to the included default page
        if ((dirtyFlags & 0x28L) != 0) {
            this.defaultPage.setViewModel(viewModel);
        }
        // Passes the handler on when bit 0x10 or 0x20 is set; a null handler is passed on too.
        if (clickHandlerFlags != 0) {
            this.defaultPage.setClickHandler(clickHandler);
        }
        // Runs the children's pending bindings right after the variables are passed on, so the
        // default page binds the new values in this same pass.
        executeBindingsOn(topBar);
        executeBindingsOn(bottomBar);
        executeBindingsOn(defaultPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): bottomBar
        flag 2 (0x4L): defaultPage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): null
    flag mapping end*/
}
