/*
 * Declares the click proxy and the selected way of the withdraw-way dialog binding; this layout
 * exposes no public view fields.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog;

/** Binding for dialog_select_withdraw_way. Variables: clickProxy, selectedWay (0 WeChat, 1 Alipay, -1 none). */
public abstract class DialogSelectWithdrawWayBinding extends ViewDataBinding {
  @Nullable
  protected SelectWithdrawWayDialog.ClickProxy mClickProxy;

  /**
   * Starts at -1, so neither row counts as chosen until setSelectedWay runs; no getter for it is
   * declared here.
   */
  protected int mSelectedWay = -1;

  protected DialogSelectWithdrawWayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickProxy(@Nullable SelectWithdrawWayDialog.ClickProxy clickProxy);

  @Nullable
  public SelectWithdrawWayDialog.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setSelectedWay(int selectedWay);
}
