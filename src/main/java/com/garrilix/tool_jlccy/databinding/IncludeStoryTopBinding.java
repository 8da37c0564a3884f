/*
 * Holds the eight text views of the story top block as final fields, set once by the constructor
 * from the subclass's slot array; nothing here binds data to them.
 */
package com.garrilix.tool_jlccy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for include_story_top, the four characters of a story idiom with their pinyin,
 * included by fragment_tool_story_detail. No variables.
 */
public abstract class IncludeStoryTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView pinyin1;

  @NonNull
  public final TextView pinyin2;

  @NonNull
  public final TextView pinyin3;

  @NonNull
  public final TextView pinyin4;

  @NonNull
  public final TextView word1;

  @NonNull
  public final TextView word2;

  @NonNull
  public final TextView word3;

  @NonNull
  public final TextView word4;

  /**
   * Arguments come as pinyin1 to pinyin4, then word1 to word4. The subclass takes the pinyin views
   * from odd slots and the words from even slots, so pinyinN and wordN sit in slots 2N-1 and 2N.
   */
  protected IncludeStoryTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pinyin1,
      TextView pinyin2,
      TextView pinyin3,
      TextView pinyin4,
      TextView word1,
      TextView word2,
      TextView word3,
      TextView word4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinyin1 = pinyin1;
    this.pinyin2 = pinyin2;
    this.pinyin3 = pinyin3;
    this.pinyin4 = pinyin4;
    this.word1 = word1;
    this.word2 = word2;
    this.word3 = word3;
    this.word4 = word4;
  }
}
