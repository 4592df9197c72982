// A small replacement for a Parse server: answers find queries from <Class>.json and serves files,
// both from one data folder, under http://127.0.0.1:PORT/parse/.
package parseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

public class ParseServer {

    // Arguments: data folder, port.
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/parse/");
    }

    public static HttpServer start(File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String filesUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/parse/files/";
        server.createContext("/parse/", ex -> {
            String path = ex.getRequestURI().getPath();
            try {
                if (path.startsWith("/parse/files/")) {
                    File file = new File(dataDir, path.substring("/parse/files/".length()));
                    if (!file.isFile()) {
                        send(ex, 404, "text/plain", "file not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    send(ex, 200, file.getName().endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
                    return;
                }
                JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // Only class queries sent as POST with "_method":"GET" are answered, unlike Parse
                // Server, which also takes GET queries and saves objects.
                if (!path.startsWith("/parse/classes/") || !ex.getRequestMethod().equals("POST") || !"GET".equals(body.optString("_method"))) {
                    throw new IllegalArgumentException("unsupported request");
                }
                File data = new File(dataDir, path.substring("/parse/classes/".length()) + ".json");
                // Every row in the file is returned: the where, limit, order and skip fields in
                // the body are ignored, unlike Parse Server, which applies them.
                JSONArray rows = data.isFile() ? new JSONArray(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        JSONObject value = row.optJSONObject(keys.next());
                        if (value != null && "File".equals(value.optString("__type"))) {
                            // Points each File field at this server's files path by its name, so
                            // the app fetches the file from the same data folder.
                            value.put("url", filesUrl + value.getString("name"));
                        }
                    }
                }
                send(ex, 200, "application/json", new JSONObject().put("results", rows).toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                String error = "{\"code\":107,\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
                send(ex, 400, "application/json", error.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
