package com.talvetra.framework.kotlin;

/** Which size variant of an image the server is asked for. */
public enum ImageType {
    ALBUM_SMALL,
    ALBUM_250X250,
    /** The image at a full url. */
    URL
}
