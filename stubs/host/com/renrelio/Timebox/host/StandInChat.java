/*
 * STAND-IN CHAT SERVER AND BUDDY COMMANDS, not part of the app: the chat side of the stand-in
 * server (the chat SDK's server, which can't be had) and the buddy commands of the vendor's web
 * API, in memory, installed into StandInServer. The chat server answers at the host of the chat
 * SDK stand-in (RongIMClient.SERVER_URL, reached through the http proxy), on the wire that
 * RongIMClient describes: /connect with an account's UserToken opens a session (a newer one of
 * the same account makes the older answer 409, a logout ends it: 401), /send keeps a message for
 * its target, /poll hands a user the messages kept for them, in order, once. The buddy commands
 * keep each account's BuddyFlag (0 none, 1 buddy, 2 a request of buddyUserId waiting for this
 * account's answer) and tell the other side through the chat as the app reads it: an IM:Text
 * whose extra is "Apply/Confirm/Refuse/Remove buddy from <email>", an IM:Command "Buddy update".
 */
package com.renrelio.Timebox.host;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.host.StandInServer.Account;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.RongIMClient;

public class StandInChat {
    /** Host of the chat server, as the chat SDK stand-in calls it. */
    public static final String HOST = RongIMClient.SERVER_URL.substring("http://".length());

    private final StandInServer server;
    /** Session -> UserId of every open session. */
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** UserId -> its newest session; an older open one answers 409. */
    private final Map<Integer, String> newest = new ConcurrentHashMap<>();
    /** UserId -> the messages kept for it, oldest first. */
    private final Map<Integer, List<JSONObject>> waiting = new ConcurrentHashMap<>();

    private StandInChat(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        StandInChat chat = new StandInChat(server);
        server.route(HOST, "/connect", chat::connect);
        server.route(HOST, "/send", chat::send);
        server.route(HOST, "/poll", chat::poll);
        chat.buddyCommands();
    }

