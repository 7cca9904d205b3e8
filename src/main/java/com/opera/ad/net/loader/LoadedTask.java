/*
 * Runnable posted by ApiNetHandler on the main thread once the downloaded file's size matches the
 * declared content length, handing the file's absolute path to onLoaded.
 */
package com.opera.ad.net.loader;

import com.opera.ad.listener.ActionListener;
import com.opera.ad.util.Logger;

import java.io.File;

class LoadedTask implements Runnable {
    final ApiNetHandler owner;
    final ActionListener listener;
    final File file;
    final int code;

    LoadedTask(final ApiNetHandler owner, final ActionListener listener, final File file, final int code) { // package-private
        this.owner = owner;
        this.listener = listener;
        this.file = file;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onLoaded(file.getAbsolutePath());
        // The code, always 200 from ApiNetHandler, is only logged.
        Logger.debug(ApiNetHandler.TAG, code + "-" + file.getAbsolutePath());
    }
}
