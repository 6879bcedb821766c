// Stand-in for the app's backend server, written for running and testing the app here:
// the buyer's side - home page, catalogue, shops, goods, favourites, footprints, cart, orders,
// payment requests, addresses - and the small web pages the app opens.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ll.yhc.base.BaseApi;
import stubserver.State.Address;
import stubserver.State.CartLine;
import stubserver.State.Goods;
import stubserver.State.Item;
import stubserver.State.Link;
import stubserver.State.Order;
import stubserver.State.Shop;
import stubserver.State.Sku;
import stubserver.State.Template;
import stubserver.State.User;
import stubserver.StubServer.Req;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.paged;

/**
 * Registers the buyer-facing API routes, each a handler that reads request fields through Req,
 * reads and changes the shared State in place, and returns nested maps built with m, or throws
 * fail to reject the call. Orders move in steps: lines checks that the requested goods all come
 * from one shop, saveOrder takes stock and gold and records status 1, paid moves it to 2, cancel
 * sets 9 and returns stock and gold, and received sets 6 and credits the seller and the buyer's
 * inviter. Freight comes from each shop's delivery templates, chosen by province code, and page
 * renders escaped HTML for the app's web views.
 */
final class Buyer {
    static final String[] STATUS = {"已删除", "待付款", "待发货", "待发货", "待发货", "待收货", "已完成", "已完成", "", "已取消"};

