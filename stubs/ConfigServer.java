// Stand-in for the app's config server: answers GET /biz/getAppConfig?appid=… with the showWeb and url
// that a properties file holds for that appid (read anew for each request), {"success":false} for others.
// Run: java stubs/ConfigServer.java PORT stubs/app-config.properties
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ConfigServer {

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/biz/getAppConfig", exchange -> {
            Properties config = new Properties();
            try (Reader reader = new FileReader(args[1], StandardCharsets.UTF_8)) {
                config.load(reader);
            }
            String appid = "";
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                if (pair.startsWith("appid=")) {
                    appid = pair.substring(6);
                }
            }
            String showWeb = config.getProperty(appid + ".showWeb");
            String body = showWeb == null ? "{\"success\":false}"
                    : "{\"success\":true,\"appConfig\":{\"showWeb\":\"" + showWeb + "\",\"url\":\""
                    + config.getProperty(appid + ".url", "") + "\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("config stand-in on port " + args[0]);
    }
}
