// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): its data-binding mapper.
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of BaseRecyclerViewAdapterHelper (com.chad.library). The 3.0.14 AAR ships no mapper
 * class and has no binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The only BR id such a package declares is 0, "_all".
    return localId == 0 ? "_all" : null;
  }
}
