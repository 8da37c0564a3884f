/*
 * Maps layout resource ids and view tags to data-binding classes for one bound layout,
 * fragment_tx_history. A layout id is first turned into a local index through layoutIndexes.
 * getDataBinder then checks the root view's tag against the expected string before building
 * FragmentTxHistoryBindingImpl. getLayoutId goes the other way, from tag to layout id, through
 * LayoutIdMap, and convertBrIdToString resolves binding variable ids through BrIdNames.
 * collectDependencies lists the mappers of the libraries and modules this one builds on.
 */
package com.quateto.shenguanji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.databinding.FragmentTxHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index; only fragment_tx_history is present, as index 1,
   * and any other id reads back as 0.
   */
  private static final SparseIntArray layoutIndexes;

  static {
    layoutIndexes = new SparseIntArray(1);
    layoutIndexes.put(R.layout.fragment_tx_history, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answerqy.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.tool_jlccy.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 22, since SparseArray.get yields null for missing keys.
    return BrIdNames.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for unknown layouts, so the check below sends every layout not
    // owned here straight to the final null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the exact string expected for this layout's root; a tagged view
          // with any other value is rejected rather than bound.
          if ("layout/fragment_tx_history_0".equals(tag)) {
            return new FragmentTxHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tx_history is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags map to 0, the same not-found value that layoutIndexes uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    // Only the first root's tag is checked, and only for a known layout; every path through this
    // method returns null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(23);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "callback");
      brNames.put(2, "click");
      brNames.put(3, "controller");
      brNames.put(4, "errorDes");
      brNames.put(5, "errorDescription");
      brNames.put(6, "headUrl");
      brNames.put(7, "index");
      brNames.put(8, "isNumberOne");
      brNames.put(9, "isOpen");
      brNames.put(10, "isOpenBgMusic");
      brNames.put(11, "isOpenVoice");
      brNames.put(12, "isTransparent");
      brNames.put(13, "item");
      brNames.put(14, "mIsTransparent");
      brNames.put(15, "mType");
      brNames.put(16, "openAD");
      brNames.put(17, "resource");
      brNames.put(18, "seeVideo");
      brNames.put(19, "showRedDot");
      brNames.put(20, "type");
      brNames.put(21, "userRankBean");
      brNames.put(22, "vm");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);

    static {
      layoutIds.put("layout/fragment_tx_history_0", R.layout.fragment_tx_history);
    }
  }
}
