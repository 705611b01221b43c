// Stand-in for the app's unavailable backend (see README): a small HTTP server on this machine.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's unavailable backend ("…/chm/"): answers every ApiService method (POST
 * /chm/&lt;method&gt;, form or query parameters) from in-memory data seeded from seed.json, and serves
 * the legal pages, the share page, placeholder pictures, uploaded avatars and 3D viewer pages.
 * SMS codes cannot be sent: they are written to the log ("sms code for &lt;phone or USERNAME&gt;: 123456").
 * <p>
 * Run: {@code java -cp <classes>:<gson.jar> server.HerbServer [port]} (default 8090); tests use
 * {@link #start(int)}, {@link #baseUrl()}, {@link #log()} and {@link #stop()}.
 */
public final class HerbServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final HerbApi api;
    private final List<String> log = new ArrayList<>();
    private volatile boolean echo;

    public static void main(String[] args) throws IOException {
        HerbServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        server.echo = true;
        System.out.println("HerbServer: " + server.baseUrl());
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static HerbServer start(int port) throws IOException {
        return new HerbServer(port);
    }

    private HerbServer(int port) throws IOException {
        api = new HerbApi(loadSeed(), this::log);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base address the app is given, e.g. "http://127.0.0.1:8090/chm/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/chm/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The log so far: one line per request, SMS codes, deleted accounts. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    private synchronized void log(String line) {
        log.add(line);
        if (echo) {
            System.out.println(line);
        }
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = HerbServer.class.getResourceAsStream("seed.json");
        Path file = Paths.get("stubs/server/server/seed.json");
        if (in == null && Files.exists(file)) {
            in = Files.newInputStream(file);
        }
        if (in == null) {
            throw new IOException("seed.json not found on the class path (server/seed.json) nor at " + file.toAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            log(ex.getRequestMethod() + " " + path);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()) + "/chm/";
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String name = path.startsWith("/chm/") ? path.substring(5) : "";
            if (api.has(name)) {
                JsonObject answer = api.call(name, new HerbApi.Req(params, base));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (name.equals("aboutus/user_agreement.html")) {
                html(ex, 200, "用户协议", "<p>欢迎使用“照药镜”。本软件为免费学习软件，所载药材信息仅供学习参考，不作为诊疗依据；"
                        + "用药请遵医嘱，有毒药材切勿自行服用。</p><p>您应妥善保管账号和密码，不得利用本软件从事违法活动。</p>");
            } else if (name.equals("aboutus/privacy_policy.html")) {
                html(ex, 200, "隐私政策", "<p>我们仅收集提供服务所必需的信息：用户名、手机号、邮箱、头像，以及识别时上传的图片和设备型号。</p>"
                        + "<p>这些信息只用于登录、找回密码和药材识别，不会提供给第三方。您可以随时注销账号，注销后相关信息将被删除。</p>");
            } else if (name.startsWith("uploadFiles/")) {
                file(ex, name.substring("uploadFiles/".length()), params, base);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error " + e);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Files under /chm/uploadFiles/: the share page, 3D viewer pages, avatars and placeholder pictures. */
    private void file(HttpExchange ex, String path, Map<String, String> params, String base) throws IOException {
        String lower = path.toLowerCase();
        if (path.equals("chm3dinfo/chmappview/chmview.html")) {
            String id = params.getOrDefault("CHMINFO_ID", params.getOrDefault("chminfo_id", ""));
            JsonObject m = api.medicine(id);
            if (m == null) {
                html(ex, 404, "照药镜", "<p>未找到该药材。</p>");
                return;
            }
            String name = HerbApi.str(m, "chm_name");
            html(ex, 200, "照药镜 - " + name, "<img src=\"" + base + "uploadFiles/" + HerbApi.str(m, "chmpic")
                    + "\" style=\"width:100%\"><p>" + name + "（" + HerbApi.str(m, "chm_name_pinyin") + "）</p><p>"
                    + HerbApi.str(m, "chm_functcure") + "</p><p><a href=\"medicinal://detail?chminfo_id="
                    + HerbApi.str(m, "CHMINFO_ID") + "\">在照药镜中查看详情</a></p>");
        } else if (path.startsWith("chm3dinfo/view/") && lower.endsWith(".html")) {
            JsonObject model = api.model(path.substring("chm3dinfo/view/".length(), path.length() - 5));
            if (model == null) {
                html(ex, 404, "3D模型", "<p>未找到该3D模型。</p>");
                return;
            }
            html(ex, 200, HerbApi.str(model, "CHM3DINFO_NAME"), "<p>" + HerbApi.str(model, "CHM3DINFO_NAME")
                    + "（3D模型示意）</p><img src=\"" + base + "uploadFiles/" + HerbApi.str(model, "FILE_PATH")
                    + "\" style=\"width:100%\">");
        } else if (api.avatar(path) != null) {
            send(ex, 200, lower.endsWith(".png") ? "image/png" : "image/jpeg", api.avatar(path));
        } else if (lower.matches(".+\\.(png|jpg|jpeg|gif)")) {
            send(ex, 200, "image/png", Pictures.png(path));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void html(HttpExchange ex, int status, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3>" + body + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
