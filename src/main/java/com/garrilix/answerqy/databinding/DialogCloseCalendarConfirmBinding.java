/*
 * Declares the calendar-close confirmation binding, which holds no view fields, only a click
 * handler that subclasses set and this class returns.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog;

/**
 * Abstract binding for dialog_close_calendar_confirm. Variable: clickHandler.
 */
public abstract class DialogCloseCalendarConfirmBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass setter runs; the implementation's listeners check for null before
   * each call.
   */
  @Nullable
  protected CloseCalendarConfirmDialog.CloseCalendarClickHandler mClickHandler;

  protected DialogCloseCalendarConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickHandler(@Nullable CloseCalendarConfirmDialog.CloseCalendarClickHandler clickHandler);

  @Nullable
  public CloseCalendarConfirmDialog.CloseCalendarClickHandler getClickHandler() {
    return mClickHandler;
  }
}
