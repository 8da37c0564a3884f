/*
 * Abstract base binding for the activity_login layout. It keeps public, non-null references to ten
 * views of that layout and declares no bindable variables. Every static factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_login. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.garrilix.answerqy.R;
import com.garrilix.common.widget.DrawableCenterTextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbAgreeProtocol;

  @NonNull
  public final DrawableCenterTextView dctvAlipayLogin;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final Group gpAgreeProtocol;

  @NonNull
  public final Group gpWechatLogin;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final ShapeConstraintLayout sclWechatLogin;

  @NonNull
  public final AppCompatTextView tvBtnJump;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvProtocolName;

  /**
   * A subclass must pass the views in exactly this parameter order, each cast from the slot
   * mapBindings filled for that id.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbAgreeProtocol, DrawableCenterTextView dctvAlipayLogin,
      FrameLayout flStatusBar, Group gpAgreeProtocol, Group gpWechatLogin,
      AppCompatImageView ivBadge, AppCompatImageView ivBgTop, AppCompatImageView ivTitle,
      ShapeConstraintLayout sclWechatLogin, ShapeableImageView sivHeadImg,
      ShapeImageView sivWechatLogin, AppCompatTextView tvBtnJump, AppCompatTextView tvMoney,
      AppCompatTextView tvProtocolName, AppCompatTextView tvTip, AppCompatTextView tvWechatLogin,
      View vLine, View vLineFive, View vLineFour, View vLineThree, View vLineTwo) {
    // _localFieldCount sets how many observable local fields the base class tracks; the login
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.dctvAlipayLogin = dctvAlipayLogin;
    this.flStatusBar = flStatusBar;
    this.gpAgreeProtocol = gpAgreeProtocol;
    this.gpWechatLogin = gpWechatLogin;
    this.ivBadge = ivBadge;
    this.sclWechatLogin = sclWechatLogin;
    this.tvBtnJump = tvBtnJump;
    this.tvMoney = tvMoney;
    this.tvProtocolName = tvProtocolName;
  }

  /**
   * Inflates with no parent and the default binding component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; root can also be null.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit binding component; the other inflate overloads all end up here
   * or in the overload below.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, using the given component.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_login, using the default component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against R.layout.activity_login and casts the result to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
