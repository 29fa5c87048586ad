// Stand-in for the customer's server: a small HTTP server on this machine (JDK's
// com.sun.net.httpserver). Sign-in: applogin.php (form license/uid/pwd) answers, for the accounts
// the run gives it, {result:1, logkey, bc-url, ph-url, ph-width, ph-height, ssyskey_lng}, else
// {result:0}; checklogin.php (logkey) tells whether the logkey is live; applogout.php (logkey)
// ends it. bc-url and ph-url point at this server. Not part of the app: the app reaches it only
// through the system property "taltavex.server".
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CustomerServer {
    /** Where the barcode intake (bc-url) lives. */
    public static final String BARCODE_INTAKE = "/appbarcodes.php";
    /** Where the photo intake (ph-url) lives. */
    public static final String PHOTO_INTAKE = "/appphotos.php";

    private HttpServer http;
    private int port;
    private final BarcodeIntake barcodeIntake = new BarcodeIntake(logkey -> this.liveLogkeys.contains(logkey));
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Set<String> liveLogkeys = ConcurrentHashMap.newKeySet();
    private final Set<String> endedLogkeys = ConcurrentHashMap.newKeySet();
    private final List<String> requests = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final PhotoIntake photoIntake = new PhotoIntake(liveLogkeys::contains);

    /** A server on 127.0.0.1 at port (0 = a free port). */
    public CustomerServer(int port) throws IOException {
        bind(port);
    }

    /** A new HttpServer at port with every handler: at the start, and again after a stop. */
    private void bind(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        http.createContext(BARCODE_INTAKE, form(barcodeIntake));
        http.createContext("/applogin.php", form(this::login));
        http.createContext("/checklogin.php", form(p -> "{\"result\":" + (liveLogkeys.contains(p.get("logkey")) ? 1 : 0) + "}"));
        http.createContext("/applogout.php", form(this::logout));
        http.createContext(PHOTO_INTAKE, photoIntake);
    }

    /** Adds an account that applogin.php accepts. */
    public CustomerServer addAccount(String license, String uid, String password) {
        passwords.put(license + "\u0000" + uid, password);
        return this;
    }

    public CustomerServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Brings a stopped server back on the same port, as after an outage: its accounts, logkeys and
     * what the intake took are kept.
     */
    public CustomerServer restart() throws IOException {
        bind(port);
        return start();
    }

    /** This server's base URL, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The barcode submissions the intake at bc-url took, in order. */
    public List<BarcodeIntake.BarcodeUpload> barcodeUploads() {
        return barcodeIntake.uploads();
    }

    /** Ends a live logkey, as the server does when a session expires. */
    public void expire(String logkey) {
        liveLogkeys.remove(logkey);
    }

    public boolean isLive(String logkey) {
        return liveLogkeys.contains(logkey);
    }

    public boolean isEnded(String logkey) {
        return endedLogkeys.contains(logkey);
    }

    /** The photo uploads the photo intake took, in order, each with its fields and files. */
    public List<PhotoIntake.PhotoUpload> photoUploads() {
        return photoIntake.uploads();
    }

    /** The paths requested so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private String login(Map<String, String> p) {
        String password = passwords.get(p.get("license") + "\u0000" + p.get("uid"));
        if (password == null || !password.equals(p.get("pwd"))) {
            return "{\"result\":0}";
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder logkey = new StringBuilder();
        for (byte b : bytes) {
            logkey.append(String.format("%02x", b));
        }
        liveLogkeys.add(logkey.toString());
        return "{\"result\":1,\"logkey\":\"" + logkey + "\",\"bc-url\":\"" + url() + BARCODE_INTAKE
                + "\",\"ph-url\":\"" + url() + PHOTO_INTAKE + "\",\"ph-width\":1024,\"ph-height\":768,\"ssyskey_lng\":\"Z0000003\"}";
    }

    private String logout(Map<String, String> p) {
        String logkey = p.get("logkey");
        boolean ended = logkey != null && liveLogkeys.remove(logkey);
        if (ended) {
            endedLogkeys.add(logkey);
        }
        return "{\"result\":" + (ended ? 1 : 0) + "}";
    }

    /** A handler reading the urlencoded form (body and query) and answering JSON. */
    private HttpHandler form(java.util.function.Function<Map<String, String>, String> answer) {
        return exchange -> {
            synchronized (this) {
                requests.add(exchange.getRequestURI().getPath());
            }
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            reply(exchange, answer.apply(params));
        };
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server until stopped. Arguments: the port, then accounts as license:uid:password.
     */
    public static void main(String[] args) throws IOException {
        CustomerServer server = new CustomerServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) {
            String[] account = args[i].split(":", 3);
            server.addAccount(account[0], account[1], account[2]);
        }
        server.start();
        System.out.println("customer server at " + server.url());
    }
}
