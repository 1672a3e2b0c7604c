/*
 * Carries five bytes, model0 to model4, and an int time_second. Each field takes the constructor
 * argument of the same name, in the same order.
 */
package com.renrelio.Timebox.event;

public class NetTempDispEvent {
    public byte model0;
    public byte model1;
    public byte model2;
    public byte model3;
    public byte model4;
    public int time_second;

    public NetTempDispEvent(byte model0, byte model1, byte model2, byte model3, byte model4, int time_second) {
        this.model0 = model0;
        this.model1 = model1;
        this.model2 = model2;
        this.model3 = model3;
        this.model4 = model4;
        this.time_second = time_second;
    }
}
