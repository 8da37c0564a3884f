/*
 * Holds the balance text, the empty text and the history list as final fields, set once by the
 * constructor from the subclass's slot array. No variables are declared, so nothing is bound here.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for fragment_tx_history (the wallet and its withdrawals). No variables.
 */
public abstract class FragmentTxHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The view order here must match the casts in the subclass.
   */
  protected FragmentTxHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHistory, TextView tvBalance, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHistory = llHistory;
    this.tvBalance = tvBalance;
    this.tvEmpty = tvEmpty;
  }
}
