/*
 * Stand-in for the app's REST backend (the server behind AppUtils.BASE_URL and
 * Retrofit/ApiEndpointInterface): a small in-memory replacement on 127.0.0.1, nothing persisted,
 * no hardening. It answers every endpoint the app calls except Login, userLocation, updateCity,
 * addchat.php and /api. Users are known by the token that usersV1 and checkMobileV1 return (the
 * app sends it as the Authorization header). A few other users are seeded from
 * stubs/server/seed-users.json (working directory the project's root, else /seed-users.json on the
 * class path); their placeholder photos and every uploaded photo are served back from files/ on
 * this server.
 *
 * Replies are built as maps, then cut down, key by key and nested, to the properties the app's
 * own model class for that path can take (the Call<T> type in ApiEndpointInterface, read the way
 * the app's default Jackson mapper reads it), and checked by decoding them into that class, so
 * the app's mapper never meets an unknown key.
 *
 * For tests: start(), stop(), accounts() (every user's id, name, phone, token, invite code, email, password)
 * and pushes() (the pushes the backend would have sent: sentNotification, matches, profile views),
 * setPoints(userId, points) (a starting balance for the unlocks).
 */
package stubs.server;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.lormetor.meetvit.Retrofit.ApiEndpointInterface;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import retrofit2.http.GET;
import retrofit2.http.POST;

public class BackendServer {

    static final int UNLOCK_COST = 500, DAILY_POINTS = 5, INVITE_POINTS = 100;

    /** The same mapper the app's JacksonConverterFactory.create() uses. */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** "POST feeds" -> the body type the app decodes, from ApiEndpointInterface. */
    private static final Map<String, Type> TYPES = new HashMap<>();

