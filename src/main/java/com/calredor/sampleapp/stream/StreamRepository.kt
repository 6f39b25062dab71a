/*
 * Keeps a process-wide map from endpoint ID to the StreamInfo object attached to the SDK
 * stream-info hook for that endpoint, and answers which cameras are streaming. Callers add an
 * entry when an endpoint starts streaming and remove it when it stops. Every query reads only this
 * map. The map is a ConcurrentHashMap, so single reads and writes from different threads don't
 * corrupt it.
 */
package com.calredor.sampleapp.stream

import com.calredor.anyconnectsdk.stream.StreamInfo
import com.calredor.anyconnectsdk.stream.StreamListenerHook
import com.smarter.ai.toolbox.TaggedLogger
import java.util.concurrent.ConcurrentHashMap

class StreamRepository {

    private val logger = TaggedLogger("StreamRepository")
    private val streamInfoMap = ConcurrentHashMap<String, StreamInfo>()

    companion object {
        private var instance: StreamRepository? = null

        @JvmStatic
        fun getInstance(): StreamRepository {
            // Created on the first call and then reused for the rest of the process.
            return instance ?: StreamRepository().also {
                instance = it
            }
        }
    }

    fun addStreamInfoListener(endpointIds: List<String>) {
        endpointIds.forEach {
            addStreamInfoListener(it)
        }
    }

    fun addStreamInfoListener(endpointId: String) {
        // A fresh StreamInfo replaces any earlier entry for the same endpoint in the map.
        val streamInfo = StreamInfo(endpointId)
        StreamListenerHook.attachStreamInfoListener(endpointId, streamInfo)
        streamInfoMap[endpointId] = streamInfo
    }

    fun removeStreamInfoListener(endpointId: String) {
        streamInfoMap.remove(endpointId)
    }

    fun getStreamInfo(endpointId: String): StreamInfo? {
        return if (streamInfoMap.containsKey(endpointId)) {
            streamInfoMap[endpointId]
        } else {
            logger.log("Get Stream Info" +
                    " Map object " +
                    ">> ${streamInfoMap.hashCode()} " +
                    "endpointId >> $endpointId " +
                    ">> Not Found")
            null
        }
    }

    fun getStreamingCameras(): List<String> {
        // Returns a copy of the keys, so later changes to the map don't alter the list.
        return streamInfoMap.keys.toList()
    }

    fun isCurrentStreamingMultiple(): Boolean {
        // True only when two or more endpoints are in the map.
        return streamInfoMap.size > 1
    }

    // Any one is currently streaming
    fun isThereAnyStreaming(): Boolean {
        return streamInfoMap.size > 0
    }

    fun isParticularCameraStreaming(endpointId: String): Boolean {
        return streamInfoMap.containsKey(endpointId)
    }

    fun removeAllInfoListener() {
        streamInfoMap.clear()
    }
}
