/*
 * Holds an AnimationData and a speed in package-private fields.
 */
package com.renrelio.Timebox.event;

import com.renrelio.Timebox.sqlite.AnimationData;

public class AnimationTemp {
    AnimationData mData;
    int speed;
}
