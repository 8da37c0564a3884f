/*
 * Exposes the four identified views of the search layout, among them the search input and the
 * results list, as final public fields filled once by the constructor.
 */
package com.garrilix.tool_jlccy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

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

  /**
   * Arguments come in field-name order, which differs from the slot order the subclass uses to
   * find the views.
   */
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
}
