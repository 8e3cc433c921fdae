package utils;

/** What the server's config said. */
public final class AppData {
    public static final Config config = new Config();

    public static final class Config {
        /**
         * Null until the config reply arrives; showsPromo treats null as no promo.
         */
        public String promoLink;
    }
}
