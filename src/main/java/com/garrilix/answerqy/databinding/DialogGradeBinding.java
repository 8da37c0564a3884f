/*
 * Declares the grade dialog's binding contract. Four view references are fixed at construction,
 * among them the nested state page's own binding, and three nullable variables are stored for
 * subclass setters and read through getters. Subclasses decide what each setter does to the views.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answerqy.ui.dialog.GradeDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.Resource;

/**
 * Abstract binding for dialog_grade (the level list), with the state page included as
 * includedBinding. Variables: clickHandler, isZhuangyuang, result.
 */
public abstract class DialogGradeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * This is a binding, not a view, so callers reach the state page's own setters through it.
   */
  @NonNull
  public final LayoutDefaultPageBinding includedBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMessage;

  @Nullable
  protected GradeDialog.ClickHandler mClickHandler;

  /**
   * The shown implementation's colour check counts null as false.
   */
  @Nullable
  protected Boolean mIsZhuangyuang;

  /**
   * Wildcard-typed, so a resource of any payload type is accepted.
   */
  @Nullable
  protected Resource<?> mResult;

  protected DialogGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      LayoutDefaultPageBinding includedBinding,
      RecyclerView recyclerView,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.includedBinding = includedBinding;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
  }

  /**
   * Abstract so that each subclass decides how the handler is stored and used by its listeners.
   */
  public abstract void setClickHandler(@Nullable GradeDialog.ClickHandler clickHandler);

  @Nullable
  public GradeDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setIsZhuangyuang(@Nullable Boolean isZhuangyuang);

  @Nullable
  public Boolean getIsZhuangyuang() {
    return mIsZhuangyuang;
  }

  public abstract void setResult(@Nullable Resource<?> result);

  @Nullable
  public Resource<?> getResult() {
    return mResult;
  }
}
