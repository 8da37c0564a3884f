/*
 * Declares the seven views and two variables of the new-user sign-in dialog binding; dialog code
 * reaches the ad container, gold list, reminder switch and texts through these public fields,
 * while the implementation turns goldNum into the visibility of a video tip.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answerqy.ui.dialog.NewerSignInDialog;

/**
 * Abstract binding for dialog_newer_sign_in (new user's sign-in). Variables: clickHandler, goldNum.
 */
public abstract class DialogNewerSignInBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout btnAnim;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final RecyclerView rvGold;

  @NonNull
  public final SwitchCompat switchRemind;

  @NonNull
  public final TextView tvSwitchState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read at tap time by the sign-in and close listeners; while it is null, both taps are ignored.
   */
  @Nullable
  protected NewerSignInDialog.SignInClickHandler mClickHandler;

  /**
   * Boxed so it can be null; the implementation shows the video tip only when this equals 1.
   */
  @Nullable
  protected Integer mGoldNum;

  /**
   * Views must be passed in parameter order, which the implementation takes from binding slots 9,
   * 5, 6, 2, 4, 3 and 1.
   */
  protected DialogNewerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      FrameLayout btnAnim,
      TextView btnSignIn,
      RecyclerView rvGold,
      SwitchCompat switchRemind,
      TextView tvSwitchState,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnAnim = btnAnim;
    this.btnSignIn = btnSignIn;
    this.rvGold = rvGold;
    this.switchRemind = switchRemind;
    this.tvSwitchState = tvSwitchState;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickHandler(@Nullable NewerSignInDialog.SignInClickHandler clickHandler);

  @Nullable
  public NewerSignInDialog.SignInClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setGoldNum(@Nullable Integer goldNum);

  @Nullable
  public Integer getGoldNum() {
    return mGoldNum;
  }
}
