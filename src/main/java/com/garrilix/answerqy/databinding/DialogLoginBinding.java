/*
 * Declares the login dialog binding contract with no view fields, only a nullable click handler
 * that subclasses set and callers read back.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.LoginDialog;

/** Binding for dialog_login. Variable: clickHandler. */
public abstract class DialogLoginBinding extends ViewDataBinding {
  /**
   * Null until set; the listeners check it on every tap.
   */
  @Nullable
  protected LoginDialog.ClickHandler mClickHandler;

  protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickHandler(@Nullable LoginDialog.ClickHandler clickHandler);

  @Nullable
  public LoginDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }
}
