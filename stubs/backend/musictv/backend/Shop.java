// Part of the backend replacement (test scope, never in the app): the shop API at
// http://shop-api.example that the Volley GemsRequestManager calls. No payment provider stands
// behind it, so a transaction it opens stays unpaid and is never credited.
package musictv.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

final class Shop {

    static MockResponse handle(Store store, Http.Req req) {
        Store.User me = store.userByToken(req.bearer());
        switch (req.path()) {
            case "/package": {
                List<Object> list = new ArrayList<>();
                for (Store.GemPackage gem : store.packages.values()) list.add(gems(gem.id, gem.name, gem.price, gem.coin, gem.type));
                return Http.json(list);
            }
            case "/transaction/create": {
                if (me == null) return Http.json(401, Http.fail("login required"));
                Store.GemPackage gem = store.packages.get(req.param("package_id", ""));
                if (gem == null) return Http.json(Http.fail("package not found"));
                return Http.json(code(open(store, me, gem.id, gem.coin)));
            }
            case "/buy": {
                if (me == null) return Http.json(401, Http.fail("login required"));
                int coin = req.intParam("coin", 0);
                if (coin <= 0) return Http.json(Http.fail("coin required"));
                return Http.json(code(open(store, me, "coin_" + req.param("type", "1"), coin)));
            }
            case "/transaction/success": {
                Map<String, Object> body = new LinkedHashMap<>();
                String code = req.param("code", "");
                Store.ShopTransaction transaction = store.shopTransactions.get(code);
                boolean valid = me != null && transaction != null && transaction.userId.equals(me.id)
                        && Store.musicTvCode(code).equals(req.param("token"));
                body.put("status", valid && transaction.paid);
                body.put("message", !valid ? "invalid transaction" : transaction.paid ? "success" : "transaction not paid");
                if (me != null) body.put("coin", me.coin);
                return Http.json(body);
            }
            case "/transaction": {
                if (me == null) return Http.json(401, Http.fail("login required"));
                List<Object> list = new ArrayList<>();
                for (Store.ShopTransaction t : store.shopTransactions.values()) {
                    if (!t.userId.equals(me.id)) continue;
                    Store.GemPackage gem = store.packages.get(t.packageId);
                    Map<String, Object> map = gems(t.packageId, gem != null ? gem.name : t.coin + " gems",
                            gem != null ? gem.price : "", t.coin, t.paid ? "paid" : "pending");
                    list.add(map);
                }
                return Http.json(list);
            }
            default:
                return Http.notFound();
        }
    }

    private static Store.ShopTransaction open(Store store, Store.User me, String packageId, int coin) {
        Store.ShopTransaction transaction = new Store.ShopTransaction();
        transaction.code = Store.newToken().substring(0, 12);
        transaction.userId = me.id;
        transaction.packageId = packageId;
        transaction.coin = coin;
        store.shopTransactions.put(transaction.code, transaction);
        return transaction;
    }

    private static Map<String, Object> code(Store.ShopTransaction transaction) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", transaction.code);
        return map;
    }

    private static Map<String, Object> gems(String id, String name, String price, int coin, String type) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("package_id", id);
        map.put("package_name", name);
        map.put("package_price", price);
        map.put("package_coin", String.valueOf(coin));
        map.put("package_type", type);
        map.put("package_apple_id", id);
        return map;
    }

    private Shop() {
    }
}
