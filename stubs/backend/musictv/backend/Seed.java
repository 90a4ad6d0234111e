// Part of the backend replacement (test scope, never in the app): the small catalogue it makes at
// start: categories, singers, songs with generated beats and LRC lyrics, users with galleries and
// follows, solo and duet records, events, gifts, gem packages, effects and YouTube results.
package musictv.backend;

import java.util.Date;

final class Seed {
    static final String MEDIA = "media.music.server.example/";
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private final Store store;
    private final long now = System.currentTimeMillis();

    private Seed(Store store) {
        this.store = store;
    }

    static void fill(Store store) {
        new Seed(store).run();
    }

    private void run() {
        Store.Category pop = category("Pop", "Pop hits", 1);
        Store.Category ballad = category("Ballad", "Slow songs", 2);
        Store.Category rock = category("Rock", "Loud songs", 3);
        Store.Category duets = category("Duet", "Songs for two", 4);

        Store.Singer mai = singer("Mai Anh", "VN", pop, ballad);
        Store.Singer quang = singer("Quang Huy", "VN", rock, pop);
        Store.Singer lena = singer("Lena Park", "KR", ballad, duets);

        Store.Song morning = song("Morning Light", pop, mai, true, 0, 220.0, false);
        Store.Song river = song("River Song", ballad, mai, true, 0, 246.94, false);
        Store.Song thunder = song("Thunder Road", rock, quang, false, 30, 196.0, false);
        Store.Song city = song("City Nights", pop, quang, true, 0, 261.63, false);
        Store.Song stars = song("Two Stars", duets, lena, true, 0, 233.08, true);
        Store.Song promise = song("Golden Promise", ballad, lena, false, 50, 207.65, false);
        morning.midi = "http://downloads.example/midi/" + morning.id + ".mid";
        morning.views = 120;
        thunder.views = 80;
        stars.views = 64;

        Store.User linh = user("Linh Tran", "linh@example.com", 0xE57373, 120, 3 * DAY);
        Store.User minh = user("Minh Le", "minh@example.com", 0x64B5F6, 40, 2 * DAY);
        Store.User an = user("An Nguyen", "an@example.com", 0x81C784, 5, DAY);
        Store.User bao = user("Bao Pham", "bao@example.com", 0xFFB74D, 300, 12 * 60 * MINUTE);
        photo(linh, 0xF06292);
        photo(linh, 0xBA68C8);
        photo(minh, 0x4FC3F7);
        photo(bao, 0xFFD54F);
        linh.following.add(minh.id);
        linh.following.add(bao.id);
        minh.following.add(linh.id);
        an.following.add(linh.id);
        bao.following.add(minh.id);
        linh.boughtSongs.add(thunder.id);
        minh.likedSongs.add(morning.id);
        linh.likedSongs.add(stars.id);
        Store.Survey survey = new Store.Survey();
        survey.id = store.newId();
        survey.categoryIds = pop.id + "," + ballad.id;
        survey.singerIds = mai.id;
        linh.survey = survey;
        store.notify(linh.id, "follow", minh, minh.id, minh.name + " followed you");

        Store.Gift rose = gift("Rose", 5, 4, 0xE53935);
        Store.Gift heart = gift("Heart", 10, 8, 0xD81B60);
        gift("Microphone", 50, 40, 0x5E35B1);
        gift("Crown", 100, 80, 0xFDD835);

        Store.Event open = event("Summer Stage", "Sing a summer song and collect likes.", 10, 5,
                now - 2 * DAY, now + 30 * DAY, morning, city);
        Store.Event ended = event("Spring Cup", "The spring contest is over.", 0, 3,
                now - 40 * DAY, now - 7 * DAY, river, promise);

        Store.Record r1 = record(morning, linh, "S", "#summer first try", 2 * DAY, false);
        r1.eventId = open.id;
        open.joined.put(linh.id, new Date(now - 2 * DAY));
        Store.Record r2 = record(city, minh, "S", "#night city vibes", DAY, true);
        Store.Record r3 = record(river, bao, "S", "#ballad", 20 * DAY, false);
        r3.eventId = ended.id;
        ended.joined.put(bao.id, new Date(now - 25 * DAY));
        ended.joined.put(an.id, new Date(now - 24 * DAY));
        Store.Record waiting = record(stars, linh, "D", "#duet who sings with me?", 6 * 60 * MINUTE, true);
        waiting.part = "1";
        Store.Record full = record(stars, minh, "D", "#duet done", 3 * DAY, false);
        full.userTwo = an.id;
        Store.Record fullParent = record(stars, minh, "D", "part one", 4 * DAY, false);
        fullParent.userTwo = an.id;
        full.parent = fullParent.id;
        full.part = "2";
        Store.Record privateRecord = record(thunder, linh, "S", "practice", 5 * 60 * MINUTE, false);
        privateRecord.status = "1";

        r1.plays = 42;
        r2.plays = 17;
        r3.plays = 99;
        full.plays = 23;
        like(r1, minh);
        like(r1, bao);
        like(r2, linh);
        like(r3, linh);
        like(full, linh);
        comment(r1, minh, "Great voice!", 90);
        comment(r1, bao, "Sing another one", 30);
        comment(r3, linh, "Lovely", 600);
        sendGift(r1, bao, linh, rose);
        sendGift(r1, bao, linh, heart);
        minh.wishlist.add(r1.id);
        message(minh, linh, "Hi Linh, shall we sing a duet?", 120);
        message(linh, minh, "Sure, I opened one!", 60);

        gem("gems_50", "50 gems", 50, "0.99");
        gem("gems_120", "120 gems", 120, "1.99");
        gem("gems_300", "300 gems", 300, "4.99");

        effect("None", null, 0x9E9E9E);
        effect("rain", "rain", 0x42A5F5);
        effect("snow", "snow", 0xECEFF1);
        effect("hearts", "hearts", 0xEC407A);

        for (Store.Song song : store.songs.values()) {
            Store.Singer singer = store.singers.get(song.singerId);
            youtube(song.name + " - " + singer.name + " (Karaoke)", "Karaoke Channel");
            youtube(song.name + " karaoke beat", singer.name + " Official");
        }
        youtube("Happy Birthday karaoke", "Party Songs");
        youtube("Auld Lang Syne karaoke", "Party Songs");
    }

