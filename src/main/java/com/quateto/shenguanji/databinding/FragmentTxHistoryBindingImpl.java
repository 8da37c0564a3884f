/*
 * Finds the balance text, the empty text and the history list in the inflated tree and hands them
 * to the abstract binding.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentTxHistoryBindingImpl extends FragmentTxHistoryBinding {

    public FragmentTxHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentTxHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 1 is the balance, 2 the empty text and 3 the history list. The local field count
        // is 0 because there are no observed fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        setRootTag(root);
    }
}
