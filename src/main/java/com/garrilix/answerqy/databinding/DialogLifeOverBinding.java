/*
 * Declares the life-over dialog's binding contract. Two text views are fixed at construction, and
 * two nullable variables, a click handler and an integer status, are stored for subclasses and
 * read back through getters.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.LifeOverDialog;

/**
 * Abstract binding for dialog_life_over (out of lives). Variables: clickHandler, status.
 */
public abstract class DialogLifeOverBinding extends ViewDataBinding {
  @NonNull
  public final TextView increaseText;

  @NonNull
  public final TextView statusText;

  @Nullable
  protected LifeOverDialog.ClickHandler mClickHandler;

  /**
   * The shown implementation singles out only the value 3; null and every other number take the
   * same branch.
   */
  @Nullable
  protected Integer mStatus;

  protected DialogLifeOverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView increaseText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.increaseText = increaseText;
    this.statusText = statusText;
  }

  public abstract void setClickHandler(@Nullable LifeOverDialog.ClickHandler clickHandler);

  @Nullable
  public LifeOverDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setStatus(@Nullable Integer status);

  @Nullable
  public Integer getStatus() {
    return mStatus;
  }
}
