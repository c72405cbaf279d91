/*
 * Loads the url extra into a WebView with JavaScript on and keeps followed links inside the view.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseActivity;

/** Shows the page that the config server names, in the intent's "url" extra. */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int layoutInit() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void bindEvent() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a followed link would be handed to another app instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back pops one page of history while any remains; only at the first page does it close
        // the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
