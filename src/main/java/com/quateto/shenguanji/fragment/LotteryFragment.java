/*
 * Runs a daily prize draw gated by reward videos. The view first loads the draws left from the
 * server. A draw tap plays a video, and the finished video comes back as a ContinueEvent on the
 * EventBus, whose position picks the draw request or the doubling request. The fragment is on the
 * bus only between onViewCreated and onDestroyView, so events outside that window are not handled.
 */
package com.quateto.shenguanji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrilix.ad.msdk.presenter.RewardSinglePresenter;
import com.garrilix.common.bean.LotteryBean;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.EventCode;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.network.RequestManager;
import com.garrilix.common.network.ResultCallback;
import com.quateto.shenguanji.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

/**
 * The lucky wheel: after a video (LOTTERY_BUTTON) a draw wins energy, the user's lives; a second
 * video (LOTTERY_ENERGY_DOUBLE) doubles the energy just won.
 */
public class LotteryFragment extends Fragment {
    private TextView drawsText;
    private TextView prizeText;
    private View doubleButton;
    /**
     * Draws left as last shown. It starts at 0, so a tap before the first reply shows the used-up
     * toast.
     */
    private int drawsLeft;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lottery, container, false);
        drawsText = view.findViewById(R.id.tv_draws);
        prizeText = view.findViewById(R.id.tv_prize);
        doubleButton = view.findViewById(R.id.tv_double);
        view.findViewById(R.id.tv_draw).setOnClickListener(v -> {
            if (drawsLeft <= 0) {
                ToastHelper.showToast("今天抽奖次数已用完，请明日再来！");
            } else {
                playVideo(EventCode.LOTTERY_BUTTON);
            }
        });
        // The double button is shown by onDraw and hidden once doubling succeeds, so doubling is
        // offered again only after another draw.
        doubleButton.setOnClickListener(v -> playVideo(EventCode.LOTTERY_ENERGY_DOUBLE));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        RequestManager.get(this).takeEnergy(new ResultCallback<>(bean -> {
            // A null reply counts as no draws left.
            showDraws(bean == null ? 0 : bean.getDraws_num());
            return Unit.INSTANCE;
        }));
    }

    private void playVideo(int position) {
        RewardSinglePresenter presenter = RewardSinglePresenter.Companion.getInstance(requireActivity());
        // The position tells onContinueEvent which request follows the video; the two strings are
        // left empty.
        presenter.setTaskInfo(position, "", "");
        // The 5000 passed here is the only type onContinueEvent accepts.
        presenter.showRewardVideo(5000, 0, requireActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        // Events of any other type are ignored.
        if (event.getType() != 5000) {
            return;
        }
        if (event.getPosition() == EventCode.LOTTERY_BUTTON) {
            // The draw happens on the server only after the video; onDraw shows the prize and the
            // new count.
            RequestManager.get(this).lotteryDraw(new ResultCallback<>(this::onDraw, this::onFail));
        } else if (event.getPosition() == EventCode.LOTTERY_ENERGY_DOUBLE) {
            RequestManager.get(this).lotteryDouble(new ResultCallback<>(bean -> {
                // Shows the extra energy the server returns for doubling. Unlike onDraw, the draw
                // count is not refreshed.
                prizeText.setText("能量翻倍，再得体力+" + bean.getEnergy());
                doubleButton.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }, this::onFail));
        }
    }

    private Unit onDraw(LotteryBean bean) {
        prizeText.setText("恭喜获得体力+" + bean.getEnergy());
        doubleButton.setVisibility(View.VISIBLE);
        showDraws(bean.getDraws_num());
        return Unit.INSTANCE;
    }

    private Unit onFail(com.garrilix.common.network.ApiError error) {
        ToastHelper.showToast(error.getErrMsg());
        return Unit.INSTANCE;
    }

    private void showDraws(int draws) {
        // The count is kept together with its text, so the draw button checks the same number the
        // user sees. For example, a reply of 0 makes the next tap show the toast instead of a
        // video.
        drawsLeft = draws;
        drawsText.setText("今日剩余" + draws + "次");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in onViewCreated. EventBus throws if a recreated view
        // registers the fragment while it is still registered.
        EventBus.getDefault().unregister(this);
    }
}
