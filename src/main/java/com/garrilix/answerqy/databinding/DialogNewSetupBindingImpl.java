/*
 * Binds the settings dialog layout: the constructor maps the layout's tagged views into slots and
 * wires three click listeners that forward to whichever click handler is set at tap time. Each
 * setter stores its value and pushes it straight to its view, so values can be set in any order
 * after construction. The two switch setters share showSwitch, and the dialog and result setters
 * forward to the included state page.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.ui.dialog.NewSetupDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResult;
import com.garrilix.common.network.HomeUserModel;

/**
 * The close and the two switches call the click handler; musicOn and voiceOn show each switch
 * as 开 or 关; dialog and result go to the state page included over the list (slot 6).
 */
public class DialogNewSetupBindingImpl extends DialogNewSetupBinding {

    /**
     * Describes one included layout inside a 7-slot binding map; the static block below must fill
     * it before mapBindings reads it in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    static {
        // The view in slot 4 holds the included state page, and the page's binding lands in slot
        // 6, which is the slot the constructor casts to LayoutDefaultPageBinding.
        sIncludes.setIncludes(4, new String[] {"layout_default_page"}, new int[] {6},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
    }
    private final TextView music;
    private final TextView voice;
    private final LayoutDefaultPageBinding page;

    public DialogNewSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private DialogNewSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        music = (TextView) bindings[2];
        voice = (TextView) bindings[3];
        page = (LayoutDefaultPageBinding) bindings[6];
        // Links the included page binding to this binding as its containing binding, so the page
        // is handled as a child of this one.
        setContainedBinding(page);
        ((View) bindings[1]).setOnClickListener(v -> {
            // The handler is read when the tap happens, so a handler set after construction still
            // works, and taps before any handler is set do nothing.
            if (mClickHandler != null) mClickHandler.dismissDialog();
        });
        music.setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.toggleMusic();
        });
        voice.setOnClickListener(v -> {
            if (mClickHandler != null) mClickHandler.toggleVoice();
        });
        setRootTag(root);
    }

    private static void showSwitch(TextView view, Boolean on) {
        // Null counts as off, because Boolean.TRUE.equals(null) is false; so setMusicOn(null)
        // shows 关 with the off colours.
        boolean isOn = Boolean.TRUE.equals(on);
        view.setText(isOn ? "开" : "关");
        view.setTextColor(isOn ? 0xFFFFFFFF : 0xFF666666);
        view.setBackgroundColor(isOn ? 0xFF2E7D32 : 0xFFE0E0E0);
    }

    @Override
    public void setDialog(@Nullable HomeUserModel dialog) {
        this.mDialog = dialog;
        page.setViewModel(dialog);
    }

    @Override
    public void setClickHandler(@Nullable NewSetupDialog.SetupClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    public void setMusicOn(@Nullable Boolean musicOn) {
        this.mMusicOn = musicOn;
        showSwitch(music, musicOn);
    }

    @Override
    public void setVoiceOn(@Nullable Boolean voiceOn) {
        this.mVoiceOn = voiceOn;
        showSwitch(voice, voiceOn);
    }

    @Override
    public void setResult(@Nullable ApiResult<?> result) {
        this.mResult = result;
        page.setResource(result);
    }
}
