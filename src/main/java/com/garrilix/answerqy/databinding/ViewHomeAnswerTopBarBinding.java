package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for view_home_answer_top_bar (the answer home's top bar: the money and the energy entry). No variables.
 */
public abstract class ViewHomeAnswerTopBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView tvMoney;

  protected ViewHomeAnswerTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEnergy,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEnergy = tvEnergy;
    this.tvMoney = tvMoney;
  }
}
