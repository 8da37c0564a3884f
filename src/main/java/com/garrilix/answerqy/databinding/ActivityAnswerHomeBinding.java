/*
 * A subclass hands the constructor the root and every view of activity_answer_home. The
 * constructor keeps a subset in public final fields and drops the rest, such as flStatusBar,
 * ivFeedback and tuiA. defaultPage, bottomBar and topBar are typed as bindings of other layouts,
 * so their views are reached through those bindings' fields. The two protected fields hold the
 * variables, behind the abstract setters at the end.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answerqy.ui.customview.TuiAAdView;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.HomeClickHandler;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract binding for activity_answer_home. The constructor takes every view in the order of the
 * implementing class's super call; the fields hold those the home uses. Variables: viewModel (the
 * default page's retry), clickHandler.
 */
public abstract class ActivityAnswerHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoSignup;

  @NonNull
  public final ConstraintLayout clTree;

  /**
   * A ConstraintLayout Group: setting its visibility shows or hides every view it references
   * together.
   */
  @NonNull
  public final Group gpAlipayMoneyEntry;

  @NonNull
  public final Group gpNoSignup;

  @NonNull
  public final Group gpSignuped;

  /**
   * Binding of the common module's default page layout, not a view.
   */
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  /**
   * Binding of view_home_bottom_bar, which this package's mapper registers.
   */
  @NonNull
  public final ViewHomeBottomBarBinding bottomBar;

  /**
   * Binding of view_home_answer_top_bar, also registered in this package's mapper.
   */
  @NonNull
  public final ViewHomeAnswerTopBarBinding topBar;

  @NonNull
  public final AppCompatImageView ivAlipayMoneyEntry;

  @NonNull
  public final AppCompatImageView ivDailyWithdraw;

  @NonNull
  public final AppCompatImageView ivGradeRole;

  @NonNull
  public final AppCompatImageView ivLogin;

  @NonNull
  public final AppCompatImageView ivSetup;

  @NonNull
  public final AppCompatImageView ivTakeMoney;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final LottieAnimationView roleUpGuang;

  @NonNull
  public final StrokeTextView stvNoSignup;

  @NonNull
  public final AppCompatTextView tvActivityCountdown;

  @NonNull
  public final AppCompatTextView tvActivityTip;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvTakeMoney;

  @NonNull
  public final AppCompatTextView tvTreeCountDown;

  @NonNull
  public final ImageView txRightNow;

  @NonNull
  public final TextView txTips;

  /**
   * Null until setViewModel is given a model; the type is HomeUserModel from the common network
   * package.
   */
  @Nullable
  protected HomeUserModel mViewModel;

  /**
   * Null until setClickHandler is given a handler.
   */
  @Nullable
  protected HomeClickHandler mClickHandler;

  /**
   * The order must match the subclass's super call. Same-typed neighbours such as ivDailyWithdraw
   * and ivDailyWithdrawRedDot could be swapped without a compile error, and the wrong view would
   * land in a field.
   */
  protected ActivityAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoSignup, ConstraintLayout clTakeMoneyTip, ConstraintLayout clTree,
      FrameLayout flStatusBar, Group gpAlipayMoneyEntry, Group gpNoSignup, Group gpRole,
      Group gpSignuped, LayoutDefaultPageBinding defaultPage, ViewHomeBottomBarBinding bottomBar,
      ViewHomeAnswerTopBarBinding topBar, AppCompatImageView ivAlipayMoneyEntry,
      ShapeableImageView ivAppLogo, AppCompatImageView ivDailyWithdraw,
      AppCompatImageView ivDailyWithdrawRedDot, AppCompatImageView ivFeedback,
      AppCompatImageView ivGradeRole, AppCompatImageView ivHomeTopBg, AppCompatImageView ivLogin,
      AppCompatImageView ivSetup, AppCompatImageView ivTakeMoney,
      LottieAnimationView lavDailyFingerGuide, LottieAnimationView lavFingerGuide,
      LottieAnimationView lavNoSignup, LottieAnimationView lavSignuped, View line,
      PullRefreshLayout pullRefreshLayout, AppCompatImageView redAnimStart,
      LottieAnimationView roleUpGuang, LottieAnimationView roleUpJgjj, NestedScrollView srl,
      StrokeTextView stvNoSignup, StrokeTextView stvSignup, RelativeLayout topTxLay,
      TuiAAdView tuiA, AppCompatTextView tvActivityCountdown, AppCompatTextView tvActivityTip,
      AppCompatTextView tvGrade, AppCompatTextView tvTakeMoney, AppCompatTextView tvTreeCountDown,
      ImageView txRightNow, TextView txTips, View vLine, View vLineFive, View vLineSix) {
    // _localFieldCount is passed on as the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoSignup = clNoSignup;
    this.clTree = clTree;
    this.gpAlipayMoneyEntry = gpAlipayMoneyEntry;
    this.gpNoSignup = gpNoSignup;
    this.gpSignuped = gpSignuped;
    this.defaultPage = defaultPage;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.ivAlipayMoneyEntry = ivAlipayMoneyEntry;
    this.ivDailyWithdraw = ivDailyWithdraw;
    this.ivGradeRole = ivGradeRole;
    this.ivLogin = ivLogin;
    this.ivSetup = ivSetup;
    this.ivTakeMoney = ivTakeMoney;
    this.pullRefreshLayout = pullRefreshLayout;
    this.roleUpGuang = roleUpGuang;
    this.stvNoSignup = stvNoSignup;
    this.tvActivityCountdown = tvActivityCountdown;
    this.tvActivityTip = tvActivityTip;
    this.tvGrade = tvGrade;
    this.tvTakeMoney = tvTakeMoney;
    this.tvTreeCountDown = tvTreeCountDown;
    this.txRightNow = txRightNow;
    this.txTips = txTips;
  }

  /**
   * Abstract: the concrete binding decides how a new model reaches the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable HomeUserModel viewModel);

  /**
   * Also abstract; null is accepted, as for setViewModel.
   */
  public abstract void setClickHandler(@Nullable HomeClickHandler clickHandler);
}
