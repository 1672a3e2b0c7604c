/*
 * Plain holder for one memorial slot's settings, with fields that match those MemorialGetInfo
 * decodes per slot.
 */
package com.renrelio.Timebox.ui.fragment.memorialday.Model;

import java.io.Serializable;

public class MemorialSetInfo implements Serializable {
    public byte idnex;
    public boolean on_off;
    public byte month;
    public byte day;
    public byte hour;
    public byte minuter;
    public boolean gif_flag;
    public String title_name;
}
