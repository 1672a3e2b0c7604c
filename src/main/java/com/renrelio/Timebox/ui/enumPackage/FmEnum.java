/*
 * Two-value enum with no fields or methods, used as a caller tag.
 */
package com.renrelio.Timebox.ui.enumPackage;

public enum  FmEnum {
    HOME_FM_ENUM,//创建houseframent的fmCard
    CHANNEL_FM_ENUM
}
