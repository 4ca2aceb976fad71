// Stand-in for the SDK's server: client credentials, accounts, login, password, personal info,
// server ids, the fans page, the notice and Google Play orders, all kept in memory.
// Run: java stubs/server/SdkServer.java [port clientId clientSecret gameCode fansUrl notice]
// Every request is a form POST; every answer is JSON with "code" (0 is success) and "message".
package com.lorravo.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every request goes through the synchronized answer method, so the three maps and the shared
 * counter change one request at a time; the HTTP handler only decodes the form body and writes the
 * JSON back with status 200, even when code is 1.
 */
public class SdkServer {

    private final String clientId;
    private final String clientSecret;
    private final String gameCode;
    private final String fansUrl;
    private final String notice;
    /** account -> {password, user id, server id} */
    private final Map<String, String[]> accounts = new HashMap<>();
    /** token -> account */
    private final Map<String, String> tokens = new HashMap<>();
    /** order id -> {account, product id, purchase token once paid} */
    private final Map<String, String[]> orders = new HashMap<>();
    /**
     * One counter numbers both user ids and order ids, so a first login gets user 10001 and an
     * order placed after it gets GB10002.
     */
    private int nextId = 10001;

    SdkServer(String[] args) {
        clientId = arg(args, 1, "ggplaytc");
        clientSecret = arg(args, 2, "heros-secret");
        gameCode = arg(args, 3, "heros");
        fansUrl = arg(args, 4, "https://www.example.com/heros");
        notice = arg(args, 5, "Welcome to Heros");
    }

    private static String arg(String[] args, int index, String otherwise) {
        return args.length > index ? args[index] : otherwise;
    }

    public static HttpServer start(String... args) throws IOException {
        final SdkServer sdkServer = new SdkServer(args);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(arg(args, 0, "8765"))), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            Map<String, String> params = new HashMap<>();
            for (String pair : body.toString("UTF-8").split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    params.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
                }
            }
            byte[] answer = sdkServer.answer(exchange.getRequestURI().getPath(), params).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args);
        System.out.println("SDK server stand-in on http://localhost:" + arg(args, 0, "8765"));
    }

    private static String quote(String value) {
        return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static String ok(String... fields) {
        StringBuilder json = new StringBuilder("{\"code\":0,\"message\":\"success\"");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            json.append(',').append(quote(fields[i])).append(':').append(quote(fields[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String refuse(String message) {
        return "{\"code\":1,\"message\":" + quote(message) + "}";
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    synchronized String answer(String path, Map<String, String> p) {
        if (!clientId.equals(p.get("client_id")) || !clientSecret.equals(p.get("client_secret"))
                || !gameCode.equals(p.get("game_code"))) {
            return refuse("unknown client");
        }
        switch (path) {
            case "/init":
                return ok();
            case "/fans":
                return ok("url", fansUrl);
            case "/notice":
                return ok("notice", notice);
            case "/login":
                String account = p.get("account");
                String password = p.get("password");
                if (empty(account) || empty(password)) {
                    return refuse("account and password are required");
                }
                String[] known = accounts.get(account);
                if (known == null) {
                    // An unknown account is created on its first login, with the given password
                    // and an empty server id, so this stub never refuses a new account.
                    known = new String[]{password, String.valueOf(nextId++), ""};
                    accounts.put(account, known);
                } else if (!known[0].equals(password)) {
                    return refuse("wrong password");
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, account);
                return ok("user_id", known[1], "token", token);
            default:
                break;
        }
        String account = tokens.get(p.get("token"));
        if (account == null) {
            return refuse("please log in");
        }
        String[] user = accounts.get(account);
        switch (path) {
            case "/password":
                if (!user[0].equals(p.get("old_password"))) {
                    return refuse("wrong old password");
                }
                if (empty(p.get("new_password"))) {
                    return refuse("the new password is empty");
                }
                user[0] = p.get("new_password");
                return ok();
            case "/info":
                return ok("account", account, "user_id", user[1], "server_id", user[2]);
            case "/server":
                if (empty(p.get("server_id"))) {
                    return refuse("the server id is empty");
                }
                user[2] = p.get("server_id");
                return ok();
            case "/order":
                if (empty(p.get("productId"))) {
                    return refuse("the product id is missing");
                }
                String orderId = "GB" + nextId++;
                orders.put(orderId, new String[]{account, p.get("productId"), null});
                return ok("order_id", orderId);
            case "/verify":
                String[] order = orders.get(p.get("order_id"));
                if (order == null || !order[0].equals(account)) {
                    return refuse("unknown order");
                }
                if (order[2] != null) {
                    return refuse("the order is already paid");
                }
                if (empty(p.get("purchase_token"))) {
                    return refuse("no purchase token");
                }
                // Any nonempty purchase token marks the order paid; this stub does not check the
                // token with Google Play.
                order[2] = p.get("purchase_token");
                return ok("order_id", p.get("order_id"));
            default:
                return refuse("unknown request " + path);
        }
    }
}
