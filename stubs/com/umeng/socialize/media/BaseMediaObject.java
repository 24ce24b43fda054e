// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-*, not served): only the members this app calls.
package com.umeng.socialize.media;

/**
 * Common part of the share media: title, description and thumbnail.
 */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
