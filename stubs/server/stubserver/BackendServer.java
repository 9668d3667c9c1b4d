/*
 * Stand-in for the app's back-end server and for Qiniu's storage service: one small program on the JDK's
 * com.sun.net.httpserver, listening on ports 80 (http) and 443 (https) of the address in the system property
 * stub.address, which the hosts file of the build points every host of the app at. Paths are routed whatever
 * the host; the state lives in memory, seeded from data.json beside this file, and every answer is computed
 * from that state and the request, in the ResultBean JSON the app reads: {"code", "message", "rs"}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** Answers a call with the rs of a code-200 ResultBean, or throws Failure for another code. */
    public interface Route {
        Object answer(Call call) throws Failure;
    }

    /** Answers a call with raw bytes (pages, pictures, downloads, Qiniu's replies). */
    public interface RawRoute {
        void answer(Call call, HttpExchange exchange) throws IOException;
    }

    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A signed-in user of the stand-in; routes keep their own per-user state keyed by the user's id. */
    public static class User {
        public final long id;
        public String mobile;
        public String nickName;
        public String headUrl;
        public String realName;
        public String idCard;
        public final String inviteCode;

        User(long id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.inviteCode = "CW" + (100000 + id);
        }
    }

    /** One request: its path, its query and form parameters, uploaded files and the token's session. */
    public class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final String token;

        Call(String path, String token) {
            this.path = path;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String required(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Failure(400, "缺少参数" + name);
            }
            return value.trim();
        }

        /** The user the token is tied to; 1406 when the token has none. */
        public User user() throws Failure {
            User user = sessions.get(token);
            if (user == null) {
                throw new Failure(1406, "请先登录");
            }
            return user;
        }
    }

    private static BackendServer sInstance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject data;
    /** token -> its user, or no entry for a token with no user; tokens holds every token handed out. */
    public final Map<String, User> sessions = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, RawRoute> mRawRoutes = new HashMap<>();
    private final Map<String, Boolean> mOpen = new HashMap<>();
    /** The paths of the app's calls that came over plain http, not TLS, in the order they came. */
    public final java.util.List<String> plain = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** Stops this server's listeners; the one in the system properties is the server now listening. */
    private Runnable mStop;

    /**
     * Starts the server of this class loader on first use and hands it back after. Robolectric loads the classes
     * anew in each of its sandboxes: a new sandbox's server stops the one before it (through a Runnable kept in
     * the JVM's system properties, which all loaders share) and takes over its ports; a sandbox whose server was
     * so stopped takes the ports back on its next call, with its state kept.
     */
    public static synchronized BackendServer start() throws Exception {
        Object running = System.getProperties().get("stub.server.stop");
        if (sInstance == null || running != sInstance.mStop) {
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            if (sInstance == null) {
                sInstance = new BackendServer();
            }
            sInstance.listen(System.getProperty("stub.address", "127.0.0.1"));
        }
        return sInstance;
    }

    BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        SessionRoutes.register(this);
        HomeRoutes.register(this);
        BankRoutes.register(this);
        LoanRoutes.register(this);
        WalletRoutes.register(this);
    }

    /** A route that needs a token the server handed out (1404 otherwise). */
    public void route(String path, Route route) {
        mRoutes.put(path, route);
    }

    /** A route that any caller may call, with or without a token. */
    public void openRoute(String path, Route route) {
        mRoutes.put(path, route);
        mOpen.put(path, true);
    }

    public void rawRoute(String path, RawRoute route) {
        mRawRoutes.put(path, route);
    }

    public synchronized User userOf(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User(usersByMobile.size() + 1, mobile);
            usersByMobile.put(mobile, user);
        }
        return user;
    }

    /** Writes what a gateway or the back office would deliver outside the app (SMS codes) to the log. */
    public void log(String line) {
        System.out.println("[stand-in server] " + line);
    }

    private void listen(String address) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // The default provider's context: under Robolectric that is Conscrypt, which the client uses too
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        mStop = () -> {
            http.stop(0);
            https.stop(0);
        };
        System.getProperties().put("stub.server.stop", mStop);
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread thread = new Thread(r, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(path, exchange.getRequestHeaders().getFirst("skytkn"));
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), call.params);
            }
            RawRoute raw = mRawRoutes.get(path);
            if (raw != null) {
                raw.answer(call, exchange);
                return;
            }
            Route route = mRoutes.get(path);
            JsonObject answer = new JsonObject();
            if (route == null) {
                send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!(exchange instanceof com.sun.net.httpserver.HttpsExchange)) {
                plain.add(path);
            }
            try {
                if (!mOpen.containsKey(path) && (call.token == null || !tokens.containsKey(call.token))) {
                    throw new Failure(1404, "非法Token");
                }
                Object rs;
                synchronized (this) {
                    rs = route.answer(call);
                }
                answer.addProperty("code", 200);
                answer.addProperty("message", "成功");
                answer.add("rs", gson.toJsonTree(rs));
            } catch (Failure failure) {
                answer.addProperty("code", failure.code);
                answer.addProperty("message", failure.getMessage());
            }
            send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Splits a multipart body into its text fields and its files (by field name). */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                call.files.put(name.group(1), bytes);
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
