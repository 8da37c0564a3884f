/*
 * Declares the ad container, confirm button and money text of the withdraw-success dialog binding,
 * plus the click proxy its implementation calls on confirm and cancel.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.TakeMoneySuccessDialog;

/** Binding for dialog_take_money_success. Variable: clickProxy. */
public abstract class DialogTakeMoneySuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvMoney;

  /**
   * Null until setClickProxy runs; while it is null, confirm and cancel taps are ignored.
   */
  @Nullable
  protected TakeMoneySuccessDialog.ClickProxy mClickProxy;

  /**
   * The implementation fills these from slots 4, 2 and 1, in that order.
   */
  protected DialogTakeMoneySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView btnConfirm,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnConfirm = btnConfirm;
    this.tvMoney = tvMoney;
  }

  public abstract void setClickProxy(@Nullable TakeMoneySuccessDialog.ClickProxy clickProxy);

  @Nullable
  public TakeMoneySuccessDialog.ClickProxy getClickProxy() {
    return mClickProxy;
  }
}
