/*
 * Stand-in for the app's backend server, written for tests and for the start
 * of development: the real server is not available. It does the real work
 * (registration, tokens, version check, feedback) in memory, with its data
 * read from stubs/tasks.json and stubs/server.properties.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final byte[] APK = new byte[256 * 1024];
    private static final String NEWS = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>看点</title></head><body>"
            + "<h1>看点</h1><ul>"
            + "<li><a href=\"/news?id=1\">本地公园春季花展开幕</a></li>"
            + "<li><a href=\"/news?id=2\">新地铁线路下月试运行</a></li>"
            + "<li><a href=\"/news?id=3\">周末天气晴好适合出游</a></li>"
            + "</ul></body></html>";

    static {
        new Random(42).nextBytes(APK);
    }

    public volatile String ischeck;
    public volatile int newestVersionCode;
    public volatile boolean isForce;
    public volatile String notes;
    public final List<String> feedbacks = Collections.synchronizedList(new ArrayList<String>());

    private final int newUserGold;
    private final JsonElement tasks;
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private int nextId = 10001;
    private HttpServer server;
    private ExecutorService executor;

    static class User {
        String id, nickname, avatar;
        int gold, todayGold;
        String balance, token;
    }

    private StubServer() throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/server.properties"), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        ischeck = p.getProperty("ischeck", "0");
        newestVersionCode = Integer.parseInt(p.getProperty("newestVersionCode", "1").trim());
        isForce = Boolean.parseBoolean(p.getProperty("isForce", "false").trim());
        notes = p.getProperty("notes", "");
        newUserGold = Integer.parseInt(p.getProperty("newUserGold", "0").trim());
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/tasks.json"), StandardCharsets.UTF_8)) {
            tasks = JsonParser.parseReader(r);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            JsonObject r = path.startsWith("/api/") ? api(path.substring(5), q) : null;
            if (path.equals("/download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", APK);
            } else if (path.equals("/news")) {
                send(ex, 200, "text/html; charset=utf-8", NEWS.getBytes(StandardCharsets.UTF_8));
            } else if (r != null) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String name, Map<String, String> q) {
        switch (name) {
            case "checkInfo": {
                JsonObject d = new JsonObject();
                d.addProperty("ischeck", ischeck);
                return result("1", "成功", d);
            }
            case "version": {
                int code;
                try {
                    code = Integer.parseInt(q.getOrDefault("versionCode", "").trim());
                } catch (NumberFormatException e) {
                    return result("0", "参数错误", null);
                }
                int newest = newestVersionCode;
                if (code >= newest) {
                    return result("1", "已经是最新版本", null);
                }
                JsonObject d = new JsonObject();
                d.addProperty("versionCode", newest);
                d.addProperty("isForce", isForce);
                d.addProperty("notes", notes);
                d.addProperty("downloadUrl", url() + "/download/app.apk");
                return result("1", "成功", d);
            }
            case "register": {
                String deviceId = q.getOrDefault("deviceId", "");
                if (deviceId.isEmpty()) {
                    return result("0", "设备号为空", null);
                }
                JsonObject d = new JsonObject();
                d.addProperty("gold", String.valueOf(newUserGold));
                d.add("userinfo", GSON.toJsonTree(register(deviceId)));
                return result("1", "注册成功", d);
            }
            case "userInfo":
            case "taskList":
            case "feedback":
                return withUser(name, q);
            default:
                return null;
        }
    }

    /** The endpoints that need a known token. */
    private JsonObject withUser(String name, Map<String, String> q) {
        User u;
        synchronized (this) {
            u = byToken.get(q.getOrDefault("token", ""));
        }
        if (u == null) {
            return result("0", "登录已失效", null);
        }
        if (name.equals("userInfo")) {
            return result("1", "成功", GSON.toJsonTree(u));
        }
        if (name.equals("taskList")) {
            return result("1", "成功", tasks.deepCopy());
        }
        String content = q.getOrDefault("content", "");
        if (content.trim().isEmpty()) {
            return result("0", "反馈内容不能为空", null);
        }
        feedbacks.add(content);
        return result("1", "感谢您的反馈", null);
    }

    private synchronized User register(String deviceId) {
        User u = byDevice.get(deviceId);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextId++);
            u.nickname = "用户" + u.id;
            u.avatar = "";
            u.gold = newUserGold;
            u.todayGold = newUserGold;
            u.balance = String.format(Locale.US, "%.2f", u.gold / 10000.0);
            u.token = UUID.randomUUID().toString().replace("-", "");
            byDevice.put(deviceId, u);
            byToken.put(u.token, u);
        }
        return u;
    }

    private static JsonObject result(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) {
            return m;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println(s.url());
    }
}
