/*
 * Each showDocument call uploads this proxy and then invokes the client's showDocument, passing
 * the URL alone or the URL with a target. typeString names the client-side type.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.ULCProxy;

/**
 * Asks the client to show a document, e.g. a web page, in its browser.
 */
public class ULCBrowserService extends ULCProxy {

    public void showDocument(String url) {
        upload();
        invokeUI("showDocument", new Object[] { url });
    }

    public void showDocument(String url, String target) {
        upload();
        invokeUI("showDocument", new Object[] { url, target });
    }

    @Override
    protected String typeString() {
        return "ULCBrowserService";
    }
}
