// Stands in for the app's backend in tests: MockWebServer over HTTPS, state seeded from server/seed.json.
package server;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.*;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.SSLContext;

import okhttp3.*;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** Billing answers unpaid unless a test calls {@link #addGold} or {@link #grantVip}. */
public final class AppServer {
    private static final int PAGE = 20;
    private static final String STORE_PASSWORD = "changeit";

    private final Gson gson = new Gson();
    private final MockWebServer web = new MockWebServer();
    private static final HeldCertificate cert = new HeldCertificate.Builder().commonName("localhost")
            .addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1").build();
    private final JsonObject seed;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>(), devices = new HashMap<>();
    private final Map<String, JsonObject> movies = new LinkedHashMap<>(), comments = new HashMap<>(),
            shorts = new LinkedHashMap<>(), authors = new LinkedHashMap<>(), stars = new LinkedHashMap<>(),
            producers = new LinkedHashMap<>();
    private final List<JsonObject> shortComments = new ArrayList<>(), orders = new ArrayList<>();
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final List<String> socketMessages = new ArrayList<>();
    private final Set<String> socketTokens = new LinkedHashSet<>(), failing = new HashSet<>();
    private final User anonymous = new User("0", "游客");
    private final Map<String, String> params = new HashMap<>();
    private User current;
    private int seq = 1000;

    private static final class User {
        final String id;
        String account = "", password = "", nick, avatar = "", vip = "", signedOn = "";
        int sex, gold, integral, signDays, viewed;
        final Map<String, Set<String>> sets = new HashMap<>();
        final List<Folder> folders = new ArrayList<>();

        User(String id, String nick) {
            this.id = id;
            this.nick = nick;
        }

        Set<String> set(String name) {
            return sets.computeIfAbsent(name, k -> new LinkedHashSet<>());
        }
    }

    private static final class Folder {
        final String id, title;
        final List<String> movies = new ArrayList<>();

        Folder(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public AppServer() {
        try (InputStream in = AppServer.class.getResourceAsStream("/server/seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        load();
        web.setProtocols(List.of(Protocol.HTTP_1_1));
        web.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
        return origin();
    }

    public String origin() {
        return "https://127.0.0.1:" + web.getPort();
    }

    public int port() {
        return web.getPort();
    }

    public HeldCertificate certificate() {
        return cert;
    }

    /** Makes the JVM trust this server; call after start(), before the app builds its clients. */
    public synchronized String installTrust() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        String base = System.getProperty("javax.net.ssl.trustStore",
                System.getProperty("java.home") + "/lib/security/cacerts");
        String pass = System.getProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        try (InputStream in = new FileInputStream(base)) {
            store.load(in, pass.toCharArray());
        }
        if (store.getCertificateAlias(cert.certificate()) != null) {
            return base;
        }
        store.setCertificateEntry("app-server-stand-in-" + System.identityHashCode(cert), cert.certificate());
        File file = File.createTempFile("app-server-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, STORE_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        SSLContext.setDefault(new HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate())
                .addPlatformTrustedCertificates().build().sslContext());
        return file.getPath();
    }

    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<String> socketMessages() {
        return new ArrayList<>(socketMessages);
    }

    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders);
    }

    public String account() {
        return first().get("account").getAsString();
    }

    public String password() {
        return first().get("password").getAsString();
    }

    public synchronized int gold() {
        return target().gold;
    }

    public synchronized void addGold(int amount) {
        target().gold += amount;
    }

    public synchronized void grantVip(int days) {
        target().vip = date("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + days * 86_400_000L);
    }

    /** Answers the next request to the path with HTTP 500. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    public void shutdown() throws IOException {
        web.shutdown();
    }

    private JsonObject first() {
        return seed.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private User target() {
        return current != null ? current : users.get(0);
    }

    private void load() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject seedUser = e.getAsJsonObject();
            User user = new User(str(seedUser, "user_id"), str(seedUser, "nick_name"));
            user.account = str(seedUser, "account");
            user.password = str(seedUser, "password");
            user.avatar = str(seedUser, "avatar");
            user.sex = num(seedUser, "sex");
            user.gold = num(seedUser, "gold");
            user.integral = num(seedUser, "integral");
            for (String k : seedUser.keySet()) {
                if (seedUser.get(k).isJsonArray() && !k.equals("folders")) {
                    seedUser.getAsJsonArray(k).forEach(x -> user.set(k).add(x.getAsString()));
                }
            }
            if (seedUser.has("folders")) {
                for (JsonElement f : seedUser.getAsJsonArray("folders")) {
                    Folder folder = new Folder(nextId(), str(f.getAsJsonObject(), "title"));
                    f.getAsJsonObject().getAsJsonArray("movies").forEach(x -> folder.movies.add(x.getAsString()));
                    user.folders.add(folder);
                }
            }
            users.add(user);
        }
        index(stars, "stars", "id");
        index(producers, "producers", "id");
        index(authors, "authors", "p_id");
        index(shorts, "shorts", "video_id");
        for (JsonElement e : seed.getAsJsonArray("movies")) {
            addMovie(e.getAsJsonObject().deepCopy());
        }
        JsonObject more = seed.getAsJsonObject("more_movies");
        for (int i = 1; more != null && i <= num(more, "count"); i++) {
            JsonObject movie = more.deepCopy();
            movie.remove("count");
            movie.remove("first_id");
            movie.addProperty("id", String.valueOf(num(more, "first_id") + i));
            movie.addProperty("title", str(more, "title") + " " + i);
            movie.addProperty("plays", 37 * i % 500 + 20);
            movie.addProperty("up_num", i % 9);
            movie.addProperty("create_time", date("yyyy-MM-dd", 1_700_000_000_000L + i * 86_400_000L));
            addMovie(movie);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            JsonArray replies = comment.has("replies") ? comment.remove("replies").getAsJsonArray() : new JsonArray();
            String id = addComment(comment, str(comment, "movie"), "0");
            for (JsonElement r : replies) {
                addComment(r.getAsJsonObject().deepCopy(), str(comment, "movie"), id);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("short_comments")) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            comment.addProperty("id", nextId());
            shortComments.add(comment);
        }
    }

    private void index(Map<String, JsonObject> map, String name, String key) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            map.put(str(e.getAsJsonObject(), key), e.getAsJsonObject().deepCopy());
        }
    }

    private void addMovie(JsonObject m) {
        for (String k : new String[]{"cover", "duration", "create_time", "number", "producer"}) {
            m.addProperty(k, str(m, k));
        }
        m.addProperty("price", m.has("price") ? str(m, "price") : "0");
        m.addProperty("allow_download", m.has("allow_download") ? str(m, "allow_download") : "1");
        if (!m.has("stars")) {
            m.add("stars", new JsonArray());
        }
        movies.put(str(m, "id"), m);
    }

    private String addComment(JsonObject c, String movie, String parent) {
        String id = nextId();
        c.addProperty("id", id);
        c.addProperty("movie", movie);
        c.addProperty("parent", parent);
        c.addProperty("avatar", str(c, "avatar"));
        c.addProperty("up_num", num(c, "up_num"));
        c.addProperty("replys_num", 0);
        comments.put(id, c);
        if (!"0".equals(parent)) {
            bump(comments.get(parent), "replys_num", 1);
        }
        return id;
    }

    private synchronized MockResponse handle(RecordedRequest r) {
        requests.add(r);
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath();
        if (failing.remove(path)) {
            return new MockResponse().setResponseCode(HTTP_INTERNAL_ERROR);
        }
        params.clear();
        for (String n : url.queryParameterNames()) {
            params.put(n, url.queryParameter(n));
        }
        String body = r.getBody().clone().readUtf8();
        String type = r.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        if (path.startsWith("/text/json/") && path.endsWith(".txt")) {
            return new MockResponse().setBody(routeFile());
        }
        if (path.equals("/dh-api/ws")) {
            return socketTokens.contains(param("token")) ? new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onMessage(WebSocket socket, String text) {
                    synchronized (AppServer.this) {
                        socketMessages.add(text);
                    }
                }
            }) : new MockResponse().setResponseCode(HTTP_FORBIDDEN);
        }
        if (path.startsWith("/media/")) {
            // The body is a short text line labelled video/mp4, not real video data.
            return new MockResponse().setHeader("Content-Type", "video/mp4").setBody("stand-in media " + path);
        }
        User user = tokens.getOrDefault(r.getHeader("token"), anonymous);
        try {
            return envelope(200, "success", api(path, user));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null).setResponseCode(f.code == 404 ? HTTP_NOT_FOUND : HTTP_OK);
        }
    }

    private MockResponse envelope(int code, String msg, Object data) {
        JsonObject body = json("code", code, "msg", msg);
        body.add("data", data == null ? null : gson.toJsonTree(data));
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private String routeFile() {
        String hostPort = "127.0.0.1:" + port();
        JsonArray routes = new JsonArray();
        routes.add(json("type", "2", "ip", "", "domain", "localhost:" + port()));
        routes.add(json("type", "1", "ip", hostPort, "domain", "localhost:" + port()));
        String inner = Base64.getEncoder().encodeToString(gson.toJson(routes).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(("k" + inner + "qz").getBytes(StandardCharsets.UTF_8));
    }

    private Object api(String path, User u) {
        JsonObject ai = seed.getAsJsonObject("ai");
        switch (path) {
            case "/api/member_new/LoginNew": {
                User user = users.stream().filter(a -> !a.account.isEmpty() && a.account.equals(param("account"))).findFirst().orElse(null);
                if (user == null || !user.password.equals(param("password"))) {
                    throw fail("账号或密码错误");
                }
                return signIn(user);
            }
            case "/api/app/init_userinfo":
                need("time");
                need("sign");
                return signIn(devices.computeIfAbsent(need("device_id"), deviceId -> {
                    String id = String.valueOf(20000 + devices.size() + 1);
                    User guest = new User(id, "游客" + id);
                    users.add(guest);
                    return guest;
                }));
            case "/api/v2/system/config": {
                JsonObject config = seed.getAsJsonObject("config").deepCopy();
                config.addProperty("user_behavior_urls", "127.0.0.1:" + port());
                return config;
            }
            case "/api/v2.ai/getApiUrls":
                return origin();
            case "/api/v2/ai/aiConfig":
                return json("open", ai.get("open"));
            case "/api/member/index":
                return json("user_id", u.id, "avatar", u.avatar, "nick_name", u.nick, "sex", u.sex,
                        "re_today_view_times", String.valueOf(Math.max(0, num(seed, "view_limit") - u.viewed)),
                        "expire_time", u.vip, "super_vip_expire_time", "", "adv_carousel", new JsonArray());
            case "/api/v2/userBehavior/getToken": {
                String token = newToken();
                socketTokens.add(token);
                return json("token", token);
            }
            case "/api/v2/messagePop/config":
                return seed.get("pop");
            case "/api/v2/statistics/channelclassify":
                need("category_id");
                return null;
            case "/api/v2/member/updateSex":
                if (!param("sex").matches("[12]")) {
                    throw fail("性别参数错误");
                }
                u.sex = Integer.parseInt(param("sex"));
                return null;
            case "/api/v2/member/updateNickname": {
                u.nick = nonEmpty("nick_name");
                return null;
            }
            case "/api/v2/member/inviteCode": {
                boolean valid = false;
                for (JsonElement c : seed.getAsJsonArray("invite_codes")) {
                    valid |= c.getAsString().equalsIgnoreCase(param("code").trim());
                }
                if (!valid) {
                    throw fail("邀请码无效");
                }
                if (!u.set("invites").add(param("type"))) {
                    throw fail("已绑定过邀请码");
                }
                return null;
            }
            case "/api/v2/member/signIn": {
                String today = date("yyyy-MM-dd", System.currentTimeMillis());
                if (!today.equals(u.signedOn)) {
                    u.signedOn = today;
                    u.signDays++;
                }
                return json("days", u.signDays, "is_sign", 1);
            }
            case "/api/v2/captcha/image":
                return "captcha-" + nextId();
            case "/api/v2/category/list":
                return seed.get("categories");
            case "/api/v2/category/movies": {
                int cat = intParam("category_id", 0);
                JsonObject category = null;
                for (JsonElement c : seed.getAsJsonArray("categories")) {
                    category = num(c.getAsJsonObject(), "id") == cat ? c.getAsJsonObject() : category;
                }
                if (category == null) {
                    throw fail("分类不存在");
                }
                boolean all = category.has("all") && category.get("all").getAsBoolean();
                return page(movieList(m -> all || num(m, "cat") == cat, u));
            }
            case "/api/v2/turntable/config":
                return seed.get("turntable");
            case "/api/v2/placard/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("placards")) {
                    if (str(e.getAsJsonObject(), "type").equals(param("type"))) {
                        list.add(e);
                    }
                }
                return list;
            }
            case "/api/v2/home/adv":
                return seed.get("home_ad");
            case "/api/v2/app/version":
                return seed.get("version");
            case "/api/v2/movie/detail":
                return detail(movie(), u);
            case "/api/v2/movie/list": {
                String type = param("type"), producer = param("category_id");
                return page(movieList(m -> (type.isEmpty() || type.equals(str(m, "type")))
                        && (producer.isEmpty() || producer.equals("0") || producer.equals(str(m, "producer"))), u),
                        intParam("page", 1), intParam("page_size", PAGE));
            }
            case "/api/v2/movie/guessLike": {
                JsonObject movie = movie();
                List<JsonObject> list = new ArrayList<>(movies.values());
                list.remove(movie);
                list.sort(Comparator.comparingInt(x -> num(x, "cat") == num(movie, "cat") ? 0 : 1));
                return page(list.stream().map(x -> movieFor(x, u)).collect(Collectors.toList()), intParam("page", 1), intParam("page_size", 10))
                        .get("list");
            }
            case "/api/v2/movie/cacheUrl": {
                JsonObject movie = movie();
                if ("0".equals(str(movie, "allow_download"))) {
                    throw fail("该影片不支持下载");
                }
                if (!entitled(movie, u)) {
                    throw fail(num(movie, "type") == 2 ? "请先购买该影片" : "开通会员后可下载");
                }
                return json("url", media(str(movie, "id")));
            }
            case "/api/v2/movie/like": {
                JsonObject movie = movie();
                bump(movie, "up_num", toggle(u.set("likes"), str(movie, "id")) ? 1 : -1);
                return null;
            }
            case "/api/v2/movie/likes":
                return page(owned(u, "likes", movies).map(m -> movieFor(m, u)));
            case "/api/v2/movie/buy": {
                JsonObject movie = movie();
                String id = str(movie, "id");
                int price = (int) Math.ceil(Double.parseDouble(str(movie, "price")));
                if (!u.set("bought").contains(id) && price > 0) {
                    if (u.gold < price) {
                        return json("movie_code", 1);
                    }
                    u.gold -= price;
                }
                u.set("bought").add(id);
                return json("movie_code", 3);
            }
            case "/api/v2/movie/actors": {
                JsonArray list = new JsonArray();
                for (JsonElement id : movie().getAsJsonArray("stars")) {
                    JsonObject star = stars.get(id.getAsString());
                    list.add(json("id", Integer.parseInt(str(star, "id")), "name", str(star, "name"), "avatar", str(star, "avatar")));
                }
                return list;
            }
            case "/api/v2/comment/list": {
                String id = str(movie(), "id");
                Comparator<JsonObject> order = intParam("sort", 1) == 2
                        ? Comparator.comparing((JsonObject c) -> str(c, "create_time")).reversed()
                        : Comparator.comparingInt((JsonObject c) -> -num(c, "up_num"));
                return page(comments.values().stream().filter(c -> id.equals(str(c, "movie")) && "0".equals(str(c, "parent")))
                        .sorted(order.thenComparing(c -> -Integer.parseInt(str(c, "id")))).map(c -> comment(c, u)));
            }
            case "/api/v2/comment/replies": {
                String parent = str(comment(), "id");
                return page(comments.values().stream().filter(c -> parent.equals(str(c, "parent")))
                        .sorted(Comparator.comparingInt(c -> Integer.parseInt(str(c, "id")))).map(c -> comment(c, u)));
            }
            case "/api/v2/comment/reply": {
                JsonObject parent = comment();
                addComment(json("nick_name", u.nick, "avatar", u.avatar, "sex", u.sex, "content", nonEmpty("content"),
                        "create_time", now(), "up_num", 0), str(parent, "movie"), str(parent, "id"));
                return null;
            }
            case "/api/v2/comment/like": {
                JsonObject comment = comment();
                bump(comment, "up_num", toggle(u.set("comment_likes"), str(comment, "id")) ? 1 : -1);
                return null;
            }
            case "/api/v2/shortVideo/hot":
                return page(shorts.values().stream().sorted(Comparator.comparingInt(v -> -num(v, "play_count")))
                        .map(v -> hotShort(v, u)));
            case "/api/v2/shortVideo/likes":
                return page(owned(u, "short_likes", shorts).map(v -> likedShort(v, u)));
            case "/api/v2/shortVideo/comment/list": {
                String id = str(shortVideo(), "video_id");
                List<JsonElement> list = new ArrayList<>();
                for (int i = shortComments.size() - 1; i >= 0; i--) {
                    JsonObject comment = shortComments.get(i);
                    if (id.equals(str(comment, "video"))) {
                        list.add(json("id", str(comment, "id"), "user_id", str(comment, "user_id"), "nick_name", str(comment, "nick_name"),
                                "content", str(comment, "content"), "avatar", str(comment, "avatar"), "up_num", num(comment, "up_num"),
                                "create_time", str(comment, "create_time")));
                    }
                }
                return json("comment", page(list).get("list"), "count", String.valueOf(list.size()));
            }
            case "/api/v2/shortVideo/comment/send": {
                String id = str(shortVideo(), "video_id");
                shortComments.add(json("id", nextId(), "video", id, "parent", param("parent_id"), "user_id", u.id, "nick_name", u.nick,
                        "content", nonEmpty("content"), "avatar", u.avatar, "up_num", 0, "create_time", now()));
                return null;
            }
            case "/api/v2/attention/list":
                return owned(u, "authors", authors)
                        .map(a -> json("p_id", str(a, "p_id"), "nick_name", str(a, "nick_name"), "avatar", str(a, "avatar"), "attention", true))
                        .collect(Collectors.toList());
            case "/api/v2/attention/follow":
                return json("status", toggle(u.set("authors"), existingKey(authors, "p_id")) ? 0 : 1);
            case "/api/v2/star/list":
                return page(stars.values().stream().filter(s -> matches(str(s, "name")))
                        .map(s -> json("id", str(s, "id"), "name", str(s, "name"), "avatar", str(s, "avatar"),
                                "is_subscrib", u.set("stars").contains(str(s, "id")) ? 1 : 0)));
            case "/api/v2/star/movies": {
                String id = existingKey(stars, "star_id");
                return page(movieList(m -> m.getAsJsonArray("stars").toString().contains("\"" + id + "\""), u));
            }
            case "/api/v2/star/subscribe":
                toggle(u.set("stars"), existingKey(stars, "star_id"));
                return null;
            case "/api/v2/product/list":
                return page(producers.values().stream()
                        .filter(pd -> matches(str(pd, "title")) && (param("nation").isEmpty() || param("nation").equals(str(pd, "nation")))).map(pd -> product(pd, u)));
            case "/api/v2/product/subscribed":
                return page(owned(u, "products", producers).map(pd -> product(pd, u)));
            case "/api/v2/product/subscribe": {
                String id = existingKey(producers, "product_id");
                bump(producers.get(id), "subscribs", toggle(u.set("products"), id) ? 1 : -1);
                return null;
            }
            case "/api/v2/integral/goods":
                return page(seed.getAsJsonArray("integral_goods").asList());
            case "/api/v2/integral/exchange": {
                JsonObject goods = seed.getAsJsonArray("integral_goods").asList().stream().map(JsonElement::getAsJsonObject)
                        .filter(x -> str(x, "id").equals(param("goods_id"))).findFirst().orElseThrow(() -> fail("商品不存在"));
                int count = intParam("num", 0), integral = count * num(goods, "integral"), gold = count * num(goods, "gold");
                if (count < 1 || count > num(goods, "inventory_num")) {
                    throw fail("库存不足");
                }
                if (u.integral < integral || u.gold < gold) {
                    throw fail("积分或金币不足");
                }
                u.integral -= integral;
                u.gold -= gold;
                goods.addProperty("inventory_num", num(goods, "inventory_num") - count);
                return null;
            }
            case "/api/v2/nation/list":
                return seed.get("nations");
            case "/api/v2/search/clearHistory":
                return null;
            case "/api/v2/sheet/list":
                return json("list", u.folders.stream().map(this::folder).collect(Collectors.toList()));
            case "/api/v2/sheet/detail": {
                Folder folder = folder(u);
                JsonArray list = new JsonArray();
                folder.movies.stream().map(movies::get).forEach(m -> list.add(brief(m)));
                return json("id", folder.id, "title", folder.title, "list", list);
            }
            case "/api/v2/sheet/create": {
                String title = nonEmpty("title");
                if (u.folders.stream().anyMatch(f -> f.title.equals(title))) {
                    throw fail("收藏夹已存在");
                }
                Folder folder = new Folder(nextId(), title);
                u.folders.add(folder);
                return folder(folder);
            }
            case "/api/v2/sheet/collect": {
                Folder folder = folder(u);
                String id = str(movie(), "id");
                if (folder.movies.contains(id)) {
                    throw fail("已在该收藏夹中");
                }
                folder.movies.add(0, id);
                return null;
            }
            case "/api/v2/sheet/deleteVideos": {
                Folder folder = folder(u);
                for (String id : need("ids").split(",")) {
                    folder.movies.remove(id.trim());
                }
                return null;
            }
            case "/api/v2/notice/list":
            case "/api/v2/message/list":
            case "/api/v2/notice/detail":
            case "/api/v2/message/detail":
                return inbox(path.contains("notice") ? "notices" : "messages", path.endsWith("detail"), u);
            case "/api/v2/recharge/amount":
                return json("gold", String.valueOf(u.gold), "list", seed.get("gifts"));
            case "/api/v2/recharge/gifts":
                return seed.get("gifts");
            case "/api/v2/pay/types":
                need("goods_id");
                return seed.get("pay_types");
            case "/api/v2/pay/order":
                return order(u, need("goods_id"), "");
            case "/ai/openapi/pay/v1/prompt":
                return str(ai, "tips");
            case "/ai/openapi/ai_vip/v1/list_all":
                return seed.get("vip_packages");
            case "/ai/openapi/pay/v1/allpay":
            case "/ai/openapi/pay/v1/giftpay":
                if (amount() <= 0 || path.endsWith("giftpay") && need("gift_id").isEmpty()) {
                    throw fail("金额错误");
                }
                return json("list", seed.get("pay_types"));
            case "/ai/openapi/gift/v1/info":
                return json("count", u.set("gifts").contains("ai") ? 0 : num(ai, "gift_count"), "tips", str(ai, "tips"),
                        "list", ai.get("gifts"));
            case "/ai/openapi/gift/v1/receive":
                if (!u.set("gifts").add("ai")) {
                    throw fail("礼包已领取");
                }
                return null;
            case "/ai/openapi/pay/v1/order":
                if (amount() <= 0) {
                    throw fail("金额错误");
                }
                return order(u, param("product_id"), param("amount"));
            case "/ai/openapi/v1/config":
                return ai.get("open_api");
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    private JsonObject signIn(User u) {
        String token = newToken();
        tokens.put(token, u);
        current = u;
        return json("user_id", u.id, "token", token);
    }

    private JsonObject movieFor(JsonObject m, User u) {
        JsonObject copy = m.deepCopy();
        String id = str(m, "id");
        copy.addProperty("is_like", u.set("likes").contains(id) ? 1 : 0);
        copy.addProperty("is_buy", u.set("bought").contains(id) ? 1 : 0);
        copy.addProperty("is_cache", 0);
        return copy;
    }

    private JsonObject detail(JsonObject m, User u) {
        String id = str(m, "id");
        bump(m, "plays", 1);
        u.viewed++;
        JsonObject json = movieFor(m, u);
        int plays = num(m, "plays");
        json.addProperty("url", entitled(m, u) ? media(id) : "");
        json.addProperty("click_num_str", plays < 10000 ? String.valueOf(plays) : String.format("%.1f万", plays / 10000.0));
        json.addProperty("up_down", u.set("likes").contains(id) ? 1 : 0);
        json.addProperty("is_folder", u.folders.stream().anyMatch(f -> f.movies.contains(id)) ? 1 : 0);
        json.add("hots", gson.toJsonTree(movies.values().stream().filter(x -> x != m).sorted(Comparator.comparingInt(x -> -num(x, "plays")))
                .limit(6).map(this::brief).collect(Collectors.toList())));
        json.add("bts", m.has("bts") ? m.get("bts") : new JsonArray());
        json.add("middle_adv_carousel", seed.get("detail_ads"));
        JsonObject producer = producers.get(str(m, "producer"));
        json.add("product", producer == null ? null : product(producer, u));
        return json;
    }

    private boolean entitled(JsonObject m, User u) {
        boolean vip = !u.vip.isEmpty() && u.vip.compareTo(date("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())) > 0;
        int type = num(m, "type");
        return type == 2 ? vip || u.set("bought").contains(str(m, "id")) : type != 1 && type != 3 || vip;
    }

    private List<JsonElement> movieList(Predicate<JsonObject> filter, User u) {
        String keyword = param("keyword").trim().toLowerCase();
        List<JsonObject> list = movies.values().stream().filter(filter)
                .filter(m -> str(m, "title").toLowerCase().contains(keyword)).collect(Collectors.toList());
        if (param("sort").equals("hot")) {
            list.sort(Comparator.comparingInt(m -> -num(m, "plays")));
        } else if (param("sort").equals("new")) {
            list.sort(Comparator.comparing((JsonObject m) -> str(m, "create_time")).reversed());
        }
        return list.stream().map(m -> movieFor(m, u)).collect(Collectors.toList());
    }

    private JsonObject comment(JsonObject c, User u) {
        JsonObject copy = c.deepCopy();
        copy.addProperty("is_up", u.set("comment_likes").contains(str(c, "id")) ? 1 : 2);
        return copy;
    }

    private JsonObject hotShort(JsonObject v, User u) {
        JsonObject author = authors.get(str(v, "user_id"));
        return json("video_play_count", num(v, "play_count"), "pool_id", Long.parseLong(str(v, "video_id")),
                "user_id", Long.parseLong(str(v, "user_id")), "username", str(author, "nick_name"),
                "video_path", media("s" + str(v, "video_id")), "video_name", str(v, "video_name"), "video_img", str(v, "video_img"),
                "avatar", str(author, "avatar"), "is_like", u.set("short_likes").contains(str(v, "video_id")) ? 1 : 0,
                "is_attention", u.set("authors").contains(str(v, "user_id")) ? 1 : 0, "like", num(v, "like"),
                "comment", shortComments.stream().filter(c -> str(c, "video").equals(str(v, "video_id"))).count());
    }

    private JsonObject likedShort(JsonObject v, User u) {
        JsonObject hot = hotShort(v, u);
        return json("video_id", str(v, "video_id"), "user_id", str(v, "user_id"), "nick_name", str(hot, "username"),
                "address", str(v, "address"), "video_name", str(v, "video_name"), "video_time", str(v, "video_time"),
                "video_img", str(v, "video_img"), "video_path", str(hot, "video_path"), "is_like", 1,
                "is_attention", hot.get("is_attention"), "clickNum", json("like", num(v, "like"), "comment", hot.get("comment"),
                        "play_count", num(v, "play_count")), "userAvatar", json("avatar", str(hot, "avatar")), "avatar", str(hot, "avatar"));
    }

    private JsonObject product(JsonObject pd, User u) {
        String id = str(pd, "id");
        List<JsonObject> own = movies.values().stream().filter(m -> id.equals(str(m, "producer"))).collect(Collectors.toList());
        return json("id", id, "title", str(pd, "title"), "icon", str(pd, "icon"), "image", str(pd, "image"),
                "plays", String.valueOf(own.stream().mapToInt(m -> num(m, "plays")).sum()), "videos", String.valueOf(own.size()),
                "nation", str(pd, "nation"), "subscribs", num(pd, "subscribs"), "is_subscrib", u.set("products").contains(id) ? 1 : 0);
    }

    private JsonObject folder(Folder f) {
        String cover = f.movies.isEmpty() ? "" : str(movies.get(f.movies.get(0)), "cover");
        return json("id", f.id, "title", f.title, "cover", cover, "video_num", f.movies.size());
    }

    private Object inbox(String kind, boolean detail, User u) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            JsonObject item = e.getAsJsonObject();
            String read = kind + ":" + str(item, "id");
            if (detail && str(item, "id").equals(param("id"))) {
                u.set("read").add(read);
                return json("content", str(item, "content"));
            }
            list.add(0, json("id", str(item, "id"), "title", str(item, "title"), "create_time", str(item, "create_time"),
                    "is_read", u.set("read").contains(read) ? 1 : 0));
        }
        if (detail) {
            throw fail("内容不存在");
        }
        return page(list, intParam("page", 1), 10);
    }

    private JsonObject order(User u, String goods, String amount) {
        String payType = need("pay_type");
        boolean known = false;
        for (JsonElement t : seed.getAsJsonArray("pay_types")) {
            known |= str(t.getAsJsonObject(), "type").equals(payType);
        }
        if (!known) {
            throw fail("支付方式不可用");
        }
        orders.add(json("user_id", u.id, "goods_id", goods, "pay_type", payType, "amount", amount, "paid", false));
        return json("url", "");
    }

    private JsonObject movie() {
        return found(movies.get(param("movie_id")), "影片不存在");
    }

    private JsonObject comment() {
        JsonObject comment = found(comments.get(param("comment_id")), "评论不存在");
        if (!param("movie_id").isEmpty() && !param("movie_id").equals(str(comment, "movie"))) {
            throw fail("评论不存在");
        }
        return comment;
    }

    private JsonObject shortVideo() {
        return found(shorts.get(param("video_id")), "视频不存在");
    }

    private Folder folder(User u) {
        return found(u.folders.stream().filter(f -> f.id.equals(param("sheet_id"))).findFirst().orElse(null), "收藏夹不存在");
    }

    private String existingKey(Map<String, JsonObject> map, String name) {
        found(map.get(param(name)), "对象不存在");
        return param(name);
    }

    private static <T> T found(T value, String msg) {
        if (value == null) {
            throw fail(msg);
        }
        return value;
    }

    private boolean matches(String name) {
        return name.toLowerCase().contains(param("keyword").trim().toLowerCase());
    }

    private String nonEmpty(String name) {
        String text = param(name).trim();
        if (text.isEmpty()) {
            throw fail("内容不能为空");
        }
        return text;
    }

    private static boolean toggle(Set<String> set, String id) {
        return set.remove(id) ? false : set.add(id);
    }

    private static void bump(JsonObject j, String k, int by) {
        j.addProperty(k, Math.max(0, num(j, k) + by));
    }

    private static Stream<JsonObject> owned(User u, String set, Map<String, JsonObject> map) {
        List<String> ids = new ArrayList<>(u.set(set));
        Collections.reverse(ids);
        return ids.stream().filter(map::containsKey).map(map::get);
    }

    private JsonObject brief(JsonObject m) {
        return json("id", str(m, "id"), "title", str(m, "title"), "cover", str(m, "cover"));
    }

    private JsonObject page(Stream<? extends JsonElement> all) {
        return page(all.collect(Collectors.toList()));
    }

    private JsonObject page(List<? extends JsonElement> all) {
        return page(all, intParam("page", 1), PAGE);
    }

    private JsonObject page(List<? extends JsonElement> all, int page, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * Math.max(1, size));
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            list.add(all.get(i));
        }
        return json("list", list);
    }

    private JsonObject json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], keysAndValues[i + 1] instanceof JsonElement ? (JsonElement) keysAndValues[i + 1] : gson.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    private String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private String need(String name) {
        if (!params.containsKey(name)) {
            throw fail("缺少参数 " + name);
        }
        return param(name);
    }

    private int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private double amount() {
        try {
            return Double.parseDouble(param("amount").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject j, String k) {
        return j == null || !j.has(k) || j.get(k).isJsonNull() ? "" : j.get(k).getAsString();
    }

    private static int num(JsonObject j, String k) {
        return j == null || !j.has(k) || j.get(k).isJsonNull() ? 0 : j.get(k).getAsInt();
    }

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private String media(String id) {
        return origin() + "/media/" + id + ".mp4";
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return date("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    private static String date(String format, long time) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
