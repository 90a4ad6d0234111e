// Part of the backend replacement (test scope, never in the app): the in-memory state. Every route
// reads and changes it under the store's lock; tests read it through MusicTvBackend's accessors.
package musictv.backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds the backend's whole state as public-field record classes kept in insertion-ordered maps,
 * lists and sets, so iterating any of them follows the order in which items were added. Ids come
 * from one counter that starts at 100, so the first newUser call gets "100" and its username
 * "user100", along with a random 32-hex-digit token that userByToken later finds by scanning every
 * user. Follower counts and ids are not stored; they are worked out by scanning each user's
 * following set. notify drops a notice that has no receiver or sender, that a user would send to
 * themselves, or whose receiver is unknown. A file is either stored outright or given a generator;
 * the generator runs on the first file() lookup, and its result is cached under the same key
 * unless it is null. md5 digests only the first length() bytes of the UTF-8 form, so text with
 * multibyte characters is hashed only in part, and it pads the hex to 32 digits.
 */
public final class Store {

    public static final class User {
        public String id;
        public String name;
        public String username;
        public String deviceId;
        public String facebookId;
        /** the Facebook access token the account was last created or signed in with */
        public String facebookToken;
        public String email;
        public String phone;
        public String password;
        public String token;
        public boolean guest;
        public String gender = "1";
        public String birthday = "";
        public String mood = "";
        public String avatar = "";
        public String cover = "";
        public String region = "VN";
        public int coin;
        public boolean vip;
        public Date created = new Date();
        public Date lastLogin = new Date();
        public final Set<String> following = new LinkedHashSet<>();
        public final Set<String> blocked = new LinkedHashSet<>();
        public final Set<String> likedSongs = new LinkedHashSet<>();
        public final Set<String> boughtSongs = new LinkedHashSet<>();
        public final Set<String> wishlist = new LinkedHashSet<>();
        public final Set<String> vipPurchases = new LinkedHashSet<>();
        public final List<Photo> gallery = new ArrayList<>();
        /** gift id to how many of it this user has received */
        public final Map<String, Integer> giftsReceived = new LinkedHashMap<>();
        public Survey survey;
    }

    public static final class Photo {
        public String id;
        public String path;
        public Date created = new Date();
    }

    public static final class Survey {
        public String id;
        public String categoryIds;
        public String singerIds;
        public Date created = new Date();
        public Date updated = new Date();
    }

    public static final class Category {
        public String id;
        public String name;
        public String note;
        public int sort;
    }

    public static final class Singer {
        public String id;
        public String name;
        public String avatar;
        public String country;
        public int views;
        public final List<String> categoryIds = new ArrayList<>();
    }

    public static final class Song {
        public String id;
        public String name;
        public String categoryId;
        public String singerId;
        public boolean free;
        public int price;
        public String lyric;
        public String midi;
        public String image;
        public int views;
        public Date created = new Date();
        public final List<String> beats = new ArrayList<>();
    }

    public static final class Record {
        public String id;
        public String songId;
        public String userOne;
        public String userTwo = "0";
        public String parent = "0";
        public String part = "1";
        public String type = "S";
        public String video = "N";
        public String render = "Y";
        public String status = "0";
        public String eventId = "0";
        public String duration = "0";
        public String beatDb = "0";
        public String vocalDb = "0";
        public String preset = "0";
        public String beatTone = "0";
        public String note = "";
        public String youtubeId;
        public String file;
        public String renderAudio;
        public String vocalVideo;
        public String thumb;
        public Date created = new Date();
        public int plays;
        public boolean deleted;
        public final Set<String> likedBy = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public final List<GiftSent> gifts = new ArrayList<>();
    }

    public static final class Comment {
        public String id;
        public String recordId;
        public String userId;
        public String text;
        public Date created = new Date();
    }

    public static final class GiftSent {
        public String fromUser;
        public String toUser;
        public String giftId;
        public String recordId;
        public Date created = new Date();
    }

    public static final class Gift {
        public String id;
        public String name;
        public String image;
        public int coin;
        public int money;
    }

    public static final class GemPackage {
        public String id;
        public String name;
        public String item;
        public int coin;
        public String type;
        public String price;
    }

    public static final class Event {
        public String id;
        public String title;
        public String description;
        public String image;
        public String link;
        public int minCoin;
        public int point;
        public Date start;
        public Date end;
        public Date created = new Date();
        public final List<String> songIds = new ArrayList<>();
        /** user id to the time the user joined */
        public final Map<String, Date> joined = new LinkedHashMap<>();
    }

    public static final class Message {
        public String id;
        public String sender;
        public String receiver;
        public String text;
        public int type;
        public Date created = new Date();
    }

