package co.telnofen.bxsdkdemo.ui.web;

import co.telnofen.bxsdkdemo.ui.fragment.VideoFragment;

/** The 资讯 tab: the data page's WebView on the site's news. */
public class Eggs_function_Fragment extends VideoFragment {

    public Eggs_function_Fragment() {
        mTitle = "资讯";
        mUrl = "http://m.nowscore.com/news/index.aspx";
    }
}
