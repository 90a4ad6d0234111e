// Backend replacement for the app's servers (test scope, never in the app). It stands in for every
// host the code names: the API (music-tv.example, music.server.example), the effect list
// (app.example), downloads, media and record files, the shop API, the YouTube search, the remote
// web socket (ws://203.0.113.5:9502) and the web pages, with its state in memory.
//
// Two MockWebServers on loopback act as HTTP proxies: port P takes plain http:// and ws:// requests
// in absolute form, port P + 1 takes https:// through CONNECT and ends TLS with a self-signed
// certificate for the https hosts. The app reaches them when the system property
// "musictv.backend" = "127.0.0.1:P" is set (welnera.musictv.request.base.BackendSetting); the host
// JVM trusts the certificate through trustInThisJvm().
package musictv.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class MusicTvBackend {
    public static final String PROPERTY = "musictv.backend";
    static final String[] TLS_HOSTS = {"music-tv.example", "www.googleapis.com", "graph.facebook.com",
            "drive.google.com", "onesignal.com", "portal.example"};
    private static final String TRUST_PASSWORD = "musictv";
    private static final String KEY_STORE = "musictv.backend.keystore";

    private final Store store = new Store();
    private final Api api = new Api(store);
    private final List<String> socketLog = new CopyOnWriteArrayList<>();
    private final Map<String, Set<WebSocket>> channels = new LinkedHashMap<>();
    private final Set<String> refused = new LinkedHashSet<>();
    private final HeldCertificate certificate;
    private MockWebServer plain;
    private MockWebServer tls;

    public MusicTvBackend() throws Exception {
        Seed.fill(store);
        certificate = sharedCertificate();
    }

    /**
     * One certificate for every backend of this JVM (Robolectric's sandboxes each load this class
     * anew), kept in a key store file that a system property names, so that a trust set up once in
     * this JVM holds for each of them.
     */
    private static HeldCertificate sharedCertificate() throws Exception {
        char[] password = TRUST_PASSWORD.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        String path = System.getProperty(KEY_STORE);
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                keyStore.load(in, password);
            }
            X509Certificate certificate = (X509Certificate) keyStore.getCertificate("musictv-backend");
            PrivateKey key = (PrivateKey) keyStore.getKey("musictv-backend", password);
            return new HeldCertificate(new KeyPair(certificate.getPublicKey(), key), certificate);
        }
        HeldCertificate.Builder builder = new HeldCertificate.Builder()
                .commonName("musictv backend replacement")
                .duration(30, TimeUnit.DAYS);
        for (String host : TLS_HOSTS) builder.addSubjectAlternativeName(host);
        HeldCertificate held = builder.build();
        keyStore.load(null, null);
        keyStore.setKeyEntry("musictv-backend", held.keyPair().getPrivate(), password,
                new Certificate[] {held.certificate()});
        File file = File.createTempFile("musictv-backend-key", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, password);
        }
        System.setProperty(KEY_STORE, file.getAbsolutePath());
        return held;
    }

    /** Starts on a free pair of loopback ports P and P + 1. */
    public MusicTvBackend start() throws Exception {
        return start(0);
    }

    /** Starts on port and port + 1, or on a free pair when port is 0. */
    public synchronized MusicTvBackend start(int port) throws Exception {
        initJdkTls();
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        Exception last = null;
        for (int attempt = 0; attempt < 20; attempt++) {
            int first = port != 0 ? port : freePort(loopback);
            MockWebServer http = new MockWebServer();
            MockWebServer https = new MockWebServer();
            http.setDispatcher(new PlainDispatcher(http));
            https.setDispatcher(new TunnelDispatcher(https));
            https.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build()
                    .sslSocketFactory(), true);
            // HTTP/1.1 inside the tunnel, so that each request carries its Host header
            https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            try {
                http.start(loopback, first);
                https.start(loopback, first + 1);
                plain = http;
                tls = https;
                return this;
            } catch (Exception e) {
                last = e;
                try {
                    http.shutdown();
                    https.shutdown();
                } catch (java.io.IOException slow) {
                    // a server that takes long to stop still frees its port: try the next pair
                }
                if (port != 0) break;
            }
        }
        throw last;
    }

    public synchronized void shutdown() throws Exception {
        synchronized (channels) {
            for (Set<WebSocket> sockets : channels.values()) {
                for (WebSocket socket : sockets) socket.close(1001, "server shutdown");
            }
            channels.clear();
        }
        if (plain != null) plain.shutdown();
        if (tls != null) tls.shutdown();
    }

    /** The value of the system property "musictv.backend" that points the app here. */
    public String proxySetting() {
        return "127.0.0.1:" + plain.getPort();
    }

    public int port() {
        return plain.getPort();
    }

    /**
     * Makes this JVM trust the server's certificate (a trust store file holding only it, read by the
     * JDK's SunX509 trust manager factory, which becomes the default one) and check https host names
     * the standard way (the JDK's default verifier refuses every name). Run it in the host, before
     * the app builds its clients.
     */
    public File trustInThisJvm() throws Exception {
        File file = File.createTempFile("musictv-backend-trust", ".p12");
        file.deleteOnExit();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("musictv-backend", certificate.certificate());
        try (OutputStream out = new FileOutputStream(file)) {
            keyStore.store(out, TRUST_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the JDK's own trust manager factory reads javax.net.ssl.trustStore; a provider put first
        // (Robolectric puts Conscrypt there) would otherwise make the default trust from an empty store
        Security.setProperty("ssl.TrustManagerFactory.algorithm", "SunX509");
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        return file;
    }

    /** The server's certificate, for a client that builds its own trust. */
    public HeldCertificate certificate() {
        return certificate;
    }

    // ------------------------------------------------------------------ state for tests

    public Store.User findUserByName(String name) {
        synchronized (store) {
            return store.findUser(u -> name.equals(u.name));
        }
    }

    public Store.User findUserByDevice(String deviceId) {
        synchronized (store) {
            return store.findUser(u -> deviceId.equals(u.deviceId));
        }
    }

    public Store.User findUserByToken(String token) {
        synchronized (store) {
            return store.userByToken(token);
        }
    }

    public Store.User user(String id) {
        synchronized (store) {
            return store.users.get(id);
        }
    }

    public List<Store.User> users() {
        synchronized (store) {
            return new ArrayList<>(store.users.values());
        }
    }

    /** Records (deleted ones left out) where the user sings either part. */
    public List<Store.Record> recordsOf(String userId) {
        synchronized (store) {
            List<Store.Record> list = new ArrayList<>();
            for (Store.Record record : store.liveRecords()) {
                if (userId.equals(record.userOne) || userId.equals(record.userTwo)) list.add(record);
            }
            return list;
        }
    }

    public Store.Record record(String id) {
        synchronized (store) {
            return store.records.get(id);
        }
    }

    public List<Store.Song> songs() {
        synchronized (store) {
            return new ArrayList<>(store.songs.values());
        }
    }

    public List<Store.Category> categories() {
        synchronized (store) {
            return new ArrayList<>(store.categories.values());
        }
    }

    public List<Store.Event> events() {
        synchronized (store) {
            return new ArrayList<>(store.events.values());
        }
    }

    public List<Store.Notification> notificationsOf(String userId) {
        synchronized (store) {
            List<Store.Notification> list = new ArrayList<>();
            for (Store.Notification n : store.notifications) if (n.userId.equals(userId)) list.add(n);
            return list;
        }
    }

    public List<Store.Message> messages() {
        synchronized (store) {
            return new ArrayList<>(store.messages);
        }
    }

    /** The bytes stored under "host/path", e.g. "record.server.example/record/files/105.wav". */
    public byte[] file(String key) {
        synchronized (store) {
            Store.StoredFile file = store.file(key);
            return file == null ? null : file.bytes;
        }
    }

    /** Every web socket frame received, as "login 12", "join 1", "play 1 105", "seek 1 3". */
    public List<String> socketLog() {
        return Collections.unmodifiableList(socketLog);
    }

    /** Gives a user gems, as a test's stand-in for a paid top-up. */
    public void addGems(String userId, int gems) {
        synchronized (store) {
            store.users.get(userId).coin += gems;
        }
    }

    /** Adds count free songs named "name N" by the first singer, older than the seeded ones. */
    public void addSongs(String name, int count) {
        synchronized (store) {
            Store.Song first = store.songs.values().iterator().next();
            for (int i = 1; i <= count; i++) {
                Store.Song song = new Store.Song();
                song.id = store.newId();
                song.name = name + " " + i;
                song.categoryId = first.categoryId;
                song.singerId = first.singerId;
                song.free = true;
                song.lyric = first.lyric;
                song.image = first.image;
                song.created = new Date(i * 1000L);
                store.songs.put(song.id, song);
            }
        }
    }

    /** The next request for the path, on any host, is answered 503, as by a server that is down a moment. */
    public void refuseNext(String path) {
        synchronized (store) {
            refused.add(path);
        }
    }

    // ------------------------------------------------------------------ routing

    private MockResponse route(Http.Req req) {
        String host = req.host().toLowerCase(Locale.US);
        switch (host) {
            case "music-tv.example":
            case "music.server.example":
                return api.handle(req);
            case "app.example":
            case "app.config.example":
                if (req.path().equals("/kara/list_effect")) return effects();
                return serveFile("app.example" + req.path());
            case "www.googleapis.com":
                if (req.path().equals("/youtube/v3/search")) return youtube(req);
                return Http.notFound();
            case "shop-api.example":
                return Shop.handle(store, req);
            case "graph.facebook.com":
                return facebookPicture(req);
            case "media.example":
            case "portal.example":
            case "music.example":
                return Pages.handle(store, req);
            default:
                return serveFile(host + req.path());
        }
    }

    private MockResponse serveFile(String key) {
        Store.StoredFile file = store.file(key);
        return file == null ? Http.notFound() : Http.bytes(file.bytes, file.contentType);
    }

    private MockResponse effects() {
        List<Object> list = new ArrayList<>();
        for (Store.Effect effect : store.effects) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", effect.id);
            map.put("name", effect.name);
            map.put("img", effect.img);
            map.put("link", effect.link);
            list.add(map);
        }
        return Http.json(list);
    }

    /** The YouTube v3 search answer, from the seeded videos whose titles hold every query word. */
    private MockResponse youtube(Http.Req req) {
        if (req.param("key", "").isEmpty()) {
            return Http.json(400, Collections.singletonMap("error", Collections.singletonMap("message", "API key required")));
        }
        List<String> words = new ArrayList<>();
        for (String word : req.param("q", "").toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty() && !word.equals("karaoke")) words.add(word);
        }
        List<Store.YouTubeVideo> found = new ArrayList<>();
        for (Store.YouTubeVideo video : store.youtube) {
            String title = video.title.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) all &= title.contains(word);
            if (all) found.add(video);
        }
        String token = req.param("pageToken", "");
        int offset = token.startsWith("P") ? Integer.parseInt(token.substring(1)) : 0;
        int max = Math.max(1, Math.min(50, req.intParam("maxResults", 5)));
        List<Object> items = new ArrayList<>();
        for (int i = offset; i < found.size() && i < offset + max; i++) {
            Store.YouTubeVideo video = found.get(i);
            Map<String, Object> id = new LinkedHashMap<>();
            id.put("kind", "youtube#video");
            id.put("videoId", video.videoId);
            Map<String, Object> medium = new LinkedHashMap<>();
            medium.put("url", video.thumbnail);
            medium.put("width", 320);
            medium.put("height", 180);
            Map<String, Object> thumbnails = new LinkedHashMap<>();
            thumbnails.put("default", medium);
            thumbnails.put("medium", medium);
            thumbnails.put("high", medium);
            Map<String, Object> snippet = new LinkedHashMap<>();
            snippet.put("title", video.title);
            snippet.put("description", video.title);
            snippet.put("channelTitle", video.channel);
            snippet.put("thumbnails", thumbnails);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("kind", "youtube#searchResult");
            item.put("id", id);
            item.put("snippet", snippet);
            items.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("kind", "youtube#searchListResponse");
        if (offset + max < found.size()) body.put("nextPageToken", "P" + (offset + max));
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("totalResults", found.size());
        pageInfo.put("resultsPerPage", max);
        body.put("pageInfo", pageInfo);
        body.put("items", items);
        return Http.json(body);
    }

    /** https://graph.facebook.com/{facebook id}/picture: the avatar of the account with that id. */
    private MockResponse facebookPicture(Http.Req req) {
        String[] parts = req.path().split("/");
        if (parts.length == 3 && parts[2].equals("picture")) {
            Store.User user = store.findUser(u -> parts[1].equals(u.facebookId));
            if (user != null) {
                Store.StoredFile avatar = user.avatar == null ? null
                        : store.file(Seed.MEDIA + user.avatar.replace("uploads/", ""));
                if (avatar != null) return Http.bytes(avatar.bytes, avatar.contentType);
                return Http.bytes(Media.png(64, 64, 0x3B5998), "image/png");
            }
        }
        return Http.notFound();
    }

    private boolean isSocket(Http.Req req) {
        return req.host().equals("203.0.113.5") && req.url.port() == 9502;
    }

    private MockResponse dispatchRequest(RecordedRequest request, boolean secure, MockWebServer server) {
        try {
            Http.Req req = Http.parse(request, secure);
            if (!secure && isSocket(req)) return new MockResponse().withWebSocketUpgrade(new RemoteSocket());
            synchronized (store) {
                if (refused.remove(req.path())) return Http.json(503, Http.fail("unavailable"));
                return route(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Http.json(500, Http.fail(String.valueOf(e)));
        } finally {
            // MockWebServer keeps every request for takeRequest(); drop them, uploads included
            try {
                while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                    // drained
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private final class PlainDispatcher extends Dispatcher {
        private final MockWebServer server;

        PlainDispatcher(MockWebServer server) {
            this.server = server;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setResponseCode(405).setBody("https goes to port + 1");
            }
            return dispatchRequest(request, false, server);
        }
    }

    /** Answers each CONNECT with 200 and then speaks TLS; requests inside the tunnel are routed. */
    private final class TunnelDispatcher extends Dispatcher {
        private final MockWebServer server;

        TunnelDispatcher(MockWebServer server) {
            this.server = server;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            return dispatchRequest(request, true, server);
        }

        @Override
        public MockResponse peek() {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
    }

    /**
     * The remote-control socket of the sing screen: login with a user id, join a channel, then play
     * (a song id) and seek (a lyric line) go to the other members of the channel. Every answer
     * carries a cmd, as the app switches on it.
     */
    private final class RemoteSocket extends WebSocketListener {
        private String userId;
        private String channel;

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject frame;
            try {
                frame = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                socket.send("{\"cmd\":\"error\",\"message\":\"not json\"}");
                return;
            }
            String cmd = string(frame, "cmd");
            String message = string(frame, "message");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("cmd", cmd == null ? "error" : cmd);
            if (cmd == null) {
                reply.put("message", "cmd missing");
                socket.send(Http.GSON.toJson(reply));
                return;
            }
            switch (cmd) {
                case "login":
                    userId = string(frame, "id");
                    socketLog.add("login " + userId);
                    Store.User user;
                    synchronized (store) {
                        user = userId == null ? null : store.users.get(userId);
                    }
                    reply.put("status", user != null ? 1 : 0);
                    reply.put("id", userId);
                    if (user != null) reply.put("name", user.name);
                    socket.send(Http.GSON.toJson(reply));
                    break;
                case "join":
                    leave(socket);
                    channel = string(frame, "channel");
                    socketLog.add("join " + channel);
                    int members;
                    synchronized (channels) {
                        Set<WebSocket> set = channels.computeIfAbsent(channel, k -> new LinkedHashSet<>());
                        set.add(socket);
                        members = set.size();
                    }
                    reply.put("status", userId != null ? 1 : 0);
                    reply.put("channel", channel);
                    reply.put("members", members);
                    socket.send(Http.GSON.toJson(reply));
                    break;
                case "play":
                case "seek":
                    socketLog.add(cmd + " " + string(frame, "channel") + " " + message);
                    if (channel == null || !channel.equals(string(frame, "channel"))) {
                        reply.put("cmd", "error");
                        reply.put("message", "join the channel first");
                        socket.send(Http.GSON.toJson(reply));
                        break;
                    }
                    reply.put("channel", channel);
                    reply.put("id", userId);
                    reply.put("message", message);
                    String out = Http.GSON.toJson(reply);
                    synchronized (channels) {
                        for (WebSocket other : channels.getOrDefault(channel, Collections.emptySet())) {
                            if (other != socket) other.send(out);
                        }
                    }
                    break;
                default:
                    reply.put("cmd", "error");
                    reply.put("message", "unknown cmd " + cmd);
                    socket.send(Http.GSON.toJson(reply));
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            leave(socket);
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            leave(socket);
        }

        private void leave(WebSocket socket) {
            if (channel == null) return;
            synchronized (channels) {
                Set<WebSocket> set = channels.get(channel);
                if (set != null) set.remove(socket);
            }
        }

        private String string(JsonObject frame, String name) {
            return frame.has(name) && !frame.get(name).isJsonNull() ? frame.get(name).getAsString() : null;
        }
    }

    /**
     * Robolectric puts Conscrypt first among the security providers. The JDK's TLS classes, which
     * this server uses, fail to initialize on Conscrypt's EC parameters, so they initialize here once
     * with the JDK's own providers first.
     */
    private static void initJdkTls() throws Exception {
        Provider first = Security.getProviders()[0];
        boolean moved = first.getName().equals("Conscrypt");
        if (moved) Security.removeProvider(first.getName());
        try {
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, null, null);
            context.createSSLEngine();
        } finally {
            if (moved) Security.insertProviderAt(first, 1);
        }
    }

    private static int freePort(InetAddress loopback) throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, loopback)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the replacement until the process ends: java musictv.backend.MusicTvBackend [port]. */
    public static void main(String[] args) throws Exception {
        MusicTvBackend backend = new MusicTvBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        File trust = File.createTempFile("musictv-backend-trust", ".p12");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("musictv-backend", backend.certificate.certificate());
        try (OutputStream out = new FileOutputStream(trust)) {
            keyStore.store(out, TRUST_PASSWORD.toCharArray());
        }
        System.out.println("-D" + PROPERTY + "=" + backend.proxySetting());
        System.out.println("-Djavax.net.ssl.trustStore=" + trust.getAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + TRUST_PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                backend.shutdown();
            } catch (Exception ignored) {
                // ending anyway
            }
        }));
        Thread.currentThread().join();
    }
}
