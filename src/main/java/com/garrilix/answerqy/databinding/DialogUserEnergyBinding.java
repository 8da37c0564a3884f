/*
 * Declares the views and variables of the user lives dialog binding, including the state page as
 * an included binding in contentBinding. Its three setters are left abstract, and of the three
 * stored values only result has a getter here.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.UserEnergyDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.HomeUserModel;
import com.garrilix.common.network.Resource;

/**
 * Abstract binding for dialog_user_energy (the user's lives), with the state page included as
 * contentBinding. Variables: presenter, click, result.
 */
public abstract class DialogUserEnergyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  /**
   * A binding, not a view: the included state page is reached through its own fields and setters.
   */
  @NonNull
  public final LayoutDefaultPageBinding contentBinding;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvIncrease;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * A HomeUserModel, the same type that the settings dialog binding passes to its included page as
   * the view model.
   */
  @Nullable
  protected HomeUserModel mPresenter;

  @Nullable
  protected UserEnergyDialog.ClickProxy mClick;

  /**
   * Typed as Resource<?> here, while the settings dialog binding uses ApiResult<?> for its result.
   */
  @Nullable
  protected Resource<?> mResult;

  /**
   * Eight views arrive in parameter order, with the included binding passed second.
   */
  protected DialogUserEnergyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      LayoutDefaultPageBinding contentBinding,
      ImageView ivVideoIcon,
      ProgressBar progressBar,
      TextView tvCountDown,
      TextView tvIncrease,
      TextView tvTip,
      TextView tvVideoNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.contentBinding = contentBinding;
    this.ivVideoIcon = ivVideoIcon;
    this.progressBar = progressBar;
    this.tvCountDown = tvCountDown;
    this.tvIncrease = tvIncrease;
    this.tvTip = tvTip;
    this.tvVideoNum = tvVideoNum;
  }

  public abstract void setPresenter(@Nullable HomeUserModel presenter);

  public abstract void setClick(@Nullable UserEnergyDialog.ClickProxy click);

  public abstract void setResult(@Nullable Resource<?> result);

  @Nullable
  public Resource<?> getResult() {
    return mResult;
  }
}
