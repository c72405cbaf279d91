/*
 * Shows one fixed web page in a WebView under a title label, with a loading dialog opened on page
 * start and closed on page finish. Touches are blocked while there is no network, and load errors
 * hide the view. A Handler reposts itself every 20 ms to inject JavaScript that hides page
 * elements, so elements the page adds later are hidden as well, and the loop stops once onDestroy
 * sets isfinish. Back moves through the WebView history, and when there is none a second press
 * within one second finishes the activity and ends the process.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseFragment;
import co.telnofen.bxsdkdemo.net.nohttp.NetUtils;
import co.telnofen.bxsdkdemo.util.ProgressDialogUtil;

public class VideoFragment extends BaseFragment {
    private WebView mWeb_video;//视讯
    private TextView mTop_text;
    private WebSettings mSettings;
    /**
     * This holds the time of the last Back press that showed the exit toast. Its start value of 0
     * makes the first qualifying press always show the toast rather than exit.
     */
    private long exitTime = 0;
    /**
     * Set only by onDestroy and read by the handler to stop rescheduling.
     */
    boolean isfinish = false;
    /**
     * These are read once, in bindEvent and initWeb, so a subclass has to set them before
     * bindEvent runs.
     */
    protected String mUrl = "http://m.nowscore.com/info/index.aspx";
    protected String mTitle = "赛事资料";

    @Override
    protected int layoutInit() {
        return R.layout.fragment_video;
    }

    @Override
    protected void bindEvent() {
        // This must be initialized before any page callback calls showLoading or dismiss.
        ProgressDialogUtil.init(getActivity());
        mWeb_video = rootView.findViewById(R.id.web_video);
        mTop_text = rootView.findViewById(R.id.top_text);
        mTop_text.setText(mTitle);
        initWeb();
    }


    private void initWeb() {
        mSettings = mWeb_video.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDomStorageEnabled(true);
        // 数据库缓存api
        mSettings.setDatabaseEnabled(true);

        mSettings.setAppCacheEnabled(true);// 开启h5(APPCache)缓存功能
        // getDir creates the private directory "cache" if needed and returns its path, which is
        // used as the AppCache location.
        String cacheDirPath = getActivity().getApplicationContext().getDir(
                "cache", Context.MODE_PRIVATE).getPath();
        mSettings.setAppCachePath(cacheDirPath);
        // 允许加载图片
        mWeb_video.getSettings().setBlockNetworkImage(false);
        // The mixed content mode exists only from API 21 on, and ALWAYS_ALLOW lets http resources
        // load inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mSettings.setUseWideViewPort(true);
        // 支持缩放，默认为true。是下面那个的前提。
        mSettings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        mSettings.setBuiltInZoomControls(true);
        //不显示系统缩放控件
        mSettings.setDisplayZoomControls(false);
        // 让高宽比大的等比例适应屏幕
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with setUseWideViewPort, this starts the page zoomed out to fit the screen
        // width.
        mSettings.setLoadWithOverviewMode(true);
        mWeb_video.setHorizontalScrollBarEnabled(false);// 水平滚动条不显
        mWeb_video.setVerticalScrollBarEnabled(false);// 垂直滚动条不显示
        mWeb_video.loadUrl(mUrl);
        // This starts the hide loop 20 ms after loadUrl without waiting for the page, so early
        // injections run against whatever document is loaded at that moment.
        handler.sendEmptyMessageDelayed(0, 20);
        mWeb_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the page can't be used while offline, and
                // the toast repeats for every touch event. When online, false lets the WebView
                // handle the touch.
                boolean consumed = false;
                if (!NetUtils.isConnected(getContext())) {//网络连接
                    Toast.makeText(getContext(), "请检查网络连接是否异常！！！", Toast.LENGTH_SHORT).show();
                    consumed = true;
                }
                return consumed;
            }
        });
        mWeb_video.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isBack = false;
                // Only ACTION_DOWN is handled, so one Back press acts once. The matching ACTION_UP
                // returns false, and the listener fires only while the WebView has focus.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    isBack = true;
                    if (mWeb_video.canGoBack()) {
                        mWeb_video.goBack(); //goBack()表示返回WebView的上一页面
                    } else {
                        exit();
                    }
                }
                return isBack;
            }
        });
        mWeb_video.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, so navigation stays
                // inside this view.
                return false;
            }

            //加载完成的方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This undoes the GONE set by onReceivedError, so the view reappears when a new
                // page starts.
                mWeb_video.setVisibility(View.VISIBLE);
                ProgressDialogUtil.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mWeb_video.setVisibility(View.GONE);
                Toast.makeText(getContext(), "数据错误，请尝试重新连接！", Toast.LENGTH_SHORT).show();
            }
        });
        mWeb_video.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // This only calls super, so progress is not shown.
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment. All messages
     * use what 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each run schedules exactly one follow-up, so a single 20 ms chain runs. After
            // onDestroy the pending message still arrives once, finds isfinish true, and ends the
            // chain.
            if (!isfinish) {
                removeBtnBack(mWeb_video);
                handler.sendEmptyMessageDelayed(0, 20);
            }
        }
    };

    private void removeBtnBack(WebView webView) {
        // Each pair defines hideOther through a javascript: URL and then calls it, so each call
        // runs the definition loaded just before it. The blocks hide, among others, the element
        // with id top, the element with id footer, and returned elements whose id starts with
        // arrAd.
        String js = "javascript:function hideOther() {document.getElementsByClassName('')[0].style.display='none';}";
        webView.loadUrl(js);
        webView.loadUrl("javascript:hideOther();");

        js = "javascript:function hideOther() {document.getElementById('top').style.display=\"none\";}";
        webView.loadUrl(js);
        webView.loadUrl("javascript:hideOther();");

        js = "javascript:function hideOther() {document.getElementById('footer').style.display=\"none\";}";
        webView.loadUrl(js);
        webView.loadUrl("javascript:hideOther();");

        js = "javascript:function hideOther() {document.getElementsByClassName('')[0].style.display=\"none\";}";
        webView.loadUrl(js);
        webView.loadUrl("javascript:hideOther();");

        js = "javascript:function hideOther() {var a = document.getElementsByTagName('');\n" +
                "        for(var i = 0; i < a.length; i++) {\n" +
                "            if(a[i].id&&a[i].id.indexOf('arrAd')==0) {\n" +
                "                a[i].style.display=\"none\";\n" +
                "            }\n" +
                "        }}";
        webView.loadUrl(js);
        webView.loadUrl("javascript:hideOther();");

        js = "javascript:function hideOther() {document.getElementsByTagName(\"\")[0].removeChild(document.getElementById(\"\"));}";
        webView.loadUrl(js);
        webView.loadUrl("javascript:hideOther();");

    }

    private void exit() {
        // For example, if the toast was shown at 5000 ms and Back is pressed again at 5600 ms, the
        // gap is 600, which is not over 1000, so the app exits. A press at 6200 ms instead shows
        // the toast again and resets exitTime.
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            Toast.makeText(getContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
            // After the host activity finishes, this ends the whole process, not just the screen.
            System.exit(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This sets the flag that stops the repeating JavaScript injection.
        isfinish = true;
    }
}
