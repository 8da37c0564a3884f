package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for activity_replace_fragment: the container a fragment replaces. No variables.
 */
public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {
  protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
