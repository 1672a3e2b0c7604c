/*
 * Declares animation operations (saving, updating, name checks, a test stream and play), which
 * AnimationBiz implements as observables.
 */
package com.renrelio.Timebox.biz;

import com.renrelio.Timebox.sqlite.AnimationData;

import rx.Observable;

public interface IAnimationBiz {

    Observable<Long> save(AnimationData animationData);

    /**
     * 执行动画。
     */
    Observable<Boolean> play(AnimationData animationData, int once);

    Observable<Long> test();

    Observable<Boolean> checkName(String s);


    Observable<Long> updateAnimation(AnimationData animationData);

}
