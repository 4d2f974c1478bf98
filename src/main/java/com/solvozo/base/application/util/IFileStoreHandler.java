/*
 * Callback for storing a file on the client: prepareFile writes the content into the given stream
 * and may throw, and onSuccess or onFailure reports the outcome.
 */
package com.solvozo.base.application.util;

import java.io.OutputStream;

/**
 * Writes the contents of a file that is stored on the client, and hears how the storing ended.
 */
public interface IFileStoreHandler {

    void prepareFile(OutputStream data) throws Exception;

    void onSuccess(String filePath, String fileName);

    void onFailure(int reason, String description);
}
