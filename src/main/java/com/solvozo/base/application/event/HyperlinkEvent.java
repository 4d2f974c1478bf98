/*
 * Hyperlink event holding a target URL, a description and an optional error string, passed to the
 * linkActivated or linkError callbacks of IHyperlinkListener.
 */
package com.solvozo.base.application.event;

import java.net.URL;
import java.util.EventObject;

@SuppressWarnings("serial")
public class HyperlinkEvent extends EventObject {

  private URL url;
  private String description;
  private String errorString;

  /**
   * Leaves errorString null; the four-argument constructor is the one that records an error
   * message.
   */
  public HyperlinkEvent(Object source, URL url, String description) {
    super(source);
    this.url = url;
    this.description = description;
  }

  public HyperlinkEvent(Object source, URL url, String description, String errorString) {
    super(source);
    this.url = url;
    this.description = description;
    this.errorString = errorString;
  }

  public String getErrorString() {
    return errorString;
  }

  public URL getURL() {
    return url;
  }

  public String getDescription() {
    return description;
  }

}
