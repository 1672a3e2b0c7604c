/*
 * Four cloud gallery categories, each declared with an int from 3 down to 0.
 */
package com.renrelio.Timebox.ui.enumPackage;

public enum CloudGalleryEnum {

    CLOUD_GALLERY_NEW(3), CLOUD_GALLERY_HOT(2), CLOUD_GALLERY_DIVOOM(1), CLOUD_GALLERY_SELF(0);

    private CloudGalleryEnum(int i) {

    }
}
