/*
 * Declares the withdraw-fail dialog's binding. It holds three view references that the constructor
 * sets once and that are never reassigned, plus a click proxy that a subclass stores through
 * setClick and getClick returns.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.WithdrawFailDialog;

/** Binding for dialog_withdraw_fail. Variable: click. */
public abstract class DialogWithdrawFailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setClick runs, so readers must check it before calling the proxy.
   */
  @Nullable
  protected WithdrawFailDialog.ClickProxy mClick;

  protected DialogWithdrawFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView tvDesc,
      TextView tvTitle) {
    // The parent constructor runs first, so the view fields are still unset while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable WithdrawFailDialog.ClickProxy click);

  @Nullable
  public WithdrawFailDialog.ClickProxy getClick() {
    return mClick;
  }
}
