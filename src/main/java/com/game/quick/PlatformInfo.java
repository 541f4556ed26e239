package com.game.quick;

import android.app.Activity;

import com.game.utils.ResourcesUtil;

/**
 * Platform settings, kept as the app's string resources of the same name.
 */
public class PlatformInfo {

    // The setting's value, or an empty string when the app has none.
    public static String getInfoWithKey(Activity activity, String key) {
        int id = ResourcesUtil.getStringId(activity, key);
        return id == 0 ? "" : activity.getString(id);
    }
}
