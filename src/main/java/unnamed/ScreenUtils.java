/*
 * Reads display metrics from a context's resources. initScreen stores the width and height in
 * static fields, while the two getters and dp2px read the metrics afresh on each call.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size, read once the app starts, and dp conversions.
 */
public final class ScreenUtils {

    private static int screenWidth;
    private static int screenHeight;

    private ScreenUtils() {
    }

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast: 10dp at density 2.75 is
        // 27.5 + 0.5 = 28.0, so 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
