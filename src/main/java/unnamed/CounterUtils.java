/*
 * Keeps one persisted count in SpHelper, starting from 0 when unset; count() adds one.
 * reachedLimit is inclusive, so a count of 8 reaches a limit of 8.
 */
package unnamed;

/**
 * A counter kept across starts.
 */
public final class CounterUtils {

    private static final String KEY = "KEY_COUNTER";

    private CounterUtils() {
    }

    public static void count() {
        SpHelper.putInt(KEY, SpHelper.getInt(KEY, 0) + 1);
    }

    public static boolean reachedLimit(int limit) {
        return getCurrentValue() >= limit;
    }

    public static int getCurrentValue() {
        return SpHelper.getInt(KEY, 0);
    }
}
