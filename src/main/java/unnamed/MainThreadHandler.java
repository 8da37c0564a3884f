package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler on the main thread that hands its messages to a callback.
 */
public class MainThreadHandler extends Handler {

    public interface HandlerCallback {
        void handleMsg(Message msg);
    }

    private final HandlerCallback callback;

    public MainThreadHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMsg(msg);
    }
}
