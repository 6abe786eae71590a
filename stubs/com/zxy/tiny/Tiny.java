// Stand-in for the Tiny image compressor (not served): compresses an image file to a JPEG file in the
// app's cache folder off the main thread and answers on the main thread.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;

public class Tiny {
    private static final Tiny instance = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public FileCompressor source(String path) {
        return new FileCompressor(path);
    }

    public static class FileCompressOptions {
        public int quality = 76;
    }

    public class FileCompressor {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressor(String path) {
            this.path = path;
        }

        public FileCompressor asFile() {
            return this;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean ok = false;
                    File out = new File(application.getCacheDir(), "tiny-" + System.nanoTime() + ".jpg");
                    // Decodes and re-encodes the image at its full pixel size, using only the
                    // quality setting; the Tiny library itself also scales large images down by
                    // default, which this stub does not.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap != null) {
                        try (FileOutputStream stream = new FileOutputStream(out)) {
                            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
                        } catch (Exception ignored) {
                        }
                    }
                    final boolean success = ok;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, success ? out.getAbsolutePath() : null);
                        }
                    });
                }
            }).start();
        }
    }
}