    private Store.Category category(String name, String note, int sort) {
        Store.Category category = new Store.Category();
        category.id = store.newId();
        category.name = name;
        category.note = note;
        category.sort = sort;
        store.categories.put(category.id, category);
        return category;
    }

    private Store.Singer singer(String name, String country, Store.Category... categories) {
        Store.Singer singer = new Store.Singer();
        singer.id = store.newId();
        singer.name = name;
        singer.country = country;
        String path = "singer/" + singer.id + ".png";
        store.putFile(MEDIA + path, Media.png(64, 64, color(singer.id)), "image/png");
        singer.avatar = Api.MEDIA_HOST + path;
        for (Store.Category category : categories) singer.categoryIds.add(category.id);
        store.singers.put(singer.id, singer);
        return singer;
    }

    private Store.Song song(String name, Store.Category category, Store.Singer singer, boolean free, int price,
                            double baseFrequency, boolean duet) {
        Store.Song song = new Store.Song();
        song.id = store.newId();
        song.name = name;
        song.categoryId = category.id;
        song.singerId = singer.id;
        song.free = free;
        song.price = price;
        song.created = new Date(now - Long.parseLong(song.id) * 3600_000L);
        String path = "song/" + song.id + ".png";
        store.putFile(MEDIA + path, Media.png(96, 96, color(song.id)), "image/png");
        song.image = "uploads/" + path;
        song.lyric = lyric(name, duet);
        // one beat per key: the last segment N.mp3 is semitone N-5, and 5.mp3 is the original key
        for (int n = 3; n <= 7; n++) {
            String key = "downloads.example/beats/" + song.id + "/" + n + ".mp3";
            double frequency = Media.semitone(baseFrequency, n - 5);
            store.generateFile(key, "audio/wav", () -> Media.wavTone(frequency, 8));
            song.beats.add("http://" + key);
        }
        store.songs.put(song.id, song);
        return song;
    }

    private static String lyric(String name, boolean duet) {
        String[] lines = {"This is " + name, "Sing it loud and clear", "Every word in time",
                "The music carries on"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String prefix = duet ? (i % 2 == 0 ? "M:" : "F:") : "";
            if (duet && i == lines.length - 1) prefix = "D:";
            text.append(String.format(java.util.Locale.US, "[00:%02d.00]%s%s\n", 1 + 2 * i, prefix, lines[i]));
        }
        return text.toString();
    }

    private Store.User user(String name, String email, int rgb, int coin, long age) {
        Store.User user = store.newUser(name);
        user.email = email;
        user.coin = coin;
        user.created = new Date(now - age);
        user.gender = Long.parseLong(user.id) % 2 == 0 ? "1" : "2";
        user.birthday = "1995-0" + (1 + Long.parseLong(user.id) % 9) + "-15";
        user.mood = "Singing every day";
        String path = "avatar/" + user.id + ".png";
        store.putFile(MEDIA + path, Media.png(64, 64, rgb), "image/png");
        user.avatar = "uploads/" + path;
        return user;
    }

    private void photo(Store.User user, int rgb) {
        Store.Photo photo = new Store.Photo();
        photo.id = store.newId();
        String path = "gallery/" + user.id + "_" + photo.id + ".png";
        store.putFile(MEDIA + path, Media.png(120, 120, rgb), "image/png");
        photo.path = "uploads/" + path;
        user.gallery.add(photo);
    }

    private Store.Gift gift(String name, int coin, int money, int rgb) {
        Store.Gift gift = new Store.Gift();
        gift.id = store.newId();
        gift.name = name;
        gift.coin = coin;
        gift.money = money;
        String path = "gift/" + gift.id + ".png";
        store.putFile(MEDIA + path, Media.png(48, 48, rgb), "image/png");
        gift.image = "uploads/" + path;
        store.gifts.put(gift.id, gift);
        return gift;
    }

