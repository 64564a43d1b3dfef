/*
 * Stand-in for the app's server, which can't be had: a small HTTP server that
 * answers the same JSON API under /api/ that the app calls through Retrofit.
 * It keeps in-memory state seeded from backend-data.json; every answer is
 * computed from that state.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final String SEED = "/backend/backend-data.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject users;
    private final JsonObject taskTypes;
    private final JsonObject links;
    private final JsonArray withdrawMethods;
    private final JsonObject appUpdate;
    private final Map<String, TaskState> taskStates = new HashMap<>();
    private final Map<String, List<JsonObject>> transactions = new HashMap<>();
    private HttpServer server;

    /** Progress of one user on one task type. */
    private static final class TaskState {
        int position;
        long breakEnd;
    }

    /** An error answer: HTTP status plus {"message": ...}. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("Missing class-path resource " + SEED);
            }
            JsonObject seed = JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            users = seed.getAsJsonObject("users");
            taskTypes = seed.getAsJsonObject("task_types");
            links = seed.getAsJsonObject("links");
            withdrawMethods = seed.getAsJsonArray("withdraw_methods");
            appUpdate = seed.getAsJsonObject("app_update");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int actual = new BackendServer().start(port);
        System.out.println("Backend running at http://127.0.0.1:" + actual + "/api/");
    }

    /** The live user object for a token, or null. */
    public synchronized JsonObject user(String token) {
        return users.has(token) ? users.getAsJsonObject(token) : null;
    }

    /** The live task-type object for a type number, or null. */
    public synchronized JsonObject taskType(int type) {
        String key = String.valueOf(type);
        return taskTypes.has(key) ? taskTypes.getAsJsonObject(key) : null;
    }

    /** The live link list of a kind (article, follow, game, video, youtube), or null. */
    public synchronized JsonArray links(String kind) {
        return links.has(kind) ? links.getAsJsonArray(kind) : null;
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            synchronized (this) {
                answer = route(ex);
            }
        } catch (HttpError e) {
            status = e.status;
            answer = message(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = message("Server error");
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/api/")) {
            throw new HttpError(404, "Not found");
        }
        String endpoint = path.substring("/api/".length());
        boolean get = method.equalsIgnoreCase("GET");
        boolean post = method.equalsIgnoreCase("POST");

        if (get && endpoint.equals("user")) {
            JsonObject answer = message("ok");
            answer.add("data", users.get(auth(ex)));
            return answer;
        }
        if (get && endpoint.equals("app-update")) {
            auth(ex);
            return data(appUpdate);
        }
        if (post && endpoint.equals("task/update")) {
            return updateTask(auth(ex), body(ex));
        }
        if (post && endpoint.equals("task/click")) {
            return clickTask(auth(ex), body(ex));
        }
        if (get && endpoint.startsWith("task/")) {
            return getTask(auth(ex), endpoint.substring("task/".length()));
        }
        if (get && endpoint.startsWith("links/")) {
            auth(ex);
            String kind = endpoint.substring("links/".length());
            if (!links.has(kind)) {
                throw new HttpError(404, "Not found");
            }
            return data(links.get(kind));
        }
        if (get && endpoint.equals("withdraw-methods")) {
            auth(ex);
            return data(withdrawMethods);
        }
        if (post && endpoint.equals("withdraw")) {
            return withdraw(auth(ex), body(ex));
        }
        if (get && endpoint.equals("leaderboard")) {
            auth(ex);
            return leaderboard();
        }
        if (get && endpoint.equals("transactions")) {
            JsonArray list = new JsonArray();
            List<JsonObject> mine = transactions.getOrDefault(auth(ex), List.of());
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(mine.get(i));
            }
            return data(list);
        }
        throw new HttpError(404, "Not found");
    }

    /** Returns the caller's token, or answers 401. */
    private String auth(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.regionMatches(true, 0, "bearer ", 0, 7)) {
            String token = header.substring(7).trim();
            if (users.has(token)) {
                return token;
            }
        }
        throw new HttpError(401, "Unauthenticated");
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new HttpError(400, "Malformed JSON body");
    }

    // ---- tasks ----

    private JsonObject getTask(String token, String typeText) {
        String type = typeKey(typeText);
        if (type == null) {
            throw new HttpError(404, "Not found");
        }
        JsonObject taskType = taskTypes.getAsJsonObject(type);
        TaskState state = state(token, type);
        boolean onBreak = state.breakEnd != 0;

        JsonObject data = new JsonObject();
        for (String field : List.of("task_limit", "task_impressiontime", "task_clicktime",
                "task_breaktime", "task_point", "task_notice", "task_vpn_notice",
                "task_vpn_on", "task_on")) {
            data.add(field, taskType.get(field));
        }
        data.addProperty("task_current_position", state.position);
        data.addProperty("break_time", onBreak);
        data.add("end_time", JsonNull.INSTANCE);
        if (onBreak) {
            LocalDateTime end = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(state.breakEnd), ZoneId.systemDefault());
            data.addProperty("end_time", end.format(TIME));
        }
        JsonObject answer = message(onBreak ? "Break time is running" : "Task ready");
        answer.add("data", data);
        return answer;
    }

    private JsonObject updateTask(String token, JsonObject body) {
        String type = typeKey(text(body, "task_type"));
        if (type == null) {
            throw new HttpError(400, "Unknown task type");
        }
        TaskState state = state(token, type);
        String msg = "No task left";
        if (state.position > 1) {
            credit(token, type);
            state.position -= 1;
            msg = "Task updated";
        }
        JsonObject data = new JsonObject();
        data.addProperty("position", state.position);
        JsonObject answer = message(msg);
        answer.add("data", data);
        return answer;
    }

    private JsonObject clickTask(String token, JsonObject body) {
        String type = typeKey(text(body, "task_type"));
        if (type == null) {
            return result(false, "Unknown task type");
        }
        TaskState state = state(token, type);
        if (state.position != 1) {
            return result(false, state.breakEnd != 0 ? "Break time is running" : "Finish the other tasks first");
        }
        credit(token, type);
        state.position = 0;
        long breakSeconds = taskTypes.getAsJsonObject(type).get("task_breaktime").getAsLong();
        state.breakEnd = System.currentTimeMillis() + breakSeconds * 1000;
        return result(true, "Task completed, break started");
    }

    /** The user's state for a task type, created lazily; an ended break resets it. */
    private TaskState state(String token, String type) {
        int limit = taskTypes.getAsJsonObject(type).get("task_limit").getAsInt();
        TaskState state = taskStates.computeIfAbsent(token + "/" + type, k -> {
            TaskState fresh = new TaskState();
            fresh.position = limit;
            return fresh;
        });
        if (state.breakEnd != 0 && System.currentTimeMillis() >= state.breakEnd) {
            state.position = limit;
            state.breakEnd = 0;
        }
        return state;
    }

    private void credit(String token, String type) {
        JsonObject user = users.getAsJsonObject(token);
        double point = taskTypes.getAsJsonObject(type).get("task_point").getAsDouble();
        user.addProperty("dollar", round(user.get("dollar").getAsDouble() + point));
    }

    /** Normalizes "7" to the task-type key, or null if there is no such type. */
    private String typeKey(String text) {
        try {
            String key = String.valueOf(Integer.parseInt(text.trim()));
            return taskTypes.has(key) ? key : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- money ----

    private JsonObject withdraw(String token, JsonObject body) {
        String methodId = text(body, "method_id");
        JsonObject method = null;
        for (JsonElement m : withdrawMethods) {
            if (m.getAsJsonObject().get("id").getAsString().equals(methodId)) {
                method = m.getAsJsonObject();
            }
        }
        if (method == null) {
            return result(false, "Unknown method");
        }
        String amountText = text(body, "amount");
        double amount;
        try {
            amount = Double.parseDouble(amountText.trim());
        } catch (RuntimeException e) {
            return result(false, "Amount must be a number");
        }
        if (!Double.isFinite(amount)) {
            return result(false, "Amount must be a number");
        }
        String min = method.get("min_dollar").getAsString();
        if (amount < Double.parseDouble(min)) {
            return result(false, "Minimum withdraw for " + method.get("name").getAsString() + " is " + min);
        }
        JsonObject user = users.getAsJsonObject(token);
        double balance = user.get("dollar").getAsDouble();
        if (amount > balance) {
            return result(false, "Not enough balance");
        }
        user.addProperty("dollar", round(balance - amount));

        String methodName = text(body, "method_name");
        JsonObject tx = new JsonObject();
        tx.addProperty("method_name", methodName != null ? methodName : method.get("name").getAsString());
        tx.addProperty("account_info", text(body, "account_info"));
        tx.addProperty("amount", amountText.trim());
        tx.addProperty("status", "Pending");
        tx.addProperty("created_at", LocalDateTime.now().format(TIME));
        transactions.computeIfAbsent(token, k -> new ArrayList<>()).add(tx);
        return result(true, "Withdraw request submitted");
    }

    private JsonObject leaderboard() {
        List<JsonObject> all = new ArrayList<>();
        for (String token : users.keySet()) {
            all.add(users.getAsJsonObject(token));
        }
        all.sort(Comparator.comparingDouble((JsonObject u) -> u.get("dollar").getAsDouble()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject u : all) {
            JsonObject row = new JsonObject();
            for (String field : List.of("id", "name", "dollar", "point")) {
                row.add(field, u.get(field));
            }
            list.add(row);
        }
        return data(list);
    }

    /** Rounds to cents; whole amounts stay integers so they print as "40", not "40.0". */
    private static Number round(double value) {
        double cents = Math.round(value * 100) / 100.0;
        return cents == Math.rint(cents) ? (Number) (long) cents : (Number) cents;
    }

    // ---- small helpers ----

    /** A body field as a string, or null if absent. */
    private static String text(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject result(boolean success, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", text);
        return answer;
    }
}
