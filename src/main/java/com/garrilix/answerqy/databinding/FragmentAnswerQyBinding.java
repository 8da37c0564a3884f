/*
 * Holds fixed references to the crossword screen's two lists and five text views, filled once by a
 * subclass constructor. With no binding variables, any content reaches these views only by code
 * writing to the fields directly.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for fragment_answer_qy (the idiom crossword). No variables.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvKeys;

  @NonNull
  public final TextView tvFastPass;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTxTq;

  /**
   * Arguments are stored in the order they arrive; the subclass decides which mapped view goes
   * into which parameter.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGrid, RecyclerView rvKeys, TextView tvFastPass, TextView tvLevel,
      TextView tvLives, TextView tvTips, TextView tvTxTq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGrid = rvGrid;
    this.rvKeys = rvKeys;
    this.tvFastPass = tvFastPass;
    this.tvLevel = tvLevel;
    this.tvLives = tvLives;
    this.tvTips = tvTips;
    this.tvTxTq = tvTxTq;
  }
}
