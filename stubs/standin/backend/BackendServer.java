// Stand-in for the app's backend server, which cannot be had: NOT the real server.
// A small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1 that answers the app's requests from the
// data file /dramas.json (see DramaCatalog) and an in-memory follow list. Every app request is a POST of
// {"type": "<Java type the app parses>", "values": [...]} to any path; the answer is chosen by that type and those values.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import standin.backend.DramaCatalog.Drama;
import standin.backend.DramaCatalog.Episode;

public final class BackendServer {
    private static final int EPISODE_SECONDS = 4;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refusal: answered as HTTP 200 with a non-200 code. */
    private static final class Refusal extends RuntimeException {
        final String code;
        Refusal(String code, String msg) { super(msg); this.code = code; }
    }

    private final DramaCatalog catalog = DramaCatalog.load();
    private final List<String> followed = new ArrayList<>(); // newSourceIds in follow order; guarded by itself
    private final HttpServer server;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-standin"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod())) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", answer(body).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/cover/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(7, path.length() - 4)));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/hls/") && path.endsWith(".m3u8")) {
                send(ex, 200, "application/vnd.apple.mpegurl", playlist(path).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/hls/") && path.endsWith(".aac")) {
                send(ex, 200, "audio/aac", silence());
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** An HLS playlist of one segment, EPISODE_SECONDS long, next to the playlist. */
    private static String playlist(String path) {
        String segment = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", ".aac");
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + EPISODE_SECONDS + "\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                + "#EXTINF:" + EPISODE_SECONDS + ".0,\n" + segment + "\n#EXT-X-ENDLIST\n";
    }

    /** EPISODE_SECONDS of ADTS frames (AAC LC, 44.1 kHz, mono) with empty payloads: timing, no sound. */
    private static byte[] silence() {
        int frames = EPISODE_SECONDS * 44100 / 1024, length = 9;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) {
            out.writeBytes(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x40 | (length >> 11)),
                    (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC, 0, 0});
        }
        return out.toByteArray();
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 90, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- requests ----

    String answer(String body) {
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            String type = req.get("type").getAsString();
            JsonArray values = req.has("values") && req.get("values").isJsonArray() ? req.getAsJsonArray("values") : new JsonArray();
            Object data = dispatch(simpleType(type), values);
            env.put("code", "200"); env.put("msg", "ok"); env.put("data", data);
        } catch (Refusal r) {
            env.put("code", r.code); env.put("msg", r.getMessage()); env.put("data", null);
        } catch (RuntimeException e) {
            env.put("code", "400"); env.put("msg", "bad request: " + e); env.put("data", null);
        }
        return GSON.toJson(env);
    }

    /** "java.util.List<com.x.DramaConfigBean$Drama>" -> "List<DramaConfigBean$Drama>". */
    static String simpleType(String type) {
        return type.replaceAll("\\s+", "").replace("?extends", "").replaceAll("[a-z_][a-z0-9_]*\\.", "");
    }

    private Object dispatch(String type, JsonArray v) {
        switch (type) {
            case "NewDramaTabDramaBean": return page(num(v, 0), num(v, 1), str(v, 2));
            case "List<DramaPagerCategoryBean>": {
                List<Object> list = new ArrayList<>();
                for (DramaCatalog.Category c : catalog.categories()) list.add(obj("name", c.name, "type", c.type));
                return list;
            }
            case "String":
                if (v.size() == 10) return follow(str(v, 2));
                if (v.size() == 2) return unfollow(str(v, 0));
                throw new Refusal("400", "String request with " + v.size() + " values is neither follow (10) nor unfollow (2)");
            case "DramaFollowConfigBean": {
                List<String> f = followedNow();
                List<Object> mine = new ArrayList<>(), others = new ArrayList<>();
                for (String id : f) mine.add(dramaItem(catalog.byNewSourceId(id)));
                for (Drama d : catalog.dramas()) if (!f.contains(d.newSourceId)) others.add(dramaItem(d));
                return obj("myChaseDramaList", mine, "recommendDramaList", others);
            }
            case "UserDramaMsg": return dramaMsg(str(v, 0), num(v, 1));
            case "List<DramaConfigBean$Drama>": return recommend(v.size() > 1 ? v.get(1) : null);
            default: throw new Refusal("400", "unknown request type " + type);
        }
    }

    private Object page(Double page, Double size, String keyword) {
        if (page == null || size == null || page < 1 || size < 1) throw new Refusal("400", "page and size must be >= 1");
        int p = page.intValue(), s = size.intValue();
        boolean known = false;
        for (DramaCatalog.Category c : catalog.categories()) known |= c.name.equals(keyword);
        List<Drama> all = new ArrayList<>();
        for (Drama d : catalog.dramas()) if (!known || keyword.equals(d.category)) all.add(d);
        List<String> f = followedNow();
        List<Object> records = new ArrayList<>();
        for (long i = (long) (p - 1) * s; i < Math.min(all.size(), (long) p * s); i++) {
            Drama d = all.get((int) i);
            records.add(obj("id", d.id, "sourceId", d.sourceId, "newSourceId", d.newSourceId, "title", d.title,
                    "coverImage", abs(catalog.cover(d)), "dramaDesc", d.dramaDesc, "scriptName", d.scriptName, "type", d.type,
                    "tagUrl", d.tagUrl, "status", d.status, "total", d.total, "chaseDrama", f.contains(d.newSourceId) ? 1 : 0,
                    "playEpisode", 0, "sourceFrom", 3));
        }
        return obj("current", p, "size", s, "total", all.size(), "pages", (all.size() + s - 1) / s, "records", records);
    }

    private Object follow(String newSourceId) {
        if (catalog.byNewSourceId(newSourceId) == null) throw new Refusal("404", "no drama " + newSourceId);
        synchronized (followed) { if (!followed.contains(newSourceId)) followed.add(newSourceId); }
        return "ok";
    }

    private Object unfollow(String newSourceId) {
        synchronized (followed) { if (!followed.remove(newSourceId)) throw new Refusal("404", "not followed: " + newSourceId); }
        return "ok";
    }

    private Object dramaMsg(String newSourceId, Double sourceId) {
        Drama d = newSourceId == null ? null : catalog.byNewSourceId(newSourceId);
        if (d == null && sourceId != null) d = catalog.bySourceId(sourceId.longValue());
        if (d == null) throw new Refusal("404", "no drama " + newSourceId + " / " + sourceId);
        List<Object> rl = new ArrayList<>();
        for (Episode e : catalog.episodes(d))
            rl.add(obj("id", e.id, "videoId", e.id, "title", e.title, "sequence", e.sequence, "coverImgUrl", abs(e.coverImgUrl),
                    "originalVideoUrl", abs(e.originalVideoUrl), "sourceId", d.sourceId, "newSourceId", d.newSourceId, "total", d.total));
        return obj("rlList", rl, "showIndex", d.showIndex, "unlockIndex", d.unlockIndex, "episodesInterval", d.episodesInterval,
                "newUser", d.newUser, "chaseDrama", followedNow().contains(d.newSourceId) ? 1 : 0, "status", d.status, "total", d.total);
    }

    private Object recommend(JsonElement excluded) {
        if (excluded != null && excluded.isJsonPrimitive()) { // lenient: a JSON array sent as a string
            String s = excluded.getAsString().trim();
            excluded = s.startsWith("[") ? JsonParser.parseString(s) : new JsonArray();
            if (!s.startsWith("[") && !s.isEmpty()) excluded.getAsJsonArray().add(s);
        }
        Set<String> ex = new HashSet<>();
        if (excluded != null && excluded.isJsonArray()) for (JsonElement e : excluded.getAsJsonArray()) if (!e.isJsonNull()) ex.add(e.getAsString());
        List<Object> list = new ArrayList<>();
        for (Drama d : catalog.dramas()) if (list.size() < 5 && !ex.contains(d.newSourceId)) list.add(dramaItem(d));
        return list;
    }

    private Map<String, Object> dramaItem(Drama d) {
        return obj("sourceId", d.sourceId, "newSourceId", d.newSourceId, "sourceFrom", 3, "title", d.title, "dramaType", d.type,
                "status", d.status, "total", d.total, "coverImage", abs(catalog.cover(d)), "type", 0, "playEpisode", 0);
    }

    // ---- helpers ----

    private List<String> followedNow() { synchronized (followed) { return new ArrayList<>(followed); } }

    private String abs(String path) { return baseUrl() + path.substring(1); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonArray v, int i) {
        if (i >= v.size() || v.get(i).isJsonNull()) return null;
        return v.get(i).isJsonPrimitive() ? v.get(i).getAsString() : v.get(i).toString();
    }

    private static Double num(JsonArray v, int i) {
        String s = str(v, i);
        if (s == null || s.isEmpty()) return null;
        try { return Double.valueOf(s); } catch (NumberFormatException e) { return null; }
    }
}
