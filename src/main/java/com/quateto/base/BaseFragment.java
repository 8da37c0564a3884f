package com.quateto.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: onVisible and onInvisible as the fragment resumes and pauses, the
 * status bar styled when it shows, and isInvalid for answers that come after it left its activity.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    public void onVisible() {
        setupStatusBar();
    }

    public void onInvisible() {
    }

    public void setupStatusBar() {
    }

    public boolean isInvalid() {
        FragmentActivity activity = getActivity();
        return !isAdded() || activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
