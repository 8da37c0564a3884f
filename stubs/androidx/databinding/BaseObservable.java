// Stand-in for the androidx data-binding runtime, written for this project (not the real library).
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of ViewDataBinding: keeps the property-change callbacks and notifies them. A callback added
 * twice is kept once; a callback removed while notifying is not called afterwards.
 */
public class BaseObservable implements Observable {
    private transient CopyOnWriteArrayList<OnPropertyChangedCallback> mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new CopyOnWriteArrayList<>();
            }
        }
        mCallbacks.addIfAbsent(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    /** Notifies the listeners that the property with this BR id changed (0: all of them). */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        for (OnPropertyChangedCallback callback : mCallbacks) {
            if (mCallbacks.contains(callback)) {
                callback.onPropertyChanged(this, fieldId);
            }
        }
    }
}
