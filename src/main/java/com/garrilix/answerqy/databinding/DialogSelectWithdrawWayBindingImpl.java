/*
 * Maps five slots of the withdraw-way layout, forwards the two row taps, confirm and close to the
 * current proxy, and recolours both rows on each setSelectedWay call.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.answerqy.ui.dialog.SelectWithdrawWayDialog;

/** The way rows, confirm and close call the proxy; selectedWay colours the chosen row. */
public class DialogSelectWithdrawWayBindingImpl extends DialogSelectWithdrawWayBinding {
    private final TextView wechat;
    private final TextView alipay;

    public DialogSelectWithdrawWayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DialogSelectWithdrawWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class has no view fields, so the constructor passes none up and keeps the rows
        // privately.
        super(bindingComponent, root, 0);
        wechat = (TextView) bindings[1];
        alipay = (TextView) bindings[2];
        // A row tap only notifies the proxy; the highlight moves only when the caller then calls
        // setSelectedWay.
        wechat.setOnClickListener(v -> {
            if (mClickProxy != null) mClickProxy.onWechatBind();
        });
        alipay.setOnClickListener(v -> {
            if (mClickProxy != null) mClickProxy.onAlipayBind();
        });
        ((View) bindings[3]).setOnClickListener(v -> {
            if (mClickProxy != null) mClickProxy.onConfirm();
        });
        ((View) bindings[4]).setOnClickListener(v -> {
            if (mClickProxy != null) mClickProxy.onClose();
        });
        setRootTag(root);
    }

    @Override
    public void setClickProxy(@Nullable SelectWithdrawWayDialog.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
    }

    @Override
    public void setSelectedWay(int selectedWay) {
        this.mSelectedWay = selectedWay;
        // Each row is tested on its own: 0 colours the first row, 1 the second, and -1 or any
        // other value leaves both in the neutral colours, so at most one row is highlighted at a
        // time.
        wechat.setBackgroundColor(selectedWay == 0 ? 0xFF07C160 : 0xFFEEEEEE);
        wechat.setTextColor(selectedWay == 0 ? 0xFFFFFFFF : 0xFF333333);
        alipay.setBackgroundColor(selectedWay == 1 ? 0xFF1677FF : 0xFFEEEEEE);
        alipay.setTextColor(selectedWay == 1 ? 0xFFFFFFFF : 0xFF333333);
    }
}
