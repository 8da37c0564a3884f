/*
 * Abstract base binding for the dialog_answer_qy_sign_in layout. It exposes five views and a
 * bindable click-handler field whose setter is left to a subclass. Every static factory resolves
 * to ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.AnswerQYSignInDialog;

public abstract class DialogAnswerQySignInBinding extends ViewDataBinding {
  /**
   * Protected, so only this class, subclasses and classes in this package can read it; a subclass
   * is expected to write it from setClickHandler.
   */
  @Bindable
  protected AnswerQYSignInDialog.SignInClickHandler mClickHandler;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerViewOne;

  @NonNull
  public final RecyclerView recyclerViewTwo;

  @NonNull
  public final AppCompatImageView userImgView;

  @NonNull
  public final ImageView vipImgView;

  /**
   * A subclass must pass the views in this parameter order, each cast from its mapped slot.
   */
  protected DialogAnswerQySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, FrameLayout frameLayout, RecyclerView recyclerViewOne,
      RecyclerView recyclerViewTwo, AppCompatImageView userImgView, AppCompatImageView vipImg,
      ImageView vipImgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewTwo = recyclerViewTwo;
    this.userImgView = userImgView;
    this.vipImgView = vipImgView;
  }

  /**
   * Declared here but implemented by the concrete subclass; a null handler is allowed.
   */
  public abstract void setClickHandler(@Nullable AnswerQYSignInDialog.SignInClickHandler clickHandler);

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the layout to root when attachToRoot is true; root may be null.
   */
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload; the other inflate overloads all end up here or in the overload
   * below.
   */
  @Deprecated
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching.
    return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, null, false, component);
  }

  /**
   * Binds a view already inflated from dialog_answer_qy_sign_in, using the default component.
   */
  public static DialogAnswerQySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerQySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the dialog layout id and casts the result to this type.
    return (DialogAnswerQySignInBinding)bind(component, view, R.layout.dialog_answer_qy_sign_in);
  }
}
