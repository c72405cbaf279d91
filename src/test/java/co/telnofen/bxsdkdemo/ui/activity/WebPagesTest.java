/*
 * Exercises the home and data web pages inside MainActivity. Setup builds the activity and takes
 * the home page's WebView. It then clicks tab 2 so the data fragment is created, and takes that
 * WebView too. The tests cover the script each page loads after it starts, the data page's loading
 * dialog and error handling, touches blocked while offline, Back walking the history before asking
 * for a second press, and the home page's button opening HomeDataActivity.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.web.HomeDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String HOME = "http://m.nowscore.com/";
    private static final String DATA = "http://m.nowscore.com/info/index.aspx";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView home;
    private WebView data;

    @Before
    public void openHomeAndDataPages() {
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        home = activity.homeFragment.getView().findViewById(R.id.web_home);
        ((LinearLayout) activity.mTabView.getChildAt(1)).getChildAt(2).performClick();
        data = activity.videoFragment.getView().findViewById(R.id.web_video);
    }

    private static void runLoop() {
        // Advances the main looper by 50 ms so that delayed posts, such as the script loads, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void pagesInjectScriptsUntilDestroyed() {
        assertEquals("欢乐足球比分", ((TextView) activity.homeFragment.getView().findViewById(R.id.top_text)).getText());
        assertEquals(HOME, shadowOf(home).getLastLoadedUrl());
        shadowOf(home).getWebViewClient().onPageStarted(home, HOME, null);
        runLoop();
        // After a page starts, the hideOther script must be injected through a javascript: URL
        // within the time runLoop covers.
        assertEquals("javascript:hideOther();", shadowOf(home).getLastLoadedUrl());

        // After destroy no injection may follow, so the about:blank loads must stay the last URLs
        // once the looper has run.
        controller.pause().stop().destroy();
        home.loadUrl("about:blank");
        data.loadUrl("about:blank");
        runLoop();
        assertEquals("about:blank", shadowOf(home).getLastLoadedUrl());
        assertEquals("about:blank", shadowOf(data).getLastLoadedUrl());
    }

    @Test
    public void dataPageShowsLoadingAndHidesOnError() {
        assertEquals("赛事资料", ((TextView) activity.videoFragment.getView().findViewById(R.id.top_text)).getText());
        assertEquals(DATA, shadowOf(data).getLastLoadedUrl());
        runLoop();
        // The data page's script arrives here without any onPageStarted call from the test.
        assertEquals("javascript:hideOther();", shadowOf(data).getLastLoadedUrl());

        WebViewClient client = shadowOf(data).getWebViewClient();
        client.onPageStarted(data, DATA, null);
        // onPageStarted shows the progress dialog and onPageFinished dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(data, DATA);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; an error must hide the WebView and show an error
        // toast.
        client.onReceivedError(data, -2, "unreachable", DATA);
        assertEquals(View.GONE, data.getVisibility());
        assertEquals("数据错误，请尝试重新连接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchIsSwallowedOfflineAndBackWalksHistoryFirst() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The starting network info is kept so that each pass of the loop can restore the online
        // state first.
        NetworkInfo online = manager.getActiveNetworkInfo();
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (WebView page : new WebView[] {home, data}) {
            shadowOf(manager).setActiveNetworkInfo(online);
            // Online, the touch listener returns false so the WebView still handles the touch;
            // offline, it consumes the touch and warns with a toast.
            assertFalse(shadowOf(page).getOnTouchListener().onTouch(page, touch));
            shadowOf(manager).setActiveNetworkInfo(null);
            assertTrue(shadowOf(page).getOnTouchListener().onTouch(page, touch));
            assertEquals("请检查网络连接是否异常！！！", ShadowToast.getTextOfLatestToast());

            // The key listener has no public getter, so it is read through View's private listener
            // fields.
            View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
            shadowOf(page).setCanGoBack(true);
            // With history, Back goes back one page and is consumed.
            assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, back));
            assertEquals(1, shadowOf(page).getGoBackInvocations());
            shadowOf(page).setCanGoBack(false);
            // With no history, Back is still consumed, and a toast asks for a second press.
            assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void dataButtonOpensTheDataScreen() {
        // top_regist is the home page's button that must start HomeDataActivity.
        activity.homeFragment.getView().findViewById(R.id.top_regist).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDataActivity.class.getName(), next.getComponent().getClassName());
        HomeDataActivity screen = Robolectric.buildActivity(HomeDataActivity.class, next).setup().get();
        // The data screen hosts a page with the same title as the data tab.
        assertEquals("赛事资料", ((TextView) screen.findViewById(R.id.top_text)).getText());
    }
}
