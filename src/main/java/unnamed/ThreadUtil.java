package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, now or after a delay.
 */
public final class ThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    public static void post(DelayedTask task) {
        MAIN.post(task);
    }

    public static void postDelayed(DelayedTask task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
