/*
 * Adapts an IApplication to IApplicationWrapper by forwarding each lifecycle call and
 * handleMessage unchanged to the delegate given at construction. The delegate field is assigned
 * only in the constructor, which rejects null, so every forwarding method can call it without
 * checks.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.IApplication;

public class DefaultApplicationWrapper implements IApplicationWrapper {

    private static final String NULL_DELEGATE_MESSAGE;

    static {
        // Builds the rejection message by XORing each character with one of five keys picked by
        // its index modulo 5, then interning the result.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        NULL_DELEGATE_MESSAGE = new String(chars).intern();
    }

    private IApplication delegate;
    
    public DefaultApplicationWrapper(IApplication delegate) {
        // Failing here rather than on first use keeps every forwarding method below free of null
        // handling.
        if (delegate == null) {
            throw new IllegalArgumentException(NULL_DELEGATE_MESSAGE);
        }
        this.delegate = delegate;
    }
    
    public IApplication getDelegate() {
        return delegate;
    }
    
    /**
     * Each method passes straight through, leaving call order and state checks to the delegate.
     */
    public void activate() {
        this.delegate.activate();        
    }

    public void handleMessage(String msg) {
        this.delegate.handleMessage(msg);        
    }

    public void passivate() {
        this.delegate.passivate();
    }

    public void pause() {
        this.delegate.pause();        
    }

    public void resume() {
        this.delegate.resume();        
    }

    public void start() {
        this.delegate.start();        
    }

    public void stop() {
        this.delegate.stop();        
    }

}
