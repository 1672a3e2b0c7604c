/*
 * Request body holding one new name string, written under "Rename"; it declares no buddy id beyond
 * what BaseRequestJson carries.
 */
package com.renrelio.Timebox.http.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.renrelio.Timebox.http.BaseRequestJson;

public class RenameBuddyRequest extends BaseRequestJson {
    @JSONField(name = "Rename")
    private String rename;

    public String getRename() {
        return rename;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }
}
