/*
 * Contract for sending a design or an animation, each returning an Observable of a Boolean result.
 */
package com.renrelio.Timebox.ui.fragment.gallery.biz;

import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;

import rx.Observable;

public interface SendDesAndAni {
    Observable<Boolean> sendDesign(DesignData data);

    Observable<Boolean> sendAnimation(AnimationData data);
}
