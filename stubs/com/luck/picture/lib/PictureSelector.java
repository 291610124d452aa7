// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.PictureSelector): create(Fragment) and
// openGallery(mimeType) start the chain; obtainMultipleResult reads the picked image from the result Intent.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The context of the last pick, used to copy a content Uri to a file. */
    static Context appContext;

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** The stand-in always picks images. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment);
    }

    /** The picked image as a one-item list; empty when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return list;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            list.add(new LocalMedia(uri.getPath()));
            return list;
        }
        if (appContext == null) {
            return list;
        }
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return list;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return list;
        }
        list.add(new LocalMedia(file.getAbsolutePath()));
        return list;
    }
}
