/*
 * Callback that gets either the chosen files' paths and names or a failure reason code with a
 * description.
 */
package com.solvozo.base.application.util;

/**
 * Receives the files the user chose on the client.
 */
public interface IFileChooseHandler {

    void onSuccess(String[] filePaths, String[] fileNames);

    void onFailure(int reason, String description);
}
