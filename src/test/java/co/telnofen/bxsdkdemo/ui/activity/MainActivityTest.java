/*
 * Checks MainActivity's tab bar: the four labels in order, and the first tab's page shown with its
 * pressed icon. Clicking a tab must show its fragment with the expected title and loaded URL,
 * while the page it leaves stays added but hidden.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TabView's constructor adds the content area first and the bar second, so child 1 is the
        // bar.
        LinearLayout bar = (LinearLayout) activity.mTabView.getChildAt(1);
        String[] labels = {"首页", "赛程", "资料", "资讯"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) bar.getChildAt(i)).getText().toString());
        }
        assertTrue(activity.homeFragment.isVisible());
        assertEquals(R.drawable.tab_home_press, icon(bar, 0));
        // Tab 2 starts with its normal icon, since only tab 0 is selected after setup.
        assertEquals(R.drawable.tab_lottery_normal0, icon(bar, 2));

        bar.getChildAt(2).performClick();
        assertPage(activity.videoFragment, "赛事资料", "http://m.nowscore.com/info/index.aspx");
        assertEquals(R.drawable.tab_home_normal, icon(bar, 0));
        assertEquals(R.drawable.tab_lottery_press0, icon(bar, 2));
        // Leaving a tab hides its fragment instead of removing it, so the page keeps its state.
        assertTrue(activity.homeFragment.isAdded() && activity.homeFragment.isHidden());

        bar.getChildAt(1).performClick();
        assertPage(activity.xY28FragmentWeb, "赛程", "http://m.nowscore.com/schedule.aspx");
        bar.getChildAt(3).performClick();
        assertPage(activity.eggs_function_Fragment, "资讯", "http://m.nowscore.com/news/index.aspx");
    }

    private static int icon(LinearLayout bar, int index) {
        // Index 1 of the compound drawables is the top one, where TabView puts each icon.
        return shadowOf(((TextView) bar.getChildAt(index)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static void assertPage(Fragment page, String title, String url) {
        assertTrue(page.isVisible());
        // Each page's layout has a top_text title and a web_video WebView.
        assertEquals(title, ((TextView) page.getView().findViewById(R.id.top_text)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.getView().findViewById(R.id.web_video)).getLastLoadedUrl());
    }
}
