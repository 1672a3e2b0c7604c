/*
 * STAND-IN CLOUD GALLERY, not part of the app: the vendor's cloud gallery commands, as a part of
 * the stand-in server (StandInServer, which keeps the accounts and the files of upload.php and
 * serves http://www.api.example/<FileId>). In memory, for signed-in users: GalleryUpload shares an
 * uploaded file under a name and type; GetCategoryFileList lists a slice (StartNum..EndNum, from 1)
 * of category 3 "new" (latest first), 2 "hot" (most downloaded first, by AddDownloads), 1
 * "official" (the files of manager accounts) or 0 "own" (the caller's); DeleteFile takes a file
 * out of the gallery, for a manager or the file's owner.
 */
package com.renrelio.Timebox.host;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrelio.Timebox.host.StandInServer.Account;
import com.renrelio.Timebox.host.StandInServer.StoredFile;
import com.renrelio.Timebox.http.HTTP_CODE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInGallery {

    private static class Shared {
        final String fileId, name;
        final int type;
        final Account owner;
        int downloads;

        Shared(String fileId, String name, int type, Account owner) {
            this.fileId = fileId;
            this.name = name;
            this.type = type;
            this.owner = owner;
        }
    }

    /** Latest first. */
    private final List<Shared> shared = new ArrayList<>();

    static void install(final StandInServer server) {
        final StandInGallery gallery = new StandInGallery();
        server.userCommand("GalleryUpload", (user, request) -> {
            StoredFile file = server.file(request.getString("FileId"));
            String name = request.getString("FileName");
            if (file == null || file.owner != 0 && file.owner != user.userId || name == null || name.isEmpty()) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            file.owner = user.userId;
            gallery.shared.add(0, new Shared(request.getString("FileId"), name, request.getIntValue("FileType"), user));
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("GetCategoryFileList", (user, request) -> gallery.list(user, request));
        server.userCommand("AddDownloads", (user, request) -> {
            Shared file = gallery.find(request.getString("FileId"));
            if (file == null) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            file.downloads++;
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
        server.userCommand("DeleteFile", (user, request) -> {
            Shared file = gallery.find(request.getString("FileId"));
            if (file == null || !user.managerFlag && file.owner != user) {
                return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_DEAL_WITH);
            }
            gallery.shared.remove(file);
            return StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        });
    }

    private Shared find(String fileId) {
        for (Shared file : shared) {
            if (file.fileId.equals(fileId)) {
                return file;
            }
        }
        return null;
    }

    private JSONObject list(Account user, JSONObject request) {
        int category = request.getIntValue("Category");
        if (category > 3 || category < 0) {
            return StandInServer.reply(HTTP_CODE.HTTP_ERROR_CAN_NOT_MATCH);
        }
        List<Shared> files = new ArrayList<>();
        for (Shared file : shared) {
            if (category == 2 || category == 3 || category == 1 && file.owner.managerFlag || category == 0 && file.owner == user) {
                files.add(file);
            }
        }
        if (category == 2) {
            // stable: equal counts stay latest first
            Collections.sort(files, (a, b) -> b.downloads - a.downloads);
        }
        int from = Math.max(request.getIntValue("StartNum"), 1) - 1;
        int to = Math.min(request.getIntValue("EndNum"), files.size());
        JSONArray page = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject item = new JSONObject();
            item.put("FileId", files.get(i).fileId);
            item.put("FileName", files.get(i).name);
            item.put("FileType", files.get(i).type);
            page.add(item);
        }
        JSONObject answer = StandInServer.reply(HTTP_CODE.HTTP_SUCCESS);
        answer.put("FileListNum", files.size());
        answer.put("CurListNum", page.size());
        answer.put("FileList", page);
        return answer;
    }
}
