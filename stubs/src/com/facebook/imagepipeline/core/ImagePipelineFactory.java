/* Stand-in for Fresco's ImagePipelineFactory: owns the main file cache. */
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.FileCache;

public class ImagePipelineFactory {
    private final FileCache mMainFileCache = new FileCache();

    public FileCache getMainFileCache() {
        return mMainFileCache;
    }
}
