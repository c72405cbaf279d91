/*
 * Chooses the app's first real screen from a remote configuration: a GET request fetches JSON,
 * GsonUtil maps it to ControlerBean, and the result opens either MainActivity or WebViewActivity
 * with the configured URL. A network failure, a missing or unsuccessful config, or a URL that is
 * empty or doesn't start with "http" all lead to MainActivity. A showWeb of null or "0" does the
 * same, while "1" opens the web screen. Both destinations finish this activity, and a showWeb
 * value other than "0" or "1" starts neither screen.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseActivity;
import co.telnofen.bxsdkdemo.model.ControlerBean;
import co.telnofen.bxsdkdemo.net.nohttp.HttpUtil;
import co.telnofen.bxsdkdemo.util.GsonUtil;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

public class Splash_September_3rd_Activity extends BaseActivity {

    private Context context;

    @Override
    protected int layoutInit() {
        return R.layout.activity_splash_september_3rd;
    }

    @Override
    protected void bindEvent() {
        // This is kept in a field so the navigation helpers, called from inside the anonymous
        // listener, can build Intents with this activity as the Context.
        context = this;
        String url = "http://app-config.example:8080/biz/getAppConfig?appid=YOUR_APP_ID";

        Request<String> request = new StringRequest(url, RequestMethod.GET);
        HttpUtil.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                ControlerBean interfaceBean = GsonUtil.fromJson(response.get(), ControlerBean.class);
                // If the bean is null, reports no success or has no app config, control goes to
                // the else branch and opens MainActivity.
                if (interfaceBean != null && interfaceBean.isSuccess() && interfaceBean.getAppConfig() != null) {
                    String showWeb = interfaceBean.getAppConfig().getShowWeb();
                    String url = interfaceBean.getAppConfig().getUrl();
                    // startsWith("http") accepts both http and https, and a URL with no scheme,
                    // such as one starting with "www", goes to MainActivity.
                    if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                        gotoMainActivity();
                    } else {
                        // The null test comes first so that equals is never called on a null
                        // showWeb.
                        if (showWeb == null || showWeb.equals("0")) {
                            gotoMainActivity();
                        } else if (showWeb.equals("1")) {
                            gotoWebActivity(url);
                        }
                    }
                } else {
                    gotoMainActivity();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failed request gets the same fallback as a bad payload, so the splash never
                // waits for a retry.
                gotoMainActivity();
            }
        });
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash, so pressing Back on the next screen does not return here.
        finish();
    }

    private void gotoWebActivity(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The configured URL is passed under the key "url".
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }


}
