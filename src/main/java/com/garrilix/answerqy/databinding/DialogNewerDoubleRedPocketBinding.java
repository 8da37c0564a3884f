/*
 * Declares the four views and the handler variable of the double-red-packet dialog binding; the
 * implementation fills the views through this constructor and reads mHandler inside its click
 * listeners.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog;

/**
 * Abstract binding for dialog_newer_double_red_pocket (double the new user's red packet).
 * Variable: handler.
 */
public abstract class DialogNewerDoubleRedPocketBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnTake;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvTip;

  /**
   * Null until setHandler is called; while it is null, the implementation ignores take and cancel
   * taps.
   */
  @Nullable
  protected NewerDoubleRedPocketDialog.RedPocketClickHandler mHandler;

  protected DialogNewerDoubleRedPocketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnTake,
      TextView tvMoney,
      TextView tvTake,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTake = btnTake;
    this.tvMoney = tvMoney;
    this.tvTake = tvTake;
    this.tvTip = tvTip;
  }

  /**
   * Implemented as a plain store with no view refresh, since the listeners read the field on each
   * tap.
   */
  public abstract void setHandler(@Nullable NewerDoubleRedPocketDialog.RedPocketClickHandler handler);

  @Nullable
  public NewerDoubleRedPocketDialog.RedPocketClickHandler getHandler() {
    return mHandler;
  }
}
