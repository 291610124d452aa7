/*
 * Decodes an image file at reduced resolution, reading its size first and choosing a sample size
 * against a 480 by 800 target, and can return that bitmap as PNG bytes in Base64.
 */
package com.garsafen.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitMapUtil {

    public static Bitmap loadSampledBitmap(String filePath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight into options; no pixels are allocated
        // and decodeFile returns null here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options,480,800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }


    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int sampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {

            final int heightSample = Math.round((float) height
                    / (float) reqHeight);

            final int widthSample = Math.round((float) width
                    / (float) reqWidth);

            // Takes the smaller rounded ratio; for example, an image 4000 wide and 3000 high gives
            // round(3000/800)=4 and round(4000/480)=8, so the sample size is 4.
            sampleSize = heightSample < widthSample ? heightSample : widthSample;
        }
        return sampleSize;
    }


    /**
     *返回图片的Base64编码字符串
     */
    public static String encodeBitmapToBase64(String filePath) throws Exception{
        Bitmap  bitmap=BitMapUtil.loadSampledBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes,Base64.DEFAULT);
    }

}
