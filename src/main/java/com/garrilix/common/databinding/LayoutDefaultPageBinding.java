/*
 * Declares the state page's three views and three bindable variables. The views arrive through the
 * constructor, already looked up by the subclass, and stay fixed. The variables change only
 * through the abstract setters, which the subclass implements to store the value, mark it dirty
 * and ask for a rebind. The getters hand back whatever was last set, or null before any set.
 */
package com.garrilix.common.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.HomeClickHandler;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.common.network.Resource;

/**
 * Abstract binding for layout_default_page, the state page (loading, empty, error) that screens
 * include over their content.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbStateLoading;

  @NonNull
  public final TextView tvStateMessage;

  @NonNull
  public final TextView tvStateRetry;

  /**
   * Read by the retry listener only when the retry is clicked, not during binding.
   */
  @Bindable
  protected HomeUserModel mViewModel;

  /**
   * Its status alone decides every visibility on the page and whether a message is shown.
   */
  @Bindable
  protected Resource<?> mResource;

  @Bindable
  protected HomeClickHandler mClickHandler;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbStateLoading, TextView tvStateMessage, TextView tvStateRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbStateLoading = pbStateLoading;
    this.tvStateMessage = tvStateMessage;
    this.tvStateRetry = tvStateRetry;
  }

  public abstract void setViewModel(@Nullable HomeUserModel viewModel);

  @Nullable
  public HomeUserModel getViewModel() {
    return mViewModel;
  }

  public abstract void setResource(@Nullable Resource<?> resource);

  @Nullable
  public Resource<?> getResource() {
    return mResource;
  }

  public abstract void setClickHandler(@Nullable HomeClickHandler clickHandler);

  @Nullable
  public HomeClickHandler getClickHandler() {
    return mClickHandler;
  }
}
