// Stand-in for Fresco's ImagePipeline: a small in-memory cache of downloaded images, keyed by URI.
package com.facebook.imagepipeline.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ImagePipeline {
    private final Map<Uri, Bitmap> cache = new HashMap<>();

    public synchronized Bitmap get(Uri uri) {
        return cache.get(uri);
    }

    public synchronized void put(Uri uri, Bitmap bitmap) {
        cache.put(uri, bitmap);
    }

    public void evictFromMemoryCache(Uri uri) {
        synchronized (this) {
            cache.remove(uri);
        }
    }

    public void evictFromDiskCache(Uri uri) {
        evictFromMemoryCache(uri);
    }
}
