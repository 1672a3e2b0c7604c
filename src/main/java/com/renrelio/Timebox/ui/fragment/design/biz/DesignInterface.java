/*
 * Declares the drawing-design operations: uploading and sharing a design, deriving an MD5 key from
 * a design, and sending drawing-pad exit and control commands, mostly as RxJava Observables.
 */
package com.renrelio.Timebox.ui.fragment.design.biz;

import com.renrelio.Timebox.event.DesignControlEvent;
import com.renrelio.Timebox.http.request.FileRequest;
import com.renrelio.Timebox.http.response.FileResponse;
import com.renrelio.Timebox.sqlite.DesignData;

import rx.Observable;

public interface DesignInterface {
    Observable<FileResponse> uploadFile(DesignData designShare);

    Observable<Boolean> shareDesign(FileRequest fileRequest);

    String getMD5FileString(DesignData data);

    Observable<Boolean> setDrawingPadExit();

    Observable sendDrawing(DesignControlEvent designControlEvent);
}
