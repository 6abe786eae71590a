// Stand-in for the image-chooser library (not served): starts the system picker for an image
// (ACTION_GET_CONTENT, image/*, with the request code given as the chooser type) and, given the
// picker's answer, copies the chosen image(s) into the app's files off the main thread, makes
// thumbnails if asked, and hands them to the listener.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageChooserManager {
    private final Activity activity;
    private final int type;
    private final boolean thumbnails;
    private Bundle extras;
    private ImageChooserListener listener;
    private String mediaPath;

    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        this.thumbnails = shouldCreateThumbnails;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    public void reinitialize(String path) {
        mediaPath = path;
    }

    public void clearOldFiles() {
        File[] old = folder().listFiles();
        if (old != null) for (File file : old) file.delete();
    }

    public String choose() throws Exception {
        if (listener == null) throw new IllegalArgumentException("ImageChooserListener cannot be null");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (extras != null) intent.putExtras(extras);
        // Whatever the chooser type, this stub always opens the content picker, while the library
        // starts the camera for its capture type.
        activity.startActivityForResult(intent, type);
        return mediaPath;
    }

    /**
     * The request code is ignored here, while the library reports an error when it differs from
     * the type the manager was built with.
     */
    public void submit(int requestCode, final Intent data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Uri> uris = new ArrayList<>();
                    ClipData clip = data == null ? null : data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                    } else if (data != null && data.getData() != null) {
                        uris.add(data.getData());
                    }
                    if (uris.isEmpty()) {
                        listener.onError("No image was chosen");
                        return;
                    }
                    List<ChosenImage> images = new ArrayList<>();
                    for (Uri uri : uris) images.add(copy(uri));
                    if (images.size() == 1) {
                        listener.onImageChosen(images.get(0));
                    } else {
                        listener.onImagesChosen(new ChosenImages(images));
                    }
                } catch (Exception e) {
                    listener.onError(String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private File folder() {
        File folder = new File(activity.getFilesDir(), "imagechooser");
        folder.mkdirs();
        return folder;
    }

    private ChosenImage copy(Uri uri) throws Exception {
        File original = new File(folder(), "image-" + System.nanoTime());
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(original)) {
            if (in == null) throw new Exception("Cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        if (BitmapFactory.decodeFile(original.getPath()) == null) throw new Exception("Not an image: " + uri);
        if (!thumbnails) return new ChosenImage(original.getPath(), null, null);
        return new ChosenImage(original.getPath(), thumbnail(original, 400), thumbnail(original, 100));
    }

    // A JPEG whose longer side is at most about `size` pixels.
    private String thumbnail(File original, int size) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        File file = new File(original.getPath() + "-" + size + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }
}
