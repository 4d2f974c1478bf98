/*
 * Runs one file load on the client. Both loadClientFile variants go through request, which uploads
 * the proxy, marks it uncollectable and sends loadFile. The client answers through the dispatcher,
 * which undoes the mark and then hands the handler either the contents as streams or a failure
 * reason.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.util.IFileLoadHandler;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Asks the client to send the contents of files, at most maxBytes each, and hands them to the handler.
 */
public class ULCLoadClientFileTask extends ULCProxy {

    private final IFileLoadHandler handler;

    /**
     * This value is sent to the client with each request; this class does not check the returned
     * contents against it.
     */
    private final long maxBytes;

    private final int fileTransferMode;

    public ULCLoadClientFileTask(IFileLoadHandler handler, long maxBytes, int fileTransferMode) {
        this.handler = handler;
        this.maxBytes = maxBytes;
        this.fileTransferMode = fileTransferMode;
    }

    public void loadClientFile(FileChooserConfig config, ULCComponent parentComponent) {
        // The two variants differ only in their leading arguments: config and parent here, a
        // suggested file name below. Both use the method name loadFile.
        request(new Object[] { config, parentComponent, maxBytes, fileTransferMode });
    }

    public void loadClientFile(String suggestedFileName) {
        request(new Object[] { suggestedFileName, maxBytes, fileTransferMode });
    }

    private void request(Object[] args) {
        upload();
        markUncollectable();
        invokeUI("loadFile", args);
    }

    @Override
    protected String typeString() {
        return "ULCLoadClientFileTask";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCLoadClientFileTaskDispatcher();
    }

    public class ULCLoadClientFileTaskDispatcher extends ULCProxyDispatcher {

        public void filesLoaded(String[] filePaths, String[] fileNames, byte[][] contents) {
            handleMarkCollectable();
            // Each byte array is wrapped in its own stream in the same order as the paths and
            // names. An empty contents array gives the handler an empty stream array.
            InputStream[] streams = new InputStream[contents.length];
            for (int i = 0; i < contents.length; i++) {
                streams[i] = new ByteArrayInputStream(contents[i]);
            }
            handler.onSuccess(streams, filePaths, fileNames);
        }

        public void loadFailed(int reason, String description) {
            handleMarkCollectable();
            handler.onFailure(reason, description);
        }
    }
}
