/*
 * Maps this module's seven layout resources to their binding classes for the data-binding library.
 * The library asks getDataBinder for a binding and getLayoutId for a layout given a view's tag. A
 * layout id is first turned into a local number through layoutIndexes. The root view's tag is then
 * checked against the one expected for that layout, and only a match builds the binding. Unknown
 * ids and tags give null or 0, and collectDependencies names the other modules' mappers, which the
 * library consults as well.
 */
package com.garrilix.tool_jlccy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool_jlccy.databinding.FragmentHomeBindingImpl;
import com.garrilix.tool_jlccy.databinding.FragmentHomeSearchBindingImpl;
import com.garrilix.tool_jlccy.databinding.FragmentIdiomDetailBindingImpl;
import com.garrilix.tool_jlccy.databinding.FragmentToolIdiomStoryBindingImpl;
import com.garrilix.tool_jlccy.databinding.FragmentToolMineBindingImpl;
import com.garrilix.tool_jlccy.databinding.FragmentToolStoryDetailBindingImpl;
import com.garrilix.tool_jlccy.databinding.IncludeStoryTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the binding classes of the tool-mode layouts (com.garrilix.tool_jlccy).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not own.
   */
  private static final int LAYOUT_FRAGMENT_HOME = 1;

  private static final int LAYOUT_FRAGMENT_HOME_SEARCH = 2;

  private static final int LAYOUT_FRAGMENT_IDIOM_DETAIL = 3;

  private static final int LAYOUT_FRAGMENT_TOOL_IDIOM_STORY = 4;

  private static final int LAYOUT_FRAGMENT_TOOL_MINE = 5;

  private static final int LAYOUT_FRAGMENT_TOOL_STORY_DETAIL = 6;

  private static final int LAYOUT_INCLUDE_STORY_TOP = 7;

  private static final SparseIntArray layoutIndexes;

  static {
    // The capacity matches the seven layouts; each resource id maps to the local number that its
    // switch case tests.
    layoutIndexes = new SparseIntArray(7);
    layoutIndexes.put(com.garrilix.tool_jlccy.R.layout.fragment_home, LAYOUT_FRAGMENT_HOME);
    layoutIndexes.put(com.garrilix.tool_jlccy.R.layout.fragment_home_search, LAYOUT_FRAGMENT_HOME_SEARCH);
    layoutIndexes.put(com.garrilix.tool_jlccy.R.layout.fragment_idiom_detail, LAYOUT_FRAGMENT_IDIOM_DETAIL);
    layoutIndexes.put(com.garrilix.tool_jlccy.R.layout.fragment_tool_idiom_story, LAYOUT_FRAGMENT_TOOL_IDIOM_STORY);
    layoutIndexes.put(com.garrilix.tool_jlccy.R.layout.fragment_tool_mine, LAYOUT_FRAGMENT_TOOL_MINE);
    layoutIndexes.put(com.garrilix.tool_jlccy.R.layout.fragment_tool_story_detail, LAYOUT_FRAGMENT_TOOL_STORY_DETAIL);
    layoutIndexes.put(com.garrilix.tool_jlccy.R.layout.include_story_top, LAYOUT_INCLUDE_STORY_TOP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These are the mappers of three other modules. The library asks them as well, so their
    // layouts get bound even though this class returns null for them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR id gets a name here; every id yields null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_home gives 1, so the view's tag must be layout/fragment_home_0 to
    // get a FragmentHomeBindingImpl. An id from elsewhere gives 0 and falls through to null.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This is checked before the switch, so an untagged root of a known layout throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENT_HOME: {
          // equals is called on the literal, so a tag of another type simply fails the match and
          // reaches the throw below.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_HOME_SEARCH: {
          if ("layout/fragment_home_search_0".equals(tag)) {
            return new FragmentHomeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_IDIOM_DETAIL: {
          if ("layout/fragment_idiom_detail_0".equals(tag)) {
            return new FragmentIdiomDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idiom_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TOOL_IDIOM_STORY: {
          if ("layout/fragment_tool_idiom_story_0".equals(tag)) {
            return new FragmentToolIdiomStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_idiom_story is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TOOL_MINE: {
          if ("layout/fragment_tool_mine_0".equals(tag)) {
            return new FragmentToolMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TOOL_STORY_DETAIL: {
          if ("layout/fragment_tool_story_detail_0".equals(tag)) {
            return new FragmentToolStoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_story_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDE_STORY_TOP: {
          if ("layout/include_story_top_0".equals(tag)) {
            return new IncludeStoryTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_story_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside layoutIndexes, since the switch covers all seven local numbers
    // and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a known layout; the result is null in
    // every case.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // Looks the tag up in LayoutIdMap. For example, layout/include_story_top_0 gives
    // R.layout.include_story_top, and any other string gives 0.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in its own class so the map is filled on first use by getLayoutId, not when the mapper
   * class loads.
   */
  private static class LayoutIdMap {
    /**
     * The tag-to-resource-id map for the same seven layouts, the other way round from
     * layoutIndexes.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(7);

    static {
      layoutIds.put("layout/fragment_home_0", com.garrilix.tool_jlccy.R.layout.fragment_home);
      layoutIds.put("layout/fragment_home_search_0", com.garrilix.tool_jlccy.R.layout.fragment_home_search);
      layoutIds.put("layout/fragment_idiom_detail_0", com.garrilix.tool_jlccy.R.layout.fragment_idiom_detail);
      layoutIds.put("layout/fragment_tool_idiom_story_0", com.garrilix.tool_jlccy.R.layout.fragment_tool_idiom_story);
      layoutIds.put("layout/fragment_tool_mine_0", com.garrilix.tool_jlccy.R.layout.fragment_tool_mine);
      layoutIds.put("layout/fragment_tool_story_detail_0", com.garrilix.tool_jlccy.R.layout.fragment_tool_story_detail);
      layoutIds.put("layout/include_story_top_0", com.garrilix.tool_jlccy.R.layout.include_story_top);
    }
  }
}
