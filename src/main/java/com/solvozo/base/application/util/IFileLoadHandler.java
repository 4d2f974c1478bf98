/*
 * Callback that gets either the streams, paths and names of files loaded from the client, or a
 * failure reason with a description.
 */
package com.solvozo.base.application.util;

import java.io.InputStream;

/**
 * Receives the contents of files loaded from the client.
 */
public interface IFileLoadHandler {

    void onSuccess(InputStream[] inputStreams, String[] filePaths, String[] fileNames);

    void onFailure(int reason, String description);
}
