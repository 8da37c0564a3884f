/*
 * Shows the wallet. The view is inflated through data binding, then onViewCreated asks the server
 * for the withdrawal history, and show() fills the balance and adds one text row per paid
 * withdrawal. A failed request only shows the server's error message as a toast, so the view stays
 * unfilled.
 */
package com.quateto.shenguanji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.garrilix.common.bean.TxHistoryBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.network.RequestManager;
import com.garrilix.common.network.ResultCallback;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.databinding.FragmentTxHistoryBinding;

import kotlin.Unit;

/**
 * The wallet: the user's balance and the withdrawals paid.
 */
public class UserWalletFragment extends Fragment {
    private FragmentTxHistoryBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is replaced each time the view is created; show() writes through the current
        // one.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tx_history, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RequestManager.get(this).txHistory(new ResultCallback<>(this::show, error -> {
            ToastHelper.showToast(error.getErrMsg());
            return Unit.INSTANCE;
        }));
    }

    private Unit show(TxHistoryBean bean) {
        binding.tvBalance.setText(bean.getMoney() + "元");
        // Each withdrawal becomes a plain TextView added to the container. For example, an item
        // paid to way W for 1.5 reads "<time>  提现至W  1.5元".
        for (TxHistoryBean.Item item : bean.getList()) {
            TextView row = new TextView(requireContext());
            row.setText(item.getTime() + "  提现至" + item.getWay() + "  " + item.getMoney() + "元");
            binding.llHistory.addView(row);
        }
        // The empty hint is visible only when the list has no items.
        binding.tvEmpty.setVisibility(bean.getList().isEmpty() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
