/*
 * Declares the withdraw dialog's binding contract. The withdraw button container and the action
 * text are fixed at construction, and a controller is kept for subclasses to set and callers to
 * read.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.HomeRtaWithdrawDialog;

/** Binding for dialog_home_rta_withdraw. Variable: controller. */
public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnWithdraw;

  @NonNull
  public final TextView tvAction;

  /**
   * This variable is named controller rather than click handler. It is null until set, and the
   * listeners skip the call while it is null.
   */
  @Nullable
  protected HomeRtaWithdrawDialog.ButtonHandler mController;

  protected DialogHomeRtaWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnWithdraw,
      TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.tvAction = tvAction;
  }

  public abstract void setController(@Nullable HomeRtaWithdrawDialog.ButtonHandler controller);

  @Nullable
  public HomeRtaWithdrawDialog.ButtonHandler getController() {
    return mController;
  }
}