    static {
        for (Method m : ApiEndpointInterface.class.getMethods()) {
            POST post = m.getAnnotation(POST.class);
            GET get = m.getAnnotation(GET.class);
            String key = post != null ? "POST " + post.value() : "GET " + get.value();
            TYPES.putIfAbsent(key, ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0]);
        }
    }

    /** A user's data, settings, photos and points. */
    static class User {
        int id, age, km, ageMin = 18, ageMax = 50, rangeMax = 100, points;
        String token, countryCode = "", phone = "", email, password, first, gender = "", fbId, pushToken,
                about = "", jobTitle = "", company = "", school = "", showMyAge = "Yes", distanceInvisible = "Yes",
                radius = "100", isPublic = "Public", showMe = "Male,Female",
                isNewMatches = "Yes", isMessages = "Yes", isMessagesLike = "Yes", isSuperLikes = "Yes",
                inviteCode, invitedBy, isViewLike = "No", isViewProfile = "No", viewLikeDate, viewProfileDate,
                createdAt = Instant.now().toString(), updatedAt = createdAt, lastDailyPoints = "";
        boolean active = true;
        final String[] photos = new String[7]; // slots 1..6: file names under files/
    }

    /** A push the backend would have sent to user userId, as the FCM data map the app reads. */
    public static final class Push {
        public final int userId;
        public final Map<String, String> data;

        Push(int userId, Map<String, String> data) {
            this.userId = userId;
            this.data = Collections.unmodifiableMap(data);
        }
    }

    /** A snapshot of one user as a test needs it (log in with countryCode + phone, act with token). */
    public static final class Account {
        public final int id;
        public final String first, countryCode, phone, token, inviteCode, email, password;

        Account(User u) {
            id = u.id;
            first = u.first;
            countryCode = u.countryCode;
            phone = u.phone;
            token = u.token;
            inviteCode = u.inviteCode;
            email = u.email;
            password = u.password;
        }
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static final Random RANDOM = new Random();
    private static final Map<Integer, User> USERS = new LinkedHashMap<>();
    /** "from:to" -> Like / Dislike / Superlike. */
    private static final Map<String, String> LIKES = new HashMap<>();
    /** "viewer:viewed" -> time of the latest view, in view order. */
    private static final Map<String, String> VIEWS = new LinkedHashMap<>();
    /** "blocker:blocked" and "low:high" pairs. */
    private static final Set<String> BLOCKS = new HashSet<>(), UNMATCHED = new HashSet<>();
    private static final Map<Integer, Integer> REPORTS = new HashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final List<Push> PUSHES = new ArrayList<>();
    private static int nextId = 1, nextFile = 1;

    /** Starts on 127.0.0.1 at a free port with the seed users; returns the base URL ending in "/v1/". */
    public static synchronized String start() {
        if (server == null) {
            try {
                seed();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", BackendServer::handle);
            executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend-stub");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        }
        return baseUrl;
    }

    /** Stops the server and forgets everything. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        USERS.clear();
        LIKES.clear();
        VIEWS.clear();
        BLOCKS.clear();
        UNMATCHED.clear();
        REPORTS.clear();
        FILES.clear();
        PUSHES.clear();
        nextId = 1;
        nextFile = 1;
    }

    /** Every user now known, seeded ones first. */
    public static synchronized List<Account> accounts() {
        List<Account> list = new ArrayList<>();
        for (User u : USERS.values()) list.add(new Account(u));
        return list;
    }

    /** The pushes recorded so far, oldest first. */
    public static synchronized List<Push> pushes() {
        return new ArrayList<>(PUSHES);
    }

    /** Sets a user's points balance, as earned points would (a test's starting balance). */
    public static synchronized void setPoints(int userId, int points) {
        USERS.get(userId).points = points;
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String contentType = "application/json";
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith("/v1/") ? path.substring(4) : path;
            synchronized (BackendServer.class) {
                if (name.startsWith("files/") && FILES.containsKey(name.substring(6))) {
                    out = FILES.get(name.substring(6));
                    contentType = out.length > 1 && out[1] == 'P' ? "image/png" : "image/jpeg";
                } else {
                    String key = ex.getRequestMethod() + " " + name;
                    Type type = TYPES.get(key);
                    if (type == null || !path.startsWith("/v1/")) throw new Fail(404, "Not found");
                    Map<String, Object> reply = route(key, ex, body);
                    out = MAPPER.writeValueAsBytes(fit(reply, type));
                }
            }
        } catch (Fail f) {
            code = f.code;
            out = MAPPER.writeValueAsBytes(result(false, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = MAPPER.writeValueAsBytes(result(false, String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, Object> route(String key, HttpExchange ex, byte[] body) {
        Map<String, String> f = ex.getRequestMethod().equals("POST") && !key.equals("POST userProfileImage")
                ? form(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        switch (key) {
            case "POST checkMobileV1": return checkMobile(f);
            case "POST usersV1": return register(f);
            case "POST Content": return content(f);
        }
        User me = null;
        for (String token : ex.getRequestHeaders().getOrDefault("Authorization", Collections.emptyList()))
            for (User u : USERS.values()) if (!token.isEmpty() && token.equals(u.token)) me = u;
        if (me == null) throw new Fail(401, "Unauthorized");
        switch (key) {
            case "POST userData": return updateUserData(me, f);
            case "POST userProfileUpdate": return updateProfile(me, f);
            case "POST userProfileData": return userProfile(me, f);
            case "POST feeds": return feeds(me);
            case "GET userData": return result(true, "User data", "userData", userData(me));
            case "GET userDataMatching": return matches(me);
            case "GET userLogout": me.token = null; me.pushToken = null; return result(true, "Logged out");
            case "GET userProfileViewList": return viewers(me);
            case "POST userProfileViewAdd": return viewProfile(me, f);
            case "POST userLike": return like(me, f);
            case "POST userLikeDislikeSuperlike": return whoLiked(me, f);
            case "GET userPushSetting": return result(true, "Push settings", "data", Collections.singletonList(pushSettings(me)));
            case "POST userPushSetting": return savePushSettings(me, f);
            case "GET userSetting": return result(true, "Settings", "data", Collections.singletonList(settings(me)));
            case "POST userSetting": return saveSettings(me, f);
            case "POST userAddBlocked": return block(me, f);
            case "POST userAddReported": return report(f);
            case "GET userDeleted": return delete(me);
            case "POST userImageDeleted": return deleteImage(me, f);
            case "POST userDeactivated": me.active = "Active".equalsIgnoreCase(f.get("userstatus")); return result(true, me.active ? "Account active" : "Account inactive");
            case "GET getFeatures": return features(me);
            case "POST unlockLikeFeatures": return unlock(me, f);
            case "POST userUnmatch": return unmatch(me, f);
            case "POST addInviteCode": return invite(me, f);
            case "POST sentNotification": return sendPush(f);
            case "POST userProfileImage": return upload(me, ex, body);
        }
        throw new Fail(404, "Not found");
    }

    // ---- endpoints ----

    private static Map<String, Object> checkMobile(Map<String, String> f) {
        User u = byPhone(f.get("country_code"), f.get("phone"));
        if (u == null) return result(false, "User not found");
        if (u.token == null) u.token = UUID.randomUUID().toString();
        return registered(u, "Login successful");
    }

    private static Map<String, Object> register(Map<String, String> f) {
        if (!digits(f.get("phone")).isEmpty() && byPhone(f.get("country_code"), f.get("phone")) != null)
            throw new Fail(409, "Phone number already registered");
        User u = newUser();
        u.countryCode = f.getOrDefault("country_code", "");
        u.phone = f.getOrDefault("phone", "");
        u.email = f.get("email");
        u.password = f.get("password");
        u.first = f.get("first");
        u.pushToken = f.get("vPushToken");
        u.fbId = f.get("fb_id");
        u.token = UUID.randomUUID().toString();
        return registered(u, "Registered successfully");
    }

    private static Map<String, Object> updateUserData(User me, Map<String, String> f) {
        if (f.containsKey("vAge")) me.age = Integer.parseInt(f.get("vAge").trim());
        me.gender = f.getOrDefault("vGender", me.gender);
        me.radius = f.getOrDefault("vRadius", me.radius);
        saveSettings(me, f);
        return registered(me, "User data saved");
    }

    private static Map<String, Object> updateProfile(User me, Map<String, String> f) {
        me.about = f.getOrDefault("vAbout", me.about);
        me.jobTitle = f.getOrDefault("vJobTitle", me.jobTitle);
        me.company = f.getOrDefault("vCompany", me.company);
        me.school = f.getOrDefault("vSchool", me.school);
        me.showMyAge = f.getOrDefault("vShowMyAge", me.showMyAge);
        me.distanceInvisible = f.getOrDefault("vDistanceInvisible", me.distanceInvisible);
        me.gender = f.getOrDefault("vGender", me.gender);
        me.updatedAt = Instant.now().toString();
        return result(true, "Profile updated", "data", profile(me, me));
    }

    private static Map<String, Object> userProfile(User me, Map<String, String> f) {
        User u = user(f.get("id"));
        return result(true, "User profile", "data", Collections.singletonList(profile(u, me)));
    }

    private static Map<String, Object> feeds(User me) {
        List<String> showMe = new ArrayList<>();
        for (String g : me.showMe.split(",")) showMe.add(g.trim().toLowerCase());
        List<Object> data = new ArrayList<>();
        for (User u : USERS.values()) {
            if (u == me || !u.active || !"Public".equalsIgnoreCase(u.isPublic)
                    || !showMe.contains(u.gender.toLowerCase()) || u.age < me.ageMin || u.age > me.ageMax
                    || km(me, u) > me.rangeMax || LIKES.containsKey(me.id + ":" + u.id)
                    || BLOCKS.contains(me.id + ":" + u.id) || BLOCKS.contains(u.id + ":" + me.id)) continue;
            data.add(profile(u, me));
        }
        return result(true, data.size() + " users", "data", data);
    }

    private static Map<String, Object> matches(User me) {
        List<Object> data = new ArrayList<>();
        for (User u : USERS.values())
            if (likes(me, u) && likes(u, me) && !UNMATCHED.contains(pair(me, u))) data.add(profile(u, me));
        return result(true, data.size() + " matches", "data", data);
    }

    private static Map<String, Object> viewProfile(User me, Map<String, String> f) {
        User u = user(f.get("userFromViewId"));
        if (u == me) return result(true, "Own profile");
        String key = me.id + ":" + u.id;
        boolean first = !VIEWS.containsKey(key);
        VIEWS.remove(key);
        VIEWS.put(key, Instant.now().toString());
        if (first) push(u, map("pushType", "2", "id", "" + me.id, "title", "Profile view", "body", me.first + " viewed your profile"));
        return result(true, "Profile view added");
    }

    private static Map<String, Object> viewers(User me) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<String, String> e : VIEWS.entrySet()) {
            String[] ids = e.getKey().split(":");
            User u = USERS.get(Integer.parseInt(ids[0]));
            if (u == null || !ids[1].equals("" + me.id)) continue;
            Map<String, Object> m = profile(u, me);
            m.put("createdAt", e.getValue());
            m.put("IsLiked", likes(me, u) ? "Yes" : "No");
            data.add(0, m);
        }
        return result(true, data.size() + " views", "data", data);
    }

    private static Map<String, Object> like(User me, Map<String, String> f) {
        User u = user(f.get("userFrom"));
        String status = f.getOrDefault("userStatus", "Like");
        LIKES.put(me.id + ":" + u.id, status);
        boolean matched = likes(me, u) && likes(u, me);
        if (matched) {
            UNMATCHED.remove(pair(me, u));
            push(u, map("pushType", "1", "userId", "" + u.id, "userFromId", "" + me.id, "userFromName", me.first,
                    "title", "It's a match!", "body", "You and " + me.first + " like each other"));
        }
        Map<String, Object> r = result(true, status + " saved");
        r.put("IsMatched", matched ? "Yes" : "No");
        r.put("userLikes", map("userFrom", "" + u.id, "userStatus", status, "user_id", "" + me.id));
        return r;
    }

    private static Map<String, Object> whoLiked(User me, Map<String, String> f) {
        String status = f.getOrDefault("userStatus", "Like");
        List<Object> data = new ArrayList<>();
        for (User u : USERS.values())
            if (status.equalsIgnoreCase(LIKES.get(u.id + ":" + me.id)) && !BLOCKS.contains(me.id + ":" + u.id))
                data.add(profile(u, me));
        return result(true, data.size() + " users", "data", data);
    }

    private static Map<String, Object> savePushSettings(User me, Map<String, String> f) {
        me.isNewMatches = f.getOrDefault("isNewMatches", me.isNewMatches);
        me.isMessages = f.getOrDefault("isMessages", me.isMessages);
        me.isMessagesLike = f.getOrDefault("isMessagesLike", me.isMessagesLike);
        me.isSuperLikes = f.getOrDefault("isSuperLikes", me.isSuperLikes);
        return result(true, "Push settings saved");
    }

    private static Map<String, Object> saveSettings(User me, Map<String, String> f) {
        if (f.containsKey("vAge_min")) me.ageMin = Integer.parseInt(f.get("vAge_min").trim());
        if (f.containsKey("vAge_max")) me.ageMax = Integer.parseInt(f.get("vAge_max").trim());
        if (f.containsKey("vRange_max")) me.rangeMax = Integer.parseInt(f.get("vRange_max").trim());
        me.isPublic = f.getOrDefault("vIsPublic", me.isPublic);
        me.showMe = f.getOrDefault("vShow_me", me.showMe);
        return result(true, "Settings saved");
    }

    private static Map<String, Object> content(Map<String, String> f) {
        if (!"1".equals(f.get("page_id"))) throw new Fail(404, "No such page");
        String text = "<h3>Licences</h3><p>This app uses the following open source software.</p><ul>"
                + "<li>AndroidX, Material Components: Apache License 2.0</li>"
                + "<li>Retrofit, OkHttp, ButterKnife: Apache License 2.0</li>"
                + "<li>Jackson, Gson, Hawk: Apache License 2.0</li>"
                + "<li>Glide: BSD, part MIT and Apache License 2.0</li>"
                + "<li>PubNub Java SDK: MIT License</li>"
                + "<li>libphonenumber, CountryCodePicker, CircleImageView, CircleIndicator, ViewPump, "
                + "NineOldAndroids, Android In-App Billing v3 Library, SQLiteAssetHelper, uCrop, MultiSlider: "
                + "Apache License 2.0</li></ul>";
        return result(true, "Licences", "data", map("content", text));
    }

    private static Map<String, Object> block(User me, Map<String, String> f) {
        User u = user(f.get("vFrom_id"));
        boolean block = "1".equals(f.get("is_block"));
        if (block) BLOCKS.add(me.id + ":" + u.id);
        else BLOCKS.remove(me.id + ":" + u.id);
        return result(true, block ? "User blocked" : "User unblocked");
    }

    private static Map<String, Object> report(Map<String, String> f) {
        User u = user(f.get("vUser_id"));
        REPORTS.merge(u.id, 1, Integer::sum);
        return result(true, "User reported", "data", map("vUser_id", "" + u.id, "vBlock_count", REPORTS.get(u.id)));
    }

    private static Map<String, Object> delete(User me) {
        USERS.remove(me.id);
        String own = me.id + ":", other = ":" + me.id;
        LIKES.keySet().removeIf(k -> k.startsWith(own) || k.endsWith(other));
        VIEWS.keySet().removeIf(k -> k.startsWith(own) || k.endsWith(other));
        BLOCKS.removeIf(k -> k.startsWith(own) || k.endsWith(other));
        UNMATCHED.removeIf(k -> k.startsWith(own) || k.endsWith(other));
        for (String file : me.photos) if (file != null) FILES.remove(file);
        return result(true, "Account deleted");
    }

    private static Map<String, Object> deleteImage(User me, Map<String, String> f) {
        int slot = slot(f.get("vPhotoID"));
        if (me.photos[slot] != null) FILES.remove(me.photos[slot]);
        me.photos[slot] = null;
        return result(true, "Image deleted");
    }

    private static Map<String, Object> features(User me) {
        String today = LocalDate.now().toString();
        if (!today.equals(me.lastDailyPoints)) {
            me.lastDailyPoints = today;
            me.points += DAILY_POINTS;
        }
        Map<String, Object> d = map("id", me.id, "vUser_id", me.id, "userPoints", me.points, "inviteCode", me.inviteCode,
                "isViewLike", me.isViewLike, "isViewProfile", me.isViewProfile, "viewLikeDate", me.viewLikeDate,
                "viewProfileDate", me.viewProfileDate, "createdAt", me.createdAt, "updatedAt", me.updatedAt);
        return result(true, "Features", "data", d);
    }

    private static Map<String, Object> unlock(User me, Map<String, String> f) {
        if (me.points < UNLOCK_COST) return result(false, "You don't have sufficient points");
        me.points -= UNLOCK_COST;
        if ("Yes".equals(f.get("isViewLike"))) {
            me.isViewLike = "Yes";
            me.viewLikeDate = Instant.now().toString();
        }
        if ("Yes".equals(f.get("isViewProfile"))) {
            me.isViewProfile = "Yes";
            me.viewProfileDate = Instant.now().toString();
        }
        return result(true, "Feature unlocked");
    }

    private static Map<String, Object> unmatch(User me, Map<String, String> f) {
        UNMATCHED.add(pair(me, user(f.get("userFrom"))));
        return result(true, "User unmatched");
    }

    private static Map<String, Object> invite(User me, Map<String, String> f) {
        String code = f.getOrDefault("inviteCode", "").trim();
        User owner = null;
        for (User u : USERS.values()) if (code.equals(u.inviteCode)) owner = u;
        if (owner == null || owner == me || me.invitedBy != null) return result(false, "Invalid invitation code");
        me.invitedBy = code;
        me.points += INVITE_POINTS;
        owner.points += INVITE_POINTS;
        return result(true, "Points added");
    }

    private static Map<String, Object> sendPush(Map<String, String> f) {
        User u = user(f.get("user_id"));
        push(u, map("pushType", f.get("pushtype"), "data", f.get("data"), "title", f.get("title"), "body", f.get("message")));
        return result(true, "Notification sent");
    }

    /** Multipart part "profileImage" goes to the slot in the vphotoid header. */
    private static Map<String, Object> upload(User me, HttpExchange ex, byte[] body) {
        int slot = slot(ex.getRequestHeaders().getFirst("vphotoid"));
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        int start = text.indexOf("\r\n\r\n") + 4, end = text.indexOf(boundary, start);
        if (start < 4 || end < 0) throw new Fail(400, "No image");
        if (me.photos[slot] != null) FILES.remove(me.photos[slot]);
        me.photos[slot] = me.id + "_" + slot + "_" + nextFile++;
        FILES.put(me.photos[slot], Arrays.copyOfRange(body, start, end));
        return result(true, "Image uploaded");
    }

    // ---- helpers ----

    private static Map<String, Object> registered(User u, String message) {
        Map<String, Object> r = result(true, message);
        r.put("token", u.token);
        r.put("user", profile(u, u));
        return r;
    }

    /** Every user field a model may hold; fit() keeps the ones the target model has. */
    private static Map<String, Object> profile(User u, User viewer) {
        List<Object> images = new ArrayList<>();
        for (int slot = 1; slot <= 6; slot++)
            if (u.photos[slot] != null) images.add(map("vPhotoID", slot, "vPhoto", baseUrl + "files/" + u.photos[slot]));
        return map("id", u.id, "user_id", u.id, "vUser_id", u.id, "first", u.first, "last", "", "vAge", u.age,
                "vGender", u.gender, "vAbout", u.about, "vJobTitle", u.jobTitle, "vCompany", u.company,
                "vSchool", u.school, "vShowMyAge", u.showMyAge, "vDistanceInvisible", u.distanceInvisible,
                "km", km(u, viewer), "images", images, "createdAt", u.createdAt, "updatedAt", u.updatedAt);
    }

    private static Map<String, Object> userData(User u) {
        Map<String, Object> m = profile(u, u);
        m.put("vRadius", u.radius);
        return m;
    }

    private static Map<String, Object> settings(User u) {
        return map("vUser_id", u.id, "vAge_min", u.ageMin, "vAge_max", u.ageMax, "vRange_max", u.rangeMax,
                "vIsPublic", u.isPublic, "vShow_me", u.showMe);
    }

    private static Map<String, Object> pushSettings(User u) {
        return map("vUser_id", u.id, "isNewMatches", u.isNewMatches, "isMessages", u.isMessages,
                "isMessagesLike", u.isMessagesLike, "isSuperLikes", u.isSuperLikes);
    }

    private static void push(User to, Map<String, Object> data) {
        Map<String, String> strings = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) strings.put(e.getKey(), String.valueOf(e.getValue()));
        // Only recorded, never sent; the app's FirebaseMessagingService sees a push only if a run
        // delivers it with RemoteMessage.toIntent.
        PUSHES.add(new Push(to.id, strings));
    }

    private static User newUser() {
        User u = new User();
        u.id = nextId++;
        do u.inviteCode = "" + (100000 + RANDOM.nextInt(900000));
        while (codeTaken(u.inviteCode));
        USERS.put(u.id, u);
        return u;
    }

    private static boolean codeTaken(String code) {
        for (User u : USERS.values()) if (code.equals(u.inviteCode)) return true;
        return false;
    }

    private static User byPhone(String countryCode, String phone) {
        String cc = digits(countryCode), number = digits(phone).replaceFirst("^0+", "");
        for (User u : USERS.values())
            if (!number.isEmpty() && digits(u.countryCode).equals(cc) && digits(u.phone).replaceFirst("^0+", "").equals(number))
                return u;
        return null;
    }

    private static User user(String id) {
        User u = null;
        try {
            u = USERS.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException ignored) {
        }
        if (u == null) throw new Fail(404, "User not found");
        return u;
    }

    private static boolean likes(User from, User to) {
        String s = LIKES.get(from.id + ":" + to.id);
        return "Like".equalsIgnoreCase(s) || "Superlike".equalsIgnoreCase(s);
    }

    private static String pair(User a, User b) {
        return Math.min(a.id, b.id) + ":" + Math.max(a.id, b.id);
    }

    private static int km(User a, User b) {
        return Math.abs(a.km - b.km);
    }

    private static int slot(String value) {
        int slot = value == null ? 0 : Integer.parseInt(value.trim());
        if (slot < 1 || slot > 6) throw new Fail(400, "Photo slot must be 1 to 6");
        return slot;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static Map<String, Object> result(boolean success, String message, Object... more) {
        Map<String, Object> m = map("success", success, "message", message);
        m.putAll(map(more));
        return m;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /**
     * Keeps, nested, only the keys the app's mapper can set on type (the properties it has a setter,
     * field or creator parameter for), then checks that the app's mapper decodes the result.
     */
    static Object fit(Object value, Type type) {
        JavaType javaType = MAPPER.getTypeFactory().constructType(type);
        if (!javaType.getRawClass().getName().startsWith("com.lormetor.")) return value;
        Object fitted = fit(value, javaType);
        MAPPER.convertValue(fitted, javaType);
        return fitted;
    }

    private static Object fit(Object value, JavaType type) {
        if (value instanceof List && type.isCollectionLikeType()) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(fit(item, type.getContentType()));
            return list;
        }
        if (!(value instanceof Map) || type.isMapLikeType() || type.isContainerType()) return value;
        BeanDescription description = MAPPER.getDeserializationConfig().introspect(type);
        Map<String, JavaType> properties = new HashMap<>();
        for (BeanPropertyDefinition p : description.findProperties())
            if (p.hasSetter() || p.hasField() || p.hasConstructorParameter()) properties.put(p.getName(), p.getPrimaryType());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            JavaType propertyType = properties.get(e.getKey());
            if (propertyType != null && e.getValue() != null) out.put((String) e.getKey(), fit(e.getValue(), propertyType));
        }
        return out;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String field : body.split("&")) {
            if (field.isEmpty()) continue;
            int eq = field.indexOf('=');
            String k = eq < 0 ? field : field.substring(0, eq), v = eq < 0 ? "" : field.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- seed ----

    /** Reads the seed users; each gets a one-colour PNG in photo slot 1. */
    private static void seed() throws IOException {
        Path file = Paths.get("stubs/server/seed-users.json");
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : BackendServer.class.getResourceAsStream("/seed-users.json");
        if (in == null) throw new IOException("seed-users.json not found");
        JsonNode seeds;
        try (InputStream stream = in) {
            seeds = MAPPER.readTree(stream);
        }
        for (JsonNode s : seeds) {
            User u = newUser();
            u.first = s.path("first").asText();
            u.gender = s.path("gender").asText();
            u.age = s.path("age").asInt();
            u.countryCode = s.path("country_code").asText();
            u.phone = s.path("phone").asText();
            u.km = s.path("km").asInt();
            u.about = s.path("about").asText();
            u.jobTitle = s.path("job").asText();
            u.distanceInvisible = "No";
            u.ageMax = 99;
            u.rangeMax = 500;
            u.token = UUID.randomUUID().toString();
            u.photos[1] = u.id + "_1_0";
            FILES.put(u.photos[1], png(Integer.parseInt(s.path("color").asText().substring(1), 16)));
        }
    }

    /** A 48x48 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 48;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflate.write(0);
                for (int x = 0; x < size; x++) deflate.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        int32(out, data.length);
        out.write(typeBytes);
        out.write(data);
        int32(out, crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, long v) {
        out.write((int) (v >> 24));
        out.write((int) (v >> 16));
        out.write((int) (v >> 8));
        out.write((int) v);
    }
}
