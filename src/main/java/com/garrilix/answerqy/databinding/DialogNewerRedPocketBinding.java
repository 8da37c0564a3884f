/*
 * Declares the four views and two variables of the new-user red packet dialog binding, leaving the
 * setters abstract so the implementation decides what each value does to the views.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog;

/**
 * Abstract binding for dialog_newer_red_pocket (new user's red packet). Variables: clickHandler,
 * redSwitch.
 */
public abstract class DialogNewerRedPocketBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMoney;

  /**
   * The implementation's close tap forwards to this handler; while it is null, that tap does
   * nothing.
   */
  @Nullable
  protected NewerRedPocketDialog.CloseClickHandler mClickHandler;

  /**
   * Boxed, so null means not set; the implementation only stores it, so reading it back through
   * the getter is its only effect.
   */
  @Nullable
  protected Integer mRedSwitch;

  protected DialogNewerRedPocketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOpen,
      LinearLayout clMain,
      TextView tvCountDown,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.clMain = clMain;
    this.tvCountDown = tvCountDown;
    this.tvMoney = tvMoney;
  }

  public abstract void setClickHandler(@Nullable NewerRedPocketDialog.CloseClickHandler clickHandler);

  @Nullable
  public NewerRedPocketDialog.CloseClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setRedSwitch(@Nullable Integer redSwitch);

  @Nullable
  public Integer getRedSwitch() {
    return mRedSwitch;
  }
}
