package de.elnonix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stands in for the provider's backend, which can't be had. It listens on loopback only and is
 * reached through the JVM proxy setting (https.proxyHost/https.proxyPort, see useAsProxy): it
 * accepts "CONNECT host:443" for the hosts the app names, terminates TLS itself with the key made
 * at build time (target/standin/standin.p12, SAN = HOSTS) and serves the decrypted requests by
 * Host header and path:
 * <ul>
 *   <li>graphql.backend.example POST /cucina: the app's GraphQL operations (StandInGraphQL);</li>
 *   <li>api.backend.example POST /v2/oidc/token: OAuth2 password and refresh_token grants;</li>
 *   <li>config.example GET /app/android/features.json: the feature flags;</li>
 *   <li>consent.example GET /vendors, PUT /device/{id}: the consent vendor list and store;</li>
 *   <li>documents.backend.example GET /...: the PDF documents the data points to.</li>
 * </ul>
 * GraphQL and documents need a valid bearer token and answer 401 without one. The data is loaded
 * from standin-data.json into a StandInState of its own for every started server.
 */
public final class StandInServer {
    public static final Set<String> HOSTS = Set.of("graphql.backend.example", "api.backend.example", "config.example",
            "consent.example", "documents.backend.example");
    private static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final StandInState state = new StandInState();
    private final StandInGraphQL graphQL = new StandInGraphQL(state);
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final ServerSocket proxy;
    private final HttpServer http;
    private final SSLContext tls;

    private StandInServer(int port) throws IOException {
        tls = sslContext();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        threads.execute(this::accept);
    }

    /** Starts a server with freshly loaded data on a loopback port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public StandInState state() {
        return state;
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        http.stop(0);
        threads.shutdownNow();
    }

    /** Points this JVM's HTTP and HTTPS connections at the stand-in on the port. */
    public static void useAsProxy(int port) {
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port));
        }
    }

    /** java de.elnonix.standin.StandInServer [port] (or -Dstandin.port=...): runs the stand-in until the process ends. */
    public static void main(String[] args) throws IOException, InterruptedException {
        StandInServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "0")));
        System.out.println("stand-in backend on 127.0.0.1:" + server.port());
        System.out.println("app JVM: -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=" + System.getProperty("standin.trustStore", "target/standin/standin-trust.p12")
                + " -Djavax.net.ssl.trustStorePassword=standin");
        Thread.currentThread().join();
    }

    private static SSLContext sslContext() throws IOException {
        String path = System.getProperty("standin.keyStore", "target/standin/standin.p12");
        char[] password = System.getProperty("standin.keyStorePassword", "standin").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            // The first TLS provider of this JVM: under Robolectric that is Conscrypt, and the JDK's
            // own TLS cannot start there (its EC parameters come from Conscrypt).
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw new IOException("stand-in key " + path + " missing: it is made by the Maven build (generate-resources)", e);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // ------------------------------------------------------------------ proxy

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                threads.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One proxy connection: CONNECT is answered and decrypted here; plain requests go on as they are. */
    private void tunnel(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            String head = readHead(in);
            String[] requestLine = head.substring(0, head.indexOf("\r\n")).split(" ");
            String target = requestLine.length > 1 ? requestLine[1] : "";
            if (requestLine[0].equals("CONNECT")) {
                String host = target.substring(0, Math.max(0, target.lastIndexOf(':'))).toLowerCase(Locale.ROOT);
                if (!HOSTS.contains(host)) {
                    client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
                secure.setUseClientMode(false);
                secure.startHandshake();
                pipe(secure, secure.getInputStream(), new byte[0]);
            } else {
                String host = target.startsWith("http://") ? URI.create(target).getHost() : null;
                if (host == null || !HOSTS.contains(host.toLowerCase(Locale.ROOT))) {
                    client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                pipe(client, in, head.getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    /** Reads the request head byte by byte, so nothing after it (the TLS handshake) is taken from the stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            int n = head.size();
            byte[] bytes = head.toByteArray();
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') break;
            if (n > 65536) throw new IOException("request head too long");
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    /** Joins the client's stream with a connection to the internal HTTP server until either side ends. */
    private void pipe(Socket client, InputStream clientIn, byte[] first) throws IOException {
        try (Socket inner = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            OutputStream innerOut = inner.getOutputStream();
            innerOut.write(first);
            threads.execute(() -> {
                try {
                    clientIn.transferTo(innerOut);
                    inner.shutdownOutput();
                } catch (IOException e) {
                    // either side closed
                }
            });
            inner.getInputStream().transferTo(client.getOutputStream());
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            switch (host + " " + method + " " + path) {
                case "api.backend.example POST /v2/oidc/token" -> {
                    StandInState.Answer answer = state.token(form(body(exchange)));
                    send(exchange, answer.status(), "application/json", GSON.toJson(answer.body()));
                }
                case "graphql.backend.example POST /cucina" -> graphQL(exchange);
                case "config.example GET /app/android/features.json" -> send(exchange, 200, "application/json", GSON.toJson(state.features()));
                case "consent.example GET /vendors" -> send(exchange, 200, "application/json", GSON.toJson(state.consentVendors()));
                default -> {
                    if (host.equals("consent.example") && method.equals("PUT") && path.startsWith("/device/")) {
                        Object body = GSON.fromJson(body(exchange), Object.class);
                        state.saveConsent(path.substring("/device/".length()), body);
                        send(exchange, 200, "application/json", GSON.toJson(body));
                    } else if (host.equals("documents.backend.example") && method.equals("GET")) {
                        document(exchange, path);
                    } else {
                        send(exchange, 404, "text/plain", "not found");
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    @SuppressWarnings("unchecked")
    private void graphQL(HttpExchange exchange) throws IOException {
        Map<String, Object> user = state.session(exchange.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            send(exchange, 401, "application/json", "{\"error\":\"invalid_token\",\"error_description\":\"Access token missing or expired\"}");
            return;
        }
        Map<String, Object> request = GSON.fromJson(body(exchange), new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> variables = request.get("variables") instanceof Map<?, ?> v ? toInts((Map<String, Object>) v) : null;
        Map<String, Object> result = graphQL.execute(user, (String) request.get("query"), (String) request.get("operationName"), variables);
        send(exchange, 200, "application/json", GSON.toJson(result));
    }

    /** JSON numbers arrive as Long or Double; GraphQL Int wants whole numbers as Integer. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> toInts(Map<String, Object> variables) {
        Map<String, Object> result = new LinkedHashMap<>();
        variables.forEach((key, value) -> result.put(key, value instanceof Long l && l == l.intValue() ? Integer.valueOf(l.intValue())
                : value instanceof Map<?, ?> m ? toInts((Map<String, Object>) m) : value));
        return result;
    }

    private void document(HttpExchange exchange, String path) throws IOException {
        if (state.session(exchange.getRequestHeaders().getFirst("Authorization")) == null) {
            send(exchange, 401, "text/plain", "access token missing or expired");
            return;
        }
        byte[] pdf = state.document(path);
        if (pdf == null) {
            send(exchange, 404, "text/plain", "no document " + path);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, pdf.length);
        exchange.getResponseBody().write(pdf);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
