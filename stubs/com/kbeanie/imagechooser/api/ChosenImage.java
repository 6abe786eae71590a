// Stand-in for the image-chooser library (not served): one chosen image, copied into the app's files,
// with its thumbnails.
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private final String original, thumbnail, thumbnailSmall;

    ChosenImage(String original, String thumbnail, String thumbnailSmall) {
        this.original = original;
        this.thumbnail = thumbnail;
        this.thumbnailSmall = thumbnailSmall;
    }

    public String getFilePathOriginal() {
        return original;
    }

    public String getFileThumbnail() {
        return thumbnail;
    }

    public String getFileThumbnailSmall() {
        return thumbnailSmall;
    }
}
