/*
 * Stand-in for the app's backend servers (app/urls/ApiUrls.java, com/bratarel/api/ApiEndpoints.java):
 * one HTTPS server on 127.0.0.1 that answers every host the app names, told apart by the Host header.
 * Each message id (each path on the platform host) has one handler in `routes`; state lives in
 * memory (Store), content comes from stubs/server/data.json.
 *
 * Run:  java -cp <gson.jar>:<classes> stub.server.StubServer [port]      (default 443)
 * Properties: stub.server.data (stubs/server/data.json), stub.server.keystore
 * (target/stub-server/server.p12, made by stubs/server/gen-certs.sh), stub.server.storepass (changeit),
 * stub.server.sessionTtlSeconds (7200).
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements Closeable {

    /** Answers one message id: returns the reply body, or throws Status for a failure reply. */
    public interface Handler {
        JsonObject handle(Call call) throws Status;
    }

    /** A reply whose body carries a statusCode other than 200, with its statusMessage. */
    public static class Status extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Host -> {family, base path}. A = message API (ids after the base path), M = membership,
     * P = infrastructures (the path itself is the id). The legacy hosts of ApiEndpoints join the
     * same families.
     */
    static final Map<String, String[]> HOSTS = new HashMap<>();

    static {
        HOSTS.put("notices.example", new String[]{"A", "/inbox/"});
        HOSTS.put("m.portal.example", new String[]{"A", "/api/message/"});
        HOSTS.put("accounts.example", new String[]{"M", "/"});
        HOSTS.put("api-membership.service.example", new String[]{"M", "/"});
        HOSTS.put("api-membership.example", new String[]{"M", "/"});
        HOSTS.put("platform.example", new String[]{"P", ""});
        HOSTS.put("api.infrastructures.service.example", new String[]{"P", ""});
    }

    /** One request as the handlers see it. */
    public static class Call {
        public final String method;
        public final String family;
        public final String id;
        public final Map<String, String> query;
        public final String raw;
        public final String remoteAddress;
        final HttpExchange exchange;
        JsonObject body;

        Call(HttpExchange exchange, String family, String id, Map<String, String> query, String raw) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.family = family;
            this.id = id;
            this.query = query;
            this.raw = raw;
            this.remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        /** The JSON body; empty when there is none or it is not a JSON object. */
        public JsonObject body() {
            if (body == null) {
                try {
                    body = new JsonParser().parse(raw).getAsJsonObject();
                } catch (RuntimeException e) {
                    body = new JsonObject();
                }
            }
            return body;
        }

        public String str(String name) {
            return Store.str(body(), name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The session travels in the SessionId header or in the body's sessionId. */
        public String sessionId() {
            String id = header("SessionId");
            return id != null && !id.isEmpty() ? id : str("sessionId");
        }
    }

    /** Handlers by family + ":" + id, e.g. "A:signedIn", "M:getMemberInfo", "P:/Versions/latest". */
    public final Map<String, Handler> routes = new HashMap<>();
    /** Web pages served as they are (not JSON), by path prefix: e.g. the custody bank's pages. */
    public final Map<String, HttpHandler> pages = new HashMap<>();
    public final Store store;
    final HttpsServer server;
    final ExecutorService executor;

    public static StubServer start(int port) throws Exception {
        return new StubServer(port, Paths.get(System.getProperty("stub.server.data", "stubs/server/data.json")),
                Paths.get(System.getProperty("stub.server.keystore", "target/stub-server/server.p12")),
                System.getProperty("stub.server.storepass", "changeit").toCharArray());
    }

    public StubServer(int port, Path dataFile, Path keyStoreFile, char[] storePass) throws Exception {
        store = new Store(dataFile, Long.getLong("stub.server.sessionTtlSeconds", 7200L) * 1000);
        StartRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        CustodyRoutes.register(this);
        BrowseRoutes.register(this);
        MessageRoutes.register(this);
        InvestRoutes.register(this);
        HoldingsRoutes.register(this);
        RedeemRoutes.register(this);
        EarningsRoutes.register(this);
        SettingsRoutes.register(this);
        BonusRoutes.register(this);
        ShareRoutes.register(this);
        MoneyRoutes.register(this);
        OldHoldingsRoutes.register(this);
        ConfirmRoutes.register(this);
        OldDetailsRoutes.register(this);
        HistoryRoutes.register(this);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, storePass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, storePass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        pages.forEach(server::createContext);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    void serve(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase().replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getRawPath();
        String[] base = HOSTS.get(host);
        int httpStatus = 200;
        JsonObject reply;
        try {
            if (base == null || !path.startsWith(base[1])) {
                throw new Status(404, "no such host or path: " + host + path);
            }
            String id = path.substring(base[1].length());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Handler handler = routes.get(base[0] + ":" + id);
            if (handler == null) {
                // SessionRequest.getUrl() glues the query onto the path without a '?'.
                String best = null;
                for (String key : routes.keySet()) {
                    String known = key.substring(2);
                    if (key.startsWith(base[0] + ":") && id.startsWith(known) && id.indexOf('=', known.length()) >= 0
                            && (best == null || known.length() > best.length())) {
                        best = known;
                    }
                }
                if (best == null) {
                    throw new Status(404, "no such path: " + host + path);
                }
                query.putAll(parseQuery(id.substring(best.length())));
                id = best;
                handler = routes.get(base[0] + ":" + id);
            }
            Call call = new Call(ex, base[0], URLDecoder.decode(id, "UTF-8"), query, readBody(ex.getRequestBody()));
            synchronized (store) {
                reply = handler.handle(call);
            }
        } catch (Status s) {
            httpStatus = s.code == 404 ? 404 : 200;
            reply = new JsonObject();
            reply.addProperty("statusCode", s.code);
            reply.addProperty("statusMessage", s.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            httpStatus = 500;
            reply = new JsonObject();
            reply.addProperty("statusCode", 500);
            reply.addProperty("statusMessage", String.valueOf(e));
        }
        System.out.println("stub-server: " + ex.getRequestMethod() + " " + host + path + " -> " + reply.get("statusCode"));
        byte[] out = Store.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 443);
        StubServer s = start(port);
        System.out.println("stub-server: listening on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
