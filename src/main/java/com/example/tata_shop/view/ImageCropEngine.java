/*
 * Meets PictureSelector's crop step without cropping. It copies the source image byte for byte to
 * the destination and reports the result straight to the fragment's onActivityResult, with the
 * destination Uri in EXTRA_OUTPUT on success.
 */
package com.example.tata_shop.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 裁剪引擎：没有裁剪库，把原图拷贝到裁剪输出位置原样交回，结果的 cutPath 即该文件
 */
public class ImageCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(srcUri);
             OutputStream out = new FileOutputStream(destinationUri.getPath())) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A failed open, read or write reports RESULT_CROP_ERROR with no data and skips the
            // success result.
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, null);
            return;
        }
        // The result is delivered synchronously, before this method returns.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri));
    }
}
