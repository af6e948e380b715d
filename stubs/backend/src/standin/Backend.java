/*
 * Stand-in for the real security-service backend (the server that commands cameras and alarm panels) used by the
 * Android app's tests. It does not rebuild that backend: it answers the routes the app calls from in-memory state loaded from the classpath resource "standin/seed.json", listens on
 * 127.0.0.1 only, and forgets every change when stopped. All routes live under /backend/.
 *
 * - Login: POST user/authentication-code makes the seed user's "code" valid (once); POST user/login needs it.
 * - Demo registration: the registration code is always REGISTRATION_CODE ("1234"); demo users log in with it too.
 * - Editing one's account: POST user/{id}/sms "sends" the user's seed "code" for that phone number; PATCH user/me needs
 *   that code and number.
 * - Permission ids are listed in the seed ("permissions", 5 = live); admins see every place with every id.
 * - A camera with "recordedDays" N keeps a picture a minute from N days before today up to now, and a 24-hour video
 *   (standin/video.mp4) of each of those N whole days. Timelapse orders need MIN_PHOTOS pictures in their dates and
 *   are ready READY_AFTER_MS after the order; ready ones are served, without a token, under media/timelapse/{id}.mp4.
 * - Success is always a JSON object (at least {}); errors are {"messageID": ..., "errorMessage": ...}.
 * - Routes are a plain list of (method, regex, needs-token, handler); add new ones in the constructor.
 * - Voice messages (PUT audio/...) are read to the end and only counted (voiceMessages).
 * - normal-admin/ routes answer admins only; others get 400 "00403" (a 403 would make the app refresh its token).
 *   New users log in with code "0000"; a place shared with a user starts with the live permission (5).
 *
 * Run: java -cp <classes>:gson-2.10.1.jar standin.Backend <port>   (prints the base url, runs until killed)
 */
package standin;

