/*
 * Application subclass that runs the parent SDK startup and then prepares the Tencent X5 browser
 * core. It allows the core download on any network, sets a minimum core version, and registers a
 * listener that logs download, install and progress events. It then starts environment
 * initialization and logs whether view setup finished.
 */
package com.game.quick;

import android.util.Log;

import com.quicksdk.QuickSdkApplication;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class GameApplication extends QuickSdkApplication
{
    static String TAG = "GameApplication";
    @Override
    public void onCreate()
    {
        // Parent SDK startup runs first, so X5 setup always follows it.
        super.onCreate();
        initX5();
    }

    //初始化X5内核
    private void initX5() {
        // Both options are set before initX5Environment below, so they are in place when
        // initialization starts.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setCoreMinVersion(QbSdk.CORE_VER_ENABLE_202112);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i(TAG, "onDownloadFinished: "+i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.i(TAG, "onInstallFinished: "+i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.i(TAG, "Core Downloading: "+i);
            }
        });

        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.i(TAG, "onViewInitFinished: " + b);
            }

            // Core completion needs no handling; only the view result is logged.
            @Override
            public void onCoreInitFinished() {

            }
        });
    }

}
