package com.garrilix.tool_jlccy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.tool_jlccy.R;

/**
 * Abstract binding for fragment_home_search (the idiom search). No variables.
 */
public abstract class FragmentHomeSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView recycler;

  protected FragmentHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView,
      EditText etSearch,
      FrameLayout flTranslucent,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.flTranslucent = flTranslucent;
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeSearchBinding>inflateInternal(inflater, R.layout.fragment_home_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeSearchBinding>inflateInternal(inflater, R.layout.fragment_home_search, null, false, component);
  }

  public static FragmentHomeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeSearchBinding)bind(component, view, R.layout.fragment_home_search);
  }
}
