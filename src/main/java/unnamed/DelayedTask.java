package unnamed;

/**
 * A task that ThreadUtil runs on the main thread.
 */
public abstract class DelayedTask implements Runnable {
    @Override
    public abstract void run();
}
