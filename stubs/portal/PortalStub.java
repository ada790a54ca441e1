// Stand-in for the portal's api-mobile, which can't be had here: a small HTTP server on 127.0.0.1
// (a free port) for the tests and the start example. It reads its users, their tests and the
// certificates from stubs/portal/portal.json. POST login checks a user's password and hands out a
// token, GET my-test answers the tests of the token's user, and GET qrcode/cek-sertifikat looks a
// certificate up by its kode.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalStub {
    private final JSONObject data;
    private final HttpServer server;
    private final Map<String, String> users = new HashMap<>(); // token -> user

    public PortalStub() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/portal/portal.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        route("login", this::login);
        route("my-test", this::myTest);
        route("qrcode/cek-sertifikat", this::certificate);
        server.start();
    }

    /** The value for PLTIService.BASE_URL_API. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api-mobile";
    }

    public void stop() {
        server.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject user = data.getJSONObject("users").optJSONObject(String.valueOf(form.get("LoginForm[username]")));
        if (user == null || !user.getString("password").equals(form.get("LoginForm[password]"))) {
            send(exchange, 200, new JSONObject().put("status", false).put("message", "Email atau password salah"));
            return;
        }
        String token = UUID.randomUUID().toString();
        users.put(token, form.get("LoginForm[username]"));
        send(exchange, 200, new JSONObject().put("status", true).put("data", new JSONObject().put("token", token)));
    }

    private void myTest(HttpExchange exchange) throws IOException, JSONException {
        String user = users.get(exchange.getRequestHeaders().getFirst("x-token"));
        if (user == null) {
            send(exchange, 401, new JSONObject().put("status", false).put("message", "Silakan login terlebih dahulu"));
            return;
        }
        JSONObject tests = data.getJSONObject("users").getJSONObject(user);
        send(exchange, 200, new JSONObject().put("status", true).put("data",
                new JSONObject().put("tkda", tests.getJSONArray("tkda")).put("tkbi", tests.getJSONArray("tkbi"))));
    }

    private void certificate(HttpExchange exchange) throws IOException, JSONException {
        String query = exchange.getRequestURI().getRawQuery();
        JSONObject certificate = data.getJSONObject("certificates").optJSONObject(String.valueOf(fields(query == null ? "" : query).get("kode")));
        send(exchange, 200, certificate == null
                ? new JSONObject().put("status", false).put("message", "Sertifikat tidak ditemukan")
                : new JSONObject().put("status", true).put("data", certificate));
    }

    private static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2)
                fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws IOException, JSONException;
    }

    private void route(String endpoint, Handler handler) {
        server.createContext("/api-mobile/" + endpoint, exchange -> {
            try {
                handler.handle(exchange);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
    }
}