    static void routes(StubServer s) {
        s.route(BaseApi.URL_INDEX, Buyer::index);
        s.route("/api/shop/goods-type-list", r -> m("goods_type_list", categories(r, r.st.categories)));
        s.route(BaseApi.MY_SHOP_SORT, r -> m("goods_type_list", categories(r, r.st.categories)));
        s.route(BaseApi.URL_GET_CATEGORY, r -> {
            State.Category c = r.st.first(r.st.categories, x -> x.id == r.i("id", 0));
            return m("goods_type_list", categories(r, c == null ? r.st.categories : c.child));
        });
        s.route("/api/default/city", r -> {
            List<Object> provinces = new ArrayList<>();
            for (State.Region p : r.st.regions) {
                List<Object> cities = new ArrayList<>();
                for (State.Region c : p.c_list) {
                    List<Object> districts = new ArrayList<>();
                    for (State.Region d : c.a_list) districts.add(m("code", d.code, "name", d.name));
                    cities.add(m("name", c.name, "a_list", districts));
                }
                provinces.add(m("name", p.name, "c_list", cities));
            }
            return m("p_list", provinces);
        });
        s.route("/api/page/default/local-shop", Buyer::shopList);
        s.route(BaseApi.URL_SHOP, Buyer::shop);
        s.route(BaseApi.URL_GOODS_LIST, Buyer::goodsList);
        s.route(BaseApi.GOODS_COMMOSSION_LIST, Buyer::commissionGoods);
        s.route(BaseApi.URL_GOODS_DETAIL, Buyer::goodsDetail);
        s.route(BaseApi.URL_ALL_COMMENT, Buyer::allComments);
        s.route(BaseApi.URL_HISTORY_LIST, r -> { // no history without a login
            User u = r.userOrNull();
            return m("history_list", u == null ? List.of() : u.search_history);
        });
        s.route(BaseApi.URL_HOT_LIST, r -> {
            List<Object> hot = new ArrayList<>();
            for (Goods g : onSale(r.st, Comparator.comparingInt((Goods g) -> -g.sale_amount)))
                if (hot.size() < 8) hot.add(m("txt", g.title, "url", r.url("h5/goods/view?id=" + g.id)));
            return m("da_list", hot);
        });
        s.route(BaseApi.URL_DELETE_HISTORY, r -> {
            r.user().search_history.clear();
            return m();
        });
        // favourites and footprints
        s.route(BaseApi.URL_ADD_GOODS_COLLECTION, r -> addLink(r, "goods", goods(r, r.i("id", 0)).id));
        s.route(BaseApi.URL_DEL_FAV_GOODS, r -> delLink(r, "goods", "gid"));
        s.route(BaseApi.URL_GET_FAV_GOODS_LIST, r -> paged(r, "fav_list", links(r, "goods"), l -> {
            Goods g = r.st.goodsById(l.target);
            Map<String, Object> gm = card(r, g);
            gm.put("share_url", r.url("page/goods?id=" + g.id));
            gm.put("shop", shopMini(r, r.st.shopById(g.sid)));
            return m("id", l.id, "goods", gm);
        }));
        s.route(BaseApi.URL_ADD_SHOP_COLLECTION, r -> {
            Shop shop = r.st.shopById(r.i("id", 0));
            if (shop == null) throw fail("店铺不存在");
            return addLink(r, "shop", shop.id);
        });
        s.route(BaseApi.URL_DEL_FAV_SHOP, r -> delLink(r, "shop", "sid"));
        s.route(BaseApi.URL_FAV_SHOP_LIST, r -> paged(r, "fav_list", links(r, "shop"), l -> {
            Shop shop = r.st.shopById(l.target);
            Map<String, Object> sm = shopMini(r, shop);
            sm.put("fav_count", favCount(r.st, shop));
            sm.put("score", score(r.st, shop));
            return m("id", l.id, "shop", sm);
        }));
        s.route(BaseApi.GET_USER_TRACT_LIST, r -> paged(r, "footprints_list", links(r, "footprint"), l -> {
            Map<String, Object> gm = card(r, r.st.goodsById(l.target));
            gm.put("id", l.id);
            gm.put("gid", l.target);
            return gm;
        }));
        s.route(BaseApi.GET_DELETE_USER_TRACT, r -> {
            int uid = r.user().id;
            List<String> ids = r.strings("id");
            r.st.links.removeIf(l -> l.uid == uid && l.kind.equals("footprint") && ids.contains(String.valueOf(l.id)));
            return m();
        });
        s.route(BaseApi.GET_DELETE_ALL_TRACT_LIST, r -> {
            int uid = r.user().id;
            r.st.links.removeIf(l -> l.uid == uid && l.kind.equals("footprint"));
            return m();
        });
        // cart
        s.route(BaseApi.URL_GET_SHOP_CART_LIST, Buyer::cartList);
        s.route(BaseApi.URL_ADD_TO_SHOP_CART, Buyer::addToCart);
        s.route(BaseApi.URL_SHOP_CART_DELETE, r -> {
            int uid = r.user().id, gid = r.i("gid", 0);
            String sku = skuName(r.s("sku_key_name"));
            if (!r.st.cart.removeIf(c -> c.uid == uid && c.gid == gid && c.sku.equals(sku))) throw fail("购物车中没有该商品");
            return m();
        });
        // orders
        s.route(BaseApi.URL_GET_CONFIRM_ORDER, Buyer::confirmOrder);
        s.route(BaseApi.URL_GET_GOODS_FREE, Buyer::fee);
        s.route(BaseApi.URL_SAVE_ORDER, Buyer::saveOrder);
        s.route(BaseApi.URL_PREPARE_PAY, r -> {
            Order o = myOrder(r);
            if (o.status != 1) throw fail("订单已支付或已关闭");
            String pm = r.s("pay_method").equals("32") ? "32" : "22";
            o.pay_method = pm;
            return payment(pm, o.no, o.amount_money);
        });
        s.route(BaseApi.URL_PAY_METHOD_LIST, r -> m("pay_method_list", r.st.config.pay_methods));
        s.route(BaseApi.URL_GET_ORDERS_LIST, Buyer::orderList);
        s.route(BaseApi.URL_GET_ORDERS_DETAILS, r -> m("order", order(r, myOrder(r))));
        s.route(BaseApi.URL_CANCEL_ORDER, r -> {
            Order o = myOrder(r);
            if (o.status != 1) throw fail("该订单不能取消");
            cancel(r.st, o);
            return m();
        });
        s.route(BaseApi.URL_DELETE_ORDER, r -> {
            Order o = myOrder(r);
            if (o.status != 6 && o.status != 7 && o.status != 9) throw fail("该订单不能删除");
            o.deleted = true;
            return m();
        });
        s.route(BaseApi.URL_CONFIRM_RECEIVED, r -> {
            Order o = myOrder(r);
            if (o.status != 5) throw fail("该订单还未发货");
            received(r.st, o);
            return m();
        });
        s.route(BaseApi.URL_REMIND_DELIVERY, r -> {
            Order o = myOrder(r);
            if (o.status < 2 || o.status > 4) throw fail("该订单不在待发货状态");
            r.st.message(r.st.shopById(o.sid).owner, "order", "买家提醒发货", "订单 " + o.no + " 的买家提醒您尽快发货");
            return m();
        });
        s.route(BaseApi.UPDATE_ORDER_DELIVER, r -> {
            Order o = myOrder(r, r.s("no"));
            if (o.status > 4) throw fail("订单已发货，不能修改地址");
            Address a = new Address();
            a.area = r.i("area", 0);
            a.address = r.s("address");
            a.name = r.s("name");
            a.mobile = r.s("mobile");
            o.address = a;
            return m();
        });
        s.route(BaseApi.URL_GET_DELIVER_INFO, r -> {
            Order o = myOrder(r);
            List<Object> list = new ArrayList<>();
            if (o.send_time > 0) {
                List<Object> items = new ArrayList<>();
                for (Item it : o.items) items.add(item(r, it));
                list.add(m("express_info", m("name", express(r.st, o.express_id), "no", o.deliver_no), "deliver_no", o.deliver_no,
                        "trace", List.of(m("time", String.valueOf(o.send_time), "context", "商家已发货")), "item_list", items));
            }
            return m("deliver_list", list);
        });
        // addresses
        s.route(BaseApi.URL_GET_ADDRESS_LIST, r -> {
            int uid = r.user().id;
            List<Address> list = r.st.all(r.st.addresses, a -> a.uid == uid);
            list.sort(Comparator.comparingInt((Address a) -> -a.is_default).thenComparingInt(a -> -a.id));
            List<Object> out = new ArrayList<>();
            for (Address a : list) out.add(address(r, a));
            return m("address_list", out);
        });
        s.route(BaseApi.URL_ADD_NEW_ADDRESS, Buyer::saveAddress);
        s.route(BaseApi.URL_SET_DEFAULT_ADDRESS, r -> {
            Address a = myAddress(r);
            for (Address x : r.st.addresses) if (x.uid == a.uid) x.is_default = 0;
            a.is_default = 1;
            return m();
        });
        s.route(BaseApi.URL_DELETE_ADDRESS, r -> {
            Address a = myAddress(r);
            r.st.addresses.remove(a);
            Address next = r.st.first(r.st.addresses, x -> x.uid == a.uid);
            if (a.is_default == 1 && next != null) next.is_default = 1;
            return m();
        });
    }

