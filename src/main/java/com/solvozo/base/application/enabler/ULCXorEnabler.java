/*
 * Enabler node variant that reports a fixed interned type string and creates its own dispatcher
 * subclass, which adds nothing to the inherited enabler-node dispatcher.
 */
package com.solvozo.base.application.enabler;

import com.solvozo.base.server.IDispatcher;

@SuppressWarnings("serial")
public class ULCXorEnabler extends ULCEnablerNode {

  private static final String decoded = ""

  .intern();

  @Override
  protected String typeString() {
    return decoded;
  }

  protected class ULCXorEnablerDispatcher extends ULCEnablerNodeDispatcher {

  }

  @Override
  protected IDispatcher createDispatcher() {
    return new ULCXorEnablerDispatcher();
  }

}
