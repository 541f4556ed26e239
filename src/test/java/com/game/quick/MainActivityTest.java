/*
 * Drives MainActivity under Robolectric against the QuickSDK classes of the stubs folder, and
 * reads the results off views, the web view's shadow, shared preferences and the log. start()
 * builds and resumes a fresh activity. startAndLogin() also accepts the consent and lets the
 * delayed login load the game URL, which ends in the player's uid. SDK events come in by calling
 * the notifiers that the activity stored in the QuickSDK singleton, fetched by field name. Bridge
 * calls run on a separate thread, and exits go through a temporary SecurityManager that turns
 * System.exit into an exception. Several tests first load "" so that a later reload of the same
 * URL can be seen.
 */
package com.game.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.game.ui.VersionWebClient;
import com.game.utils.ResourcesUtil;
import com.game.version.Global;
import com.game.version.ResManager;
import com.game.version.VersionCompare;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * uid() relies on this exact prefix: it takes everything after "user_id=".
     */
    private static final String GAME_URL = "http://localhost:8080/game/index.html?user_id=";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        // Each call replaces controller and activity, so after a second start() the helpers only
        // see the newer activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog dialog() {
        // Answers null when no dialog has been shown yet. Tests that expect a dialog after an
        // earlier one first call ShadowDialog.reset().
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private View view(View parent, String name) {
        // Ids come from the resource name at run time. A name with no resource gives id 0, and no
        // view is found.
        return parent.findViewById(ResourcesUtil.getViewId(activity, name));
    }

    private View view(String name) {
        // Looks only in the activity's own window. Views inside a dialog need the two-argument
        // form with the dialog's decor view.
        return view(activity.getWindow().getDecorView(), name);
    }

    private android.webkit.WebView web() {
        // root_web_view is the X5 view. Its getView() here gives a system android.webkit.WebView,
        // whose shadow records loads, settings and bridges.
        return (android.webkit.WebView) ((WebView) view("root_web_view")).getView();
    }

    private String url() {
        // null until something has been loaded, and "" after the loadUrl("") that tests use to
        // blank the page.
        return shadowOf(web()).getLastLoadedUrl();
    }

    // Starts the app and agrees to the consent, then waits out the 1.5 s before the login.
    private void startAndLogin() {
        start();
        view(dialog().getWindow().getDecorView(), "agree").performClick();
        // Advances the main looper's clock by 1500 ms so the delayed login runs. A shorter wait
        // would leave url() null.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    private String uid() {
        // Throws NullPointerException when no URL has been loaded.
        return url().substring(GAME_URL.length());
    }

    private <T> T notifier(String name) {
        // Reads a package-private field of QuickSDK by its name, so the name must match a field
        // there. T is inferred from the assignment, so a wrong type fails there with
        // ClassCastException.
        return ReflectionHelpers.getField(QuickSDK.getInstance(), name);
    }

    // Calls a method of the "android" bridge the way the page does: by name, with string arguments,
    // on a thread of the web view's own.
    private void callBridge(String name, String... args) throws Exception {
        Object bridge = shadowOf(web()).getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        // getMethod needs the exact parameter list, so the number of strings picks the overload:
        // pay with seven or eight values resolves to different methods.
        Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        // Lets the call work even when the bridge object's class is not public.
        method.setAccessible(true);
        // A one-slot array, because the lambda can only capture effectively final variables. It
        // carries the page thread's failure back to the test thread.
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                method.invoke(bridge, (Object[]) args);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        // join() waits for the call and makes the thread's writes, including thrown[0], visible
        // here.
        page.join();
        if (thrown[0] != null) {
            // A failure inside the bridge arrives wrapped in InvocationTargetException and fails
            // the test with that cause.
            throw new AssertionError(thrown[0]);
        }
        // Runs whatever the bridge posted to the main thread, so assertions see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // The newest message for the tag, or null when the tag has logged nothing in this test.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    // Runs an action that exits the JVM, with the exit trapped; answers the exit status.
    private static int exitStatus(Runnable action) {
        // A local SecurityException subclass, so the exit status can travel out of System.exit as
        // an exception and be told apart from other failures.
        class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        // On Java 18 and later, installing a SecurityManager needs -Djava.security.manager=allow,
        // or this call throws UnsupportedOperationException.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, which includes the later setSecurityManager(null).
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
            // The exit may come from work the action posted, so the looper is drained while the
            // trap is still in place.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exit e) {
            return e.status;
        } finally {
            // Runs on every outcome, so a failed test does not leave exits blocked for later
            // tests.
            System.setSecurityManager(null);
        }
        // Reached only when neither the action nor its posted work called System.exit.
        throw new AssertionError("no exit");
    }

    @Test
    public void mainScreenIsFullScreenWithTheGameViewAndBridge() {
        start();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(View.VISIBLE, view("gameBg").getVisibility());
        assertEquals(View.GONE, view("gameLoginBtn").getVisibility());
        assertTrue(web().getSettings().getJavaScriptEnabled());
        assertTrue(web().getSettings().getDomStorageEnabled());
        assertNotNull(shadowOf(web()).getJavascriptInterface("android"));
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The mask ignores any other UI flags the activity sets.
        assertEquals(hidden, activity.getWindow().getDecorView().getSystemUiVisibility() & hidden);

        // The keyboard leaves 200 of the window's height visible: the content shrinks to it and back.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int fullHeight = content.getRootView().getHeight();
        // The window's visible frame follows the display here, so usable height drops to 200. With
        // a full height of 800, for example, 800 - 200 = 600 is more than 800 / 4 = 200, so the
        // keyboard counts as shown and the child gets 200.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(200);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(200, content.getLayoutParams().height);
        // Back at full height the difference is 0, so the child gets the full height. The listener
        // only acts when the usable height changes, which is why the two heights differ.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(fullHeight);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(fullHeight, content.getLayoutParams().height);
    }

    @Test
    public void consentShowsTwoLinksAndExitSendsTheAppBack() {
        start();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        TextView content = (TextView) view(dialog.getWindow().getDecorView(), "content_txt");
        Spanned text = (Spanned) content.getText();
        int blue = activity.getColor(ResourcesUtil.getColorId(activity, "text_blue"));
        // Each link is six characters: the two brackets and four characters between them. The
        // checks below pin one click span ending exactly at start + 6.
        for (String link : new String[]{"《隐私政策》", "《用户协议》"}) {
            int start = text.toString().indexOf(link);
            ClickableSpan[] spans = text.getSpans(start, start + 6, ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(start + 6, text.getSpanEnd(spans[0]));
            ForegroundColorSpan[] colours = text.getSpans(start, start + 6, ForegroundColorSpan.class);
            // Takes the last colour span found over the link as the one that shows.
            assertEquals(blue, colours[colours.length - 1].getForegroundColor());
        }
        view(dialog.getWindow().getDecorView(), "exit").performClick();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // Exit never stores the consent, so the next start asks again.
        assertFalse(activity.getSharedPreferences("firstInit", 0).getBoolean("firstInit", false));
    }

    @Test
    public void agreeIsRememberedAndALaterStartSkipsTheConsent() {
        startAndLogin();
        assertFalse(dialog().isShowing());
        assertTrue(activity.getSharedPreferences("firstInit", 0).getBoolean("firstInit", false));
        String uid = uid();

        // Clears the remembered dialog so that assertNull proves the second start showed none.
        ShadowDialog.reset();
        // User.login keeps the guest uid in the "quicksdk" preferences, so the second activity
        // loads the same uid.
        start();
        assertNull(dialog());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(GAME_URL + uid, url());
    }

    @Test
    public void policyLinksOpenTheirPagesAndTheBackArrowClosesThem() {
        start();
        TextView content = (TextView) view(dialog().getWindow().getDecorView(), "content_txt");
        Spanned text = (Spanned) content.getText();
        String[][] pages = {{"《用户协议》", "http://localhost:8080/agreement.html", "用户协议"},
                {"《隐私政策》", "http://localhost:8080/privacy.html", "隐私政策"}};
        for (String[] page : pages) {
            int start = text.toString().indexOf(page[0]);
            // Calling onClick on the span directly stands in for a tap on the link.
            text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());

            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(page[2], ((TextView) view(privacy.getWindow().getDecorView(), "privacy_text")).getText().toString());
            android.webkit.WebView pageView = (android.webkit.WebView) view(privacy.getWindow().getDecorView(), "yinsi_content");
            assertEquals(page[1], shadowOf(pageView).getLastLoadedUrl());
            view(privacy.getWindow().getDecorView(), "fanhui").performClick();
            assertTrue(privacy.isFinishing());
        }
    }

    @Test
    public void loginLoadsTheGameForTheSignedInPlayer() {
        startAndLogin();
        // 36 characters in hex and dashes is the canonical form of the UUID that User.login makes.
        assertTrue(url().matches("http://localhost:8080/game/index\\.html\\?user_id=[0-9a-f-]{36}"));
        assertEquals(View.GONE, view("gameLoginBtn").getVisibility());
        assertEquals(View.GONE, view("gameBg").getVisibility());
    }

    @Test
    public void withoutProductCodeAndKeyInitFailsAndNoLoginFollows() {
        start();
        // Before the consent the SDK has no product code or key yet.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("onFailed--->uid--->", lastLog("MainActivity"));
        assertNull(url());
    }

    @Test
    public void cancelledLoginLogsInAgain() {
        startAndLogin();
        String uid = uid();
        LoginNotifier login = notifier("loginNotifier");
        // Blanking first makes the assertion prove a fresh load rather than the one from
        // startAndLogin.
        web().loadUrl("");
        login.onCancel();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(GAME_URL + uid, url());
    }

    @Test
    @Config(qualifiers = "mcc460")
    public void huaweiChannelLogsInFromTheLoginButton() {
        start();
        View button = view("gameLoginBtn");
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNull(dialog());

        button.performClick();
        view(dialog().getWindow().getDecorView(), "agree").performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(url().startsWith(GAME_URL));
        assertEquals(View.GONE, button.getVisibility());

        // A failed login shows the button again and blanks the page.
        LoginNotifier login = notifier("loginNotifier");
        // After a failure the page is blanked with "" and not left null, which is what url() reads
        // back.
        login.onFailed("failed", "");
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("", url());
    }

    @Test
    public void bridgePayHandsTheOrderToThePayment() throws Exception {
        startAndLogin();
        // Seven values; the next call adds an eighth. Payment.pay logs the order id, the goods
        // name and the amount.
        callBridge("pay", "60元宝", "6", "order-1", "r1", "角色", "s1", "10");
        assertEquals("pay: order-1 | 60元宝 | 6", lastLog("QuickSDK"));
        callBridge("pay", "300元宝", "30", "order-2", "r1", "角色", "s1", "10", "一区");
        assertEquals("pay: order-2 | 300元宝 | 30", lastLog("QuickSDK"));
    }

    @Test
    public void bridgeUploadReportsTheRoleAsCreatedOrUpdated() throws Exception {
        startAndLogin();
        // User.setGameRoleInfo logs the server name, role name, role id and level in that order.
        // Here "s1" fills the server slot.
        callBridge("upload", "0", "1", "r1", "角色", "s1");
        assertEquals("role created: s1 | 角色 | r1 | 1", lastLog("QuickSDK"));
        // hasServename is 1: the sixth value is the server name.
        callBridge("upload", "1", "12", "r1", "角色", "s1", "一区");
        assertEquals("role updated: 一区 | 角色 | r1 | 12", lastLog("QuickSDK"));
    }

    @Test
    public void bridgeLogoutShowsTheNoticeAndOkExits() throws Exception {
        startAndLogin();
        callBridge("logout");
        assertEquals(View.VISIBLE, view("gameBg").getVisibility());
        assertEquals(View.GONE, view("root_web_view").getVisibility());
        assertEquals("", url());
        AlertDialog notice = dialog();
        assertTrue(notice.isShowing());
        // OK exits with status 0 and also finishes the activity.
        assertEquals(0, exitStatus(() -> notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeExiting() {
        startAndLogin();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog question = dialog();
        assertTrue(question.isShowing());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal so isShowing() reads false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // dialog() is now the second question, because the back key built a new dialog.
        assertEquals(0, exitStatus(() -> dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkLogoutAndAccountSwitchReloadTheGame() {
        startAndLogin();
        String uid = uid();
        ((LogoutNotifier) notifier("logoutNotifier")).onSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        web().loadUrl("");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(GAME_URL + uid, url());

        SwitchAccountNotifier switchAccount = notifier("switchAccountNotifier");
        UserInfo other = new UserInfo();
        other.setUID("player-2");
        // A switch to a given user loads that uid at once, with no delay.
        switchAccount.onSuccess(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GAME_URL + "player-2", url());
        // A null user falls back to the delayed login, which brings back the guest uid.
        switchAccount.onSuccess(null);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(GAME_URL + uid, url());
    }

    @Test
    public void fullPackageAnswersFromTheLocalPackage() throws Exception {
        start();
        assertSame(activity, Global.main);
        assertFalse(web().getSettings().getAllowUniversalAccessFromFileURLs());
        File root = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertEquals(root.toString(), ResManager.resPath);

        new File(root, "game").mkdirs();
        try (FileWriter out = new FileWriter(new File(root, "game/index.html"))) {
            out.write("<html>local</html>");
        }
        android.webkit.WebViewClient client = shadowOf(web()).getWebViewClient();
        // getLocalFile uses only the URL's path, so "?v=2" is ignored and /game/index.html maps to
        // the file written above. guessContentTypeFromName gives "text/html" from the .html name.
        android.webkit.WebResourceResponse local = client.shouldInterceptRequest(web(), "http://localhost:8080/game/index.html?v=2");
        assertEquals("text/html", local.getMimeType());
        assertEquals("<html>local</html>", new String(local.getData().readAllBytes()));
        // A file that the package lacks goes to the network.
        assertNull(client.shouldInterceptRequest(web(), "http://localhost:8080/game/main.js"));

        VersionCompare version = (VersionCompare) shadowOf(web()).getJavascriptInterface("Version");
        // Second parts 10 > 9, so 1.
        assertEquals(1, version.compareVersion("1.10.0", "1.9.2"));
        // The missing third part counts as 0, and 0 < 1 gives -1.
        assertEquals(-1, version.compareVersion("1.2", "1.2.1"));
        // 2 = 2, 0 = 0 and the missing part is 0 against 0, so 0.
        assertEquals(0, version.compareVersion("2.0", "2.0.0"));
    }

    @Test
    public void namesThatNoResourceHasAnswerNothing() {
        start();
        // getIdentifier answers 0 for an unknown name, and PlatformInfo turns 0 into "".
        assertEquals(0, ResourcesUtil.getStringId(activity, "no_such_name"));
        assertEquals("", PlatformInfo.getInfoWithKey(activity, "no_such_name"));
    }

    @Test
    public void lifecycleReachesTheWebViewAndPermissionsReinitialise() {
        startAndLogin();
        String uid = uid();
        controller.pause();
        assertTrue(shadowOf(web()).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(web()).wasOnResumeCalled());

        web().loadUrl("");
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(GAME_URL + uid, url());

        // Kept before destroy, so the shadow checks afterwards read the same web view.
        android.webkit.WebView web = web();
        // Destroy ends in System.exit(0), which the trap turns into the status.
        assertEquals(0, exitStatus(() -> controller.pause().stop().destroy()));
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
