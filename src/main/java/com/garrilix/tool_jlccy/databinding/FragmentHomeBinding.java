/*
 * Holds the three identified views of the home list layout as final public fields, so fragments
 * reach them without looking them up.
 */
package com.garrilix.tool_jlccy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding for fragment_home (the idiom home list). No variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The subclass passes each view after locating it in the inflated layout; the fields are final,
   * so they are set only here.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent,
      LinearLayout layoutSearch,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.layoutSearch = layoutSearch;
    this.recycler = recycler;
  }
}
