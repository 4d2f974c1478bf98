/*
 * Runs one file choice on the client. chooseClientFile uploads the proxy, marks it uncollectable
 * and sends chooseFile with the config, the parent component and the transfer mode. The client
 * answers through the dispatcher, which undoes the mark and then reports success or failure to the
 * handler.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.util.IFileChooseHandler;
import com.solvozo.base.shared.FileChooserConfig;

/**
 * Asks the client to let the user choose files, and hands the client's answer to the handler.
 */
public class ULCChooseClientFileTask extends ULCProxy {

    private final IFileChooseHandler handler;

    private final int fileTransferMode;

    public ULCChooseClientFileTask(IFileChooseHandler handler, int fileTransferMode) {
        this.handler = handler;
        this.fileTransferMode = fileTransferMode;
    }

    public void chooseClientFile(FileChooserConfig config, ULCComponent parentComponent) {
        upload();
        // This mark is undone only by handleMarkCollectable in the two dispatcher callbacks, so
        // every request has to end in one of them.
        markUncollectable();
        invokeUI("chooseFile", new Object[] { config, parentComponent, fileTransferMode });
    }

    @Override
    protected String typeString() {
        return "ULCChooseClientFileTask";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCChooseClientFileTaskDispatcher();
    }

    public class ULCChooseClientFileTaskDispatcher extends ULCProxyDispatcher {

        public void filesChosen(String[] filePaths, String[] fileNames) {
            // The mark is undone before the handler runs, so it is cleared even if the handler
            // throws.
            handleMarkCollectable();
            handler.onSuccess(filePaths, fileNames);
        }

        public void chooseFailed(int reason, String description) {
            handleMarkCollectable();
            handler.onFailure(reason, description);
        }
    }
}
