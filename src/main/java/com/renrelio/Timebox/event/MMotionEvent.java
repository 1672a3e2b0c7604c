/*
 * Carries one touch sample: separate down, up and move flags, float x and y coordinates, and an
 * int postion. Nothing prevents more than one flag being true at once.
 */
package com.renrelio.Timebox.event;

public class MMotionEvent {

    public boolean event_down;
    public boolean event_up;
    public boolean event_move;

    public float touchX;
    public float touchY;

    public int postion;

    public MMotionEvent(boolean event_down, boolean event_up, boolean event_move, float touchX, float touchY, int postion) {
        this.event_down = event_down;
        this.event_up = event_up;
        this.event_move = event_move;
        this.touchX = touchX;
        this.touchY = touchY;
        this.postion = postion;
    }
}
