// Stand-in for the app's backend server, written for running and testing the app here:
// accounts, profile, SMS codes, settings pages, messages and the user's money (commission,
// withdrawals, cash, gold, team, VIP).
package stubserver;

import com.google.gson.JsonObject;
import com.ll.yhc.base.BaseApi;
import stubserver.State.Entry;
import stubserver.State.Message;
import stubserver.State.User;
import stubserver.State.Withdrawal;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.paged;

final class Account {
    private static final Random RANDOM = new Random();

    static void routes(StubServer s) {
        s.route(BaseApi.URL_LOGIN, Account::login);
        s.route(BaseApi.URL_GET_SMS_CODE, r -> sms(r, "register", r.s("mobile")));
        s.route(BaseApi.URL_GET_FORGET_SMS_CODE, r -> sms(r, "forget", r.s("mobile")));
        s.route(BaseApi.URL_GET_BIND_CODE, r -> sms(r, "bind", r.s("mobile")));
        s.route(BaseApi.SHOP_GET_BIND_CODE, r -> sms(r, "shop_bind", r.s("mobile")));
        s.route(BaseApi.URL_GET_PAY_CODE, r -> sms(r, "pay", r.user().mobile));
        s.route(BaseApi.URL_REGIST, Account::register);
        s.route("/api/user/wx-register", Account::register);
        s.route(BaseApi.URL_RESET_PSW, Account::resetPassword);
        s.route(BaseApi.URL_USER_DETAILS, r -> m("user", user(r, r.user())));
        s.route(BaseApi.GET_STATUS, r -> {
            User u = r.user();
            return m("status", u.join_status, "type", u.join_type, "reject_reason", u.reject_reason);
        });
        s.route(BaseApi.URL_CHECK_VERSION, r -> r.st.config.version);
        s.route("/api/page/default/about", r -> m("desc", r.st.config.about));
        s.route("/api/user/agreement-url", r -> m("url", r.url("page/agreement?type=" + r.i("type", 1))));
        s.route(BaseApi.URL_EDIT_NICK_NAME, Account::editNickname);
        s.route(BaseApi.URL_EDIT_GENDER, r -> {
            int g = r.i("gender", -1);
            if (g < 0 || g > 2) throw fail("性别不正确");
            r.user().gender = String.valueOf(g);
            return m();
        });
        s.route(BaseApi.URL_SAVE_AVATAR, r -> {
            if (r.s("avatar").isEmpty()) throw fail("头像不能为空");
            r.user().avatar = r.srv.uri(r.s("avatar"));
            return m();
        });
        s.route(BaseApi.URL_EDIT_LOGIN_PSW, Account::editPassword);
        s.route(BaseApi.URL_EDIT_PAY_PSW, r -> {
            User u = r.user();
            code(r, "pay", u.mobile);
            if (!StubServer.password(r.s("password")).equals(StubServer.password(r.s("re_password"))))
                throw fail("两次输入的密码不一致");
            u.have_payment_password = 1;
            return m();
        });
        s.route(BaseApi.URL_BIND_MOBILE, Account::bindMobile);
        s.route(BaseApi.URL_FEEDBACK, Account::feedback);
        s.route("/api/user/feedback", Account::feedback);
        s.route(BaseApi.URL_CHECK_NEW_MESSAGE, r -> {
            int uid = r.user().id;
            return m("have_new_msg", r.st.first(r.st.messages, x -> x.uid == uid && x.status == 1) != null);
        });
        s.route(BaseApi.URL_MESSAGE_LIST, r -> messages(r, "system"));
        s.route(BaseApi.URL_ORDER_MESSAGE_LIST, r -> messages(r, "order"));
        s.route(BaseApi.URL_SET_MESSAGE_READ, Account::read);
        s.route(BaseApi.SHOP_SET_MESSAGE_READ, Account::read);
        // money
        s.route(BaseApi.URL_USER_ACCOUNT, r -> {
            User u = r.user();
            return m("account", m("commission", money(u.commission), "share_commission", money(u.share_commission),
                    "money", money(u.money), "gold", u.gold));
        });
        s.route(BaseApi.URL_USER_COMMISSION_LIST, r -> paged(r, "commission_list", ledger(r, "commission"),
                e -> m("id", e.id, "time", e.time, "create_time", e.time, "commission", money(e.amount), "money", money(e.amount), "remark", e.remark)));
        s.route(BaseApi.URL_USER_WITHDRAW_LIST, r -> paged(r, "withdraw_list", withdrawals(r),
                w -> m("id", w.id, "create_time", w.create_time, "money", money(w.money), "remark", w.remark)));
        s.route(BaseApi.WITHDRAW_COMMISSION_LIST, Account::commissionAndWithdrawals);
        s.route(BaseApi.URL_USER_WITHDRAW, Account::withdraw);
        s.route(BaseApi.URL_USER_WITHDRAW_BANK_LIST, Account::withdrawAccounts);
        s.route(BaseApi.URL_WITHDRAW_DETAIL, r -> {
            int uid = r.user().id, id = r.i("withdraw_id", 0);
            Withdrawal w = r.st.first(r.st.withdrawals, x -> x.uid == uid && x.id == id);
            if (w == null) throw fail("提现记录不存在");
            return m("withdraw", m("id", w.id, "status", w.status == 0 ? 1 : w.status, "apply_time", String.valueOf(w.create_time),
                    "create_time", String.valueOf(w.create_time), "money", money(w.money), "tax", money(w.tax),
                    "bank_name", w.bank_name, "account_no", w.account_no));
        });
        s.route("/api/user/withdraw-list", r -> paged(r, "withdraw_list", withdrawals(r),
                w -> m("id", w.id, "create_time", w.create_time, "money", money(w.money), "status", w.status == 0 ? 22 : w.status == 9 ? 1 : 2)));
        s.route(BaseApi.URL_BANK_LIST, r -> {
            List<Object> banks = new ArrayList<>();
            for (JsonObject b : r.st.config.banks) banks.add(m("name", b.get("name"), "logo", r.url(b.get("logo").getAsString())));
            return m("bank_list", banks);
        });
        s.route(BaseApi.GET_USER_ACCOUNT, r -> m("account", m("money", money(r.user().money))));
        s.route(BaseApi.GET_ACCOUNT_DETAILS, r -> paged(r, "list", ledger(r, "cash"),
                e -> m("id", e.id, "money", money(e.amount), "remark", e.remark, "time", String.valueOf(e.time))));
        s.route("/api/user/account-gold-list", r -> {
            Map<String, Object> out = paged(r, "list", ledger(r, "gold"),
                    e -> m("id", e.id, "gold", (int) e.amount, "remark", e.remark, "time", e.time));
            out.put("gold", r.user().gold);
            return out;
        });
        s.route("/api/user/team-list", Account::team);
        s.route("/api/user/vip-info", r -> m("vip_info", r.st.config.vip));
        s.route("/api/user/pay-vip", r -> {
            User u = r.user();
            return Buyer.payment(r.s("pay_method"), "VIP" + u.id + "_" + State.now(), r.st.config.vip.get("price").getAsDouble());
        });
    }

