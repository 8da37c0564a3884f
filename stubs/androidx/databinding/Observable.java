// Stand-in for the androidx data-binding runtime, written for this project (not the real library).
package androidx.databinding;

/** An object whose property changes can be listened to. */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Told when a property of an Observable changes; propertyId 0 means all properties. */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
