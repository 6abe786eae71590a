// Stands in for the app's own server, which cannot be had: the addresses of billparse.ApiUrl and
// util.UrlManager (login by SMS code, cloud sync of the book, nickname, avatar, feedback, team bills),
// the version offered at /update, the announcement at /newProduct/ and the festival image.
// It cannot send SMS: the login code is printed (standing in for the message) and answered in data.code.
// Start: java stubs/server/PayServer.java [key=value ...]   (settings: see DEFAULTS below)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PayServer {
    static final String[] DEFAULTS = {
            "host=127.0.0.1", "port=80", "httpsPort=443",           // 0 as a port: not served
            "keystore=target/server/server.p12", "truststore=target/server/trust.p12", "storepass=changeit",
            "store=",                                                // file keeping the data between runs ("" = memory only)
            "smsWait=60", "codeMinutes=10",                          // seconds before a new code; minutes a code holds
            "versionCode=30", "versionInfo=", "downloadUrl=",        // /update
            "noticeId=0", "noticeTitle=", "noticeMessage=", "noticeUrl=", "noticePackage=",  // /newProduct/
            "festival="};                                            // image file served at /update/festival.png

    private final Properties settings = new Properties();
    private final PrintStream sms;
    private final SecureRandom random = new SecureRandom();
    private Store store = new Store();
    private HttpServer http;
    private HttpsServer https;

    public static void main(String[] args) throws Exception {
        Properties given = new Properties();
        // Each argument is split at its first '=', so "noticeTitle=a=b" keeps "a=b" as the value;
        // an argument with no '=' makes indexOf return -1, substring throws, and start-up stops.
        for (String arg : args) given.setProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        PayServer server = new PayServer(given, System.out);
        server.start();
        System.out.println("PayServer on http://" + server.get("host") + ":" + server.port()
                + (server.https != null ? " and https port " + server.https.getAddress().getPort() : ""));
    }

    /** settings: any of DEFAULTS (also read from system properties "server.key"); sms: where login codes are printed. */
    public PayServer(Properties given, PrintStream sms) {
        // Each entry is split at its first '=', so a default value may itself contain '='; only
        // keys listed in DEFAULTS are copied into settings, and any other key given on the command
        // line is dropped.
        for (String d : DEFAULTS) {
            String key = d.substring(0, d.indexOf('='));
            // Precedence is the constructor's argument, then the system property "server." + key,
            // then the default: with no argument and -Dserver.port=8080, port becomes 8080.
            settings.setProperty(key, given.getProperty(key, System.getProperty("server." + key, d.substring(d.indexOf('=') + 1))));
        }
        this.sms = sms;
    }

    String get(String key) {
        return settings.getProperty(key);
    }

    public void start() throws Exception {
        // The saved store is read before either server starts, so the first request already sees
        // it; a file that is not a serialized Store makes the cast or the read throw, and start
        // fails.
        File file = new File(get("store"));
        if (!get("store").isEmpty() && file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                store = (Store) in.readObject();
            }
        }
        http = HttpServer.create(new InetSocketAddress(get("host"), Integer.parseInt(get("port"))), 0);
        http.createContext("/", this::handle);
        // handle runs route inside synchronized(this), so requests change the store one at a time;
        // the pools only let reading bodies and writing answers overlap.
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        // https is set up only for a positive httpsPort; the plain http server is always created.
        if (Integer.parseInt(get("httpsPort")) > 0) {
            https = HttpsServer.create(new InetSocketAddress(get("host"), Integer.parseInt(get("httpsPort"))), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", this::handle);
            https.setExecutor(Executors.newFixedThreadPool(2));
            https.start();
        }
    }

    /** The port http is served on (port=0 in the settings: a free port). */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        // stop(0) closes at once without waiting for exchanges in progress; nulling the fields
        // makes a second stop do nothing.
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        http = null;
        https = null;
    }

    // A self-signed certificate for every host the app names, made with the JDK's keytool on first use;
    // the app's JVM trusts it through -Djavax.net.ssl.trustStore=<truststore>.
    private SSLContext sslContext() throws Exception {
        // The key pair is made by keytool only while the keystore file is missing, so later starts
        // reuse the same certificate. The trust store, however, is rebuilt on every start from
        // that certificate.
        char[] pass = get("storepass").toCharArray();
        File keys = new File(get("keystore"));
        if (!keys.isFile()) {
            keys.getAbsoluteFile().getParentFile().mkdirs();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "paywhere",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=updates.example",
                    "-ext", "SAN=dns:updates.example,dns:cdn.example,dns:app-mirror.example,dns:app-server.example,"
                    + "dns:data.example,dns:site.example,dns:shop.example,dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", get("storepass"), "-keypass", get("storepass"))
                    .inheritIO().start();
            // A nonzero exit from keytool aborts start, because the keystore load below would have
            // no file to read.
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, pass);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // load(null, ...) creates an empty store that receives only the server's own certificate,
        // under the same alias it has in the keystore.
        trust.load(null, pass);
        trust.setCertificateEntry("paywhere", keyStore.getCertificate("paywhere"));
        try (OutputStream out = new FileOutputStream(get("truststore"))) {
            trust.store(out, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the JDK defaults; the server presents
        // its key but sets no client-certificate check here.
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---- the data ----

    static class Store implements Serializable {
        /**
         * One counter serves every kind of id, bill parts included, so no two objects of any kind
         * share an id; it only grows, so ids of deleted objects are never handed out again.
         */
        int seq = 0;                                          // ids of users, teams, periods, bills, invitations
        Map<String, User> users = new LinkedHashMap<>();      // by phone
        /**
         * Each login adds a token, and this class never removes one, so earlier tokens of the same
         * phone keep working.
         */
        Map<String, String> tokens = new HashMap<>();         // token -> phone
        /**
         * Keys are lowercased paths, because route lowercases the request path before looking
         * files up.
         */
        Map<String, byte[]> files = new HashMap<>();          // uploaded avatars by path
        Map<Integer, Team> teams = new LinkedHashMap<>();
        List<Invite> invites = new ArrayList<>();
        List<Map<String, Object>> feedback = new ArrayList<>();
    }

    static class User implements Serializable {
        int id;
        /**
         * code is null when no login code is pending; login clears it after one successful use.
         */
        String mobile, nickname, avatar, code, device;
        long codeTime;
        /**
         * avatars numbers successive avatar files of a user. defaultTeam 0 matches no team,
         * because seq starts ids at 1.
         */
        int avatars, defaultTeam;
        TreeMap<Integer, Map<String, Object>> records = new TreeMap<>();   // synced book rows by id
    }

    static class Team implements Serializable {
        int id, owner;
        String name, time;
        List<Integer> members = new ArrayList<>();
        /**
         * newGroup adds the first period at once and clearBill only appends, so the list is never
         * empty, which open() relies on.
         */
        List<Period> periods = new ArrayList<>();             // the last one is open
    }

    static class Period implements Serializable {
        int id;
        String start, end;
        List<Bill> bills = new ArrayList<>();
    }

    static class Bill implements Serializable {
        int id, payer, resid, year, month, day;
        String name, money, time;
        /**
         * The first element of a part is taken from seq when the bill is added and is sent as the
         * "id" of that row in userlist.
         */
        List<int[]> parts = new ArrayList<>();                // {row id, user id}
    }

    static class Invite implements Serializable {
        int id, team, from, to;
        String created, acted, state = "0";                   // 0 waiting, 1 agreed, 2 refused
    }

    // ---- HTTP ----

    static class Resource {
        /**
         * A raw response body with its Content-Type: route returns one for files and images, and
         * handle wraps every other answer into one as JSON.
         */
        final byte[] bytes;
        final String type;

        Resource(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            readForm(ex.getRequestURI().getRawQuery(), p);
            // The body is read after the query, so a body field overwrites a query field of the
            // same name.
            readForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Object answer;
            synchronized (this) {
                // Lowercasing makes matching case-insensitive: "/Index.php/Home/Login/SendSms"
                // reaches the "login/sendsms" case.
                answer = route(ex.getRequestURI().getPath().toLowerCase(Locale.ROOT), p);
                // Every request that is not a GET rewrites the whole store file when store is set,
                // even when the answer is an error status; it does so inside the lock, so no other
                // request changes the store mid-write.
                if (!ex.getRequestMethod().equals("GET") && !get("store").isEmpty()) save();
            }
            Resource r = answer instanceof Resource ? (Resource) answer
                    : answer == null ? new Resource("Not found".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8")
                    : new Resource(Json.write(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            ex.getResponseHeaders().set("Content-Type", r.type);
            // route returns null for an unknown path, which becomes 404 with a plain-text body;
            // any other answer is 200, since errors travel as a status field inside the JSON.
            ex.sendResponseHeaders(answer == null ? 404 : 200, r.bytes.length);
            ex.getResponseBody().write(r.bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing, routing or saving ends as a 500 with no body, after the
            // stack trace is printed.
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void readForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' or with an empty name (eq 0) is skipped. URLDecoder turns '+'
            // into a space, so a client has to percent-encode a literal '+'.
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void save() throws IOException {
        File file = new File(get("store"));
        // Parent folders are created first, so a store path in a folder that does not yet exist
        // still works.
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(store);
        }
    }

    private Object route(String path, Map<String, String> p) throws IOException {
        String home = "/index.php/home/";
        // The fixed pages and the uploaded files are served without a token; only paths under home
        // reach the login and token checks.
        if (path.equals("/update")) return update();
        if (path.equals("/newproduct/") || path.equals("/newproduct")) return notice();
        if (path.equals("/update/festival.png")) return festival();
        // Uploaded avatars are served at their lowercased path; a ".png" ending gives image/png
        // and any other ending image/jpeg.
        if (store.files.containsKey(path)) return new Resource(store.files.get(path), path.endsWith(".png") ? "image/png" : "image/jpeg");
        if (!path.startsWith(home)) return null;
        switch (path.substring(home.length())) {
            case "login/sendsms": return sendCode(p);
            case "login/index": return login(p);
            case "login/feedback": return feedback(p);
        }
        // A missing token falls back to "", which maps to no phone, whose lookup in turn gives no
        // user, so every such request gets status "1".
        User u = store.users.get(store.tokens.getOrDefault(p.getOrDefault("token", ""), ""));
        if (u == null) return reply("1", "登录已失效，请重新登录");
        switch (path.substring(home.length())) {
            case "mobile/uploaddate": return upload(u, p);
            case "mobile/downloaddata": return download(u);
            case "mobile/setnickname": return nickname(u, p);
            case "mobile/saveimg": return avatar(u, p);
            case "teambill": return groupGet(u, p);
            case "team/addteam": return newGroup(u, p);
            case "teambill/addbill": return addBill(u, p);
            case "teambill/delteambill": return deleteBill(u, p);
            case "teammember/addteammember": return invite(u, p);
            case "teammember/agreemessage": return answerInvite(u, p, "1");
            case "teammember/repulsemessage": return answerInvite(u, p, "2");
            case "teambill/showteambill": return groupDetail(u, p);
            case "teambill/checkbill": return checkBill(u, p);
            case "teambill/clearteambill": return clearBill(u, p);
            case "team/delteam": return deleteTeam(u, p);
            case "team/delteammember": return kick(u, p);
            case "teambill/showteamlog": return history(u, p);
            case "teambill/getteambill": return historyDetails(u, p);
        }
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value; an odd count makes kv[i + 1] throw. The LinkedHashMap
        // keeps the given order in the written JSON, and null values are written as JSON null.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object list) {
        // Success answers carry status "0" and put their payload under data.list, whatever its
        // type: a list, a map or a single id string.
        return map("status", "0", "msg", msg, "data", map("list", list));
    }

    static Map<String, Object> reply(String status, String msg) {
        return map("status", status, "msg", msg);
    }

    static String now() {
        // A new formatter on each call, in the JVM's default time zone; the result has the form
        // "2024-01-31 18:05:09".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- settings-driven pages ----

    private Object update() {
        // versionCode is parsed so that it is written as a JSON number; a non-numeric setting
        // throws, and the request ends as a 500.
        return map("code", "0", "versionCode", Integer.parseInt(get("versionCode")), "info", get("versionInfo"), "downloadurl", get("downloadUrl"));
    }

    private Object notice() {
        return map("code", 0, "packageName", get("noticePackage"), "id", Integer.parseInt(get("noticeId")),
                "title", get("noticeTitle"), "message", get("noticeMessage"), "url", get("noticeUrl"));
    }

    private Object festival() throws IOException {
        File f = new File(get("festival"));
        // An empty setting or a path that is not a file gives null, and so a 404.
        return get("festival").isEmpty() || !f.isFile() ? null : new Resource(Files.readAllBytes(f.toPath()), "image/png");
    }

    // Stored as sent: every field the app posts (FeedbackActivity's form), with the time.
    private Object feedback(Map<String, String> p) {
        // The entry is a copy of every parameter, query fields included, so a token sent with the
        // form is stored too.
        Map<String, Object> entry = new LinkedHashMap<>(p);
        entry.put("time", now());
        store.feedback.add(entry);
        System.out.println("[feedback] " + Json.write(entry));
        return reply("0", "感谢您的反馈");
    }

    // ---- account ----

    private Object sendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        // Only eleven digits starting with 1 pass, e.g. "13800000000"; any other form, including a
        // missing mobile, is refused with status "2".
        if (!mobile.matches("1\\d{10}")) return reply("2", "手机号码格式不正确");
        // A code request alone registers an unknown phone, giving it the next seq id.
        User u = store.users.computeIfAbsent(mobile, this::newUser);
        long t = System.currentTimeMillis();
        // Example with smsWait=60: a second request 30 s after the first is refused, while one
        // after 60 s gets a new code. After a login, code is null, so a new code can be asked for
        // at once.
        if (u.code != null && t - u.codeTime < Long.parseLong(get("smsWait")) * 1000) return reply("1", "短信已经发送，请不要重复请求");
        // Six digits, zero-padded: nextInt giving 4321 yields "004321".
        u.code = String.format("%06d", random.nextInt(1000000));
        u.codeTime = t;
        sms.println("[SMS to " + mobile + "] 您的登录验证码是 " + u.code);
        sms.flush();
        // The code is also returned in data.code, next to the printed message.
        return map("status", "0", "msg", "验证码已发送", "data", map("code", u.code));
    }

    /**
     * Called only by computeIfAbsent, so it runs once per unknown phone.
     */
    private User newUser(String mobile) {
        User u = new User();
        u.id = ++store.seq;
        u.mobile = mobile;
        return u;
    }

    private Object login(Map<String, String> p) {
        User u = store.users.get(p.getOrDefault("mobile", ""));
        // Example with codeMinutes=10: a code older than 600000 ms is refused. A wrong code leaves
        // the pending code in place, so it can still be used within its time.
        if (u == null || u.code == null || !u.code.equals(p.get("code"))
                || System.currentTimeMillis() - u.codeTime > Long.parseLong(get("codeMinutes")) * 60000) {
            return reply("1", "验证码错误");
        }
        // Clearing the code makes it single-use.
        u.code = null;
        // 128 random bits written in hex without leading zeros, so the token has at most 32
        // characters.
        String token = new java.math.BigInteger(128, random).toString(16);
        store.tokens.put(token, u.mobile);
        return ok("登录成功", map("token", token, "member_id", "" + u.id, "member_nickname", u.nickname,
                "member_mobile", u.mobile, "member_avatar", u.avatar));
    }

    private Object nickname(User u, Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        // The length is counted in UTF-16 units after trimming, so only spaces give an empty name,
        // which is refused.
        if (name.isEmpty() || name.length() > 20) return reply("1", "昵称长度应为1到20个字");
        u.nickname = name;
        return ok("修改成功", map("member_nickname", name));
    }

    private Object avatar(User u, Map<String, String> p) {
        String data = p.getOrDefault("fileData", "");
        byte[] image;
        try {
            // Text after the first comma is decoded, which strips a "data:image/png;base64,"
            // prefix; with no comma, indexOf + 1 is 0 and the whole string is used. The MIME
            // decoder skips line breaks.
            image = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return reply("1", "图片数据有误");
        }
        // The type is judged from the leading bytes only: FF D8 for JPEG, 0x89 'P' 'N' 'G' for
        // PNG; anything else is refused before the old avatar is touched.
        boolean jpeg = image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
        boolean png = image.length > 8 && image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        if (!jpeg && !png) return reply("1", "图片数据有误");
        if (u.avatar != null) store.files.remove(u.avatar.toLowerCase(Locale.ROOT));
        // The counter gives each upload a new path: user 7's second PNG becomes
        // "/Uploads/avatar/7_2.png", stored under "/uploads/avatar/7_2.png".
        u.avatar = "/Uploads/avatar/" + u.id + "_" + (++u.avatars) + (png ? ".png" : ".jpg");
        store.files.put(u.avatar.toLowerCase(Locale.ROOT), image);
        return ok("上传成功", map("img", u.avatar));
    }

    // ---- the synced book ----

    // listData: Base64 of {"addlist":[{id,...}], "updatelist":[{...}], "deletelist":[{id}], "version":"..."}.
    // Rows with an id are that row of the user's book (the app keeps the server's ids after a download);
    // rows without one (the login screen's first upload) are new rows and get the next id.
    private Object upload(User u, Map<String, String> p) {
        Map<?, ?> body;
        try {
            // A bad Base64 text, bad JSON or a top-level value that is not an object all throw
            // RuntimeExceptions here and give status "1".
            body = (Map<?, ?>) Json.parse(new String(Base64.getMimeDecoder().decode(p.getOrDefault("listData", "")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return reply("1", "同步数据有误");
        }
        int added = 0, deleted = 0;
        // Deletes run before updates and adds, so a row deleted and sent again in the same upload
        // ends up present; an unknown id in deletelist is not counted.
        for (Object o : list(body.get("deletelist"))) {
            if (u.records.remove(toInt(((Map<?, ?>) o).get("id"))) != null) deleted++;
        }
        for (String key : new String[]{"updatelist", "addlist"}) {
            for (Object o : list(body.get(key))) {
                // A row that is not an object throws ClassCastException outside the try, and the
                // request ends as a 500.
                Map<?, ?> row = (Map<?, ?>) o;
                // A row without an id gets one above the highest stored id: with ids {1, 2, 5},
                // the new id is 6. An update whose id is not stored inserts that row.
                int id = row.get("id") != null ? toInt(row.get("id")) : (u.records.isEmpty() ? 1 : u.records.lastKey() + 1);
                // The stored row is rebuilt from the listed fields only, so other fields are
                // dropped. A missing money or name becomes the text "null", while a missing resid,
                // year, month or day makes toInt throw, ending as a 500.
                u.records.put(id, map("id", id, "money", String.valueOf(row.get("money")), "name", String.valueOf(row.get("name")),
                        "author", row.get("author") == null ? "" : String.valueOf(row.get("author")), "resid", toInt(row.get("resid")),
                        "year", toInt(row.get("year")), "month", toInt(row.get("month")), "day", toInt(row.get("day"))));
                // Updates and adds are counted together into "saved".
                added++;
            }
        }
        if (body.get("version") != null) u.device = String.valueOf(body.get("version"));
        return ok("同步成功", map("saved", added, "deleted", deleted));
    }

    private Object download(User u) {
        // The TreeMap gives the rows in ascending id order.
        return ok("", new ArrayList<>(u.records.values()));
    }

    static List<?> list(Object o) {
        return o instanceof List ? (List<?>) o : Collections.emptyList();
    }

    static int toInt(Object o) {
        // Numbers are truncated, so 3.7 gives 3; other values are trimmed and parsed, and null
        // becomes "null", which throws NumberFormatException.
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim());
    }

    // ---- teams ----

    private User user(int id) {
        // A linear scan of all users; an unknown id gives null.
        for (User u : store.users.values()) if (u.id == id) return u;
        return null;
    }

    private Team team(User u, String teamId) {
        // null, "" or "null" picks the user's default team; a digit string picks that id; anything
        // else, such as "abc", gives null.
        Team t = teamId == null || teamId.isEmpty() || teamId.equals("null") ? store.teams.get(u.defaultTeam)
                : teamId.matches("\\d+") ? store.teams.get(Integer.parseInt(teamId)) : null;
        // A team the user is not a member of is answered as if it did not exist.
        return t != null && t.members.contains(u.id) ? t : null;
    }

    private static Period open(Team t) {
        // The last period is the open one; every period before it was closed by clearBill.
        return t.periods.get(t.periods.size() - 1);
    }

    private Period newPeriod(Team t) {
        Period p = new Period();
        p.id = ++store.seq;
        p.start = now();
        t.periods.add(p);
        return p;
    }

    static String money(BigDecimal v) {
        // Two places, half up: 10 gives "10.00" and 3.335 gives "3.34".
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal share(Bill b) {
        // Each share is rounded on its own: 100 over 3 parts is 33.33, so the shares add up to
        // 99.99. addBill never stores a bill with no parts, so the divisor is at least 1.
        return new BigDecimal(b.money).divide(BigDecimal.valueOf(b.parts.size()), 2, RoundingMode.HALF_UP);
    }

    static BigDecimal total(Period p) {
        BigDecimal sum = BigDecimal.ZERO;
        // The total adds the unrounded amounts, not the shares.
        for (Bill b : p.bills) sum = sum.add(new BigDecimal(b.money));
        return sum;
    }

    private Map<String, Object> member(User m) {
        return map("member_id", "" + m.id, "member_avatar", m.avatar, "member_mobile", m.mobile, "member_nickname", m.nickname, "member_truename", null);
    }

    private Map<String, Object> billJson(Team t, Period p, Bill b) {
        // One userlist row per part: A paying 90 for A, B and C gives each row a mean_pay of
        // 30.00, and a payment of 90.00 on A's row and 0.00 on the others. author falls back to
        // the phone when the payer has no nickname.
        User payer = user(b.payer);
        List<Object> users = new ArrayList<>();
        for (int[] part : b.parts) {
            User m = user(part[1]);
            users.add(map("id", "" + part[0], "userid", "" + m.id, "teamid", "" + t.id, "billid", "" + b.id, "logid", "" + p.id,
                    "mean_pay", money(share(b)), "payment", money(m.id == b.payer ? new BigDecimal(b.money) : BigDecimal.ZERO),
                    "member_avatar", m.avatar, "member_mobile", m.mobile, "member_nickname", m.nickname));
        }
        return map("id", "" + b.id, "name", b.name, "money", b.money, "resid", "" + b.resid, "year", "" + b.year,
                "month", "" + b.month, "day", "" + b.day, "mean_pay", money(share(b)), "number", "" + b.parts.size(), "appid", "",
                "author", payer.nickname != null ? payer.nickname : payer.mobile, "userid", "" + payer.id, "payuserid", "" + payer.id,
                "pay_member_mobile", payer.mobile, "pay_member_nickname", payer.nickname, "team_id", "" + t.id,
                "team_logid", "" + p.id, "times", b.time, "userlist", users);
    }

    // The main screen's team view: invitations waiting for the user, the user's teams, and the members and
    // open-period bills of the chosen team (teamId "null": the user's default team).
    private Object groupGet(User u, Map<String, String> p) {
        String teamId = p.getOrDefault("teamId", "null");
        Team t = team(u, teamId);
        // An explicit teamId that is unknown or not the user's gives status "4" at once, without
        // any fallback.
        if (t == null && !teamId.equals("null")) return map("status", "4", "msg", "团队不存在", "team_pay", "0.00");
        if (t == null) {
            // With no usable default, the user's first team in creation order is taken.
            for (Team each : store.teams.values()) if (t == null && each.members.contains(u.id)) t = each;
        }
        List<Object> msgs = new ArrayList<>();
        for (Invite i : store.invites) {
            // Only waiting invitations addressed to this user are listed; deleteTeam removes a
            // team's invitations with it, so the team looked up below exists.
            if (i.to != u.id || !i.state.equals("0")) continue;
            User from = user(i.from);
            msgs.add(map("id", "" + i.id, "member_avatar", from.avatar, "member_nickname", from.nickname, "member_mobile", from.mobile,
                    "actiontime", i.acted, "createtime", i.created, "pid", "" + from.id, "read", "0", "statice", i.state,
                    "team_name", store.teams.get(i.team).name, "teamid", "" + i.team, "userid", "" + u.id));
        }
        // Status "2" is sent only when the user has neither a team nor a waiting invitation.
        if (t == null && msgs.isEmpty()) return map("status", "2", "msg", "还没有团队", "team_pay", "0.00");
        // The team shown becomes the default, so a later request with "null" shows it again.
        if (t != null) u.defaultTeam = t.id;
        List<Object> teams = new ArrayList<>(), members = new ArrayList<>(), bills = new ArrayList<>();
        for (Team each : store.teams.values()) {
            if (!each.members.contains(u.id)) continue;
            teams.add(map("id", "" + each.id, "teamid", "" + each.id, "team_name", each.name, "is_admin", each.owner == u.id ? "1" : "0",
                    "is_default", each == t ? "1" : "0", "pid", "" + each.owner, "status", "0", "team_msg", "", "team_time", each.time,
                    "userid", "" + each.owner, "times", "" + each.members.size()));
        }
        if (t != null) {
            for (int id : t.members) members.add(member(user(id)));
            for (Bill b : open(t).bills) bills.add(billJson(t, open(t), b));
        }
        Map<String, Object> answer = map("status", "0", "msg", "", "team_pay", t == null ? "0.00" : money(total(open(t))),
                "msgList", msgs, "teamList", teams, "userTeamInfo", members);
        // data is added last, so it follows the other keys in the written JSON.
        answer.put("data", map("list", bills));
        return answer;
    }

    private Object newGroup(User u, Map<String, String> p) {
        String name = p.getOrDefault("teamName", "").trim();
        if (name.isEmpty()) return reply("1", "团队名称不能为空");
        Team t = new Team();
        t.id = ++store.seq;
        t.name = name;
        t.owner = u.id;
        t.time = now();
        // The creator is owner and first member, and the first period is opened at once, so open()
        // always finds one.
        t.members.add(u.id);
        newPeriod(t);
        store.teams.put(t.id, t);
        u.defaultTeam = t.id;
        // data.list holds the new team id as a string.
        return ok("创建成功", "" + t.id);
    }

    // A pays for the members in joinUserId ("id,id"; all members when empty): A has paid the money,
    // each of them should pay an equal share.
    private Object addBill(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        BigDecimal amount;
        try {
            // Any text BigDecimal cannot parse, an empty one included, lands in the catch; zero
            // and negative amounts are refused as well.
            amount = new BigDecimal(p.getOrDefault("money", "").trim());
            if (amount.signum() <= 0) return reply("1", "金额不正确");
        } catch (NumberFormatException e) {
            return reply("1", "金额不正确");
        }
        Bill b = new Bill();
        // Listed ids that are not members are skipped: "3,9", where 9 is not a member, keeps only
        // 3. "3,3" adds two parts for member 3, who then owes two shares. Each part takes a seq id
        // before the bill does, so a bill's id is above its parts' ids.
        for (String id : p.getOrDefault("joinUserId", "").split(",")) {
            if (id.trim().matches("\\d+") && t.members.contains(Integer.parseInt(id.trim()))) {
                b.parts.add(new int[]{++store.seq, Integer.parseInt(id.trim())});
            }
        }
        // Refusal happens only when ids were given and none of them is a member.
        if (b.parts.isEmpty() && !p.getOrDefault("joinUserId", "").trim().isEmpty()) return reply("1", "参与者不在团队中");
        // An empty joinUserId splits the bill among all members, in their team order.
        if (b.parts.isEmpty()) for (int id : t.members) b.parts.add(new int[]{++store.seq, id});
        try {
            b.resid = toInt(p.getOrDefault("resid", "0"));
            // A missing year, month or day becomes "null" in toInt and is refused here; the seq
            // values already taken by the parts stay used.
            b.year = toInt(p.get("year"));
            b.month = toInt(p.get("month"));
            b.day = toInt(p.get("day"));
        } catch (NumberFormatException e) {
            return reply("1", "日期不正确");
        }
        b.id = ++store.seq;
        b.payer = u.id;
        b.name = p.getOrDefault("name", "");
        // The amount is stored in plain form, so "1e2" is kept as "100".
        b.money = amount.toPlainString();
        b.time = now();
        // New bills go only into the open period.
        open(t).bills.add(b);
        return ok("记账成功", "" + b.id);
    }

    private Object deleteBill(User u, Map<String, String> p) {
        for (Team t : store.teams.values()) {
            if (!t.members.contains(u.id)) continue;
            for (Period period : t.periods) {
                for (Bill b : period.bills) {
                    // Ids are compared as text, so "007" does not find bill 7. All periods of all
                    // the user's teams are searched, so an archived bill is found and named as
                    // such.
                    if (!String.valueOf(b.id).equals(p.get("billId"))) continue;
                    if (period != open(t)) return reply("1", "账单已归档，不能删除");
                    // The payer or the team owner may delete the bill.
                    if (b.payer != u.id && t.owner != u.id) return reply("1", "只能删除自己记的账单");
                    // The method returns right after the removal, so the loop over period.bills
                    // never advances past it.
                    period.bills.remove(b);
                    return reply("0", "删除成功");
                }
            }
        }
        return reply("1", "账单不存在");
    }

    private Object invite(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) return reply("1", "手机号码格式不正确");
        // Inviting an unknown phone registers it, so that person later logs in as the user already
        // invited.
        User to = store.users.computeIfAbsent(phone, this::newUser);
        if (t.members.contains(to.id)) return reply("1", "该用户已经在团队中");
        for (Invite i : store.invites) {
            // Only a waiting invitation blocks another; after a refusal, the same person can be
            // invited again.
            if (i.team == t.id && i.to == to.id && i.state.equals("0")) return reply("1", "已经邀请过该用户，请等待对方同意");
        }
        Invite i = new Invite();
        i.id = ++store.seq;
        i.team = t.id;
        i.from = u.id;
        i.to = to.id;
        i.created = now();
        store.invites.add(i);
        return reply("0", "邀请已发送");
    }

    private Object answerInvite(User u, Map<String, String> p, String state) {
        for (Invite i : store.invites) {
            // Only the addressed user can answer; msgId is compared as text.
            if (!String.valueOf(i.id).equals(p.get("msgId")) || i.to != u.id) continue;
            if (!i.state.equals("0")) return reply("1", "该邀请已处理");
            Team t = store.teams.get(i.team);
            if (t == null) return reply("1", "团队不存在");
            i.state = state;
            i.acted = now();
            if (state.equals("2")) return reply("0", "已拒绝邀请");
            t.members.add(u.id);
            // team(u, "null") resolves the current default, so the joined team becomes the default
            // only when the user had no usable one.
            if (team(u, "null") == null) u.defaultTeam = t.id;
            return reply("0", "已加入团队");
        }
        return reply("1", "邀请不存在");
    }

    // Per member over the open period: paid (bills they paid), should pay (their shares), balance.
    private Object groupDetail(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        List<Object> rows = new ArrayList<>();
        for (int id : t.members) {
            // paid adds the full amount of every bill the member paid, and owed adds one rounded
            // share per part, twice for a member listed twice.
            BigDecimal paid = BigDecimal.ZERO, owed = BigDecimal.ZERO;
            for (Bill b : open(t).bills) {
                if (b.payer == id) paid = paid.add(new BigDecimal(b.money));
                for (int[] part : b.parts) if (part[1] == id) owed = owed.add(share(b));
            }
            Map<String, Object> row = member(user(id));
            row.put("payment", money(paid));
            row.put("paymentNot", money(owed));
            // Example: A pays 100 for A, B and C. A gets paid 100.00, owed 33.33, balance 66.67; B
            // and C each get -33.33. Because of share rounding, the balances add up to 0.01 rather
            // than zero.
            row.put("paymentDiffer", money(paid.subtract(owed)));
            rows.add(row);
        }
        Map<String, Object> answer = ok("", rows);
        answer.put("teamInfo", map("teamid", "" + t.id, "team_name", t.name, "userid", "" + t.owner, "team_pay", money(total(open(t)))));
        return answer;
    }

    private Object checkBill(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        // Status "0" means the open period holds no bills.
        return open(t).bills.isEmpty() ? reply("0", "账单已清算") : reply("1", "还有未归档的账单");
    }

    // Archives the open period and starts a new one.
    private Object clearBill(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        if (t.owner != u.id) return reply("1", "只有创建者可以清算");
        if (open(t).bills.isEmpty()) return reply("1", "没有需要清算的账单");
        // Stamping end closes the period, which history then shows with statice "1"; the new empty
        // period becomes the open one.
        open(t).end = now();
        newPeriod(t);
        return reply("0", "清算完成");
    }

    private Object deleteTeam(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        if (t.owner != u.id) return reply("1", "只有创建者可以删除团队");
        // Only an empty open period allows deletion, and the archived periods go with the team.
        // Users whose defaultTeam still names it get null from team(), and groupGet falls back to
        // another team.
        if (!open(t).bills.isEmpty()) return reply("1", "还有未归档的账单");
        store.teams.remove(t.id);
        store.invites.removeIf(i -> i.team == t.id);
        return reply("0", "团队已删除");
    }

    private Object kick(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        if (t.owner != u.id) return reply("1", "只有创建者可以移除成员");
        String id = p.getOrDefault("userId", "");
        if (!id.matches("\\d+") || !t.members.contains(Integer.parseInt(id))) return reply("1", "该用户不在团队中");
        if (Integer.parseInt(id) == u.id) return reply("1", "不能移除自己");
        if (!open(t).bills.isEmpty()) return reply("1", "还有未归档的账单");
        // Integer.valueOf makes remove match the value; an int argument would remove by position
        // instead.
        t.members.remove(Integer.valueOf(id));
        return reply("0", "成员已移除");
    }

    private Object history(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        List<Object> rows = new ArrayList<>();
        for (Period period : t.periods) {
            // Every period is listed, the open one included, with statice "0" and an empty
            // endtime.
            rows.add(map("id", "" + period.id, "teamid", "" + t.id, "statice", period.end == null ? "0" : "1",
                    "starttime", period.start, "endtime", period.end == null ? "" : period.end, "team_pay", money(total(period))));
        }
        return ok("", rows);
    }

    private Object historyDetails(User u, Map<String, String> p) {
        Team t = team(u, p.get("teamId"));
        if (t == null) return reply("1", "团队不存在");
        for (Period period : t.periods) {
            // logId is compared as text, and the period may be open or archived.
            if (!String.valueOf(period.id).equals(p.get("logId"))) continue;
            List<Object> rows = new ArrayList<>();
            for (Bill b : period.bills) rows.add(billJson(t, period, b));
            return ok("", rows);
        }
        return reply("1", "账期不存在");
    }

    // ---- a small JSON writer and reader (the server runs without the app's libraries) ----

    static final class Json {
        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    // A comma is written unless the builder still ends with the opening brace,
                    // i.e. before the first entry; a nested "{}" ends with '}', so the entry after
                    // it still gets one.
                    if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof Collection) {
                sb.append('[');
                for (Object item : (Collection<?>) o) {
                    if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
                    write(item, sb);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                // Numbers use toString, so a BigDecimal may come out in exponent form, such as
                // 1E+3.
                sb.append(o);
            } else {
                sb.append('"');
                for (char c : o.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }

        static Object parse(String text) {
            // The position lives in a one-element array so that nested value calls advance the
            // same index.
            int[] at = {0};
            Object value = value(text, at);
            skip(text, at);
            // Text after the value is refused, so "{} x" fails.
            if (at[0] != text.length()) throw new IllegalArgumentException("JSON: text after the value");
            return value;
        }

        private static void skip(String s, int[] at) {
            while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) at[0]++;
        }

        private static Object value(String s, int[] at) {
            skip(s, at);
            if (at[0] >= s.length()) throw new IllegalArgumentException("JSON: end of text");
            char c = s.charAt(at[0]);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                at[0]++;
                skip(s, at);
                // Text cut off right after '{' or '[' makes charAt throw
                // StringIndexOutOfBoundsException, a RuntimeException like the parser's own
                // errors.
                if (s.charAt(at[0]) == '}') {
                    at[0]++;
                    return m;
                }
                while (true) {
                    skip(s, at);
                    // Keys are parsed as any value and then cast, so a non-string key throws
                    // ClassCastException.
                    String key = (String) value(s, at);
                    skip(s, at);
                    expect(s, at, ':');
                    m.put(key, value(s, at));
                    skip(s, at);
                    if (s.charAt(at[0]++) == '}') return m;
                    if (s.charAt(at[0] - 1) != ',') throw new IllegalArgumentException("JSON: , or } expected");
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                at[0]++;
                skip(s, at);
                if (s.charAt(at[0]) == ']') {
                    at[0]++;
                    return l;
                }
                while (true) {
                    l.add(value(s, at));
                    skip(s, at);
                    if (s.charAt(at[0]++) == ']') return l;
                    if (s.charAt(at[0] - 1) != ',') throw new IllegalArgumentException("JSON: , or ] expected");
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                at[0]++;
                while (s.charAt(at[0]) != '"') {
                    char ch = s.charAt(at[0]++);
                    if (ch == '\\') {
                        char esc = s.charAt(at[0]++);
                        switch (esc) {
                            case 'n': sb.append('\n'); break;
                            case 't': sb.append('\t'); break;
                            case 'r': sb.append('\r'); break;
                            case 'b': sb.append('\b'); break;
                            case 'f': sb.append('\f'); break;
                            case 'u': sb.append((char) Integer.parseInt(s.substring(at[0], at[0] += 4), 16)); break;
                            default: sb.append(esc);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                at[0]++;
                return sb.toString();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, at[0])) {
                    at[0] += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = at[0];
            while (at[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(at[0])) >= 0) at[0]++;
            if (start == at[0]) throw new IllegalArgumentException("JSON: unexpected " + c);
            BigDecimal number = new BigDecimal(s.substring(start, at[0]));
            // Whole numbers in int range become Integer: "12" gives 12 and "1E+2" gives 100.
            // "12.5" and "3000000000" stay BigDecimal, as does -2147483648, whose absolute value
            // exceeds Integer.MAX_VALUE. toInt accepts both.
            return number.scale() <= 0 && number.abs().compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0 ? (Object) number.intValue() : number;
        }

        private static void expect(String s, int[] at, char c) {
            if (s.charAt(at[0]++) != c) throw new IllegalArgumentException("JSON: " + c + " expected");
        }
    }
}
