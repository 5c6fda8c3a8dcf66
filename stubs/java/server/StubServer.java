// Stand-in for the servers the app talks to, on 127.0.0.1: the app's backend
// (www.power-app.example: POST api/* answered by Backend, GET h5/* pages and upload/* files) and
// the SMS SOAP service (www.service.example/COMMONSERVICE/COMMONSERVICES.ASMX, SmsService). The
// app reaches it as its HTTP proxy (getPort) and, for HTTPS, as its HTTPS proxy (getHttpsPort),
// which tunnels each CONNECT to a TLS port with the certificate in /server/tls.p12 (made by
// build-res.sh); requests are routed by path alone, and the SMS service answers over TLS only. Each instance keeps its own state, seeded
// from /server/seed.json; the public readers give tests what reached it.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final SmsService sms = new SmsService();

    private final HttpsServer https;
    private final ServerSocket tunnel;

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream(KEY_STORE)) {
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 0, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::tunnel);
        accept.setDaemon(true);
        accept.start();
    }

    /** The key store with the TLS certificate; clients trust it as their trust store. */
    public static final String KEY_STORE = "/server/tls.p12";
    public static final String KEY_STORE_PASSWORD = "stubpass";

    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub servers listening on 127.0.0.1:" + server.getPort()
                + " (HTTP proxy) and 127.0.0.1:" + server.getHttpsPort() + " (HTTPS proxy)");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getHttpsPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** Answers each CONNECT with 200 and then relays the bytes both ways to the TLS port. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                int last = 0;
                for (int b; last != 0x0d0a0d0a && (b = in.read()) >= 0; ) {  // up to the blank line
                    last = (last << 8) | b;
                }
                Socket server = new Socket("127.0.0.1", https.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                relay(in, server.getOutputStream(), server);
                relay(server.getInputStream(), client.getOutputStream(), client);
            } catch (IOException e) {
                // the tunnel port was closed by stop()
            }
        }
    }

    private static void relay(InputStream from, OutputStream to, Socket closeAtEnd) {
        Thread copy = new Thread(() -> {
            try {
                from.transferTo(to);
            } catch (IOException ignored) {
            } finally {
                try {
                    closeAtEnd.close();
                } catch (IOException ignored) {
                }
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    public synchronized String latestCode(String phone) {
        return sms.latestCode(phone);
    }

    /** The stored user with this phone: ID, Phone, Password and the profile fields. */
    public synchronized JsonObject profile(String phone) {
        List<JsonObject> users = backend.find("users", "Phone", phone);
        return users.isEmpty() ? null : users.get(0);
    }

    /** The user's sign-ins: Location ("lng,lat") and AddTime. */
    public synchronized List<JsonObject> signIns(String userId) {
        return backend.find("signIns", "UserID", userId);
    }

    /** The user's check points, oldest first: Point, PointName, QRcodeMsg, AddTime. */
    public synchronized List<JsonObject> checkPoints(String userId) {
        return backend.find("checkPoints", "UserID", userId);
    }

    /** The user's reports, newest first, with Status and the fields uploadIllegal sent. */
    public synchronized List<JsonObject> reports(String userId) {
        return backend.find("reports", "UserID", userId);
    }

    /** The last idea sent: TypeValue, Title, Content, AnnexIDs, Reserved1. */
    public synchronized JsonObject lastIdea() {
        List<JsonObject> ideas = backend.list("ideas");
        return ideas.isEmpty() ? null : ideas.get(ideas.size() - 1);
    }

    /** An uploaded file's record: AnnexID, Path, Field (part name), FileName, Size. */
    public synchronized JsonObject annex(String annexId) {
        List<JsonObject> uploads = backend.find("uploads", "ID", annexId);
        return uploads.isEmpty() ? null : uploads.get(0);
    }

    /** The ID of the officer bound to the user, or null. */
    public synchronized String boundOfficer(String userId) {
        JsonObject user = backend.find("users", "ID", userId).get(0);
        return user.has("PoliceID") ? user.get("PoliceID").getAsString() : null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.equalsIgnoreCase("/COMMONSERVICE/COMMONSERVICES.ASMX") && exchange instanceof HttpsExchange) {
                send(exchange, 200, "text/xml; charset=utf-8", sms.call(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                Map<String, String> fields = new HashMap<>();
                decode(exchange.getRequestURI().getRawQuery(), fields);
                Backend.Upload file = null;
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    file = multipart(body, type.substring(type.indexOf("boundary=") + 9), fields);
                } else {
                    decode(new String(body, StandardCharsets.UTF_8), fields);
                }
                JsonObject answer = backend.call(path.substring(5), fields, file);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/upload/") && backend.files.containsKey(path.substring(8))) {
                send(exchange, 200, "application/octet-stream", backend.files.get(path.substring(8)));
            } else {
                Map<String, String> query = new HashMap<>();
                decode(exchange.getRequestURI().getRawQuery(), query);
                String html = page(path, query.get("id"));
                if (html == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                            + "</head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static void decode(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Reads the parts of a multipart body: text parts into fields, the file part returned. */
    private static Backend.Upload multipart(byte[] body, String boundary, Map<String, String> fields) {
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the split unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Backend.Upload file = null;
        for (String part : text.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = new String(part.substring(0, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(end + 4, part.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                file = new Backend.Upload();
                file.field = name;
                file.name = fileName;
                file.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return file;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** The body of a page: the shop, the points rules, or an article, task, message or report. */
    private String page(String path, String id) {
        if (path.equals("/h5/shop.html")) {
            return "<h1>积分商城</h1><p>用积分兑换礼品，可用积分见“我的积分”。</p>";
        }
        if (path.equals("/h5/points.html")) {
            return "<h1>积分规则</h1><p>举报被采纳、提供线索、巡逻打卡和每日签到均可获得积分；积分可在积分商城兑换礼品。</p>";
        }
        String kind = path.replaceAll("^/h5/(article|task|message|report)\\.html$", "$1");
        List<JsonObject> found = kind.equals(path) ? List.of() : backend.find(kind + "s", "ID", String.valueOf(id));
        if (found.isEmpty()) {
            return null;
        }
        JsonObject r = found.get(0);
        StringBuilder html = new StringBuilder("<h1>" + escape(r, "Title") + "</h1><p>" + escape(r, "AddTime") + "</p>");
        if (path.equals("/h5/report.html")) {
            html.append("<p>状态：").append(Backend.STATUS[r.get("Status").getAsInt()]).append("</p>");
        }
        for (String key : new String[]{"Content", "IllegalCategory", "IllegalTime", "Location"}) {
            if (r.has(key)) {
                html.append("<p>").append(escape(r, key)).append("</p>");
            }
        }
        for (String key : new String[]{"RelatedPictures", "RelatedVideos"}) {
            if (r.has(key) && !r.get(key).getAsString().isEmpty()) {
                for (String annex : r.get(key).getAsString().split(",")) {
                    html.append("<p><a href=\"/upload/").append(annex).append("\">附件 ").append(annex).append("</a></p>");
                }
            }
        }
        return html.toString();
    }

    private static String escape(JsonObject r, String key) {
        return r.get(key).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
