/*
 * Decodes memorial-day records arriving as byte packets into ten parallel slot arrays on a lazily
 * created shared instance. HandleGetInfo fills the slot named by the packet's first byte: a flag,
 * then month, day, hour and minute, then an animation flag, then a UTF-16 title. Once slot 9 has
 * been written, the whole object is posted as a sticky EventBus event, so a subscriber registered
 * later still receives the last full set.
 */
package com.renrelio.Timebox.ui.fragment.memorialday.Model;

import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class MemorialGetInfo implements Serializable {
    public static final String TAG = "MemorialGetInfo";
    private static MemorialGetInfo memorialGetInfo = null;
    public MemorialGetInfo()
    {

    }
    /**
     * Creates the shared instance on first call; the public constructor still allows other
     * instances, each with its own arrays.
     */
    public static MemorialGetInfo getInstance()
    {
        if(memorialGetInfo == null)
        {
            memorialGetInfo = new MemorialGetInfo();
        }
        return memorialGetInfo;
    }
    /**
     * Every array is indexed by slot 0 to 9, the index taken from the first packet byte.
     */
    public boolean [] on_off = new boolean[10];
    public byte [] month = new byte[10];
    public byte [] day = new byte[10];
    public byte [] hour = new byte[10];
    public byte [] minuter = new byte [10];
    public boolean [] gif_flag  = new boolean[10];
    public String [] title_name = new String[10];
    public void HandleGetInfo(byte[] data)
    {
        int i;
        int readcount = 0;
        // Seven bytes are the fixed header (index, on/off, month, day, hour, minute, animation
        // flag); shorter packets are ignored.
        if(data == null || data.length < 7)
        {
            return;
        }
        i = data[readcount++];
        // An index outside 0..9 skips the whole packet, so no array is written out of range.
        if(i>=0 && i<10)
        {
            DLog.i(TAG,"HandleGetInfo "+StringUtils.getHex(data));
            if(data[readcount++] == 1)
            {
                this.on_off[i] = true;
            }
            else
            {
                this.on_off[i] = false;
            }
            this.month[i] = data[readcount++];
            // Month arrives 1-based and is stored 0-based, e.g. 3 becomes 2; a 0 stays 0.
            // SendModel adds the 1 back when sending.
            if(this.month[i]>0)
            {
                this.month[i]--;
            }
            this.day[i] = data[readcount++];
            this.hour[i] = data[readcount++];
            this.minuter[i] = data[readcount++];
            if(data[readcount++]==1)
            {
                this.gif_flag[i] = true;
            }
            else
            {
                this.gif_flag[i] = false;
            }
            byte[] data_title = new byte[32];
            int count1 = 0;
            // Reads up to 16 two-byte units. readcount advances only on a non-zero pair, so after
            // the first 0x0000 every later pass sees that same pair and stops copying. Example: 00
            // 41 00 42 00 00 gives count1 4.
            for(int cnt=0;cnt<32 && readcount+1<data.length;cnt+=2)
            {
                if(data[readcount]!=0 || data[readcount+1]!=0)
                {
                    count1 = cnt + 2;
                    data_title[cnt] = data[readcount++];
                    data_title[cnt+1] = data[readcount++];

                }
            }
            // Only the filled prefix is decoded, so the title carries no trailing NUL characters.
            byte[]data_title_1=new byte[count1];
            for(int y=0;y<count1;y++)
            {
                data_title_1[y]=data_title[y];

            }
            DLog.i(TAG,"unicode_tmp"+StringUtils.getHex(data_title_1));
            try {
                // UnicodeBigUnmarked is big-endian UTF-16 with no byte-order mark, so 00 41 00 42
                // decodes to "AB".
                this.title_name[i]=new String(data_title_1,"UnicodeBigUnmarked");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            DLog.i(TAG,"this.title_name[i] "+this.title_name[i]);
            // The event is posted only when slot 9 arrives; slots written earlier become visible
            // to subscribers through the same shared arrays.
            if(i == 9)
            {
                EventBus.getDefault().postSticky(this);
            }
        }
    }
}
