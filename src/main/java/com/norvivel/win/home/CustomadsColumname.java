package com.norvivel.win.home;

/**
 * One custom ad from the back end's items_custom: the page it opens, whether that page opens in a
 * Chrome custom tab ("true" in qureka), and the image the banner and native slots show.
 */
public class CustomadsColumname {
    public String url, qureka, image;

    public String getUrl() {
        return url;
    }

    public String getQureka() {
        return qureka;
    }
}