    // ---- accounts ----

    static String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    private static Object login(Req r) {
        User u = r.st.userByMobile(r.s("mobile"));
        if (u == null || u.password.isEmpty() || !u.password.equals(StubServer.password(r.s("password"))))
            throw new StubServer.Fail("LOGIN_FAILED", 10010, "手机号或密码错误");
        // The phone that holds the session (its current token) keeps it; any other login takes it over.
        return m("token", r.userOrNull() == u ? u.token : newToken(u), "uid", String.valueOf(u.id));
    }

    private static Object sms(Req r, String purpose, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw fail("手机号码格式不正确");
        boolean known = r.st.userByMobile(mobile) != null;
        if ((purpose.equals("register") || purpose.equals("bind")) && known) throw fail("该手机号已注册");
        if (purpose.equals("forget") && !known) throw fail("该手机号未注册");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        r.st.sms.put(purpose + ":" + mobile, code);
        r.st.sms.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        return m();
    }

    /** Checks and uses up the code last sent to mobile for this purpose. */
    static void code(Req r, String purpose, String mobile) {
        String sent = r.st.sms.get(purpose + ":" + mobile);
        if (sent == null || !sent.equals(r.s("code").trim())) throw fail("验证码错误");
        r.st.sms.remove(purpose + ":" + mobile);
    }

    private static String newPassword(Req r, String key) {
        String p = StubServer.password(r.s(key));
        if (p.length() < 6) throw fail("密码最少6位");
        return p;
    }

    private static Object register(Req r) {
        String mobile = r.s("mobile");
        if (r.st.userByMobile(mobile) != null) throw fail("该手机号已注册");
        code(r, "register", mobile);
        String password = newPassword(r, "password");
        if (r.s("nickname").isEmpty()) throw fail("用户昵称不能为空");
        User inviter = null;
        if (!r.s("invite_code").isEmpty()) {
            inviter = r.st.first(r.st.users, x -> x.invite_code.equalsIgnoreCase(r.s("invite_code").trim()));
            if (inviter == null) throw fail("邀请码不存在");
        }
        User u = new User();
        u.id = r.st.id();
        u.mobile = mobile;
        u.password = password;
        u.nickname = r.s("nickname");
        u.open_id = r.s("open_id");
        u.invite_code = "Y" + Integer.toString(u.id * 7919, 36).toUpperCase();
        u.create_time = State.now();
        if (inviter != null) {
            u.inviter = inviter.id;
            inviter.gold += r.st.config.invite_gold;
            r.st.entry(inviter.id, "gold", r.st.config.invite_gold, "邀请好友 " + u.nickname);
        }
        r.st.users.add(u);
        r.st.welcome(u);
        return m("token", newToken(u), "uid", String.valueOf(u.id));
    }

