// Stand-in for the app's web API (video lists, languages, Install & Earn apps): answers from stubs/data on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves four JSON routes from a local HttpServer, rereading videos.json or apps.json from the
 * data folder on each request and answering 404 with an error object for any other path. Relative
 * thumbnail, video and logo paths are prefixed with the base URL. The video list filters by lang,
 * category_id and search, then orders by type: random shuffles with the fixed per-server seed,
 * popular sorts by views, and anything else puts the newest created first. Results come back 15
 * per page.
 */
public class ApiServer {
    private static final int PAGE_SIZE = 15;
    private final HttpServer server;
    private final File dataDir;
    // One seed per server, so the pages of one random order do not overlap.
    private final long seed = new Random().nextLong();

    private ApiServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static ApiServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(server, dataDir);
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonElement out;
        int code = 200;
        switch (ex.getRequestURI().getPath()) {
            case "/FullScreenVideoStatus/get_cat_vid.php":
                out = catVideos(q.get("key"));
                break;
            case "/VideoStatus/get_language.php":
                out = languages();
                break;
            case "/VideoStatus/get_videos.php":
                out = videos(q);
                break;
            case "/InstallEarn/app_list.php":
                out = apps();
                break;
            default:
                code = 404;
                JsonObject err = new JsonObject();
                err.addProperty("error", "not found");
                out = err;
        }
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject read(String name) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private String absolute(JsonObject o, String field) {
        String url = o.get(field).getAsString();
        return url.startsWith("http") ? url : baseUrl() + url;
    }

    private JsonObject catVideos(String key) throws IOException {
        JsonObject res = new JsonObject();
        if (!"MyApps".equals(key)) {
            res.addProperty("error", "invalid key");
            return res;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : read("videos.json").getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("title", v.get("title").getAsString());
            item.addProperty("image", absolute(v, "thumbnail"));
            item.addProperty("video", absolute(v, "video_url"));
            list.add(item);
        }
        res.add("VIDEO", list);
        return res;
    }

    private JsonArray languages() throws IOException {
        JsonArray list = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.addProperty("name", "All");
        list.add(all);
        list.addAll(read("videos.json").getAsJsonArray("languages"));
        return list;
    }

    private JsonObject videos(Map<String, String> q) throws IOException {
        String lang = q.getOrDefault("lang", "");
        int cat = Integer.parseInt(q.getOrDefault("category_id", "0"));
        String search = q.getOrDefault("search", "").toLowerCase();
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : read("videos.json").getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if ((lang.isEmpty() || lang.equals(v.get("lang").getAsString()))
                    && (cat == 0 || cat == v.get("cat_id").getAsInt())
                    && v.get("title").getAsString().toLowerCase().contains(search)) {
                found.add(v);
            }
        }
        String type = q.getOrDefault("type", "latest");
        if (type.equals("random")) {
            Collections.shuffle(found, new Random(seed));
        } else if (type.equals("popular")) {
            found.sort(Comparator.comparingLong((JsonObject v) -> v.get("views").getAsLong()).reversed());
        } else {
            found.sort(Comparator.comparing((JsonObject v) -> v.get("created").getAsString()).reversed());
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject v = found.get(i);
            v.addProperty("thumbnail", absolute(v, "thumbnail"));
            v.addProperty("video_url", absolute(v, "video_url"));
            data.add(v);
        }
        JsonObject res = new JsonObject();
        res.add("data", data);
        return res;
    }

    private JsonObject apps() throws IOException {
        JsonObject res = read("apps.json");
        for (JsonElement e : res.getAsJsonArray("AllAppData")) {
            JsonObject app = e.getAsJsonObject();
            app.addProperty("App_Logo", absolute(app, "App_Logo"));
        }
        return res;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/data");
        System.out.println(start(port, dir).baseUrl());
    }
}
