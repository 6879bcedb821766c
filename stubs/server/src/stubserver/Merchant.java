// Stand-in for the app's backend server, written for running and testing the app here:
// the merchant's side - settle-in, agent applications, identity, shop profile, goods and SKUs,
// freight templates, the shop's orders and shipping, income and statistics. It shares the buyers' state.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ll.yhc.base.BaseApi;
import stubserver.State.Goods;
import stubserver.State.Order;
import stubserver.State.Shop;
import stubserver.State.Sku;
import stubserver.State.Template;
import stubserver.State.User;
import stubserver.StubServer.Req;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.paged;

final class Merchant {
    static void routes(StubServer s) {
        s.route("/api/join/save-company-merchant2", Merchant::settleIn);
        s.route("/api/join/save-company-agent", r -> {
            User u = r.user();
            if (u.agent != null) throw fail("加盟申请已提交，请等待审核");
            if (r.s("name").trim().isEmpty() || r.s("area").trim().isEmpty()) throw fail("加盟资料不完整");
            if (!r.s("mobile").matches("1\\d{10}")) throw fail("手机号码格式不正确");
            u.agent = new LinkedHashMap<>(m("name", r.s("name").trim(), "mobile", r.s("mobile"), "area", r.s("area").trim(), "time", State.now()));
            return m();
        });
        s.route(BaseApi.CARD_ATTESTATION, r -> {
            User u = r.user();
            u.application = new LinkedHashMap<>(m("id_card_name", r.s("id_card_name"), "id_card_no", r.s("id_card_no"),
                    "phone", r.s("phone"), "address", r.s("address"), "lp_id_card_front", r.s("id_card_font"),
                    "lp_id_card_back", r.s("id_card_back"), "lp_id_card_person", r.s("id_card_person"),
                    "business_license_pic", u.application == null ? "" : u.application.get("business_license_pic")));
            return m();
        });
        s.route(BaseApi.CARD_ATTESTATION_STATUS, r -> m("certificate_status", r.user().application == null ? 0 : 2,
                "certificate_info", "", "secret_key", ""));
        s.route(BaseApi.CARD_ATTESTATION_INFO, r -> {
            Map<String, Object> a = r.user().application;
            if (a == null) throw fail("尚未提交认证资料");
            String front = r.url(str(a, "lp_id_card_front")), back = r.url(str(a, "lp_id_card_back"));
            String person = str(a, "lp_id_card_person");
            return m("id_card_name", str(a, "id_card_name"), "id_card_no", str(a, "id_card_no"), "phone", str(a, "mobile") + str(a, "phone"),
                    "address", str(a, "area") + str(a, "address"), "id_card_list", List.of(front, back, person.isEmpty() ? front : r.url(person)),
                    "secret_key", "", "aptitude_list", List.of(), "business_license_pic", r.url(str(a, "business_license_pic")));
        });
        s.route(BaseApi.SHOP_MERCHANT_STATUS, r -> {
            Shop shop = r.shop();
            return m("merchant_status", String.valueOf(shop.merchant_status), "type", String.valueOf(shop.type), "pay_status", "1");
        });
        s.route(BaseApi.SHOP_EXPRESS_LIST, r -> m("list", r.st.config.express_list));
        // shop profile
        s.route(BaseApi.MY_SHOP, Merchant::myShop);
        s.route(BaseApi.SHOP_LOGO, r -> {
            r.shop().logo = picture(r, "logo");
            return m();
        });
        s.route(BaseApi.SHOP_BG, r -> {
            r.shop().header_background_image = picture(r, "header_background_image");
            return m();
        });
        s.route(BaseApi.SHOP_EDIT_NAME, r -> {
            String name = r.s("name").trim();
            if (name.length() < 2 || name.length() > 20) throw fail("店铺名称长度不符");
            r.shop().name = name;
            return m();
        });
        s.route(BaseApi.SHOP_EDIT_ADDRESS, r -> {
            int area = r.i("area", 0);
            if (area == 0) throw fail("所在地区不能为空!");
            r.shop().area = area;
            return m();
        });
        s.route(BaseApi.SHOP_BIND_MOBILE, r -> {
            Shop shop = r.shop();
            if (!r.user().password.equals(StubServer.password(r.s("password")))) throw fail("登录密码不正确");
            Account.code(r, "shop_bind", r.s("mobile"));
            shop.bind_mobile = r.s("mobile");
            return m();
        });
        // goods
        s.route(BaseApi.UPLOAD_GOODS, Merchant::saveGoods);
        s.route(BaseApi.GOODSLIST, Merchant::goodsList);
        s.route(BaseApi.SETGOODSSTATUS, r -> {
            setStatus(r, r.s("status"), List.of(r.s("gid")));
            return m();
        });
        s.route(BaseApi.SHOP_GOODS_BATCH_UPDATE, r -> {
            setStatus(r, r.s("status"), r.strings("goods_list"));
            return m();
        });
        s.route(BaseApi.SHOP_GOODS_REFRESH, r -> {
            for (String id : r.strings("goods_list")) {
                Goods g = myGoods(r, id);
                g.refresh_time = g.promoted = State.now();
            }
            return m();
        });
        s.route("/api/shop/delete-sku", r -> {
            int id = r.i("id", 0);
            for (Goods g : r.st.all(r.st.goods, g -> g.sid == r.shop().id))
                if (g.skus.removeIf(k -> k.id == id)) {
                    g.stock = g.skus.stream().mapToInt(k -> k.stock).sum();
                    return m();
                }
            throw fail("规格不存在");
        });
        // freight templates
        s.route(BaseApi.MY_DELIVERY_LIST, r -> {
            int sid = r.shop().id;
            List<Object> out = new ArrayList<>();
            for (Template t : r.st.all(r.st.templates, t -> t.sid == sid)) out.add(template(t));
            return m("deliver_template_list", out);
        });
        s.route(BaseApi.ADD_DELIVERY, Merchant::saveTemplate);
        s.route(BaseApi.SET_DELIVERY_DEFAULT, r -> {
            Template t = myTemplate(r);
            for (Template x : r.st.templates) if (x.sid == t.sid) x.is_default = 0;
            t.is_default = 1;
            return m();
        });
        s.route(BaseApi.DELETE_DELIVERY, r -> {
            Template t = myTemplate(r);
            if (r.st.first(r.st.goods, g -> g.sdt_id == t.id && !g.status.equals("del")) != null) throw fail("该模板正在被商品使用");
            r.st.templates.remove(t);
            Template next = r.st.first(r.st.templates, x -> x.sid == t.sid);
            if (t.is_default == 1 && next != null) next.is_default = 1;
            return m();
        });
        // orders
        s.route(BaseApi.SHOP_GET_ORDER_LIST, r -> {
            String status = r.s("status");
            Predicate<Order> p = switch (status) {
                case "created" -> o -> o.status == 1;
                case "delivered" -> o -> o.status >= 2 && o.status <= 4;
                case "received" -> o -> o.status == 5;
                case "complete" -> o -> o.status == 6 || o.status == 7;
                default -> o -> true;
            };
            return shopOrders(r, p);
        });
        s.route(BaseApi.SHOP_SEARCH_ORDER, r -> {
            String v = r.s("search_value").trim();
            return shopOrders(r, o -> o.no.contains(v) || o.address.name.contains(v) || o.address.mobile.contains(v)
                    || o.items.stream().anyMatch(it -> it.title.contains(v)));
        });
        s.route(BaseApi.SHOP_ORDER_DETAIL_BY_ORDER_NO, r -> m("order", Buyer.order(r, shopOrder(r, r.s("order_no")))));
        s.route(BaseApi.SHOP_DELIVER_SEND, r -> {
            Order o = shopOrder(r, r.s("no"));
            if (o.status < 2 || o.status > 4) throw fail("该订单不在待发货状态");
            o.status = 5;
            o.send_time = State.now();
            o.deliver_no = r.s("deliver_no");
            o.express_id = r.s("express_id");
            r.st.message(o.uid, "order", "订单已发货", "订单 " + o.no + " 已发货" + (o.deliver_no.isEmpty() ? "" : "，运单号 " + o.deliver_no));
            return m();
        });
        // income and statistics
        s.route(BaseApi.SHOP_INCOME, r -> {
            Shop shop = r.shop();
            double sum = orders(r, shop, o -> o.status >= 2 && o.status != 9, o -> o.pay_time).stream().mapToDouble(o -> o.amount_money).sum();
            return m("money", money(sum), "withdraw_money", money(r.user().commission));
        });
        s.route(BaseApi.SHOP_ORDER_STATICS, r -> {
            Shop shop = r.shop();
            return m("pay_count", orders(r, shop, o -> o.pay_time > 0 && o.status != 9, o -> o.pay_time).size(),
                    "delivered_count", orders(r, shop, o -> o.send_time > 0, o -> o.send_time).size());
        });
        s.route(BaseApi.SHOP_VISIT_STATICS, r -> {
            long since = since(r.s("day"));
            List<long[]> visits = r.st.all(r.shop().visits, v -> v[0] >= since);
            HashSet<Long> people = new HashSet<>();
            for (long[] v : visits) people.add(v[1]);
            return m("visit_person_count", people.size(), "visit_count", visits.size());
        });
        s.route(BaseApi.SHOP_ACCOUNT_DETAIL, r -> profitDetails(r, r.shop(), o -> true));
        s.route(BaseApi.PROFIT_COMMISSION_LIST, Merchant::commissionByShop);
        s.route(BaseApi.PROFIT_DETAILS, r -> {
            Shop shop = r.st.shopById(r.i("sid", 0));
            if (shop == null) throw fail("店铺不存在");
            int uid = r.user().id;
            return profitDetails(r, shop, o -> r.st.userById(o.uid).inviter == uid);
        });
        s.route(BaseApi.SHOP_SYSTEM_MESSAGE, r -> { r.shop(); return Account.messages(r, "system"); });
        s.route(BaseApi.SHOP_ORDER_MESSAGE, r -> { r.shop(); return Account.messages(r, "order"); });
    }

