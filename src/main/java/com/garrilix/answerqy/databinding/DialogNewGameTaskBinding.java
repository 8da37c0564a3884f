/*
 * Declares the task dialog's binding contract. Two red-dot views, the list and its refresh
 * container are fixed at construction. Five nullable variables are kept in protected fields, each
 * with an abstract setter and a getter returning the stored value.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answerqy.ui.dialog.GameTaskDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;

/**
 * Abstract binding for dialog_new_game_task (the task list). Variables: handler, type,
 * viewModel, tabHandler, result.
 */
public abstract class DialogNewGameTaskBinding extends ViewDataBinding {
  /**
   * These are plain View references, so callers can change their visibility without knowing the
   * concrete widget type.
   */
  @NonNull
  public final View ivGrowRedDot;

  @NonNull
  public final View ivNewerRedDot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Despite its name, this is typed as a home user model, and the shown implementation passes it
   * to the state page as that page's view model.
   */
  @Nullable
  protected HomeUserModel mHandler;

  @Nullable
  protected Integer mType;

  @Nullable
  protected AnswerHomeViewModel mViewModel;

  /**
   * Separate from handler: this one receives the tab and close taps.
   */
  @Nullable
  protected GameTaskDialog.TabClickHandler mTabHandler;

  /**
   * Wildcard-typed, so a result of any payload type is accepted.
   */
  @Nullable
  protected ApiResult<?> mResult;

  protected DialogNewGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivGrowRedDot,
      View ivNewerRedDot,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrowRedDot = ivGrowRedDot;
    this.ivNewerRedDot = ivNewerRedDot;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setHandler(@Nullable HomeUserModel handler);

  @Nullable
  public HomeUserModel getHandler() {
    return mHandler;
  }

  /**
   * Only the value 2 changes what the shown implementation displays; null counts as the default.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTabHandler(@Nullable GameTaskDialog.TabClickHandler tabHandler);

  @Nullable
  public GameTaskDialog.TabClickHandler getTabHandler() {
    return mTabHandler;
  }

  public abstract void setResult(@Nullable ApiResult<?> result);

  @Nullable
  public ApiResult<?> getResult() {
    return mResult;
  }
}
