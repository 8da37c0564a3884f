package unnamed;

/**
 * ConfigManager's answer to start(): onFail for a failed attempt, which may be retried;
 * onStartFailed when the start is over, whatever its outcome.
 */
public interface FailCallback {
    void onFail(int errCode, String msg);

    void onStartFailed(int errCode, String msg);
}
