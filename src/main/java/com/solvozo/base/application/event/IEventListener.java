package com.solvozo.base.application.event;

import java.util.EventListener;

/**
 * 
 * A tag for EventListener
 * 
 */
public interface IEventListener extends EventListener {
}
