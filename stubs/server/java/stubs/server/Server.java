/* Stand-in for the app's own HTTP server (not to be had): a plain com.sun.net.httpserver server answering the form
 * POSTs of HttpRequestUtil with the LoginResponse envelope, its data in memory, seeded from doctors-server-seed.json. */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Server {
    static final String OK = "1001", NO = "1002", BAD_TOKEN = "1003", EXPIRED = "1004", JSON = "application/json; charset=utf-8";
    static final List<String> BASES = Arrays.asList("hb", "zc", "api", "app", "media");
    static final Charset UTF8 = StandardCharsets.UTF_8, ISO = StandardCharsets.ISO_8859_1;
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    static final Random RND = new Random();
    private static Server running;

    final String host;
    final File dir = new File(System.getProperty("doctors.server.files", System.getProperty("java.io.tmpdir") + "/doctors-server"));
    final HttpServer http;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, H> api = new HashMap<>();
    final Set<String> open = new HashSet<>();
    JsonObject db;
    Map<String, String[]> tokens;
    Map<String, String> sms, wxCodes, wxTokens;
    Set<String> verified;
    long seq;

    interface H { JsonObject run(Req r) throws Exception; }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject user;
        String msg = "成功";

        String p(String k) { String v = p.get(k); return v == null || v.isEmpty() || v.equals("null") ? null : v; }
        String need(String k) throws Refuse { String v = p(k); if (v == null) throw no("缺少参数" + k); return v; }
        int i(String k, int d) { try { return Integer.parseInt(p.get(k)); } catch (Exception e) { return d; } }
    }

    static class Refuse extends Exception {
        final String code;
        Refuse(String code, String msg) { super(msg); this.code = code; }
    }

    static Refuse no(String msg) { return new Refuse(NO, msg); }

    /** Starts the server on the address of the system property doctors.server, once; returns the running one. */
    public static synchronized Server start() {
        if (running == null) {
            try {
                running = new Server(System.getProperty("doctors.server", "http://localhost:8099/"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (Server.class) {
            http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) { start(); }

    /** Back to the seeded data: tokens, codes and changes are dropped. */
    public synchronized void reset() throws IOException { load(); }

    /** The last SMS code the server sent to this mobile (what the user reads on the phone). */
    public static String lastSmsCode(String mobile) {
        Server s = start();
        synchronized (s) { return s.sms.get(mobile); }
    }

    /** The code the WeChat app hands the app after the user of this openid agrees (same as GET sns/oauth2/authorize). */
    public static String wechatCode(String openid) {
        Server s = start();
        synchronized (s) {
            Req r = new Req();
            r.p.put("openid", openid);
            return s(s.wechat("oauth2/authorize", r), "code");
        }
    }

    /** A copy of a table of the data, e.g. "patients", for checks of what the server holds. */
    public synchronized JsonArray table(String name) { return t(name).deepCopy(); }

    Server(String host) throws IOException {
        this.host = host.endsWith("/") ? host : host + "/";
        URI u = URI.create(this.host);
        load();
        routes();
        http = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort() < 0 ? 80 : u.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + this.host + " (files in " + dir + ")");
    }

    synchronized void load() throws IOException {
        try (Reader in = new InputStreamReader(Server.class.getResourceAsStream("/doctors-server-seed.json"), UTF8)) {
            db = expand(JsonParser.parseReader(in)).getAsJsonObject();
        }
        tokens = new HashMap<>();
        sms = new HashMap<>();
        wxCodes = new HashMap<>();
        wxTokens = new HashMap<>();
        verified = new HashSet<>();
        seq = 10000;
        dir.mkdirs();
        for (JsonElement e : t("files")) {
            File f = new File(dir, e.getAsString());
            if (!f.exists()) Files.write(f.toPath(), f.getName().endsWith(".png") ? PNG : ("doctors " + f.getName()).getBytes(UTF8));
        }
    }

    /** Seed values "pic/x" become addresses of this server. */
    JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(expand(x.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, expand(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("pic/")) return new JsonPrimitive(host + e.getAsString());
        return e;
    }

    static void log(String s) { System.out.println("[doctors-server] " + s); }

    // ---- HTTP

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        int i = path.indexOf('/');
        String base = i < 0 ? path : path.substring(0, i), name = i < 0 ? "" : path.substring(i + 1), type = JSON;
        int status = 200;
        byte[] out;
        try {
            Req r = parse(ex);
            synchronized (this) {
                if (base.equals("pic") || base.equals("download")) {
                    File f = new File(dir, new File(name).getName());
                    String t = URLConnection.guessContentTypeFromName(name);
                    type = t != null ? t : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                    if (f.isFile()) out = Files.readAllBytes(f.toPath());
                    else { status = 404; out = "not found".getBytes(UTF8); }
                } else if (base.equals("share") || base.equals("apply")) {
                    type = "text/html; charset=utf-8";
                    out = page(base, r).getBytes(UTF8);
                } else if (name.equals("order_mine")) {
                    type = "text/html; charset=utf-8";
                    out = StoreApi.orderPage(this, r).getBytes(UTF8);
                } else if (base.equals("sns")) {
                    out = gson.toJson(wechat(name, r)).getBytes(UTF8);
                } else if (BASES.contains(base)) {
                    out = gson.toJson(call(name, r)).getBytes(UTF8);
                } else { status = 404; out = "not found".getBytes(UTF8); }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            String body = new String(b.toByteArray(), ISO), bound = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(Pattern.quote(bound))) {
                int h = part.indexOf("\r\n\r\n");
                String head = h < 0 ? "" : part.substring(0, h), v = h < 0 ? "" : part.substring(h + 4);
                Matcher n = NAME.matcher(head), f = FILE.matcher(head);
                if (!n.find()) continue;
                byte[] bytes = (v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v).getBytes(ISO);
                if (f.find()) r.files.put(f.group(1), bytes);
                else r.p.put(n.group(1), new String(bytes, UTF8));
            }
        } else form(b.toString("UTF-8"), r.p);
        return r;
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    JsonObject call(String name, Req r) throws Exception {
        JsonObject env = new JsonObject();
        try {
            H h = api.get(name);
            if (h == null) throw no("没有这个接口: " + name);
            String tk = r.p("token");
            if (tk != null) {
                String[] t = tokens.get(tk);
                if (t == null) throw new Refuse(BAD_TOKEN, "登录已失效，请重新登录");
                if (Long.parseLong(t[1]) < now()) {
                    tokens.remove(tk);
                    throw new Refuse(EXPIRED, "登录已过期，请重新登录");
                }
                r.user = user(t[0]);
            } else if (!open.contains(name)) throw new Refuse(BAD_TOKEN, "请先登录");
            JsonObject rd = h.run(r);
            env.addProperty("code", OK);
            env.addProperty("message", r.msg);
            env.add("responseData", rd);
        } catch (Refuse e) {
            env.addProperty("code", e.code);
            env.addProperty("message", e.getMessage());
        }
        log(name + " -> " + env.get("code").getAsString() + " " + env.get("message").getAsString());
        return env;
    }

    // ---- data

    JsonArray t(String n) {
        JsonArray a = db.getAsJsonArray(n);
        if (a == null) db.add(n, a = new JsonArray());
        return a;
    }

    List<JsonObject> all(String n, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(n)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String n, String k, String v) {
        List<JsonObject> l = v == null ? new ArrayList<>() : all(n, o -> v.equals(s(o, k)));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject get(String n, String k, String v, String what) throws Refuse {
        JsonObject o = find(n, k, v);
        if (o == null) throw no(what + "不存在");
        return o;
    }

    JsonObject add(String n, JsonObject o) { t(n).add(o); return o; }

    String id() { return String.valueOf(++seq); }

    static long now() { return System.currentTimeMillis(); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean eq(String v, JsonObject o, String k) { return v == null || v.equals(s(o, k)); }

    static boolean has(JsonObject o, String k, String part) { String v = s(o, k); return v != null && v.contains(part); }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v != null) o.addProperty(k, v.toString());
    }

    static void copy(JsonObject o, Req r, String... keys) { for (String k : keys) put(o, k, r.p(k)); }

    static JsonArray arr(Collection<JsonObject> l) { JsonArray a = new JsonArray(); for (JsonObject o : l) a.add(o); return a; }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(b.has("timeCreate") ? b.get("timeCreate").getAsLong() : 0, a.has("timeCreate") ? a.get("timeCreate").getAsLong() : 0));
        return l;
    }

    static JsonObject page(Req r, String key, List<JsonObject> l) {
        int size = Math.max(r.i("pageSize", l.size()), 1), from = Math.min((Math.max(r.i("curPage", 1), 1) - 1) * size, l.size());
        String n = String.valueOf(l.size());
        return o(key, arr(l.subList(from, Math.min(from + size, l.size()))), "total", n, "totalCount", n, "totalNums", n);
    }

    /** Region names from the ids (province, city, area keys of o). */
    void places(JsonObject o, String... idKeys) {
        String[] names = {"provinceName", "cityName", "areaName"};
        for (int i = 0; i < idKeys.length; i++) {
            if (s(o, idKeys[i]) == null) continue;
            String n = s(db.getAsJsonObject("regions"), s(o, idKeys[i]));
            o.addProperty(names[i], n == null ? "" : n);
        }
    }

    static String age(String birthday) {
        try {
            Calendar b = Calendar.getInstance(), n = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            int y = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            return String.valueOf(n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? y - 1 : y);
        } catch (Exception e) {
            return null;
        }
    }

    /** The doctor form sends a birthday as year-month; it is kept as a full date (the 1st), as users carry it. */
    static void day(JsonObject u) {
        String b = s(u, "birthday");
        if (b != null && b.matches("\\d{4}-\\d{1,2}")) u.addProperty("birthday", b + "-01");
    }

    static String time() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now()); }

    JsonObject user(String id) { return find("users", "userId", id); }

    JsonObject byMobile(String m) { return find("users", "mobile", m); }

    String me(Req r, String k) { return r.p(k) != null ? r.p(k) : s(r.user, "userId"); }

    JsonObject who(Req r) throws Refuse { return get("users", "userId", me(r, "userId"), "用户"); }

    static String nick(JsonObject u) { return s(u, "nickName") != null ? s(u, "nickName") : s(u, "name"); }

    /** A user who has a password or has logged in has activated the account. */
    static String actived(JsonObject u) { return u != null && (u.has("passwd") || u.has("loggedIn")) ? "1" : "0"; }

    JsonObject pub(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("passwd");
        c.remove("loggedIn");
        c.addProperty("actived", actived(u));
        put(c, "pName", s(u, "provinceName"));
        put(c, "cName", s(u, "cityName"));
        put(c, "aName", s(u, "areaName"));
        put(c, "age", age(s(u, "birthday")));
        return c;
    }

    JsonObject setting(JsonObject u) {
        return o("userId", s(u, "userId"), "userType", s(u, "typeFlag"), "uniqueCode", s(u, "uniqueCode"),
                "privacyIncome", s(u, "privacyIncome"), "privacyRules", s(u, "privacyRules"), "privacyPrice", s(u, "privacyPrice"),
                "provinceId", s(u, "liveProvinceId"), "cityId", s(u, "liveCityId"), "areaId", s(u, "liveAreaId"),
                "provinceName", s(u, "provinceName"), "cityName", s(u, "cityName"), "areaName", s(u, "areaName"));
    }

    JsonObject newUser(String mobile, String name, String gender, String typeFlag) {
        return add("users", o("userId", id(), "mobile", mobile, "name", name, "nickName", name, "gender", gender == null ? "2" : gender,
                "typeFlag", typeFlag, "uniqueCode", "U" + seq, "timeCreate", now()));
    }

    JsonObject login(JsonObject u) {
        String tk = UUID.randomUUID().toString().replace("-", "");
        long now = now(), exp = now + 30 * 86400000L;
        tokens.put(tk, new String[]{s(u, "userId"), String.valueOf(exp)});
        u.addProperty("loggedIn", "1");
        JsonObject p = pub(u), app = db.getAsJsonObject("app");
        return o("typeFlag", s(u, "typeFlag"), "userinfo", p, "userInfo", p.deepCopy(), "token", o("token", tk, "timeCreate", now, "timeExpire", exp),
                "AppID", s(app, "AppID"), "AppSecret", s(app, "AppSecret"), "userTypeSetting", setting(u));
    }

    String sig(String id) throws Exception {
        JsonObject im = db.getAsJsonObject("im");
        Mac m = Mac.getInstance("HmacSHA256");
        m.init(new SecretKeySpec(s(im, "secretKey").getBytes(UTF8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(m.doFinal((id + ":" + s(im, "appId")).getBytes(UTF8)));
    }

    String sendSms(String mobile) throws Refuse {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw no("请输入正确的手机号");
        String c = String.format("%06d", RND.nextInt(1000000));
        sms.put(mobile, c);
        log("SMS code for " + mobile + ": " + c);
        return c;
    }

    void checkSms(Req r, boolean consume) throws Refuse {
        String m = r.need("mobile"), c = sms.get(m);
        if (c == null || !c.equals(r.p("code"))) throw no("验证码错误");
        if (consume) sms.remove(m);
    }

    int score(String uid) {
        int n = 0;
        for (JsonObject x : all("scores", x -> uid.equals(s(x, "userId")))) n += x.get("scoreChange").getAsInt();
        return n;
    }

    JsonArray members(JsonObject g) { return g.getAsJsonArray("members"); }

    boolean related(String a, String b) {
        JsonObject ub = user(b);
        if (ub == null) return false;
        if (ub.has("system")) return true;
        for (String[] x : new String[][]{{a, b}, {b, a}}) {
            if (!all("friends", f -> x[0].equals(s(f, "userId")) && x[1].equals(s(f, "friendId"))).isEmpty()
                    || !all("patients", p -> x[0].equals(s(p, "doctorUid")) && x[1].equals(s(p, "userId"))).isEmpty()
                    || x[1].equals(s(user(x[0]), "parentUid"))) return true;
        }
        return false;
    }

    JsonObject shared(String uid, String shareId) {
        List<JsonObject> l = all("startkits", k -> shareId.equals(s(k, "shareId")) && eq(uid, k, "userId") && uid != null);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject track(JsonObject t, JsonObject k) {
        JsonObject c = t.deepCopy(), a = user(s(t, "userId"));
        c.addProperty("shareId", s(k, "shareId"));
        c.add("startkit", o("startId", s(k, "startId"), "shareId", s(k, "shareId"), "startTitle", s(k, "startTitle"),
                "userId", s(k, "userId"), "userName", nick(user(s(k, "userId")))));
        if (a != null) c.add("userInfo", o("userId", s(a, "userId"), "nickName", nick(a), "photourl", s(a, "photourl")));
        return c;
    }

    String diseaseNames(String ids) {
        List<String> l = new ArrayList<>();
        if (ids != null) for (String id : ids.split(",")) { JsonObject d = find("diseases", "diseaseId", id.trim()); if (d != null) l.add(s(d, "diseaseName")); }
        return String.join(",", l);
    }

    JsonObject patient(JsonObject b) {
        JsonObject c = b.deepCopy(), u = user(s(b, "userId"));
        put(c, "headUrl", s(u, "photourl"));
        put(c, "birthday", s(u, "birthday"));
        put(c, "age", age(s(u, "birthday")));
        c.addProperty("actived", actived(u));
        c.addProperty("diseaseNames", diseaseNames(s(b, "diseaseIds")));
        if (s(c, "gender") == null) c.addProperty("gender", "2");
        return c;
    }

    JsonObject binding(Req r, String userId) throws Refuse {
        String d = me(r, "doctorUid");
        List<JsonObject> l = all("patients", b -> eq(d, b, "doctorUid") && userId.equals(s(b, "userId")));
        if (l.isEmpty()) throw no("患者不存在");
        return l.get(0);
    }

    JsonObject invite(String inviter, JsonObject p, Req r) {
        List<JsonObject> l = all("records", x -> inviter.equals(s(x, "inviterUid")) && s(p, "mobile").equals(s(x, "mobile")));
        JsonObject rec = l.isEmpty() ? add("records", o("id", id(), "inviterUid", inviter, "mobile", s(p, "mobile"), "name", s(p, "name"),
                "sCode", s(p, "sCode"), "invitationName", s(p, "invitationName"), "addCount", "0", "timeCreate", now())) : l.get(0);
        copy(rec, r, "name", "sCode", "invitationName");
        rec.addProperty("addCount", String.valueOf(Integer.parseInt(s(rec, "addCount")) + 1));
        rec.addProperty("addLastTime", time());
        for (JsonObject b : all("patients", b -> inviter.equals(s(b, "doctorUid")) && s(p, "mobile").equals(s(b, "mobile")))) {
            b.addProperty("addCount", s(rec, "addCount"));
            b.addProperty("addLastTime", s(rec, "addLastTime"));
        }
        log("invitation " + s(rec, "addCount") + " sent to " + s(p, "mobile"));
        return rec;
    }

    JsonObject doctor(JsonObject d) {
        JsonObject u = user(s(d, "doctorUid")), c = d.deepCopy();
        for (String k : new String[]{"name", "mobile", "gender", "birthday", "liveProvinceId", "liveCityId", "liveAreaId", "provinceName", "cityName", "areaName"}) put(c, k, s(u, k));
        put(c, "photoUrl", s(u, "photourl"));
        c.addProperty("actived", actived(u));
        return c;
    }

    JsonObject provider(Req r, String uidKey) throws Refuse {
        return get("providers", "providerId", s(get("users", "userId", me(r, uidKey), "用户"), "providerId"), "服务商");
    }

    JsonObject rep(JsonObject x) {
        JsonObject c = x.deepCopy(), u = user(s(x, "userId"));
        c.addProperty("UserId", s(x, "userId"));
        put(c, "NAME", s(x, "name"));
        put(c, "photourl", s(u, "photourl"));
        put(c, "providerName", s(find("providers", "providerId", s(x, "providerId")), "providerName"));
        int l = (int) MineApi.num(s(x, "accountLevel"));
        if (l >= 1 && l <= 4) c.addProperty("companyLevel", OtherApi.LEVELS[l - 1]);
        return c;
    }

    void apply(JsonObject a, Req r) {
        copy(a, r, "name", "gender", "birthday", "provinceId", "cityId", "iDCard", "frontPhotoID", "behindPhotoID", "certificatePhotos");
        a.addProperty("sex", "1".equals(s(a, "gender")) ? "男" : "女");
        places(a, "provinceId", "cityId");
        a.addProperty("auditStatus", -1);
    }

    static JsonArray refs(JsonObject a) {
        JsonArray l = a.getAsJsonArray("references");
        if (l == null) a.add("references", l = new JsonArray());
        return l;
    }

    static void ref(JsonObject ref, Req r, String x) {
        put(ref, "referenceType", r.p(x + "ReferenceType"));
        put(ref, "name", r.p(x + "Name"));
        put(ref, "mobile", r.p(x + "Mobile"));
    }

    void open(String name, H h) { open.add(name); api.put(name, h); }

    // ---- endpoints

    void routes() {
        // start and account
        open("initLiveSDK", r -> { JsonObject im = db.getAsJsonObject("im"); return o("appId", im.get("appId"), "accountType", im.get("accountType")); });
        open("getUserSig", r -> {
            JsonObject u = get("users", "userId", r.need("identifier"), "用户");
            return o("tenCentAccount", o("identifier", s(u, "userId"), "userSig", sig(s(u, "userId")), "sdkAppId", db.getAsJsonObject("im").get("appId")));
        });
        open("hf_login_ap", r -> {
            JsonObject u = byMobile(r.need("mobile"));
            if (u == null || !r.need("passwd").equalsIgnoreCase(s(u, "passwd"))) throw no("手机号或密码错误");
            return login(u);
        });
        open("is_Exist", r -> { JsonObject u = byMobile(r.need("mobile")); return u == null ? o() : o("userInfo", pub(u)); });
        open("hf_sms", r -> { get("users", "mobile", r.need("mobile"), "用户"); sendSms(r.p("mobile")); r.msg = "验证码已发送"; return o(); });
        open("register_Code", r -> { sendSms(r.need("mobile")); r.msg = "验证码已发送"; return o(); });
        open("hf_wx_sms", r -> { sendSms(r.need("mobile")); r.msg = "验证码已发送"; return o(); });
        open("check_sms", r -> { checkSms(r, false); verified.add(r.p("mobile")); return o(); });
        open("hf_login_sms", r -> { JsonObject u = get("users", "mobile", r.need("mobile"), "用户"); checkSms(r, true); return login(u); });
        open("updatePassWord", r -> {
            String m = r.need("mobile"), pw = r.need("passWord");
            JsonObject u = get("users", "mobile", m, "用户");
            if (!pw.equals(r.p("repeatPassWord"))) throw no("两次输入的密码不一致");
            if (!verified.remove(m)) throw no("请先验证手机号");
            checkSms(r, true);
            u.addProperty("passwd", pw);
            r.msg = "密码已重置";
            return o();
        });
        open("weixin/checkIsBindMobile.do", r -> {
            String openId = r.need("openId"), m = r.p("mobile");
            JsonObject bound = find("users", "wx_OpenId", openId), u = byMobile(m);
            if (m == null) {
                if (bound == null) throw no("该微信未绑定手机号");
                return login(bound);
            }
            if (bound != null && bound != u) throw no("该微信已绑定其他手机号");
            if (u != null && s(u, "wx_OpenId") != null && !openId.equals(s(u, "wx_OpenId"))) throw no("该手机号已绑定其他微信");
            if (sms.get(m) == null) throw no("请先获取验证码");
            checkSms(r, true);
            if (u == null) {
                u = newUser(m, r.p("nickName"), "1".equals(r.p("sex")) ? "1" : "0", "0");
                put(u, "photourl", r.p("headUrl"));
            }
            u.addProperty("wx_OpenId", openId);
            return login(u);
        });
        api.put("weixin/unboundWeChat.do", r -> { who(r).remove("wx_OpenId"); r.msg = "已解除微信绑定"; return o(); });
        api.put("dealPoints", r -> {
            String u = s(who(r), "userId");
            if (all("scores", x -> u.equals(s(x, "userId")) && "绑定微信".equals(s(x, "changeDesc"))).isEmpty())
                add("scores", o("id", id(), "userId", u, "scoreChange", db.get("bindWechatPoints"), "changeDesc", "绑定微信", "timeCreate", now()));
            return o("totalScore", String.valueOf(score(u)));
        });
        open("get_app_version", r -> {
            JsonObject best = null;
            for (JsonObject v : all("appVersions", x -> true)) if (best == null || v.get("versionInt").getAsInt() > best.get("versionInt").getAsInt()) best = v;
            return best == null ? o() : o("appVersion", best);
        });
        open("upload", r -> {
            if (r.files.isEmpty()) throw no("请选择文件");
            String url = null;
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String n = id() + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "");
                Files.write(new File(dir, n).toPath(), f.getValue());
                if (url == null) url = host + "pic/" + n;
            }
            return o("fileTypeName", url, "filename", url, "filename2", url);
        });

        // partner application (base zc)
        open("Is_Register", r -> {
            JsonObject a = find("applications", "phone", r.need("mobile"));
            return o("PartnerUserApplyAuthStatus", a == null ? o("auditStatus", -3) : o("id", s(a, "id"), "auditStatus", a.get("auditStatus")));
        });
        open("register_Information", r -> {
            String m = r.need("phone");
            if (find("applications", "phone", m) != null) throw no("该手机号已提交过申请");
            r.need("name");
            r.need("iDCard");
            JsonObject u = byMobile(m), a = add("applications", o("id", id(), "phone", m, "userId", u == null ? id() : s(u, "userId"), "timeCreate", now()));
            apply(a, r);
            return o("id", s(a, "id"));
        });
        open("update_Apply", r -> { JsonObject a = get("applications", "id", r.need("id"), "申请"); apply(a, r); return o("id", s(a, "id")); });
        open("get_Apply", r -> {
            JsonObject a = get("applications", "id", r.need("id"), "申请"), c = a.deepCopy();
            try {
                c.addProperty("birthday", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(s(a, "birthday")).getTime()));
            } catch (Exception e) {
                c.remove("birthday");
            }
            JsonArray pics = new JsonArray();
            for (String k : new String[]{"frontPhotoID", "behindPhotoID", "certificatePhotos"}) if (s(a, k) != null) pics.add(o("pictureUrl", s(a, k), "pictureType", k));
            c.add("pictureList", pics);
            return o("PartnerUserApplyModel", c);
        });
        open("get_Auth", r -> {
            JsonArray l = refs(get("applications", "userId", r.need("userId"), "申请")).deepCopy();
            for (JsonElement e : l) e.getAsJsonObject().addProperty("referenceType", "1".equals(s(e.getAsJsonObject(), "referenceType")) ? "雇主" : "医生");
            return o("partnerreferenceList", l);
        });
        open("register_Certification", r -> {
            JsonObject a = get("applications", "phone", r.need("phone"), "申请");
            JsonArray l = new JsonArray();
            for (String x : new String[]{"z", "y"}) {
                if (r.p(x + "Name") == null && r.p(x + "Mobile") == null) continue;
                JsonObject ref = o("id", id());
                ref(ref, r, x);
                l.add(ref);
            }
            a.add("references", l);
            a.addProperty("auditStatus", -1);
            return o();
        });
        open("update_Auth", r -> {
            JsonObject a = get("applications", "userId", r.need("userId"), "申请");
            for (String x : new String[]{"z", "y"}) {
                JsonObject ref = null;
                for (JsonElement e : refs(a)) if (s(e.getAsJsonObject(), "id").equals(r.p(x + "id"))) ref = e.getAsJsonObject();
                if (ref == null) {
                    if (r.p(x + "Name") == null && r.p(x + "Mobile") == null) continue;
                    refs(a).add(ref = o("id", id()));
                }
                ref(ref, r, x);
            }
            a.addProperty("auditStatus", -1);
            return o();
        });

        // main shell, tabs
        api.put("checkUser", r -> {
            String u = me(r, "userId"), g = r.p("groupId");
            JsonObject gr = find("groups", "groupId", g);
            return o("relationFlag", g != null ? gr != null && members(gr).contains(new JsonPrimitive(u)) : related(u, r.p("friendId")));
        });
        api.put("getPortrait", r -> {
            JsonObject u = get("users", "userId", r.need("userId"), "用户");
            return o("tenCentImUserInfo", MessageApi.im(this, u, r.p("ownerUserId")));
        });
        api.put("joinGroup", r -> {
            String u = s(who(r), "userId"), f = r.p("authFlag");
            int n = 0;
            for (JsonObject g : all("groups", g -> f != null && f.equals(s(g, "authFlag")) && !members(g).contains(new JsonPrimitive(u)))) {
                members(g).add(u);
                MessageApi.im(this, g);
                n++;
            }
            return o("count", n);
        });
        api.put("getMyGroupList", r -> {
            String u = s(who(r), "userId");
            JsonArray l = new JsonArray();
            for (JsonObject g : all("groups", g -> members(g).contains(new JsonPrimitive(u)))) {
                JsonObject c = MessageApi.im(this, g).deepCopy();
                c.remove("members");
                c.addProperty("memberNums", String.valueOf(members(g).size()));
                c.addProperty("sGroupId", s(g, "groupId"));
                l.add(c);
            }
            return o("groupList", l);
        });
        api.put("getDynamic", r -> {
            String u = me(r, "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : all("tracks", x -> true)) {
                JsonObject k = find("startkits", "startId", s(t, "startId"));
                if (k != null && eq(u, k, "userId")) l.add(track(t, k));
            }
            return page(r, "startkitTrackList", newest(l));
        });
        api.put("getStartkitLabel", r -> o("labelInfoList", arr(all("labels", l -> eq(r.p("categoryId"), l, "categoryId")))));
        api.put("getStartkitList", r -> {
            String u = me(r, "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : all("shares", x -> eq(r.p("labelId"), x, "labelId"))) {
                JsonObject c = x.deepCopy();
                c.addProperty("trackStaus", shared(u, s(x, "shareId")) == null ? "0" : "1");
                l.add(c);
            }
            return page(r, "startkitShareList", newest(l));
        });
        api.put("shareCircle", r -> {
            String u = s(who(r), "userId"), sh = r.need("shareId");
            JsonObject share = get("shares", "shareId", sh, "推荐"), k = shared(u, sh);
            if (k == null) k = add("startkits", o("startId", id(), "shareId", sh, "userId", u, "startType", r.p("startType"),
                    "startTitle", r.p("startTitle") != null ? r.p("startTitle") : s(share, "title"), "timeCreate", now()));
            return o("startkit", k);
        });
        api.put("addStartKitTrack", r -> {
            JsonObject k = get("startkits", "startId", r.need("startId"), "推荐");
            add("tracks", o("id", id(), "startId", s(k, "startId"), "userId", me(r, "userId"), "startAct", r.p("startAct"),
                    "startStatus", r.need("startStatus"), "timeCreate", now()));
            return o();
        });
        open("store_getFirst", r -> o("CategoryList", arr(all("categories", c -> "0".equals(s(c, "parentId")) && eq(r.p("storeId"), c, "storeId")))));
        open("store_getSecond", r -> o("CategoryList", arr(all("categories", c -> r.p("categoryId") != null && r.p("categoryId").equals(s(c, "parentId"))))));
        open("getAds", r -> o("adsMaterialsList", arr(all("ads", a -> eq(r.p("adsId"), a, "adsId")))));
        open("Selected_goods", r -> {
            String label = r.p("labelId"), city = r.p("cityName");
            JsonObject l = page(r, "productList", StoreApi.goods(this, r, p -> (label == null || p.getAsJsonArray("labelIds").contains(new JsonPrimitive(label)))
                    && StoreApi.inCity(p, city)));
            if (r.p("userId") != null) l.add("userInfo", o("userId", r.p("userId"), "scoreBalance", String.valueOf(score(r.p("userId")))));
            return l;
        });
        api.put("privacyGet", r -> { JsonObject st = setting(who(r)); return o("UserType", st, "userTypeSetting", st.deepCopy()); });
        api.put("privacySet", r -> { JsonObject u = who(r); copy(u, r, "privacyIncome", "privacyRules", "privacyPrice"); return o("UserType", setting(u), "userTypeSetting", setting(u)); });
        api.put("getMyScore", r -> {
            String u = s(who(r), "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(all("scores", x -> u.equals(s(x, "userId"))))) l.add(MineApi.dated(x));
            JsonObject p = page(r, "userScoreLogList", l);
            p.addProperty("totalScore", String.valueOf(score(u)));
            return p;
        });
        api.put("userinfos", r -> o("userInfo", pub(who(r))));
        api.put("getParterDoctorUser", r -> {
            JsonObject d = user(s(who(r), "parentUid"));
            return d == null ? o() : o("parterDoctorUser", o("userId", s(d, "userId"), "name", s(d, "name"), "mobile", s(d, "mobile"), "gender", s(d, "gender"),
                    "age", age(s(d, "birthday")), "birthDay", s(d, "birthday"), "hospitalName", s(d, "hospitalName"), "headUrl", s(d, "photourl")));
        });
        api.put("staff_account_info", r -> {
            JsonObject u = who(r);
            return o("userInfo", o("userId", s(u, "userId"), "moneyBalance", s(u, "moneyBalance"), "currentMoney", s(u, "currentMoney")));
        });

        // patients
        api.put("getPatient", r -> {
            String d = me(r, "doctorUid"), name = r.p("patientName");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : all("patients", b -> eq(d, b, "doctorUid"))) {
                JsonObject c = patient(b);
                if ((name == null || has(c, "name", name) || has(c, "mobile", name)) && eq(r.p("actived"), c, "actived")) l.add(c);
            }
            return page(r, "patientList", newest(l));
        });
        api.put("getDisease", r -> page(r, "diseasesList", all("diseases", x -> true)));
        api.put("getUser", r -> o("userInfo", pub(get("users", "mobile", r.need("mobile"), "用户"))));
        api.put("getUserDisease", r -> {
            Set<String> ids = new HashSet<>();
            JsonArray l = new JsonArray();
            for (JsonObject b : all("patients", b -> r.p("mobile") != null && r.p("mobile").equals(s(b, "mobile"))))
                for (String id : String.valueOf(s(b, "diseaseIds")).split(",")) {
                    JsonObject d = find("diseases", "diseaseId", id.trim());
                    if (d != null && ids.add(id.trim())) l.add(o("DiseaseID", s(d, "diseaseId"), "DiseaseName", s(d, "diseaseName")));
                }
            return o("userDiseasesList", l);
        });
        api.put("addPatient", r -> {
            JsonObject doc = get("users", "userId", me(r, "doctorUid"), "医生");
            String d = s(doc, "userId"), m = r.need("mobile"), name = r.need("name");
            if (!all("patients", b -> d.equals(s(b, "doctorUid")) && m.equals(s(b, "mobile"))).isEmpty()) throw no("该患者已添加");
            JsonObject u = byMobile(m);
            if (u == null) u = newUser(m, name, r.p("gender"), "0");
            if (actived(u).equals("0")) {
                copy(u, r, "birthday");
                day(u);
            }
            JsonObject b = add("patients", o("id", id(), "doctorUid", d, "userId", s(u, "userId"), "sCode", s(doc, "uniqueCode"),
                    "invitationName", s(doc, "name"), "addCount", "0", "descWords", r.p("descwords"), "timeCreate", now()));
            copy(b, r, "name", "mobile", "diseaseIds", "liveProvinceId", "liveCityId", "liveAreaId", "gender", "descWords");
            places(b, "liveProvinceId", "liveCityId", "liveAreaId");
            if (actived(u).equals("0")) invite(d, b, new Req());
            r.msg = "添加成功";
            return o("patient", patient(b));
        });
        api.put("changePatient", r -> {
            JsonObject b = get("patients", "id", r.need("id"), "患者");
            if (!s(b, "doctorUid").equals(s(r.user, "userId"))) throw no("患者不存在");
            JsonObject u = user(s(b, "userId"));
            if (actived(u).equals("0")) {
                copy(u, r, "birthday");
                day(u);
            }
            copy(b, r, "name", "mobile", "diseaseIds", "liveProvinceId", "liveCityId", "liveAreaId", "gender", "descWords");
            places(b, "liveProvinceId", "liveCityId", "liveAreaId");
            r.msg = "修改成功";
            return o("patient", patient(b));
        });
        api.put("deletePatient", r -> { t("patients").remove(binding(r, r.need("userId"))); r.msg = "已解除绑定"; return o(); });
        api.put("doInvitationUser", r -> {
            String m = r.need("mobile"), inviter = s(who(r), "userId");
            JsonObject u = byMobile(m);
            if (actived(u).equals("1")) throw no("该用户已激活，无需再次邀请");
            JsonObject p = o("mobile", m);
            copy(p, r, "name", "sCode", "invitationName");
            invite(inviter, p, r);
            r.msg = "邀请已发送";
            return o();
        });
        api.put("getAddRecord", r -> {
            String inviter = me(r, "inviterUid");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(all("records", x -> eq(inviter, x, "inviterUid")))) {
                JsonObject c = x.deepCopy();
                c.addProperty("actived", actived(byMobile(s(x, "mobile"))));
                l.add(c);
            }
            return page(r, "list", l);
        });

        // doctors added by a partner
        api.put("getHospital", r -> o("hospitalList", arr(all("hospitals", x -> true))));
        api.put("addDoctor", r -> {
            String p = s(who(r), "userId"), m = r.need("mobile");
            r.need("name");
            JsonObject known = byMobile(m);
            if (known != null && !all("doctors", d -> p.equals(s(d, "partnerUid")) && s(known, "userId").equals(s(d, "doctorUid"))).isEmpty()) throw no("该医生已添加");
            JsonObject u = known != null ? known : newUser(m, r.p("name"), r.p("gender"), "1");
            if (actived(u).equals("0")) {
                copy(u, r, "name", "gender", "birthday", "liveProvinceId", "liveCityId", "liveAreaId", "hospitalName");
                day(u);
                places(u, "liveProvinceId", "liveCityId", "liveAreaId");
            }
            JsonObject d = add("doctors", o("partnerUid", p, "doctorUid", s(u, "userId"), "timeCreate", now()));
            copy(d, r, "hospitalId", "hospitalName", "descwords");
            r.msg = "添加成功";
            return o("doctor", doctor(d));
        });
        api.put("changeDoctor", r -> {
            String p = s(r.user, "userId"), uid = r.need("userId");
            List<JsonObject> l = all("doctors", d -> uid.equals(s(d, "doctorUid")) && p.equals(s(d, "partnerUid")));
            if (l.isEmpty()) throw no("医生不存在");
            JsonObject u = user(uid);
            if (actived(u).equals("1")) throw no("用户已激活账号，无法修改信息");
            copy(u, r, "name", "mobile", "gender", "birthday", "liveProvinceId", "liveCityId", "liveAreaId", "hospitalName");
            day(u);
            places(u, "liveProvinceId", "liveCityId", "liveAreaId");
            copy(l.get(0), r, "hospitalId", "hospitalName", "descwords");
            r.msg = "修改成功";
            return o("doctor", doctor(l.get(0)));
        });
        api.put("getDoctorList", r -> {
            String p = me(r, "uid"), q = r.p("nameOrMobile");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : all("doctors", d -> eq(p, d, "partnerUid"))) {
                JsonObject c = doctor(d);
                if (q == null || has(c, "name", q) || has(c, "mobile", q)) l.add(c);
            }
            return o("list", arr(newest(l)));
        });
        api.put("getDoctorDetail", r -> o("doctor", doctor(get("doctors", "doctorUid", r.need("doctorUid"), "医生"))));
        api.put("isActived", r -> o("actived", actived(get("users", "userId", r.need("userId"), "用户"))));
        api.put("delectDoctor", r -> {
            String p = s(r.user, "userId"), uid = r.need("doctorUid");
            List<JsonObject> l = all("doctors", d -> uid.equals(s(d, "doctorUid")) && p.equals(s(d, "partnerUid")));
            if (l.isEmpty()) throw no("医生不存在");
            t("doctors").remove(l.get(0));
            r.msg = "删除成功";
            return o();
        });

        // pharmaceutical representatives of the user's service provider
        api.put("company_info", r -> o("serviceProvider", provider(r, "userId")));
        api.put("getPharmaceutical", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : newest(all("reps", x -> eq(r.p("providerId"), x, "providerId")))) l.add(rep(x));
            return o("applyList", arr(l));
        });
        api.put("getStaff_infos1", r -> o("serviceProvicerContact", rep(get("reps", "userId", r.need("userId"), "医药代表"))));
        api.put("addPharmaceutical", r -> {
            String pid = s(provider(r, "loginUserId"), "providerId"), m = r.need("mobile");
            if (!all("reps", x -> pid.equals(s(x, "providerId")) && m.equals(s(x, "mobile"))).isEmpty()) throw no("该手机号已添加");
            JsonObject u = byMobile(m);
            if (u == null) u = newUser(m, r.need("name"), null, "3");
            JsonObject x = add("reps", o("id", id(), "providerId", pid, "userId", s(u, "userId"), "addStatus", "0", "timeCreate", now()));
            copy(x, r, "name", "mobile", "provinceId", "cityId", "areaId", "companyAccount");
            places(x, "provinceId", "cityId", "areaId");
            r.msg = "添加成功";
            return o("serviceProvicerContact", rep(x));
        });
        api.put("isJoin", r -> {
            String pid = s(provider(r, "userId"), "providerId"), m = r.need("mobile");
            List<JsonObject> l = all("reps", x -> pid.equals(s(x, "providerId")) && m.equals(s(x, "mobile")));
            if (l.isEmpty()) throw no("医药代表不存在");
            copy(l.get(0), r, "addStatus", "gender");
            return o();
        });
        api.put("editStaff", r -> {
            JsonObject x = get("reps", "id", r.need("id"), "医药代表");
            if (!s(x, "providerId").equals(s(provider(r, "userId"), "providerId"))) throw no("医药代表不存在");
            copy(x, r, "name", "mobile", "provinceId", "cityId", "areaId", "gender", "companyAccount", "accountLevel", "serviceIds");
            places(x, "provinceId", "cityId", "areaId");
            r.msg = "修改成功";
            return o("serviceProvicerContact", rep(x));
        });
        api.put("staff_delete", r -> {
            String pid = s(provider(r, "loginUserId"), "providerId"), uid = r.need("userId");
            List<JsonObject> l = all("reps", x -> pid.equals(s(x, "providerId")) && uid.equals(s(x, "userId")));
            if (l.isEmpty()) throw no("医药代表不存在");
            t("reps").remove(l.get(0));
            r.msg = "删除成功";
            return o();
        });
        AccountApi.routes(this);
        CompanyApi.routes(this);
        GuideApi.routes(this);
        StoreApi.routes(this);
        MessageApi.routes(this);
        ClassroomApi.routes(this);
        MineApi.routes(this);
        OtherApi.routes(this);
    }

    /** WeChat's sns API as the app's WeChat login uses it: authorize (gives a code), oauth2/access_token, userinfo. */
    JsonObject wechat(String name, Req r) {
        if (name.equals("oauth2/authorize")) {
            JsonObject w = find("wechatUsers", "openid", r.p("openid"));
            if (w == null) return o("errcode", 40003, "errmsg", "invalid openid");
            String c = UUID.randomUUID().toString().replace("-", "");
            wxCodes.put(c, s(w, "openid"));
            return o("code", c);
        }
        // This stub accepts the code without the appid, secret and grant_type that WeChat's
        // oauth2/access_token also requires, and its codes never lapse, whereas WeChat's expire
        // after a few minutes; as with WeChat, each code works only once because it is removed
        // here.
        if (name.equals("oauth2/access_token")) {
            String id = wxCodes.remove(String.valueOf(r.p("code")));
            if (id == null) return o("errcode", 40029, "errmsg", "invalid code");
            String t = UUID.randomUUID().toString().replace("-", "");
            // This stub keeps the access token with no expiry, although it reports expires_in 7200
            // as WeChat does; WeChat stops accepting the token once that time has passed, but
            // userinfo here keeps accepting it until reset.
            wxTokens.put(t, id);
            return o("access_token", t, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(), "openid", id, "scope", "snsapi_userinfo",
                    "unionid", s(find("wechatUsers", "openid", id), "unionid"));
        }
        if (name.equals("userinfo")) {
            String id = wxTokens.get(String.valueOf(r.p("access_token")));
            if (id == null || !id.equals(r.p("openid"))) return o("errcode", 40001, "errmsg", "invalid credential, access_token is invalid");
            return find("wechatUsers", "openid", id).deepCopy();
        }
        return o("errcode", 40066, "errmsg", "invalid url");
    }

    /** The web pages the app links to: apply (a doctor's invitation, the QR code's address) and share (a shared recommendation). */
    String page(String base, Req r) {
        String title, text;
        if (base.equals("apply")) {
            JsonObject u = r.p("userId") != null ? user(r.p("userId")) : find("users", "uniqueCode", r.p("fromunique"));
            title = u == null ? "邀请已失效" : nick(u) + " 邀请您加入";
            text = u == null ? "" : "邀请码 " + s(u, "uniqueCode");
        } else if (r.p("productId") != null) {
            JsonObject p = find("products", "productId", r.p("productId"));
            title = p == null ? "内容不存在" : s(p, "productName");
            text = p == null ? "" : "¥" + s(p, "minPriceDiscount");
        } else {
            JsonObject k = find("startkits", "startId", r.p("startId")), sh = find("shares", "shareId", r.p("shareId") != null ? r.p("shareId") : s(k, "shareId"));
            if (k != null) add("tracks", o("id", id(), "startId", s(k, "startId"), "startAct", "浏览", "startStatus", "8", "timeCreate", now()));
            title = sh == null ? "内容不存在" : s(sh, "title");
            text = sh == null ? "" : s(sh, "briefDesc");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }
}
