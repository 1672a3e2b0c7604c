/*
 * Runs background Runnables on one shared pool of three threads created when the class loads;
 * execute drops null actions instead of queuing them.
 */
package com.renrelio.Timebox.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步线程
 */
public abstract class WorkThread {

    private static ExecutorService exec;


    static {
        if (exec == null)
            exec = Executors.newFixedThreadPool(3);
    }


    public static void execute(Runnable action) {
        if (action != null)
            exec.execute(action);
    }


    public abstract class Async<Params,Result>{

        Result mResult;
        Params mParams;

        /**
         * doinBackground produces a Result from the given Params, and onPost receives that Result.
         */
        protected abstract Result doinBackground(Params params);

        protected abstract void onPost(Result result);


    }

}
