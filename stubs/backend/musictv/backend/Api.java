// Part of the backend replacement (test scope, never in the app): the API routes of the hosts
// music-tv.example (Retrofit) and music.server.example (Volley), computed from the Store.
package musictv.backend;

import org.cryptonode.jncryptor.AES256JNCryptor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import musictv.backend.Store.User;
import okhttp3.mockwebserver.MockResponse;

import static musictv.backend.Http.dr;
import static musictv.backend.Http.drb;
import static musictv.backend.Http.fail;
import static musictv.backend.Http.json;
import static musictv.backend.Http.ok;
import static musictv.backend.Http.page;

final class Api {
    /** Salts and keys exactly as the app's code writes them. */
    static final String LYRIC_KEY = "YOUR_LYRIC_KEY";
    static final String SONG_SALT = "YOUR_SONG_SALT";
    static final String GIFT_SALT = "YOUR_GIFT_SALT";
    static final String CHARGE_SALT = "YOUR_TOKEN_SALT";
    static final String VIP_SALT = "SALT_PLACEHOLDER";

    static final String RECORD_HOST = "http://record.server.example/record";
    static final String MEDIA_HOST = "http://media.music.server.example/";

    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    MockResponse handle(Http.Req req) {
        String path = req.path();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        User me = store.userByToken(req.bearer());
        String[] seg = path.substring(1).split("/");
        switch (path) {
            // --- account ---
            case "/user":
                if (req.method.equals("POST")) return json(fail("unknown request"));
                if (me == null) return json(401, fail("invalid token"));
                me.lastLogin = new Date();
                return json(account(me, me, true));
            case "/user/create/device": return createDevice(req);
            case "/user/login": return loginFacebook(req);
            case "/user/create": return createFacebook(req);
            case "/user/create/google": return createGoogle(req);
            case "/user/create/phone": return createPhone(req);
            case "/user/loginByPhone": return loginByPhone(req);
            case "/user/update": return updateProfile(req, me);
            case "/user/follow": return follow(req, me, true);
            case "/user/unfollow": return follow(req, me, false);
            case "/user/get_follow": return getFollow(req, me);
            case "/user/get_follow_by_user_id": return getFollowDetail(req, me);
            case "/user/get_following": return followList(req, me, req.param("user_id", me == null ? "" : me.id), "following");
            case "/user/get_follower": return followList(req, me, req.param("user_id", me == null ? "" : me.id), "follower");
            case "/friend/blocked": return blockedList(req, me);
            case "/friend/all": return friends(req, me);
            case "/search_singer": return searchSinger(req);
            case "/singer": return singersByName(req);
            case "/singer/get_singer_by_category": return singersByCategory(req);
            case "/user/add_love": return addLove(req, me);
            case "/user/list_survey": return survey(me);
            case "/telco/updatePassword": return changePassword(req, me);
            case "/user/gift_list": return giftsReceived(req, me);
            case "/user/getListBuySong": return boughtSongs(req, me);
            case "/user/check_song_buy": return checkSongBuy(req, me);
            case "/user/userBuySong": return buySong(req, me);
            case "/user/update_vip": return updateVip(req, me);
            case "/user/user-hot": return usersHot(req, me);
            case "/user/user-new": return usersNew(req, me);
            case "/topuser": return usersHot(req, me);
            case "/user/search": return searchUsers(req, me);
            case "/suggestion-user": return suggestUsers(req, me);
            case "/check-follow-phone": return checkFollowBy(me, u -> req.param("phone", "").equals(u.phone));
            case "/check-follow-fb-id": return checkFollowBy(me, u -> req.param("facebook_id", "").equals(u.facebookId));
            case "/report":
            case "/record/report": return report(req, me);
            // --- gifts and charge ---
            case "/gift": return json(ok(page(mapList(store.gifts.values(), this::gift), req.intParam("offset", 0), req.intParam("limit", 100))));
            case "/user/gift_away_user": return giveGift(req, me);
            case "/package": return json(mapList(store.packages.values(), this::gem));
            case "/transaction/success": return chargeSuccess(req, me);
            // --- home, discovery, events ---
            case "/record/follow-and-me": return recordList(req, me, r -> me != null && (me.id.equals(r.userOne) || me.id.equals(r.userTwo) || me.following.contains(r.userOne) || me.following.contains(r.userTwo)), NEWEST);
            case "/record/hot": return recordList(req, me, r -> true, HOTTEST);
            case "/new": return recordList(req, me, r -> true, NEWEST);
            case "/record/record-by-category": {
                String category = req.param("category", "");
                return recordList(req, me, r -> store.songs.containsKey(r.songId) && category.equals(store.songs.get(r.songId).categoryId), NEWEST);
            }
            case "/discover/top-solo": return recordList(req, me, r -> "S".equals(r.type), HOTTEST);
            case "/discover/top-duet": return recordList(req, me, r -> "D".equals(r.type), HOTTEST);
            case "/discover": return discover(me);
            case "/hastag": return json(ok(hashtags()));
            case "/newsfeed": return newsFeed(req, me);
            case "/event": return events(req, me);
            case "/event/detail": return eventDetail(req, me);
            case "/event/join": return eventJoin(req, me);
            // --- songs and search ---
            case "/category": return categories(req);
            case "/song": return songList(req, me);
            case "/get_suggest": return suggestSongs(me);
            case "/song/get_song_like": return likedSongs(me);
            case "/song/like": return likeSong(req, me, true);
            case "/song/unlike": return likeSong(req, me, false);
            case "/song/check_song_like": return json(me == null ? fail("login required") : ok(me.likedSongs.contains(req.param("song_id", ""))));
            case "/search": return search(req, me);
            // --- records ---
            case "/record": return recordFilter(req, me);
            case "/board": return recordFilter(req, me);
            case "/record/add": return uploadRecord(req, me);
            case "/record/play": return playRecord(req);
            case "/record/like": return likeRecord(req, me, true);
            case "/record/unlike": return likeRecord(req, me, false);
            case "/record/get_comment": return comments(req, me);
            case "/record/comment": return comment(req, me);
            case "/user/get-wishlist": return wishlist(req, me);
            case "/user/wishlist": return wish(req, me, true);
            case "/user/remove-wishlist": return wish(req, me, false);
            case "/record/delete": return deleteRecord(req, me);
            case "/record/detail_user_gift": return recordGiftUsers(req, me);
            case "/record/search": return searchRecords(req, me);
            // --- gallery, notifications, chat ---
            case "/gallery": return gallery(req, me);
            case "/gallery/add": return addPhoto(req, me);
            case "/gallery/delete": return deletePhotos(req, me);
            case "/get_notification": return notifications(me);
            case "/mark_read_noti": return markRead(req, me);
            case "/message": return conversation(req, me);
            case "/message/add": return sendMessage(req, me);
            case "/list-message": return dialogs(req, me);
            default:
                break;
        }
        if (seg.length == 2 && seg[0].equals("user")) {
            User user = store.users.get(seg[1]);
            return user == null ? json(404, fail("user not found")) : json(account(user, me, true));
        }
        if (seg.length == 2 && seg[0].equals("record")) return recordDetail(seg[1], me);
        if (seg.length == 2 && seg[0].equals("song")) return songDetail(seg[1], req, me);
        if (seg.length == 3 && seg[0].equals("friend") && (seg[1].equals("block") || seg[1].equals("unblock"))) {
            if (me == null || !store.users.containsKey(seg[2]) || seg[2].equals(me.id)) return json(fail("invalid user"));
            if (seg[1].equals("block")) {
                me.blocked.add(seg[2]);
                me.following.remove(seg[2]);
            } else {
                me.blocked.remove(seg[2]);
            }
            return json(ok(null));
        }
        return json(404, fail("no route " + req.method + " " + path));
    }

