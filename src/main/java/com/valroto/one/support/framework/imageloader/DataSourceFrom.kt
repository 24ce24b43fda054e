/*
 * Five plain values naming an image load's origin: local files, the network, the two disk caches
 * or memory.
 */
package com.valroto.one.support.framework.imageloader

/**
 * Where a loaded image came from, one value for each source the image loader reports.
 */
enum class DataSourceFrom {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