    private static Object resetPassword(Req r) {
        User u = r.st.userByMobile(r.s("mobile"));
        if (u == null) throw fail("该手机号未注册");
        code(r, "forget", u.mobile);
        String p = newPassword(r, "password");
        if (!p.equals(StubServer.password(r.s("re_password")))) throw fail("两次输入的密码不一致");
        u.password = p;
        return m();
    }

    private static Object editPassword(Req r) {
        User u = r.user();
        if (!u.password.isEmpty() && !u.password.equals(StubServer.password(r.s("old_password"))))
            throw fail("旧密码不正确");
        String p = newPassword(r, "password");
        if (!p.equals(StubServer.password(r.s("re_password")))) throw fail("两次输入的密码不一致");
        u.password = p;
        return m();
    }

    private static Object bindMobile(Req r) {
        User u = r.user();
        String mobile = r.s("mobile");
        if (!u.password.equals(StubServer.password(r.s("password")))) throw fail("登录密码不正确");
        if (r.st.userByMobile(mobile) != null) throw fail("该手机号已注册");
        code(r, "bind", mobile);
        u.mobile = mobile;
        return m();
    }

    private static Object editNickname(Req r) {
        String n = r.s("nickname").trim();
        if (n.isEmpty() || n.length() > 20) throw fail("昵称长度不符");
        r.user().nickname = n;
        return m();
    }

    private static Object feedback(Req r) {
        User u = r.user();
        if (r.s("content").trim().isEmpty()) throw fail("请输入反馈内容");
        r.st.feedback.add(m("uid", u.id, "content", r.s("content"), "img_list", r.strings("img_list"), "time", State.now()));
        return m();
    }

    /** The user object of URL_USER_DETAILS: profile, balances and counters. */
    static Map<String, Object> user(Req r, User u) {
        State st = r.st;
        State.Shop shop = st.shopOf(u);
        List<State.Order> mine = st.all(st.orders, o -> o.uid == u.id && !o.deleted);
        int[] byStatus = new int[10];
        for (State.Order o : mine) byStatus[o.status]++;
        return m("id", u.id, "invite_code", u.invite_code, "mobile", u.mobile, "have_password", u.password.isEmpty() ? 0 : 1,
                "have_payment_password", u.have_payment_password, "nickname", u.nickname, "gender", u.gender,
                "avatar", r.url(u.avatar), "create_time", u.create_time, "shop_exists", shop == null ? 0 : 1,
                "merchant_type", shop == null ? "" : String.valueOf(shop.type),
                "account", m("money", money(u.money), "commission", money(u.commission), "share_commission", money(u.share_commission), "gold", u.gold),
                "coupon_count", 0,
                "shop_paid_count", shop == null ? 0 : st.all(st.orders, o -> o.sid == shop.id && o.status >= 2 && o.status <= 4).size(),
                "vip_end_time", u.vip_end_time, "gold", u.gold, "user_level", level(u),
                "order_created_count", byStatus[1], "order_paid_count", byStatus[2] + byStatus[3] + byStatus[4],
                "order_delivered_count", byStatus[5], "order_received_count", byStatus[6], "order_refund_count", 0,
                "fav_count", st.all(st.links, l -> l.uid == u.id && !l.kind.equals("footprint")).size(),
                "footprints", st.all(st.links, l -> l.uid == u.id && l.kind.equals("footprint")).size(),
                "bill_count", st.all(st.ledger, e -> e.uid == u.id).size());
    }

    /** 1 while the user's VIP membership runs, else 0. */
    static int level(User u) {
        return u.user_level == 1 && u.vip_end_time > State.now() ? 1 : 0;
    }

    static Object messages(Req r, String kind) {
        int uid = r.user().id;
        List<Message> list = r.st.all(r.st.messages, x -> x.uid == uid && x.kind.equals(kind));
        list.sort(Comparator.comparingLong((Message x) -> x.create_time).thenComparingInt(x -> x.id).reversed());
        Map<String, Object> out = paged(r, "message_list", list, x -> m("id", x.id, "title", x.title, "content", x.content,
                "create_time", x.create_time, "status", x.status, "url", r.url(x.url)));
        out.put("un_read_count", String.valueOf(list.stream().filter(x -> x.status == 1).count()));
        return out;
    }

