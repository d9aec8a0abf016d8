/*
 * Stand-ins for the com.cyvazo SDK's storage helpers (the SDK is not published): the file layout
 * under the app's files directory, file utilities, disk limits and the log message that Storage uses.
 */
package com.cyvazo.sdk.common.storage

import android.content.Context
import java.io.File

class StoragePathProvider(private val context: Context) {
    fun storageDir() = File(context.filesDir, "cyvazo")
    fun permanentCacheDir() = File(storageDir(), "permanent_cache")
    fun consistentDir() = File(storageDir(), "v${Storage.VERSION}")
    fun sessionsDir() = File(consistentDir(), "sessions")
    fun sessionDir(sessionId: String) = File(sessionsDir(), sessionId)
    fun recordsDir(sessionId: String) = File(sessionDir(sessionId), "records")
    fun recordFile(sessionId: String, recordIndex: Int) = File(recordsDir(sessionId), "$recordIndex")
    fun recordPath(sessionId: String, recordIndex: Int) = File(recordFile(sessionId, recordIndex), "record.json")
    fun metricsFile(sessionId: String, recordIndex: Int) = File(recordFile(sessionId, recordIndex), "metrics.json")
    fun videoConfigFile(sessionId: String, recordIndex: Int) = File(recordFile(sessionId, recordIndex), "video_config.json")
    fun videoFile(sessionId: String, recordIndex: Int) = File(recordFile(sessionId, recordIndex), "video.mp4")
    fun videoImageDir(sessionId: String, recordIndex: Int) = File(recordFile(sessionId, recordIndex), "frames")
    fun videoFrameFile(sessionId: String, recordIndex: Int, frameIndex: Int) = File(videoImageDir(sessionId, recordIndex), "$frameIndex.jpg")
    fun wireframeFile(sessionId: String, recordIndex: Int) = File(recordFile(sessionId, recordIndex), "wireframe.bin")
    fun otelDataFile(id: String) = File(File(consistentDir(), "otel"), id)
    fun identificationFile(visitorId: String) = File(File(consistentDir(), "identification"), visitorId)
    fun identificationPath(visitorId: String) = File(identificationFile(visitorId), "identification.json")
    fun internalLogFile() = File(consistentDir(), "internal_log")
    fun internalLogPath() = File(internalLogFile(), "log.txt")
}

object StorageFileUtils {
    fun prepareFile(file: File): File = file.apply { parentFile?.mkdirs(); createNewFile() }
    fun oldestFile(dir: File): File? = dir.listFiles()?.minByOrNull { it.lastModified() }
    fun freeSpace(dir: File): Long = dir.apply { mkdirs() }.usableSpace
}

class DiskUsageLimits(val dir: File, val maxSize: Long, val minimumFreeSpace: Long, val freeSpaceRatio: Double = 0.1)

object DirectorySizeCalculator {
    fun calculate(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}

/** Megabytes to bytes. */
fun Int.toBytes(): Long = this * 1024L * 1024L

data class DeleteInconsistentPathLogMessage(val path: String, val deleted: Boolean)
