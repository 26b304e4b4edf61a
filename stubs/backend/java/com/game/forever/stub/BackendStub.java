/*
 * Stand-in for the SDK's own backend server, which is not part of this project and is not rebuilt
 * here. It answers the paths that ReqGGSSUXXURetrofitClient, GameRRS58RRXSAPI and KYCActivity
 * (UploadUtil) call, computing each answer from what it is sent and from in-memory state. Tests
 * and the example start it on 127.0.0.1 at a free port and point ReqGGSSUXXURetrofitClient.url
 * at url(). Data (currency accounts, config templates by temId, pay and withdrawal ways) comes
 * from custom-config.json in stubs/backend/resources.
 *
 * Protocol: POST bodies are JSON, GET calls carry URL-encoded query parameters, every request
 * carries the header "token" (the userToken of a login, "" before login), and the file upload is
 * multipart/form-data with the file in field "file". Every answer is HTTP 200 with
 * {"code":0,"msg":"ok","data":X}; an error has code != 0 and data null. A call that needs a login
 * and has no known token answers code 10003 ("login invalid").
 *
 * Test hooks (all synchronized with the handlers): uidOf(token), lastCode(phoneOrEmail),
 * kycStatus(uid), setKycStatus(uid, status), kycInfo(uid), approveKyc(uid) / rejectKyc(uid),
 * credit(...), balance(...), setPayWays(ways), setDealWays(ways), completePayment(orderId),
 * withdrawal(gameOrderNum), finishWithdrawal(gameOrderNum, success), file(url), calls().
 */
