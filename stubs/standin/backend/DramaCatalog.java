// Stand-in for the app's backend server, which cannot be had: NOT the real server.
// This is the catalogue of dramas it serves, read from the data file /dramas.json.
// Shared by the backend stand-in (BackendServer) and the drama SDK stand-in, so it uses only java.* and Gson.
package standin.backend;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads /dramas.json once with Gson and caches the catalogue, replacing missing lists with empty
 * ones; lookups scan the dramas linearly and return null on no match, and episodes are generated
 * from each drama's total, with ids like id-3 and server-relative cover and HLS paths.
 */
public final class DramaCatalog {
    public static class Category { public String name; public int type; }

    public static class Drama {
        public String id; public Integer sourceId; public String newSourceId; public String title;
        public String category; public String type; public String tagUrl; public String dramaDesc; public String scriptName;
        public int status; public int total; public int showIndex; public int unlockIndex; public int episodesInterval;
        public boolean newUser;
    }

    public static class Episode { public String id; public String title; public int sequence; public String coverImgUrl; public String originalVideoUrl; }

    private List<Category> categories = new ArrayList<>();
    private List<Drama> dramas = new ArrayList<>();
    private static DramaCatalog cached;

    /** The catalogue in /dramas.json on the class path (read once). */
    public static synchronized DramaCatalog load() {
        if (cached == null) {
            java.io.InputStream in = DramaCatalog.class.getResourceAsStream("/dramas.json");
            if (in == null) throw new IllegalStateException("/dramas.json is not on the class path");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                cached = load(r);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return cached;
    }

    public static DramaCatalog load(Reader r) {
        DramaCatalog c = new Gson().fromJson(r, DramaCatalog.class);
        if (c.categories == null) c.categories = new ArrayList<>();
        if (c.dramas == null) c.dramas = new ArrayList<>();
        return c;
    }

    public List<Category> categories() { return categories; }
    public List<Drama> dramas() { return dramas; }

    public Drama bySourceId(long sourceId) {
        for (Drama d : dramas) if (d.sourceId != null && d.sourceId == sourceId) return d;
        return null;
    }

    public Drama byNewSourceId(String newSourceId) {
        for (Drama d : dramas) if (d.newSourceId != null && d.newSourceId.equals(newSourceId)) return d;
        return null;
    }

    /** Episodes 1..total; URLs are paths relative to the server. */
    public List<Episode> episodes(Drama d) {
        List<Episode> list = new ArrayList<>();
        for (int n = 1; n <= d.total; n++) {
            Episode e = new Episode();
            e.id = d.id + "-" + n;
            e.title = d.title + " " + n;
            e.sequence = n;
            e.coverImgUrl = "/cover/" + d.id + "-" + n + ".png";
            e.originalVideoUrl = "/hls/" + d.id + "/" + n + ".m3u8";
            list.add(e);
        }
        return list;
    }

    public String cover(Drama d) { return "/cover/" + d.id + ".png"; }
}
