/*
 * Declares the code button, the countdown text and the click and view-model variables of the
 * security verification dialog binding; the implementation keeps the two input fields private and
 * syncs them with the view model.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.SecurityVerificationDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;

/** Binding for dialog_security_verification. Variables: click, vm. */
public abstract class DialogSecurityVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView stvGetCode;

  @NonNull
  public final TextView tvCountDownNum;

  /**
   * Read on each tap; while it is null, get-code, confirm and close taps are dropped.
   */
  @Nullable
  protected SecurityVerificationDialog.SecurityClickHandler mClick;

  /**
   * Supplies the phone and code LiveData; the implementation's text watchers write to it only
   * while it is non-null.
   */
  @Nullable
  protected AnswerHomeViewModel mVm;

  protected DialogSecurityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stvGetCode,
      TextView tvCountDownNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvGetCode = stvGetCode;
    this.tvCountDownNum = tvCountDownNum;
  }

  public abstract void setClick(@Nullable SecurityVerificationDialog.SecurityClickHandler click);

  @Nullable
  public SecurityVerificationDialog.SecurityClickHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable AnswerHomeViewModel vm);

  @Nullable
  public AnswerHomeViewModel getVm() {
    return mVm;
  }
}
