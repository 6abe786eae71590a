// Stand-in for the image-chooser library (not served): the images of a multiple choice.
package com.kbeanie.imagechooser.api;

import java.util.List;

public class ChosenImages {
    private final List<ChosenImage> images;

    ChosenImages(List<ChosenImage> images) {
        this.images = images;
    }

    public ChosenImage getImage(int index) {
        return images.get(index);
    }
}
