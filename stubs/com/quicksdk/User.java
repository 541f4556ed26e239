// Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves.
package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User INSTANCE = new User();

    public static User getInstance() {
        return INSTANCE;
    }

    // Signs in the device's guest account, whose uid is made once and kept.
    public void login(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("quicksdk", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sp.edit().putString("uid", uid).commit();
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i("QuickSDK", (isCreate ? "role created: " : "role updated: ") + role.getServerName() + " | "
                + role.getGameRoleName() + " | " + role.getGameRoleID() + " | " + role.getGameUserLevel());
    }
}