import com.google.gson.FieldAttributes;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class Backend {
    public static final String REGISTRATION_CODE = "1234";
    public static final int MIN_PHOTOS = 30;
    public static final long READY_AFTER_MS = 3000;

    // ---- state (field names = JSON keys; "password" and "code" are never serialized) ----
    static class User { int id; String name, surname, email, phoneNumber, position, role, password, code; }
    static class Camera { String cameraId; boolean ptz, audio, termo; Integer recordedDays; }
    static class FormItem { int id; String description; }
    static class Place {
        int objectId; String alternativeName, address, googlemapsLink, armingState;
        List<Camera> cameras = new ArrayList<>(); List<User> responsiblePeople = new ArrayList<>();
        List<FormItem> armForm = new ArrayList<>(), disarmForm = new ArrayList<>();
    }
    static class Assignment { int userId, objectId; List<Integer> permissions = new ArrayList<>(); }
    static class Stage { String startDate, endDate; }
    static class Timelapse {
        int id, userId, objectId, cameraSort, duration; String cameraId, fileName, dropboxLink; boolean ready;
        List<Stage> dates = new ArrayList<>(); transient long readyAt;
    }
    static class Seed {
        Map<Integer, String> permissions; List<User> users; List<Place> places; List<Assignment> assignments;
        List<Timelapse> timelapses = new ArrayList<>();
    }
    record Session(User user, String token, String refreshToken) {}

    final List<User> users;
    final List<Place> places;
    final List<Assignment> assignments;
    final List<Integer> allPermissions;
    final List<Timelapse> timelapses;
    final byte[] video;
    final Map<String, Session> byToken = new HashMap<>(), byRefreshToken = new HashMap<>();
    final Set<Integer> codeRequested = new HashSet<>();                // user ids whose login code is valid now
    final Map<String, Long> occupiedUntil = new HashMap<>();         // "place/camera/type/userId" -> expiry (ms)
    public final List<String> ptzMovements = Collections.synchronizedList(new ArrayList<>()); // "cameraId {body}"
    public final List<String> voiceMessages = Collections.synchronizedList(new ArrayList<>()); // "cameraId bytes"
    final Map<String, String> pendingRegistrations = new HashMap<>();  // lower-case email -> phone number
    final Map<Integer, String> smsRequested = new HashMap<>();        // user id -> phone number sent an edit code

    // ---- routing ----
    static class ApiError extends RuntimeException {
        final int status; final String messageId;
        ApiError(int status, String messageId, String message) { super(message); this.status = status; this.messageId = messageId; }
    }
    record Request(Matcher path, Map<String, String> query, JsonObject body, long size, Headers headers, Session session) {
        String str(String key) { JsonElement v = body.get(key); return v == null || v.isJsonNull() ? null : v.getAsString(); }
        int intParam(int group) { return Integer.parseInt(path.group(group)); }
    }
    interface Handler { Object handle(Request r); }
    record Route(String method, Pattern path, boolean auth, Handler handler) {}

    final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().addSerializationExclusionStrategy(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) { return f.getName().equals("password") || f.getName().equals("code"); }
        public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public Backend(int port) {
        Seed seed;
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream("standin/seed.json")) {
            if (in == null) throw new IllegalStateException("classpath resource standin/seed.json not found");
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            try (InputStream v = Backend.class.getClassLoader().getResourceAsStream("standin/video.mp4")) { video = v.readAllBytes(); }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users = new ArrayList<>(seed.users);
        places = new ArrayList<>(seed.places);
        assignments = new ArrayList<>(seed.assignments);
        allPermissions = new ArrayList<>(seed.permissions.keySet());
        timelapses = new ArrayList<>(seed.timelapses);
        server.createContext("/backend/", this::dispatch);

        route("POST", "user/authentication-code", false, this::authenticationCode);
        route("POST", "user/login", false, this::login);
        route("GET", "refresh-token", false, this::refreshToken);
        route("POST", "user/password", false, this::resetPassword);
        route("POST", "demo-user/registration-code", false, this::registrationCode);
        route("POST", "demo-user/register", false, this::register);
        route("GET", "user/my-details", true, r -> Map.of("aboutMe", r.session().user()));
        route("POST", "user/logout", true, r -> { dropSession(r.session()); return Map.of(); });
        route("GET", "object/objects", true, r -> Map.of("objects", placesOf(r.session().user())));
        route("GET", "object/(\\d+)/camera/([^/]+)/thumbnail", true, this::thumbnail);
        route("GET", "object/(\\d+)/historical-preview", true, this::historicalPreview);
        route("GET", "object/(\\d+)/arming/arm-form", true, r -> Map.of("form", place(r).armForm));
        route("GET", "object/(\\d+)/arming/disarm-form", true, r -> Map.of("form", place(r).disarmForm));
        route("POST", "object/(\\d+)/arming/arm", true, r -> setArmingState(r, place(r).armForm, "Armed"));
        route("POST", "object/(\\d+)/arming/disarm", true, r -> setArmingState(r, place(r).disarmForm, "Disarmed"));
        route("GET", "object/(\\d+)/arming/state", true, r -> Map.of("objectArmingState", place(r).armingState));
        route("GET", "object/(\\d+)/camera/([^/]+)/url", true,
                r -> Map.of("url", url() + "object/" + place(r).objectId + "/camera/" + r.path().group(2) + "/stream"));
        route("GET", "object/(\\d+)/camera/([^/]+)/stream", false, this::stream);
        route("POST", "object/(\\d+)/camera/([^/]+)/occupancy-status", true, this::occupancy);
        route("POST", "object/(\\d+)/camera/([^/]+)/ptzMovement", true, r -> {
            place(r);
            ptzMovements.add(r.path().group(2) + " " + r.body());
            return Map.of();
        });
        route("PUT", "audio/(\\d+)/camera/([^/]+)", true, r -> {
            if (place(r).cameras.stream().noneMatch(c -> c.audio && c.cameraId.equals(r.path().group(2)))) {
                throw new ApiError(404, "00404", "No audio camera " + r.path().group(2));
            }
            voiceMessages.add(r.path().group(2) + " " + r.size());
            return Map.of();
        });
        route("POST", "user/(\\d+)/sms", true, this::smsCode);
        route("PATCH", "user/me", true, this::editMyself);
        route("DELETE", "user/me", true, this::deleteMyself);
        route("PATCH", "user/(\\d+)/password", true, this::changePassword);


        // user management, for admins only
        String um = "normal-admin/user-management/", link = um + "user/(\\d+)/object/(\\d+)";
        route("GET", um + "users", true, r -> Map.of("users", admin(r, users)));
        route("POST", um + "user", true, r -> saveUser(admin(r, new User()), r));
        route("PATCH", um + "user/(\\d+)", true, r -> saveUser(admin(r, user(r.intParam(1))), r));
        route("DELETE", um + "user/(\\d+)", true, r -> deleteUser(admin(r, user(r.intParam(1)))));
        route("GET", um + "(\\d+)/objects", true, r -> Map.of("objects", placesOf(admin(r, user(r.intParam(1))))));
        route("POST", link, true, r -> assign(admin(r, user(r.intParam(1))), place(r.intParam(2))));
        route("DELETE", link, true, r -> {
            admin(r, user(r.intParam(1)));
            assignments.removeIf(a -> a.userId == r.intParam(1) && a.objectId == r.intParam(2));
            return Map.of();
        });
        route("GET", link + "/permissions", true, r -> Map.of("permissionsArray", admin(r, assignment(r)).permissions));
        route("POST", link + "/permissions", true, r -> {
            Assignment a = admin(r, assignment(r));
            a.permissions = new ArrayList<>();
            r.body().getAsJsonArray("permissionIds").forEach(e -> { if (!a.permissions.contains(e.getAsInt())) a.permissions.add(e.getAsInt()); });
            return Map.of();
        });
        route("GET", "normal-admin/object-management/objects", true, r -> Map.of("objectsList", placesOf(admin(r, r.session().user()))));

        // object management, for admins only; workers are the places' responsiblePeople
        String om = "normal-admin/object-management/(\\d+)", worker = om + "/responsible-person/(\\d+)";
        route("GET", om, true, r -> Map.of("objectDetails", details(admin(r, place(r.intParam(1))))));
        route("PATCH", om + "/alternative-name", true, r -> {
            String name = r.str("newAlternativeName");
            if (name == null || name.isBlank()) throw new ApiError(400, "00400", "newAlternativeName is required");
            admin(r, place(r.intParam(1))).alternativeName = name;
            return Map.of();
        });
        route("POST", om + "/responsible-person", true, r -> saveWorker(admin(r, new User()), place(r.intParam(1)), r));
        route("PATCH", worker, true, r -> saveWorker(admin(r, worker(r)), place(r.intParam(1)), r));
        route("DELETE", worker, true, r -> { place(r.intParam(1)).responsiblePeople.remove(admin(r, worker(r))); return Map.of(); });
        route("GET", "object/(\\d+)/([^/]+)/([^/]+)/([^/]+)/videos", true, this::dailyVideos);
        route("GET", "object/(\\d+)/([^/]+)/([^/]+)/download-24-video", true, r -> {
            if (!dailyVideoDays(r).contains(LocalDate.parse(r.path().group(3)))) throw new ApiError(404, "00404", "No video of that day");
            return video;
        });
        route("GET", "object/(\\d+)/comparison", true, this::comparison);
        route("GET", "object/(\\d+)/video-construction-log/videos", true, r -> Map.of("videoData", timelapsesOf(place(r))));
        route("POST", "object/(\\d+)/video-construction-log", true, this::orderTimelapse);
        route("DELETE", "object/(\\d+)/video-construction-log/(\\d+)", true, r -> {
            Place p = place(r);
            if (!timelapses.removeIf(t -> t.objectId == p.objectId && t.id == r.intParam(2))) throw new ApiError(404, "00404", "No timelapse");
            return Map.of();
        });
        route("GET", "media/timelapse/(\\d+)\\.mp4", false, r -> {
            if (timelapses.stream().noneMatch(t -> t.id == r.intParam(1) && t.ready)) throw new ApiError(404, "00404", "No video");
            return video;
        });
    }

    void route(String method, String regex, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    public void start() { server.start(); }
    public void stop() { server.stop(0); }
    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/backend/"; }

    /** Every current access token stops working; refresh tokens still work. */
    public synchronized void expireAccessTokens() { byToken.clear(); }

    /** Drops access and refresh tokens: the next refresh fails with 12045 and the app logs out. */
    public synchronized void expireSessions() { byToken.clear(); byRefreshToken.clear(); }

    public static void main(String[] args) {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.start();
        System.out.println(backend.url());
    }

    private synchronized void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = handle(ex);
        } catch (ApiError e) {
            status = e.status;
            out = error(e.messageId, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = error("00500", e.toString());
        }
        byte[] bytes = out instanceof byte[] picture ? picture : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out == video ? "video/mp4" : out instanceof byte[] ? "image/jpeg" : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/backend/".length());
        // A voice message's audio is read to the end and only counted; other bodies are JSON.
        boolean audio = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("audio/");
        long size = audio ? ex.getRequestBody().transferTo(OutputStream.nullOutputStream()) : 0;
        String text = audio ? "" : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        try {
            JsonElement parsed = text.isBlank() ? body : JsonParser.parseString(text);
            if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, "00400", "Body is not JSON: " + e.getMessage());
        }
        for (Route route : routes) {
            Matcher m = route.path().matcher(path);
            if (!route.method().equals(ex.getRequestMethod()) || !m.matches()) continue;
            Session session = null;
            if (route.auth()) {
                session = byToken.get(ex.getRequestHeaders().getFirst("x-access-token"));
                if (session == null) throw new ApiError(401, "12044", "Access token missing, invalid or expired");
            }
            Map<String, String> query = new HashMap<>();
            String rawQuery = ex.getRequestURI().getQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            return route.handler().handle(new Request(m, query, body, size, ex.getRequestHeaders(), session));
        }
        throw new ApiError(404, "00404", "No route " + ex.getRequestMethod() + " " + path);
    }

    static Map<String, String> error(String messageId, String message) {
        return Map.of("messageID", messageId, "errorMessage", message);
    }

    // ---- handlers ----
    Object authenticationCode(Request r) {
        User u = checkPassword(r.str("email"), r.str("password"));
        if (u == null) throw new ApiError(400, "00001", "Wrong e-mail or password");
        codeRequested.add(u.id);
        return Map.of();
    }

    Object login(Request r) {
        User u = checkPassword(r.str("email"), r.str("password"));
        if (u == null) throw new ApiError(401, "00001", "Wrong e-mail or password");
        if (!codeRequested.contains(u.id) || !u.code.equals(r.str("code"))) {
            throw new ApiError(400, "00008", "Invalid authentication code");
        }
        codeRequested.remove(u.id);
        Session s = newSession(u);
        return Map.of("token", s.token(), "refreshToken", s.refreshToken());
    }

    Object refreshToken(Request r) {
        Session old = byRefreshToken.get(r.headers().getFirst("x-access-reftoken"));
        if (old == null) throw new ApiError(401, "12045", "Refresh token invalid or expired");
        dropSession(old);
        Session s = newSession(old.user());
        return Map.of("newToken", s.token(), "newRefreshToken", s.refreshToken());
    }

    Object resetPassword(Request r) {
        if (userByEmail(r.str("email")) == null) throw new ApiError(400, "00012", "Unknown e-mail");
        return Map.of();
    }

    Object registrationCode(Request r) {
        String email = r.str("email"), phone = r.str("phoneNumber");
        if (email == null || phone == null) throw new ApiError(400, "00400", "email and phoneNumber are required");
        if (userByEmail(email) != null) throw new ApiError(400, "12034", "User with email " + email + " already exists");
        if (users.stream().anyMatch(u -> phone.equals(u.phoneNumber))) {
            throw new ApiError(400, "12034", "Phone number " + phone + " is already in use");
        }
        pendingRegistrations.put(email.toLowerCase(), phone);
        return Map.of();
    }

    Object register(Request r) {
        String email = r.str("email");
        if (email == null || !pendingRegistrations.containsKey(email.toLowerCase())
                || !REGISTRATION_CODE.equals(r.str("code"))) {
            throw new ApiError(400, "00008", "Invalid registration code");
        }
        String phone = pendingRegistrations.remove(email.toLowerCase());
        User u = new User();
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.name = r.str("name");
        u.surname = "";
        u.email = email;
        u.phoneNumber = r.str("phoneNumber") != null ? r.str("phoneNumber") : phone;
        u.position = "";
        u.role = "user";
        u.password = r.str("password");
        u.code = REGISTRATION_CODE;
        users.add(u);
        return Map.of();
    }

    /** The camera's picture now, or at "time" from its archive: a JPEG of the asked size (320x180 by default) naming camera and time. */
    Object thumbnail(Request r) {
        place(r);
        int width = Integer.parseInt(r.query().getOrDefault("width", "320"));
        int height = Integer.parseInt(r.query().getOrDefault("height", "180"));
        String time = r.query().containsKey("time") ? date(r.query().get("time")).toString() : LocalTime.now().withNano(0).toString();
        return picture(r.path().group(2) + " " + time, width, height);
    }

    /** bufferSize archive pictures of the camera, step seconds apart from startDate, none before its first or later than now. */
    Object historicalPreview(Request r) {
        String camera = camera(r);
        LocalDateTime start = date(r.query().get("startDate")), first = firstPhoto(camera(place(r), camera));
        int size = Integer.parseInt(r.query().getOrDefault("bufferSize", "60")), step = Integer.parseInt(r.query().getOrDefault("step", "60"));
        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < size && !start.plusSeconds((long) i * step).isAfter(LocalDateTime.now()); i++) {
            LocalDateTime time = start.plusSeconds((long) i * step);
            if (first != null && !time.isBefore(first)) pictures.add(pictureUrl(r, camera, time));
        }
        return Map.of("pictures", pictures);
    }

    /** The query's cameraId, a camera of the path's place. */
    String camera(Request r) {
        String camera = r.query().get("cameraId");
        if (place(r).cameras.stream().noneMatch(c -> c.cameraId.equals(camera))) throw new ApiError(404, "00404", "No camera " + camera);
        return camera;
    }

    /** The thumbnail route's address of the camera's archive picture at time. */
    String pictureUrl(Request r, String camera, LocalDateTime time) {
        return url() + "object/" + r.intParam(1) + "/camera/" + camera + "/thumbnail?time=" + time;
    }

    /** A date as the app sends it (local time, no zone; seconds and fraction optional). */
    static LocalDateTime date(String text) {
        try {
            return LocalDateTime.parse(text);
        } catch (RuntimeException e) {
            throw new ApiError(400, "00400", "Not a date: " + text);
        }
    }

    /** Ready 24-hour videos of the camera (path group 2) between the dates of groups 3 and 4. */
    Object dailyVideos(Request r) {
        LocalDate start = LocalDate.parse(r.path().group(3)), end = LocalDate.parse(r.path().group(4));
        List<Map<String, String>> ready = new ArrayList<>();
        for (LocalDate day : dailyVideoDays(r)) {
            if (!day.isBefore(start) && !day.isAfter(end)) ready.add(Map.of("startDate", day + "T00:00:00"));
        }
        return Map.of("readyVideos", ready);
    }

    List<LocalDate> dailyVideoDays(Request r) {
        Camera c = camera(place(r), r.path().group(2));
        List<LocalDate> days = new ArrayList<>();
        for (int back = c.recordedDays == null ? 0 : c.recordedDays; back > 0; back--) days.add(LocalDate.now().minusDays(back));
        return days;
    }

    /** The first and the last picture the camera took between startDate and endDate. */
    Object comparison(Request r) {
        Place p = place(r);
        Camera c = camera(p, r.query().get("cameraId"));
        LocalDateTime start = latest(dateTime(r.query().get("startDate")), firstPhoto(c));
        LocalDateTime end = earliest(dateTime(r.query().get("endDate")), LocalDateTime.now());
        if (start == null || start.isAfter(end)) throw new ApiError(404, "00404", "No pictures in that time");
        String base = url() + "object/" + p.objectId + "/camera/" + c.cameraId + "/thumbnail?time=";
        return Map.of("startImage", base + start.withSecond(0).withNano(0), "endImage", base + end.withSecond(0).withNano(0));
    }

    /** Orders a timelapse of the stages that have pictures; "404" when they hold fewer than MIN_PHOTOS together. */
    Object orderTimelapse(Request r) {
        Place p = place(r);
        Camera c = camera(p, r.str("cameraId"));
        Timelapse t = new Timelapse();
        List<Map<String, Long>> invalid = new ArrayList<>();
        long photos = 0;
        for (JsonElement e : r.body().getAsJsonArray("dates")) {
            JsonObject stage = e.getAsJsonObject();
            String from = stage.get("startDate").getAsString(), to = stage.get("endDate").getAsString();
            LocalDateTime start = latest(dateTime(from), firstPhoto(c)), end = earliest(dateTime(to), LocalDateTime.now());
            long minutes = start == null ? 0 : Math.max(0, Duration.between(start, end).toMinutes());
            if (minutes == 0) {
                invalid.add(Map.of("startDate", dateTime(from).toEpochSecond(ZoneOffset.UTC), "endDate", dateTime(to).toEpochSecond(ZoneOffset.UTC)));
                continue;
            }
            photos += minutes;
            Stage s = new Stage();
            s.startDate = from;
            s.endDate = to;
            t.dates.add(s);
        }
        if (photos < MIN_PHOTOS) throw new ApiError(400, "404", "Not enough pictures for a timelapse");
        t.id = timelapses.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        t.userId = r.session().user().id;
        t.objectId = p.objectId;
        t.cameraId = c.cameraId;
        t.cameraSort = p.cameras.indexOf(c) + 1;
        t.duration = r.body().has("durationInSeconds") ? r.body().get("durationInSeconds").getAsInt() : 0;
        t.fileName = "timelapse_" + t.id + ".mp4";
        t.readyAt = System.currentTimeMillis() + READY_AFTER_MS;
        timelapses.add(t);
        return invalid.isEmpty() ? Map.of("message", "Ordered") : Map.of("message", "Ordered", "invalidDates", invalid);
    }

    /** The place's timelapses; an order turns ready, with its link, once its time has come. */
    List<Timelapse> timelapsesOf(Place p) {
        List<Timelapse> out = new ArrayList<>();
        for (Timelapse t : timelapses) {
            if (t.objectId != p.objectId) continue;
            if (t.readyAt > 0 && System.currentTimeMillis() >= t.readyAt) t.ready = true;
            t.dropboxLink = t.ready ? url() + "media/timelapse/" + t.id + ".mp4" : null;
            out.add(t);
        }
        return out;
    }

    static byte[] picture(String text, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x30 + (text.hashCode() & 0x7F), 0x60, 0x90));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.drawString(text, 8, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The camera's live picture, as the stream a player reads: ten JPEG frames one after another. */
    Object stream(Request r) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int frame = 0; frame < 10; frame++) out.writeBytes(picture(r.path().group(2) + " #" + frame, 320, 180));
        return out.toByteArray();
    }

    /**
     * A camera's PTZ or audio is claimed by one user at a time: start and heartbeat hold it for
     * 5 s, end releases it.
     */
    Object occupancy(Request r) {
        String camera = place(r).objectId + "/" + r.path().group(2) + "/" + r.str("occupancyType") + "/";
        String mine = camera + r.session().user().id;
        long now = System.currentTimeMillis();
        if ("end".equals(r.str("occupancyState"))) {
            occupiedUntil.remove(mine);
            return Map.of();
        }
        boolean takenByOther = occupiedUntil.entrySet().stream()
                .anyMatch(e -> e.getKey().startsWith(camera) && !e.getKey().equals(mine) && e.getValue() > now);
        if (takenByOther) throw new ApiError(400, "00400", "Kamera jest używana przez innego użytkownika");
        occupiedUntil.put(mine, now + 5000);
        return Map.of();
    }

    /** Another operator (user 0) holds the camera's PTZ or audio, as if it sent heartbeats, for a minute. */
    public synchronized void occupy(int objectId, String cameraId, String type) {
        occupiedUntil.put(objectId + "/" + cameraId + "/" + type + "/0", System.currentTimeMillis() + 60000);
    }

    /** Arms or disarms once every item of the form is ticked. */
    Object setArmingState(Request r, List<FormItem> form, String state) {
        Place p = place(r);
        Set<Integer> ticked = new HashSet<>();
        r.body().getAsJsonArray("formIds").forEach(id -> ticked.add(id.getAsInt()));
        if (!form.stream().allMatch(item -> ticked.contains(item.id))) {
            throw new ApiError(400, "00400", "Nie zaznaczono wszystkich punktów formularza");
        }
        p.armingState = state;
        return Map.of();
    }

    Object smsCode(Request r) {
        User u = self(r);
        String phone = r.str("phoneNumber");
        if (phone == null || phone.isBlank()) throw new ApiError(400, "00400", "phoneNumber is required");
        smsRequested.put(u.id, phone);
        return Map.of();
    }

    Object editMyself(Request r) {
        User u = r.session().user();
        String phone = r.str("phoneNumber"), email = r.str("email");
        if (phone == null || !phone.equals(smsRequested.get(u.id)) || !u.code.equals(r.str("code"))) {
            throw new ApiError(400, "00008", "Invalid verification code");
        }
        if (isBlank(r.str("name")) || isBlank(r.str("surname")) || isBlank(email)) {
            throw new ApiError(400, "00400", "name, surname and email are required");
        }
        User other = userByEmail(email);
        if (other != null && other != u) throw new ApiError(400, "12034", "User with email " + email + " already exists");
        smsRequested.remove(u.id);
        u.name = r.str("name");
        u.surname = r.str("surname");
        u.email = email;
        u.phoneNumber = phone;
        return Map.of();
    }

    Object deleteMyself(Request r) {
        User u = r.session().user();
        users.remove(u);
        assignments.removeIf(a -> a.userId == u.id);
        byToken.values().removeIf(s -> s.user() == u);
        byRefreshToken.values().removeIf(s -> s.user() == u);
        return Map.of();
    }

    Object changePassword(Request r) {
        User u = self(r);
        if (!u.password.equals(r.str("oldPassword"))) throw new ApiError(400, "00001", "Wrong password");
        if (isBlank(r.str("newPassword"))) throw new ApiError(400, "00400", "newPassword is required");
        u.password = r.str("newPassword");
        return Map.of();
    }

    // ---- helpers ----
    /** The place of the path's first number, if the caller may see it. */
    Place place(Request r) {
        int id = r.intParam(1);
        return places.stream().filter(p -> p.objectId == id && permissionsOf(r.session().user(), p) != null)
                .findFirst().orElseThrow(() -> new ApiError(404, "00404", "No place " + id));
    }

    /** The signed-in user, who must be the one in the path's first group. */
    static User self(Request r) {
        User u = r.session().user();
        if (u.id != r.intParam(1)) throw new ApiError(400, "00400", "Only your own account");
        return u;
    }

    static boolean isBlank(String s) { return s == null || s.isBlank(); }

    /** Returns value when the caller is an admin; 400, not 403, since the app answers 401/403 with a token refresh. */
    static <T> T admin(Request r, T value) {
        if (!isAdmin(r.session().user())) throw new ApiError(400, "00403", "Admins only");
        return value;
    }

    User user(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> new ApiError(404, "12043", "No user " + id));
    }

    Place place(int id) {
        return places.stream().filter(p -> p.objectId == id).findFirst().orElseThrow(() -> new ApiError(404, "00404", "No object " + id));
    }

    /** The user-object link of the route's two ids. */
    Assignment assignment(Request r) {
        int userId = r.intParam(1), objectId = r.intParam(2);
        return assignments.stream().filter(a -> a.userId == userId && a.objectId == objectId).findFirst()
                .orElseThrow(() -> new ApiError(404, "00404", "Object " + objectId + " is not shared with user " + userId));
    }

    /** Creates (u not yet listed) or edits a user from the form's fields; e-mails are unique (12034). */
    Object saveUser(User u, Request r) {
        User other = userByEmail(r.str("email"));
        if (other != null && other != u) throw new ApiError(400, "12034", "User with email " + r.str("email") + " already exists");
        u.name = r.str("name"); u.surname = r.str("surname"); u.email = r.str("email");
        u.position = r.str("position"); u.phoneNumber = r.str("phoneNumber"); u.role = r.str("role");
        if (!users.contains(u)) {
            u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.password = r.str("password");
            u.code = "0000";
            users.add(u);
        }
        return Map.of();
    }

    Object deleteUser(User u) {
        users.remove(u);
        assignments.removeIf(a -> a.userId == u.id);
        byToken.values().removeIf(s -> s.user() == u);
        byRefreshToken.values().removeIf(s -> s.user() == u);
        return Map.of();
    }

    /** Shares the place with the user, with the live video (5) that every user keeps. */
    Object assign(User u, Place p) {
        if (assignments.stream().noneMatch(a -> a.userId == u.id && a.objectId == p.objectId)) {
            Assignment a = new Assignment();
            a.userId = u.id;
            a.objectId = p.objectId;
            a.permissions.add(5);
            assignments.add(a);
        }
        return Map.of();
    }

    /** The place with the users it is shared with, as the details screen reads it. */
    JsonObject details(Place p) {
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        o.add("users", gson.toJsonTree(users.stream().filter(u -> assignments.stream()
                .anyMatch(a -> a.userId == u.id && a.objectId == p.objectId)).toList()));
        return o;
    }

    User worker(Request r) {
        int id = r.intParam(2);
        return place(r.intParam(1)).responsiblePeople.stream().filter(w -> w.id == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "00404", "No worker " + id));
    }

    /** Adds (w not yet listed) or edits a worker; the form's "function" is the worker's position. */
    Object saveWorker(User w, Place p, Request r) {
        w.name = r.str("name"); w.surname = r.str("surname"); w.position = r.str("function");
        w.email = r.str("email"); w.phoneNumber = r.str("phoneNumber");
        if (!p.responsiblePeople.contains(w)) {
            w.id = places.stream().flatMap(x -> x.responsiblePeople.stream()).mapToInt(x -> x.id).max().orElse(100) + 1;
            p.responsiblePeople.add(w);
        }
        return Map.of();
    }

    static Camera camera(Place p, String cameraId) {
        return p.cameras.stream().filter(c -> c.cameraId.equals(cameraId)).findFirst()
                .orElseThrow(() -> new ApiError(404, "00404", "No camera " + cameraId));
    }

    /** When the camera's first picture was taken, or null if it keeps none. */
    static LocalDateTime firstPhoto(Camera c) {
        return c.recordedDays == null ? null : LocalDate.now().minusDays(c.recordedDays).atStartOfDay();
    }

    /** The local date and time at the start of an ISO text, e.g. "2024-05-01T10:00", "…:00.000" or "…:00+0200". */
    static LocalDateTime dateTime(String text) {
        if (text == null) throw new ApiError(400, "00400", "A date is required");
        return LocalDateTime.parse(text.length() > 16 ? text.substring(0, 19) : text);
    }

    static LocalDateTime latest(LocalDateTime a, LocalDateTime b) { return a == null || b == null ? null : a.isAfter(b) ? a : b; }

    static LocalDateTime earliest(LocalDateTime a, LocalDateTime b) { return a.isBefore(b) ? a : b; }

    User userByEmail(String email) {
        return users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    User checkPassword(String email, String password) {
        User u = email == null ? null : userByEmail(email);
        return u != null && u.password.equals(password) ? u : null;
    }

    static boolean isAdmin(User u) { return "admin".equals(u.role) || "superAdmin".equals(u.role); }

    /** Permission ids the user has on the place, or null if the place is not visible to the user. */
    List<Integer> permissionsOf(User u, Place p) {
        if (isAdmin(u)) return allPermissions;
        return assignments.stream().filter(a -> a.userId == u.id && a.objectId == p.objectId)
                .map(a -> a.permissions).findFirst().orElse(null);
    }

    List<JsonObject> placesOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Place p : places) {
            List<Integer> perms = permissionsOf(u, p);
            if (perms == null) continue;
            JsonObject o = gson.toJsonTree(p).getAsJsonObject();
            o.add("permissions", gson.toJsonTree(perms));
            out.add(o);
        }
        return out;
    }

    Session newSession(User u) {
        Session s = new Session(u, randomToken(), randomToken());
        byToken.put(s.token(), s);
        byRefreshToken.put(s.refreshToken(), s);
        return s;
    }

    void dropSession(Session s) {
        byToken.remove(s.token());
        byRefreshToken.remove(s.refreshToken());
    }

    String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
