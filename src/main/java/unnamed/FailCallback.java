package unnamed;

/**
 * ConfigManager's answer to start(): onFail for a failed attempt, which may be retried;
 * onStartFailed when the start is over, whatever its outcome.
 */
public interface FailCallback {
    void onFail(int msgId, String msg);

    void onStartFailed(int msgId, String msg);
}
