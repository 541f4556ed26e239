package com.game.quick;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quicksdk.QuickSdkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Alone in its class: the X5 set-up calls back once a JVM (surefire forks a JVM per class).
@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void appStartRunsTheQuickSdkBaseThenTheX5SetUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertTrue(app instanceof QuickSdkApplication);
        // The X5 core can't be had here: the set-up falls back to the system web view.
        boolean finished = false;
        for (int i = 0; i < 100 && !finished; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            finished = ShadowLog.getLogsForTag("GameApplication").stream().anyMatch(l -> l.msg.equals("onViewInitFinished: false"));
        }
        assertTrue(finished);
    }
}
