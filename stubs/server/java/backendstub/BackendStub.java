/*
 * A stand-in for the app's backend server, for the tests and the start command: the real server
 * can't be had. A small HTTP server on 127.0.0.1 that answers every call the app makes (form
 * POSTs under /api/, JSON answers) from an in-memory state loaded, fresh on each start, from the
 * data file (system property "backend.data", default stubs/server/data.json). Errors are an HTTP
 * error status with {"message": "..."}. Plain GETs serve the media files comments name and the
 * web pages the app opens.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * Handles one request at a time because handle is synchronized, so the handlers share db without
 * further locking; a Fail becomes its own status, any other runtime exception becomes a 500, each
 * with a message, and no change to the state is ever written back to the data file.
 */
public class BackendStub {

    public static final int DEFAULT_PORT = 18080;
    public static final int STATUS_AVAILABLE = 3, STATUS_ACCEPTED = 4, STATUS_END = 2;

    /** The whole state: clients, accounts, jobs, comments, health, account_health, dependents. */
    public final JsonObject db;
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An answer with an HTTP error status and a message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendStub(JsonObject db, HttpServer server) {
        this.db = db;
        this.server = server;
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1:port (0 picks a free one) with a fresh state read from the data file. */
    public static BackendStub start(int port) {
        try {
            String path = System.getProperty("backend.data", "stubs/server/data.json");
            JsonObject db = JsonParser.parseString(
                    new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
            BackendStub stub = new BackendStub(db,
                    HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in on http://127.0.0.1:" + stub.port() + "/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/api/")) {
                String body = new String(readAll(ex), StandardCharsets.UTF_8);
                JsonObject answer = api(path.substring("/api/".length()), parseForm(body));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
            } else {
                throw new Fail(404, "No such endpoint: " + ex.getRequestMethod() + " " + path);
            }
        } catch (Fail f) {
            JsonObject error = new JsonObject();
            error.addProperty("message", f.getMessage());
            send(ex, f.status, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Server error: " + e);
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- API

    private JsonObject api(String route, Map<String, String> f) {
        JsonObject answer = new JsonObject();
        switch (route) {
            case "auth/clients/token": {
                if (find("clients", c -> str(c, "id").equals(f.get("id")) && str(c, "secret").equals(f.get("secret"))) == null) {
                    throw new Fail(401, "Unknown client id or secret");
                }
                answer.addProperty("access_token", UUID.randomUUID().toString());
                answer.addProperty("token_type", "Bearer");
                answer.addProperty("expires_in", 3600);
                return answer;
            }
            case "mco/accounts/login": {
                JsonObject account = officer(f);
                answer.add("profile", account.get("profile"));
                answer.add("my_cases", filter("jobs", j -> str(j, "officer_id").equals(str(account, "officer_id"))));
                answer.add("available_cases", filter("jobs", j -> j.get("status").getAsInt() == STATUS_AVAILABLE));
                return answer;
            }
            case "mco/app/user/register":
                return register(f);
            case "mco/app/order/available":
                officer(f);
                answer.add("result_orders", filter("jobs", j -> j.get("status").getAsInt() == STATUS_AVAILABLE));
                return answer;
            case "mco/app/order/bid": {
                JsonObject account = officer(f);
                JsonObject job = job(f);
                JsonObject bid = new JsonObject();
                if (job.get("status").getAsInt() == STATUS_AVAILABLE) {
                    job.addProperty("status", STATUS_ACCEPTED);
                    job.addProperty("officer_id", str(account, "officer_id"));
                    bid.addProperty("ST", 1);
                    bid.addProperty("MG", "Job " + str(job, "case_no") + " accepted.");
                } else {
                    bid.addProperty("ST", 2);
                    bid.addProperty("MG", "Job " + str(job, "case_no") + " is no longer available.");
                }
                answer.add("result_bid", bid);
                return answer;
            }
            case "mco/app/order/details":
                officer(f);
                answer.add("order_details", job(f));
                return answer;
            case "mco/app/order/update": {
                JsonObject account = officer(f);
                JsonObject job = job(f);
                if (!str(job, "officer_id").equals(str(account, "officer_id"))) {
                    throw new Fail(409, "Job " + str(job, "case_no") + " is not assigned to you");
                }
                int status = integer(f, "booking_status");
                if (status < STATUS_END || status > 7) {
                    throw new Fail(400, "Unknown booking_status " + status);
                }
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                job.addProperty("status", status);
                if (status == STATUS_END) {
                    job.addProperty("resolved_at", now);
                }
                answer.addProperty("timestamp", now);
                answer.add("order_details", job);
                return answer;
            }
            case "mco/app/order/getComments": {
                officer(f);
                int id = job(f).get("id").getAsInt();
                answer.add("comments", filter("comments", c -> c.get("booking_id").getAsInt() == id));
                return answer;
            }
            case "rru/app/dashboard": {
                JsonObject account = officer(f);
                boolean onDuty = !account.get("on_duty").getAsBoolean();
                account.addProperty("on_duty", onDuty);
                answer.addProperty("on_duty", onDuty);
                return answer;
            }
            case "mco/da/health/detail": {
                String rid = required(f, "c_people_rid");
                answer.add("health", orNull(find("health", h -> str(h, "c_people_rid").equals(rid))));
                String incident = f.getOrDefault("incident_id", "");
                answer.add("incident", orNull(find("jobs", j -> str(j, "id").equals(incident))));
                return answer;
            }
            case "mco/app/driver/health/detail": {
                String rid = required(f, "c_people_rid");
                answer.add("account", orNull(find("account_health", h -> str(h, "c_people_rid").equals(rid))));
                return answer;
            }
            case "mco/da/dependent/list": {
                String rid = required(f, "c_people_rid");
                answer.add("dependents", filter("dependents", d -> str(d, "owner_rid").equals(rid)));
                return answer;
            }
            case "mco/da/dependent/register":
                return registerDependent(f);
            case "mco/da/account/update/password": {
                JsonObject account = find("accounts", a -> str(a, "officer_id").equals(f.get("officer_id")));
                if (account == null || !str(account, "officer_password").equals(f.get("officer_password"))) {
                    throw new Fail(401, "Old password is incorrect");
                }
                String password = required(f, "officer_new_password");
                if (password.length() < 6) {
                    throw new Fail(400, "New password must have at least 6 characters");
                }
                account.addProperty("officer_password", password);
                answer.addProperty("message", "Password updated");
                return answer;
            }
            default:
                throw new Fail(404, "No such endpoint: " + route);
        }
    }

    private JsonObject register(Map<String, String> f) {
        String passport = required(f, "v_people_passport");
        String first = required(f, "v_people_first_name");
        String last = required(f, "v_people_last_name");
        String email = required(f, "v_people_email");
        if (find("accounts", a -> str(a.getAsJsonObject("profile"), "v_people_passport").equalsIgnoreCase(passport)
                || str(a.getAsJsonObject("profile"), "passport_no").equalsIgnoreCase(passport)) != null) {
            throw new Fail(409, "Passport " + passport + " is already registered");
        }
        int id = nextId("accounts", "profile");
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("c_people_rid", newRid());
        profile.addProperty("v_smartdriver_name", first + " " + last);
        profile.addProperty("v_people_passport", passport);
        profile.addProperty("passport_no", passport);
        profile.add("v_provider_name", JsonNull.INSTANCE);
        for (String key : new String[]{"i_people_nationality", "v_people_email", "v_mobile_no", "d_dob", "i_gender"}) {
            profile.addProperty(key, f.get(key));
        }
        String officerId = "RRU" + (1000 + id);
        for (int n = 1000 + id; find("accounts", hasOfficerId(officerId)) != null; ) {
            officerId = "RRU" + ++n;
        }
        JsonObject account = new JsonObject();
        account.addProperty("officer_id", officerId);
        account.addProperty("officer_password", UUID.randomUUID().toString().substring(0, 8));
        account.addProperty("on_duty", true);
        account.add("profile", profile);
        db.getAsJsonArray("accounts").add(account);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Registered, the credentials are sent to " + email);
        answer.addProperty("officer_id", officerId);
        return answer;
    }

    private JsonObject registerDependent(Map<String, String> f) {
        officer(f);
        String owner = required(f, "c_people_rid");
        JsonObject ownerAccount = find("accounts", a -> str(a.getAsJsonObject("profile"), "c_people_rid").equals(owner));
        if (ownerAccount == null) {
            throw new Fail(404, "No person with c_people_rid " + owner);
        }
        String passport = required(f, "v_people_passport");
        if (find("dependents", d -> str(d, "v_people_passport").equalsIgnoreCase(passport)) != null) {
            throw new Fail(409, "A dependent with passport " + passport + " is already registered");
        }
        int id = nextId("dependents", null);
        JsonObject dependent = new JsonObject();
        dependent.addProperty("id", id);
        dependent.addProperty("owner_rid", owner);
        dependent.addProperty("c_people_rid", newRid());
        dependent.addProperty("v_smartdriver_id", "SD-" + id);
        dependent.add("v_people_nationalid", JsonNull.INSTANCE);
        dependent.addProperty("v_people_passport", passport);
        dependent.add("i_people_nationality", ownerAccount.getAsJsonObject("profile").get("i_people_nationality"));
        dependent.addProperty("v_people_first_name", required(f, "v_people_first_name"));
        dependent.addProperty("v_people_last_name", required(f, "v_people_last_name"));
        dependent.addProperty("d_dob", required(f, "d_dob"));
        db.getAsJsonArray("dependents").add(dependent);
        JsonObject answer = new JsonObject();
        answer.add("dependent", dependent);
        return answer;
    }

    // ---------------------------------------------------------------- state helpers

    /** The account named by officer_id/officer_password, else 401. */
    private JsonObject officer(Map<String, String> f) {
        String id = f.get("officer_id"), password = f.get("officer_password");
        if (id == null || id.isEmpty() || password == null || password.isEmpty()) {
            throw new Fail(401, "Officer ID and password are required");
        }
        JsonObject account = find("accounts", a -> str(a, "officer_id").equals(id) && str(a, "officer_password").equals(password));
        if (account == null) {
            throw new Fail(401, "Wrong officer ID or password");
        }
        return account;
    }

    private static Predicate<JsonObject> hasOfficerId(String id) {
        return a -> str(a, "officer_id").equals(id);
    }

    /** A person id that no account or dependent has yet. */
    private String newRid() {
        for (int n = 1; ; n++) {
            String rid = String.format("EA2024%06d", n);
            if (find("accounts", a -> str(a.getAsJsonObject("profile"), "c_people_rid").equals(rid)) == null
                    && find("dependents", d -> str(d, "c_people_rid").equals(rid)) == null) {
                return rid;
            }
        }
    }

    /** The job named by booking_id, else 404. */
    private JsonObject job(Map<String, String> f) {
        String id = String.valueOf(integer(f, "booking_id"));
        JsonObject job = find("jobs", j -> str(j, "id").equals(id));
        if (job == null) {
            throw new Fail(404, "No job with id " + id);
        }
        return job;
    }

    private static String required(Map<String, String> f, String key) {
        String value = f.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(400, key + " is required");
        }
        return value;
    }

    private static int integer(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(required(f, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, key + " must be a number");
        }
    }

    /** A member as text, "" when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonElement orNull(JsonObject o) {
        return o == null ? JsonNull.INSTANCE : o;
    }

    private JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray filter(String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** One more than the largest id in a table (or in each row's member object). */
    private int nextId(String table, String member) {
        int max = 0;
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = member == null ? e.getAsJsonObject() : e.getAsJsonObject().getAsJsonObject(member);
            max = Math.max(max, row.get("id").getAsInt());
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- media and pages

    private void get(HttpExchange ex, String path) throws IOException {
        String rel = path.replaceFirst("^/(api/)?", "");
        for (JsonElement c : db.getAsJsonArray("comments")) {
            for (JsonElement m : c.getAsJsonObject().getAsJsonArray("media")) {
                JsonObject media = m.getAsJsonObject();
                if (rel.equals(str(media, "url"))) {
                    if ("image".equals(str(media, "type"))) {
                        send(ex, 200, "image/png", image(rel));
                    } else {
                        send(ex, 200, "application/octet-stream", rel.getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
            }
        }
        String[] parts = path.substring(1).split("/");
        String title = null, text = "";
        if (parts.length == 2 && (parts[0].equals("EACPASS") || parts[0].equals("RECDTS"))) {
            String page = parts[1];
            if (page.startsWith("faq_")) {
                title = "Frequently asked questions (" + page.substring(4) + ")";
                text = "How do I take a job? Open New Job, tap the job and accept it.";
            } else if (page.equals("contact_us")) {
                title = "Contact us";
                text = "Control room: +254 700 000 111, control@rru.example";
            } else if (page.equals("terms_and_privacy_policy")) {
                title = "Terms and privacy policy";
                text = "Your data is used only to manage border response jobs and health passes.";
            } else if (page.equals("licenses")) {
                title = "Licenses";
                text = "This app uses open source libraries under the Apache License 2.0.";
            }
        } else if (parts.length == 4 && path.startsWith("/booking/mobile/covid19/")) {
            String rid = parts[3];
            JsonObject account = find("accounts", a -> str(a.getAsJsonObject("profile"), "c_people_rid").equals(rid));
            JsonObject dependent = find("dependents", d -> str(d, "c_people_rid").equals(rid));
            String name = account != null ? str(account.getAsJsonObject("profile"), "v_smartdriver_name")
                    : dependent != null ? str(dependent, "v_people_first_name") + " " + str(dependent, "v_people_last_name") : null;
            if (name != null) {
                title = "COVID-19 test booking";
                text = "Book a test for " + name + " (" + rid + ") at Malaba Border Clinic or Busia Health Centre IV.";
            }
        }
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", html("Not found", "No page at " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", html(title, text).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A small PNG whose colour depends on the path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 96, 64);
        g.setColor(Color.WHITE);
        g.fillRect(12, 12, 72, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
