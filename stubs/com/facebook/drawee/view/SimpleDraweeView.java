// Stand-in for Fresco's SimpleDraweeView: an ImageView that shows "res:" resource ids and loads
// http(s) images off the main thread.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.InputStream;
import java.net.URL;

public class SimpleDraweeView extends ImageView {
    private Uri current;

    /**
     * Fresco's own view reads placeholder, rounding and scale attributes from XML; this stub
     * passes them only to ImageView, so those settings are ignored.
     */
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uri) {
        setImageURI(Uri.parse(uri));
    }

    @Override
    public void setImageURI(final Uri uri) {
        current = uri;
        String scheme = uri == null ? null : uri.getScheme();
        if (UriUtil.LOCAL_RESOURCE_SCHEME.equals(scheme)) {
            setImageResource(Integer.parseInt(uri.getPath().replace("/", "")));
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            Bitmap cached = Fresco.getImagePipeline().get(uri);
            if (cached != null) {
                setImageBitmap(cached);
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(uri.toString()).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap == null) return;
                        Fresco.getImagePipeline().put(uri, bitmap);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (uri.equals(current)) setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            }).start();
        } else {
            super.setImageURI(uri);
        }
    }
}
