package co.telnofen.bxsdkdemo.ui.web;

import co.telnofen.bxsdkdemo.ui.fragment.VideoFragment;

/** The 赛程 tab: the data page's WebView on the site's schedule. */
public class XY28FragmentWeb extends VideoFragment {

    public XY28FragmentWeb() {
        mTitle = "赛程";
        mUrl = "http://m.nowscore.com/schedule.aspx";
    }
}
