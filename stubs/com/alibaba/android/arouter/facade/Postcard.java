// Stand-in for ARouter's Postcard: a route with its extras, opened as an activity.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Starts the route's activity with its extras, always adding FLAG_ACTIVITY_NEW_TASK; ARouter adds
 * it only for non-Activity contexts.
 */
public final class Postcard {

    private final Context context;
    private final String path;
    private final String activity;
    private final Bundle extras = new Bundle();

    public Postcard(Context context, String path, String activity) {
        this.context = context;
        this.path = path;
        this.activity = activity;
    }

    public String getPath() {
        return path;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Object navigation() {
        if (activity == null) {
            Log.w("ARouter", "There is no route matched the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent().setClassName(context, activity).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }
}
