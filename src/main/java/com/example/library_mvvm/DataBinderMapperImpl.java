/*
 * Maps the activity_replace_fragment layout to its binding class, and its root tag back to the
 * layout id. getDataBinder answers for that one layout id only and checks the root's tag before it
 * builds ActivityReplaceFragmentBindingImpl; collectDependencies names the base adapters mapper.
 */
package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the library_mvvm module: its one layout, activity_replace_fragment.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other id gives null, meaning this mapper has no binding for it.
    if (layoutId != R.layout.activity_replace_fragment) {
      return null;
    }
    // A matching id with a wrong or missing tag throws instead of returning null.
    if (!"layout/activity_replace_fragment_0".equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for activity_replace_fragment is invalid. Received: " + view.getTag());
    }
    return new ActivityReplaceFragmentBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, or a null one, gives 0; calling equals on the literal keeps a null tag from
    // throwing.
    return "layout/activity_replace_fragment_0".equals(tag) ? R.layout.activity_replace_fragment : 0;
  }
}
