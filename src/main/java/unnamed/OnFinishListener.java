package unnamed;

/**
 * Hears that a dialog is done.
 */
public interface OnFinishListener {
    void onFinish();
}