    private static Object read(Req r) {
        int uid = r.user().id, id = r.i("id", 0);
        Message msg = r.st.first(r.st.messages, x -> x.uid == uid && x.id == id);
        if (msg == null) throw fail("消息不存在");
        msg.status = 2;
        return m();
    }

    // ---- money ----

    private static List<Entry> ledger(Req r, String kind) {
        int uid = r.user().id;
        List<Entry> list = r.st.all(r.st.ledger, e -> e.uid == uid && e.kind.equals(kind));
        list.sort(Comparator.comparingLong((Entry e) -> e.time).thenComparingInt(e -> e.id).reversed());
        return list;
    }

    private static List<Withdrawal> withdrawals(Req r) {
        int uid = r.user().id;
        List<Withdrawal> list = r.st.all(r.st.withdrawals, w -> w.uid == uid);
        list.sort(Comparator.comparingLong((Withdrawal w) -> w.create_time).thenComparingInt(w -> w.id).reversed());
        return list;
    }

    private static Object commissionAndWithdrawals(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Entry e : ledger(r, "commission"))
            all.add(m("id", e.id, "create_time", String.valueOf(e.time), "money", money(e.amount), "remark", e.remark, "type", "1"));
        for (Withdrawal w : withdrawals(r))
            all.add(m("id", w.id, "create_time", String.valueOf(w.create_time), "money", money(w.money), "remark", w.remark, "type", "2"));
        all.sort(Comparator.comparing((Map<String, Object> x) -> Long.parseLong((String) x.get("create_time"))).reversed());
        return paged(r, "list", all, x -> x);
    }

    private static Object withdraw(Req r) {
        User u = r.user();
        double amount = r.d("money", 0);
        Withdrawal w = new Withdrawal();
        if (r.has("bank_id")) { // an account used before
            int bankId = r.i("bank_id", 0);
            Withdrawal old = r.st.first(r.st.withdrawals, x -> x.uid == u.id && x.id == bankId);
            if (old == null) throw fail("提现账户不存在");
            w.bank_name = old.bank_name;
            w.bank_address = old.bank_address;
            w.account_name = old.account_name;
            w.account_no = old.account_no;
            w.type = old.type;
        } else {
            w.bank_name = r.s("bank_name");
            w.bank_address = r.s("bank_address");
            w.account_name = r.s("account_name");
            w.account_no = r.s("account_no");
            w.type = r.i("type", 1);
        }
        if (w.account_no.isEmpty() || w.account_name.isEmpty()) throw fail("提现账户不完整");
        if (!(amount > 0)) throw fail("提现金额必须大于0");
        if (amount > u.commission + 1e-9) throw fail("可提现金额不足");
        u.commission -= amount;
        w.id = r.st.id();
        w.uid = u.id;
        w.status = 0;
        w.money = amount;
        w.remark = r.s("remark").isEmpty() ? "提现" : r.s("remark");
        w.create_time = State.now();
        r.st.withdrawals.add(w);
        return m();
    }

    /** Accounts the user withdrew to before, newest first, each once. */
    private static Object withdrawAccounts(Req r) {
        List<Withdrawal> distinct = new ArrayList<>();
        for (Withdrawal w : withdrawals(r))
            if (distinct.stream().noneMatch(d -> d.account_no.equals(w.account_no) && d.bank_name.equals(w.bank_name))) distinct.add(w);
        return paged(r, "withdraw_bank_list", distinct, w -> m("id", w.id, "bank_name", w.bank_name, "bank_address", w.bank_address,
                "account_name", w.account_name, "account_no", w.account_no, "type", w.type));
    }

    private static Object team(Req r) {
        User u = r.user();
        List<User> team = r.st.all(r.st.users, x -> x.inviter == u.id);
        team.sort(Comparator.comparingLong((User x) -> x.create_time).reversed());
        Map<String, Object> out = paged(r, "team_list", team, x -> m("user_nick_name", x.nickname, "user_logo", r.url(x.avatar),
                "create_time", x.create_time, "user_phone", x.mobile.substring(0, 3) + "****" + x.mobile.substring(7),
                "user_level", String.valueOf(level(x))));
        out.put("team_num", team.size());
        out.put("invite_gold", (int) r.st.all(r.st.ledger, e -> e.uid == u.id && e.kind.equals("gold") && e.remark.startsWith("邀请"))
                .stream().mapToDouble(e -> e.amount).sum());
        return out;
    }
}
