package com.solvozo.base.application.util.serializable;

import java.io.Serializable;

/**
 * This interface is a serializable extension of {@link com.solvozo.base.application.util.IFileStoreHandler}.
 */
public interface IFileStoreHandler extends com.solvozo.base.application.util.IFileStoreHandler, Serializable {
}
