/*
 * Request body holding a list of entries, each pairing an int track type with an int track time.
 */
package com.renrelio.Timebox.http.request;

import com.renrelio.Timebox.http.BaseRequestJson;

import java.util.List;

public class PostTrackRequest extends BaseRequestJson {
    private List<TrackListBean> TrackList;

    public List<TrackListBean> getTrackList() {
        return TrackList;
    }

    public void setTrackList(List<TrackListBean> TrackList) {
        this.TrackList = TrackList;
    }

    /**
     * Static nested, so entries can be created without an enclosing request instance.
     */
    public static class TrackListBean {
        private int TrackType;
        private int TrackTime;

        public int getTrackType() {
            return TrackType;
        }

        public void setTrackType(int TrackType) {
            this.TrackType = TrackType;
        }

        public int getTrackTime() {
            return TrackTime;
        }

        public void setTrackTime(int TrackTime) {
            this.TrackTime = TrackTime;
        }
    }
}
