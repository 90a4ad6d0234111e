// Part of the backend replacement (test scope, never in the app): the web pages the app opens in
// its WebViews (subscription, history, about, tutorial), written from the state.
package musictv.backend;

import java.util.Date;

import okhttp3.mockwebserver.MockResponse;

final class Pages {

    static MockResponse handle(Store store, Http.Req req) {
        Store.User me = store.userByToken(req.param("token", ""));
        String path = req.path();
        StringBuilder body = new StringBuilder();
        String title;
        if (path.equals("/goi-dang-ky")) {
            title = "VIP subscription";
            if (me == null) body.append("<p>Sign in first.</p>");
            else body.append("<p>").append(escape(me.name)).append(me.vip ? " is a VIP member." : " is not a VIP member yet.")
                    .append(" VIP is bought in the app's store.</p>");
        } else if (path.equals("/history.php")) {
            title = "History";
            if (me == null) {
                body.append("<p>Sign in first.</p>");
            } else {
                body.append("<p>Gems: ").append(me.coin).append("</p><ul>");
                for (Store.GiftSent sent : store.giftLog) {
                    Store.Gift gift = store.gifts.get(sent.giftId);
                    if (gift == null) continue;
                    if (sent.fromUser.equals(me.id)) {
                        body.append("<li>").append(Store.date(sent.created)).append(" sent ").append(escape(gift.name))
                                .append(" (-").append(gift.coin).append(")</li>");
                    } else if (sent.toUser.equals(me.id)) {
                        body.append("<li>").append(Store.date(sent.created)).append(" received ").append(escape(gift.name))
                                .append(" (+").append(gift.money).append(")</li>");
                    }
                }
                for (String songId : me.boughtSongs) {
                    Store.Song song = store.songs.get(songId);
                    if (song != null) body.append("<li>bought ").append(escape(song.name)).append(" (-").append(song.price).append(")</li>");
                }
                body.append("</ul>");
            }
        } else if (path.equals("/gioi-thieu")) {
            title = "About";
            body.append("<p>A karaoke catalogue of ").append(store.songs.size()).append(" songs by ")
                    .append(store.singers.size()).append(" singers, ").append(store.liveRecords().size())
                    .append(" records shared.</p>");
        } else if (path.equals("/huong-dan-su-dung")) {
            title = "How to use";
            body.append("<ol><li>Pick a song.</li><li>Choose the key and sing.</li><li>Share your record.</li></ol>");
        } else {
            return Http.notFound();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "<p><small>" + Store.date(new Date()) + "</small></p></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Pages() {
    }
}
