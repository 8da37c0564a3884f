/*
 * Concrete binding of activity_replace_fragment, built by the library_mvvm mapper once the root
 * tag matches.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityReplaceFragmentBindingImpl extends ActivityReplaceFragmentBinding {

    public ActivityReplaceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: there is nothing to track.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
