/*
 * Bundles an AnimationData with a speed and a copyFragme flag, all assigned in the constructor
 * without value checks.
 */
package com.renrelio.Timebox.event;

import com.renrelio.Timebox.sqlite.AnimationData;

public class AnimationSaveEvent {
    public AnimationData mData;
    public int speed;
    public boolean copyFragme;



    public AnimationSaveEvent(AnimationData mData, int speed, boolean copyFragme) {
        this.mData = mData;
        this.speed = speed;
        this.copyFragme = copyFragme;
    }
}