    // ------------------------------------------------------------------ account

    private MockResponse createDevice(Http.Req req) {
        String deviceId = req.param("device_id", "").trim();
        if (deviceId.isEmpty() || !Store.musicTvCode(deviceId).equals(req.param("token"))) {
            return json(drb(false, "invalid device token", null, null));
        }
        User user = store.findUser(u -> deviceId.equals(u.deviceId) && u.guest);
        if (user == null) {
            user = store.newUser("Guest " + deviceId.substring(0, Math.min(6, deviceId.length())));
            user.deviceId = deviceId;
            user.guest = true;
        }
        user.lastLogin = new Date();
        return json(drb(true, "success", account(user, user, true), user.token));
    }

    private MockResponse loginFacebook(Http.Req req) {
        String token = req.param("token", "");
        User user = token.isEmpty() ? null : store.findUser(u -> token.equals(u.facebookToken));
        if (user == null) return json(drb(false, "user not found", null, null));
        user.lastLogin = new Date();
        return json(drb(true, "success", account(user, user, true), user.token));
    }

    private MockResponse createFacebook(Http.Req req) {
        String facebookId = req.param("facebook_id", "");
        String token = req.param("token", "");
        if (facebookId.isEmpty() || token.isEmpty()) return json(drb(false, "facebook_id and token required", null, null));
        User user = store.findUser(u -> facebookId.equals(u.facebookId));
        if (user == null) {
            user = store.newUser(req.param("name", "Facebook user"));
            user.facebookId = facebookId;
            user.avatar = req.param("avatar", "");
        }
        user.facebookToken = token;
        return json(drb(true, "success", account(user, user, true), user.token));
    }

    private MockResponse createGoogle(Http.Req req) {
        String email = req.param("email", "").trim();
        if (email.isEmpty() || !Store.musicTvCode(email).equals(req.param("token"))) {
            return json(drb(false, "invalid token", null, null));
        }
        User user = store.findUser(u -> email.equalsIgnoreCase(u.email));
        if (user == null) {
            user = store.newUser(req.param("name", email));
            user.email = email;
            user.avatar = req.param("avatar", "");
            user.region = req.param("region", user.region);
        }
        return json(drb(true, "success", account(user, user, true), user.token));
    }

    private MockResponse createPhone(Http.Req req) {
        String phone = req.param("phone", "").trim();
        if (phone.isEmpty() || !Store.musicTvCode(phone).equals(req.param("token"))) {
            return json(drb(false, "invalid token", null, null));
        }
        User user = store.findUser(u -> phone.equals(u.phone));
        if (user == null) {
            user = store.newUser(req.param("name", phone));
            user.phone = phone;
            user.region = req.param("region", user.region);
        }
        return json(drb(true, "success", account(user, user, true), user.token));
    }

    private MockResponse loginByPhone(Http.Req req) {
        String phone = req.param("phone", "").trim();
        String password = req.param("password", "");
        User user = store.findUser(u -> phone.equals(u.phone) && u.password != null);
        if (user == null || !password.equals(user.password)) return json(drb(false, "wrong phone or password", null, null));
        user.lastLogin = new Date();
        return json(drb(true, "success", account(user, user, true), user.token));
    }

    private MockResponse changePassword(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String phone = req.param("phone", "");
        if (me.phone != null && !me.phone.isEmpty() && !me.phone.equals(phone)) return json(fail("phone does not match"));
        if (req.param("password", "").isEmpty()) return json(fail("password required"));
        if (me.phone == null || me.phone.isEmpty()) me.phone = phone;
        me.password = req.param("password");
        return json(ok("updated"));
    }

    private MockResponse updateProfile(Http.Req req, User me) {
        if (me == null) return json(drb(false, "login required", null, null));
        if (req.param("name") != null && !req.param("name").isEmpty()) me.name = req.param("name");
        if (req.param("gender") != null) me.gender = req.param("gender");
        if (req.param("birthday") != null) me.birthday = req.param("birthday");
        // the app sends the status Uri-encoded (Account.setMood) and shows it as it comes back
        if (req.param("mood") != null) me.mood = java.net.URLDecoder.decode(req.param("mood"), java.nio.charset.StandardCharsets.UTF_8);
        Http.Part avatar = req.files.get("avatar");
        if (avatar != null && avatar.bytes.length > 0) {
            String path = "avatar/" + me.id + "_" + store.newId() + extension(avatar, ".jpg");
            store.putFile("media.music.server.example/" + path, avatar.bytes, contentType(avatar, "image/jpeg"));
            me.avatar = "uploads/" + path;
        }
        return json(drb(true, "success", account(me, me, true), me.token));
    }

    private MockResponse follow(Http.Req req, User me, boolean follow) {
        String id = req.param("following_id", "");
        if (me == null) return json(fail("login required"));
        User other = store.users.get(id);
        if (other == null || other == me) return json(fail("invalid user"));
        if (follow) {
            if (other.blocked.contains(me.id)) return json(fail("blocked"));
            if (me.following.add(id)) store.notify(id, "follow", me, me.id, me.name + " followed you");
            return json(ok(null));
        }
        me.following.remove(id);
        return json(ok("unfollowed"));
    }

    private MockResponse getFollow(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String type = req.param("type", "following");
        List<String> ids = type.equals("follower") ? store.followerIds(me.id) : new ArrayList<>(me.following);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list_id", String.join("|", ids));
        data.put("total", String.valueOf(ids.size()));
        return json(ok(data));
    }

    private MockResponse getFollowDetail(Http.Req req, User me) {
        return followList(req, me, req.param("user_id", ""), req.param("type", "following"));
    }