    // ---- catalogue ----

    static List<Goods> onSale(State st, Comparator<Goods> order) {
        List<Goods> list = st.all(st.goods, g -> g.status.equals("on"));
        list.sort(order);
        return list;
    }

    /** A goods item as the lists read it (Good, GoodsValues, GoodsBean subsets). */
    static Map<String, Object> card(Req r, Goods g) {
        return m("id", g.id, "gid", g.id, "title", g.title, "desc", g.desc, "main_pic", r.url(g.main_pic),
                "price", money(g.price), "d_price", money(g.price), "showPrice", money(g.price), "c_price", money(g.c_price),
                "sale_amount", g.sale_amount, "stock", g.stock, "tag_url", "", "sid", g.sid);
    }

    static Map<String, Object> shopMini(Req r, Shop s) {
        return m("id", s.id, "name", s.name, "logo", r.url(s.logo), "type", s.type, "status", s.status,
                "service_tel", s.bind_mobile);
    }

    static int favCount(State st, Shop s) {
        return st.all(st.links, l -> l.kind.equals("shop") && l.target == s.id).size();
    }

    /** Average comment score over the shop's goods, 5 without comments. */
    static double score(State st, Shop s) {
        return st.all(st.comments, c -> st.goodsById(c.gid).sid == s.id).stream().mapToInt(c -> c.score).average().orElse(5);
    }

    private static List<Object> categories(Req r, List<State.Category> list) {
        List<Object> out = new ArrayList<>();
        for (State.Category c : list)
            out.add(m("id", c.id, "name", c.name, "pic", r.url(c.pic), "child", categories(r, c.child)));
        return out;
    }

    private static Object index(Req r) {
        State st = r.st;
        int code = r.i("code", st.config.default_area);
        State.Region[] region = st.region(code);
        if (region == null) region = st.region(code = st.config.default_area);
        List<Object> goods = new ArrayList<>();
        for (Goods g : onSale(st, Comparator.comparingInt((Goods g) -> -g.sale_amount)))
            if (goods.size() < 10) goods.add(card(r, g));
        return m("area", m("code", code, "name", region[2].name), "interest_goods_list", goods,
                "ad1_list", ads(r, st.config.ad1_list), "ad2_list", ads(r, st.config.ad2_list),
                "notice_list", ads(r, st.config.notice_list), "cs_info", st.config.service);
    }

