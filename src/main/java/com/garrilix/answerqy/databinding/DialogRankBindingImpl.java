/*
 * Maps fourteen slots of the leaderboard layout, keeps the two tabs and the user's rank text as
 * private fields, and forwards close and tab taps to the current click handler. setType and
 * setUserRank write straight to those views on each call, while the other three setters only store
 * their values.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.customview.FirstThreeView;
import com.garrilix.answerqy.ui.dialog.RankDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.NewRankBean;
import com.garrilix.common.network.ApiResult;

/**
 * The close and the two tabs call the click handler: the level tab (type 0) calls onLevelClick and
 * the gold tab (type 1) onGoldClick. type colours the selected
 * tab; userRank writes the user's place.
 */
public class DialogRankBindingImpl extends DialogRankBinding {

    private final TextView tabLevel;
    private final TextView tabGold;
    private final TextView myRank;

    public DialogRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private DialogRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 is clPersonal, 6 firstView, 4 gpRank, 8 refreshLayout, 9 rvRank, 5 secondView, 7
        // thirdView, 10 tvNoData and 13 tvRankValue.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (FirstThreeView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (FirstThreeView) bindings[5]
            , (FirstThreeView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            );
        tabLevel = (TextView) bindings[2];
        tabGold = (TextView) bindings[3];
        myRank = (TextView) bindings[12];
        ((View) bindings[1]).setOnClickListener(v -> {
            if (mClick != null) mClick.onCloseClick();
        });
        // A tab tap only notifies the handler; the tab colours change only when the caller then
        // calls setType.
        tabLevel.setOnClickListener(v -> {
            if (mClick != null) mClick.onLevelClick();
        });
        tabGold.setOnClickListener(v -> {
            if (mClick != null) mClick.onGoldClick();
        });
        setRootTag(root);
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        // Null and 0 both select the level tab; 1, or any other non-zero value, selects the gold
        // tab, so the two colours always swap as a pair.
        boolean level = type == null || type == 0;
        tabLevel.setTextColor(level ? 0xFFE8483B : 0xFF666666);
        tabGold.setTextColor(level ? 0xFF666666 : 0xFFE8483B);
    }

    @Override
    public void setVm(@Nullable AnswerHomeViewModel vm) {
        this.mVm = vm;
    }

    @Override
    public void setClick(@Nullable RankDialog.RankDialogClickHandler click) {
        this.mClick = click;
    }

    @Override
    public void setRankData(@Nullable ApiResult<NewRankBean> rankData) {
        this.mRankData = rankData;
    }

    @Override
    public void setUserRank(@Nullable NewRankBean.UserRank userRank) {
        this.mUserRank = userRank;
        // A missing userRank or rank, or a rank of 0 or below, shows the 未上榜 text; for example,
        // rank 5 shows 我的排名：5.
        Integer rank = userRank == null ? null : userRank.getRank();
        myRank.setText(rank == null || rank <= 0 ? "我的排名：未上榜" : "我的排名：" + rank);
    }
}
