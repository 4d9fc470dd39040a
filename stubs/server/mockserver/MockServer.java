/*
 * Stand-in for the app's server, which can't be had: plain HTTP and JSON on a free local port, with
 * its own state loaded from stubs/server/data.json and the files under stubs/server/files. It holds
 * only the endpoints that the app calls. No SMS can be sent: a verification code is written to the log.
 */
package mockserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MockServer {
    private static final Path DIR = Path.of("stubs/server");
    private static final String LABELS = "一二三四五六七八九十";

    public final String url;
    public final JsonObject data;
    /** The verification code last sent to each number. */
    public final Map<String, String> codes = new HashMap<>();
    /** The ids of the experts booked, in order. */
    public final List<Integer> bookings = new ArrayList<>();
    public byte[] headimg;
    private final HttpServer server;
    private int nextChildId = 100;

    private MockServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = Files.readString(DIR.resolve("data.json")).replace("${server}", url);
        data = JsonParser.parseString(text).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    public static MockServer start() throws IOException {
        return new MockServer();
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject profile() {
        return data.getAsJsonObject("profile");
    }

    private static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("files/")) {
                send(exchange, 200, Files.readAllBytes(DIR.resolve(path)));
                return;
            }
            JsonObject params = body.length == 0 || path.startsWith("upload/")
                    ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            send(exchange, 200, new Gson().toJson(route(method, path, params, body)).getBytes(StandardCharsets.UTF_8));
        } catch (Failure failure) {
            JsonObject error = new JsonObject();
            error.addProperty("message", failure.getMessage());
            send(exchange, failure.code, error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonElement route(String method, String path, JsonObject params, byte[] body) throws Failure {
        String[] parts = path.split("/");
        String route = method + " " + path.replaceAll("/\\d+", "/{id}");
        switch (route) {
            case "GET userprofile":
                return profile();
            case "PATCH userprofile":
                params.entrySet().forEach(e -> profile().add(e.getKey(), e.getValue()));
                return profile();
            case "GET userprofile/make_headimg_upload_url":
                JsonObject upload = new JsonObject();
                upload.addProperty("url", url + "upload/headimg");
                return upload;
            case "PUT upload/headimg":
                headimg = body;
                profile().addProperty("headimg", url + "upload/headimg");
                return new JsonObject();
            case "GET userprofile/sync_weixin_userinfo":
                data.getAsJsonObject("weixin").entrySet().forEach(e -> profile().add(e.getKey(), e.getValue()));
                return profile();
            case "POST userprofile/child":
                JsonArray children = profile().getAsJsonArray("children");
                params.addProperty("id", nextChildId++);
                params.addProperty("dn", LABELS.charAt(children.size()) + "孩");
                children.add(params);
                return params;
            case "PATCH userprofile/child/{id}":
                JsonObject child = find(profile().getAsJsonArray("children"), parts[2], "孩子不存在");
                params.entrySet().forEach(e -> child.add(e.getKey(), e.getValue()));
                return profile();
            case "DELETE userprofile/child/{id}":
                profile().getAsJsonArray("children").remove(find(profile().getAsJsonArray("children"), parts[2], "孩子不存在"));
                return new JsonObject();
            case "GET notification/unread_count":
                int unread = 0;
                for (JsonElement notification : data.getAsJsonArray("notifications")) {
                    unread += notification.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                }
                return wrap(new JsonPrimitive(unread));
            case "GET expert":
                JsonArray experts = new JsonArray();
                for (JsonElement expert : data.getAsJsonArray("experts")) {
                    if (expert.getAsJsonObject().get("name").getAsString().contains(params.get("keyword").getAsString())) {
                        experts.add(expert);
                    }
                }
                return wrap(experts);
            case "POST expert/{id}/booking":
                find(data.getAsJsonArray("experts"), parts[1], "专家不存在");
                bookings.add(Integer.parseInt(parts[1]));
                return wrap(new JsonPrimitive(true));
            case "GET meditation":
                return wrap(data.get("meditation"));
            case "GET meditation/description":
                JsonObject description = new JsonObject();
                description.add("description", data.get("description"));
                return description;
            case "GET conversation":
                return wrap(data.get("conversation"));
            case "POST smsval/{id}":
                if (!parts[1].matches("1[3-9]\\d{9}")) {
                    throw new Failure(400, "手机号码错误");
                }
                String code = String.format("%04d", new Random().nextInt(10000));
                codes.put(parts[1], code);
                System.out.println("MockServer: code " + code + " sent to " + parts[1]);
                return new JsonObject();
            case "PUT auth/tel/{id}":
            case "POST auth/tel/{id}/remove":
                String tel = parts[2];
                if (!params.has("code") || !params.get("code").getAsString().equals(codes.get(tel))) {
                    throw new Failure(400, "验证码错误");
                }
                codes.remove(tel);
                if (method.equals("PUT")) {
                    profile().addProperty("tel", tel);
                } else if (profile().has("tel") && tel.equals(profile().get("tel").getAsString())) {
                    profile().remove("tel");
                } else {
                    throw new Failure(400, "该号码未绑定");
                }
                return profile();
            default:
                throw new Failure(404, "没有这个接口: " + route);
        }
    }

    private static JsonObject find(JsonArray array, String id, String missing) throws Failure {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure(404, missing);
    }

    private static JsonObject wrap(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add("responseData", value);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
