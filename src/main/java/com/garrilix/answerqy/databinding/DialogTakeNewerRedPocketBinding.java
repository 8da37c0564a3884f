/*
 * Declares the Lottie animation view and the money text of the red packet opening dialog; it has
 * no variables, so dialog code drives both views directly.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract binding for dialog_take_newer_red_pocket (the red packet opening animation).
 */
public abstract class DialogTakeNewerRedPocketBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvMoney;

  /**
   * Takes only views, because there are no variables to store.
   */
  protected DialogTakeNewerRedPocketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView,
      TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.tvMoney = tvMoney;
  }
}
