// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.config.PictureMimeType): ofImage().
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