    private static String str(Map<String, Object> a, String k) {
        Object v = a.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    // ---- settle-in ----

    private static Object settleIn(Req r) {
        User u = r.user();
        if (u.join_status == 1) throw fail("入驻申请正在审核中");
        if (r.st.shopOf(u) != null) throw fail("您已经有店铺了");
        for (String k : new String[]{"mobile", "lp_id_card_front", "lp_id_card_back", "business_license_pic", "other_license_pics", "area"})
            if (r.s(k).trim().isEmpty()) throw fail("入驻资料不完整: " + k);
        u.application = new LinkedHashMap<>();
        for (String k : new String[]{"mobile", "lp_id_card_front", "lp_id_card_back", "business_license_pic", "other_license_pics", "area"})
            u.application.put(k, r.srv.uri(r.s(k)));
        u.join_type = r.i("type", 0) == 1 ? 1 : 0;
        u.join_status = 1;
        u.reject_reason = "";
        if (Boolean.getBoolean("stubserver.auto_approve")) approve(r.st, u);
        return m();
    }

    /** Opens the shop of an approved settle-in application. */
    static void approve(State st, User u) {
        Shop s = new Shop();
        s.id = st.id();
        s.owner = u.id;
        s.type = u.join_type;
        s.name = u.nickname + "的店铺";
        s.bind_mobile = String.valueOf(u.application.get("mobile"));
        s.create_time = State.now();
        st.shops.add(s);
        u.join_status = 2;
        st.message(u.id, "system", "入驻审核通过", "您的入驻申请已通过，店铺已开通");
    }

    // ---- shop ----

    private static String picture(Req r, String key) {
        if (r.s(key).isEmpty()) throw fail("图片不能为空");
        return r.srv.uri(r.s(key));
    }

    static Map<String, Object> shopBean(Req r, Shop s) {
        List<Goods> goods = r.st.all(r.st.goods, g -> g.sid == s.id && g.status.equals("on"));
        return m("id", String.valueOf(s.id), "logo", r.url(s.logo), "name", s.name, "sale_goods_count", String.valueOf(goods.size()),
                "sale_amount", String.valueOf(goods.stream().mapToInt(g -> g.sale_amount).sum()),
                "header_background_image", r.url(s.header_background_image),
                "area", s.area == 0 ? "" : r.st.areaName(s.area), "bind_mobile", s.bind_mobile);
    }

    private static Object myShop(Req r) {
        Shop s = r.shop();
        long today = startOfDay(), yesterday = today - 86400;
        List<Order> paid = r.st.all(r.st.orders, o -> o.sid == s.id && o.pay_time > 0 && o.status != 9);
        double todayMoney = 0, yesterdayMoney = 0;
        int todayCount = 0, yesterdayCount = 0;
        for (Order o : paid) {
            if (o.pay_time >= today) { todayMoney += o.amount_money; todayCount++; }
            else if (o.pay_time >= yesterday) { yesterdayMoney += o.amount_money; yesterdayCount++; }
        }
        long todayViews = s.visits.stream().filter(v -> v[0] >= today).count();
        long yesterdayViews = s.visits.stream().filter(v -> v[0] >= yesterday && v[0] < today).count();
        return m("shop_paid_count", r.st.all(paid, o -> o.status >= 2 && o.status <= 4).size(), "earnest_money", money(s.earnest_money),
                "today_money_amount", money(todayMoney), "yearstoday_money_amount", money(yesterdayMoney),
                "today_pay_count", String.valueOf(todayCount), "yearstoday_pay_count", String.valueOf(yesterdayCount),
                "today_view_count", String.valueOf(todayViews), "yearstoday_view_count", String.valueOf(yesterdayViews),
                "shop", shopBean(r, s), "merchant_status", String.valueOf(s.merchant_status), "merchant_type", s.type,
                "merchant_site", s.area == 0 ? "" : r.st.areaName(s.area));
    }

    static long startOfDay() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- goods ----

    private static Goods myGoods(Req r, String id) {
        int sid = r.shop().id;
        Goods g = r.st.goodsById(Integer.parseInt(id.trim()));
        if (g == null || g.sid != sid || g.status.equals("del")) throw fail("商品不存在");
        return g;
    }

    private static void setStatus(Req r, String status, List<String> ids) {
        if (!status.equals("on") && !status.equals("off") && !status.equals("del")) throw fail("状态不正确");
        if (ids.isEmpty()) throw fail("请选择要操作的商品");
        for (String id : ids) {
            Goods g = myGoods(r, id);
            g.status = status;
            if (!status.equals("on")) r.st.cart.removeIf(c -> c.gid == g.id);
        }
    }

    private static Object saveGoods(Req r) {
        State st = r.st;
        Shop shop = r.shop();
        if (shop.area == 0) throw fail("请先设置店铺地址");
        Goods g;
        if (!r.s("gid").isEmpty()) {
            g = myGoods(r, r.s("gid"));
        } else {
            g = new Goods();
            g.id = st.id();
            g.sid = shop.id;
            g.create_time = State.now();
        }
        String title = r.s("title").trim(), main = r.srv.uri(r.s("main_pic"));
        if (main.isEmpty()) throw fail("商品图片不能为空");
        if (title.isEmpty()) throw fail("商品标题不能为空");
        if (r.s("desc").trim().isEmpty()) throw fail("商品描述不能为空");
        double price = r.d("price", -1);
        if (!(price > 0)) throw fail("商品价格不正确");
        int tid = r.i("tid", 0), sdt = r.i("sdt_id", 0);
        if (st.first(st.categories, c -> c.id == tid || c.child.stream().anyMatch(x -> x.id == tid)) == null) throw fail("请选择类目");
        if (st.first(st.templates, t -> t.id == sdt && t.sid == shop.id) == null) throw fail("请选择运费模板");
        List<Sku> skus = new ArrayList<>();
        for (JsonElement e : r.a("goods_sku")) {
            JsonObject o = e.getAsJsonObject();
            Sku old = o.has("id") ? st.first(g.skus, k -> k.id == o.get("id").getAsInt()) : null;
            Sku k = old != null ? old : new Sku();
            if (old == null) k.id = st.id();
            if (o.has("key_name")) k.key_name = o.get("key_name").getAsString();
            if (o.has("img")) k.img = r.srv.uri(o.get("img").getAsString());
            k.stock = o.get("stock").getAsInt();
            k.price = o.get("price").getAsDouble();
            k.c_price = Math.max(k.c_price, k.price);
            if (k.key_name == null || k.key_name.isEmpty() || k.stock < 0 || !(k.price > 0)) throw fail("规格信息不完整");
            skus.add(k);
        }
        g.title = title;
        g.main_pic = main;
        g.desc = r.s("desc").trim();
        g.tid = tid;
        g.sdt_id = sdt;
        g.price = price;
        g.c_price = Math.max(g.c_price, price);
        g.skus = skus;
        g.stock = skus.isEmpty() ? r.i("stock", 0) : skus.stream().mapToInt(k -> k.stock).sum();
        g.min_buy_num = Math.max(1, r.i("min_buy_num", 1));
        g.detail_pics = new ArrayList<>();
        for (String p : r.strings("detail_pics")) if (!p.isEmpty() && !r.srv.uri(p).equals(main)) g.detail_pics.add(r.srv.uri(p));
        if (r.has("detail_images")) {
            g.detail_images = new ArrayList<>();
            for (String p : r.strings("detail_images")) g.detail_images.add(r.srv.uri(p));
        }
        g.refresh_time = State.now();
        if (st.goodsById(g.id) == null) {
            g.status = "on";
            st.goods.add(g);
        }
        return m("goods", goodsBean(r, g));
    }

    static Map<String, Object> goodsBean(Req r, Goods g) {
        State st = r.st;
        double sold = 0;
        for (Order o : st.all(st.orders, o -> o.pay_time > 0 && o.status != 9))
            for (State.Item it : o.items) if (it.gid == g.id) sold += it.price * it.amount;
        List<Object> skus = new ArrayList<>(), images = new ArrayList<>(), pics = new ArrayList<>();
        for (Sku k : g.skus)
            skus.add(m("id", String.valueOf(k.id), "key_name", k.key_name, "price", money(k.price), "stock", String.valueOf(k.stock),
                    "img", k.img, "img_src", r.url(k.img)));
        for (String p : g.detail_images) images.add(m("uri", p, "url", r.url(p)));
        pics.add(r.url(g.main_pic)); // every goods picture, main first, as the editor sends them back
        for (String p : g.detail_pics) pics.add(r.url(p));
        State.Category type = null;
        for (State.Category c : st.categories) for (State.Category ch : c.child) if (ch.id == g.tid) type = ch;
        Template t = st.first(st.templates, x -> x.id == g.sdt_id);
        Map<String, Object> out = Buyer.card(r, g);
        out.putAll(m("stock", String.valueOf(g.stock), "share_url", r.url("page/goods?id=" + g.id), "sale_amount", String.valueOf(g.sale_amount),
                "amount_money", money(sold), "sale_amount_money", money(sold), "create_time", g.create_time, "tid", g.tid, "sdt_id", g.sdt_id,
                "refresh_time", g.promoted == 0 ? "" : String.valueOf(g.promoted), "min_buy_num", g.min_buy_num, "goods_sku", skus, "is_violation", "0",
                "violation_type", "", "violation_remark", "", "detail_images", images, "detail_pics", pics,
                "type", type == null ? null : m("id", type.id, "name", type.name), "detail_url", r.url("page/goods?id=" + g.id),
                "deliver", t == null ? null : template(t), "status", g.status));
        return out;
    }

    private static Object goodsList(Req r) {
        int sid = r.shop().id;
        String status = r.s("status").isEmpty() ? "on" : r.s("status");
        List<Goods> list = r.st.all(r.st.goods, g -> g.sid == sid && g.status.equals(status));
        Map<Integer, Map<String, Object>> beans = new HashMap<>();
        for (Goods g : list) beans.put(g.id, goodsBean(r, g));
        Comparator<Goods> order = switch (r.s("sort")) {
            case "sale_amount" -> Comparator.comparingInt(g -> g.sale_amount);
            case "amount_money" -> Comparator.comparingDouble(g -> Double.parseDouble((String) beans.get(g.id).get("amount_money")));
            case "stock" -> Comparator.comparingInt(g -> g.stock);
            default -> Comparator.comparingLong(g -> g.create_time);
        };
        if (!r.s("order").equalsIgnoreCase("ASC")) order = order.reversed();
        list.sort(order.thenComparingInt(g -> -g.id));
        return paged(r, "goods_list", list, g -> beans.get(g.id));
    }

    // ---- freight templates ----

    static Map<String, Object> template(Template t) {
        return m("id", String.valueOf(t.id), "sid", String.valueOf(t.sid), "name", t.name, "is_default", String.valueOf(t.is_default),
                "is_free", isFree(t) ? "1" : "0",
                "jzh_start", t.jzh_start, "jzh_start_fee", t.jzh_start_fee, "jzh_extra", t.jzh_extra, "jzh_extra_fee", t.jzh_extra_fee,
                "jz_start", t.jz_start, "jz_start_fee", t.jz_start_fee, "jz_extra", t.jz_extra, "jz_extra_fee", t.jz_extra_fee,
                "other_start", t.other_start, "other_start_fee", t.other_start_fee, "other_extra", t.other_extra, "other_extra_fee", t.other_extra_fee);
    }

    private static boolean isFree(Template t) {
        for (String f : new String[]{t.jzh_start_fee, t.jzh_extra_fee, t.jz_start_fee, t.jz_extra_fee, t.other_start_fee, t.other_extra_fee})
            if (Double.parseDouble(f) != 0) return false;
        return true;
    }

    private static Template myTemplate(Req r) {
        int sid = r.shop().id, did = r.i("did", 0);
        Template t = r.st.first(r.st.templates, x -> x.sid == sid && x.id == did);
        if (t == null) throw fail("运费模板不存在");
        return t;
    }

    private static Object saveTemplate(Req r) {
        Shop shop = r.shop();
        String[] keys = {"jzh_start", "jzh_start_fee", "jzh_extra", "jzh_extra_fee", "jz_start", "jz_start_fee", "jz_extra", "jz_extra_fee",
                "other_start", "other_start_fee", "other_extra", "other_extra_fee"};
        if (r.s("name").trim().isEmpty()) throw fail("请填写模板名称!");
        for (String k : keys) if (!(r.d(k, -1) >= 0)) throw fail("运费设置不完整: " + k);
        Template t;
        if (r.i("did", 0) > 0) {
            t = myTemplate(r);
        } else {
            t = new Template();
            t.id = r.st.id();
            t.sid = shop.id;
            t.is_default = r.st.first(r.st.templates, x -> x.sid == shop.id) == null ? 1 : 0;
            r.st.templates.add(t);
        }
        t.name = r.s("name").trim();
        t.jzh_start = r.s(keys[0]); t.jzh_start_fee = r.s(keys[1]); t.jzh_extra = r.s(keys[2]); t.jzh_extra_fee = r.s(keys[3]);
        t.jz_start = r.s(keys[4]); t.jz_start_fee = r.s(keys[5]); t.jz_extra = r.s(keys[6]); t.jz_extra_fee = r.s(keys[7]);
        t.other_start = r.s(keys[8]); t.other_start_fee = r.s(keys[9]); t.other_extra = r.s(keys[10]); t.other_extra_fee = r.s(keys[11]);
        return m();
    }

    // ---- orders, income, statistics ----

    private static Order shopOrder(Req r, String no) {
        int sid = r.shop().id;
        Order o = r.st.order(no);
        if (o == null || o.sid != sid) throw fail("订单不存在");
        return o;
    }

    private static Object shopOrders(Req r, Predicate<Order> p) {
        Shop shop = r.shop();
        List<Order> list = r.st.all(r.st.orders, o -> o.sid == shop.id && p.test(o));
        list.sort(Comparator.comparingLong((Order o) -> o.create_time).thenComparingInt(o -> o.id).reversed());
        Map<String, Object> out = paged(r, "order_list", list, o -> Buyer.order(r, o));
        out.put("shop", shopBean(r, shop));
        return out;
    }

    /** Start of the period a "day" parameter names: "" all, "today", "month" 30 days, "half_year" 182 days. */
    static long since(String day) {
        return switch (day) {
            case "today" -> startOfDay();
            case "month" -> State.now() - 30 * 86400L;
            case "half_year" -> State.now() - 182 * 86400L;
            default -> 0;
        };
    }

    /** The shop's orders matching p whose time (by the given field) falls in the request's period. */
    private static List<Order> orders(Req r, Shop shop, Predicate<Order> p, ToLongFunction<Order> time) {
        long since = since(r.s("day"));
        return r.st.all(r.st.orders, o -> o.sid == shop.id && p.test(o) && time.applyAsLong(o) >= since);
    }

    /** Paid orders of a shop: type pass_pay = completed (settled), wait_pay = paid but not completed. */
    private static Object profitDetails(Req r, Shop shop, Predicate<Order> p) {
        String type = r.s("type");
        List<Order> list = orders(r, shop, o -> p.test(o) && o.pay_time > 0 && o.status != 9
                && (type.equals("pass_pay") ? o.status >= 6 : !type.equals("wait_pay") || o.status < 6), o -> o.pay_time);
        list.sort(Comparator.comparingLong((Order o) -> o.pay_time).reversed());
        return paged(r, "order_list", list, o -> {
            List<Object> items = new ArrayList<>();
            for (State.Item it : o.items) items.add(Buyer.item(r, it));
            return m("no", o.no, "amount_money", money(o.amount_money), "create_time", String.valueOf(o.create_time),
                    "deliver_fee", money(o.deliver_fee), "item_list", items);
        });
    }

    /** The user's commission from friends' completed orders, per shop. */
    private static Object commissionByShop(Req r) {
        State st = r.st;
        int uid = r.user().id;
        long since = since(r.s("day"));
        Map<Integer, Double> byShop = new LinkedHashMap<>();
        for (Order o : st.orders)
            if (o.status >= 6 && o.status <= 7 && o.finish_time >= since && st.userById(o.uid).inviter == uid)
                byShop.merge(o.sid, st.commission(o.goods_money), Double::sum);
        List<Object> list = new ArrayList<>();
        byShop.forEach((sid, c) -> list.add(m("commission", money(c), "shop", shopBean(r, st.shopById(sid)))));
        return m("total_commission", money(byShop.values().stream().mapToDouble(d -> d).sum()), "commission_list", list);
    }
}
