// Stand-in for the app's backend server, written for running and testing the app here:
// the server's records, kept in memory and seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class State {
    static class User {
        int id, inviter, user_level, vip_end_time, gold, have_payment_password, join_status, join_type;
        String mobile, password = "", nickname = "", gender = "0", avatar = "", invite_code, open_id = "";
        String token = "", reject_reason = "";
        double money, commission, share_commission;
        long create_time;
        List<String> search_history = new ArrayList<>();
        Map<String, Object> application, agent;
    }

    static class Shop {
        int id, owner, area, type, status = 3, merchant_status = 3;
        String name, logo = "", header_background_image = "", bind_mobile = "";
        double earnest_money;
        long create_time;
        List<long[]> visits = new ArrayList<>(); // {time, user id}
    }

    static class Sku {
        int id, stock;
        String key_name, img = "";
        double price, c_price;
    }

    static class Goods {
        int id, sid, tid, stock, sale_amount, sdt_id, min_buy_num = 1;
        String title, desc = "", keywords = "", main_pic = "", status = "on";
        double price, c_price;
        boolean is_brand, is_vip;
        long create_time, refresh_time, promoted; // promoted: the merchant's last refresh, 0 for none
        List<String> detail_pics = new ArrayList<>(), detail_images = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
    }

    static class Category {
        int id;
        String name, pic = "";
        List<Category> child = new ArrayList<>();
    }

    static class Region {
        int code;
        String name;
        List<Region> c_list = new ArrayList<>(), a_list = new ArrayList<>();
    }

    static class Template {
        int id, sid, is_default;
        String name, jzh_start, jzh_start_fee, jzh_extra, jzh_extra_fee, jz_start, jz_start_fee, jz_extra, jz_extra_fee,
                other_start, other_start_fee, other_extra, other_extra_fee;
    }

    static class Comment {
        int id, gid, uid, score = 5;
        String content, sku_key_name = "", reply = "", append = "";
        List<String> imgs = new ArrayList<>();
        long create_time;
    }

    /** A user's link to a goods item or a shop: favourite goods, favourite shop or footprint. */
    static class Link {
        int id, uid, target;
        String kind;
        long time;
    }

    static class CartLine {
        int uid, gid, amount;
        String sku;
    }

    static class Address {
        int id, uid, area, is_default;
        String address, name, mobile;
    }

    static class Item {
        int id, gid, amount;
        String sku_key_name = "", title, main_pic;
        double price, c_price;
    }

    static class Order {
        String no, remark = "", pay_method = "", deliver_no = "", express_id = "";
        int id, uid, sid, status, use_gold, days_ago;
        boolean deleted;
        double goods_money, deliver_fee, gold_money, amount_money;
        long create_time, pay_time, send_time, finish_time;
        Address address;
        List<Item> items = new ArrayList<>();
    }

    static class Message {
        int id, uid, status = 1;
        String kind = "system", title, content, url = "";
        long create_time;
    }

    /** One line of a user's ledger: kind cash, commission or gold. */
    static class Entry {
        int id, uid;
        String kind, remark;
        double amount;
        long time;
    }

    static class Withdrawal {
        int id, uid, status = 1, type;
        double money, tax;
        String bank_name, bank_address, account_name, account_no, remark;
        long create_time;
    }

    static class Upload {
        byte[] bytes;
        String type;
    }

    /** Fixed settings and lists read from seed.json as they are. */
    static class Config {
        JsonObject version, vip, service, agreement;
        String about;
        int default_area, invite_gold;
        double commission_rate;
        List<JsonObject> banks, ad1_list, ad2_list, notice_list, pay_methods, express_list, messages;
    }

    // What seed.json holds; also the live state.
    Config config;
    List<User> users = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Region> regions = new ArrayList<>();
    List<Template> templates = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    List<Link> links = new ArrayList<>();
    List<CartLine> cart = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Entry> ledger = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<Map<String, Object>> feedback = new ArrayList<>();
    // Never in seed.json: sent SMS codes ("purpose:mobile" -> code) and uploaded files (uri -> file).
    transient Map<String, String> sms = new HashMap<>();
    transient Map<String, Upload> uploads = new HashMap<>();
    int next_id = 1000;

    static State load() {
        try (InputStream in = open()) {
            State s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            s.sms = new HashMap<>();
            s.uploads = new HashMap<>();
            long now = now();
            for (User u : s.users) {
                u.create_time = now - 30 * 86400L;
                s.welcome(u);
            }
            for (Goods g : s.goods) g.create_time = g.refresh_time = now - g.id * 3600L;
            for (Comment c : s.comments) c.create_time = now - 86400L;
            for (Entry e : s.ledger) e.time = now - 3 * 86400L;
            for (Order o : s.orders) { // seed orders name only goods, amounts, status and age
                o.id = s.id();
                o.create_time = now - o.days_ago * 86400L;
                o.pay_time = o.status > 1 ? o.create_time + 60 : 0;
                o.send_time = o.status > 4 ? o.create_time + 3600 : 0;
                o.finish_time = o.status > 5 ? o.create_time + 7200 : 0;
                for (Item it : o.items) {
                    Goods g = s.goodsById(it.gid);
                    it.id = s.id();
                    it.title = g.title;
                    it.main_pic = g.main_pic;
                    it.price = g.price;
                    it.c_price = g.c_price;
                    o.goods_money += it.price * it.amount;
                }
                o.sid = s.goodsById(o.items.get(0).gid).sid;
                o.address = s.first(s.addresses, a -> a.uid == o.uid);
                o.amount_money = o.goods_money;
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server seed.json unreadable", e);
        }
    }

    private static InputStream open() throws IOException {
        InputStream in = State.class.getResourceAsStream("seed.json");
        return in != null ? in : Files.newInputStream(Path.of("stubs/server/src/stubserver/seed.json"));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int id() {
        return next_id++;
    }

    /** Gives a new user the system messages of seed.json. */
    void welcome(User u) {
        for (JsonObject m : config.messages) {
            message(u.id, "system", m.get("title").getAsString(), m.get("content").getAsString());
        }
    }

    void message(int uid, String kind, String title, String content) {
        Message m = new Message();
        m.id = id();
        m.uid = uid;
        m.kind = kind;
        m.title = title;
        m.content = content;
        m.create_time = now();
        messages.add(m);
    }

    void entry(int uid, String kind, double amount, String remark) {
        Entry e = new Entry();
        e.id = id();
        e.uid = uid;
        e.kind = kind;
        e.amount = amount;
        e.remark = remark;
        e.time = now();
        ledger.add(e);
    }

    /** What sharing earns on an amount: the commission rate of it, to the cent. */
    double commission(double amount) {
        return Math.round(amount * config.commission_rate * 100) / 100.0;
    }

    <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    <T> List<T> all(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    User userById(int id) {
        return first(users, u -> u.id == id);
    }

    User userByMobile(String mobile) {
        return first(users, u -> u.mobile.equals(mobile));
    }

    Shop shopById(int id) {
        return first(shops, s -> s.id == id);
    }

    Shop shopOf(User u) {
        return first(shops, s -> s.owner == u.id);
    }

    Goods goodsById(int id) {
        return first(goods, g -> g.id == id);
    }

    Order order(String no) {
        return first(orders, o -> o.no.equals(no));
    }

    /** Region path [province, city, district] of a district code; empty names when unknown. */
    Region[] region(int code) {
        for (Region p : regions)
            for (Region c : p.c_list)
                for (Region a : c.a_list)
                    if (a.code == code) return new Region[]{p, c, a};
        return null;
    }

    String areaName(int code) {
        Region[] r = region(code);
        return r == null ? String.valueOf(code) : r[0].name + " " + r[1].name + " " + r[2].name;
    }
}
