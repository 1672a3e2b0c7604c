/*
 * STAND-IN SERVER, not part of the app: a small working replacement for the vendor's web servers,
 * which can't be had. It is an HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) at the
 * port of the test JVM's http proxy (the pom's standin.port), so the app's own URLs reach it
 * unchanged: the JVM sends "POST http://www.api.example:8888/UserLogin" to the proxy, and the
 * server answers by the request's host and path. Plain HTTP clients reach it the same way.
 * All state is in memory and lives as long as the server: accounts by e-mail with the MD5 password
 * the app sends, a UserId and a Token per login (an older Token answers ReturnCode 11), a chat
 * token (UserToken) and AreaFlag per account, profiles, mailed identify codes, uploaded files.
 * Here: the account commands, upload.php and the file download. Other parts of the vendor's
 * servers add their JSON commands (command/userCommand) and raw routes (route) in their own files,
 * installed in start(). Runs and tests call start() and stop() (tests in @After).
 */
package com.renrelio.Timebox.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    /** Host (with ":port" unless 80) of the app's JSON commands (GlobalApplication.serverUrlPort). */
    public static final String API = "www.api.example:8888";
    /** Host of upload.php, the files and the weather pages (GlobalApplication.serverUrl). */
    public static final String FILES = "www.api.example";

    /** Answers a JSON command: the request's body in, the reply object (ReturnCode...) out. */
    public interface Command {
        JSONObject answer(JSONObject request);
    }

    /** A JSON command of a signed-in user: only called when UserId and Token match a login. */
    public interface UserCommand {
        JSONObject answer(Account user, JSONObject request);
    }

    /** Answers a raw HTTP request; read it with body(), answer it with reply(). */
    public interface Route {
        void handle(HttpExchange exchange) throws IOException;
    }

    /** An account, as the vendor's server keeps it. */
    public static class Account {
        public final int userId;
        public final String email;
        /** The chat server's token of this account. */
        public final String userToken;
        /** MD5 hex, as the app sends it. */
        public volatile String password;
        /** Token of the latest login; 0 when logged out. */
        public volatile int token;
        public volatile int areaFlag;
        public volatile String nickname, sex, birthday, userSign, headId, headName;
        public volatile boolean managerFlag;
        /** 0 no buddy, 1 buddy, 2 a request from buddyUserId waiting. */
        public volatile int buddyFlag, buddyUserId;
        public volatile String buddyRename;
        public volatile int regionId, productFlag;
        /** PostTrack's seconds per track type, summed. */
        public final Map<Integer, Integer> track = new ConcurrentHashMap<>();

        Account(int userId, String email, String userToken) {
            this.userId = userId;
            this.email = email;
            this.userToken = userToken;
        }
    }

    /** An uploaded file; owner is the UserId that claimed it (0 until then). */
    public static class StoredFile {
        public final byte[] data;
        public volatile int owner;

        StoredFile(byte[] data) {
            this.data = data;
        }
    }

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService threads;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, Route>> routes = new ConcurrentHashMap<>();
    private final Map<String, Command> commands = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<Integer, Account> accountsById = new ConcurrentHashMap<>();
    private final Map<String, Integer> mailedCodes = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private int lastUserId;

    /** Starts the server at the port of the http proxy, or returns the one already running. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(Integer.getInteger("http.proxyPort"));
        }
        return running;
    }

    /** Stops the server; what it kept is gone. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.threads.shutdownNow();
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized StandInServer get() {
        return running;
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        threads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
        http.createContext("/", this::dispatch);
        route(API, "/", this::answerCommand);
        route(FILES, "/upload.php", this::upload);
        route(FILES, "/", this::download);
        accountCommands();
        http.start();
    }

    /** Answers requests to host (with ":port" unless 80) whose path starts with pathPrefix; the longest prefix wins. */
    public void route(String host, String pathPrefix, Route route) {
        routes.computeIfAbsent(host.toLowerCase(Locale.ROOT), h -> new ConcurrentHashMap<>()).put(pathPrefix, route);
    }

    /** Answers POST http://www.api.example:8888/name. */
    public void command(String name, Command command) {
        commands.put(name, command);
    }

    /** Answers POST http://www.api.example:8888/name for a signed-in user, ReturnCode 11 for anyone else. */
    public void userCommand(String name, final UserCommand command) {
        command(name, request -> {
            Account user = signedIn(request.getIntValue("UserId"), request.getIntValue("Token"));
            return user == null ? reply(HTTP_CODE.HTTP_ERROR_TOKEN_MISSMATCH) : command.answer(user, request);
        });
    }

    public Account account(String email) {
        return email == null ? null : accounts.get(email.toLowerCase(Locale.ROOT));
    }

    public Account account(int userId) {
        return accountsById.get(userId);
    }

    /** The account whose latest login gave this Token, or null. */
    public Account signedIn(int userId, int token) {
        Account account = accountsById.get(userId);
        return account != null && token != 0 && account.token == token ? account : null;
    }

    public Account accountByUserToken(String userToken) {
        for (Account account : accountsById.values()) {
            if (account.userToken.equals(userToken)) {
                return account;
            }
        }
        return null;
    }

    /** The identify code last mailed to this address, as its owner reads it in the mail; null if none. */
    public Integer mailedCode(String email) {
        return email == null ? null : mailedCodes.get(email.toLowerCase(Locale.ROOT));
    }

    /** Keeps the bytes as a new file and returns its FileId. */
    public String storeFile(byte[] data) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, new StoredFile(data));
        return id;
    }

    public StoredFile file(String fileId) {
        return fileId == null ? null : files.get(fileId);
    }

    /** {"ReturnCode": code, "ReturnMessage": its text}; put more into it. */
    public static JSONObject reply(HTTP_CODE code) {
        JSONObject reply = new JSONObject();
        reply.put("ReturnCode", code.getCode());
        reply.put("ReturnMessage", code.getErrorMsg());
        return reply;
    }

    /** The request's body. */
    public static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Sends the answer and ends the exchange. */
    public static void reply(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    public static void replyJson(HttpExchange exchange, Object json) throws IOException {
        reply(exchange, 200, "application/json;charset=UTF-8", JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null
                    ? uri.getHost() + (uri.getPort() > 0 && uri.getPort() != 80 ? ":" + uri.getPort() : "")
                    : String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
            Map<String, Route> ofHost = routes.get(host.toLowerCase(Locale.ROOT));
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
            String best = null;
            if (ofHost != null) {
                for (String prefix : ofHost.keySet()) {
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
            }
            if (best == null) {
                reply(exchange, 404, "text/plain", new byte[0]);
            } else {
                ofHost.get(best).handle(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerCommand(HttpExchange exchange) throws IOException {
        String body = new String(body(exchange), StandardCharsets.UTF_8);
        Command command = commands.get(exchange.getRequestURI().getPath().substring(1));
        JSONObject answer;
        if (command == null) {
            answer = reply(HTTP_CODE.HTTP_ERROR_WRONG_CMD);
        } else if (body.trim().isEmpty()) {
            answer = reply(HTTP_CODE.HTTP_REQUEST_EMPTY);
        } else {
            JSONObject request;
            try {
                request = JSON.parseObject(body);
            } catch (RuntimeException e) {
                request = null;
            }
            if (request == null) {
                answer = reply(HTTP_CODE.HTTP_REQUEST_JSON_ERROR);
            } else {
                // one command at a time, as one database would see them
                synchronized (this) {
                    answer = command.answer(request);
                }
            }
        }
        replyJson(exchange, answer);
    }

    /** upload.php: keeps the multipart part "upFile" and answers its FileId. */
    private void upload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] data = at < 0 ? null : part(body(exchange), type.substring(at + 9).replace("\"", "").trim(), "upFile");
        if (data == null) {
            replyJson(exchange, reply(HTTP_CODE.HTTP_REGISTER_ERROR2));
            return;
        }
        JSONObject answer = reply(HTTP_CODE.HTTP_SUCCESS);
        answer.put("FileId", storeFile(data));
        replyJson(exchange, answer);
    }

    /** The content of the form-data part of this name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int head = start + delimiter.length;
            int content = indexOf(body, headEnd, head);
            int next = indexOf(body, delimiter, head);
            if (content < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, head, content - head, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                // the part ends with CRLF before the next delimiter
                return Arrays.copyOfRange(body, content + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    /** GET http://www.api.example/FileId: the stored file. */
    private void download(HttpExchange exchange) throws IOException {
        StoredFile file = file(exchange.getRequestURI().getPath().substring(1));
        if (file == null || !"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            reply(exchange, 200, "application/octet-stream", file.data);
        }
    }

    private int newToken(int old) {
        int token;
        do {
            token = random.nextInt(Integer.MAX_VALUE);
        } while (token == 0 || token == old);
        return token;
    }

    private static boolean missing(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Profile and buddy of an account, as the login and GetUserAllInfo replies carry them. */
    private JSONObject profile(Account account) {
        JSONObject answer = reply(HTTP_CODE.HTTP_SUCCESS);
        answer.put("HeadId", account.headId);
        answer.put("Nickname", account.nickname);
        answer.put("Sex", account.sex);
        answer.put("Birthday", account.birthday);
        answer.put("UserSign", account.userSign);
        answer.put("ManagerFlag", account.managerFlag);
        answer.put("BuddyFlag", account.buddyFlag);
        Account buddy = account(account.buddyUserId);
        if (buddy != null) {
            answer.put("BuddyUserId", buddy.userId);
            answer.put("BuddyEmail", buddy.email);
            answer.put("BuddyHeadId", buddy.headId);
            answer.put("BuddyNickname", buddy.nickname);
            answer.put("BuddyUserSign", buddy.userSign);
            answer.put("BuddyRename", account.buddyRename);
        }
        return answer;
    }

    private void accountCommands() {
        command("UserRegister", request -> {
            String email = request.getString("Email");
            if (missing(email) || missing(request.getString("Password")) || missing(request.getString("Nickname"))) {
                return reply(HTTP_CODE.HTTP_REGISTER_ERROR2);
            }
            if (account(email) != null) {
                return reply(HTTP_CODE.HTTP_REGISTER_ERROR1);
            }
            Account account = new Account(++lastUserId, email.trim(), UUID.randomUUID().toString().replace("-", ""));
            account.password = request.getString("Password");
            account.nickname = request.getString("Nickname");
            account.sex = request.getString("Sex");
            account.birthday = request.getString("Birthday");
            accounts.put(account.email.toLowerCase(Locale.ROOT), account);
            accountsById.put(account.userId, account);
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        command("UserLogin", request -> {
            Account account = account(request.getString("Email"));
            if (account == null) {
                return reply(HTTP_CODE.HTTP_LOGIN_ERROR_NO_USER);
            }
            if (!account.password.equals(request.getString("Password"))) {
                return reply(HTTP_CODE.HTTP_LOGIN_ERROR_PASSWORD);
            }
            account.token = newToken(account.token);
            JSONObject answer = profile(account);
            answer.put("UserId", account.userId);
            answer.put("Token", account.token);
            answer.put("UserToken", account.userToken);
            answer.put("AreaFlag", account.areaFlag);
            return answer;
        });
        userCommand("GetUserAllInfo", (user, request) -> profile(user));
        userCommand("UserLogout", (user, request) -> {
            user.token = 0;
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        command("SendIdentifyCode", request -> {
            Account account = account(request.getString("Email"));
            if (account == null) {
                return reply(HTTP_CODE.HTTP_LOGIN_ERROR_NO_USER);
            }
            mailedCodes.put(account.email.toLowerCase(Locale.ROOT), 100000 + random.nextInt(900000));
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        command("FindPassword", request -> {
            Account account = account(request.getString("Email"));
            if (account == null) {
                return reply(HTTP_CODE.HTTP_LOGIN_ERROR_NO_USER);
            }
            if (missing(request.getString("NewPassword"))) {
                return reply(HTTP_CODE.HTTP_REGISTER_ERROR2);
            }
            Integer code = mailedCode(account.email);
            if (code == null || code != request.getIntValue("IdentifyCode")) {
                return reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            mailedCodes.remove(account.email.toLowerCase(Locale.ROOT));
            account.password = request.getString("NewPassword");
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        userCommand("ChangPassword", (user, request) -> {
            if (!user.password.equals(request.getString("OldPassword"))) {
                return reply(HTTP_CODE.HTTP_LOGIN_ERROR_PASSWORD);
            }
            if (missing(request.getString("NewPassword"))) {
                return reply(HTTP_CODE.HTTP_REGISTER_ERROR2);
            }
            user.password = request.getString("NewPassword");
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        userCommand("SetUserInfo", (user, request) -> {
            if (request.containsKey("Nickname")) {
                user.nickname = request.getString("Nickname");
            }
            if (request.containsKey("Sex")) {
                user.sex = request.getString("Sex");
            }
            if (request.containsKey("Birthday")) {
                user.birthday = request.getString("Birthday");
            }
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        userCommand("SetUserSign", (user, request) -> {
            user.userSign = request.getString("UserSign");
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        userCommand("SetUserHead", (user, request) -> {
            StoredFile head = file(request.getString("HeadId"));
            if (head == null || head.owner != 0 && head.owner != user.userId) {
                return reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            head.owner = user.userId;
            user.headId = request.getString("HeadId");
            user.headName = request.getString("HeadName");
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        userCommand("PostTrack", (user, request) -> {
            JSONArray list = request.getJSONArray("trackList");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                user.track.merge(item.getIntValue("trackType"), item.getIntValue("trackTime"), Integer::sum);
            }
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
        userCommand("PostRegionId", (user, request) -> {
            user.regionId = request.getIntValue("RegionId");
            user.productFlag = request.getIntValue("ProductFlag");
            return reply(HTTP_CODE.HTTP_SUCCESS);
        });
    }
}
