/*
 * Serves saved-page archives read-only through a content provider. It accepts only files whose
 * parent directory resolves to the saved-pages directory and whose names carry a plain or
 * compressed archive suffix. openFile checks the URI and the mode, then either opens a plain file
 * directly or streams a file through a pipe that a background task fills using the shared
 * archiver. A plain file that cannot be opened falls back to its converted compressed path.
 */
package com.opera.android.browser.webview.webviewarchive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.AsyncTaskHelper;
import unnamed.FileCompressor;
import unnamed.FileUtils2;
import unnamed.GzipFileCompressor;
import unnamed.StoragePaths;

public class CompressedArchiveProvider extends ContentProvider {
    /**
     * MigrationWorker uses this same instance, so the suffixes built below match the files it
     * writes.
     */
    public static final FileCompressor archiver = new GzipFileCompressor();

    /**
     * A compressed MHT name ends in .mht followed by the archiver extension. A compressed XML name
     * puts the extension before .webarchivexml.
     */
    static final String mhtName = ".mht" + archiver.getExtension();
    static final String webArchiveXmlName = archiver.getExtension() + ".webarchivexml";

    /**
     * If the plain file cannot be opened, this retries with its converted name. A name that
     * convertPath does not map gives null rather than an exception.
     */
    private static ParcelFileDescriptor openArchiveFile(File file) throws FileNotFoundException {
        try {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (FileNotFoundException e) {
            String converted = convertPath(file.getPath());
            return TextUtils.isEmpty(converted) ? null : openCompressedPipe(new File(converted));
        }
    }


    private static boolean isSupportedUri(Uri uri) {
        File file = new File(uri.getPath());

        try {
            // Comparing canonical paths refuses a path that reaches another directory only through
            // .. segments or links. An IOException while resolving also refuses.
            if (!file.getParentFile().getCanonicalPath().equals(new File(StoragePaths.getSavedPagesDir()).getCanonicalPath())) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }

        final String fileName = file.getName();
        return isArchiveName(fileName) || isCompressedName(fileName);
    }

    public static boolean isArchiveName(String fileName) {
        // A compressed XML archive also ends in the plain XML extension; it is not a plain archive.
        return !isCompressedName(fileName) && (fileName.endsWith(".mht") ||
                fileName.endsWith(".webarchivexml"));
    }

    private static ParcelFileDescriptor openCompressedPipe(final File file)
            throws FileNotFoundException {
        // Checked here because the background copy has no way to report a missing file back to the
        // caller.
        if (!file.exists()) {
            throw new FileNotFoundException();
        }

        final ParcelFileDescriptor[] fds;
        try {
            /* fds[0] == readSide && fds[1] == writeSide */
            fds = ParcelFileDescriptor.createPipe();
        } catch (IOException e) {
            return null;
        }

        // The copy runs off the calling thread and the read side is returned at once. The reader
        // gets data as the task writes it into fds[1].
        AsyncTaskHelper.executeSafely(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void[] params) {
                // AutoCloseOutputStream owns the write side, so closing the stream closes that
                // descriptor too.
                final ParcelFileDescriptor.AutoCloseOutputStream outputStream =
                        new ParcelFileDescriptor.AutoCloseOutputStream(fds[1]);
                try {
                    archiver.compress(file, outputStream);
                } catch (IOException e) {
                }

                return null;
            }
        }, new Void[0]);

        return fds[0];
    }

    public static boolean isCompressedName(String fileName) {
        return fileName.endsWith(mhtName) ||
                fileName.endsWith(webArchiveXmlName);
    }

    public static String convertPath(String path) {
        // Both suffixes map to a name that carries the archiver extension; they differ only in the
        // last argument to addExtension. Any other name gives null.
        if (path.endsWith(".mht")) {
            return FileUtils2.addExtension(path, archiver.getExtension(), false);
        }

        if (path.endsWith(".webarchivexml")) {
            return FileUtils2.addExtension(path, archiver.getExtension(), true);
        }

        return null;
    }


    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Opens the archive file directly, or streams it through a pipe in a background task
     * when the name is a compressed one or only the compressed copy exists.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!isSupportedUri(uri)) {
            throw new SecurityException("Unsupported uri");
        }

        // This runs after the URI check. Only the exact mode string "r" passes, so "rw" or "w" are
        // refused.
        if (!"r".equals(mode)) {
            throw new SecurityException("Only read mode allowed");
        }

        File file = new File(uri.getPath());

        // Names that already carry a compressed suffix always go through the pipe. Other names try
        // a direct open first.
        if (isCompressedName(file.getName())) {
            return openCompressedPipe(file);
        } else {
            return openArchiveFile(file);
        }
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();

        // Plain and compressed MHT share one type. A compressed XML archive also ends in
        // .webarchivexml, so it falls into the next branch.
        if (path.endsWith(".mht") || path.endsWith(mhtName)) {
            return "multipart/related";
        }

        if (path.endsWith(".webarchivexml")) {
            return "application/x-webarchive-xml";
        }

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }
}
