package com.ralvirex.premiumapp3.feeddata;

/**
 * An image named in the app preferences; the image itself is fetched by name, and the signature
 * marks which download of it is current.
 */
public class ImagePreference {
    public String name;
    public long signature;

    /**
     * The name, from which image, size and colour resource names are built.
     */
    @Override
    public String toString() {
        return name;
    }
}
