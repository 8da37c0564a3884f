package com.garrilix.tool_jlccy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool_jlccy.R;
import com.hjq.bar.TitleBar;

/**
 * Abstract binding for fragment_idiom_detail (one idiom: its four characters, pinyin, meaning,
 * synonyms, antonyms). No variables.
 */
public abstract class FragmentIdiomDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAntonym;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvShiyi;

  @NonNull
  public final TextView tvThesaurus;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvWord2;

  @NonNull
  public final TextView tvWord3;

  @NonNull
  public final TextView tvWord4;

  protected FragmentIdiomDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent,
      TitleBar titleBar,
      TextView tvAntonym,
      TextView tvPinyin,
      TextView tvShiyi,
      TextView tvThesaurus,
      TextView tvWord1,
      TextView tvWord2,
      TextView tvWord3,
      TextView tvWord4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.tvAntonym = tvAntonym;
    this.tvPinyin = tvPinyin;
    this.tvShiyi = tvShiyi;
    this.tvThesaurus = tvThesaurus;
    this.tvWord1 = tvWord1;
    this.tvWord2 = tvWord2;
    this.tvWord3 = tvWord3;
    this.tvWord4 = tvWord4;
  }

  @NonNull
  public static FragmentIdiomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIdiomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIdiomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIdiomDetailBinding>inflateInternal(inflater, R.layout.fragment_idiom_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentIdiomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIdiomDetailBinding>inflateInternal(inflater, R.layout.fragment_idiom_detail, null, false, component);
  }

  public static FragmentIdiomDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIdiomDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIdiomDetailBinding)bind(component, view, R.layout.fragment_idiom_detail);
  }
}
