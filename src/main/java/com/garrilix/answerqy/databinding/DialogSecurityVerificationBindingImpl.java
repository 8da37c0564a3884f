/*
 * Maps seven slots of the verification layout, forwards three taps to the current click handler
 * and keeps the two input fields in step with the view model. On each edit, text flows from the
 * field into LiveData; on each setVm call, it flows once from LiveData into the field. Later
 * LiveData changes are not observed here.
 */
package com.garrilix.answerqy.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.garrilix.answerqy.ui.dialog.SecurityVerificationDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;

/**
 * Get-code, confirm and close call the click handler. The phone EditText is two-way bound to
 * vm.phoneLiveData, the code EditText to vm.codeLiveData.
 */
public class DialogSecurityVerificationBindingImpl extends DialogSecurityVerificationBinding {
    private final EditText etPhone;
    private final EditText etCode;

    public DialogSecurityVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private DialogSecurityVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        etPhone = (EditText) bindings[1];
        etCode = (EditText) bindings[2];
        stvGetCode.setOnClickListener(v -> {
            if (mClick != null) mClick.onGetCodeClick();
        });
        ((View) bindings[5]).setOnClickListener(v -> {
            if (mClick != null) mClick.onConfirmClick();
        });
        ((View) bindings[6]).setOnClickListener(v -> {
            if (mClick != null) mClick.onCloseClick();
        });
        // Watchers are added once, in the constructor, before any view model exists; they check
        // mVm on each edit, so text typed before setVm is not saved.
        watch(etPhone, true);
        watch(etCode, false);
        setRootTag(root);
    }

    private MutableLiveData<String> data(boolean phone) {
        // Dereferences mVm without a check, so callers must make sure it is non-null first, as
        // both watch and setVm do.
        return phone ? mVm.getPhoneLiveData() : mVm.getCodeLiveData();
    }

    private void watch(EditText et, boolean phone) {
        et.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (mVm != null) data(phone).setValue(s.toString());
            }
        });
    }

    @Override
    public void setClick(@Nullable SecurityVerificationDialog.SecurityClickHandler click) {
        this.mClick = click;
    }

    @Override
    public void setVm(@Nullable AnswerHomeViewModel vm) {
        this.mVm = vm;
        if (vm == null) return;
        // mVm is already assigned when setText fires the watcher, so restoring a field writes the
        // same string back into its LiveData; a null value leaves the field as it is.
        if (data(true).getValue() != null) etPhone.setText(data(true).getValue());
        if (data(false).getValue() != null) etCode.setText(data(false).getValue());
    }
}
