// Stand-in for the app's HTTP backend (every API host): one local server, reached through the JVM proxy setting,
// routing by path, answering from in-memory state seeded from /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Backend {
    public interface Handler { Object handle(Req r) throws Exception; }

    public static final String FILES = "http://files.example/files/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    State state;
    private final HttpServer server;
    private final java.util.concurrent.ExecutorService pool = Executors.newFixedThreadPool(4);

    private Backend(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    public static Backend start(int port) throws IOException { return new Backend(port); }
    /** Goes back to the seed state. */
    public void reset() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/seed.json")) {
            state = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
        }
        // the handlers keep the state they are registered with
        Account.register(this); Profile.register(this); Wallet.register(this); Orders.register(this);
        Transport.register(this); Confer.register(this); Stowage.register(this); Misc.register(this);
    }
    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }
    public State state() { return state; }
    public String lastSmsCode(String mobile) { synchronized (state) { return state.lastCode.get(mobile); } }
    /** Test hook: marks a payment trade paid and applies it (payments are otherwise never completed). */
    public boolean payTrade(String tradeno) {
        synchronized (state) { State.Trade t = state.trade(tradeno); if (t != null) Wallet.complete(state, t); return t != null; }
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("backend listening on port " + b.port());
    }

    void on(Handler h, String... paths) { for (String p : paths) routes.put(p, h); }

    // ---- request ----
    public static class Upload { public String field, filename, contentType; public byte[] bytes; }

    public static class Req {
        public String method, path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();
        public String s(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? "" : v.get(0).trim(); }
        public boolean has(String k) { return !s(k).isEmpty(); }
        public int i(String k, int def) { try { return (int) Double.parseDouble(s(k)); } catch (Exception e) { return def; } }
        public int i(String k) { return i(k, 0); }
        public double d(String k) { try { return Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }
        public List<Upload> files(String k) { return files.getOrDefault(k, Collections.emptyList()); }
        void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out; String type = "application/json;charset=utf-8"; int code = 200;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            parseUrlEncoded(r, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/form-data")) parseMultipart(r, body, ct);
            else if (body.length > 0) parseUrlEncoded(r, new String(body, StandardCharsets.UTF_8));
            Object res;
            Handler h = routes.get(r.path);
            if (r.path.startsWith("/files/")) {
                byte[] f = fileBytes(r.path.substring(7));
                if (f == null) { code = 404; res = fail("文件不存在"); }
                else { res = f; type = r.path.endsWith(".png") ? "image/png" : "image/jpeg"; }
            } else if (h == null) { code = 404; res = fail("接口不存在: " + r.path); }
            else synchronized (state) { res = h.handle(r); }
            if (res instanceof byte[]) { out = (byte[]) res; if (type.startsWith("application/json")) type = "application/octet-stream"; }
            else out = (res instanceof String ? (String) res : GSON.toJson(res)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream(); byte[] buf = new byte[8192]; int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static void parseUrlEncoded(Req r, String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            r.add(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

    static void parseMultipart(Req r, byte[] body, String ct) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, hdrEnd);
            if (hdrEnd < 0 || next < 0) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (filename == null) r.add(name, new String(content, StandardCharsets.UTF_8));
            else {
                Upload u = new Upload(); u.field = name; u.filename = filename; u.bytes = content;
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                u.contentType = t.find() ? t.group(1) : "application/octet-stream";
                r.files.computeIfAbsent(name, x -> new ArrayList<>()).add(u);
            }
            pos = next;
        }
    }

    static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- file store ----
    /** Keeps an uploaded file and returns the URL it is served back at. */
    String store(Upload u) {
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')) : ".jpg";
        String name = (state.nextId++) + "_" + u.field.replaceAll("[^A-Za-z0-9_]", "") + ext.replaceAll("[^A-Za-z0-9.]", "");
        files.put(name, u.bytes);
        return FILES + name;
    }

    byte[] fileBytes(String name) {
        byte[] f = files.get(name);
        if (f != null || !name.startsWith("seed")) return f;
        // seed pictures are plain placeholders: one solid colour chosen from the name
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (name.hashCode() & 0x3f3f3f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(img, "png", b); } catch (IOException e) { return null; }
        files.put(name, b.toByteArray());
        return files.get(name);
    }

    static byte[] zip(String entry, String text) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) { z.putNextEntry(new ZipEntry(entry)); z.write(text.getBytes(StandardCharsets.UTF_8)); }
        return b.toByteArray();
    }

    // ---- envelope and helpers ----
    static Map<String, Object> env(int status, String msg, Object data) { return m("status", status, "message", msg, "data", data); }
    static Map<String, Object> ok(Object data) { return env(1, "成功", data); }
    static Map<String, Object> ok(String msg, Object data) { return env(1, msg, data); }
    static Map<String, Object> done(String msg) { return env(1, msg, ""); }
    static Map<String, Object> fail(String msg) { return env(0, msg, ""); }

    /** Ordered map from key/value pairs; nulls become "" (the app reads no JSON null). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return r;
    }

    /** Paging by offset: the limit rows that follow the first offset rows. */
    static <T> List<T> pageByOffset(List<T> all, Req r) {
        int limit = Math.max(1, r.i("limit", 10)), from = Math.max(0, r.i("offset", 0));
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(from + limit, all.size())));
    }

    /** Paging by page number: 1-based page of 10 rows. */
    static <T> List<T> pageByNumber(List<T> all, int page) {
        int from = (Math.max(1, page) - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(from + 10, all.size())));
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms)); }
    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }
    static double round2(double v) { return Math.round(v * 100) / 100.0; }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** Reads text sent as \\uXXXX escapes (TextUtils.string2Unicode); plain text passes unchanged. */
    static String unicode(String s) {
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        return m.appendTail(b).toString();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return round2(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
