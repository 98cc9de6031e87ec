// Stand-in for the app's own servers (rings and wallpapers, app info and config, stats), which
// can't be had here. A small HTTP server on this machine (the JDK's HttpServer) that answers the
// app's requests from the data files in stubs/server/data: the app's JSON POSTs to a path that
// is a hidden-string token (routes.json names each token's kind; a ring request of unknown path is
// told by its body), and GET /media/<file> for the media files. It does the work the app expects:
// the category page (filter by categoryId, sort, 30 a page from page 0, the total), the template
// search (the keyword in the fields keyName names), the main list (rings and banners), the logic
// categories with their wallpapers, app info and config, the news list, and it keeps each stats
// upload.
// "{server}" in a data file stands for this server's own address.
//
// Start: java -cp target/classes:<gson jar> server.StandInServer [port] (README), or start(port)
// from code; the app reaches it through the server.address setting (ServiceFactory).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StandInServer {
    public static final int PAGE_SIZE = 30;

    private final HttpServer http;
    private final File data;
    private final String address;
    /** The stats uploads received, each as its request body, oldest first. */
    public final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    /** The paths asked for, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(int port, File data) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.data = data;
        this.address = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: any free one) with the data of stubs/server/data. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, new File(System.getProperty("standin.data", "stubs/server/data")));
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("stand-in server at " + server.address());
    }

    /** This server's address, the value for the app's server.address setting. */
    public String address() {
        return address;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            requests.add(path);
            if (path.startsWith("media/")) {
                File file = new File(data, path);
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement answer = answer(path, body);
            send(exchange, answer == null ? 404 : 200,
                    answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, String body) throws IOException {
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonElement route = load("routes.json").getAsJsonObject().get(path);
        String kind = route != null ? route.getAsString()
                : request.has("keyValue") ? "template"
                : request.has("categoryId") ? "category"
                : request.has("limitGet") ? "main"
                : request.has("query") ? "logic" : "";
        switch (kind) {
            case "main":
                JsonArray all = new JsonArray();
                all.addAll(load("rings.json").getAsJsonArray());
                all.addAll(load("banners.json").getAsJsonArray());
                return result("results", all);
            case "category":
                return categoryPage(request.get("categoryId").getAsLong(), request.get("page").getAsInt());
            case "template":
                return search(request.get("keyName").getAsString(), request.get("keyValue").getAsString());
            case "logic":
            case "appinfo":
            case "config":
            case "sense":
                return result("result", load(kind + ".json"));
            case "news":
                return load("news.json");
            case "stats":
                uploads.add(body);
                return result("result", new JsonObject());
            default:
                return null;
        }
    }

    private JsonObject categoryPage(long categoryId, int page) throws IOException {
        List<JsonObject> rings = new ArrayList<>();
        for (JsonElement ring : load("rings.json").getAsJsonArray()) {
            if (ring.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                rings.add(ring.getAsJsonObject());
            }
        }
        rings.sort(Comparator.comparingInt(ring -> ring.get("sort").getAsInt()));
        JsonArray results = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(rings.size(), (page + 1) * PAGE_SIZE); i++) {
            results.add(rings.get(i));
        }
        JsonObject answer = result("results", results);
        answer.addProperty("totalNumber", rings.size());
        return answer;
    }

    /** keyName lists the fields to look in ("name" is the ring's name); the match ignores case. */
    private JsonObject search(String keyName, String keyword) throws IOException {
        String wanted = keyword.toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonElement element : load("rings.json").getAsJsonArray()) {
            JsonObject ring = element.getAsJsonObject();
            for (String field : keyName.split(",")) {
                JsonElement value = ring.has(field.trim()) ? ring.get(field.trim())
                        : ring.get("ring" + Character.toUpperCase(field.trim().charAt(0)) + field.trim().substring(1));
                if (value != null && value.getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                    results.add(ring);
                    break;
                }
            }
        }
        JsonObject answer = result("results", results);
        answer.addProperty("searchValue", keyword);
        return answer;
    }

    private static JsonObject result(String name, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add(name, value);
        return answer;
    }

    private JsonElement load(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{server}/", address));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
