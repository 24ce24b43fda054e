// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-*, not served): only the members this app calls.
package com.umeng.socialize.media;

/**
 * A web page to share: its URL plus the title, description and thumbnail of BaseMediaObject.
 */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
