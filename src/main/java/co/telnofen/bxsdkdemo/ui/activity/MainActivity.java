/*
 * Hosts the app's bottom tab bar by wrapping fragments, each with pressed and normal icons and a
 * label, in TabViewChild entries and handing a list of them to TabView together with the support
 * FragmentManager. The fragments are created as fields when the activity is constructed.
 * layoutInit, setStatusBarColor, bindEvent and viewInit are hooks supplied to
 * BaseFragmentActivity, and the tab bar is filled in bindEvent.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseFragmentActivity;
import co.telnofen.bxsdkdemo.ui.fragment.ChartFargment;
import co.telnofen.bxsdkdemo.ui.fragment.QqFragment;
import co.telnofen.bxsdkdemo.ui.fragment.ReMenFragment;
import co.telnofen.bxsdkdemo.ui.fragment.VideoFragment;
import co.telnofen.bxsdkdemo.ui.fragment.ZiXunFragment;
import co.telnofen.bxsdkdemo.ui.web.Eggs_function_Fragment;
import co.telnofen.bxsdkdemo.ui.web.HomeFragmentWeb;
import co.telnofen.bxsdkdemo.ui.web.XY28FragmentWeb;
import co.telnofen.bxsdkdemo.widget.tabview.TabView;
import co.telnofen.bxsdkdemo.widget.tabview.TabViewChild;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {
    /**
     * These run during field initialization, so every fragment instance already exists before
     * bindEvent builds the tabs that refer to them.
     */
    Fragment homeFragment = getFragmentInstance(HomeFragmentWeb.class);
    Fragment awardfragment = getFragmentInstance(ChartFargment.class);
    Fragment mineFragment = getFragmentInstance(ReMenFragment.class);
    Fragment qqFragment = getFragmentInstance(QqFragment.class);
    Fragment newfragment = getFragmentInstance(ZiXunFragment.class);
    Fragment videoFragment = getFragmentInstance(VideoFragment.class);
    Fragment eggs_function_Fragment = getFragmentInstance(Eggs_function_Fragment.class);
    Fragment xY28FragmentWeb = getFragmentInstance(XY28FragmentWeb.class);
    public TabView mTabView;

    @Override
    protected int setStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int layoutInit() {
        return R.layout.activity_main;
    }

    @Override
    protected void bindEvent() {
        // mTabView is public but is assigned only here, so it stays null until bindEvent has run.
        mTabView = findViewById(R.id.mTabView);
        // The order of this list, not the order in which the entries are built below, decides the
        // order of the tabs.
        List<TabViewChild> tabViewChildList = new ArrayList<TabViewChild>();
        TabViewChild homeTab = new TabViewChild(R.drawable.tab_home_press, R.drawable.tab_home_normal,
                "首页", homeFragment);//home首页
        TabViewChild dataTab = new TabViewChild(R.drawable.tab_lottery_press0, R.drawable.tab_lottery_normal0,
                "资料", videoFragment);//资料
        TabViewChild newsTab = new TabViewChild(R.drawable.tab_zixun_press2, R.drawable.tab_zixun_normal2,
                "资讯", eggs_function_Fragment);//资讯
        TabViewChild scheduleTab = new TabViewChild(R.drawable.tab_topic_press1, R.drawable.tab_topic_normal1,
                "赛程", xY28FragmentWeb);//赛程
        new TabViewChild(R.drawable.wd02, R.drawable.wd01,
                "我的", mineFragment);//我的
        new TabViewChild(R.drawable.tab_lottery_press0, R.drawable.tab_lottery_normal0,
                "运营", newfragment);//运营
        new TabViewChild(R.drawable.kf02, R.drawable.kf01,
                "客服", qqFragment);//客服
        // Four entries are added in the order home, schedule, data, news, so the schedule tab
        // comes second even though it is built fourth. The data tab shows VideoFragment, and the
        // news tab shows Eggs_function_Fragment.
        tabViewChildList.add(homeTab);
        tabViewChildList.add(scheduleTab);
        tabViewChildList.add(dataTab);
        tabViewChildList.add(newsTab);
        // The support FragmentManager goes with the list so that TabView gets both the fragments
        // and the manager that is able to show them.
        mTabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
    }

    @Override
    protected void viewInit() {
        // This only delegates to the base implementation and adds no behaviour of its own.
        super.viewInit();
    }
}
