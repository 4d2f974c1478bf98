package com.solvozo.base.server;

import java.io.Serializable;

/**
 * Marks the callbacks kept in a {@link CallbackMap}.
 */
public interface ICallback extends Serializable {
}
