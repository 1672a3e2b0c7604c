/*
 * Thin presenter that forwards save, play, name-check and update requests for AnimationData to its
 * own AnimationBiz. It hands back that object's RxJava Observables unchanged.
 */
package com.renrelio.Timebox.presenter;

import com.renrelio.Timebox.biz.AnimationBiz;
import com.renrelio.Timebox.biz.IAnimationBiz;
import com.renrelio.Timebox.sqlite.AnimationData;

import rx.Observable;

public class AnimationPresenter {
    IAnimationBiz biz = new AnimationBiz();

    public Observable<Long> _rxSave(AnimationData data) {
        return biz.save(data);
    }

    public Observable<Boolean> _rxPlay(AnimationData data, int mode) {
        return biz.play(data, mode);
    }

    public Observable<Boolean> _checkName(String name) {
        return biz.checkName(name);
    }

    public Observable<Long> _rxUpdate(AnimationData data) {
        return biz.updateAnimation(data);
    }
}
