/*
 * Keeps a single ExoPlayer disk cache per process in the app cache directory, capped by
 * least-recently-used eviction. getInstance builds the instance on its first call, and
 * getSimpleCache hands out the current cache. releaseCache releases that cache, deletes the folder,
 * and then builds a replacement over the same folder and database provider with a fresh evictor.
 */
package com.calredor.sampleapp.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class ExoCacheUtil {

    private static ExoCacheUtil instance;

    /**
     * Synchronized so that concurrent first calls build only one instance. The context is used
     * only on the first call and ignored afterwards.
     */
    public static synchronized ExoCacheUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ExoCacheUtil(context);
        }
        return instance;
    }

    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes. The evictor drops least recently used entries once
     * the cache grows past this.
     */
    private static final long MAX_CACHE_SIZE = 250 * 1024 * 1024;
    private SimpleCache simpleCache;
    private final File cacheFolder;
    private final LeastRecentlyUsedCacheEvictor leastRecentlyUsedCacheEvictor;
    private final StandaloneDatabaseProvider databaseProvider;

    private ExoCacheUtil(Context context) {
        cacheFolder = new File(context.getCacheDir(), "exoPlayerCacheDir");
        leastRecentlyUsedCacheEvictor = new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE);
        databaseProvider = new StandaloneDatabaseProvider(context);
        simpleCache = new SimpleCache(cacheFolder, leastRecentlyUsedCacheEvictor, databaseProvider);
    }

    public SimpleCache getSimpleCache() {
        return simpleCache;
    }

    /**
     * Callers that kept the earlier SimpleCache still hold the released one, while getSimpleCache
     * returns the replacement. An IOException from the delete is only printed.
     */
    public void releaseCache() {
        simpleCache.release();
        if (cacheFolder != null) {
            try {
                FileUtils.deleteDirectory(cacheFolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A fresh evictor, since the released cache's spans stay listed in the old one.
        simpleCache = new SimpleCache(cacheFolder, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE), databaseProvider);
    }
}
