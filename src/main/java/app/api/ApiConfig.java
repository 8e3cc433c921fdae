package app.api;

/** The server's addresses, all built from the one base address (string resource base_url). */
public final class ApiConfig {
    /**
     * Null until StatusApplication.onCreate calls init; every screen reads its request addresses
     * from here.
     */
    public static Urls urls;

    public static void init(String baseUrl) {
        urls = new Urls(baseUrl);
    }

    public static final class Urls {
        /** Append a video id: answers the video's new view count. */
        public final String videoApiUrl;
        /** Append a video id: answers the video's new download count. */
        public final String downloadApiUrl;
        /** Append a category id: answers its videos. */
        public final String videoListUrl;
        public final String configUrl;

        /**
         * These only append, so baseUrl needs its trailing slash: a base of "b/" gives
         * "b/api/config".
         */
        Urls(String baseUrl) {
            videoApiUrl = baseUrl + "api/view/";
            downloadApiUrl = baseUrl + "api/download/";
            videoListUrl = baseUrl + "api/videos/";
            configUrl = baseUrl + "api/config";
        }
    }
}
