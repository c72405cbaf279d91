/*
 * Shows a mobile score site in a WebView fragment and reshapes the page by repeatedly injecting
 * JavaScript that hides headers, footers, ads, extra buttons and table rows. bindEvent fills the
 * title bar and calls initWeb, which configures the WebView, installs touch, key and page
 * listeners, loads mUrl and sends the first handler message. Each handler tick runs removeBtnBack,
 * plus removeOther while the home URL is the last started page, then re-posts itself until
 * onDestroy sets isfinish. The back key walks the WebView history and, at its start, uses the
 * double-press exit check.
 */
package co.telnofen.bxsdkdemo.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseFragment;
import co.telnofen.bxsdkdemo.net.nohttp.NetUtils;
import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;

import com.qihoo360.loader2.PMF;

public class HomeFragmentWeb extends BaseFragment {
    private TextView mTop_text, mTop_regist;
    private WebView mWeb_home;
    private WebSettings mSettings;
    String mUrl = "http://m.nowscore.com/";
    String startedUrl = "";
    /**
     * Read by the handler on every tick; once true, the tick neither injects scripts nor schedules
     * another, so the loop ends.
     */
    boolean isfinish = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so ticks
     * and WebView calls run on that same thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (!isfinish) {
                // startedUrl stays empty until the first onPageStarted, so removeOther runs only while
                // the last page started is the home URL.
                if (startedUrl.equals(mUrl)) {
                    removeOther(mWeb_home);
                }
                removeBtnBack(mWeb_home);
                // Re-posting from inside the handler makes a loop that repeats every 20 ms, so
                // elements the page adds after loading are hidden too; a single run would miss
                // them.
                handler.sendEmptyMessageDelayed(0, 20);
            }

        }
    };
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall into the toast branch.
     */
    private long exitTime = 0;

    /**
     * 隐藏首页中每个表格的第二行
     */
    private void removeOther(WebView view) {
        // Each step first defines a global hideOther and then calls it in a separate javascript:
        // load; every new definition replaces the previous one, so a definition must come before
        // its call.
        String javaScrip = "javascript:function hideOther() {document.getElementsByClassName('')[0].style.display='none';}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);

        // Hides row index 1 of every table that has one; a table with fewer rows is passed over.
        javaScrip = "javascript:function hideOther() {var a = document.getElementsByTagName('table');\n" +
                "        for(var i = 0; i < a.length; i++) {\n" +
                "                var r = a[i].getElementsByTagName('tr')[1]; if (r) r.style.display=\"none\";\n" +
                "        }}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
    }

    @Override
    protected int layoutInit() {
        return R.layout.fragment_web_home;
    }


    @Override
    protected void bindEvent() {
        mTop_text = rootView.findViewById(R.id.top_text);
        mTop_regist = rootView.findViewById(R.id.top_regist);
        mWeb_home = rootView.findViewById(R.id.web_home);
        mTop_text.setText("欢乐足球比分");
        mTop_regist.setText("资料");
        mTop_regist.setVisibility(View.GONE);
        mTop_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HomeDataActivity.class);
                startActivity(intent);
            }
        });
        initWeb();
    }

    /**
     * Settings are applied before loadUrl so the first page already uses them.
     */
    private void initWeb() {
        mSettings = mWeb_home.getSettings();
        mSettings.setJavaScriptEnabled(true);  //设置WebView是否支持使用JavaScript
        mSettings.setDomStorageEnabled(true);//设置本地存储空间
        mSettings.setDatabaseEnabled(true);
        mSettings.setAppCacheEnabled(true);
        // The app cache is stored in a private "cache" directory under the application's own data
        // area.
        String cacheDirPath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mSettings.setAppCachePath(cacheDirPath);//设置应用缓存目录

        mSettings.setUseWideViewPort(true);
        mSettings.setSupportZoom(true);
        mSettings.setBuiltInZoomControls(true);
        mSettings.setDisplayZoomControls(false);
        // SINGLE_COLUMN layout with overview mode and a wide viewport fits the mobile page to the
        // screen width.
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setLoadWithOverviewMode(true);

        mWeb_home.setHorizontalScrollBarEnabled(false);
        mWeb_home.setVerticalScrollBarEnabled(false);

        mWeb_home.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When offline the touch is consumed by returning true, so the WebView gets no
                // taps or scrolls; returning false lets it handle the touch normally.
                if (!NetUtils.isConnected(getContext())) {
                    Toast.makeText(getContext(), "请检查网络连接是否异常！！！", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        mWeb_home.loadUrl(mUrl);

        mWeb_home.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is acted on, so one press of the back key counts once;
                // returning true keeps the activity from also handling it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWeb_home.canGoBack()) {
                            mWeb_home.goBack();
                        } else {
                            exit();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        mWeb_home.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every link loading inside this WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with the dismiss in onPageFinished; startedUrl records the page now loading for
                // the home-page check.
                ProgressDialogUtil.showLoading();
                startedUrl = url;

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // Starts the 20 ms loop; the first tick can fire before the page has finished loading, and
        // later ticks repeat the scripts once the page elements exist.
        handler.sendEmptyMessageDelayed(0, 20);
    }

    private void exit() {
        // Example: a press at 5000 ms shows the toast; a second press at 5600 ms is 600 ms later,
        // not over 1000, so the app closes; a second press at 6200 ms would show the toast again
        // and reset exitTime.
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            Toast.makeText(PMF.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
            // After finishing the activity the whole process is ended, not just this screen.
            System.exit(0);
        }
    }


    /**
     * 隐藏页面头部、底部、广告及多余按钮
     */
    private void removeBtnBack(WebView view) {
        String javaScrip = "javascript:function hideOther() {document.getElementsByClassName('')[0].style.display='none';}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
        //移除头部
        javaScrip = "javascript:function hideOther() {document.getElementsByClassName('header ')[0].style.display=\"none\";}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
        //移除下部
        javaScrip = "javascript:function hideOther() {document.getElementById('footer').style.display=\"none\";}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
        //移除广告
        javaScrip = "javascript:function hideOther() {document.getElementsByClassName('adBox')[0].style.display=\"none\";}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
        //隐藏more3中第4到第6个div
        javaScrip = "javascript:function hideOther() {document.getElementsByClassName('more3')[0].getElementsByTagName('div')[3].style.display=\"none\";document.getElementsByClassName('more3')[0].getElementsByTagName('div')[4].style.display=\"none\";document.getElementsByClassName('more3')[0].getElementsByTagName('div')[5].style.display=\"none\";}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
        //剩余三个div各占三分之一宽度
        javaScrip = "javascript:function hideOther() {document.getElementsByClassName('more3')[0].getElementsByTagName('div')[0].style.width=document.documentElement.clientWidth/3+\"px\";document.getElementsByClassName('more3')[0].getElementsByTagName('div')[1].style.width=document.documentElement.clientWidth/3+\"px\";document.getElementsByClassName('more3')[0].getElementsByTagName('div')[2].style.width=document.documentElement.clientWidth/3+\"px\";}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
        //隐藏所有arrAd
        javaScrip = "javascript:function hideOther() {var a = document.getElementsByTagName('div');\n" +
                "        for(var i = 0; i < a.length; i++) {\n" +
                "            if(a[i].id&&a[i].id.indexOf('arrAd')==0) {\n" +
                "                a[i].style.display=\"none\";\n" +
                "            }\n" +
                "        }}";
        // Only divs whose id starts with arrAd are hidden (indexOf equal to 0 means a prefix
        // match); the id check first skips divs without an id.
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);

        javaScrip = "javascript:function hideOther() {document.getElementsByTagName(\"\")[0].removeChild(document.getElementById(\"\"));}";
        view.loadUrl(javaScrip);
        javaScrip = "javascript:hideOther();";
        view.loadUrl(javaScrip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A message already queued still arrives after this, but it sees isfinish and neither
        // injects nor re-posts.
        isfinish = true;
    }
}