package com.game.forever.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    public static final int OK = 0;
    /** ErrorGGSSUXXUCode.ERROR_LOGIN_INVALID: no token, or a token this server did not issue. */
    public static final int LOGIN_INVALID = 10003;
    /** ErrorGGSSUXXUCode.ERROR_USER_EXP: wrong password or code, account unknown or taken. */
    public static final int USER_ERROR = 10004;
    /** ErrorGGSSUXXUCode.ERROR_PARAM: a field is missing or malformed. */
    public static final int PARAM_ERROR = 99998;
    /** A request the current state refuses (balance, KYC, a withdrawal in progress, ...). */
    public static final int STATE_ERROR = 20001;
    public static final int NOT_FOUND = 404;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject config;
    private boolean verbose;

    // ---- state, guarded by this ----
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> identities = new HashMap<>();   // "loginType:key" -> user
    private final Map<String, Session> sessions = new HashMap<>();  // userToken -> session
    private final Map<String, String> codes = new HashMap<>();      // phone or email -> code
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Withdrawal> withdrawals = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();      // "/files/<id>/<name>" -> bytes
    private final List<String> calls = new ArrayList<>();
    private int nextUid = 100001;
    private int nextSeq = 1;

    private static final class User {
        int uid;
        String email, password, phone, shareCode, boundShare;
        int kycStatus = 1;
        JsonObject kyc;
        final Map<Integer, BigDecimal> balances = new HashMap<>();
        final List<JsonObject> records = new ArrayList<>();
    }

    private record Session(User user, int loginType) { }

    private static final class Order {
        String orderId, mchOrderId, goodsId, payKey, transactionWay, userInfo, kind, createTime, updateTime;
        int currencyId;
        BigDecimal amount, beforeAmount;
        int status; // 0 created / waiting for payment, 1 paid
        User user;
    }

    private static final class Withdrawal {
        JsonObject json;
        User user;
        int currencyId;
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ------------------------------------------------------------------ life cycle

    private BackendStub(int port) throws IOException {
        config = loadConfig();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static BackendStub start() throws IOException {
        return new BackendStub(0);
    }

    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    /** "http://127.0.0.1:PORT", the value for ReqGGSSUXXURetrofitClient.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** For a person: java ... com.game.forever.stub.BackendStub [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        stub.verbose = true;
        System.out.println("Backend stand-in listening on " + stub.url() + " (codes sent by SMS or e-mail are printed here)");
    }

    private static JsonObject loadConfig() throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("/custom-config.json")) {
            if (in != null) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        Path file = Path.of(System.getProperty("backendStub.config", "stubs/backend/resources/custom-config.json"));
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    // ------------------------------------------------------------------ test hooks

    /** The uid a userToken belongs to, or null if this server did not issue it. */
    public synchronized Integer uidOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : s.user.uid;
    }

    /** The last code sent by SMS to a phone or by mail to an e-mail address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** KYC status of a user: 1 (or 3) not done, 0 in review, 2 done; -1 for an unknown uid. */
    public synchronized int kycStatus(int uid) {
        User u = users.get(uid);
        return u == null ? -1 : u.kycStatus;
    }

    /** Sets the KYC status that getAuthenticationStatus answers (any number, as a server might send). */
    public synchronized void setKycStatus(int uid, int status) {
        User u = users.get(uid);
        if (u == null) {
            throw new Fail(PARAM_ERROR, "unknown uid " + uid);
        }
        u.kycStatus = status;
    }

    /** What the last kycInfo/store carried ({"info":{...},"idNum":..,"storeTime":..}), or null. */
    public synchronized JsonObject kycInfo(int uid) {
        User u = users.get(uid);
        return u == null || u.kyc == null ? null : u.kyc.deepCopy();
    }

    /**
     * A stored KYC waits in review (status 0) until a test moves it: approveKyc(uid) moves 0 to 2
     * (done), rejectKyc(uid) moves 0 to 3 (not done, may be stored again). Both answer whether the
     * status moved; getAuthenticationStatus answers the new status from then on.
     */
    public synchronized boolean approveKyc(int uid) {
        return moveKyc(uid, 2);
    }

    public synchronized boolean rejectKyc(int uid) {
        return moveKyc(uid, 3);
    }

    private boolean moveKyc(int uid, int to) {
        User u = users.get(uid);
        if (u == null || u.kycStatus != 0) {
            return false;
        }
        u.kycStatus = to;
        return true;
    }

    /** Credits (or, with a negative amount, debits) an account, e.g. game winnings; adds a currency record. */
    public synchronized void credit(int uid, int currencyId, BigDecimal amount, String remark) {
        User u = users.get(uid);
        if (u == null) {
            throw new Fail(PARAM_ERROR, "unknown uid " + uid);
        }
        change(u, remark, Map.of(currencyId, amount));
    }

    public synchronized BigDecimal balance(int uid, int currencyId) {
        User u = users.get(uid);
        return u == null ? null : bal(u, currencyId);
    }

    /** Replaces the pay ways that pay/create offers (payWays of the data file); each needs its dealInfoList. */
    public synchronized void setPayWays(JsonArray ways) {
        config.add("payWays", ways.deepCopy());
    }

    /** Replaces the withdrawal ways that getDealWay offers (dealWays of the data file); each needs its dealInfoList. */
    public synchronized void setDealWays(JsonArray ways) {
        config.add("dealWays", ways.deepCopy());
    }

    /** Marks an order of pay/create or pay/sdk paid and credits it, as the pay page's link does. */
    public synchronized boolean completePayment(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status == 1) {
            return false;
        }
        pay(o);
        return true;
    }

    /** A withdrawal as apply stored it (gameOrderNum, withdrawalAmount, userInfo, withdrawalStatus, ...), or null. */
    public synchronized JsonObject withdrawal(String gameOrderNum) {
        Withdrawal w = withdrawals.get(gameOrderNum);
        return w == null ? null : w.json.deepCopy();
    }

    /**
     * Ends a withdrawal in review (status 0; WithdrawalDataBo: 0 review, 1 cancelled, 2
     * rejected, 3 success, 4 failed): success moves it to 3, failure to 4 and gives the amount
     * back. Then lastWithdrawalStatus answers 0 again.
     */
    public synchronized boolean finishWithdrawal(String gameOrderNum, boolean success) {
        Withdrawal w = withdrawals.get(gameOrderNum);
        if (w == null || w.json.get("withdrawalStatus").getAsInt() != 0) {
            return false;
        }
        w.json.addProperty("withdrawalStatus", success ? 3 : 4);
        if (!success) {
            change(w.user, "Withdrawal refund " + gameOrderNum, Map.of(w.currencyId, w.json.get("withdrawalAmount").getAsBigDecimal()));
        }
        return true;
    }

    /** The bytes of an uploaded file, by the URL the upload answered, or null. */
    public synchronized byte[] file(String url) {
        return files.get(url.startsWith("http") ? url.substring(url().length()) : url);
    }

    /** "METHOD /path" of every request so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith("/files/") || path.startsWith("/static/") || path.startsWith("/pay/"))) {
                serveRaw(ex, path, query(ex.getRequestURI().getRawQuery()));
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                JsonObject p = query(ex.getRequestURI().getRawQuery());
                String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                byte[] upload = null;
                if (ctype.startsWith("multipart/form-data")) {
                    upload = multipart(ctype, body, p);
                } else if (body.length > 0) {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{")) {
                        parseObject(text, "body").entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
                    } else {
                        query(text).entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
                    }
                }
                JsonElement data;
                synchronized (this) {
                    calls.add(ex.getRequestMethod() + " " + path);
                    data = dispatch(path, p, ex.getRequestHeaders().getFirst("token"), upload);
                }
                answer.addProperty("code", OK);
                answer.addProperty("msg", "ok");
                answer.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Fail f) {
                answer.addProperty("code", f.code);
                answer.addProperty("msg", f.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                answer.addProperty("code", 99999);
                answer.addProperty("msg", "server error: " + e);
                answer.add("data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).replace("{base}", url()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    /** Uploaded files, placeholder images for the icons in the data file, and the pay page. */
    private void serveRaw(HttpExchange ex, String path, JsonObject q) throws IOException {
        if (path.startsWith("/static/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(path.hashCode() | 0x404040).getRGB();
            for (int y = 0; y < 48; y++) {
                for (int x = 0; x < 48; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
            return;
        }
        byte[] bytes;
        String html;
        synchronized (this) {
            calls.add("GET " + path);
            bytes = files.get(path);
            Order o = orders.get(str(q, "orderId"));
            if (path.equals("/pay/complete") && o != null && o.status == 0) {
                pay(o);
            }
            html = o == null ? null : "<html><body><h3>Order " + o.orderId + ": " + o.amount + "</h3>"
                    + (o.status == 1 ? "<p>Paid.</p>" : "<p><a href=\"/pay/complete?orderId=" + o.orderId + "\">Pay now</a></p>") + "</body></html>";
        }
        if (path.startsWith("/files/") && bytes != null) {
            send(ex, 200, "application/octet-stream", bytes);
        } else if (path.startsWith("/pay/") && html != null) {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject query(String raw) {
        JsonObject q = new JsonObject();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                q.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** Puts the text fields into p and answers the bytes of field "file" with "fileName" in p. */
    private static byte[] multipart(String ctype, byte[] body, JsonObject p) {
        int b = ctype.indexOf("boundary=");
        if (b < 0) {
            throw new Fail(PARAM_ERROR, "multipart without boundary");
        }
        String boundary = "--" + ctype.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        byte[] file = null;
        for (int at = all.indexOf(boundary); at >= 0; ) {
            int next = all.indexOf("\r\n" + boundary, at + boundary.length());
            int head = all.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = all.substring(at, head);
            String name = attr(headers, "name");
            String content = all.substring(head + 4, next);
            if ("file".equals(name)) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
                String fileName = attr(headers, "filename");
                p.addProperty("fileName", fileName == null || fileName.isEmpty() ? "upload.bin" : fileName);
            } else if (name != null) {
                p.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
        return file;
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    // ------------------------------------------------------------------ dispatch

    private JsonElement dispatch(String path, JsonObject p, String token, byte[] upload) {
        JsonElement open = switch (path) { // calls without a login
            case "/account/account/login" -> login(p, token);
            case "/sms/code/send1" -> sendCode(need(p, "phone"), "SMS");
            case "/account/abroad/getCode" -> sendCode(need(p, "eamil"), "e-mail");
            case "/account/abroad/checkCode" -> checkCode(need(p, "eamil"), p, false);
            case "/account/abroad/register" -> register(p, token);
            case "/account/abroad/passEdit" -> passEdit(p, token);
            // The test hooks over HTTP, for a person driving the example with curl; not SDK paths.
            case "/stub/approveKyc" -> new JsonPrimitive(moveKyc(intOf(need(p, "uid")), 2));
            case "/stub/rejectKyc" -> new JsonPrimitive(moveKyc(intOf(need(p, "uid")), 3));
            case "/stub/finishWithdrawal" -> new JsonPrimitive(finishWithdrawal(need(p, "gameOrderNum"), bool(p, "success")));
            case "/stub/code" -> codes.containsKey(need(p, "target")) ? new JsonPrimitive(codes.get(str(p, "target"))) : JsonNull.INSTANCE;
            case "/stub/credit" -> {
                credit(intOf(need(p, "uid")), intOf(need(p, "currencyId")), decimal(need(p, "amount")), "Credit by hand");
                yield accounts(users.get(intOf(need(p, "uid"))));
            }
            default -> null;
        };
        if (open != null) {
            return open;
        }
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            throw new Fail(LOGIN_INVALID, "login invalid");
        }
        User u = s.user;
        return switch (path) {
            case "/sms/code/send" -> sendCode(need(p, "phone"), "SMS");
            case "/currency/account/queryUser" -> accounts(u);
            case "/currency/account/userCurrency" -> userCurrency(u, p);
            case "/account/config/customConfig" -> customConfig(need(p, "temId"));
            case "/account/pay/payAmount" -> template("88");
            case "/account/pay/record" -> page(p, orders.values().stream().filter(o -> o.user == u).map(BackendStub::orderJson).toList());
            case "/account/pay/create" -> payCreate(u, p);
            case "/account/pay/sdk" -> paySdk(u, p);
            case "/account/google/check" -> googleCheck(u, p, false);
            case "/account/google/callback" -> googleCheck(u, p, true);
            case "/account/channel/list" -> channels(need(p, "price"), str(p, "currency"));
            case "/proxy/withdrawal/getWithdrawalAmount" -> obj("withdrawalAmount", bal(u, withdrawCurrency()), "currencyId", withdrawCurrency());
            case "/proxy/withdrawal/getDealWay" -> obj("payWayList", config.get("dealWays").deepCopy());
            case "/proxy/withdrawal/apply" -> withdraw(u, p);
            case "/proxy/withdrawal/lastWithdrawalStatus" -> obj("lastWithdrawalStatus", pending(u) ? 1 : 0);
            case "/proxy/withdrawal/checkWithdrawalStatus" -> checkWithdrawal(u, p);
            case "/proxy/withdrawal/listWithdrawalHistory" ->
                    page(p, withdrawals.values().stream().filter(w -> w.user == u).map(w -> w.json.deepCopy()).toList());
            case "/proxy/kycInfo/getAuthenticationStatus" -> obj("status", u.kycStatus);
            case "/proxy/kycInfo/store" -> kycStore(u, p);
            case "/proxy/upload/awsFileSDK" -> upload(p, upload);
            case "/proxy/user/bindShare" -> bindShare(u, need(p, "code"));
            default -> throw new Fail(NOT_FOUND, "no such path: " + path);
        };
    }

    // ------------------------------------------------------------------ login and codes

    /**
     * A user is found by (loginType, key): guest 9999 by the device part of openId (its trailing
     * 32-hex MD5, so the same device is the same uid although openId starts with a timestamp),
     * Facebook 3001 by the "id" in extension, Line 3005 / Google 3006 by accessToken, SMS 3007 by
     * the phone in userName (with the code sent to it), e-mail 1001 by userName and passWord,
     * others by openId, userName or accessToken. An unknown key makes a new user, unless bind is
     * true: then it is bound to the user of the token header. Type 1000 resumes with a userToken
     * issued earlier (field userToken, or openId as autoLogin sends it) and answers lastLoginType
     * = the type of the login that issued it.
     */
    private JsonObject login(JsonObject p, String headerToken) {
        int type = intOf(need(p, "loginType"));
        if (type == 1000) {
            String old = str(p, "userToken") != null ? str(p, "userToken") : str(p, "openId");
            Session s = old == null ? null : sessions.get(old);
            if (s == null) {
                throw new Fail(LOGIN_INVALID, "login invalid");
            }
            return session(s.user, s.loginType, p);
        }
        String key;
        switch (type) {
            case 9999 -> {
                String openId = first(p, "openId", "mac");
                key = openId.matches(".*[0-9a-fA-F]{32}") && openId.length() > 32 ? openId.substring(openId.length() - 32).toLowerCase() : openId;
            }
            case 3001 -> {
                JsonObject ext = parseObject(need(p, "extension"), "extension");
                key = str(ext, "id") != null ? str(ext, "id") : need(ext, "token");
            }
            case 3005, 3006 -> key = need(p, "accessToken");
            case 3007 -> {
                key = need(p, "userName");
                checkCode(key, p, true);
            }
            case 1001 -> {
                key = need(p, "userName");
                User u = identities.get("1001:" + key);
                if (u == null) {
                    throw new Fail(USER_ERROR, "e-mail not registered");
                }
                if (!u.password.equals(str(p, "passWord"))) {
                    throw new Fail(USER_ERROR, "wrong password");
                }
            }
            default -> key = first(p, "openId", "userName", "accessToken", "extension");
        }
        User u = identity(type, key, bool(p, "bind"), headerToken);
        if (type == 3007) {
            u.phone = key;
        }
        return session(u, type, p);
    }

    /** The user behind (type, key); a new one, or with bind the token's user. */
    private User identity(int type, String key, boolean bind, String headerToken) {
        String id = type + ":" + key;
        User known = identities.get(id);
        if (!bind) {
            if (known == null) {
                known = newUser();
                identities.put(id, known);
            }
            return known;
        }
        Session s = headerToken == null ? null : sessions.get(headerToken);
        if (s == null) {
            throw new Fail(LOGIN_INVALID, "login invalid");
        }
        if (known != null && known != s.user) {
            throw new Fail(USER_ERROR, "already bound to another account");
        }
        identities.put(id, s.user);
        return s.user;
    }

    private User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.shareCode = "S" + u.uid;
        users.put(u.uid, u);
        return u;
    }

    /** Issues a new userToken for u; earlier tokens stay valid. */
    private JsonObject session(User u, int loginType, JsonObject p) {
        String token = hex(16);
        sessions.put(token, new Session(u, loginType));
        JsonObject channel = obj("gameId", str(p, "gameId"), "channel", str(p, "channel"), "channelId", str(p, "channelId"));
        return obj("uid", u.uid, "userToken", token, "sdkToken", hex(16), "lastLoginType", loginType,
                "mark", config.get("mark").getAsString(), "channelData", GSON.toJson(channel));
    }

    private JsonObject sendCode(String target, String how) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(target, code);
        if (verbose) {
            System.out.println("[backend stand-in] " + how + " code for " + target + ": " + code);
        }
        return obj("target", target, "expireSeconds", 300);
    }

    /** The code sent to target must match; consume drops it after use (SMS login, passEdit). */
    private JsonObject checkCode(String target, JsonObject p, boolean consume) {
        if (!need(p, "code").equals(codes.get(target))) {
            throw new Fail(USER_ERROR, "wrong code");
        }
        if (consume) {
            codes.remove(target);
        }
        return obj("target", target, "check", true);
    }

    /** E-mail sign-up: stores e-mail and password on a new user (or, with bind, the token's user). */
    private JsonObject register(JsonObject p, String headerToken) {
        String email = need(p, "email");
        String pass = need(p, "passWord");
        if (!pass.equals(str(p, "rePassWord"))) {
            throw new Fail(PARAM_ERROR, "passwords differ");
        }
        if (identities.containsKey("1001:" + email)) {
            throw new Fail(USER_ERROR, "e-mail already registered");
        }
        User u = identity(1001, email, bool(p, "bind"), headerToken);
        u.email = email;
        u.password = pass;
        return session(u, 1001, p);
    }

    /** Sets a new password with the code mailed to the address, then logs in. */
    private JsonObject passEdit(JsonObject p, String headerToken) {
        String email = need(p, "eamil");
        String pass = need(p, "passWord");
        if (!pass.equals(str(p, "rePassWord"))) {
            throw new Fail(PARAM_ERROR, "passwords differ");
        }
        checkCode(email, p, true);
        User u = identities.get("1001:" + email);
        if (u == null) {
            if (!bool(p, "bind")) {
                throw new Fail(USER_ERROR, "e-mail not registered");
            }
            u = identity(1001, email, true, headerToken);
            u.email = email;
        }
        u.password = pass;
        return session(u, 1001, p);
    }

    // ------------------------------------------------------------------ accounts and records

    private JsonArray accounts(User u) {
        JsonArray list = new JsonArray();
        for (JsonElement c : config.getAsJsonArray("currencies")) {
            JsonObject a = c.getAsJsonObject().deepCopy();
            a.addProperty("currency", bal(u, a.get("currencyId").getAsInt()));
            list.add(a);
        }
        return list;
    }

    private BigDecimal bal(User u, int currencyId) {
        return u.balances.getOrDefault(currencyId, BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    private JsonObject currency(int currencyId) {
        for (JsonElement c : config.getAsJsonArray("currencies")) {
            if (c.getAsJsonObject().get("currencyId").getAsInt() == currencyId) {
                return c.getAsJsonObject();
            }
        }
        throw new Fail(PARAM_ERROR, "unknown currencyId " + currencyId);
    }

    private int currencyWith(String flag, int value) {
        for (JsonElement c : config.getAsJsonArray("currencies")) {
            if (c.getAsJsonObject().get(flag).getAsInt() == value) {
                return c.getAsJsonObject().get("currencyId").getAsInt();
            }
        }
        throw new IllegalStateException("no currency with " + flag + " " + value);
    }

    private int withdrawCurrency() {
        return currencyWith("withdraw", 1);
    }

    /** Applies the changes per currencyId and adds one currency record (resultType true = gain). */
    private void change(User u, String remark, Map<Integer, BigDecimal> changes) {
        JsonArray list = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<Integer, BigDecimal> e : new java.util.TreeMap<>(changes).entrySet()) {
            JsonObject a = currency(e.getKey()).deepCopy();
            u.balances.put(e.getKey(), bal(u, e.getKey()).add(e.getValue()));
            a.addProperty("currency", e.getValue().setScale(2, RoundingMode.HALF_UP));
            list.add(a);
            sum = sum.add(e.getValue());
        }
        u.records.add(obj("id", nextSeq++, "remark", remark, "createTime", now(), "resultType", sum.signum() >= 0,
                "amount", sum.setScale(2, RoundingMode.HALF_UP), "currencyBoList", list));
    }

    /** Records filtered by filter.createTime (its day, yyyy-MM-dd) and, when sent, filter.resultType. */
    private JsonObject userCurrency(User u, JsonObject p) {
        JsonObject f = p.has("filter") && p.get("filter").isJsonObject() ? p.getAsJsonObject("filter") : new JsonObject();
        String day = str(f, "createTime");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject r : u.records) {
            boolean dayOk = day == null || r.get("createTime").getAsString().startsWith(day.length() > 10 ? day.substring(0, 10) : day);
            boolean typeOk = !f.has("resultType") || r.get("resultType").getAsBoolean() == bool(f, "resultType");
            if (dayOk && typeOk) {
                hits.add(r.deepCopy());
            }
        }
        return page(p, hits);
    }

    /** {total, count, offset, items}: offset is the page number from 1, newest items first. */
    private static JsonObject page(JsonObject p, List<JsonObject> all) {
        int count = Math.max(1, str(p, "count") == null ? 20 : intOf(str(p, "count")));
        int offset = Math.max(1, str(p, "offset") == null ? 1 : intOf(str(p, "offset")));
        List<JsonObject> newest = new ArrayList<>(all);
        java.util.Collections.reverse(newest);
        JsonArray items = new JsonArray();
        for (int i = (offset - 1) * count; i < Math.min(newest.size(), offset * count); i++) {
            items.add(newest.get(i));
        }
        return obj("total", all.size(), "count", count, "offset", offset, "items", items);
    }

    // ------------------------------------------------------------------ config

    /** {configField, temData}, read into TemDataBO and TempDataBO. */
    private JsonObject customConfig(String temId) {
        return obj("configField", new JsonArray(), "temData", template(temId));
    }

    private JsonArray template(String temId) {
        JsonElement t = config.getAsJsonObject("templates").get(temId);
        return t == null ? new JsonArray() : t.getAsJsonArray().deepCopy();
    }

    private JsonObject goods(String goodsId) {
        for (JsonElement e : template("88")) {
            if (goodsId != null && goodsId.equals(str(e.getAsJsonObject(), "itemId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject way(String listName, String ident) {
        for (JsonElement e : config.getAsJsonArray(listName)) {
            if (e.getAsJsonObject().get("ident").getAsString().equals(ident)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(PARAM_ERROR, "unknown way: " + ident);
    }

    /** Checks that userInfo (a JSON object text) carries every required field (types 0) of a way. */
    private static void requireFields(JsonObject way, String userInfo) {
        JsonObject info = parseObject(userInfo == null ? "{}" : userInfo, "userInfo");
        for (JsonElement e : way.getAsJsonArray("dealInfoList")) {
            JsonObject field = e.getAsJsonObject();
            if (field.has("types") && field.get("types").getAsInt() == 0 && str(info, field.get("oneParam").getAsString()) == null) {
                throw new Fail(PARAM_ERROR, "missing " + field.get("names").getAsString());
            }
        }
    }

    private JsonArray channels(String price, String currency) {
        JsonArray list = new JsonArray();
        int id = 1;
        for (JsonElement e : config.getAsJsonArray("payWays")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject leaf = obj("id", id * 100 + 1, "parentId", id, "channelName", str(w, "name") + (currency == null ? "" : " " + currency),
                    "isLeaf", 1, "logo", str(w, "icon"), "status", 1, "remark", str(w, "ident"), "price", price, "createTime", now());
            JsonArray children = new JsonArray();
            children.add(leaf);
            list.add(obj("id", id, "parentId", 0, "channelName", str(w, "name"), "isLeaf", 0, "logo", str(w, "icon"), "status", 1,
                    "remark", str(w, "description"), "price", price, "createTime", now(), "children", children));
            id++;
        }
        return list;
    }

    // ------------------------------------------------------------------ pay

    private Order newOrder(User u, JsonObject p, String kind) {
        Order o = new Order();
        o.orderId = (kind.equals("google") ? "G" : "P") + System.currentTimeMillis() + (nextSeq++);
        o.kind = kind;
        o.user = u;
        o.goodsId = str(p, "goodsId");
        o.mchOrderId = str(p, "mchOrderId");
        o.currencyId = str(p, "currencyId") == null || intOf(str(p, "currencyId")) == 0 ? currencyWith("recharge", 1) : intOf(str(p, "currencyId"));
        currency(o.currencyId);
        JsonObject g = goods(o.goodsId);
        o.amount = str(p, "amount") != null ? decimal(str(p, "amount")) : g != null ? g.get("amount").getAsBigDecimal() : null;
        o.payKey = hex(8);
        o.createTime = now();
        o.updateTime = o.createTime;
        o.beforeAmount = bal(u, o.currencyId);
        if (o.amount == null ? kind.equals("web") : o.amount.signum() <= 0) {
            throw new Fail(PARAM_ERROR, "amount or a known goodsId is needed");
        }
        orders.put(o.orderId, o);
        return o;
    }

    /**
     * Without transactionWay: a new order, answered with the pay-way list to choose from (and its
     * payKey); when the only pay way asks for no fields it is taken at once, and with no pay way
     * the answer has neither list nor payParams. With transactionWay (and the payKey of that
     * answer, or a new order): answers payParams whose payUrl is this server's pay page; opening
     * its link, or completePayment, credits the order.
     */
    private JsonObject payCreate(User u, JsonObject p) {
        Order o = str(p, "payKey") == null ? null
                : orders.values().stream().filter(x -> x.user == u && p.get("payKey").getAsString().equals(x.payKey)).findFirst().orElse(null);
        if (o == null) {
            o = newOrder(u, p, "web");
        }
        JsonObject answer = obj("orderId", o.orderId, "payKey", o.payKey);
        String wayId = str(p, "transactionWay");
        JsonArray ways = config.getAsJsonArray("payWays");
        if (wayId == null && ways.size() == 1 && ways.get(0).getAsJsonObject().getAsJsonArray("dealInfoList").isEmpty()) {
            wayId = str(ways.get(0).getAsJsonObject(), "ident");
        }
        if (wayId == null) {
            if (!ways.isEmpty()) {
                answer.add("payWayList", ways.deepCopy());
            }
            return answer;
        }
        requireFields(way("payWays", wayId), str(p, "userInfo"));
        o.transactionWay = wayId;
        o.userInfo = str(p, "userInfo");
        answer.add("payParams", obj("orderId", o.orderId, "amount", o.amount, "transactionWay", wayId,
                "payUrl", "{base}/pay/page?orderId=" + o.orderId));
        return answer;
    }

    private void pay(Order o) {
        o.beforeAmount = bal(o.user, o.currencyId);
        Map<Integer, BigDecimal> changes = new HashMap<>();
        changes.put(o.currencyId, o.amount);
        JsonObject g = goods(o.goodsId);
        if (g != null && g.get("rechargeOffer").getAsBoolean() && g.get("discount").getAsDouble() > 0) {
            int bonus = currencyWith("withdraw", 0);
            changes.merge(bonus, o.amount.multiply(g.get("discount").getAsBigDecimal()), BigDecimal::add);
        }
        change(o.user, "Recharge " + o.orderId, changes);
        o.status = 1;
        o.updateTime = now();
    }

    private static JsonObject orderJson(Order o) {
        return obj("orderId", o.orderId, "mchOrderId", o.mchOrderId, "goodsId", o.goodsId, "amount", o.amount,
                "beforeAmount", o.beforeAmount, "afterAmount", o.status == 1 && o.amount != null ? o.beforeAmount.add(o.amount) : o.beforeAmount,
                "status", o.status, "transactionWay", o.transactionWay, "payType", o.kind, "createTime", o.createTime, "updateTime", o.updateTime);
    }

    /** Google Play: an order for goodsId, whose id the SDK hands to the purchase flow. */
    private JsonObject paySdk(User u, JsonObject p) {
        need(p, "goodsId");
        Order o = newOrder(u, p, "google");
        JsonObject g = goods(o.goodsId);
        return obj("orderId", o.orderId, "goodsId", o.goodsId, "goodsName", g != null ? str(g, "displayText") + " " + g.get("amount") : o.goodsId,
                "amount", o.amount);
    }

    /**
     * check: the purchase belongs to one of the user's orders (orderId, or obfuscatedAccountId /
     * developerPayload in purchaseData) for the same product. callback: also credits the order
     * once; a repeated callback answers the same without crediting again.
     */
    private JsonObject googleCheck(User u, JsonObject p, boolean ship) {
        JsonObject purchase = parseObject(need(p, "purchaseData"), "purchaseData");
        Order o = null;
        for (String id : new String[]{str(p, "orderId"), str(purchase, "obfuscatedAccountId"), str(purchase, "developerPayload")}) {
            if (o == null && id != null && orders.get(id) != null && orders.get(id).user == u) {
                o = orders.get(id);
            }
        }
        if (o == null) {
            throw new Fail(STATE_ERROR, "order not found");
        }
        String product = str(purchase, "productId");
        if (product != null && o.goodsId != null && !product.equals(o.goodsId)) {
            throw new Fail(STATE_ERROR, "product does not match the order");
        }
        if (o.amount == null) {
            throw new Fail(STATE_ERROR, "unknown amount for product " + o.goodsId);
        }
        boolean repeat = o.status == 1;
        if (ship && !repeat) {
            pay(o);
        }
        return obj("orderId", o.orderId, "goodsId", o.goodsId, "amount", o.amount, "status", o.status, "repeat", ship && repeat);
    }

    // ------------------------------------------------------------------ withdrawal

    private boolean pending(User u) {
        return withdrawals.values().stream().anyMatch(w -> w.user == u && w.json.get("withdrawalStatus").getAsInt() == 0);
    }

    /**
     * Needs KYC done (2), no withdrawal in progress, a known withdrawalWay with its required
     * fields in userInfo, and withdrawalAccount (the amount) within the balance of currencyId (0 =
     * the withdrawable one). Debits it and keeps the withdrawal in review (status 0).
     */
    private JsonObject withdraw(User u, JsonObject p) {
        if (u.kycStatus != 2) {
            throw new Fail(STATE_ERROR, "KYC not verified");
        }
        if (pending(u)) {
            throw new Fail(STATE_ERROR, "a withdrawal is in progress");
        }
        requireFields(way("dealWays", need(p, "withdrawalWay")), str(p, "userInfo"));
        BigDecimal amount = decimal(need(p, "withdrawalAccount"));
        int currencyId = str(p, "currencyId") == null || intOf(str(p, "currencyId")) == 0 ? withdrawCurrency() : intOf(str(p, "currencyId"));
        if (currency(currencyId).get("withdraw").getAsInt() != 1) {
            throw new Fail(STATE_ERROR, "this currency cannot be withdrawn");
        }
        BigDecimal before = bal(u, currencyId);
        if (amount.signum() <= 0 || amount.compareTo(before) > 0) {
            throw new Fail(STATE_ERROR, "insufficient balance");
        }
        String num = str(p, "gameOrderNum") != null ? str(p, "gameOrderNum") : "W" + System.currentTimeMillis() + (nextSeq++);
        if (withdrawals.containsKey(num)) {
            throw new Fail(PARAM_ERROR, "gameOrderNum already used");
        }
        change(u, "Withdrawal " + num, Map.of(currencyId, amount.negate()));
        Withdrawal w = new Withdrawal();
        w.user = u;
        w.currencyId = currencyId;
        w.json = obj("gameOrderNum", num, "withdrawalAmount", amount.setScale(2, RoundingMode.HALF_UP), "withdrawalAccountBefore", before,
                "actualAmount", str(p, "actualAmount"), "withdrawalStatus", 0, "withdrawalType", str(p, "withdrawalType") == null ? 0 : intOf(str(p, "withdrawalType")),
                "withdrawalWay", str(p, "withdrawalWay"), "userInfo", str(p, "userInfo"), "createTime", now(),
                "gameBalance", bal(u, currencyId).toPlainString(), "agentBalance", bal(u, currencyId).toPlainString());
        withdrawals.put(num, w);
        return w.json.deepCopy();
    }

    /** lastWithdrawalStatus 1 while one is in review, else 0; withdrawalQualification 2 none yet, 1 in review, -1 last rejected or failed, 0 otherwise. */
    private JsonObject checkWithdrawal(User u, JsonObject p) {
        Integer type = str(p, "withdrawalType") == null ? null : intOf(str(p, "withdrawalType"));
        Withdrawal last = null;
        for (Withdrawal w : withdrawals.values()) {
            if (w.user == u && (type == null || w.json.get("withdrawalType").getAsInt() == type)) {
                last = w;
            }
        }
        int status = last == null ? -1 : last.json.get("withdrawalStatus").getAsInt();
        int qualification = last == null ? 2 : status == 0 ? 1 : status == 2 || status == 4 ? -1 : 0;
        return obj("lastWithdrawalStatus", pending(u) ? 1 : 0, "withdrawalQualification", qualification);
    }

    // ------------------------------------------------------------------ KYC, upload, share

    /** Body {"info": "<JSON object text>", "idNum": ...}; needs every required item of temId 95; moves 1/3 to 0. */
    private JsonObject kycStore(User u, JsonObject p) {
        if (u.kycStatus == 0 || u.kycStatus == 2) {
            throw new Fail(STATE_ERROR, u.kycStatus == 0 ? "KYC is in review" : "KYC already verified");
        }
        JsonObject info = parseObject(need(p, "info"), "info");
        for (JsonElement e : template("95")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("required") && item.get("required").getAsBoolean() && str(info, item.get("oneParam").getAsString()) == null) {
                throw new Fail(PARAM_ERROR, "missing " + item.get("title").getAsString());
            }
        }
        u.kyc = obj("info", info, "idNum", str(p, "idNum"), "storeTime", now());
        u.kycStatus = 0;
        return obj("status", u.kycStatus);
    }

    /** Keeps the bytes and answers their URL (a string), which GET serves back. */
    private JsonElement upload(JsonObject p, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new Fail(PARAM_ERROR, "no file in field \"file\"");
        }
        String name = p.get("fileName").getAsString().replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + hex(8) + "/" + name;
        files.put(path, bytes);
        return new JsonPrimitive("{base}" + path);
    }

    private JsonObject bindShare(User u, String code) {
        if (code.equals(u.shareCode)) {
            throw new Fail(STATE_ERROR, "this is your own share code");
        }
        if (u.boundShare != null) {
            throw new Fail(STATE_ERROR, "a share code is already bound");
        }
        u.boundShare = code;
        Integer inviter = users.values().stream().filter(x -> code.equals(x.shareCode)).map(x -> x.uid).findFirst().orElse(null);
        return obj("message", "share code " + code + " bound", "code", code, "inviterUid", inviter);
    }

    // ------------------------------------------------------------------ small helpers

    /** A field as text; null when absent, JSON null, "" or "null" (the client sends x + ""). */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() || s.equals("null") ? null : s;
    }

    private static String need(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null) {
            throw new Fail(PARAM_ERROR, "missing " + key);
        }
        return s;
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (str(o, k) != null) {
                return str(o, k);
            }
        }
        throw new Fail(PARAM_ERROR, "missing " + String.join(" or ", keys));
    }

    private static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    private static int intOf(String s) {
        try {
            return new BigDecimal(s.trim()).intValueExact();
        } catch (RuntimeException e) {
            throw new Fail(PARAM_ERROR, "not a whole number: " + s);
        }
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(PARAM_ERROR, "not a number: " + s);
        }
    }

    private static JsonObject parseObject(String text, String what) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(PARAM_ERROR, what + " is not a JSON object");
        }
    }

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement e) {
                o.add(k, e);
            } else if (v instanceof Number n) {
                o.addProperty(k, n);
            } else if (v instanceof Boolean b) {
                o.addProperty(k, b);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
