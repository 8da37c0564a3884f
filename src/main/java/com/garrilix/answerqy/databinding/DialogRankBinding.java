/*
 * Declares the views and five variables of the leaderboard dialog binding: three podium views, the
 * list with its pull-to-refresh wrapper, the empty text and the user's own rank row. The
 * implementation turns type into tab colours and userRank into a rank line, and only stores vm,
 * click and rankData, so dialog code must fill the list and the podium views itself.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answerqy.ui.customview.FirstThreeView;
import com.garrilix.answerqy.ui.dialog.RankDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.NewRankBean;
import com.garrilix.common.network.ApiResult;

/**
 * Abstract binding for dialog_rank (the leaderboards). Variables: type, vm, click, rankData,
 * userRank.
 */
public abstract class DialogRankBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clPersonal;

  /**
   * One of three FirstThreeView fields; the implementation maps each from its own slot and puts no
   * data on any of them.
   */
  @NonNull
  public final FirstThreeView firstView;

  @NonNull
  public final LinearLayout gpRank;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final FirstThreeView secondView;

  @NonNull
  public final FirstThreeView thirdView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRankValue;

  /**
   * Null or 0 selects the level tab, and any other value selects the gold tab.
   */
  @Nullable
  protected Integer mType;

  @Nullable
  protected AnswerHomeViewModel mVm;

  @Nullable
  protected RankDialog.RankDialogClickHandler mClick;

  /**
   * Stored only; no view in the implementation reads it.
   */
  @Nullable
  protected ApiResult<NewRankBean> mRankData;

  /**
   * A null value, or a rank of zero or less, shows the not-ranked text.
   */
  @Nullable
  protected NewRankBean.UserRank mUserRank;

  /**
   * The nine views arrive in parameter order, which is not the order of their binding slots.
   */
  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clPersonal,
      FirstThreeView firstView,
      LinearLayout gpRank,
      SwipeRefreshLayout refreshLayout,
      RecyclerView rvRank,
      FirstThreeView secondView,
      FirstThreeView thirdView,
      TextView tvNoData,
      TextView tvRankValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPersonal = clPersonal;
    this.firstView = firstView;
    this.gpRank = gpRank;
    this.refreshLayout = refreshLayout;
    this.rvRank = rvRank;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.tvNoData = tvNoData;
    this.tvRankValue = tvRankValue;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setVm(@Nullable AnswerHomeViewModel vm);

  @Nullable
  public AnswerHomeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable RankDialog.RankDialogClickHandler click);

  @Nullable
  public RankDialog.RankDialogClickHandler getClick() {
    return mClick;
  }

  public abstract void setRankData(@Nullable ApiResult<NewRankBean> rankData);

  @Nullable
  public ApiResult<NewRankBean> getRankData() {
    return mRankData;
  }

  public abstract void setUserRank(@Nullable NewRankBean.UserRank userRank);

  @Nullable
  public NewRankBean.UserRank getUserRank() {
    return mUserRank;
  }
}
