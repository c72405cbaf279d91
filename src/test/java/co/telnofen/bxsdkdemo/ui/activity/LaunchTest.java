/*
 * Checks the splash screen's choice against a local HTTP server that answers /biz/getAppConfig
 * with a text each test sets. A success answer with showWeb 1 and an http url opens
 * WebViewActivity on that url. Every other answer, including text that is not JSON and no server
 * at all, opens MainActivity.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.app.Activity;
import android.webkit.WebView;

import co.telnofen.bxsdkdemo.AppStart;
import co.telnofen.bxsdkdemo.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private HttpServer server;
    private String answer;
    private String query;

    @Before
    public void startConfigServer() throws IOException {
        // Port 0 lets the system pick a free port, which launch reads back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/biz/getAppConfig", exchange -> {
            // The query is recorded so a test can check what the splash sent.
            query = exchange.getRequestURI().getQuery();
            // launch sets answer before the splash runs, so each request gets the current case's
            // text.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopConfigServer() {
        server.stop(0);
    }

    private Activity launch(String answer) throws Exception {
        this.answer = answer;
        return AppStart.launch(server.getAddress().getPort());
    }

    @Test
    public void showWebOpensTheConfiguredPage() throws Exception {
        Activity screen = launch("{\"success\":true,\"appConfig\":{\"showWeb\":\"1\",\"url\":\"http://m.nowscore.com/live\"}}");
        // The splash must send its appid as the only query parameter.
        assertEquals("appid=YOUR_APP_ID", query);
        assertTrue(screen instanceof WebViewActivity);
        assertEquals("http://m.nowscore.com/live", shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void everyOtherAnswerOpensTheMainScreen() throws Exception {
        // The cases in order: showWeb 0, a non-http url, a missing showWeb, success false, a
        // missing appConfig, and text that is not JSON.
        for (String answer : new String[] {
                "{\"success\":true,\"appConfig\":{\"showWeb\":\"0\",\"url\":\"http://m.nowscore.com/\"}}",
                "{\"success\":true,\"appConfig\":{\"showWeb\":\"1\",\"url\":\"ftp://m.nowscore.com/\"}}",
                "{\"success\":true,\"appConfig\":{\"url\":\"http://m.nowscore.com/\"}}",
                "{\"success\":false}",
                "{\"success\":true}",
                "not json"}) {
            assertTrue(answer, launch(answer) instanceof MainActivity);
        }
        // Stopping the server makes the connection fail, which covers the no-answer path; the
        // empty answer is never served.
        server.stop(0);
        assertTrue("no server", launch("") instanceof MainActivity);
    }
}
