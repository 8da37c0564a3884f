/*
 * Declares the exit-app binding contract: two text views fixed at construction and a click handler
 * held for subclasses, with a getter to read it back.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.ExitAppDialog;

/**
 * Abstract binding for dialog_exit_app (leaving the app). Variable: clickHandler.
 */
public abstract class DialogExitAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView titleTv;

  @Nullable
  protected ExitAppDialog.ExitClickHandler mClickHandler;

  /**
   * The action text comes first, then the title; the subclass passes slots 3 and 2 in that order.
   */
  protected DialogExitAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.titleTv = titleTv;
  }

  public abstract void setClickHandler(@Nullable ExitAppDialog.ExitClickHandler clickHandler);

  @Nullable
  public ExitAppDialog.ExitClickHandler getClickHandler() {
    return mClickHandler;
  }
}
