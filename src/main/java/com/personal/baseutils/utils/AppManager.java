package com.personal.baseutils.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities so that they can be finished together. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activities.remove(activity) && !activity.isFinishing()) activity.finish();
    }

    /** Finishes every kept activity and the given one. */
    public void AppExit(Context context) {
        for (Activity a : new ArrayList<>(activities)) a.finish();
        activities.clear();
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
