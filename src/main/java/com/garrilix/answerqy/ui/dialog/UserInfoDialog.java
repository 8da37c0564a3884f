/*
 * Shows a cancelable, centered dialog with the user's name and ID and four actions: copy the ID,
 * destroy it, close, and log out. showWithUserName stores the name before show(), and initViews
 * reads it when the view is created, together with the ID from UserInfoManager. Destroy and close
 * are passed to an optional UserInfoListener. Logout opens a confirmation popup and then runs a
 * lazily created ExitLoginPresenter. On success its callback closes the popup and this dialog and
 * posts an ExitLoginEvent. Showing uses a remove-then-show path, with a reflective fallback that
 * tolerates state loss.
 */
package com.garrilix.answerqy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.ExitLoginBean;
import com.garrilix.common.event.ExitLoginEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.widget.StrokeTextView;
import com.lxj.xpopup.core.BasePopupView;

import java.lang.reflect.Field;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import unnamed.ExitLoginPresenter;
import unnamed.LoadingDialogHelper;
import unnamed.ResultCallback;
import unnamed.UserInfoListener;
import unnamed.UserInfoManager;

public class UserInfoDialog extends DialogFragment implements
        View.OnClickListener {
    /**
     * Captured in onCreateView. The logout flow uses it to show the loading dialog, and each
     * callback uses it to check that the screen is still alive.
     */
    private Activity activity;
    private boolean showing;
    private UserInfoListener listener;
    private String userName;
    private StrokeTextView exitButton;
    /**
     * Created on the first logout attempt and reused for later attempts.
     */
    private ExitLoginPresenter exitLoginPresenter;
    /**
     * Kept so a successful logout can close the confirmation popup. It stays null until the logout
     * button is pressed.
     */
    private BasePopupView exitPopup;

    public static UserInfoDialog newInstance() {
        UserInfoDialog fragment = new UserInfoDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View v) {
        showing = true;
        TextView uid = v.findViewById(R.id.uid);
        TextView copyUid = v.findViewById(R.id.copy_uid);
        TextView name = v.findViewById(R.id.name);
        ImageView close = v.findViewById(R.id.close_btn);
        TextView destroyUid = v.findViewById(R.id.destroy_uid);
        exitButton = v.findViewById(R.id.stv_exit_login);
        // userName comes from showWithUserName. If show() is called directly, it is null and the
        // concatenation prints "null".
        name.setText("用户名: " + userName);
        uid.setText("用户ID: " + UserInfoManager.getInstance().getUserId());
        copyUid.setOnClickListener(this);
        close.setOnClickListener(this);
        destroyUid.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    private void dismissDialog() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showing = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every action except logout closes this dialog. Listener calls come first and are skipped
        // when no listener is set.
        if (id == R.id.destroy_uid) {
            if (listener != null) {
                listener.onDestroyUid();
            }
            dismissDialog();
        } else if (id == R.id.close_btn) {
            if (listener != null) {
                listener.onClose();
            }
            dismissDialog();
        } else if (id == R.id.copy_uid) {
            copyUid();
            dismissDialog();
        } else if (id == R.id.stv_exit_login) {
            // This dialog stays open behind the confirmation popup and closes only once the logout
            // request succeeds.
            exitPopup = ExitLoginDialog.show(activity, this::onExitLoginConfirmed);
        }
    }

    /**
     * Runs when the popup is confirmed and starts the logout request.
     */
    private Unit onExitLoginConfirmed() {
        exitLogin();
        return null;
    }

    private void copyUid() {
        String uid = UserInfoManager.getInstance().getUserId();
        // The clipboard service is taken from the application-level context held by AppConfig, not
        // from the fragment.
        ClipboardManager cmb = (ClipboardManager) AppConfig.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        //noinspection ConstantConditions
        cmb.setPrimaryClip(ClipData.newPlainText("Label", uid));
        ToastHelper.showToast("已经复制用户ID:" + uid);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        if (dialog != null && null != activity) {
            // Tapping outside or cancelling closes this dialog, and that path ends in onDismiss,
            // which clears the flag.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View v = inflater.inflate(R.layout.dialog_new_user_info, container, false);
        initViews(v);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Swallow the back key so it does not close the dialog
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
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

    public UserInfoDialog() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this instance first lets show() add it again. Any exception, such as a commit
        // after the host saved state, falls back to showSafely.
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showSafely(manager, tag);
        }
    }

    public void setListener(UserInfoListener listener) {
        this.listener = listener;
    }

    public void showSafely(FragmentManager manager, String tag) {
        try {
            // Sets by reflection the private DialogFragment fields that show() would set, then
            // adds with commitAllowingStateLoss, which does not throw after state is saved. A
            // failed field lookup is only printed.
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
        ft.commitAllowingStateLoss();
    }

    public boolean isShowing() {
        return showing;
    }

    public void showWithUserName(FragmentManager supportFragmentManager, String tag, String userName) {
        this.userName = userName;
        show(supportFragmentManager, tag);
    }

    public void exitLogin() {
        if (exitLoginPresenter == null) {
            exitLoginPresenter = new ExitLoginPresenter(new ResultCallback<ExitLoginBean>() {
                @Override
                public void onSuccess(ExitLoginBean data, int tag) {
                    // UI work is skipped when the activity is destroyed or finishing.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        LoadingDialogHelper.dismiss();
                        if(exitPopup!=null){
                            exitPopup.dismiss();
                        }
                        ToastHelper.showToast("退出成功");
                        dismissDialog();
                        // Posted on the default EventBus after this dialog is dismissed, with true
                        // for a successful logout.
                        EventBus.getDefault().post(new ExitLoginEvent(true));
                    }
                }

                @Override
                public void onFail(String msg, int tag) {
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        LoadingDialogHelper.dismiss();
                        // On failure the confirmation popup and this dialog stay open, so the user
                        // can press confirm again.
                        ToastHelper.showToast("退出失败！请重试");
                    }
                }
            });
        }
        // The request is sent before the loading dialog appears. The delayed post hides the
        // loading dialog after 4000 ms whether or not a callback has fired. exitButton only
        // supplies the view to post on and exists once initViews has run.
        exitLoginPresenter.requestExitLogin();
        LoadingDialogHelper.show(activity, "正在退出登录中");
        exitButton.postDelayed(LoadingDialogHelper::dismiss, 4000);
    }
}
