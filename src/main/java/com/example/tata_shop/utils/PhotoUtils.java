/*
 * Decodes a full-size Bitmap from a content Uri through the activity's ContentResolver.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {

    /**
     * 读取图片，失败返回 null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Activity activity) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // decodeStream also returns null when the bytes are not a decodable image, with no
            // exception thrown.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing file fails here too, because FileNotFoundException is a subclass of
            // IOException.
            e.printStackTrace();
            return null;
        }
    }
}
