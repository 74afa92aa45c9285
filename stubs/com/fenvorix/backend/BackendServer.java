/*
 * Each request's query string and form body are merged into one map, with body values replacing
 * query values of the same key, before handle picks a branch: a path containing /files/ goes to
 * Files, protocolDetail gets an HTML page, and every other route goes through reply and then
 * content, whose JSON is escaped to ASCII and Base64-encoded; an unmatched route gives 404 and a
 * RuntimeException gives 500. Phone login needs sendCode, validCode and login_v1 in that order,
 * and each checked code admits one login. The ids counter numbers both new members and orders, so
 * uids and order numbers share one sequence.
 */
package com.fenvorix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend (Cons.BASE_URL, MeijConfig.BASE_URL and BASE_EVLETOR), which
 * can't be had: a small working server on the JDK's HTTP server that serves the "app/..." paths
 * the app and the SDK call. Any prefix before "app/" is accepted (BASE_EVLETOR ends in
 * "appsystem/", the colour list host in "appManage/"). Replies are Base64 of ASCII JSON
 * {statusCode (1 = ok), success, message, data}, as MBase64 reads them; "files/NAME" serves the
 * images, template zips and video the lists name ({@link Files}).
 * Members, SMS codes and orders are kept in memory. A payment never reaches this server, so no
 * purchase makes a user VIP: only {@link #setVip} (a test's own call) does.
 * Start: {@code java com.fenvorix.backend.BackendServer [port [host:port ...]]}, or
 * {@link #start(int)} / {@link #stop()} in-process.
 */
public class BackendServer {
    private static final Gson GSON = new Gson();

    private final List<HttpServer> servers = new ArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> verified = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> uidByAccount = new ConcurrentHashMap<>();
    private final Set<String> online = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> orders = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(10000);
    private final Random random = new Random();
    private volatile String useable = "1";

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        for (int i = 1; i < args.length; i++) {
            String[] hostPort = args[i].split(":");
            server.listen(hostPort[0], Integer.parseInt(hostPort[1]));
        }
    }

    /** Starts a server with empty state on 127.0.0.1:port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer().listen("127.0.0.1", port);
    }

    /** Adds a loopback listener, e.g. 127.0.0.2:80 for the hosts the code names (see the hosts file). */
    public BackendServer listen(String host, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.start();
        servers.add(server);
        log("listening on http://" + host + ":" + server.getAddress().getPort() + "/");
        return this;
    }

    public int port() {
        return servers.get(0).getAddress().getPort();
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    /** The SMS code last sent to a phone (as the log shows it), or null. */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Makes the member of this account (phone, or "wx:" + WeChat code) VIP: 1 until endTime, 2 for life. */
    public void setVip(String account, int isVip, String endTime) {
        JsonObject user = users.get(uidByAccount.get(account));
        user.addProperty("isVip", isVip);
        user.addProperty("vipEndTime", endTime);
    }

    /** The ad flag getapp reports as data.useable: "1" on. */
    public void setAdFlag(boolean on) {
        useable = on ? "1" : "0";
    }

    /** The orders made so far (each with its paid flag, always false here). */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    private static void log(String text) {
        System.out.println("[backend] " + text);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            int files = path.indexOf("/files/");
            if (files >= 0) {
                Object[] file = Files.get(path.substring(files + 7));
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, (String) file[1], (byte[]) file[0]);
                }
                return;
            }
            int app = path.indexOf("/app/");
            String route = app < 0 ? path : path.substring(app + 1);
            log(exchange.getRequestMethod() + " " + route + " " + form);
            if (route.equals("app/article/u/protocolDetail")) {
                send(exchange, 200, "text/html; charset=utf-8", document(form.get("id")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = reply(route, form, base);
            if (reply == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String json = GSON.toJson(reply);
            StringBuilder ascii = new StringBuilder();
            for (char c : json.toCharArray()) {
                ascii.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
            }
            send(exchange, 200, "text/plain", Base64.getEncoder().encode(ascii.toString().getBytes(StandardCharsets.US_ASCII)));
        } catch (RuntimeException e) {
            log("failed: " + e);
            send(exchange, 500, "text/plain", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject ok(String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", 1);
        reply.addProperty("success", true);
        reply.addProperty("message", message);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", 0);
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject object(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            object.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return object;
    }

    private static String blank(String value) {
        return value == null ? "" : value.trim();
    }

    private JsonObject reply(String route, Map<String, String> form, String base) {
        switch (route) {
            case "app/member/u/getapp":
                return ok("", object("useable", useable, "versionCode", blank(form.get("versionCode")),
                        "link", object("qq1", Catalog.QQ1, "qq2", Catalog.QQ2, "email", Catalog.EMAIL)));
            case "app/member/u/sendCode":
                return sendCode(blank(form.get("account")));
            case "app/member/u/validCode":
                return validCode(blank(form.get("account")), blank(form.get("code")));
            case "app/member/u/login_v1":
                return login(form, base);
            case "app/member/memberInfo":
                JsonObject user = users.get(blank(form.get("uid")));
                return user == null ? fail("用户不存在") : ok("", user);
            case "app/member/logout":
                return online.remove(blank(form.get("uid"))) ? ok("已退出登录", null) : fail("用户未登录");
            case "app/member/cancelled":
                return cancel(blank(form.get("uid")));
            case "app/mall/u/goodList":
                JsonArray goods = new JsonArray();
                for (Object[] g : Catalog.GOODS) {
                    goods.add(object("id", g[0], "name", g[1], "price", g[2], "originalPrice", g[3], "days", g[4]));
                }
                return ok("", goods);
            case "app/mall/alipayGeneratOrder":
            case "app/mall/generatOrder":
                return order(route.endsWith("alipayGeneratOrder"), blank(form.get("uid")), blank(form.get("goodsId")));
            case "app/article/u/bannerList":
                JsonArray banners = new JsonArray();
                for (String[] b : Catalog.BANNERS) {
                    banners.add(object("showImg", "/files/" + b[0], "title", b[1]));
                }
                return ok("", banners);
            case "app/article/u/protocolList":
                JsonArray documents = new JsonArray();
                for (String[] d : Catalog.DOCUMENTS) {
                    documents.add(object("id", d[0], "title", d[1]));
                }
                return ok("", documents);
            default:
                return content(route, form, base);
        }
    }

    private JsonObject sendCode(String phone) {
        if (phone.isEmpty()) {
            return fail("请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject validCode(String phone, String code) {
        if (phone.isEmpty() || code.isEmpty()) {
            return fail("请输入手机号和验证码");
        }
        if (!code.equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        verified.add(phone);
        return ok("验证成功", null);
    }

    /** Phone login needs a code checked by validCode before; a WeChat code stands for its account. */
    private JsonObject login(Map<String, String> form, String base) {
        String phone = blank(form.get("account"));
        String wxCode = blank(form.get("code"));
        String account;
        if (!phone.isEmpty()) {
            if (!verified.remove(phone)) {
                return fail("请先验证手机号");
            }
            account = phone;
        } else if (!wxCode.isEmpty()) {
            account = "wx:" + wxCode;
        } else {
            return fail("请输入手机号");
        }
        String uid = uidByAccount.computeIfAbsent(account, a -> {
            String id = String.valueOf(ids.incrementAndGet());
            String name = a.startsWith("wx:") ? "微信用户" + id : "用户" + a.substring(a.length() - 4);
            users.put(id, object("uid", id, "account", a, "nickname", name, "avatar", base + "files/avatar-" + id + ".png",
                    "isVip", 0, "vipEndTime", ""));
            return id;
        });
        online.add(uid);
        return ok("登录成功", users.get(uid));
    }

    private JsonObject cancel(String uid) {
        JsonObject user = users.remove(uid);
        if (user == null) {
            return fail("用户不存在");
        }
        uidByAccount.remove(user.get("account").getAsString());
        online.remove(uid);
        return ok("账号已注销", null);
    }

    /** Makes an unpaid order for the payment app (Alipay order string or WeChat Pay request). */
    private JsonObject order(boolean alipay, String uid, String goodsId) {
        if (!users.containsKey(uid)) {
            return fail("请先登录");
        }
        Object[] goods = Arrays.stream(Catalog.GOODS).filter(g -> g[0].equals(goodsId)).findFirst().orElse(null);
        if (goods == null) {
            return fail("商品不存在");
        }
        String orderId = "O" + ids.incrementAndGet();
        synchronized (this) {
            orders.add(object("orderId", orderId, "uid", uid, "goodsId", goodsId, "payType", alipay ? "alipay" : "wx", "paid", false));
        }
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (alipay) {
            return ok("", "out_trade_no=" + orderId + "&subject=" + goods[1] + "&total_amount=" + goods[2] + "&timestamp=" + timestamp);
        }
        return ok("", object("partnerid", "standin-partner", "prepayid", orderId, "noncestr", nonce,
                "timestamp", timestamp, "sign", Integer.toHexString((orderId + nonce + timestamp).hashCode())));
    }

    /** The content lists: tags and types, and the paged lists filtered by the ids sent. */
    private JsonObject content(String route, Map<String, String> form, String base) {
        String typeId = blank(form.get("typeId"));
        String files = base + "files/";
        List<JsonObject> items = new ArrayList<>();
        switch (route) {
            case "app/mito/u/tagList":
                for (String[] t : Catalog.MITO_TAGS) {
                    if (t[0].equals(typeId)) {
                        items.add(object("id", t[1], "title", t[2], "name", t[2]));
                    }
                }
                return ok("", items);
            case "app/mito/u/queryList":
                for (String[] t : Catalog.MITO_TAGS) {
                    if (t[1].equals(blank(form.get("tagId"))) && (typeId.isEmpty() || t[0].equals(typeId))) {
                        for (int i = 1; i <= Catalog.ITEMS; i++) {
                            String image = files + t[1] + "-" + i + ".png";
                            items.add(object("id", t[1] + "-" + i, "name", t[2] + " " + i, "file", image, "path", image));
                        }
                    }
                }
                return page(items, form, true);
            case "app/aepsd/u/taglist":
                return ok("", types(Catalog.MATERIAL_TAGS));
            case "app/aepsd/u/psdlist":
                for (String[] t : Catalog.MATERIAL_TAGS) {
                    for (int i = 1; t[0].equals(blank(form.get("tagId"))) && i <= Catalog.ITEMS; i++) {
                        String name = t[0] + "-" + i;
                        items.add(object("id", name, "pathUrl", files + name + (i % 2 == 1 ? ".mp4" : ".png"),
                                "coverImg", files + name + "-cover.png", "avatar", files + "author-" + i + ".png", "nickname", "作者" + i));
                    }
                }
                return page(items, form, false);
            case "app/bgimg/u/matTypeList":
                return ok("", types(Catalog.BG_TYPES));
            case "app/bgimg/u/amtList":
                // typeIds (a comma list) from most callers, typeId from the zip background lists
                List<String> wanted = Arrays.asList(blank(form.getOrDefault("typeIds", typeId)).split(","));
                for (String[] t : Catalog.BG_TYPES) {
                    for (int i = 1; wanted.contains(t[0]) && i <= Catalog.ITEMS; i++) {
                        String name = files + t[0] + "-" + i;
                        items.add(object("id", t[0] + "-" + i, "file", name + ".png", "fileFront", name + "-front.png",
                                "cover", name + "-cover.png", "coverHd", name + "-hd.png", "zip", name + ".zip",
                                "coverImgW100", name + "-100.png", "coverImgW300", name + "-300.png",
                                "coverImgW500", name + "-500.png", "coverImgW1000", name + "-1000.png", "width", 300, "height", 400));
                    }
                }
                return page(items, form, false);
            case "app/change/u/picTypeList":
                return ok("", types(Catalog.FACE_TYPES));
            case "app/change/u/picList":
                for (String[] t : Catalog.FACE_TYPES) {
                    for (int i = 1; t[0].equals(typeId) && i <= Catalog.ITEMS; i++) {
                        items.add(object("id", t[0] + "-" + i, "name", t[1] + " " + i, "path", files + t[0] + "-" + i + ".png"));
                    }
                }
                return page(items, form, false);
            case "app/heandimg/u/typeList":
                return ok("", types(Catalog.STICKER_TYPES));
            case "app/heandimg/u/festivalTypeByList":
                for (String[] t : Catalog.STICKER_TYPES) {
                    for (int i = 1; t[0].equals(typeId) && i <= 12; i++) {
                        items.add(object("id", t[0] + "-" + i, "heandImg", files + t[0] + "-" + i + ".png"));
                    }
                }
                return ok("", items);
            case "app/heandimg/u/pureColorList":
                for (String[] c : Catalog.COLORS) {
                    items.add(object("name", c[0], "colorValue", c[1]));
                }
                return ok("", items);
            case "app/papersSpec/u/allTypeList":
                for (String[] t : Catalog.ID_TYPES) {
                    if (t[0].equals(blank(form.get("icoKey")))) {
                        items.add(object("id", t[1], "typeName", t[2]));
                    }
                }
                return ok("", items);
            case "app/papersSpec/u/specList":
                for (Object[] s : Catalog.ID_SPECS) {
                    if (s[0].equals(typeId)) {
                        items.add(object("specName", s[1], "widthMm", s[2], "heightMm", s[3], "widthPx", s[4], "heightPx", s[5]));
                    }
                }
                return ok("", items);
            default:
                return null;
        }
    }

    /** A tab list: the SDK reads the label as title (or name), the app's FindTypeBean as name. */
    private static List<JsonObject> types(String[][] types) {
        List<JsonObject> list = new ArrayList<>();
        for (String[] t : types) {
            list.add(object("id", t[0], "title", t[1], "name", t[1]));
        }
        return list;
    }

    /** One page by pageNo (from 1) and pageSize: data.dataList, and data.list too for queryList's app reader. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> form, boolean withList) {
        int pageNo = Math.max(1, Integer.parseInt(blank(form.getOrDefault("pageNo", "1"))));
        int pageSize = Math.max(1, Integer.parseInt(blank(form.getOrDefault("pageSize", "20"))));
        int from = Math.min(items.size(), (pageNo - 1) * pageSize);
        List<JsonObject> page = items.subList(from, Math.min(items.size(), from + pageSize));
        JsonObject data = object("pageNo", pageNo, "pageSize", pageSize, "total", items.size(), "dataList", page);
        if (withList) {
            data.add("list", GSON.toJsonTree(page));
        }
        return ok("", data);
    }

    private static String document(String id) {
        for (String[] d : Catalog.DOCUMENTS) {
            if (d[0].equals(id)) {
                return "<html><head><meta charset=\"utf-8\"><title>" + d[1] + "</title></head><body><h1>" + d[1]
                        + "</h1><p>" + d[1] + "（示例文本）。</p></body></html>";
            }
        }
        return "<html><body>404</body></html>";
    }
}
