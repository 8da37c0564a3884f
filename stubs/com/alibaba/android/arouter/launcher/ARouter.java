// Stand-in for ARouter's launcher. The real one finds its route tables by scanning the installed
// APK's dex files, which a JVM host has not got; this one finds each route among the activities
// the manifest declares: the route's last segment is the activity's simple name.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

public final class ARouter {

    private static final ARouter instance = new ARouter();
    private static Application context;

    public static ARouter getInstance() {
        return instance;
    }

    public static void init(Application application) {
        context = application;
    }

    public Postcard build(String path) {
        return new Postcard(context, path, findActivity(path));
    }

    /** Fills the @Autowired fields of target through its generated "$$ARouter$$Autowired" class. */
    public void inject(Object target) {
        try {
            ((ISyringe) Class.forName(target.getClass().getName() + "$$ARouter$$Autowired")
                    .getConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /** The service of that type; none is provided. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    private static String findActivity(String path) {
        if (context == null || path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities) {
                if (activity.name.endsWith("." + name)) {
                    return activity.name;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
