/*
 * Declares the exit-login binding contract with no view fields, only a nullable click handler that
 * subclasses set and callers can read back.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.ExitLoginDialog;

/** Binding for dialog_exit_login. Variable: clickHandler. */
public abstract class DialogExitLoginBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter runs, which the listeners guard against.
   */
  @Nullable
  protected ExitLoginDialog.ClickHandler mClickHandler;

  protected DialogExitLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickHandler(@Nullable ExitLoginDialog.ClickHandler clickHandler);

  @Nullable
  public ExitLoginDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }
}
