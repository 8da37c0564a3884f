/*
 * Declares the story detail screen's view handles and its two bindable variables, clickProxy and
 * result, for FragmentToolStoryDetailBindingImpl to fill. The constructor stores each view from
 * the inflated layout once, so the fields are final and set before any binding pass. Variables go
 * in only through the abstract setters. The subclass implements them to store the value, mark it
 * dirty and request a rebind. The getters return whatever the last setter stored, which is null
 * until a setter runs.
 */
package com.garrilix.tool_jlccy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.bean.jlccy.ToolIdiomDetailBean;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;
import com.hjq.shape.view.ShapeTextView;

/**
 * Abstract binding for fragment_tool_story_detail (one idiom story), with include_story_top as
 * includeTop and the state page as includeRoot.
 */
public abstract class FragmentToolStoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final LayoutDefaultPageBinding includeRoot;

  @NonNull
  public final IncludeStoryTopBinding includeTop;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ShapeTextView stvNextOne;

  @NonNull
  public final TextView tvDgu;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HomeUserModel mClickProxy;

  @Bindable
  protected ApiResult<ToolIdiomDetailBean> mResult;

  /**
   * _localFieldCount is passed on to ViewDataBinding, and the subclass passes 2. The view
   * arguments arrive in the order the subclass casts them from its slot array.
   */
  protected FragmentToolStoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar,
      LayoutDefaultPageBinding includeRoot,
      IncludeStoryTopBinding includeTop,
      TextView ivBack,
      ShapeTextView stvNextOne,
      TextView tvDgu,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.includeRoot = includeRoot;
    this.includeTop = includeTop;
    this.ivBack = ivBack;
    this.stvNextOne = stvNextOne;
    this.tvDgu = tvDgu;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickProxy(@Nullable HomeUserModel clickProxy);

  @Nullable
  public HomeUserModel getClickProxy() {
    return mClickProxy;
  }

  public abstract void setResult(@Nullable ApiResult<ToolIdiomDetailBean> result);

  @Nullable
  public ApiResult<ToolIdiomDetailBean> getResult() {
    return mResult;
  }
}
