// Stand-in for TakePhoto 4.1.0 (org.devio.takephoto.model.TResult): one taken or picked image.
package org.devio.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
