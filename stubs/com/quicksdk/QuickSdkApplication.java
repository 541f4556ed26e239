// Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
