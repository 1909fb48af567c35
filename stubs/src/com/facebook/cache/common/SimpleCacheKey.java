/* Stand-in for Fresco's SimpleCacheKey: a cache key made of a string (the image URI). */
package com.facebook.cache.common;

public class SimpleCacheKey {
    private final String mKey;

    public SimpleCacheKey(String key) {
        mKey = key;
    }

    @Override
    public String toString() {
        return mKey;
    }
}
