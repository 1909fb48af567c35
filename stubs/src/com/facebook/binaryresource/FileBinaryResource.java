/* Stand-in for Fresco's FileBinaryResource: a cached image file. */
package com.facebook.binaryresource;

import java.io.File;

public class FileBinaryResource {
    private final File mFile;

    public FileBinaryResource(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }
}
