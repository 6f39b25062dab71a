/*
 * Downloads video URLs into the ExoPlayer cache on one background thread so later playback can
 * read them from disk. Callers take the single instance from get(), call init with a Context, and
 * then call start. postVideosForCaching adds each new URL to a blocking queue, and run takes the
 * URLs one at a time and writes each one fully through a cache-backed data source. terminate ends
 * the loop.
 */
package com.calredor.sampleapp.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.smarter.ai.toolbox.TaggedLogger
import java.util.concurrent.ArrayBlockingQueue

class ExoPreLoaderThread : Runnable {
    private val logger = TaggedLogger("ExoPreLoaderThread")
    /**
     * Remembers every URL ever queued and never removes one, so a URL posted again, even after its
     * caching failed, is not queued a second time.
     */
    private val cachedVideos = ArrayList<String>()
    /**
     * Holds at most 200 pending URLs; put waits for space once the queue is full.
     */
    private val videoCachingQueue = ArrayBlockingQueue<String>(200)
    private var exoPreLoaderThread: Thread? = null
    @Volatile
    private var isRunning = false
    private var defaultDataSourceFactory: DefaultDataSourceFactory? = null
    private lateinit var simpleCache: SimpleCache
    private lateinit var cacheDataSourceFactory: CacheDataSource
    private lateinit var httpDataSourceFactory: HttpDataSource.Factory

    override fun run() {
        try {
            isRunning = true
            // Blocks until a url is queued, then caches it
            while (isRunning) {
                // take blocks while the queue is empty; an interrupt from terminate makes it
                // throw, and the catch below turns that into the end of the thread.
                val url = videoCachingQueue.take()
                preCacheVideo(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run before start, since run reads the lateinit fields set here. Reads go to the cache
     * first, and misses are fetched over HTTP, following cross-protocol redirects.
     */
    fun init(context: Context) {
        exoPreLoaderThread = Thread(this)
        simpleCache = ExoCacheUtil.getInstance(context).simpleCache
        httpDataSourceFactory = DefaultHttpDataSource
            .Factory()
            .setAllowCrossProtocolRedirects(true)
        defaultDataSourceFactory =
            DefaultDataSourceFactory(context, httpDataSourceFactory)

        cacheDataSourceFactory = CacheDataSource
            .Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .createDataSource()
    }

    fun start() {
        exoPreLoaderThread?.start()
    }

    private fun preCacheVideo(url: String) {
        val videoUri = Uri.parse(url)
        val dataSpec = DataSpec(videoUri)
        // For requestLength 2000 and bytesCached 500, the logged percentage is 25.0.
        cacheVideo(dataSpec) { requestLength, bytesCached, newBytesCached ->
            val downloadPercentage = bytesCached * 100.0 / requestLength
            logger.log("downloadPercentage $downloadPercentage videoUri: $videoUri")
        }
    }

    private fun cacheVideo(dataSpec: DataSpec, progressListener: CacheWriter.ProgressListener) {
        try {
            logger.log("caching")
            // cache blocks until the whole spec is written or fails; failures are only logged, so
            // the loop moves on to the next URL.
            CacheWriter(
                cacheDataSourceFactory,
                dataSpec,
                null,
                progressListener
            ).cache()
        } catch (t: Throwable) {
            logger.error("failed cache writing ${t.message}")
            t.printStackTrace()
        }
    }

    /**
     * Synchronized so two callers cannot both pass the contains check for the same URL; put blocks
     * while the queue is full and keeps holding the lock while it waits.
     */
    @Synchronized
    fun postVideosForCaching(urls: ArrayList<String>) {
        logger.log("postVideosForCaching")
        for (url in urls) {
            if (!cachedVideos.contains(url)) {
                cachedVideos.add(url)
                videoCachingQueue.put(url)
            }
        }
    }

    fun terminate() {
        isRunning = false
        exoPreLoaderThread?.interrupt()
    }

    companion object {
        private val instance: ExoPreLoaderThread by lazy { ExoPreLoaderThread() }

        @JvmStatic
        fun get(): ExoPreLoaderThread {
            return instance
        }
    }
}
