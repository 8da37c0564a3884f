/*
 * Declares the settings dialog's binding contract. One list view is fixed at construction, and
 * five nullable variables are held in protected fields, each with an abstract setter for
 * subclasses and a getter that returns the stored value.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answerqy.ui.dialog.NewSetupDialog;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;

/**
 * Abstract binding for dialog_new_setup (the settings). Variables: dialog, clickHandler, musicOn,
 * voiceOn, result.
 */
public abstract class DialogNewSetupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Named dialog but typed as a home user model, and stored like the other variables with no view
   * tied to it here.
   */
  @Nullable
  protected HomeUserModel mDialog;

  @Nullable
  protected NewSetupDialog.SetupClickHandler mClickHandler;

  /**
   * The music and voice flags are boxed, so null is a possible third value besides true and false.
   */
  @Nullable
  protected Boolean mMusicOn;

  @Nullable
  protected Boolean mVoiceOn;

  @Nullable
  protected ApiResult<?> mResult;

  /**
   * The list is the only view exposed as a field; the other views are reached only through the
   * root.
   */
  protected DialogNewSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setDialog(@Nullable HomeUserModel dialog);

  @Nullable
  public HomeUserModel getDialog() {
    return mDialog;
  }

  public abstract void setClickHandler(@Nullable NewSetupDialog.SetupClickHandler clickHandler);

  @Nullable
  public NewSetupDialog.SetupClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setMusicOn(@Nullable Boolean musicOn);

  @Nullable
  public Boolean getMusicOn() {
    return mMusicOn;
  }

  public abstract void setVoiceOn(@Nullable Boolean voiceOn);

  @Nullable
  public Boolean getVoiceOn() {
    return mVoiceOn;
  }

  public abstract void setResult(@Nullable ApiResult<?> result);

  @Nullable
  public ApiResult<?> getResult() {
    return mResult;
  }
}