    private MockResponse followList(Http.Req req, User me, String userId, String type) {
        User user = store.users.get(userId);
        if (user == null) return json(fail("user not found"));
        List<String> ids = type.equals("follower") ? store.followerIds(user.id) : new ArrayList<>(user.following);
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            if (store.users.containsKey(id)) list.add(account(store.users.get(id), me, false));
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse blockedList(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        List<Object> list = new ArrayList<>();
        for (String id : me.blocked) list.add(account(store.users.get(id), me, false));
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse friends(Http.Req req, User me) {
        if (me == null) return json(401, fail("login required"));
        List<Object> list = new ArrayList<>();
        for (String id : me.following) {
            User other = store.users.get(id);
            if (other != null && other.following.contains(me.id)) list.add(account(other, me, false));
        }
        return json(list);
    }

    private MockResponse checkFollowBy(User me, Predicate<User> test) {
        if (me == null) return json(fail("login required"));
        User other = store.findUser(test);
        if (other == null) return json(fail("user not found"));
        return json(ok(account(other, me, false)));
    }

    private MockResponse report(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String object = req.param("record_id", req.param("user_id", ""));
        if (object.isEmpty()) return json(fail("nothing to report"));
        store.reports.add(me.id + "|" + object + "|" + req.param("reason", req.param("content", "")));
        return json(ok("reported"));
    }

    private MockResponse searchSinger(Http.Req req) {
        String keyword = req.param("keyword", "").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (Store.Singer singer : store.singers.values()) {
            if (singer.name.toLowerCase(Locale.ROOT).contains(keyword)) list.add(singer(singer));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", list.isEmpty() ? 0 : 1);
        body.put("singer", page(list, req.intParam("offset", 0), req.intParam("limit", 25)));
        return json(body);
    }

    private MockResponse singersByName(Http.Req req) {
        String name = req.param("singer_name", "").toLowerCase(Locale.ROOT);
        List<Object> list = new ArrayList<>();
        for (Store.Singer singer : store.singers.values()) {
            if (singer.name.toLowerCase(Locale.ROOT).contains(name)) list.add(singer(singer));
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse singersByCategory(Http.Req req) {
        Set<String> wanted = splitIds(req.param("category", ""), ",");
        List<Object> list = new ArrayList<>();
        for (Store.Singer singer : store.singers.values()) {
            for (String id : singer.categoryIds) {
                if (wanted.isEmpty() || wanted.contains(id)) {
                    list.add(singer(singer));
                    break;
                }
            }
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse addLove(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String categories = req.param("category_id", "");
        String singers = req.param("singer_id", "");
        if (categories.isEmpty() && singers.isEmpty()) return json(fail("nothing chosen"));
        if (me.survey == null) {
            me.survey = new Store.Survey();
            me.survey.id = store.newId();
        }
        me.survey.categoryIds = categories;
        me.survey.singerIds = singers;
        me.survey.updated = new Date();
        return json(ok("saved"));
    }

    private MockResponse survey(User me) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (me == null || me.survey == null) {
            body.put("status", 0);
            body.put("message", me == null ? "login required" : "no survey");
            return json(body);
        }
        Map<String, Object> survey = new LinkedHashMap<>();
        survey.put("id", me.survey.id);
        survey.put("user_id", me.id);
        survey.put("category_id", me.survey.categoryIds);
        survey.put("singer_id", me.survey.singerIds);
        survey.put("created_date", Store.date(me.survey.created));
        survey.put("updated_date", Store.date(me.survey.updated));
        body.put("status", 1);
        body.put("message", "success");
        body.put("items", survey);
        return json(body);
    }

    private MockResponse giftsReceived(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : me.giftsReceived.entrySet()) {
            Store.Gift gift = store.gifts.get(entry.getKey());
            if (gift == null) continue;
            Map<String, Object> map = gift(gift);
            map.put("count_gift", String.valueOf(entry.getValue()));
            map.put("gift_count", String.valueOf(entry.getValue()));
            map.put("money", String.valueOf(entry.getValue() * gift.money));
            list.add(map);
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse boughtSongs(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        List<Object> list = new ArrayList<>();
        for (String id : me.boughtSongs) {
            if (store.songs.containsKey(id)) list.add(song(store.songs.get(id), me));
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse checkSongBuy(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Store.Song song = store.songs.get(req.param("song_id", ""));
        if (song == null) return json(fail("song not found"));
        return json(ok(singable(song, me)));
    }

    private MockResponse buySong(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Store.Song song = store.songs.get(req.param("song_id", ""));
        if (song == null) return json(fail("song not found"));
        if (singable(song, me)) return json(dr(1, "already singable", null));
        if (me.coin < song.price) return json(dr(2, "not enough gems", null));
        me.coin -= song.price;
        me.boughtSongs.add(song.id);
        return json(dr(1, "bought", null));
    }

    private MockResponse updateVip(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String transaction = req.param("transaction_id_app", "");
        if (transaction.isEmpty() || !Store.md5Code(transaction + VIP_SALT).equals(req.param("token"))) {
            return json(fail("invalid purchase"));
        }
        for (Store.User user : store.users.values()) {
            if (user != me && user.vipPurchases.contains(transaction)) return json(fail("purchase already used"));
        }
        me.vipPurchases.add(transaction);
        me.vip = true;
        return json(ok(null));
    }

    private MockResponse usersHot(Http.Req req, User me) {
        List<Store.User> users = new ArrayList<>(store.users.values());
        users.sort(Comparator.comparingInt((Store.User u) -> -store.followerCount(u.id)).thenComparing(u -> u.id));
        return userPage(req, me, users);
    }

    private MockResponse usersNew(Http.Req req, User me) {
        List<Store.User> users = new ArrayList<>(store.users.values());
        Collections.reverse(users);
        return userPage(req, me, users);
    }

    private MockResponse searchUsers(Http.Req req, User me) {
        String name = req.param("name", req.param("keyword", "")).toLowerCase(Locale.ROOT);
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user.name != null && user.name.toLowerCase(Locale.ROOT).contains(name)) users.add(user);
        }
        return userPage(req, me, users);
    }

    private MockResponse suggestUsers(Http.Req req, User me) {
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (me == null || (user != me && !me.following.contains(user.id))) users.add(user);
        }
        return userPage(req, me, users);
    }

    private MockResponse userPage(Http.Req req, User me, List<Store.User> users) {
        List<Object> list = new ArrayList<>();
        for (Store.User user : users) {
            if (me != null && (me.blocked.contains(user.id) || user.blocked.contains(me.id))) continue;
            if (user.guest && user != me) continue;
            list.add(account(user, me, false));
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    // ------------------------------------------------------------------ gifts and charge

    private MockResponse giveGift(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String to = req.param("to_user_id", "");
        String giftId = req.param("gift_id", "");
        String time = req.param("timestamp", "");
        String recordId = req.param("record_id", "");
        if (!Store.md5Code(to + giftId + time + GIFT_SALT).equals(req.param("token"))) return json(fail("invalid token"));
        Store.Gift gift = store.gifts.get(giftId);
        User receiver = store.users.get(to);
        if (gift == null || receiver == null || receiver == me) return json(fail("invalid gift"));
        if (me.coin < gift.coin) return json(dr(2, "not enough gems", null));
        me.coin -= gift.coin;
        receiver.coin += gift.money;
        receiver.giftsReceived.merge(gift.id, 1, Integer::sum);
        Store.GiftSent sent = new Store.GiftSent();
        sent.fromUser = me.id;
        sent.toUser = receiver.id;
        sent.giftId = gift.id;
        sent.recordId = recordId;
        Store.Record record = store.records.get(recordId);
        if (record != null) record.gifts.add(sent);
        store.giftLog.add(sent);
        store.notify(receiver.id, "gift", me, record != null ? record.id : "0", me.name + " sent you " + gift.name);
        return json(dr(1, "sent", null));
    }

    private MockResponse chargeSuccess(Http.Req req, User me) {
        if (me == null) return json(drb(false, "login required", null, null));
        String packageId = req.param("package_id", "");
        String transaction = req.param("transaction_id_app", "");
        Store.GemPackage gem = store.packages.get(packageId);
        if (gem == null || transaction.isEmpty()
                || !Store.md5Code(packageId + transaction + CHARGE_SALT).equals(req.param("token"))) {
            return json(drb(false, "invalid transaction", null, null));
        }
        if (store.chargedTransactions.add(transaction)) me.coin += gem.coin;
        return json(drb(true, "success", account(me, me, true), me.token));
    }

    // ------------------------------------------------------------------ records

    private static final Comparator<Store.Record> NEWEST =
            Comparator.comparing((Store.Record r) -> r.created).reversed().thenComparing(r -> -Long.parseLong(r.id));

    private static final Comparator<Store.Record> HOTTEST =
            Comparator.comparingInt((Store.Record r) -> -(r.plays + 3 * r.likedBy.size() + 2 * r.comments.size() + 5 * r.gifts.size()))
                    .thenComparing(NEWEST);

    private List<Store.Record> records(User me, Predicate<Store.Record> filter, Comparator<Store.Record> order) {
        List<Store.Record> list = new ArrayList<>();
        for (Store.Record record : store.records.values()) {
            if (!store.visible(record, me) || !filter.test(record)) continue;
            if (me != null && (me.blocked.contains(record.userOne) || me.blocked.contains(record.userTwo))) continue;
            list.add(record);
        }
        list.sort(order);
        return list;
    }

    private MockResponse recordList(Http.Req req, User me, Predicate<Store.Record> filter, Comparator<Store.Record> order) {
        List<Object> list = new ArrayList<>();
        for (Store.Record record : records(me, filter, order)) list.add(record(record, me, false));
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    /** GET /record and GET /board: every given filter must match. */
    private MockResponse recordFilter(Http.Req req, User me) {
        String songId = filter(req, "song_id");
        String userOne = filter(req, "user_one");
        String userTwo = filter(req, "user_two");
        String type = filter(req, "record_type");
        String render = filter(req, "record_render");
        String userId = filter(req, "user_id");
        boolean board = req.path().startsWith("/board");
        return recordList(req, me, r -> (songId == null || songId.equals(r.songId))
                && (userOne == null || userOne.equals(r.userOne) || (!"0".equals(userOne) && userOne.equals(r.userTwo)))
                && (userTwo == null || userTwo.equals(r.userTwo))
                && (type == null || type.equalsIgnoreCase(r.type))
                && (render == null || render.equalsIgnoreCase(r.render))
                && (userId == null || userId.equals(r.userOne) || userId.equals(r.userTwo)),
                board ? HOTTEST : NEWEST);
    }

    /** A filter of the query, or null when it is absent or empty. */
    private static String filter(Http.Req req, String name) {
        String value = req.param(name);
        return value == null || value.isEmpty() ? null : value;
    }

    private MockResponse searchRecords(Http.Req req, User me) {
        String keyword = req.param("keyword", "").toLowerCase(Locale.ROOT);
        return recordList(req, me, r -> {
            Store.Song song = store.songs.get(r.songId);
            User owner = store.users.get(r.userOne);
            return (song != null && song.name.toLowerCase(Locale.ROOT).contains(keyword))
                    || (owner != null && owner.name.toLowerCase(Locale.ROOT).contains(keyword))
                    || (r.note != null && r.note.toLowerCase(Locale.ROOT).contains(keyword));
        }, NEWEST);
    }

    private MockResponse recordDetail(String id, User me) {
        Store.Record record = store.records.get(id);
        if (record == null || !store.visible(record, me)) return json(fail("record not found"));
        return json(ok(record(record, me, true)));
    }

    private MockResponse uploadRecord(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Http.Part audio = req.files.get("record_file");
        if (audio == null || audio.bytes.length == 0) return json(fail("record_file required"));
        Store.Record record = new Store.Record();
        record.id = store.newId();
        record.songId = req.param("song_id", "0");
        record.userOne = me.id;
        record.userTwo = value(req.param("user_two"), "0");
        record.beatDb = value(req.param("record_beat_db"), "0");
        record.vocalDb = value(req.param("record_vocal_db"), "0");
        record.preset = value(req.param("record_preset"), "0");
        record.part = value(req.param("record_part"), "1");
        record.duration = value(req.param("record_duration"), "0");
        record.beatTone = value(req.param("record_beat_tone"), "0");
        record.render = value(req.param("record_render"), "Y");
        record.note = value(req.param("record_note"), "");
        record.type = value(req.param("record_type"), "S");
        record.status = value(req.param("status"), "0");
        record.eventId = value(req.param("event_id"), "0");
        record.parent = value(req.param("record_parent"), "0");
        String youtube = req.param("youtube_id");
        if (youtube != null && !youtube.equals("0")) record.youtubeId = youtube;
        String base = "/files/" + record.id;
        record.file = base + extension(audio, ".m4a");
        store.putFile("record.server.example/record" + record.file, audio.bytes, contentType(audio, "audio/mp4"));
        record.renderAudio = record.file;
        Http.Part video = req.files.get("video_file");
        if (video != null && video.bytes.length > 0) {
            record.vocalVideo = base + "_video" + extension(video, ".mp4");
            store.putFile("record.server.example/record" + record.vocalVideo, video.bytes, contentType(video, "video/mp4"));
            record.video = "Y";
        }
        Http.Part thumb = req.files.get("record_thumb");
        if (thumb != null && thumb.bytes.length > 0) {
            String path = "thumb/" + record.id + extension(thumb, ".jpg");
            store.putFile("media.music.server.example/" + path, thumb.bytes, contentType(thumb, "image/jpeg"));
            record.thumb = "uploads/" + path;
        }
        Store.Record parent = store.records.get(record.parent);
        if (parent != null && !parent.deleted && "0".equals(parent.userTwo) && !parent.userOne.equals(me.id)) {
            // the other part of a waiting duet: the pair is the parent's singer and the caller
            record.userOne = parent.userOne;
            record.userTwo = me.id;
            record.type = "D";
            parent.userTwo = me.id;
            store.notify(parent.userOne, "convert", me, record.id, me.name + " sang the second part of your duet");
        }
        Store.Event event = store.events.get(record.eventId);
        if (event != null && !event.joined.containsKey(me.id)) event.joined.put(me.id, new Date());
        Store.Song song = store.songs.get(record.songId);
        if (song != null) song.views++;
        store.records.put(record.id, record);
        return json(ok(record.id));
    }

    private MockResponse playRecord(Http.Req req) {
        Store.Record record = store.records.get(req.param("record_id", ""));
        if (record == null || record.deleted) return json(fail("record not found"));
        record.plays++;
        return json(ok(String.valueOf(record.plays)));
    }

    private MockResponse likeRecord(Http.Req req, User me, boolean like) {
        if (me == null) return json(fail("login required"));
        Store.Record record = store.records.get(req.param("record_id", ""));
        if (record == null || !store.visible(record, me)) return json(fail("record not found"));
        if (like) {
            if (record.likedBy.add(me.id)) store.notify(record.userOne, "like", me, record.id, me.name + " liked your record");
        } else {
            record.likedBy.remove(me.id);
        }
        return json(ok(String.valueOf(record.likedBy.size())));
    }

    private MockResponse comments(Http.Req req, User me) {
        Store.Record record = store.records.get(req.param("record_id", ""));
        if (record == null || !store.visible(record, me)) return json(fail("record not found"));
        List<Object> list = new ArrayList<>();
        for (int i = record.comments.size() - 1; i >= 0; i--) list.add(comment(record.comments.get(i)));
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 0))));
    }

    private MockResponse comment(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Store.Record record = store.records.get(req.param("record_id", ""));
        String text = req.param("comment", "");
        if (record == null || !store.visible(record, me)) return json(fail("record not found"));
        if (text.trim().isEmpty()) return json(fail("empty comment"));
        Store.Comment comment = new Store.Comment();
        comment.id = store.newId();
        comment.recordId = record.id;
        comment.userId = me.id;
        comment.text = text;
        record.comments.add(comment);
        store.notify(record.userOne, "comment", me, record.id, me.name + " commented on your record");
        return json(ok(comment(comment)));
    }

    private MockResponse wishlist(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        List<String> ids = new ArrayList<>(me.wishlist);
        Collections.reverse(ids);
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            Store.Record record = store.records.get(id);
            if (record != null && store.visible(record, me)) list.add(record(record, me, false));
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse wish(Http.Req req, User me, boolean add) {
        if (me == null) return json(fail("login required"));
        String id = req.param("record_id", "");
        Store.Record record = store.records.get(id);
        if (record == null || !store.visible(record, me)) return json(fail("record not found"));
        if (add) me.wishlist.add(id);
        else me.wishlist.remove(id);
        return json(ok(null));
    }

    private MockResponse deleteRecord(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Store.Record record = store.records.get(req.param("record_id", ""));
        if (record == null || record.deleted) return json(fail("record not found"));
        if (!me.id.equals(record.userOne) && !me.id.equals(record.userTwo)) return json(fail("not your record"));
        record.deleted = true;
        return json(ok(null));
    }

    private MockResponse recordGiftUsers(Http.Req req, User me) {
        Store.Record record = store.records.get(req.param("record_id", ""));
        if (record == null) return json(404, fail("record not found"));
        List<Object> all = giftUsers(record, me);
        int offset = Math.min(req.intParam("offset", 0), all.size());
        int limit = req.intParam("limit", 25);
        return json(new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit))));
    }

    /** One UserGift per sender: the sender's account, and the gifts sent with their counts. */
    private List<Object> giftUsers(Store.Record record, User me) {
        Map<String, Map<String, Integer>> bySender = new LinkedHashMap<>();
        for (Store.GiftSent sent : record.gifts) {
            bySender.computeIfAbsent(sent.fromUser, k -> new LinkedHashMap<>()).merge(sent.giftId, 1, Integer::sum);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> entry : bySender.entrySet()) {
            User sender = store.users.get(entry.getKey());
            if (sender == null) continue;
            Map<String, Object> map = account(sender, me, false);
            map.put("from_user_id", sender.id);
            List<Object> gifts = new ArrayList<>();
            StringBuilder content = new StringBuilder();
            for (Map.Entry<String, Integer> gift : entry.getValue().entrySet()) {
                Store.Gift g = store.gifts.get(gift.getKey());
                if (g == null) continue;
                Map<String, Object> gm = gift(g);
                gm.put("gift_count", String.valueOf(gift.getValue()));
                gm.put("count_gift", String.valueOf(gift.getValue()));
                gifts.add(gm);
                content.append(gift.getValue()).append(' ').append(g.name).append(' ');
            }
            map.put("gift", gifts);
            map.put("content", content.toString().trim());
            list.add(map);
        }
        return list;
    }

    // ------------------------------------------------------------------ songs and search

    private MockResponse categories(Http.Req req) {
        List<Store.Category> categories = new ArrayList<>(store.categories.values());
        categories.sort(Comparator.comparingInt(c -> c.sort));
        return json(ok(page(mapList(categories, this::category), req.intParam("offset", 0), req.intParam("limit", 100))));
    }

    private MockResponse songList(Http.Req req, User me) {
        String name = req.param("name", "").toLowerCase(Locale.ROOT);
        String singer = req.param("singer_id");
        String category = req.param("category_id", req.param("category"));
        String order = req.param("order_by", "lastest");
        List<Store.Song> songs = new ArrayList<>();
        for (Store.Song song : store.songs.values()) {
            if (!song.name.toLowerCase(Locale.ROOT).contains(name)) continue;
            if (singer != null && !singer.equals(song.singerId)) continue;
            if (category != null && !category.equals(song.categoryId)) continue;
            songs.add(song);
        }
        if (order.equals("hot") || order.equals("song_view")) {
            songs.sort(Comparator.comparingInt((Store.Song s) -> -s.views).thenComparing(s -> s.id));
        } else {
            songs.sort(Comparator.comparing((Store.Song s) -> s.created).reversed().thenComparing(s -> -Long.parseLong(s.id)));
        }
        List<Object> list = new ArrayList<>();
        for (Store.Song song : songs) list.add(song(song, me));
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse suggestSongs(User me) {
        if (me == null) return json(fail("login required"));
        List<Object> list = new ArrayList<>();
        if (me.survey != null) {
            Set<String> categories = splitIds(me.survey.categoryIds, ",");
            Set<String> singers = splitIds(me.survey.singerIds, ",");
            for (Store.Song song : store.songs.values()) {
                if (categories.contains(song.categoryId) || singers.contains(song.singerId)) list.add(song(song, me));
            }
        }
        return json(ok(page(list, 0, 0)));
    }

    private MockResponse likedSongs(User me) {
        if (me == null) return json(fail("login required"));
        List<Object> list = new ArrayList<>();
        for (String id : me.likedSongs) {
            if (store.songs.containsKey(id)) list.add(song(store.songs.get(id), me));
        }
        return json(ok(page(list, 0, 0)));
    }

    private MockResponse likeSong(Http.Req req, User me, boolean like) {
        if (me == null) return json(fail("login required"));
        String id = req.param("song_id", "");
        if (!store.songs.containsKey(id)) return json(fail("song not found"));
        if (like) me.likedSongs.add(id);
        else me.likedSongs.remove(id);
        return json(ok(null));
    }

    private MockResponse search(Http.Req req, User me) {
        String keyword = req.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        int offset = req.intParam("offset", 0);
        int limit = req.intParam("limit", 25);
        List<Object> songs = new ArrayList<>();
        for (Store.Song song : store.songs.values()) {
            Store.Singer singer = store.singers.get(song.singerId);
            if (song.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || (singer != null && singer.name.toLowerCase(Locale.ROOT).contains(keyword))) {
                songs.add(song(song, me));
            }
        }
        List<Object> singers = new ArrayList<>();
        for (Store.Singer singer : store.singers.values()) {
            if (singer.name.toLowerCase(Locale.ROOT).contains(keyword)) singers.add(singer(singer));
        }
        List<Object> users = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user.guest || user.name == null || !user.name.toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (me != null && (me.blocked.contains(user.id) || user.blocked.contains(me.id))) continue;
            users.add(account(user, me, false));
        }
        Map<String, Object> body = dr(1, "success", null);
        body.put("data_song", page(songs, offset, limit));
        body.put("data_singer", page(singers, offset, limit));
        body.put("data_user", page(users, offset, limit));
        return json(body);
    }

    private MockResponse songDetail(String id, Http.Req req, User me) {
        Store.Song song = store.songs.get(id);
        if (song == null) return json(fail("song not found"));
        if (!Store.md5Code(id + SONG_SALT).equals(req.param("token"))) return json(fail("invalid token"));
        Map<String, Object> map = song(song, me);
        map.put("song_lyric", encryptLyric(song.lyric));
        map.put("wtm_beat", new ArrayList<>(song.beats));
        if (song.midi != null) map.put("song_midi", song.midi);
        return json(ok(map));
    }

    /** RNCryptor v3 (password mode) of the lyric text, base64, as RNCryptorNative decrypts it. */
    static String encryptLyric(String lyric) {
        try {
            byte[] data = new AES256JNCryptor().encryptData(lyric.getBytes(StandardCharsets.UTF_8), LYRIC_KEY.toCharArray());
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    boolean singable(Store.Song song, User user) {
        return song.free || (user != null && (user.vip || user.boughtSongs.contains(song.id)));
    }

    // ------------------------------------------------------------------ discovery and events

    private MockResponse discover(User me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("solo", recordMaps(records(me, r -> "S".equals(r.type), HOTTEST), me, 10));
        data.put("duet", recordMaps(records(me, r -> "D".equals(r.type), HOTTEST), me, 10));
        data.put("mv", recordMaps(records(me, r -> "Y".equals(r.video), HOTTEST), me, 10));
        data.put("highlight", recordMaps(records(me, r -> true, HOTTEST), me, 5));
        data.put("friend", recordMaps(records(me, r -> me != null && me.following.contains(r.userOne), NEWEST), me, 10));
        List<Object> users = new ArrayList<>();
        for (Store.User user : store.users.values()) if (!user.guest && user != me) users.add(account(user, me, false));
        data.put("user", users);
        data.put("hastag", hashtags());
        List<Object> events = new ArrayList<>();
        for (Store.Event event : store.events.values()) events.add(event(event, me, false));
        data.put("event", events);
        return json(ok(data));
    }

    private List<Object> recordMaps(List<Store.Record> records, User me, int max) {
        List<Object> list = new ArrayList<>();
        for (Store.Record record : records) {
            if (list.size() >= max) break;
            list.add(record(record, me, false));
        }
        return list;
    }

    /** Hashtags are the #words of the records' notes, most used first. */
    private List<Object> hashtags() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Record record : store.liveRecords()) {
            if (record.note == null) continue;
            for (String word : record.note.split("\\s+")) {
                if (word.length() > 1 && word.startsWith("#")) counts.merge(word.substring(1), 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : entries) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("keyword", entry.getKey());
            list.add(map);
        }
        return list;
    }

    private MockResponse newsFeed(Http.Req req, User me) {
        String render = req.param("record_render");
        List<Store.Record> records = records(me, r -> render == null || render.equalsIgnoreCase(r.render), NEWEST);
        int offset = req.intParam("offset", 0);
        int limit = req.intParam("limit", 10);
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < records.size() && i < offset + limit; i++) page.add(record(records.get(i), me, false));
        Map<String, Object> recordData = new LinkedHashMap<>();
        recordData.put("data", page);
        List<Object> suggestions = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (!user.guest && user != me && (me == null || !me.following.contains(user.id))) suggestions.add(account(user, me, false));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 1);
        body.put("record", recordData);
        body.put("suggestions", page(suggestions, 0, 20));
        return json(body);
    }

    private MockResponse events(Http.Req req, User me) {
        List<Store.Event> events = new ArrayList<>(store.events.values());
        events.sort(Comparator.comparing((Store.Event e) -> e.end).reversed());
        List<Object> list = new ArrayList<>();
        for (Store.Event event : events) list.add(event(event, me, false));
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse eventDetail(Http.Req req, User me) {
        Store.Event event = store.events.get(req.param("event_id", ""));
        if (event == null) return json(fail("event not found"));
        return json(ok(event(event, me, true)));
    }

    /** Join rules: an ended event answers valid 2; too few gems answers valid 0 and the shortfall. */
    private MockResponse eventJoin(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Store.Event event = store.events.get(req.param("event_id", ""));
        if (event == null) return json(fail("event not found"));
        Map<String, Object> map = event(event, me, true);
        Date now = new Date();
        if (now.after(event.end)) {
            map.put("valid", 2);
            map.put("message", "event ended");
        } else if (now.before(event.start)) {
            map.put("valid", 0);
            map.put("message", "event not started");
        } else if (me.coin < event.minCoin) {
            map.put("valid", 0);
            map.put("coin_short", event.minCoin - me.coin);
            map.put("message", "not enough gems");
        } else {
            if (!event.joined.containsKey(me.id)) event.joined.put(me.id, now);
            map.put("valid", 1);
            map.put("user_count", String.valueOf(event.joined.size()));
            map.put("message", "joined");
        }
        return json(ok(map));
    }

    // ------------------------------------------------------------------ gallery, notifications, chat

    private MockResponse gallery(Http.Req req, User me) {
        User user = store.users.get(req.param("user_id", me == null ? "" : me.id));
        if (user == null) return json(fail("user not found"));
        Map<String, Object> page = page(photos(user), req.intParam("offset", 0), req.intParam("limit", 0));
        return json(ok(page));
    }

    private List<Object> photos(User user) {
        List<Object> list = new ArrayList<>();
        for (int i = user.gallery.size() - 1; i >= 0; i--) {
            Store.Photo photo = user.gallery.get(i);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("gallery_id", photo.id);
            map.put("photo", photo.path);
            list.add(map);
        }
        return list;
    }

    private MockResponse addPhoto(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Http.Part photo = req.files.get("photo");
        if (photo == null) photo = req.files.isEmpty() ? null : req.files.values().iterator().next();
        if (photo == null || photo.bytes.length == 0) return json(fail("photo required"));
        Store.Photo stored = new Store.Photo();
        stored.id = store.newId();
        String path = "gallery/" + me.id + "_" + stored.id + extension(photo, ".jpg");
        store.putFile("media.music.server.example/" + path, photo.bytes, contentType(photo, "image/jpeg"));
        stored.path = "uploads/" + path;
        me.gallery.add(stored);
        return json(ok(stored.id));
    }

    private MockResponse deletePhotos(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Set<String> ids = splitIds(req.param("ids", ""), ",");
        boolean removed = me.gallery.removeIf(p -> ids.contains(p.id));
        return json(removed ? ok(null) : fail("photo not found"));
    }

    private MockResponse notifications(User me) {
        if (me == null) return json(fail("login required"));
        List<Object> list = new ArrayList<>();
        for (int i = store.notifications.size() - 1; i >= 0; i--) {
            Store.Notification n = store.notifications.get(i);
            if (!n.userId.equals(me.id) || me.blocked.contains(n.fromUser)) continue;
            User from = store.users.get(n.fromUser);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("nt_id", n.id);
            map.put("type", n.type);
            map.put("from_user", n.fromUser);
            map.put("object_id", n.objectId);
            map.put("message", n.message);
            map.put("avatar", from == null ? "" : from.avatar);
            map.put("created_date", Store.date(n.created));
            map.put("nt_status", n.read ? "read" : "unread");
            list.add(map);
        }
        return json(ok(page(list, 0, 0)));
    }

    private MockResponse markRead(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String id = req.param("nt_id", "");
        for (Store.Notification n : store.notifications) {
            if (n.id.equals(id) && n.userId.equals(me.id)) {
                n.read = true;
                return json(ok("read"));
            }
        }
        return json(fail("notification not found"));
    }

    private MockResponse conversation(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        String friend = req.param("friend_id", "");
        List<Object> list = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            if ((m.sender.equals(me.id) && m.receiver.equals(friend)) || (m.sender.equals(friend) && m.receiver.equals(me.id))) {
                list.add(message(m));
            }
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    private MockResponse sendMessage(Http.Req req, User me) {
        if (me == null) return json(drb(false, "login required", null, null));
        User receiver = store.users.get(req.param("receiver", ""));
        String text = req.param("message", "");
        if (receiver == null || receiver == me) return json(drb(false, "invalid receiver", null, null));
        if (receiver.blocked.contains(me.id)) return json(drb(false, "blocked", null, null));
        if (text.isEmpty()) return json(drb(false, "empty message", null, null));
        Store.Message message = new Store.Message();
        message.id = store.newId();
        message.sender = me.id;
        message.receiver = receiver.id;
        message.text = text;
        message.type = req.intParam("type", 0);
        store.messages.add(message);
        store.notify(receiver.id, "inbox", me, me.id, me.name + ": " + text);
        return json(drb(true, "sent", message(message), null));
    }

    /** One row per conversation partner, with the latest message; newest conversation first. */
    private MockResponse dialogs(Http.Req req, User me) {
        if (me == null) return json(fail("login required"));
        Map<String, Store.Message> latest = new LinkedHashMap<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            String other = m.sender.equals(me.id) ? m.receiver : m.receiver.equals(me.id) ? m.sender : null;
            if (other != null && !latest.containsKey(other)) latest.put(other, m);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Store.Message> entry : latest.entrySet()) {
            User other = store.users.get(entry.getKey());
            if (other == null) continue;
            Map<String, Object> map = account(other, me, false);
            map.put("sender", entry.getValue().sender);
            map.put("receiver", entry.getValue().receiver);
            map.put("message", entry.getValue().text);
            map.put("date", Store.date(entry.getValue().created));
            list.add(map);
        }
        return json(ok(page(list, req.intParam("offset", 0), req.intParam("limit", 25))));
    }

    // ------------------------------------------------------------------ JSON of the models

    Map<String, Object> account(User u, User viewer, boolean full) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean self = viewer != null && viewer.id.equals(u.id);
        m.put("user_id", u.id);
        m.put("username", u.username);
        m.put("name", u.name);
        m.put("gender", u.gender);
        m.put("birthday", u.birthday);
        m.put("mood", u.mood);
        m.put("avatar", u.avatar);
        m.put("cover", u.cover);
        m.put("region", u.region);
        m.put("status", "1");
        m.put("level", String.valueOf(1 + recordCount(u.id) / 5));
        m.put("coin", String.valueOf(u.coin));
        m.put("gem", String.valueOf(u.coin));
        m.put("vip", u.vip ? "1" : "0");
        m.put("check_guest", u.guest ? "1" : "0");
        m.put("date_created", Store.date(u.created));
        m.put("last_login", Store.date(u.lastLogin));
        m.put("relationship", 0);
        if (self) {
            m.put("email", u.email);
            m.put("phone", u.phone);
            m.put("facebook_id", u.facebookId);
            m.put("device_id", u.deviceId);
        }
        int followers = store.followerCount(u.id);
        m.put("following", String.valueOf(u.following.size()));
        m.put("follower", String.valueOf(followers));
        m.put("record", String.valueOf(recordCount(u.id)));
        m.put("wishlist", String.valueOf(u.wishlist.size()));
        int likes = 0;
        for (Store.Record r : store.liveRecords()) if (u.id.equals(r.userOne)) likes += r.likedBy.size();
        m.put("like", String.valueOf(likes));
        boolean follows = viewer != null && viewer.following.contains(u.id);
        m.put("is_follow", follows ? "1" : "0");
        m.put("is_friend", follows && u.following.contains(viewer.id) ? "1" : "0");
        if (full) {
            Map<String, Object> following = new LinkedHashMap<>();
            following.put("list_id", String.join("|", u.following));
            following.put("total", String.valueOf(u.following.size()));
            m.put("data_following", following);
            List<String> followerIds = store.followerIds(u.id);
            Map<String, Object> follower = new LinkedHashMap<>();
            follower.put("list_id", String.join("|", followerIds));
            follower.put("total", String.valueOf(followerIds.size()));
            m.put("data_follower", follower);
            m.put("gallery_data", page(photos(u), 0, 0));
        }
        return m;
    }

    private int recordCount(String userId) {
        int count = 0;
        for (Store.Record r : store.liveRecords()) if (userId.equals(r.userOne) || userId.equals(r.userTwo)) count++;
        return count;
    }

    Map<String, Object> song(Store.Song s, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        Store.Singer singer = store.singers.get(s.singerId);
        int likes = 0;
        for (Store.User u : store.users.values()) if (u.likedSongs.contains(s.id)) likes++;
        int recordCount = 0;
        for (Store.Record r : store.liveRecords()) if (s.id.equals(r.songId)) recordCount++;
        m.put("song_id", s.id);
        m.put("admin_id", "1");
        m.put("song_name", s.name);
        m.put("song_cate", s.categoryId);
        m.put("song_type", "1");
        m.put("song_like", String.valueOf(likes));
        m.put("song_view", String.valueOf(s.views));
        m.put("song_share", "0");
        m.put("song_record", String.valueOf(recordCount));
        m.put("song_free", s.free ? "1" : "0");
        m.put("song_coin", String.valueOf(s.price));
        m.put("song_gem", String.valueOf(s.price));
        m.put("price_mobi", String.valueOf(s.price));
        m.put("created_date", Store.date(s.created));
        m.put("song_status", "1");
        m.put("beat_status", "1");
        m.put("song_image", s.image);
        m.put("check_song", singable(s, viewer));
        if (singer != null) {
            m.put("singer_id", singer.id);
            m.put("singer_name", singer.name);
            m.put("singer_avatar", singer.avatar);
            m.put("data_singer", Collections.singletonList(singer(singer)));
        }
        return m;
    }

    Map<String, Object> record(Store.Record r, User viewer, boolean detail) {
        Store.Song song = store.songs.get(r.songId);
        Map<String, Object> m = song != null ? song(song, viewer) : new LinkedHashMap<>();
        if (song == null) {
            m.put("song_id", r.songId);
            m.put("song_name", r.youtubeId != null ? "YouTube " + r.youtubeId : "");
        }
        m.put("record_id", r.id);
        m.put("user_one", r.userOne);
        m.put("user_two", r.userTwo);
        m.put("record_like", String.valueOf(r.likedBy.size()));
        m.put("record_play", String.valueOf(r.plays));
        m.put("record_share", "0");
        m.put("record_beat_db", r.beatDb);
        m.put("record_vocal_db", r.vocalDb);
        m.put("record_preset", r.preset);
        m.put("record_file", r.file);
        m.put("record_render_audio", r.renderAudio);
        m.put("record_vocal_audio", r.file);
        if (r.vocalVideo != null) {
            m.put("record_vocal_video", r.vocalVideo);
            m.put("record_render_video", r.vocalVideo);
            m.put("record_video", r.vocalVideo);
        } else {
            m.put("record_video", "");
        }
        m.put("record_tone", r.beatTone);
        m.put("record_parent", r.parent);
        m.put("record_part", r.part);
        m.put("record_duration", r.duration);
        m.put("record_beat_tone", r.beatTone);
        m.put("record_render", r.render);
        m.put("record_note", r.note);
        m.put("record_type", r.type);
        m.put("status", r.status);
        m.put("event_id", r.eventId);
        m.put("record_number_gift", String.valueOf(r.gifts.size()));
        m.put("record_number_comment", String.valueOf(r.comments.size()));
        m.put("record_beat_vol", 1.0);
        m.put("record_vocal_vol", 1.0);
        if (r.youtubeId != null) {
            m.put("youtube_id", r.youtubeId);
            m.put("youtube_name", m.get("song_name"));
        }
        if (r.thumb != null) m.put("record_thumb", r.thumb);
        m.put("created_date", Store.date(r.created));
        m.put("liked", viewer != null && r.likedBy.contains(viewer.id) ? 1 : 0);
        User one = store.users.get(r.userOne);
        if (one != null) m.put("user_one_data", account(one, viewer, detail));
        User two = store.users.get(r.userTwo);
        if (two != null) m.put("user_two_data", account(two, viewer, detail));
        if (detail) {
            List<Object> comments = new ArrayList<>();
            for (int i = r.comments.size() - 1; i >= 0; i--) comments.add(comment(r.comments.get(i)));
            m.put("comment_data", page(comments, 0, 0));
            m.put("gift_data", giftUsers(r, viewer));
        }
        return m;
    }

    Map<String, Object> singer(Store.Singer s) {
        Map<String, Object> m = new LinkedHashMap<>();
        int songs = 0;
        for (Store.Song song : store.songs.values()) if (s.id.equals(song.singerId)) songs++;
        m.put("singer_id", s.id);
        m.put("admin_id", "1");
        m.put("singer_name", s.name);
        m.put("singer_avatar", s.avatar);
        m.put("singer_follower", "0");
        m.put("singer_country", s.country);
        m.put("singer_song", String.valueOf(songs));
        m.put("singer_view", String.valueOf(s.views));
        m.put("singer_status", "1");
        return m;
    }

    Map<String, Object> category(Store.Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        int songs = 0;
        for (Store.Song song : store.songs.values()) if (c.id.equals(song.categoryId)) songs++;
        m.put("cate_id", c.id);
        m.put("admin_id", "1");
        m.put("cate_name", c.name);
        m.put("cate_song", String.valueOf(songs));
        m.put("cate_note", c.note);
        m.put("cate_status", "1");
        m.put("cate_sort", String.valueOf(c.sort));
        return m;
    }

    Map<String, Object> gift(Store.Gift g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gift_id", g.id);
        m.put("gift_name", g.name);
        m.put("gift_image", g.image);
        m.put("coin", String.valueOf(g.coin));
        m.put("money", String.valueOf(g.money));
        return m;
    }

    Map<String, Object> gem(Store.GemPackage p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("package_id", p.id);
        m.put("package_item", p.item);
        m.put("package_coin", String.valueOf(p.coin));
        m.put("package_type", p.type);
        m.put("package_name", p.name);
        m.put("package_price", p.price);
        return m;
    }

    Map<String, Object> comment(Store.Comment c) {
        User user = store.users.get(c.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", c.userId);
        m.put("name", user == null ? "" : user.name);
        m.put("avatar", user == null ? "" : user.avatar);
        m.put("comment", c.text);
        m.put("created_date", Store.date(c.created));
        return m;
    }

    Map<String, Object> message(Store.Message msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sender", msg.sender);
        m.put("receiver", msg.receiver);
        m.put("message", msg.text);
        m.put("type", msg.type);
        m.put("date", Store.date(msg.created));
        return m;
    }

    Map<String, Object> event(Store.Event e, User viewer, boolean detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        Date now = new Date();
        boolean ended = now.after(e.end);
        m.put("event_id", e.id);
        m.put("event_title", e.title);
        m.put("event_description", e.description);
        m.put("event_image", e.image);
        m.put("event_song", String.join(",", e.songIds));
        m.put("min_coin", String.valueOf(e.minCoin));
        m.put("point", String.valueOf(e.point));
        m.put("start_time", Store.date(e.start));
        m.put("end_time", Store.date(e.end));
        m.put("created_at", Store.date(e.created));
        m.put("updated_at", Store.date(e.created));
        m.put("event_link", e.link);
        m.put("user_count", String.valueOf(e.joined.size()));
        m.put("status", ended ? 0 : 1);
        m.put("valid", ended ? 2 : viewer != null && e.joined.containsKey(viewer.id) ? 1 : 0);
        m.put("coin_short", viewer == null ? e.minCoin : Math.max(0, e.minCoin - viewer.coin));
        if (detail) {
            List<Object> songs = new ArrayList<>();
            for (String id : e.songIds) if (store.songs.containsKey(id)) songs.add(song(store.songs.get(id), viewer));
            m.put("song_list", songs);
            List<Object> records = new ArrayList<>();
            for (Store.Record r : records(viewer, r -> e.id.equals(r.eventId), HOTTEST)) records.add(record(r, viewer, false));
            m.put("record_list", records);
            m.put("list_user", board(e));
        }
        return m;
    }

    /** The event board: each joined user with the likes and plays of their records in the event. */
    private List<Object> board(Store.Event e) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Date> entry : e.joined.entrySet()) {
            User user = store.users.get(entry.getKey());
            if (user == null) continue;
            int score = 0;
            for (Store.Record r : store.liveRecords()) {
                if (e.id.equals(r.eventId) && user.id.equals(r.userOne)) score += r.plays + e.point * r.likedBy.size();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", user.id);
            m.put("name", user.name);
            m.put("username", user.username);
            m.put("coin", String.valueOf(user.coin));
            m.put("score", String.valueOf(score));
            m.put("avatar", user.avatar);
            m.put("created_at", Store.date(entry.getValue()));
            rows.add(m);
        }
        rows.sort((a, b) -> Integer.parseInt((String) b.get("score")) - Integer.parseInt((String) a.get("score")));
        return new ArrayList<>(rows);
    }

    // ------------------------------------------------------------------ helpers

    private <T> List<Object> mapList(Iterable<T> items, java.util.function.Function<T, Map<String, Object>> mapper) {
        List<Object> list = new ArrayList<>();
        for (T item : items) list.add(mapper.apply(item));
        return list;
    }

    private static Set<String> splitIds(String text, String separator) {
        Set<String> ids = new LinkedHashSet<>();
        if (text == null) return ids;
        for (String id : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    /** The app sends "0" for a null text part. */
    private static String value(String text, String fallback) {
        return text == null || text.isEmpty() ? fallback : text;
    }

    private static String extension(Http.Part part, String fallback) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : "";
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : fallback;
    }

    static String contentType(Http.Part part, String fallback) {
        if (part.contentType != null && part.contentType.contains("/") && !part.contentType.startsWith("multipart")) {
            return part.contentType;
        }
        return typeOf(extension(part, ""), fallback);
    }

    static String typeOf(String extension, String fallback) {
        switch (extension) {
            case ".mp3": return "audio/mpeg";
            case ".wav": return "audio/wav";
            case ".m4a":
            case ".aac": return "audio/mp4";
            case ".mp4": return "video/mp4";
            case ".png": return "image/png";
            case ".jpg":
            case ".jpeg": return "image/jpeg";
            case ".zip": return "application/zip";
            default: return fallback;
        }
    }
}
