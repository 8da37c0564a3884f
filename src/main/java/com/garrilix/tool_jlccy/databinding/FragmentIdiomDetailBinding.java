/*
 * Gives typed access to the ten identified views of the idiom detail layout, among them a TitleBar
 * from the hjq bar library and four numbered word text views, as final public fields filled once
 * by the constructor.
 */
package com.garrilix.tool_jlccy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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

  /**
   * The ten views arrive in alphabetical field order and a subclass must keep to it: every
   * argument after titleBar is a TextView, so swapping two of them still compiles but fills the
   * wrong field.
   */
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
}