    private Store.Event event(String title, String description, int minCoin, int point, long start, long end,
                              Store.Song... songs) {
        Store.Event event = new Store.Event();
        event.id = store.newId();
        event.title = title;
        event.description = description;
        event.minCoin = minCoin;
        event.point = point;
        event.start = new Date(start);
        event.end = new Date(end);
        event.created = new Date(start - DAY);
        String path = "event/" + event.id + ".png";
        store.putFile(MEDIA + path, Media.png(160, 90, color(event.id)), "image/png");
        event.image = "uploads/" + path;
        event.link = "http://music.example/event/" + event.id;
        for (Store.Song song : songs) event.songIds.add(song.id);
        store.events.put(event.id, event);
        return event;
    }

    private Store.Record record(Store.Song song, Store.User user, String type, String note, long age, boolean video) {
        Store.Record record = new Store.Record();
        record.id = store.newId();
        record.songId = song.id;
        record.userOne = user.id;
        record.type = type;
        record.note = note;
        record.duration = "8";
        record.created = new Date(now - age);
        record.file = "/files/" + record.id + ".wav";
        record.renderAudio = record.file;
        double frequency = 300 + Long.parseLong(record.id) % 7 * 25;
        store.generateFile("record.server.example/record" + record.file, "audio/wav", () -> Media.wavTone(frequency, 8));
        if (video) {
            record.video = "Y";
            record.vocalVideo = "/files/" + record.id + "_video.mp4";
            store.generateFile("record.server.example/record" + record.vocalVideo, "video/mp4", () -> Media.mp4(2, frequency));
        }
        String path = "thumb/" + record.id + ".png";
        store.putFile(MEDIA + path, Media.png(96, 96, color(record.id)), "image/png");
        record.thumb = "uploads/" + path;
        song.views++;
        store.records.put(record.id, record);
        return record;
    }

    private void like(Store.Record record, Store.User user) {
        record.likedBy.add(user.id);
        store.notify(record.userOne, "like", user, record.id, user.name + " liked your record");
    }

    private void comment(Store.Record record, Store.User user, String text, long minutesAgo) {
        Store.Comment comment = new Store.Comment();
        comment.id = store.newId();
        comment.recordId = record.id;
        comment.userId = user.id;
        comment.text = text;
        comment.created = new Date(now - minutesAgo * MINUTE);
        record.comments.add(comment);
        store.notify(record.userOne, "comment", user, record.id, user.name + " commented on your record");
    }

    private void sendGift(Store.Record record, Store.User from, Store.User to, Store.Gift gift) {
        Store.GiftSent sent = new Store.GiftSent();
        sent.fromUser = from.id;
        sent.toUser = to.id;
        sent.giftId = gift.id;
        sent.recordId = record.id;
        record.gifts.add(sent);
        store.giftLog.add(sent);
        to.giftsReceived.merge(gift.id, 1, Integer::sum);
        store.notify(to.id, "gift", from, record.id, from.name + " sent you " + gift.name);
    }

    private void message(Store.User from, Store.User to, String text, long minutesAgo) {
        Store.Message message = new Store.Message();
        message.id = store.newId();
        message.sender = from.id;
        message.receiver = to.id;
        message.text = text;
        message.created = new Date(now - minutesAgo * MINUTE);
        store.messages.add(message);
    }

    private void gem(String sku, String item, int coin, String price) {
        Store.GemPackage gem = new Store.GemPackage();
        gem.id = sku;
        gem.name = item;
        gem.item = item;
        gem.coin = coin;
        gem.type = "1";
        gem.price = price;
        store.packages.put(gem.id, gem);
    }

    private void effect(String name, String folder, int rgb) {
        Store.Effect effect = new Store.Effect();
        effect.id = String.valueOf(store.effects.size());
        effect.name = name;
        String image = "effect/" + effect.id + ".png";
        store.putFile("app.example/kara/" + image, Media.png(48, 48, rgb), "image/png");
        effect.img = "http://app.example/kara/" + image;
        if (folder == null) {
            effect.link = "";
        } else {
            String key = "app.example/kara/effects/" + folder + ".zip";
            String id = effect.id;
            store.generateFile(key, "application/zip", () -> Media.effectZip(folder, id, name, rgb));
            effect.link = "http://" + key;
        }
        store.effects.add(effect);
    }

    private void youtube(String title, String channel) {
        Store.YouTubeVideo video = new Store.YouTubeVideo();
        String id = Long.toString(Math.abs((long) title.hashCode()) * 7919L, 36);
        video.videoId = (id + "xxxxxxxxxxx").substring(0, 11);
        video.title = title;
        video.channel = channel;
        String path = "youtube/" + video.videoId + ".png";
        store.putFile(MEDIA + path, Media.png(160, 90, color(video.videoId)), "image/png");
        video.thumbnail = Api.MEDIA_HOST + path;
        store.youtube.add(video);
    }

    /** A colour of its own for each id, light enough for dark text. */
    private static int color(String id) {
        int hash = id.hashCode() * 0x9E3779B1;
        return 0x808080 | (hash & 0x7F7F7F);
    }
}
