/*
 * Loads three native libraries through ReLinker strictly one after another: "acaccess", then
 * "acconnect", then "acstream". Each load starts only from the previous load's success callback.
 * The caller's listener gets exactly one outcome: success once the last library is loaded, or
 * failure carrying the throwable of the first load that failed, after which no later library is
 * tried.
 */
package com.calredor.sampleapp.onboard.starter

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.smarter.ai.toolbox.TaggedLogger

class LibraryLoader {

    companion object {
        private val logger = TaggedLogger("LibraryLoader")

        /**
         * Returns at once, and the result comes later through loadListener, so callers must not
         * touch anything that needs these libraries until success() fires.
         */
        fun load(context: Context, loadListener: ReLinker.LoadListener) {
            ReLinker.loadLibrary(context, "acaccess", object : ReLinker.LoadListener {
                override fun success() {
                    logger.log("ReLinker loads the access library successfully!")
                    // Nested inside success so "acconnect" is requested only after "acaccess" has
                    // loaded, which keeps the load order fixed.
                    ReLinker.loadLibrary(context, "acconnect", object : ReLinker.LoadListener {
                        override fun success() {
                            logger.log("ReLinker loads the connect library successfully!")
                            ReLinker.loadLibrary(context, "acstream", object : ReLinker.LoadListener {
                                override fun success() {
                                    logger.log("ReLinker loads the stream library successfully!")
                                    loadListener.success()
                                }

                                override fun failure(t: Throwable) {
                                    logger.error("ReLinker failed to load the stream library!")
                                    loadListener.failure(t)
                                }
                            })
                        }

                        override fun failure(t: Throwable) {
                            logger.error("ReLinker failed to load the connect library!")
                            loadListener.failure(t)
                        }
                    })
                }

                // A failure here stops the chain, so neither "acconnect" nor "acstream" is
                // attempted.
                override fun failure(t: Throwable) {
                    logger.error("ReLinker failed to load the access library!")
                    loadListener.failure(t)
                }
            })
        }

    }
}
