package c.k;

import android.app.Application;

/**
 * Stand-in for the entry of the maker's statistics kit, which cannot be had: holds the application
 * and the product id, version and channel the app reports under, and sends nothing.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private Application application;
    private String productId;
    private String version;
    private String channel;

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 a(Application application) {
        this.application = application;
        return this;
    }

    public a_2 a(String productId, String version, String channel) {
        this.productId = productId;
        this.version = version;
        this.channel = channel;
        return this;
    }
}
