/*
 * Stand-in for the app's backend (the "<controller>/default.do?method=<name>" form-post server), which can't be had.
 * A plain Java HTTP server on a loopback port that keeps a store in memory, seeded from the files in seed/: lists are filtered
 * and paged from the store, details and HTML pages looked up in it, saves and deletes change it; no reply carries a stored password. How each method maps onto the store
 * is declared in the seed files ("endpoints"); login, the check code, the role menus and the dictionary have code of their
 * own below. Each part of the app has its own seed file in seed/. Replies use the app's shapes: {result, message, id, page_allPage, data} (ResultCustomPlus), or the legacy
 * {result, message, reason, resultList} where an endpoint says "shape": "legacy".
 *
 * Beside it, the FTP server the app uploads photos, videos and recordings to (Apache FtpServer, from the registry): on the
 * loopback address and the app's fixed FTP port (CommentUtils.FTP_PORT_VALUE_DEV), one user of its own, files under
 * target/ftp; it starts and stops with this server.
 *
 * Start alone: java -cp <class path> stubserver.StubServer [port] [seed folder]  (the README gives the Maven command).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class StubServer {

    /** The text the app looks for in a reply to detect an expired session (R.string.session_cancled). */
    public static final String SESSION_CANCELLED = "会话已失效";
    /** The FTP stand-in: the app's fixed port, the user the settings screen is given, and where uploads land. */
    public static final int FTP_PORT = 8081;
    public static final String FTP_USER = "stubftp";
    public static final String FTP_PASSWORD = "Ftp@1234";
    public static final File FTP_ROOT = new File("target/ftp");
    /** The path under which this server hands out the files uploaded to the FTP server. */
    private static final String FILES = "/ftp/";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject store;
    private final JsonObject endpoints;
    private final KeyPair keyPair;
    private final Map<String, String> checkCodes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private ServerSocket server;
    private FtpServer ftp;
    private final ExecutorService workers = Executors.newCachedThreadPool();

    public StubServer() throws Exception {
        store = new JsonObject();
        endpoints = new JsonObject();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
    }

    /** Adds one seed file: its collections' records (a field "$now..." holds that time, see value()) and its endpoints. */
    public void load(Reader seed) {
        JsonObject root = JsonParser.parseReader(seed).getAsJsonObject();
        JsonObject records = root.getAsJsonObject("store");
        for (String name : records.keySet()) {
            for (JsonElement e : records.getAsJsonArray(name)) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().startsWith("$now")) {
                        f.setValue(new com.google.gson.JsonPrimitive(value(f.getValue().getAsString(), new HashMap<>())));
                    }
                }
            }
            collection(name).addAll(records.getAsJsonArray(name));
        }
        JsonObject methods = root.getAsJsonObject("endpoints");
        for (String key : methods.keySet()) {
            endpoints.add(key, methods.get(key));
        }
    }

    /** Reads the seed data shipped beside this file: every *.json in the folder (one per part of the app). */
    public static StubServer fromSeed(File dir) throws Exception {
        StubServer server = new StubServer();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File f : files) {
            try (Reader reader = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
                server.load(reader);
            }
        }
        return server;
    }

    /** Starts on the loopback address; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    workers.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-server");
        acceptor.setDaemon(true);
        acceptor.start();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(InetAddress.getLoopbackAddress().getHostAddress());
        listener.setPort(FTP_PORT);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(FTP_USER);
        user.setPassword(FTP_PASSWORD);
        user.setHomeDirectory(FTP_ROOT.getAbsolutePath());
        user.setAuthorities(List.of(new WritePermission()));
        FTP_ROOT.mkdirs();
        try {
            factory.getUserManager().save(user);
            ftp = factory.createServer();
            ftp.start();
        } catch (FtpException e) {
            throw new IOException(e);
        }
        return server.getLocalPort();
    }

    public void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        if (ftp != null) {
            ftp.stop();
        }
        workers.shutdownNow();
    }

    /** Ends every session, so the next request that carries a token is told the session was cancelled. */
    public void expireSessions() {
        sessions.clear();
    }

    /** The records of a collection (tests read what saves wrote). */
    public synchronized JsonArray collection(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /**
     * One HTTP/1.1 exchange per connection. A plain socket rather than the JDK's HTTP server: some of the app's paths
     * start with "//" (e.g. "//mobileZmhd/..."), which a servlet container takes as it comes and the JDK's server
     * refuses.
     */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = readLine(in).split(" ");
            Map<String, String> requestHeaders = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                requestHeaders.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] form = new byte[Integer.parseInt(requestHeaders.getOrDefault("content-length", "0"))];
            for (int read = 0; read < form.length; ) {
                int n = in.read(form, read, form.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String target = request[1];
            int q = target.indexOf('?');
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(q < 0 ? null : target.substring(q + 1), params);
            parseForm(new String(form, StandardCharsets.UTF_8), params);
            String path = q < 0 ? target : target.substring(0, q);
            String controller = path.replaceAll("/+", "/").replaceAll("^/|/default\\.do$", "");
            Map<String, String> headers = new HashMap<>();
            String type;
            byte[] body;
            if (path.startsWith(FILES)) {
                // an uploaded file, as the URLs of "$files:param" name it
                type = java.net.URLConnection.guessContentTypeFromName(path);
                body = java.nio.file.Files.readAllBytes(new File(FTP_ROOT, URLDecoder.decode(path.substring(FILES.length()), "UTF-8")).toPath());
            } else {
                String method = params.remove("method");
                JsonObject reply = answer(method == null ? controller : controller + "." + method, params, requestHeaders.get("token"), headers);
                boolean page = reply.has("page");
                type = (page ? "text/html" : "application/json") + ";charset=UTF-8";
                body = (page ? reply.get("page").getAsString() : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: ").append(type)
                    .append("\r\nContent-Length: ").append(body.length).append("\r\nConnection: close\r\n");
            for (Map.Entry<String, String> h : headers.entrySet()) {
                head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            }
            OutputStream out = s.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException ignored) {
            // the client went away or sent something that is not a form post: nothing to answer
        }
    }

    private JsonObject answer(String key, Map<String, String> params, String token, Map<String, String> headers) {
        try {
            if (token != null && !token.isEmpty() && !sessions.containsKey(token)) {
                return fail(SESSION_CANCELLED + "，请重新登录");
            }
            return dispatch(key, params, token == null ? "" : sessions.getOrDefault(token, ""), headers);
        } catch (RuntimeException e) {
            return fail("服务器错误：" + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    /** The operid of the session the request being answered carries ("" without one). */
    private String sessionUser = "";

    synchronized JsonObject dispatch(String key, Map<String, String> params, String user, Map<String, String> headers) {
        sessionUser = user;
        JsonObject spec = endpoints.has(key) ? endpoints.getAsJsonObject(key) : null;
        if (spec == null) {
            return fail("未知的请求：" + key);
        }
        JsonObject reply = run(spec, params, headers);
        if (reply.get("result").getAsBoolean() && spec.has("also")) {
            Map<String, String> next = new HashMap<>(params);
            if (!str(reply, "id").isEmpty()) {
                next.put("id", str(reply, "id"));
            }
            for (JsonElement e : spec.getAsJsonArray("also")) {
                JsonObject step = e.getAsJsonObject();
                if (!step.has("when") || matchesParams(step.getAsJsonObject("when"), params)) {
                    run(step, next, headers);
                }
            }
        }
        if ("legacy".equals(str(spec, "shape")) && reply.has("data")) {
            reply.add("resultList", reply.get("data"));
            reply.addProperty("reason", reply.get("message").getAsString());
        }
        return reply;
    }

    /**
     * What one spec does. A spec may carry "also": further specs (save, update, delete ...) run after it succeeds,
     * each with the same request parameters plus "id" (the id the first one saved), and each only when its optional
     * "when" {param: value} matches the request.
     */
    private JsonObject run(JsonObject spec, Map<String, String> params, Map<String, String> headers) {
        String kind = str(spec, "kind");
        JsonObject reply;
        switch (kind) {
            case "checkCode": reply = checkCode(params); break;
            case "login": reply = login(params, headers); break;
            case "menus": reply = menus(spec, params); break;
            case "list": reply = list(spec, params); break;
            case "detail": reply = detail(spec, params); break;
            case "save": reply = save(spec, params); break;
            case "update": reply = update(spec, params); break;
            case "delete": reply = delete(spec, params); break;
            case "absent": reply = absent(spec, params); break;
            case "count": reply = count(spec, params); break;
            case "page": reply = page(spec, params); break;
            case "ok": reply = ok(str(spec, "message"), null); break;
            default: return fail("未知的接口类型：" + kind);
        }
        return reply;
    }

    private static boolean matchesParams(JsonObject when, Map<String, String> params) {
        for (String param : when.keySet()) {
            if (!when.get(param).getAsString().equals(get(params, param))) {
                return false;
            }
        }
        return true;
    }

    // ---------- login ----------

    private JsonObject checkCode(Map<String, String> params) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        checkCodes.put(device(params), code);
        JsonObject data = new JsonObject();
        data.addProperty("sjm", code);
        data.addProperty("publicKey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        return ok("", data);
    }

    private JsonObject login(Map<String, String> params, Map<String, String> headers) {
        String expected = checkCodes.remove(device(params));
        if (expected == null || !expected.equals(params.get("sjm"))) {
            return fail("验证码错误");
        }
        String password;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            password = new String(cipher.doFinal(Base64.getMimeDecoder().decode(get(params, "password"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fail("密码解析失败");
        }
        JsonObject user = find("users", "username", get(params, "username"));
        if (user == null || !password.equals(str(user, "password"))) {
            return fail("用户名或密码错误");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(user, "operid"));
        headers.put("token", token);
        JsonObject data = reply(user);
        data.remove("role");
        return ok("登录成功", data);
    }

    private String device(Map<String, String> params) {
        return get(params, "androidid") + "/" + get(params, "imei");
    }

    // ---------- role menus ----------

    /**
     * Children of params.menuid visible to the user's role (with no menuid: the menus under the root, parentid "", and
     * their items, all the way down; a seed lists a group before its items), with those menus' buttons for the role
     * and (optionally) news.
     */
    private JsonObject menus(JsonObject spec, Map<String, String> params) {
        JsonObject user = find("users", "operid", get(params, "userid"));
        String role = user == null ? "guest" : str(user, "role");
        String parent = get(params, "menuid");
        Set<String> tree = new java.util.HashSet<>(java.util.Collections.singleton(parent));
        JsonArray menulist = new JsonArray();
        for (JsonElement e : collection("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (tree.contains(str(m, "parentid")) && hasRole(m, role)) {
                menulist.add(withoutRoles(m));
                if (parent.isEmpty()) {
                    tree.add(str(m, "menuid"));
                }
            }
        }
        JsonArray buttonlist = new JsonArray();
        for (JsonElement e : collection("buttons")) {
            JsonObject b = e.getAsJsonObject();
            if (hasRole(b, role) && tree.contains(str(b, "menuid"))) {
                buttonlist.add(withoutRoles(b));
            }
        }
        JsonObject data = new JsonObject();
        data.add("menulist", menulist);
        data.add("buttonlist", buttonlist);
        if (spec.has("news")) {
            data.add("newslist", collection(str(spec, "news")).deepCopy());
        }
        return ok("", data);
    }

    private static boolean hasRole(JsonObject o, String role) {
        if (!o.has("roles")) {
            return true;
        }
        for (JsonElement r : o.getAsJsonArray("roles")) {
            if (r.getAsString().equals(role)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject withoutRoles(JsonObject o) {
        JsonObject copy = o.deepCopy();
        copy.remove("roles");
        return copy;
    }

    // ---------- generic store operations ----------

    /**
     * spec: from, the filters of select(), sort "field" or "-field" (a sub-spec "by" picks may replace it), rank
     * (a field each row carries its place in the sorted list in), paged when the request has page_goto (page_size
     * rows), data "list" (default) or "first", add {field: value} (values as for a save's set, worked out for each row
     * reply, where "$row.field" is that row's field, e.g. whether the requesting user liked it).
     */
    private JsonObject list(JsonObject spec, Map<String, String> params) {
        List<JsonObject> rows = select(spec, params);
        String sort = str(spec, "sort");
        for (JsonObject sub : picked(spec, params)) {
            sort = sub.has("sort") ? str(sub, "sort") : sort;
        }
        if (!sort.isEmpty()) {
            final String field = sort.replace("-", "");
            Comparator<JsonObject> cmp = (a, b) -> compareValues(str(a, field), str(b, field));
            rows.sort(sort.startsWith("-") ? cmp.reversed() : cmp);
        }
        int pages = 1;
        int from = 0;
        if (params.containsKey("page_goto") && !get(params, "page_goto").isEmpty()) {
            int size = Math.max(1, parseInt(get(params, "page_size"), 10));
            int page = Math.max(1, parseInt(get(params, "page_goto"), 1));
            pages = Math.max(1, (rows.size() + size - 1) / size);
            from = Math.min(rows.size(), (page - 1) * size);
            rows = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : rows) {
            JsonObject row = reply(o);
            if (spec.has("add")) {
                Map<String, String> withRow = new HashMap<>(params);
                for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                    withRow.put("row." + f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "");
                }
                write(row, spec.getAsJsonObject("add"), withRow);
            }
            if (spec.has("rank")) {
                row.addProperty(str(spec, "rank"), String.valueOf(++from));
            }
            data.add(row);
        }
        JsonObject reply = ok("", "first".equals(str(spec, "data")) ? (data.size() > 0 ? data.get(0) : null) : data);
        reply.addProperty("page_allPage", pages);
        return reply;
    }

    /** Numbers compare as numbers, anything else as text. */
    private static int compareValues(String x, String y) {
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    /**
     * spec: from, key {param: field}; the first record that matches. With "otherwise" {field: value} (values as for
     * a save's set), a record built from those when none matches. "join" {field: {"from": collection, "on":
     * {their field: this record's field}, "where": {field: value}}} adds each field as the list of the records that
     * match (where as for a lookup in a set, e.g. "$now:yyyy-MM-dd").
     */
    private JsonObject detail(JsonObject spec, Map<String, String> params) {
        List<JsonObject> rows = select(spec, params);
        if (rows.isEmpty() && spec.has("otherwise")) {
            JsonObject set = new JsonObject();
            set.add("set", spec.get("otherwise"));
            rows.add(new JsonObject());
            applySet(set, rows.get(0), params);
        }
        if (rows.isEmpty()) {
            return fail(spec.has("missing") ? str(spec, "missing") : "未找到该记录");
        }
        JsonObject record = reply(rows.get(0));
        JsonObject join = spec.has("join") ? spec.getAsJsonObject("join") : new JsonObject();
        for (String field : join.keySet()) {
            JsonObject j = join.getAsJsonObject(field);
            JsonArray list = new JsonArray();
            for (JsonElement e : collection(str(j, "from"))) {
                boolean all = matchesWhere(j, e.getAsJsonObject(), params);
                for (Map.Entry<String, JsonElement> on : j.getAsJsonObject("on").entrySet()) {
                    all &= str(record, on.getValue().getAsString()).equals(str(e.getAsJsonObject(), on.getKey()));
                }
                if (all) {
                    list.add(reply(e.getAsJsonObject()));
                }
            }
            record.add(field, list);
        }
        return ok("", record);
    }

    /**
     * spec: into, key (record field holding the id, default guid; the param of the same name selects an existing
     * record to update), set / setWhen (values written too, see applySet()), message.
     */
    private JsonObject save(JsonObject spec, Map<String, String> params) {
        String keyField = spec.has("key") ? str(spec, "key") : "guid";
        String id = get(params, spec.has("keyParam") ? str(spec, "keyParam") : keyField);
        JsonObject record = id.isEmpty() ? null : find(str(spec, "into"), keyField, id);
        if (record == null) {
            record = new JsonObject();
            id = id.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : id;
            record.addProperty(keyField, id);
            collection(str(spec, "into")).add(record);
        }
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (!DEVICE_PARAMS.contains(p.getKey()) && !p.getKey().equals(keyField)) {
                record.addProperty(p.getKey(), p.getValue());
            }
        }
        applySet(spec, record, params);
        JsonObject reply = ok(spec.has("message") ? str(spec, "message") : "保存成功", null);
        reply.addProperty("id", id);
        return reply;
    }

    /**
     * spec: from, key {param: field} selecting records, set / setWhen (see applySet()), missing (the message
     * when nothing matches), data "record" (reply with the first changed record).
     */
    private JsonObject update(JsonObject spec, Map<String, String> params) {
        List<JsonObject> rows = select(spec, params);
        if (rows.isEmpty()) {
            return fail(spec.has("missing") ? str(spec, "missing") : "未找到该记录");
        }
        for (JsonObject record : rows) {
            applySet(spec, record, params);
        }
        return ok(spec.has("message") ? str(spec, "message") : "操作成功",
                "record".equals(str(spec, "data")) ? reply(rows.get(0)) : null);
    }

    /** spec: from, key {param: field}, exists (the message when a record matches), message: ok when none matches. */
    private JsonObject absent(JsonObject spec, Map<String, String> params) {
        return select(spec, params).isEmpty() ? ok(str(spec, "message"), null) : fail(str(spec, "exists"));
    }

    /** spec: from, key {param: field} (each must match); a param may hold several ids separated by commas. */
    private JsonObject delete(JsonObject spec, Map<String, String> params) {
        JsonObject key = spec.getAsJsonObject("key");
        JsonArray rows = collection(str(spec, "from"));
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            boolean all = true;
            for (String param : key.keySet()) {
                all &= java.util.Arrays.asList(get(params, param).split(",")).contains(str(rows.get(i).getAsJsonObject(), key.get(param).getAsString()));
            }
            if (all) {
                rows.remove(i);
                removed++;
            }
        }
        return removed == 0 ? fail(spec.has("missing") ? str(spec, "missing") : "未找到该记录") : ok("删除成功", null);
    }

    /**
     * spec: from, match/like/where as for list, counts {outputKey: {field: value}}: how many records match each, or
     * {outputKey: "controller.method"}: how many records that endpoint selects for the same request.
     */
    private JsonObject count(JsonObject spec, Map<String, String> params) {
        List<JsonObject> rows = select(spec, params);
        JsonObject data = new JsonObject();
        JsonObject counts = spec.getAsJsonObject("counts");
        for (String out : counts.keySet()) {
            if (counts.get(out).isJsonPrimitive()) {
                data.addProperty(out, select(endpoints.getAsJsonObject(counts.get(out).getAsString()), params).size());
                continue;
            }
            JsonObject cond = counts.getAsJsonObject(out);
            int n = 0;
            for (JsonObject o : rows) {
                if (matchesAll(o, cond)) {
                    n++;
                }
            }
            data.addProperty(out, n);
        }
        return ok("", data);
    }

    /**
     * A page (text/html; a request without a method is keyed by its path alone): spec: from and the filters of
     * select(); the first matching record's spec.title field as its heading and spec.fields {field: label} as its
     * table, or spec.missing (default 未找到该记录) when none matches.
     */
    private JsonObject page(JsonObject spec, Map<String, String> params) {
        List<JsonObject> rows = select(spec, params);
        JsonObject record = rows.isEmpty() ? new JsonObject() : rows.get(0);
        String heading = rows.isEmpty() ? (spec.has("missing") ? str(spec, "missing") : "未找到该记录") : str(record, str(spec, "title"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>").append(html(heading))
                .append("</title></head><body><h3>").append(html(heading)).append("</h3><table>");
        JsonObject fields = rows.isEmpty() ? new JsonObject() : spec.getAsJsonObject("fields");
        for (String field : fields.keySet()) {
            html.append("<tr><th>").append(html(fields.get(field).getAsString())).append("</th><td>").append(html(str(record, field))).append("</td></tr>");
        }
        JsonObject reply = ok("", null);
        reply.addProperty("page", html.append("</table></body></html>").toString());
        return reply;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The matching records of spec.from (one collection, or an array of them) or spec.into. Filters: key {param:
     * field} (equal), match (equal when the param is given), like (contains), among (the param's comma-separated
     * values and the field's share one), since / until (the field's date is on or after / on or before the param's),
     * where {field: value} (fixed), exists {from, the filters, on {its field: this record's field}} (a record there
     * matches the request and joins this one), by {param: {value: sub-spec}} (the sub-spec the param's value picks
     * filters too), anyOf [sub-spec, ...] (one of them matches); match, like, among, since and until only apply when
     * the param is given.
     */
    private List<JsonObject> select(JsonObject spec, Map<String, String> params) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement from = spec.has("from") ? spec.get("from") : spec.get("into");
        JsonArray names = from.isJsonArray() ? from.getAsJsonArray() : new JsonArray();
        if (!from.isJsonArray()) {
            names.add(from);
        }
        for (JsonElement name : names) {
            for (JsonElement e : collection(name.getAsString())) {
                JsonObject o = e.getAsJsonObject();
                if (matches(o, spec, params)) {
                    rows.add(o);
                }
            }
        }
        return rows;
    }

    private boolean matches(JsonObject o, JsonObject spec, Map<String, String> params) {
        for (String group : new String[]{"match", "key"}) {
            if (spec.has(group)) {
                JsonObject m = spec.getAsJsonObject(group);
                for (String param : m.keySet()) {
                    String value = get(params, param);
                    if ((group.equals("key") || !value.isEmpty()) && !value.equals(str(o, m.get(param).getAsString()))) {
                        return false;
                    }
                }
            }
        }
        for (String group : new String[]{"like", "among", "since", "until"}) {
            JsonObject m = spec.has(group) ? spec.getAsJsonObject(group) : new JsonObject();
            for (String param : m.keySet()) {
                String value = get(params, param);
                String field = str(o, m.get(param).getAsString());
                if (!value.isEmpty() && !(group.equals("like") ? field.contains(value)
                        : group.equals("among") ? !java.util.Collections.disjoint(java.util.Arrays.asList(value.split(",")), java.util.Arrays.asList(field.split(",")))
                        : group.equals("since") ? compareDates(field, value) >= 0 : compareDates(field, value) <= 0)) {
                    return false;
                }
            }
        }
        if (spec.has("exists")) {
            JsonObject join = spec.getAsJsonObject("exists");
            JsonObject on = join.getAsJsonObject("on");
            boolean any = false;
            for (JsonObject other : select(join, params)) {
                boolean all = true;
                for (String field : on.keySet()) {
                    all &= str(other, field).equals(str(o, on.get(field).getAsString()));
                }
                any |= all;
            }
            if (!any) {
                return false;
            }
        }
        for (JsonObject sub : picked(spec, params)) {
            if (!matches(o, sub, params)) {
                return false;
            }
        }
        if (spec.has("anyOf")) {
            boolean any = false;
            for (JsonElement sub : spec.getAsJsonArray("anyOf")) {
                any |= matches(o, sub.getAsJsonObject(), params);
            }
            if (!any) {
                return false;
            }
        }
        return !spec.has("where") || matchesAll(o, spec.getAsJsonObject("where"));
    }

    /** spec.by {param: {value: sub-spec}}: the sub-specs the request's values pick ("" stands for a value not sent). */
    private static List<JsonObject> picked(JsonObject spec, Map<String, String> params) {
        List<JsonObject> subs = new ArrayList<>();
        JsonObject by = spec.has("by") ? spec.getAsJsonObject("by") : new JsonObject();
        for (String param : by.keySet()) {
            JsonObject choices = by.getAsJsonObject(param);
            if (choices.has(get(params, param))) {
                subs.add(choices.getAsJsonObject(get(params, param)));
            }
        }
        return subs;
    }

    /**
     * Dates and times compare by their numbers (each at least two digits, as "9:5" is "09:05") over the length both
     * have, so a day or month bound takes in the whole day or month: "2026-12" equals "2026-12-08 09:05".
     */
    private static int compareDates(String x, String y) {
        x = x.replaceAll("\\b(\\d)\\b", "0$1");
        y = y.replaceAll("\\b(\\d)\\b", "0$1");
        int n = Math.min(x.length(), y.length());
        return x.substring(0, n).compareTo(y.substring(0, n));
    }

    private static boolean matchesAll(JsonObject o, JsonObject cond) {
        for (String field : cond.keySet()) {
            if (!cond.get(field).getAsString().equals(str(o, field))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes spec.set into the record, then spec.setWhen {param: {value: {field: value}}}: the set under the value the
     * request gives that param (e.g. a draft's fields when type is "cg"). A field may be a path into nested objects and
     * arrays ("formData.bljg", "list_xyqk.0.xysj"; an index past the end or "+" appends). A value is a text (see
     * value()), "$record" (the record's own text fields, e.g. a copy kept as its form data), {"lookup": collection,
     * "where": {field: value}, "field": name} (that field of the first record of the collection that matches, the where
     * values may be values or lookups too, "!value" matching any other; a record's "lo~hi" matches a number between
     * lo and hi; else spec "else" or ""), {"count": collection, "where": {field: value}} (how many records match), or
     * a JSON array/object whose members are values in turn (in an array, "$files:param" stands for each of its URLs).
     */
    private void applySet(JsonObject spec, JsonObject record, Map<String, String> params) {
        write(record, spec.has("set") ? spec.getAsJsonObject("set") : new JsonObject(), params);
        JsonObject when = spec.has("setWhen") ? spec.getAsJsonObject("setWhen") : new JsonObject();
        for (String param : when.keySet()) {
            JsonObject cases = when.getAsJsonObject(param);
            if (cases.has(get(params, param))) {
                write(record, cases.getAsJsonObject(get(params, param)), params);
            }
        }
    }

    private void write(JsonObject record, JsonObject set, Map<String, String> params) {
        for (String field : set.keySet()) {
            String[] path = field.split("\\.");
            JsonElement at = record;
            for (int i = 0; i < path.length - 1; i++) {
                JsonElement child = member(at, path[i]);
                if (child == null || !child.isJsonObject() && !child.isJsonArray()) {
                    child = new JsonObject();
                    put(at, path[i], child);
                }
                at = child;
            }
            put(at, path[path.length - 1], template(set.get(field), record, params));
        }
    }

    /** The member of an object, or the element of an array at the index (null past its end or for "+"). */
    private static JsonElement member(JsonElement at, String key) {
        if (at.isJsonObject()) {
            return at.getAsJsonObject().get(key);
        }
        int i = key.equals("+") ? -1 : Integer.parseInt(key);
        return i >= 0 && i < at.getAsJsonArray().size() ? at.getAsJsonArray().get(i) : null;
    }

    private static void put(JsonElement at, String key, JsonElement value) {
        if (at.isJsonObject()) {
            at.getAsJsonObject().add(key, value);
            return;
        }
        JsonArray array = at.getAsJsonArray();
        int i = key.equals("+") ? array.size() : Integer.parseInt(key);
        if (i < array.size()) {
            array.set(i, value);
        } else {
            array.add(value);
        }
    }

    private JsonElement template(JsonElement e, JsonObject record, Map<String, String> params) {
        if (e.isJsonPrimitive() && "$record".equals(e.getAsString())) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> f : record.entrySet()) {
                if (f.getValue().isJsonPrimitive()) {
                    copy.add(f.getKey(), f.getValue());
                }
            }
            return copy;
        } else if (e.isJsonPrimitive()) {
            return new JsonPrimitive(value(e.getAsString(), params));
        } else if (e.isJsonObject() && e.getAsJsonObject().has("lookup")) {
            return new JsonPrimitive(lookup(e.getAsJsonObject(), params));
        } else if (e.isJsonObject() && e.getAsJsonObject().has("count")) {
            int n = 0;
            for (JsonElement r : collection(str(e.getAsJsonObject(), "count"))) {
                n += matchesWhere(e.getAsJsonObject(), r.getAsJsonObject(), params) ? 1 : 0;
            }
            return new JsonPrimitive(String.valueOf(n));
        } else if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement member : e.getAsJsonArray()) {
                JsonElement value = template(member, record, params);
                boolean files = member.isJsonPrimitive() && member.getAsString().startsWith("$files:");
                for (String url : files ? value.getAsString().split(",") : new String[0]) {
                    if (!url.isEmpty()) {
                        copy.add(url);
                    }
                }
                if (!files) {
                    copy.add(value);
                }
            }
            return copy;
        } else if (e.isJsonNull()) {
            return e;
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            copy.add(f.getKey(), template(f.getValue(), record, params));
        }
        return copy;
    }

    /**
     * A value of a spec: "$code" (a new 6-digit code), "$now" or "$now:pattern" (the time, as yyyy-MM-dd HH:mm:ss or
     * the pattern), "$user.field" (that field of the requesting user: the request's userid, else the session's),
     * "$files:param" (the upload paths the param lists, as URLs where this server hands out those files), "$param" (a
     * request parameter), a text holding "${...}" (each such value in its place, e.g. "${now:MM-dd} ${user.opername}");
     * anything else as written.
     */
    private String value(String v, Map<String, String> params) {
        if (v.contains("${")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{([^}]*)}").matcher(v);
            StringBuffer text = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(value("$" + m.group(1), params)));
            }
            return m.appendTail(text).toString();
        } else if ("$code".equals(v)) {
            return String.valueOf(100000 + random.nextInt(900000));
        } else if (v.startsWith("$now")) {
            return new java.text.SimpleDateFormat(v.startsWith("$now:") ? v.substring(5) : "yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        } else if (v.startsWith("$files:")) {
            StringBuilder urls = new StringBuilder();
            for (String file : get(params, v.substring(7)).split(",")) {
                if (!file.isEmpty()) {
                    urls.append(urls.length() == 0 ? "" : ",").append("http://127.0.0.1:").append(server.getLocalPort())
                            .append(FILES).append(file.replaceFirst("^/", ""));
                }
            }
            return urls.toString();
        } else if (v.startsWith("$user.")) {
            JsonObject user = find("users", "operid", get(params, "userid"));
            user = user != null ? user : find("users", "operid", sessionUser);
            return user == null ? "" : str(user, v.substring(6));
        }
        return v.startsWith("$") ? get(params, v.substring(1)) : v;
    }

    private String lookup(JsonObject spec, Map<String, String> params) {
        for (JsonElement e : collection(str(spec, "lookup"))) {
            if (matchesWhere(spec, e.getAsJsonObject(), params)) {
                return str(e.getAsJsonObject(), str(spec, "field"));
            }
        }
        return spec.has("else") ? value(str(spec, "else"), params) : "";
    }

    /** Whether the record holds each of spec.where's values (see applySet). */
    private boolean matchesWhere(JsonObject spec, JsonObject record, Map<String, String> params) {
        JsonObject where = spec.has("where") ? spec.getAsJsonObject("where") : new JsonObject();
        for (String field : where.keySet()) {
            JsonElement w = where.get(field);
            boolean not = w.isJsonPrimitive() && w.getAsString().startsWith("!");
            String want = w.isJsonObject() ? lookup(w.getAsJsonObject(), params) : value(w.getAsString().substring(not ? 1 : 0), params);
            String have = str(record, field);
            int range = have.indexOf('~');
            if (not == (range < 0 ? want.equals(have) : between(want, have.substring(0, range), have.substring(range + 1)))) {
                return false;
            }
        }
        return true;
    }

    private static boolean between(String x, String lo, String hi) {
        try {
            double v = Double.parseDouble(x);
            return v >= Double.parseDouble(lo) && v <= Double.parseDouble(hi);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A record as a reply carries it: a copy, without the stored password. */
    private static JsonObject reply(JsonObject record) {
        JsonObject copy = record.deepCopy();
        copy.remove("password");
        return copy;
    }

    private JsonObject find(String collection, String field, String value) {
        for (JsonElement e : collection(collection)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------- helpers ----------

    private static final Set<String> DEVICE_PARAMS = new java.util.HashSet<>(
            java.util.Arrays.asList("isMobile", "imei", "androidid", "ipadress", "page_goto", "page_size"));

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", true);
        reply.addProperty("message", message == null ? "" : message);
        reply.addProperty("id", "");
        reply.addProperty("page_allPage", 1);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = ok(message, null);
        reply.addProperty("result", false);
        return reply;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String get(Map<String, String> params, String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed");
        int bound = fromSeed(seed).start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + bound + "/, FTP on ftp://" + FTP_USER + "@127.0.0.1:" + FTP_PORT + "/");
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
