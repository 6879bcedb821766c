// Stand-in for the app's backend server, written for running and testing the app here.
// An HTTP server on loopback that speaks the app's protocol (signed query, token, JSON answers),
// keeps its state in memory (seeded from seed.json) and serves pictures and uploads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ll.yhc.base.BaseApi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    static final String SECRET = "YOUR_APP_SECRET";
    /** Uploads: POST multipart/form-data, file part "file", optional field or query "category". */
    public static final String UPLOAD_PATH = "/api/upload";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    final State st = State.load();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final String base;

    private StubServer(InetSocketAddress addr, String base) throws IOException {
        http = HttpServer.create(addr, 0);
        this.base = base != null ? base : "http://127.0.0.1:" + http.getAddress().getPort();
        Account.routes(this);
        Buyer.routes(this);
        Merchant.routes(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(new InetSocketAddress("127.0.0.1", port), null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves at the address the app's BaseApi.BaseIp names (setting yhc.base_ip). */
    public static void main(String[] args) throws IOException {
        URI uri = URI.create(BaseApi.BaseIp);
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        StubServer s = new StubServer(new InetSocketAddress(uri.getHost(), port), BaseApi.BaseIp.replaceAll("/+$", ""));
        System.out.println("[stub-server] listening at " + s.baseUrl() + "; log in with the seeded account "
                + s.st.users.get(0).mobile + " / " + s.st.users.get(0).password);
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile (any purpose), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (st) {
            return st.sms.get(mobile);
        }
    }

    /** What the payment provider's notice would do: marks an unpaid order paid. */
    public boolean markPaid(String orderNo) {
        synchronized (st) {
            State.Order o = st.order(orderNo);
            if (o == null || o.status != 1) return false;
            Buyer.paid(st, o);
            return true;
        }
    }

    /** What the operator's review would do: approves a pending settle-in and opens the shop. */
    public boolean approveJoin(String mobile) {
        synchronized (st) {
            State.User u = st.userByMobile(mobile);
            if (u == null || u.join_status != 1) return false;
            Merchant.approve(st, u);
            return true;
        }
    }

    /** What an operator's activity reward would do: credits commission the user can withdraw. */
    public boolean reward(String mobile, double amount) {
        synchronized (st) {
            State.User u = st.userByMobile(mobile);
            if (u == null || !(amount > 0)) return false;
            u.commission += amount;
            st.entry(u.id, "commission", amount, "活动奖励");
            return true;
        }
    }

    /** What the operator's review would do on refusal: a pending settle-in is turned down with a reason. */
    public boolean rejectJoin(String mobile, String reason) {
        synchronized (st) {
            State.User u = st.userByMobile(mobile);
            if (u == null || u.join_status != 1) return false;
            u.join_status = 9;
            u.reject_reason = reason;
            st.message(u.id, "system", "入驻审核未通过", reason);
            return true;
        }
    }

    /** What the operator's review would do: pays out, or rejects and refunds, the user's newest pending withdrawal. */
    public boolean reviewWithdrawal(String mobile, boolean pay) {
        synchronized (st) {
            State.User u = st.userByMobile(mobile);
            List<State.Withdrawal> pending = u == null ? List.of() : st.all(st.withdrawals, x -> x.uid == u.id && x.status == 0);
            if (pending.isEmpty()) return false;
            State.Withdrawal w = pending.get(pending.size() - 1);
            w.status = pay ? 2 : 9;
            if (!pay) u.commission += w.money;
            return true;
        }
    }

    private JsonObject seedVersion;

    /**
     * What a release would do: offers version (source 2) with the package apk served from here for
     * download; a null version puts back the seed's version record.
     */
    public void releaseVersion(String version, String updateInfo, byte[] apk) {
        synchronized (st) {
            if (seedVersion == null) seedVersion = st.config.version;
            if (version == null) {
                st.config.version = seedVersion;
                return;
            }
            State.Upload u = new State.Upload();
            u.bytes = apk;
            u.type = "application/vnd.android.package-archive";
            String uri = "upload/yszj/app-" + version + ".apk";
            st.uploads.put(uri, u);
            st.config.version = GSON.toJsonTree(m("android_version", version, "update_info", updateInfo,
                    "android_download_source", 2, "android_download_url", url(uri))).getAsJsonObject();
        }
    }

    void route(String path, Handler h) {
        routes.put(path.startsWith("http") ? URI.create(path).getPath() : path, h);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5).replace(".png", "")));
            } else if (path.startsWith("/upload/")) {
                State.Upload u;
                synchronized (st) {
                    u = st.uploads.get(path.substring(1));
                }
                if (u == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, u.type, u.bytes);
            } else if (path.startsWith("/page/") || path.equals("/h5/join/agreement")) {
                String html;
                synchronized (st) {
                    html = Buyer.page(this, path.substring(path.lastIndexOf('/') + 1), query(ex.getRequestURI().getRawQuery()));
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(UPLOAD_PATH)) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                Object out;
                synchronized (st) {
                    out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body, q.get("category"));
                }
                sendJson(ex, out);
            } else {
                sendJson(ex, api(ex, path, body));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, error("SERVER_ERROR", 10500, "服务器内部错误: " + e));
        } finally {
            ex.close();
        }
    }

    private Object api(HttpExchange ex, String path, byte[] body) {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject json = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) json = new JsonParser().parse(text).getAsJsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) token = q.getOrDefault("token", "");
        try {
            if (!sign(q).equals(q.get("sign"))) throw new Fail("SIGN_ERROR", 10002, "签名错误");
            Handler h = routes.get(path);
            if (h == null) throw new Fail("NOT_FOUND", 10404, "接口不存在: " + path);
            synchronized (st) {
                return h.handle(new Req(this, q, json, token));
            }
        } catch (Fail f) {
            return error(f.code, f.errorCode, f.getMessage());
        }
    }

    private static void sendJson(HttpExchange ex, Object out) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static Map<String, Object> error(String code, int errorCode, String message) {
        return m("error", code, "error_code", errorCode, "message", message, "error_message", message);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** MD5 of the values (all but sign) in sorted key order, then the secret. */
    static String sign(Map<String, String> q) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet())
            if (!e.getKey().equals("sign")) sb.append(e.getValue());
        return md5(sb + SECRET);
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A password as the app sends it: "$base64aes$" + Base64(AES-CBC(KEY, IV)), or plain text. */
    static String password(String sent) {
        if (sent == null || !sent.startsWith("$base64aes$")) return sent == null ? "" : sent;
        try {
            Base64.Decoder b64 = Base64.getMimeDecoder();
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(b64.decode(BaseApi.KEY), "AES"),
                    new IvParameterSpec(b64.decode(BaseApi.IV)));
            return new String(c.doFinal(b64.decode(sent.substring(11))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("INVALID_PARAM", 10000, "密码格式错误");
        }
    }

    // ---- pictures ----

    private final Map<String, byte[]> pngs = new HashMap<>();

    /** A solid 120x120 PNG (8-bit RGB) of the colour named in hex (e.g. "e53935"). */
    private synchronized byte[] png(String hex) throws IOException {
        byte[] b = pngs.get(hex);
        if (b != null) return b;
        int rgb = Integer.parseInt(hex.matches("[0-9a-fA-F]{6}") ? hex : "9e9e9e", 16), size = 120, row = 1 + size * 3;
        byte[] raw = new byte[size * row]; // each row: filter byte 0, then r g b per pixel
        for (int i = 0; i < raw.length; i++) {
            int x = i % row;
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        pngs.put(hex, b = out.toByteArray());
        return b;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typed = ByteBuffer.allocate(4 + data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(typed);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typed);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** Stores the "file" part of a multipart body; answers {uri, url}. */
    private Object upload(String contentType, byte[] body, String category) {
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) return error("INVALID_PARAM", 10000, "需要 multipart/form-data");
        byte[] sep = ("--" + contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        State.Upload file = null;
        String name = "file";
        for (int at = indexOf(body, sep, 0); at >= 0; ) {
            int next = indexOf(body, sep, at + sep.length);
            if (next < 0) break;
            int start = at + sep.length + 2, head = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String lower = headers.toLowerCase();
            if (lower.contains("name=\"file\"") && file == null) {
                file = new State.Upload();
                file.bytes = data;
                int ct = lower.indexOf("content-type:");
                file.type = ct < 0 ? "application/octet-stream" : headers.substring(ct + 13).split("\r\n")[0].trim();
                int fn = headers.indexOf("filename=\"");
                if (fn >= 0) name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
            } else if (lower.contains("name=\"category\"")) {
                category = new String(data, StandardCharsets.UTF_8).trim();
            }
            at = next;
        }
        if (file == null) return error("INVALID_PARAM", 10000, "缺少文件字段 file");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        if (ext.matches("\\.(png|jpe?g|gif|webp)")) file.type = "image/" + (ext.equals(".jpg") ? "jpeg" : ext.substring(1));
        String cat = category == null || !category.matches("[A-Za-z0-9_]+") ? "misc" : category;
        String uri = "upload/" + cat + "/" + st.id() + ext.replaceAll("[^A-Za-z0-9.]", "");
        st.uploads.put(uri, file);
        return m("uri", uri, "url", url(uri));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Full URL of a stored uri ("img/..", "upload/..", "page/.."); absolute URLs stay as they are. */
    String url(String uri) {
        if (uri == null || uri.isEmpty()) return "";
        return uri.startsWith("http") ? uri : base + "/" + uri;
    }

    /** The stored uri of a URL this server gave out (the app sometimes sends URLs back). */
    String uri(String url) {
        return url != null && url.startsWith(base + "/") ? url.substring(base.length() + 1) : url == null ? "" : url;
    }

    // ---- request, errors, JSON helpers ----

    static final class Fail extends RuntimeException {
        final String code;
        final int errorCode;

        Fail(String code, int errorCode, String message) {
            super(message);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    static Fail fail(String message) {
        return new Fail("INVALID_PARAM", 10000, message);
    }

    static final class Req {
        final StubServer srv;
        final State st;
        final Map<String, String> q;
        final JsonObject body;
        final String token;

        Req(StubServer srv, Map<String, String> q, JsonObject body, String token) {
            this.srv = srv;
            this.st = srv.st;
            this.q = q;
            this.body = body;
            this.token = token;
        }

        boolean has(String k) {
            return (body.has(k) && !body.get(k).isJsonNull()) || q.containsKey(k);
        }

        /** A parameter from the JSON body or the query, "" when absent. */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            String v = q.get(k);
            return v == null || v.equals("null") ? "" : v;
        }

        int i(String k, int def) {
            double d = d(k, Double.NaN);
            return Double.isNaN(d) ? def : (int) d;
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray a(String k) {
            JsonElement e = body.get(k);
            if (e == null && q.containsKey(k) && q.get(k).startsWith("[")) e = new JsonParser().parse(q.get(k));
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        List<String> strings(String k) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : a(k))
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.isJsonObject() && e.getAsJsonObject().has("uri")
                        ? e.getAsJsonObject().get("uri").getAsString() : e.toString());
            return out;
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        String url(String uri) {
            return srv.url(uri);
        }

        /** The token's user, or null when no token came; a stale token counts as none here. */
        State.User userOrNull() {
            return token.isEmpty() ? null : st.first(st.users, u -> u.token.equals(token));
        }

        /** The token's user; a missing token or one replaced by a newer login is an error. */
        State.User user() {
            if (token.isEmpty()) throw new Fail("NOT_LOGIN", 10001, "请先登录");
            State.User u = userOrNull();
            if (u == null) throw new Fail("TOKEN_EXPIRED", 11001, "该账号已在其他手机登录");
            return u;
        }

        State.Shop shop() {
            State.Shop s = st.shopOf(user());
            if (s == null) throw new Fail("NO_SHOP", 10003, "您还没有店铺");
            return s;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static final int PAGE_SIZE = 10;

    static Map<String, Object> pageOf(int page, int total) {
        return m("page", page, "pageSize", PAGE_SIZE, "totalCount", total, "pageCount", (total + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** {key: the request's page of list, mapped by f; "page": paging info}. */
    static <T> Map<String, Object> paged(Req r, String key, List<T> list, Function<T, Object> f) {
        int page = r.page();
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) out.add(f.apply(list.get(i)));
        return m(key, out, "page", pageOf(page, list.size()));
    }
}
