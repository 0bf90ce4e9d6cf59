// Stand-in for the app backend (module_ui_compose ApiService): resource categories served from
// categories.tsv beside this file, their files generated as .docx documents, and the location of
// the caller's address.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BackendHandler implements HttpHandler {

    public static void register(HttpServer server) {
        BackendHandler handler = new BackendHandler();
        for (String path : new String[]{"/static/category", "/statics/category", "/getIpLocation", "/files/"}) {
            server.createContext(path, handler);
        }
    }

    /** Rows of categories.tsv: id, parent id, name, type, file. */
    private final List<String[]> categories = new ArrayList<>();

    BackendHandler() {
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/stubserver/categories.tsv"))) {
                if (!line.startsWith("#") && !line.isBlank()) {
                    categories.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("/files/")) {
            String file = path.substring("/files/".length());
            String[] entry = categories.stream().filter(c -> file.equals(c[4] + "." + c[3])).findFirst().orElse(null);
            if (entry == null) {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        OfficeFiles.docx(List.of(entry[2], "姓名：", "电话：", "求职意向：", "工作经历：", "教育背景：")));
            }
            return;
        }
        String data;
        if (path.equals("/getIpLocation")) {
            InetAddress address = exchange.getRemoteAddress().getAddress();
            // Locates nothing: country, province and city are all 本机 for a loopback address, 局域网
            // for a private-range one and 未知 otherwise. An IP location service would name the
            // actual place.
            String where = address.isLoopbackAddress() ? "本机" : address.isSiteLocalAddress() ? "局域网" : "未知";
            send(exchange, 200, "application/json", ("{\"ip\":\"" + address.getHostAddress() + "\",\"country\":\"" + where
                    + "\",\"province\":\"" + where + "\",\"city\":\"" + where + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String id = query.get("category_id");
        String[] category = categories.stream().filter(c -> c[0].equals(id)).findFirst().orElse(null);
        if (path.equals("/statics/category")) {
            data = category == null ? "null" : "{\"id\":\"" + category[0] + "\",\"name\":\"" + category[2] + "\",\"list\":"
                    + list(id == null ? "0" : id, base) + "}";
        } else {
            data = list(id == null ? "0" : id, base);
        }
        send(exchange, 200, "application/json", ("{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    private String list(String parent, String base) {
        return categories.stream().filter(c -> c[1].equals(parent)).map(c -> "{\"id\":\"" + c[0] + "\",\"name\":\""
                + RecognitionHandler.json(c[2]) + "\",\"type\":\"" + (c[3].equals("-") ? "" : c[3]) + "\",\"url\":\""
                + (c[4].equals("-") ? "" : base + "files/" + c[4] + "." + c[3]) + "\"}").collect(Collectors.joining(",", "[", "]"));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
