/*
 * Carries a CloudAnimationCache with an int index and a completion flag, all set in the
 * constructor.
 */
package com.renrelio.Timebox.event;

import com.renrelio.Timebox.bean.CloudAnimationCache;

public class AniEvent {

    public CloudAnimationCache cloudAnimationCaches;
    public int i;
    public boolean complete;

    public AniEvent(CloudAnimationCache cloudAnimationCaches, int i, boolean complete) {
        this.cloudAnimationCaches = cloudAnimationCaches;
        this.i = i;
        this.complete = complete;
    }
}
