/*
 * Declares the story list layout's views, with the included state page as a nested binding, plus
 * two bindable variables: a HomeUserModel and a Resource of any type. The setters are left to the
 * subclass, which pushes the values on to the state page; the getters return the stored fields.
 */
package com.garrilix.tool_jlccy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.common.network.Resource;

/**
 * Abstract binding for fragment_tool_idiom_story (the story list), with the state page included
 * as includeState.
 */
public abstract class FragmentToolIdiomStoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final LayoutDefaultPageBinding includeState;

  @NonNull
  public final RecyclerView srvList;

  /**
   * Read through getListener; written through setListener so the change is flagged and rebound.
   */
  @Bindable
  protected HomeUserModel mListener;

  @Bindable
  protected Resource<?> mResource;

  protected FragmentToolIdiomStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar,
      LayoutDefaultPageBinding includeState,
      RecyclerView srvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.includeState = includeState;
    this.srvList = srvList;
  }

  public abstract void setListener(@Nullable HomeUserModel listener);

  @Nullable
  public HomeUserModel getListener() {
    return mListener;
  }

  /**
   * The wildcard type lets a Resource of any payload be bound.
   */
  public abstract void setResource(@Nullable Resource<?> resource);

  @Nullable
  public Resource<?> getResource() {
    return mResource;
  }
}
