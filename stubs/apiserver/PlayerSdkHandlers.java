// Stand-in for the live player SDK's servers (can't be had here), beside the API server replacement:
// the hw-decode whitelist answers from the posted codec info, the stats endpoint keeps what it gets.
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayerSdkHandlers {
    /** The JSON bodies posted to /player/stats, in order. */
    public static final List<String> stats = Collections.synchronizedList(new ArrayList<String>());

    /** Adds /player/whitelist and /player/stats to the server and points the player's settings at them. */
    public static void register(ApiServer server) {
        HttpServer http = server.http();
        http.createContext("/player/whitelist", ex -> whiteList(ex));
        http.createContext("/player/stats", ex -> {
            stats.add(read(ex.getRequestBody()));
            answer(ex, 200, "");
        });
        URI base = URI.create(server.baseUrl());
        System.setProperty("freewill.player.whitelist.url", base.resolve("/player/whitelist").toString());
        System.setProperty("freewill.player.stats.url", base.resolve("/player/stats").toString());
    }

    private static void whiteList(HttpExchange exchange) throws IOException {
        JsonObject codecs;
        try {
            codecs = new JsonParser().parse(read(exchange.getRequestBody())).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            answer(exchange, 400, "");
            return;
        }
        JsonObject data = new JsonObject();
        data.add("h264", support(codecs, "avcinfo"));
        data.add("h265", support(codecs, "hevcinfo"));
        JsonObject body = new JsonObject();
        body.addProperty("data", data.toString());
        answer(exchange, 200, body.toString());
    }

    /** support 1 when a decoder name for the format was posted, else 2 (no hardware decoding). */
    private static JsonObject support(JsonObject codecs, String key) {
        boolean present = codecs.has(key) && codecs.get(key).isJsonArray() && codecs.getAsJsonArray(key).size() > 0;
        JsonObject support = new JsonObject();
        support.addProperty("support", present ? 1 : 2);
        return support;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
