/*
 * Holds a single position int that only the constructor sets; the class has no accessors.
 */
package com.renrelio.Timebox.bean;

public class MultiScreenBean {
   int postion;

    public MultiScreenBean(int postion) {
        this.postion = postion;
    }
}
