package com.ralvirex.premiumapp3.feeddata;

/**
 * Progress of a download: the length of the content and how far it got.
 */
public class Update {
    public long contentLength;
    public long index;
}
