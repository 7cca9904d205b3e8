// Stand-in for the myTarget ad SDK's media banner part (the SDK is not served by any registry): the media and its
// preview image.
package com.my.target;

import com.my.target.common.models.ImageData;

public class AdChannelType<T> {
    private ImageData preview;
    private T mediaData;

    public ImageData getPreview() {
        return preview;
    }

    public void setPreview(ImageData preview) {
        this.preview = preview;
    }

    public T getMediaData() {
        return mediaData;
    }

    public void setMediaData(T mediaData) {
        this.mediaData = mediaData;
    }
}
