// Stand-in for the androidx data-binding runtime, written for this project (not the real library).
package androidx.databinding;

/**
 * Base of ViewDataBinding. Nothing in the app registers a property-change callback, so a change
 * has no one to notify.
 */
public class BaseObservable {

    /** Notifies the listeners that the property with this BR id changed (0: all of them). */
    public void notifyPropertyChanged(int fieldId) {
    }
}
