/*
 * Shows a non-cancelable, centered dialog with a transparent background that renders a RuleBean's
 * title and HTML content, with close and retry actions. showWithRule stores the rule and then
 * calls show(), and initViews reads that rule when onCreateView inflates the layout. The showing
 * flag is raised at view creation and lowered by dismissDialog or onDismiss. show() removes this
 * instance before the normal show, and falls back to showSafely if that path throws.
 */
package com.garrilix.answerqy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.answerqy.R;
import com.garrilix.common.bean.RuleBean;

import java.lang.reflect.Field;

import unnamed.OnFinishListener;

public class TxFailDialogFragment extends DialogFragment implements
        View.OnClickListener {
    private ImageView closeButton;
    private Dialog dialog;
    private Activity activity;
    /**
     * True from initViews until dismissDialog or onDismiss runs, and exposed through isShowing.
     */
    private boolean showing;
    private OnFinishListener listener;
    /**
     * Must be non-null before onCreateView, since initViews reads its title and content without a
     * check; showWithRule sets it.
     */
    private RuleBean rule;

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public static TxFailDialogFragment newInstance() {
        TxFailDialogFragment fragment = new TxFailDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View v) {
        showing = true;
        closeButton = v.findViewById(R.id.closeIv);
        TextView titleTv = v.findViewById(R.id.titleTv);
        TextView ruleContentTv = v.findViewById(R.id.ruleContentTv);
        TextView againTv = v.findViewById(R.id.againTv);
        TextView closeTv = v.findViewById(R.id.closeTv);
        closeButton.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        againTv.setOnClickListener(this);
        titleTv.setText(rule.getTitle());
        // Content is parsed as HTML only when it is non-empty. With null or empty content the text
        // view keeps what the layout gives it.
        if (!TextUtils.isEmpty(rule.getContent())) {
            ruleContentTv.setText(Html.fromHtml(rule.getContent()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv || id == R.id.closeTv) {
            dismissDialog();
        } else if (id == R.id.againTv) {
            if (listener != null) {
                listener.onFinish();
            }
            dismissDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        // getDialog() is null when the fragment is not hosted as a dialog, and the window setup is
        // then skipped. Outside taps and cancel are turned off, so the buttons and the back-key
        // handler below are the ways to close it.
        if (null != dialog && null != activity) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View v = inflater.inflate(R.layout.dialog_tx_fail, container, false);
        initViews(v);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back closes the dialog through dismissDialog. Returning false leaves the event
                // unconsumed, but the dialog is non-cancelable, so its default back handling does
                // not cancel it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    return false;
                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this instance in its own commit first lets show() add it again. Any
            // exception on this path, including a commit after the host has saved state, goes to
            // showSafely.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showSafely(manager, tag);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismissDialog() {
        try {
            // Any exception from the dismiss is only printed, and the flag is cleared either way.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showing = false;
    }


    public void showWithRule(FragmentManager manager, String tag, RuleBean rule) {
        this.rule = rule;
        show(manager, tag);
    }



    public void showSafely(FragmentManager manager, String tag) {
        try {
            // Sets by reflection the private DialogFragment fields that show() normally sets:
            // mDismissed to false and mShownByMe to true. Each lookup fails on its own and is only
            // logged, so the add below still runs.
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit, commitAllowingStateLoss does not throw IllegalStateException after the
        // host has saved its state.
        ft.commitAllowingStateLoss();
    }
}
