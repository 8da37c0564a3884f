package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for view_home_bottom_bar (the answer home's bottom bar: rank, tasks and go answer). No variables.
 */
public abstract class ViewHomeBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGoAnswer;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTask;

  protected ViewHomeBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGoAnswer,
      TextView tvRank,
      TextView tvTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGoAnswer = tvGoAnswer;
    this.tvRank = tvRank;
    this.tvTask = tvTask;
  }
}
