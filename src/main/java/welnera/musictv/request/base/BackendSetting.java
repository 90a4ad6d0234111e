package welnera.musictv.request.base;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The one setting that points the app at a backend replacement on this machine: the system
 * property "musictv.backend" = "host:port". When it is set, every request for a host that the code
 * names goes to that address as to an HTTP proxy: http:// and ws:// as absolute-URI requests to
 * port, https:// through CONNECT to port + 1. When it is unset, nothing changes. Clients pick the
 * default ProxySelector up when they are built, so install() runs first, from Application.onCreate.
 */
public class BackendSetting {
    public static final String PROPERTY = "musictv.backend";

    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "music-tv.example", "app.example", "app.config.example", "downloads.example",
            "music.server.example", "media.music.server.example", "record.server.example",
            "shop-api.example", "www.googleapis.com", "graph.facebook.com", "drive.google.com",
            "onesignal.com", "portal.example", "media.example", "music.example", "203.0.113.5"));

    public static void install() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) return;
        int colon = value.lastIndexOf(':');
        String host = value.substring(0, colon).trim();
        int port = Integer.parseInt(value.substring(colon + 1).trim());
        ProxySelector.setDefault(new Selector(ProxySelector.getDefault(),
                new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port)),
                new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port + 1))));
    }

    private static class Selector extends ProxySelector {
        private final ProxySelector fallback;
        private final Proxy plain;
        private final Proxy tls;

        Selector(ProxySelector fallback, Proxy plain, Proxy tls) {
            this.fallback = fallback;
            this.plain = plain;
            this.tls = tls;
        }

        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
            if (HOSTS.contains(host)) {
                String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
                return Collections.singletonList(
                        scheme.equals("https") || scheme.equals("wss") ? tls : plain);
            }
            return fallback != null ? fallback.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            if (fallback != null) fallback.connectFailed(uri, sa, ioe);
        }
    }
}
