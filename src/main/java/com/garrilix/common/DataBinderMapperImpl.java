/*
 * Maps this module's only layout, layout_default_page, to its binding class for Android data
 * binding. getDataBinder turns a layout id into a local index through layoutIndexes and checks the
 * root's tag before it builds the binding. getLayoutId goes the other way, from a tag to the
 * layout id. collectDependencies adds the data binding library's base mapper so that its bindings
 * are found too.
 */
package com.garrilix.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the binding classes of the common layouts (the state page layout_default_page).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a layout that is not
   * registered.
   */
  private static final int LAYOUT_LAYOUT_DEFAULT_PAGE = 1;

  private static final SparseIntArray layoutIndexes;

  static {
    layoutIndexes = new SparseIntArray(1);
    layoutIndexes.put(com.garrilix.common.R.layout.layout_default_page, LAYOUT_LAYOUT_DEFAULT_PAGE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variable names are registered, so every id maps to null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not registered gives 0 and ends in null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root inflated without its binding tag cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUT_DEFAULT_PAGE: {
          // Only this tag is accepted: layout/layout_default_page_0 builds the binding, and any
          // other tag throws.
          if ("layout/layout_default_page_0".equals(tag)) {
            return new LayoutDefaultPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root.
    if(views == null || views.length == 0) {
      // A null or empty array gives null.
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout still needs the tag, but null is returned afterwards.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // An unknown tag gives 0 rather than null.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdMap {
    /**
     * Java fills this on the first use of the nested class.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      layoutIds.put("layout/layout_default_page_0", com.garrilix.common.R.layout.layout_default_page);
    }
  }
}
