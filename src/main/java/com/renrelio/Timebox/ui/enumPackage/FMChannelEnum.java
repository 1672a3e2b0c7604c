/*
 * AddAlarmFragment sends ALARM_SLEEP_ENUM to FMChanneActivity as its view_type extra.
 */
package com.renrelio.Timebox.ui.enumPackage;

import java.io.Serializable;

public enum FMChannelEnum implements Serializable{
    FM_FMCHANNEL_ENUM,
    ALARM_SLEEP_ENUM
}
