/*
 * Handles every request from one catch-all context on a cached thread pool, bound to a port the
 * system picks, which url() reads back after start(). answer() chooses the reply by path and
 * method; a JSONException from it, such as a key missing from data.json, becomes a 500 carrying
 * the exception text, and each exchange is closed afterwards. A song matches only when its integer
 * language and category, written as text, equal the form values exactly, so a form value like 03
 * matches nothing.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server (StartActivity.JsonURL) on 127.0.0.1. Every answer is built from
 * dataDir/data.json, read again on each request, and the files under dataDir:
 * GET /Get_More_App gives the other apps and the update block, POST /Get_Data the songs of one
 * language (category_id) and category (sub_category_id), any other GET the file at that path.
 */
public class StatusServer {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dataDir;

    private StatusServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (JSONException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    public static StatusServer start(File dataDir) throws IOException {
        return new StatusServer(dataDir);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/Get_More_App") && method.equals("GET")) {
            JSONObject data = readData();
            JSONObject out = new JSONObject();
            out.put("data", data.getJSONArray("apps"));
            out.put("update", data.getJSONObject("update"));
            sendJson(exchange, out);
        } else if (path.equals("/Get_Data") && method.equals("POST")) {
            Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONArray songs = readData().getJSONArray("songs");
            JSONArray found = new JSONArray();
            for (int i = 0; i < songs.length(); i++) {
                JSONObject song = songs.getJSONObject(i);
                if (String.valueOf(song.getInt("language")).equals(form.get("category_id"))
                        && String.valueOf(song.getInt("category")).equals(form.get("sub_category_id"))) {
                    JSONObject item = new JSONObject();
                    item.put("name", song.getString("name"));
                    item.put("lyrics", song.getString("lyrics"));
                    item.put("audio", song.getString("audio"));
                    item.put("audio_size", new File(dataDir, song.getString("audio")).length());
                    found.put(item);
                }
            }
            sendJson(exchange, new JSONObject().put("data", found));
        } else {
            File file = new File(dataDir, path).getCanonicalFile();
            if (method.equals("GET") && file.isFile() && file.getPath().startsWith(dataDir.getPath() + File.separator)) {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private JSONObject readData() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(dataDir, "data.json").toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
