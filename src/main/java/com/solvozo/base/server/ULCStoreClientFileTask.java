/*
 * Runs one file store on the client. prepareContents first lets the handler write into an
 * in-memory buffer and rejects the result if it exceeds maxBytes. Only then does request upload
 * the proxy, mark it uncollectable and send storeFile with the bytes. The dispatcher undoes the
 * mark and reports the client's result to the handler.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.util.IFileStoreHandler;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.ByteArrayOutputStream;

/**
 * Lets the handler write a file's contents, at most maxBytes, sends them to the client to store, and hands the
 * client's answer to the handler.
 */
public class ULCStoreClientFileTask extends ULCProxy {

    private final IFileStoreHandler handler;

    private final long maxBytes;

    private final int fileTransferMode;

    public ULCStoreClientFileTask(IFileStoreHandler handler, long maxBytes, int fileTransferMode) {
        this.handler = handler;
        this.maxBytes = maxBytes;
        this.fileTransferMode = fileTransferMode;
    }

    public void storeClientFile(FileChooserConfig config, ULCComponent parentComponent) throws Exception {
        // prepareContents is evaluated while the argument array is built, before request runs. If
        // the handler fails or the size check throws, nothing is uploaded and the proxy is not
        // marked.
        request(new Object[] { config, parentComponent, prepareContents(), fileTransferMode });
    }

    public void storeClientFile(String suggestedFileName) throws Exception {
        request(new Object[] { suggestedFileName, prepareContents(), fileTransferMode });
    }

    private byte[] prepareContents() throws Exception {
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        handler.prepareFile(contents);
        // The limit is inclusive. With maxBytes 1024, a 1024-byte file passes, while 1500 bytes
        // throws with the message "file of 1500 bytes exceeds 1024".
        if (contents.size() > maxBytes) {
            throw new IllegalArgumentException("file of " + contents.size() + " bytes exceeds " + maxBytes);
        }
        // toByteArray returns a copy of the buffer, and that copy goes to the client.
        return contents.toByteArray();
    }

    private void request(Object[] args) {
        upload();
        markUncollectable();
        invokeUI("storeFile", args);
    }

    @Override
    protected String typeString() {
        return "ULCStoreClientFileTask";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCStoreClientFileTaskDispatcher();
    }

    public class ULCStoreClientFileTaskDispatcher extends ULCProxyDispatcher {

        public void fileStored(String filePath, String fileName) {
            handleMarkCollectable();
            handler.onSuccess(filePath, fileName);
        }

        public void storeFailed(int reason, String description) {
            handleMarkCollectable();
            handler.onFailure(reason, description);
        }
    }
}
