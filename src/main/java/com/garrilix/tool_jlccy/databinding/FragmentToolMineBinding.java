/*
 * Declares the profile layout's views, among them a NestedScrollView, a ShapeableImageView, two
 * user text views and a menu list, plus three bindable variables: an ApiResult of
 * ToolFKUserBean.Result, a HomeUserModel and a String. The subclass implements the setters and
 * forwards values to the shared state page binding; the getters return the stored fields
 * unchanged.
 */
package com.garrilix.tool_jlccy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ToolFKUserBean;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract binding for fragment_tool_mine (the profile page). Its titleBar is the included state
 * page.
 */
public abstract class FragmentToolMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final RecyclerView rvMine;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeableImageView sivHeadImg;

  /**
   * Typed as the shared state page's binding rather than as a view, so callers set that page's
   * variables through it.
   */
  @NonNull
  public final LayoutDefaultPageBinding titleBar;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Result wrapper for the user data; written only through setResult so the change is flagged.
   */
  @Bindable
  protected ApiResult<ToolFKUserBean.Result> mResult;

  @Bindable
  protected HomeUserModel mProxy;

  /**
   * Nullable; the getter returns whatever was last set, including null.
   */
  @Bindable
  protected String mUserPic;

  /**
   * Eight views arrive in alphabetical field order, which the subclass must follow when it casts
   * its slots.
   */
  protected FragmentToolMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar,
      LinearLayout llTitleBar,
      RecyclerView rvMine,
      NestedScrollView scrollView,
      ShapeableImageView sivHeadImg,
      LayoutDefaultPageBinding titleBar,
      TextView tvUserId,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.llTitleBar = llTitleBar;
    this.rvMine = rvMine;
    this.scrollView = scrollView;
    this.sivHeadImg = sivHeadImg;
    this.titleBar = titleBar;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  public abstract void setResult(@Nullable ApiResult<ToolFKUserBean.Result> result);

  @Nullable
  public ApiResult<ToolFKUserBean.Result> getResult() {
    return mResult;
  }

  public abstract void setProxy(@Nullable HomeUserModel proxy);

  @Nullable
  public HomeUserModel getProxy() {
    return mProxy;
  }

  public abstract void setUserPic(@Nullable String userPic);

  @Nullable
  public String getUserPic() {
    return mUserPic;
  }
}
