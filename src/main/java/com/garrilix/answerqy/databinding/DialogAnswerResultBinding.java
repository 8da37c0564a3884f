/*
 * Declares the result dialog's binding contract. The five text views are fixed at construction,
 * while the dialog type and click handler sit in protected fields that subclass setters fill; a
 * getter reads the handler back.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.AnswerResultDialog;

/**
 * Abstract binding for dialog_answer_result (the quiz result). Variables: dialogType,
 * clickHandler.
 */
public abstract class DialogAnswerResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TextView titleText;

  /**
   * The shown implementation treats null and every non-zero value alike as the non-reward case;
   * there is no getter, so only subclasses read it.
   */
  @Nullable
  protected Integer mDialogType;

  @Nullable
  protected AnswerResultDialog.ResultClickHandler mClickHandler;

  /**
   * Views arrive already cast from the subclass's slot array, and their order here must match the
   * argument order the subclass passes.
   */
  protected DialogAnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmBtn,
      TextView messageText,
      TextView remainingText,
      TextView rewardTv,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.messageText = messageText;
    this.remainingText = remainingText;
    this.rewardTv = rewardTv;
    this.titleText = titleText;
  }

  public abstract void setDialogType(@Nullable Integer dialogType);

  public abstract void setClickHandler(@Nullable AnswerResultDialog.ResultClickHandler clickHandler);

  @Nullable
  public AnswerResultDialog.ResultClickHandler getClickHandler() {
    return mClickHandler;
  }
}
