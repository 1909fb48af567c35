/* Stand-in for Fresco's main FileCache: the files (kept in Glide's disk cache) that SimpleDraweeViews downloaded, by URI. */
package com.facebook.cache.disk;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileCache {
    private final Map<String, File> mFiles = new ConcurrentHashMap<>();

    public void insert(String uri, File file) {
        mFiles.put(uri, file);
    }

    public FileBinaryResource getResource(SimpleCacheKey key) {
        File file = mFiles.get(key.toString());
        return file != null && file.exists() ? new FileBinaryResource(file) : null;
    }
}
