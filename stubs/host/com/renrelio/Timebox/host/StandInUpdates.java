/*
 * STAND-IN SERVER PART, not part of the app: the vendor's update files, which can't be had, served
 * by the stand-in server (StandInServer) at the URLs the app names. The app's version file
 * http://updates.example/app/AndroidVersion.json ({"versionCode": N}) and, for each firmware the
 * run publishes, its JSON at http://vendor.example/<the app's path> (firmwareURL, sha1, version)
 * and the file itself, at a URL of this server. The sha1 is worked out from the file. Nothing is
 * served until the run publishes it.
 */
package com.renrelio.Timebox.host;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInUpdates {
    public static final String APP = "updates.example";
    public static final String FIRMWARE = "vendor.example";

    private volatile int versionCode;
    /** By path: the firmware JSONs and the files they name. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** Adds the update routes to the server. */
    public StandInUpdates(StandInServer server) {
        server.route(APP, "/app/AndroidVersion.json", this::appVersion);
        server.route(FIRMWARE, "/", this::firmware);
    }

    /** The latest app's versionCode, from now on. */
    public void publishApp(int versionCode) {
        this.versionCode = versionCode;
    }

    /** A firmware file and its JSON at jsonPath (e.g. "/timebox/firmware0.json"). */
    public void publishFirmware(String jsonPath, int version, byte[] file) throws NoSuchAlgorithmException {
        String filePath = jsonPath.replace(".json", "") + "/" + version + ".upd";
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) sha1.append(String.format("%02x", b));
        JSONObject json = new JSONObject();
        json.put("firmwareURL", "http://" + FIRMWARE + filePath);
        json.put("sha1", sha1.toString());
        json.put("version", version);
        files.put(filePath, file);
        // a text file, ending with its line
        files.put(jsonPath, (json.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private void appVersion(HttpExchange exchange) throws IOException {
        if (versionCode == 0) {
            StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        JSONObject json = new JSONObject();
        json.put("versionCode", versionCode);
        StandInServer.replyJson(exchange, json);
    }

    private void firmware(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath());
        if (file == null || !"GET".equals(exchange.getRequestMethod())) {
            StandInServer.reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            StandInServer.reply(exchange, 200, "application/octet-stream", file);
        }
    }
}
