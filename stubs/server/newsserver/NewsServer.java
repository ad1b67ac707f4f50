/*
 * Stand-in for the news server (api.php) that the app's rest/ApiInterface talks to. It answers the five
 * actions from the small data set beside it (newsdata.json), selecting by the request body's editionId or
 * issueId, gives its own address as "domain", and serves one plain image of each kind, told by its path:
 * edition thumbnail, recent-paper cover, page (also shown as the page's thumbnail, at the 600 x 936 frame of
 * the article coordinates) and article. It runs on this machine (127.0.0.1, a free port); the app is pointed
 * at it by ApiClient.SERVER_URL. It also stands in for the archive host that EditionPage1Activity names for
 * older issues: start() makes it this JVM's HTTP proxy (http.proxyHost, http.proxyPort), so that host's
 * image requests reach it, while 127.0.0.1 is reached direct.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsServer {

    private static String running;

    private final JsonObject data;
    private final List<String> dates = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final String url;
    private final int port;

    /**
     * Starts the server of this JVM on first use, as its HTTP proxy too, and returns its address, ending in "/".
     */
    public static synchronized String start() throws IOException {
        if (running == null) {
            NewsServer server = new NewsServer();
            running = server.url;
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port));
        }
        return running;
    }

    private NewsServer() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                NewsServer.class.getResourceAsStream("newsdata.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement date : data.getAsJsonArray("dates")) {
            dates.add(date.getAsString());
        }
        // Newest first, as the app expects its available dates.
        Collections.sort(dates, Collections.<String>reverseOrder());
        for (String kind : new String[]{"edition-thumbnail", "recent-paper-cover", "page", "article"}) {
            images.put(kind, read(NewsServer.class.getResourceAsStream(kind + ".png")));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        port = server.getAddress().getPort();
        url = "http://127.0.0.1:" + port + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        if (path.equals("/api.php")) {
            String action = exchange.getRequestURI().getQuery().replaceFirst("^action=", "");
            String request = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject post = request.isEmpty() ? new JsonObject() : new JsonParser().parse(request).getAsJsonObject();
            JsonObject answer = answer(action, post);
            if (answer == null) {
                send(exchange, 404, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
                return;
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
            body = images.get(imageKind(path));
            type = "image/png";
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, body);
    }

    /** The kind of image that a path asks for, by the shapes that the answers below give. */
    private static String imageKind(String path) {
        if (path.contains("/thumbnails/")) {
            return "edition-thumbnail";
        } else if (path.contains("/Articles/")) {
            return "article";
        } else if (path.endsWith("/cover.png")) {
            return "recent-paper-cover";
        }
        return "page";
    }

    private JsonObject answer(String action, JsonObject post) {
        JsonObject answer = new JsonObject();
        switch (action) {
            case "AllEdition":
                answer.add("epaper", editionTypes(data.getAsJsonArray("epaper")));
                return answer;
            case "Supplement":
                answer.add("epaper", editionTypes(data.getAsJsonArray("supplement")));
                return answer;
            case "availableDates":
                answer.add("availabledates", availableDates(string(post, "editionId")));
                return answer;
            case "getRecentPaper":
                answer.addProperty("domain", url);
                answer.add("recentpaper", recentPapers(string(post, "editionId")));
                return answer;
            case "getPageArticleDetails":
                answer.addProperty("domain", url);
                answer.add("viewpage", pages(string(post, "issueId")));
                return answer;
            default:
                return null;
        }
    }

    private JsonArray editionTypes(JsonArray types) {
        JsonArray epaper = new JsonArray();
        for (JsonElement element : types) {
            JsonObject type = element.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement edition : type.getAsJsonArray("editions")) {
                JsonObject value = edition.getAsJsonObject().deepCopy();
                String editionId = value.get("edition_id").getAsString();
                value.addProperty("date", dates.get(0));
                value.addProperty("thumbnail", url + "thumbnails/" + editionId + ".png");
                value.addProperty("issue_id", issueId(editionId, dates.get(0)));
                values.add(value);
            }
            JsonObject epaperType = new JsonObject();
            epaperType.add("edition_type", type.get("edition_type"));
            // The data may give a type's count itself: null, say, which MainActivity allows for.
            epaperType.add("edition_count", type.has("edition_count") ? type.get("edition_count") : new JsonPrimitive(values.size()));
            epaperType.add("edition_value", values);
            epaper.add(epaperType);
        }
        return epaper;
    }

    private JsonArray availableDates(String editionId) {
        JsonArray available = new JsonArray();
        if (isEdition(editionId)) {
            for (String date : dates) {
                JsonObject entry = new JsonObject();
                entry.addProperty("issueid", issueId(editionId, date));
                entry.addProperty("pubdate", date);
                available.add(entry);
            }
        }
        return available;
    }

    private JsonArray recentPapers(String editionId) {
        JsonArray recent = new JsonArray();
        if (isEdition(editionId)) {
            for (String date : dates) {
                String[] ymd = date.split("-");
                JsonObject paper = new JsonObject();
                paper.addProperty("date", ymd[2] + "-" + ymd[1] + "-" + ymd[0]);
                paper.addProperty("issueid", issueId(editionId, date));
                paper.addProperty("imagename", editionId + "/" + date.replace('-', '/') + "/cover.png");
                recent.add(paper);
            }
        }
        return recent;
    }

    private JsonArray pages(String issueId) {
        JsonArray pages = new JsonArray();
        int split = issueId == null ? -1 : issueId.lastIndexOf('_');
        if (split < 0 || !isEdition(issueId.substring(0, split)) || !dates.contains(dateOf(issueId.substring(split + 1)))) {
            return pages;
        }
        JsonArray layout = data.getAsJsonArray("pages");
        for (int p = 1; p <= layout.size(); p++) {
            JsonObject page = layout.get(p - 1).getAsJsonObject();
            JsonArray articles = new JsonArray();
            JsonArray regions = page.getAsJsonArray("articles");
            for (int a = 1; a <= regions.size(); a++) {
                JsonArray region = regions.get(a - 1).getAsJsonArray();
                JsonObject article = new JsonObject();
                article.addProperty("imagename", "Articles/" + issueId + "_" + p + "_" + a + ".png");
                article.addProperty("articleImageId", issueId + "_" + p + "_" + a);
                String[] corners = {"x1", "y1", "x2", "y2"};
                for (int c = 0; c < 4; c++) {
                    article.addProperty(corners[c], region.get(c).getAsString());
                }
                JsonObject wrapper = new JsonObject();
                wrapper.add("Article", article);
                articles.add(wrapper);
            }
            JsonObject viewpage = new JsonObject();
            viewpage.addProperty("pageid", issueId + "_" + p);
            viewpage.addProperty("pageno", String.valueOf(p));
            viewpage.addProperty("imagename", issueId + "_" + p + ".png");
            viewpage.add("pagename", page.get("pagename"));
            viewpage.add("Articles", articles);
            pages.add(viewpage);
        }
        return pages;
    }

    private boolean isEdition(String editionId) {
        for (String group : new String[]{"epaper", "supplement"}) {
            for (JsonElement type : data.getAsJsonArray(group)) {
                for (JsonElement edition : type.getAsJsonObject().getAsJsonArray("editions")) {
                    if (edition.getAsJsonObject().get("edition_id").getAsString().equals(editionId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String issueId(String editionId, String date) {
        return editionId + "_" + date.replace("-", "");
    }

    /** yyyyMMdd to yyyy-MM-dd. */
    private static String dateOf(String issueDate) {
        return issueDate.length() != 8 ? "" : issueDate.substring(0, 4) + "-" + issueDate.substring(4, 6) + "-" + issueDate.substring(6);
    }

    private static String string(JsonObject post, String key) {
        return post.has(key) && !post.get(key).isJsonNull() ? post.get(key).getAsString() : null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