    private synchronized void connect(HttpExchange exchange) throws IOException {
        Account account = server.accountByUserToken(JSON.parseObject(new String(StandInServer.body(exchange),
                StandardCharsets.UTF_8)).getString("token"));
        if (account == null) {
            StandInServer.reply(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, account.userId);
        newest.put(account.userId, session);
        JSONObject answer = new JSONObject();
        answer.put("userId", String.valueOf(account.userId));
        answer.put("session", session);
        StandInServer.replyJson(exchange, answer);
    }

    /** The UserId of a session that may send and poll, after answering 401 or 409 for any other. */
    private Integer user(HttpExchange exchange, String session) throws IOException {
        Integer userId = session == null ? null : sessions.get(session);
        if (userId == null) {
            StandInServer.reply(exchange, 401, "text/plain", new byte[0]);
        } else if (!session.equals(newest.get(userId))) {
            StandInServer.reply(exchange, 409, "text/plain", new byte[0]);
            return null;
        }
        return userId;
    }

    private synchronized void send(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(new String(StandInServer.body(exchange), StandardCharsets.UTF_8));
        Integer sender = user(exchange, request.getString("token"));
        if (sender == null) {
            return;
        }
        Account target = server.account(request.getIntValue("targetId"));
        if (target == null) {
            StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        long sentTime = keep(sender, target.userId, request.getString("conversationType"), request.getString("objectName"),
                request.getString("content"), request.getString("pushContent"), request.getString("pushData"));
        JSONObject answer = new JSONObject();
        answer.put("sentTime", sentTime);
        StandInServer.replyJson(exchange, answer);
    }

    private synchronized void poll(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String session = query == null || !query.startsWith("token=") ? null
                : URLDecoder.decode(query.substring("token=".length()), "UTF-8");
        Integer userId = user(exchange, session);
        if (userId == null) {
            return;
        }
        List<JSONObject> kept = waiting.remove(userId);
        StandInServer.replyJson(exchange, kept == null ? new JSONArray() : kept);
    }

    private synchronized long keep(int senderId, int targetId, String conversationType, String objectName,
                                   String base64Content, String pushContent, String pushData) {
        JSONObject message = new JSONObject();
        message.put("senderId", String.valueOf(senderId));
        message.put("conversationType", conversationType == null ? "PRIVATE" : conversationType);
        message.put("objectName", objectName);
        message.put("content", base64Content);
        message.put("sentTime", System.currentTimeMillis());
        message.put("pushContent", pushContent);
        message.put("pushData", pushData);
        waiting.computeIfAbsent(targetId, id -> new ArrayList<>()).add(message);
        return message.getLongValue("sentTime");
    }

    /** The server's own message from one account to another, as the app of the sender would send it. */
    private void tell(Account from, Account to, String objectName, JSONObject content) {
        keep(from.userId, to.userId, "PRIVATE", objectName,
                Base64.getEncoder().encodeToString(content.toJSONString().getBytes(StandardCharsets.UTF_8)), null, null);
    }

    private void tellText(Account from, Account to, String extra) {
        JSONObject text = new JSONObject();
        text.put("content", extra);
        text.put("extra", extra);
        tell(from, to, "IM:Text", text);
    }

    private void tellUpdate(Account from, Account to) {
        JSONObject command = new JSONObject();
        command.put("name", "Buddy update");
        command.put("data", "");
        tell(from, to, "IM:Command", command);
    }

    private static void single(Account account) {
        account.buddyFlag = 0;
        account.buddyUserId = 0;
        account.buddyRename = null;
    }

    private void buddyCommands() {
        server.userCommand("UserLogout", (user, request) -> {
            user.token = 0;
            newest.remove(user.userId);
            sessions.values().removeIf(id -> id == user.userId);
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("ApplyBuddy", (user, request) -> {
            Account to = server.account(request.getString("Email"));
            if (to == null) {
                return StandInServer.reply(HTTP_CODE.HTTP_LOGIN_ERROR_NO_USER);
            }
            if (to == user || user.buddyFlag == 1) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            if (to.buddyFlag != 0) {
                return StandInServer.reply(HTTP_CODE.HTTP_ADD_BUDDY_ERROR);
            }
            to.buddyFlag = 2;
            to.buddyUserId = user.userId;
            tellText(user, to, "Apply buddy from " + user.email);
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("ConfirmBuddy", (user, request) -> {
            Account from = applicant(user, request);
            if (from == null || from.buddyFlag == 1) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            user.buddyFlag = 1;
            from.buddyFlag = 1;
            from.buddyUserId = user.userId;
            user.buddyRename = null;
            from.buddyRename = null;
            tellText(user, from, "Confirm buddy from " + user.email);
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("RefuseBuddy", (user, request) -> {
            Account from = applicant(user, request);
            if (from == null) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            single(user);
            tellText(user, from, "Refuse buddy from " + user.email);
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("RemoveBuddy", (user, request) -> {
            Account buddy = server.account(request.getIntValue("BuddyUserId"));
            if (user.buddyFlag != 1 || buddy == null || user.buddyUserId != buddy.userId) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            single(user);
            single(buddy);
            tellText(user, buddy, "Remove buddy from " + user.email);
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("SetRename", (user, request) -> {
            if (user.buddyFlag != 1) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            user.buddyRename = request.getString("Rename");
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("SetUserSign", (user, request) -> {
            user.userSign = request.getString("UserSign");
            Account buddy = user.buddyFlag == 1 ? server.account(user.buddyUserId) : null;
            if (buddy != null) {
                tellUpdate(user, buddy);
            }
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("GetBuddyInfo", (user, request) -> {
            Account other = user.buddyFlag == 0 ? null : server.account(user.buddyUserId);
            if (other == null) {
                JSONObject none = StandInServer.reply(HTTP_CODE.HTTP_GET_ERROR);
                none.put("BuddyFlag", 0);
                return none;
            }
            JSONObject answer = StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
            answer.put("BuddyFlag", user.buddyFlag);
            answer.put("UserId", other.userId);
            answer.put("Email", other.email);
            answer.put("NickName", other.nickname);
            answer.put("HeadId", other.headId);
            answer.put("UserSign", other.userSign);
            answer.put("Rename", user.buddyFlag == 1 ? user.buddyRename : null);
            return answer;
        });
    }

    /** The account whose request waits for the user's answer, when the request's Email names it. */
    private Account applicant(Account user, JSONObject request) {
        Account from = server.account(request.getString("Email"));
        return user.buddyFlag == 2 && from != null && from.userId == user.buddyUserId ? from : null;
    }
}