    private static List<Object> ads(Req r, List<JsonObject> list) {
        List<Object> out = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject copy = a.deepCopy();
            if (a.has("img")) copy.addProperty("img", r.url(a.get("img").getAsString()));
            copy.addProperty("url", r.url(a.get("url").getAsString()));
            out.add(copy);
        }
        return out;
    }

    private static Object shopList(Req r) {
        int type = r.i("type", 0), code = r.i("code", 0);
        List<Shop> list = r.st.all(r.st.shops, s -> s.type == type && s.merchant_status != 8
                && (type != 0 || code == 0 || s.area / 100 == code / 100));
        List<Object> out = new ArrayList<>();
        for (Shop s : list)
            out.add(m("id", s.id, "name", s.name, "logo", r.url(s.logo), "fav_count", favCount(r.st, s), "shop_score", score(r.st, s)));
        return m("list", out, "page", StubServer.pageOf(1, out.size()));
    }

    private static Object shop(Req r) {
        Shop s = r.st.shopById(r.i("id", 0));
        if (s == null) throw fail("店铺不存在");
        User u = r.userOrNull();
        s.visits.add(new long[]{State.now(), u == null ? 0 : u.id});
        boolean fav = u != null && r.st.first(r.st.links, l -> l.uid == u.id && l.kind.equals("shop") && l.target == s.id) != null;
        return m("shop", shopMini(r, s), "decoration", m("header_background_image", r.url(s.header_background_image)),
                "decoration_item_list", List.of(), "merchant_status", s.merchant_status, "is_user_fav", fav ? 1 : 0,
                "is_sign", 0, "shop_score", score(r.st, s), "fav_count", favCount(r.st, s));
    }

    private static Object goodsList(Req r) {
        State st = r.st;
        int tid = r.i("tid", 0), category = r.i("category", r.i("scid", 0)), sid = r.i("sid", 0);
        String kw = r.s("keywords").trim().toLowerCase();
        User u = r.userOrNull();
        if (!kw.isEmpty() && u != null) {
            u.search_history.remove(kw);
            u.search_history.add(0, kw);
        }
        if (r.s("is_vip").equals("1") && (u == null || Account.level(u) != 1)) throw fail("加入会员享受精彩");
        String sort = r.s("sort");
        Comparator<Goods> order = switch (sort) {
            case "sale_amount", "amount" -> Comparator.comparingInt(g -> g.sale_amount);
            case "price" -> Comparator.comparingDouble(g -> g.price);
            case "create_time" -> Comparator.comparingLong(g -> g.create_time);
            default -> Comparator.comparingLong(g -> g.refresh_time);
        };
        if (sort.isEmpty() || !r.s("order").equalsIgnoreCase("ASC")) order = order.reversed();
        List<Goods> list = onSale(st, order.thenComparingInt(g -> -g.id));
        list.removeIf(g -> (tid != 0 && g.tid != tid)
                || (category != 0 && g.tid != category && parent(st, g.tid) != category)
                || (sid != 0 && g.sid != sid)
                || (!kw.isEmpty() && !(g.title + " " + g.desc + " " + g.keywords).toLowerCase().contains(kw))
                || (r.s("is_brand").equals("1") && !g.is_brand)
                || (r.s("is_vip").equals("1") && !g.is_vip));
        Map<String, Object> out = paged(r, "goods_list", list, g -> card(r, g));
        out.put("banner_list", ads(r, st.config.ad1_list));
        return out;
    }

    /** Goods on sale of one category (type_id, 0 for all), each with what sharing it earns: its price times the rate. */
    private static Object commissionGoods(Req r) {
        int type = r.i("type_id", 0);
        List<Object> out = new ArrayList<>();
        for (Goods g : onSale(r.st, Comparator.comparingInt((Goods g) -> g.id)))
            if (type == 0 || g.tid == type || parent(r.st, g.tid) == type) {
                Map<String, Object> card = card(r, g);
                card.put("commission", money(r.st.commission(g.price)));
                out.add(card);
            }
        return m("goods_list", out);
    }

    private static int parent(State st, int tid) {
        for (State.Category c : st.categories) for (State.Category ch : c.child) if (ch.id == tid) return c.id;
        return 0;
    }

    static Goods goods(Req r, int id) {
        Goods g = r.st.goodsById(id);
        if (g == null || !g.status.equals("on")) throw new StubServer.Fail("GOODS_NOT_PUBLIC", 10020, "商品已下架");
        return g;
    }

    static Map<String, Object> sku(Req r, Sku k) {
        return m("id", k.id, "key", String.valueOf(k.id), "key_name", k.key_name, "price", money(k.price), "d_price", money(k.price),
                "showPrice", money(k.price), "c_price", money(k.c_price), "market_price", money(k.c_price), "stock", k.stock, "img", r.url(k.img));
    }

    private static Object goodsDetail(Req r) {
        State st = r.st;
        Goods g = goods(r, r.i("id", 0));
        Shop shop = st.shopById(g.sid);
        User u = r.userOrNull();
        shop.visits.add(new long[]{State.now(), u == null ? 0 : u.id});
        if (u != null) {
            st.links.removeIf(l -> l.uid == u.id && l.kind.equals("footprint") && l.target == g.id);
            link(st, u, "footprint", g.id);
        }
        boolean fav = u != null && st.first(st.links, l -> l.uid == u.id && l.kind.equals("goods") && l.target == g.id) != null;
        List<String> pics = new ArrayList<>();
        pics.add(r.url(g.main_pic));
        for (String p : g.detail_pics) pics.add(r.url(p));
        State.Region[] from = st.region(shop.area);
        Map<String, Object> goods = card(r, g);
        goods.putAll(m("keywords", g.keywords, "stock", String.valueOf(g.stock), "detail_pic_list", pics,
                "deliver_fee", money(fee(st, 0, List.of(new int[]{g.id, 1}))), "share_url", r.url("page/goods?id=" + g.id),
                "share_goods_image", r.url(g.main_pic), "deliver_from_city", from == null ? List.of() : List.of(from[0].name, from[1].name),
                "sale_amount", String.valueOf(g.sale_amount), "sid", String.valueOf(g.sid), "is_fav", fav ? "1" : "0",
                "min_buy_num", g.min_buy_num, "price", money(g.price)));
        List<Object> skus = new ArrayList<>(), comments = new ArrayList<>();
        for (Sku k : g.skus) skus.add(sku(r, k));
        for (State.Comment c : st.all(st.comments, c -> c.gid == g.id)) comments.add(comment(r, c));
        return m("goods", goods, "sku_list", skus, "comment_list", comments, "shop", shopMini(r, shop),
                "detail_url", r.url("page/goods"));
    }

    private static Map<String, Object> comment(Req r, State.Comment c) {
        User u = r.st.userById(c.uid);
        Map<String, Object> out = m("comment", m("id", c.id, "content", c.content, "score", c.score, "sku_key_name", c.sku_key_name,
                "create_time", String.valueOf(c.create_time), "img_list", c.imgs.stream().map(r::url).toList(), "is_complain", 0,
                "user", m("nickname", u.nickname, "avatar", r.url(u.avatar))));
        if (!c.reply.isEmpty()) out.put("replay", m("content", c.reply, "create_time", String.valueOf(c.create_time)));
        if (!c.reply.isEmpty()) out.put("reply", out.get("replay")); // the comment list reads "reply"
        if (!c.append.isEmpty()) out.put("append", m("content", c.append, "create_time", String.valueOf(c.create_time)));
        return out;
    }

    /** A goods item's comments, filtered (img, append) or newest first (new), with the rating summary. */
    private static Object allComments(Req r) {
        int gid = r.i("gid", 0);
        List<State.Comment> all = r.st.all(r.st.comments, c -> c.gid == gid);
        List<State.Comment> list = r.st.all(all, c -> (!r.s("img").equals("1") || !c.imgs.isEmpty())
                && (!r.s("append").equals("1") || !c.append.isEmpty()));
        if (r.s("new").equals("1")) list.sort(Comparator.comparingLong((State.Comment c) -> -c.create_time).thenComparingInt(c -> -c.id));
        double avg = all.stream().mapToInt(c -> c.score).average().orElse(5);
        Map<String, Object> out = paged(r, "comment_list", list, c -> comment(r, c));
        out.put("comment_info", m("gid", gid, "amount_all", all.size(), "amount_pic", r.st.all(all, c -> !c.imgs.isEmpty()).size(),
                "amount_new", all.size(), "amount_append", r.st.all(all, c -> !c.append.isEmpty()).size(),
                "all_score", (int) Math.round(avg), "goods_score", String.format("%.1f", avg)));
        return out;
    }

    // ---- favourites and footprints ----

    static void link(State st, User u, String kind, int target) {
        Link l = new Link();
        l.id = st.id();
        l.uid = u.id;
        l.kind = kind;
        l.target = target;
        l.time = State.now();
        st.links.add(l);
    }

    private static Object addLink(Req r, String kind, int target) {
        User u = r.user();
        if (r.st.first(r.st.links, l -> l.uid == u.id && l.kind.equals(kind) && l.target == target) != null) throw fail("已经收藏过了");
        link(r.st, u, kind, target);
        return m();
    }

    /** Removes a favourite by its target (targetKey) or by its own record id ("id"). */
    private static Object delLink(Req r, String kind, String targetKey) {
        int uid = r.user().id, target = r.i(targetKey, 0), id = r.i("id", 0);
        if (!r.st.links.removeIf(l -> l.uid == uid && l.kind.equals(kind) && (r.has(targetKey) ? l.target == target : l.id == id)))
            throw fail("没有该收藏");
        return m();
    }

    /** The user's links of a kind whose goods or shop still exists, newest first. */
    private static List<Link> links(Req r, String kind) {
        int uid = r.user().id;
        List<Link> list = r.st.all(r.st.links, l -> l.uid == uid && l.kind.equals(kind)
                && (kind.equals("shop") ? r.st.shopById(l.target) != null : r.st.goodsById(l.target) != null));
        list.sort(Comparator.comparingLong((Link l) -> l.time).thenComparingInt(l -> l.id).reversed());
        return list;
    }

    // ---- cart ----

    /** A SKU name as sent; some screens encode it once more than the query does. */
    static String skuName(String s) {
        return s.matches(".*%[0-9A-Fa-f]{2}.*") ? URLDecoder.decode(s, StandardCharsets.UTF_8) : s;
    }

    static Sku findSku(Goods g, String name) {
        if (g.skus.isEmpty()) return null;
        for (Sku k : g.skus) if (k.key_name.equals(name)) return k;
        throw fail("请选择规格");
    }

    static int stock(Goods g, Sku k) {
        return k == null ? g.stock : k.stock;
    }

    private static Object cartList(Req r) {
        int uid = r.user().id;
        Map<Integer, List<Object>> byShop = new LinkedHashMap<>();
        List<CartLine> lines = r.st.all(r.st.cart, c -> c.uid == uid && r.st.goodsById(c.gid) != null);
        for (int i = lines.size() - 1; i >= 0; i--) {
            CartLine c = lines.get(i);
            Goods g = r.st.goodsById(c.gid);
            Sku k = g.skus.isEmpty() ? null : r.st.first(g.skus, x -> x.key_name.equals(c.sku));
            double price = k == null ? g.price : k.price;
            byShop.computeIfAbsent(g.sid, x -> new ArrayList<>()).add(m("gid", g.id, "name", g.title, "title", g.title,
                    "sku_key_name", c.sku, "amount", c.amount, "d_price", money(price), "stock", k == null ? g.stock : k.stock,
                    "main_pic", r.url(k != null && !k.img.isEmpty() ? k.img : g.main_pic), "status", g.status));
        }
        List<Object> out = new ArrayList<>();
        byShop.forEach((sid, list) -> out.add(m("shop", shopMini(r, r.st.shopById(sid)), "cart_list", list)));
        return m("shop_cart_list", out);
    }

    private static Object addToCart(Req r) {
        User u = r.user();
        Goods g = goods(r, r.i("gid", 0));
        String name = skuName(r.s("sku_key_name"));
        Sku k = findSku(g, name);
        String key = k == null ? "" : k.key_name;
        CartLine line = r.st.first(r.st.cart, c -> c.uid == u.id && c.gid == g.id && c.sku.equals(key));
        boolean set = r.has("set_amount");
        int amount = set ? r.i("set_amount", 0) : r.i("amount", 1) + (line == null ? 0 : line.amount);
        if (amount < 1) throw fail("数量至少为1");
        if (amount > stock(g, k)) throw fail("库存不足");
        if (line == null) {
            if (set) throw fail("购物车中没有该商品");
            line = new CartLine();
            line.uid = u.id;
            line.gid = g.id;
            line.sku = key;
            r.st.cart.add(line);
        }
        line.amount = amount;
        return m();
    }

    // ---- orders ----

    /** The lines a confirm/save request names: type cart ("gid^^amount[^^sku]$$$..."), goods or order. */
    private static List<Item> lines(Req r, User u) {
        List<Item> out = new ArrayList<>();
        switch (r.s("type")) {
            case "cart" -> {
                for (String part : r.s("cart").split("\\$\\$\\$")) {
                    if (part.isEmpty()) continue;
                    String[] f = part.split("\\^\\^");
                    if (f.length < 2 || !f[0].trim().matches("\\d+") || !f[1].trim().matches("\\d+")) throw fail("购物车数据不正确");
                    out.add(line(r, Integer.parseInt(f[0].trim()), f.length > 2 ? skuName(f[2]) : "", Integer.parseInt(f[1].trim())));
                }
            }
            case "goods" -> out.add(line(r, r.i("gid", 0), skuName(r.s("sku_key_name")), r.i("amount", 1)));
            case "order" -> {
                for (Item it : myOrder(r).items) out.add(line(r, it.gid, it.sku_key_name, it.amount));
            }
            default -> throw fail("订单类型不正确");
        }
        if (out.isEmpty()) throw fail("请选择至少一件商品");
        int sid = r.st.goodsById(out.get(0).gid).sid;
        for (Item it : out) {
            if (r.st.goodsById(it.gid).sid != sid) throw fail("亲!暂时还不支持多店铺结算哦!");
            if (Account.level(u) == 1 && r.st.shopById(sid).type == 1) it.price = it.price * 0.5;
        }
        return out;
    }

    private static Item line(Req r, int gid, String sku, int amount) {
        Goods g = goods(r, gid);
        Sku k = findSku(g, sku);
        if (amount < Math.max(1, g.min_buy_num)) throw fail("最少购买" + Math.max(1, g.min_buy_num) + "件");
        if (amount > stock(g, k)) throw fail("库存不足");
        Item it = new Item();
        it.gid = g.id;
        it.amount = amount;
        it.sku_key_name = k == null ? "" : k.key_name;
        it.title = g.title;
        it.main_pic = k != null && !k.img.isEmpty() ? k.img : g.main_pic;
        it.price = k == null ? g.price : k.price;
        it.c_price = k == null ? g.c_price : k.c_price;
        return it;
    }

    private static Object confirmOrder(Req r) {
        User u = r.user();
        List<Item> items = lines(r, u);
        double goodsMoney = 0;
        List<Object> out = new ArrayList<>();
        for (Item it : items) {
            Goods g = r.st.goodsById(it.gid);
            Sku k = g.skus.isEmpty() ? null : findSku(g, it.sku_key_name);
            goodsMoney += it.price * it.amount;
            Map<String, Object> gm = card(r, g);
            gm.put("d_price", money(k == null ? g.price : k.price)); // the app applies the VIP half price itself
            gm.put("main_pic", r.url(it.main_pic));
            out.add(m("goods", gm, "amount", String.valueOf(it.amount), "sku", k == null ? null : sku(r, k)));
        }
        Shop shop = r.st.shopById(r.st.goodsById(items.get(0).gid).sid);
        return m("shop", shopMini(r, shop), "item_list", out, "gold", (int) Math.min(u.gold, Math.floor(goodsMoney)));
    }

    /** Freight of goods lines {gid, amount} to a district, by each goods item's delivery template. */
    static double fee(State st, int area, List<int[]> lines) {
        Map<Template, Integer> pieces = new LinkedHashMap<>();
        for (int[] l : lines) {
            Goods g = st.goodsById(l[0]);
            if (g == null) continue;
            Template t = st.first(st.templates, x -> x.id == g.sdt_id && x.sid == g.sid);
            if (t == null) t = st.first(st.templates, x -> x.sid == g.sid && x.is_default == 1);
            if (t != null) pieces.merge(t, l[1], Integer::sum);
        }
        int province = area / 10000;
        double total = 0;
        for (Map.Entry<Template, Integer> e : pieces.entrySet()) {
            Template t = e.getKey();
            String[] f = province == 31 || province == 32 || province == 33
                    ? new String[]{t.jzh_start, t.jzh_start_fee, t.jzh_extra, t.jzh_extra_fee}
                    : province == 54 || province == 65 ? new String[]{t.jz_start, t.jz_start_fee, t.jz_extra, t.jz_extra_fee}
                    : new String[]{t.other_start, t.other_start_fee, t.other_extra, t.other_extra_fee};
            double start = num(f[0]), extra = Math.max(1, num(f[2]));
            int n = e.getValue();
            total += num(f[1]) + (n > start ? Math.ceil((n - start) / extra) * num(f[3]) : 0);
        }
        return total;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Object fee(Req r) {
        List<int[]> lines = new ArrayList<>();
        for (JsonElement e : r.a("goods_list")) {
            JsonObject o = e.getAsJsonObject();
            lines.add(new int[]{o.get("gid").getAsInt(), o.get("amount").getAsInt()});
        }
        return m("fee", money(fee(r.st, r.i("area", 0), lines)));
    }

    private static Object saveOrder(Req r) {
        State st = r.st;
        User u = r.user();
        List<Item> items = lines(r, u);
        int addressId = r.i("address_id", 0);
        Address a = st.first(st.addresses, x -> x.uid == u.id && x.id == addressId);
        if (a == null) throw fail("请选择地址");
        Order o = new Order();
        o.id = st.id();
        o.no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.uid = u.id;
        o.sid = st.goodsById(items.get(0).gid).sid;
        o.create_time = State.now();
        o.remark = r.s("remark");
        o.address = copy(a);
        List<int[]> pieces = new ArrayList<>();
        for (Item it : items) {
            it.id = st.id();
            o.goods_money += it.price * it.amount;
            pieces.add(new int[]{it.gid, it.amount});
            Goods g = st.goodsById(it.gid);
            Sku k = findSku(g, it.sku_key_name);
            if (k != null) k.stock -= it.amount;
            else g.stock -= it.amount;
            if (r.s("type").equals("cart")) st.cart.removeIf(c -> c.uid == u.id && c.gid == it.gid && c.sku.equals(it.sku_key_name));
        }
        o.items = items;
        o.deliver_fee = fee(st, a.area, pieces);
        int gold = Math.max(0, Math.min(r.i("use_gold", 0), u.gold));
        o.gold_money = Math.min(gold, Math.floor(o.goods_money));
        o.use_gold = (int) o.gold_money;
        if (o.use_gold > 0) {
            u.gold -= o.use_gold;
            st.entry(u.id, "gold", -o.use_gold, "订单 " + o.no + " 抵扣");
        }
        o.amount_money = Math.round((o.goods_money - o.gold_money + o.deliver_fee) * 100) / 100.0;
        o.status = 1;
        st.orders.add(o);
        st.message(u.id, "order", "订单已提交", "订单 " + o.no + " 已提交，请尽快支付");
        if (o.amount_money <= 0) paid(st, o);
        return m("order", m("no", o.no, "amount_money", money(o.amount_money), "status", o.status));
    }

    static Address copy(Address a) {
        Address c = new Address();
        c.id = a.id;
        c.area = a.area;
        c.address = a.address;
        c.name = a.name;
        c.mobile = a.mobile;
        return c;
    }

    /** The pay request the app hands to the payment SDK; nothing is charged here. */
    static Map<String, Object> payment(String payMethod, String no, double amount) {
        if (payMethod.equals("32"))
            return m("pay_method", "32", "alipay", "app_id=stub&out_trade_no=" + no + "&total_amount=" + money(amount));
        String nonce = StubServer.md5(no + State.now()).substring(0, 16);
        return m("pay_method", "22", "weixin", m("partnerid", "stub", "prepayid", "wx" + no, "noncestr", nonce,
                "timestamp", String.valueOf(State.now()), "sign", StubServer.md5("wx" + no + nonce).toUpperCase()));
    }

    static void paid(State st, Order o) {
        o.status = 2;
        o.pay_time = State.now();
        for (Item it : o.items) {
            Goods g = st.goodsById(it.gid);
            if (g != null) g.sale_amount += it.amount;
        }
        st.message(o.uid, "order", "订单已支付", "订单 " + o.no + " 已支付，等待商家发货");
        st.message(st.shopById(o.sid).owner, "order", "新订单", "您有新的已支付订单 " + o.no + "，请尽快发货");
    }

    static void cancel(State st, Order o) {
        o.status = 9;
        for (Item it : o.items) {
            Goods g = st.goodsById(it.gid);
            if (g == null) continue;
            Sku k = g.skus.isEmpty() ? null : st.first(g.skus, x -> x.key_name.equals(it.sku_key_name));
            if (k != null) k.stock += it.amount;
            else if (g.skus.isEmpty()) g.stock += it.amount;
        }
        if (o.use_gold > 0) {
            st.userById(o.uid).gold += o.use_gold;
            st.entry(o.uid, "gold", o.use_gold, "订单 " + o.no + " 取消退回");
        }
        st.message(o.uid, "order", "订单已取消", "订单 " + o.no + " 已取消");
    }

    /** Receipt confirmed: the seller is credited the order amount, the buyer's inviter a commission. */
    static void received(State st, Order o) {
        o.status = 6;
        o.finish_time = State.now();
        User seller = st.userById(st.shopById(o.sid).owner);
        seller.commission += o.amount_money;
        st.entry(seller.id, "commission", o.amount_money, "订单 " + o.no + " 收入");
        User inviter = st.userById(st.userById(o.uid).inviter);
        double share = st.commission(o.goods_money);
        if (inviter != null && share > 0) {
            inviter.commission += share;
            inviter.share_commission += share;
            st.entry(inviter.id, "commission", share, "好友订单 " + o.no + " 佣金");
        }
        st.message(seller.id, "order", "买家已确认收货", "订单 " + o.no + " 已完成");
    }

    private static Order myOrder(Req r) {
        return myOrder(r, r.s("order_no"));
    }

    private static Order myOrder(Req r, String no) {
        int uid = r.user().id;
        Order o = r.st.order(no);
        if (o == null || o.uid != uid || o.deleted) throw fail("订单不存在");
        return o;
    }

    private static Object orderList(Req r) {
        int uid = r.user().id, s = r.i("search_status", 0);
        List<Order> list = r.st.all(r.st.orders, o -> o.uid == uid && !o.deleted && (s == 0 || o.status == s
                || (s >= 2 && s <= 4 && o.status >= 2 && o.status <= 4) || (s >= 6 && s <= 7 && o.status >= 6 && o.status <= 7)));
        list.sort(Comparator.comparingLong((Order o) -> o.create_time).thenComparingInt(o -> o.id).reversed());
        return paged(r, "order_list", list, o -> order(r, o));
    }

    static Map<String, Object> item(Req r, Item it) {
        return m("id", it.id, "amount", it.amount, "c_price", money(it.c_price), "d_price", money(it.price), "price", money(it.price),
                "sku_key_name", it.sku_key_name, "comment_list", List.of(),
                "goods", m("id", it.gid, "gid", it.gid, "title", it.title, "main_pic", r.url(it.main_pic), "price", money(it.price),
                        "d_price", money(it.price)));
    }

    static Map<String, Object> address(Req r, Address a) {
        State.Region[] reg = r.st.region(a.area);
        return m("id", a.id, "name", a.name, "mobile", a.mobile, "address", a.address, "area", String.valueOf(a.area),
                "city", reg == null ? List.of() : List.of(reg[0].name, reg[1].name, reg[2].name), "is_default", a.is_default);
    }

    static String express(State st, String id) {
        for (JsonObject e : st.config.express_list) if (e.get("id").getAsString().equals(id)) return e.get("name").getAsString();
        return "";
    }

    /** An order as the buyer's list and details and the seller's screens read it. */
    static Map<String, Object> order(Req r, Order o) {
        State st = r.st;
        User buyer = st.userById(o.uid);
        List<Object> items = new ArrayList<>();
        for (Item it : o.items) items.add(item(r, it));
        Map<String, Object> addr = address(r, o.address);
        boolean paid = o.pay_time > 0 && !o.pay_method.isEmpty();
        return m("no", o.no, "or_id", String.valueOf(o.id), "status", o.status, "status_str", STATUS[o.status],
                "amount_money", money(o.amount_money), "deliver_fee", money(o.deliver_fee), "goods_money", money(o.goods_money),
                "original_price", money(o.goods_money), "payment_method", o.pay_method, "pay_method", o.pay_method,
                "red_money", "0.00", "coupon_money", "0.00", "score_money", "0.00", "official_discount_money", "0.00",
                "merchant_discount_money", "0.00", "group_buy_discount_money", "0.00", "gold_money", money(o.gold_money),
                "is_group_buy", 0, "is_append", 0, "reward_score", 0, "group_buy", m(), "trace", List.of(),
                "create_time", o.create_time, "user_remark", o.remark, "can_send", o.status >= 2 && o.status <= 4 ? 1 : 0,
                "fid", paid ? o.id : 0, "finance_log", paid ? m("pay_method", Integer.parseInt(o.pay_method)) : null,
                "address", addr, "deliver_info", addr, "shop", shopMini(r, st.shopById(o.sid)),
                "user", m("id", buyer.id, "nickname", buyer.nickname, "avatar", r.url(buyer.avatar)),
                "deliver_no", o.deliver_no, "item_list", items);
    }

    // ---- addresses ----

    private static Address myAddress(Req r) {
        int uid = r.user().id, id = r.i("id", 0);
        Address a = r.st.first(r.st.addresses, x -> x.uid == uid && x.id == id);
        if (a == null) throw fail("地址不存在");
        return a;
    }

    private static Object saveAddress(Req r) {
        User u = r.user();
        if (r.s("name").trim().isEmpty()) throw fail("收货人不能为空!");
        if (!r.s("mobile").matches("1\\d{10}")) throw fail("收货人联系方式格式不正确!");
        if (r.i("area", 0) == 0) throw fail("所在地区不能为空!");
        if (r.s("address").trim().isEmpty()) throw fail("详细地址不能为空!");
        Address a;
        if (r.i("id", 0) > 0) {
            a = myAddress(r);
        } else {
            a = new Address();
            a.id = r.st.id();
            a.uid = u.id;
            a.is_default = r.st.first(r.st.addresses, x -> x.uid == u.id) == null ? 1 : 0;
            r.st.addresses.add(a);
        }
        a.area = r.i("area", 0);
        a.address = r.s("address").trim();
        a.name = r.s("name").trim();
        a.mobile = r.s("mobile");
        return m();
    }

    // ---- web pages (goods detail, agreements) ----

    static String page(StubServer srv, String name, Map<String, String> q) {
        State st = srv.st;
        StringBuilder body = new StringBuilder();
        if (name.equals("goods")) {
            Goods g = st.goodsById(parse(q.get("id")));
            if (g == null) return html("商品不存在", "");
            body.append("<p>").append(esc(g.desc)).append("</p>");
            List<String> pics = g.detail_images.isEmpty() ? g.detail_pics : g.detail_images;
            for (String p : pics) body.append("<img style=\"width:100%\" src=\"").append(srv.url(p)).append("\">");
            return html(g.title, body.toString());
        }
        if (name.equals("agreement")) {
            int type = parse(q.get("type"));
            JsonElement text = st.config.agreement.get(String.valueOf(type));
            return html(type == 2 ? "会员协议" : type == 10 ? "隐私协议" : "用户协议", "<p>" + esc(text == null ? "" : text.getAsString()) + "</p>");
        }
        return html("关于我们", "<p>" + esc(st.config.about) + "</p>");
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
