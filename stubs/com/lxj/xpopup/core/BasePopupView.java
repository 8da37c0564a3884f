// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served here), written for this project:
// the members the app calls, under the names it calls them.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup: on its first show its implementation layout is inflated into a dialog window over the
 * activity and the create hook onCreate() runs; then onShow() and doAfterShow(). Back dismisses it
 * unless the builder said not to.
 * Dismissing runs onDismiss() and stops its lifecycle, so the LiveData observers that it owns hear
 * nothing more. It is destroyed (onDestroy(), the end of its lifecycle) on dismiss when the builder
 * asked for it, else when its activity is destroyed.
 */
public abstract class BasePopupView extends android.widget.FrameLayout implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private Dialog popupDialog;
    private View popupImplView;
    private boolean showing;
    public static final int SHADOW_BG_COLOR = 0x99000000;
    /** Set by XPopup.Builder; 0 keeps the layout's own width. */
    public int maxWidth;
    public int popupWidth;
    public boolean dismissOnBackPressed = true;
    public int shadowBgColor = SHADOW_BG_COLOR;
    public boolean destroyOnDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the implementation layout sits in the window. */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public BasePopupView show() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED || showing) {
            return this;
        }
        showing = true;
        if (popupDialog == null) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = new LayoutParams(popupImplView.getLayoutParams());
            params.gravity = getGravity();
            if (popupWidth > 0) {
                params.width = popupWidth;
            } else if (maxWidth > 0 && params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.width = maxWidth;
            }
            addView(popupImplView, params);
            popupDialog = new Dialog(getContext());
            popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popupDialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(shadowBgColor));
            popupDialog.setCancelable(dismissOnBackPressed);
            popupDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupDialog.setOnCancelListener(d -> onBackPressed());
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        popupDialog.dismiss();
                        destroy();
                    }
                });
            }
            onCreate();
            if (!showing) {
                return this;
            }
        }
        popupDialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (destroyOnDismiss) {
            destroy();
        }
    }

    private void destroy() {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroy();
        }
    }

    /** Back closes the popup. */
    protected boolean onBackPressed() {
        dismiss();
        return true;
    }

    /** The popup is showing. */
    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /** Runs once, when the implementation layout is in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }
}
