// Stand-in for Fresco's entry point (the real Fresco.initialize fails in SoLoader under Robolectric).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public class Fresco {
    private static final ImagePipeline pipeline = new ImagePipeline();

    public static void initialize(Context context) {
    }

    public static ImagePipeline getImagePipeline() {
        return pipeline;
    }
}
