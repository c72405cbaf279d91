/*
 * Holds the config answer as Gson reads it: whether the call succeeded and, inside appConfig, a
 * showWeb flag and a url, both kept as strings.
 */
package co.telnofen.bxsdkdemo.model;

public class ControlerBean {
    private boolean success;
    private AppConfig appConfig;

    public boolean isSuccess() {
        return success;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public static class AppConfig {
        private String showWeb;
        private String url;

        public String getShowWeb() {
            return showWeb;
        }

        public String getUrl() {
            return url;
        }
    }
}