    public static final class Notification {
        public String id;
        public String userId;
        public String type;
        public String fromUser;
        public String objectId;
        public String message;
        public boolean read;
        public Date created = new Date();
    }

    public static final class Effect {
        public String id;
        public String name;
        public String img;
        public String link;
    }

    public static final class ShopTransaction {
        public String code;
        public String userId;
        public String packageId;
        public int coin;
        public boolean paid;
        public Date created = new Date();
    }

    public static final class YouTubeVideo {
        public String videoId;
        public String title;
        public String channel;
        public String thumbnail;
    }

    public static final class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Singer> singers = new LinkedHashMap<>();
    final Map<String, Song> songs = new LinkedHashMap<>();
    final Map<String, Record> records = new LinkedHashMap<>();
    final Map<String, Gift> gifts = new LinkedHashMap<>();
    final Map<String, GemPackage> packages = new LinkedHashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<Effect> effects = new ArrayList<>();
    final List<GiftSent> giftLog = new ArrayList<>();
    /** "reporter|reported object|reason" */
    final List<String> reports = new ArrayList<>();
    final Set<String> chargedTransactions = new LinkedHashSet<>();
    final Map<String, ShopTransaction> shopTransactions = new LinkedHashMap<>();
    /** files served back, keyed by host and path, e.g. "record.server.example/record/files/r1.wav" */
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** files made on their first request (beats, seeded videos, effect packages) */
    final Map<String, java.util.function.Supplier<StoredFile>> generators = new LinkedHashMap<>();
    final List<YouTubeVideo> youtube = new ArrayList<>();
    private long nextId = 100;

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    User findUser(java.util.function.Predicate<User> test) {
        for (User user : users.values()) {
            if (test.test(user)) return user;
        }
        return null;
    }

    User newUser(String name) {
        User user = new User();
        user.id = newId();
        user.name = name;
        user.username = "user" + user.id;
        user.token = newToken();
        users.put(user.id, user);
        return user;
    }

    int followerCount(String userId) {
        int count = 0;
        for (User user : users.values()) {
            if (user.following.contains(userId)) count++;
        }
        return count;
    }

    List<String> followerIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (User user : users.values()) {
            if (user.following.contains(userId)) ids.add(user.id);
        }
        return ids;
    }

    List<Record> liveRecords() {
        List<Record> list = new ArrayList<>();
        for (Record record : records.values()) {
            if (!record.deleted) list.add(record);
        }
        return list;
    }

    /** A record everyone may see: not deleted, and public unless the viewer owns it. */
    boolean visible(Record record, User viewer) {
        if (record.deleted) return false;
        if ("1".equals(record.status)) {
            return viewer != null && (viewer.id.equals(record.userOne) || viewer.id.equals(record.userTwo));
        }
        return true;
    }

    void notify(String toUser, String type, User from, String objectId, String message) {
        if (toUser == null || from == null || toUser.equals(from.id) || !users.containsKey(toUser)) return;
        Notification notification = new Notification();
        notification.id = newId();
        notification.userId = toUser;
        notification.type = type;
        notification.fromUser = from.id;
        notification.objectId = objectId;
        notification.message = message;
        notifications.add(notification);
    }

    void putFile(String key, byte[] bytes, String contentType) {
        files.put(key, new StoredFile(bytes, contentType));
    }

    void generateFile(String key, String contentType, java.util.function.Supplier<byte[]> maker) {
        generators.put(key, () -> {
            byte[] bytes = maker.get();
            return bytes == null ? null : new StoredFile(bytes, contentType);
        });
    }

    /** The stored file under key ("host/path"), made now if it is one that is made on request. */
    StoredFile file(String key) {
        StoredFile file = files.get(key);
        if (file == null && generators.containsKey(key)) {
            file = generators.get(key).get();
            if (file != null) files.put(key, file);
        }
        return file;
    }

    static String date(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Hex md5 of the first char-count bytes of s, as the app's Utils.getMD5EncryptedString. */
    static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            digest.update(bytes, 0, Math.min(s.length(), bytes.length));
            String hex = new BigInteger(1, digest.digest()).toString(16);
            while (hex.length() < 32) hex = "0" + hex;
            return hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** md5 of the trimmed text, as Utils.getMD5Code. */
    static String md5Code(String s) {
        return md5(s == null ? "" : s.trim());
    }

    /** md5 of the trimmed text plus the app's fixed suffix, as Utils.getMD5MusicTVCode. */
    static String musicTvCode(String s) {
        return md5(s == null ? "" : s.trim() + "mewmew");
    }
}
