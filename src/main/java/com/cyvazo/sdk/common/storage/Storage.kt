/*
 * Storage is the single on-device store behind IStorage and keeps data in two places. Session data
 * (records, metrics, video configs, video frames, wireframes), visitor identification, the
 * internal log and OpenTelemetry data live as files, and every location comes from
 * StoragePathProvider. Scalar settings and timestamps go into a Preferences store backed by
 * FilePermanentCache under the provider's permanent cache directory. File methods wrap their I/O
 * in runCatching and report the outcome as a Boolean, a null or an empty list instead of throwing,
 * then log it. Preference methods chain remove or put with apply, so a change takes effect only
 * once apply runs. Callers must obtain the object through attach.
 */
package com.cyvazo.sdk.common.storage

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import app.storage.filter.StorageFilenameFilter
import com.cyvazo.sdk.common.logger.Logger
import com.cyvazo.sdk.common.storage.preferences.FilePermanentCache
import com.cyvazo.sdk.common.storage.preferences.Preferences
import com.cyvazo.sdk.common.utils.runOnBackgroundThread
import java.io.File

/**
 * The companion's static instance keeps one Storage, built from a Context, alive for the life of
 * the process, so the lint check for static Context references is silenced here.
 */
@SuppressLint("StaticFieldLeak")
class Storage private constructor(context: Context) : IStorage {

    companion object {
        const val VERSION = 2

        /**
         * Each constant is a key in the Preferences store. The stored string is what matters on
         * disk, so renaming a constant is harmless but changing its string value orphans any value
         * already saved.
         */
        const val APPLICATION_DURATION_IN_BACKGROUND = "APPLICATION_DURATION_IN_BACKGROUND"
        const val APPLICATION_START_TIMESTAMP = "APPLICATION_START_TIMESTAMP"
        const val JOB_ID_TABLE = "JOB_ID_TABLE"
        const val JOB_ID_TABLE_LAST_NUMBER = "JOB_ID_TABLE_LAST_NUMBER"
        const val LAST_APPLICATION_SETTLE_TIMESTAMP =
            "LAST_APPLICATION_SETTLE_TIMESTAMP"
        const val LAST_STORAGE_DIR_PATH = "LAST_STORAGE_DIR_PATH"
        const val LAST_VISITOR_ID = "LAST_VISITOR_ID"
        const val SDK_SETTINGS_SESSION_CONFIGURATION_STORAGE =
            "SDK_SETTINGS_SESSION_CONFIGURATION_STORAGE"
        const val SDK_SETTING_KEY = "SDK_SETTING_KEY"
        const val SDK_VIDEO_SIZE = "SDK_VIDEO_SIZE"
        const val SERVER_ANALYTICS = "SERVER_ANALYTICS"
        /**
         * The key string differs from the constant name, so values saved earlier sit under
         * "LAST_CHECK_BITRATE". Changing that string would make readServerBitRate return whatever
         * Preferences yields for a missing key.
         */
        const val SERVER_BITRATE = "LAST_CHECK_BITRATE"
        const val SERVER_CHECK_TIMEOUT = "SERVER_CHECK_TIMEOUT"
        /**
         * As with the bit rate, the frame rate is stored under "LAST_CHECK_FRAMERATE", not under
         * the constant's own name.
         */
        const val SERVER_FRAMERATE = "LAST_CHECK_FRAMERATE"
        const val SERVER_INTERNAL_RENDERING_MODE = "SERVER_INTERNAL_RENDERING_MODE"
        const val SERVER_IS_ALLOWED_RECORDING = "SERVER_IS_ALLOWED_RECORDING"
        const val SERVER_IS_SENSITIVE = "SERVER_IS_SENSITIVE"
        const val SERVER_MAX_RECORD_DURATION = "SERVER_MAX_RECORD_DURATION"
        const val SERVER_MAX_SESSION_DURATION = "SERVER_MAX_SESSION_DURATION"
        const val SERVER_MAX_VIDEO_HEIGHT = "SERVER_MAX_VIDEO_HEIGHT"
        const val SERVER_MOBILE_DATA = "SERVER_MOBILE_DATA"
        const val SERVER_RECORD_NETWORK = "SERVER_RECORD_NETWORK"
        const val SERVER_SESSION_TIMEOUT = "SERVER_SESSION_TIMEOUT"
        const val SERVER_SESSION_URL_PATTERN = "SERVER_SESSION_URL_PATTERN"
        const val SERVER_STORE_GROUP = "SERVER_STORE_GROUP"
        const val SERVER_VISITOR_URL_PATTERN = "SERVER_VISITOR_URL_PATTERN"
        const val SERVER_WRITER_HOST = "SERVER_WRITER_HOST"
        const val SESSION_TO_VISITOR_MAP = "SESSION_TO_VISITOR_MAP"

        /**
         * Stays null until the first attach call and is never reset anywhere in this class.
         */
        private var instance: Storage? = null

        /**
         * The first call builds Storage from the given context and caches it. Every later call
         * returns that same object and ignores its context argument, although the log line is
         * written on every call.
         */
        fun attach(context: Context): Storage {
            Logger.privateV(32768L, "Storage", { "attach(): Storage attached." })
            return instance ?: Storage(context).also { instance = it }
        }
    }

    /**
     * Single source of file and directory locations. Methods that read and write the same data go
     * through the same provider call, so their paths agree only as long as those provider calls
     * stay paired.
     */
    private val pathProvider = StoragePathProvider(context)

    //region Preferences

    private var preferences = Preferences(FilePermanentCache(pathProvider.permanentCacheDir()))

    //endregion

    //region Create methods

    override fun createOtelDataFile(id: String): File {
        // Resolves the path and returns the result of StorageFileUtils.prepareFile. There is no
        // runCatching here, so an exception from prepareFile reaches the caller, unlike the write
        // methods below.
        val file = pathProvider.otelDataFile(id)

        return StorageFileUtils.prepareFile(file)
    }

    override fun createVideoFile(sessionId: String, recordIndex: Int): File {
        // Goes through getVideoFile, so the created file is the same path that getVideoFile and
        // isVideoFileAvailable resolve later.
        val file = getVideoFile(sessionId, recordIndex)

        return StorageFileUtils.prepareFile(file)
    }

    //endregion

    //region Delete methods

    override fun deleteAllVideoFrames(sessionId: String, recordIndex: Int): Boolean {
        // Starts as true, so a missing directory (listFiles returns null) or an empty one reports
        // success.
        var success = true

        // Only entries accepted by StorageFilenameFilter are deleted; anything else in the
        // directory stays.
        pathProvider.videoImageDir(sessionId, recordIndex)
            .listFiles(StorageFilenameFilter())
            ?.forEach {
                // Each delete runs in its own runCatching, so one failure does not stop the loop,
                // and a thrown exception counts as a failed delete. Example: with three frames
                // where the second cannot be deleted, all three are attempted and the method
                // returns false.
                val wasFileDeleted = runCatching { it.delete() }.getOrDefault(false)

                if (!wasFileDeleted)
                    success = false
            }

        Logger.privateD(32768L, "Storage", { "deleteAllVideoFrames(): sessionId = $sessionId, recordIndex = $recordIndex, success = $success" })

        return success
    }

    /**
     * Every preference delete follows the same two steps: remove marks the key, and apply commits
     * it. Without apply the removal would not take effect.
     */
    override fun deleteApplicationDurationInBackground() {
        preferences
            .remove(APPLICATION_DURATION_IN_BACKGROUND)
            .apply()
    }

    override fun deleteApplicationStartTimestamp() {
        preferences
            .remove(APPLICATION_START_TIMESTAMP)
            .apply()
    }

    /**
     * Uses identificationFile, while readIdentification and writeIdentification use
     * identificationPath. Whether the delete hits the written file therefore depends on how those
     * two provider methods relate.
     */
    override fun deleteIdentification(visitorId: String): Boolean {
        val file = pathProvider.identificationFile(visitorId)
        // Kotlin's deleteRecursively also returns true when the path does not exist, so deleting
        // an identification that was never written counts as success.
        val success = runCatching { file.deleteRecursively() }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "deleteIdentification(): visitorId = $visitorId, success = $success" })

        return success
    }

    override fun deleteInconsistentPath(path: String) {
        // The path comes straight from the caller rather than from pathProvider, so any directory
        // string can be removed recursively.
        val file = File(path)

        // Deletion runs asynchronously and the method returns before it ends. The result is only
        // written to the warning log and never given back to the caller.
        runOnBackgroundThread {
            val wasDirectoryDeleted = runCatching { file.deleteRecursively() }.getOrDefault(false)

            Logger.w(32768L, "Storage", DeleteInconsistentPathLogMessage(path, wasDirectoryDeleted))
        }
    }

    override fun deleteInternalLog(): Boolean {
        // Removes internalLogFile, whereas reads, writes and the availability check use
        // internalLogPath.
        val file = pathProvider.internalLogFile()
        val success = runCatching { file.deleteRecursively() }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "deleteInternalLog(): success = $success" })

        return success
    }

    override fun deleteLastApplicationSettleTimestamp() {
        preferences
            .remove(LAST_APPLICATION_SETTLE_TIMESTAMP)
            .apply()
    }

    override fun deleteLastStorageDirPath() {
        preferences
            .remove(LAST_STORAGE_DIR_PATH)
            .apply()
    }

    override fun deleteLastVisitorId() {
        preferences
            .remove(LAST_VISITOR_ID)
            .apply()
    }

    override fun deleteMaxVideoHeight() {
        preferences
            .remove(SERVER_MAX_VIDEO_HEIGHT)
            .apply()
    }

    /**
     * The oldest entry in the sessions directory is chosen by StorageFileUtils.oldestFile and
     * identified by its name. If that name equals excludeSessionId, nothing is deleted, even when
     * other sessions exist. Example: with sessions "a" (oldest) and "b" and an exclude of "a", the
     * result is null.
     */
    override fun deleteOldestSession(excludeSessionId: String): String? {
        val oldestSessionId = StorageFileUtils.oldestFile(pathProvider.sessionsDir())?.name

        // A null oldest name does not match a non-null excludeSessionId, so it falls to the else
        // branch. There let yields null, and the elvis operator turns that into false.
        val success = when (oldestSessionId) {
            excludeSessionId -> false
            else -> oldestSessionId?.let { deleteSession(it) }
        } ?: false

        // The session id is returned only when deleteSession reported success, so callers can use
        // a non-null result as proof that space was freed.
        val deletedSessionId = if (success) oldestSessionId else null

        Logger.privateD(32768L, "Storage", { "deleteOldestSession(): deletedSessionId = $deletedSessionId, successfulDelete = $success" })

        return deletedSessionId
    }

    override fun deleteRecord(sessionId: String, recordIndex: Int): Boolean {
        // Targets recordFile, while readRecord and writeRecord use recordPath.
        val file = pathProvider.recordFile(sessionId, recordIndex)
        val success = runCatching { file.deleteRecursively() }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "deleteRecord(): sessionId = $sessionId, recordIndex = $recordIndex, success = $success" })

        return success
    }

    override fun deleteServerAnalytics() {
        preferences
            .remove(SERVER_ANALYTICS)
            .apply()
    }

    override fun deleteServerBitRate() {
        preferences
            .remove(SERVER_BITRATE)
            .apply()
    }

    override fun deleteServerCheckTimeout() {
        preferences
            .remove(SERVER_CHECK_TIMEOUT)
            .apply()
    }

    override fun deleteServerFrameRate() {
        preferences
            .remove(SERVER_FRAMERATE)
            .apply()
    }

    override fun deleteServerInternalRenderingMode() {
        preferences
            .remove(SERVER_INTERNAL_RENDERING_MODE)
            .apply()
    }

    override fun deleteServerIsAllowedRecording() {
        preferences
            .remove(SERVER_IS_ALLOWED_RECORDING)
            .apply()
    }

    override fun deleteServerIsSensitive() {
        preferences
            .remove(SERVER_IS_SENSITIVE)
            .apply()
    }

    override fun deleteServerMaxRecordDuration() {
        preferences
            .remove(SERVER_MAX_RECORD_DURATION)
            .apply()
    }

    override fun deleteServerMaxSessionDuration() {
        preferences
            .remove(SERVER_MAX_SESSION_DURATION)
            .apply()
    }

    override fun deleteServerMobileData() {
        preferences
            .remove(SERVER_MOBILE_DATA)
            .apply()
    }

    override fun deleteServerRecordNetwork() {
        preferences
            .remove(SERVER_RECORD_NETWORK)
            .apply()
    }

    override fun deleteServerSessionTimeout() {
        preferences
            .remove(SERVER_SESSION_TIMEOUT)
            .apply()
    }

    override fun deleteServerSessionUrlPattern() {
        preferences
            .remove(SERVER_SESSION_URL_PATTERN)
            .apply()
    }

    override fun deleteServerStoreGroup() {
        preferences
            .remove(SERVER_STORE_GROUP)
            .apply()
    }

    override fun deleteServerVisitorUrlPattern() {
        preferences
            .remove(SERVER_VISITOR_URL_PATTERN)
            .apply()
    }

    override fun deleteServerWriterHost() {
        preferences
            .remove(SERVER_WRITER_HOST)
            .apply()
    }

    override fun deleteSession(sessionId: String): Boolean {
        // Removes the whole session directory recursively. deleteOldestSession relies on this to
        // drop a session in one call.
        val file = pathProvider.sessionDir(sessionId)
        val success = runCatching { file.deleteRecursively() }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "deleteSession(): sessionId = $sessionId, success = $success" })

        return success
    }

    //endregion

    //region Get methods

    override fun getConsistentDirPath(): String {
        val path = pathProvider.consistentDir().path
        Logger.privateV(32768L, "Storage", { "consistentDirPath: $path" })
        return path
    }

    override fun getFreeSpace(): Long {
        // Measured on storageDir. Both "is full" checks call this twice per evaluation, so each of
        // those calls also logs twice.
        val freeSpace = StorageFileUtils.freeSpace(pathProvider.storageDir())
        Logger.privateV(32768L, "Storage", { "freeSpace: $freeSpace" })
        return freeSpace
    }

    override fun getOtelDataFile(id: String): File {
        // Only resolves the path. Unlike createOtelDataFile, nothing is prepared on disk.
        return pathProvider.otelDataFile(id)
    }

    override fun getRecordIndexes(sessionId: String): List<Int> {
        // Record indexes are the entry names of the records directory parsed with toInt. A single
        // non-numeric name throws NumberFormatException, and runCatching then turns the whole
        // result into an empty list rather than skipping that entry. Example: entries "0", "1" and
        // "tmp" give []. The order is whatever listFiles returns.
        val recordIndexes = runCatching {
            pathProvider.recordsDir(sessionId)
                .listFiles()
                ?.map { it.name.toInt() }
                ?: emptyList()
        }.getOrElse { emptyList() }

        Logger.privateD(32768L, "Storage", { "getRecordIndexes(): recordIndexes = [${recordIndexes.joinToString()}]" })

        return recordIndexes
    }

    override fun getSessionIds(): List<String> {
        // Every entry under sessionsDir counts as a session id, with no filter, so plain files
        // there would be listed too. A missing directory or a listing error yields an empty list.
        val sessionIds = runCatching {
            pathProvider.sessionsDir()
                .listFiles()
                ?.map { it.name }
                ?: emptyList()
        }.getOrElse { emptyList() }

        Logger.privateD(32768L, "Storage", { "getSessionIds(): sessionIds = [${sessionIds.joinToString()}]" })

        return sessionIds
    }

    override fun getVideoFile(sessionId: String, recordIndex: Int): File {
        // Resolves the path only. createVideoFile is the method that prepares it on disk.
        return pathProvider.videoFile(sessionId, recordIndex)
    }

    override fun getVideoImageDir(sessionId: String, recordIndex: Int): File {
        return pathProvider.videoImageDir(sessionId, recordIndex)
    }

    override fun getWireframeFile(sessionName: String, recordIndex: Int): File {
        return pathProvider.wireframeFile(sessionName, recordIndex)
    }

    //endregion

    //region Has methods

    override fun hasSessionData(sessionId: String): Boolean {
        // Neither directory is created here; both are only listed.
        val sessionDir = pathProvider.sessionDir(sessionId)
        val recordsDir = pathProvider.recordsDir(sessionId)

        // False when the session directory and its records directory both list as missing or empty,
        // or when listing throws.
        val hasData = runCatching {
            !(sessionDir.listFiles().isNullOrEmpty() && recordsDir.listFiles().isNullOrEmpty())
        }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "hasSessionData(): sessionId = $sessionId, hasData = $hasData" })

        return hasData
    }

    //endregion

    //region Invalidate methods

    override fun invalidateAllPreferences() {
        // Clears the Preferences store and commits the change with apply. Files such as sessions,
        // identification and the internal log are not touched.
        preferences.clear().apply()
    }

    //endregion

    //region Is methods

    override fun isInternalLogFileAvailable(): Boolean {
        val isAvailable = runCatching {
            // Checks internalLogPath, the same path that readInternalLog and writeInternalLog use.
            // Any exception is treated as "not available".
            pathProvider.internalLogPath().exists()
        }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "isInternalLogFileAvailable(): isAvailable = $isAvailable" })

        return isAvailable
    }

    /**
     * Full when the directory size reaches min(maxSize, freeSpaceRatio × free space), or when free
     * space is at or below minimumFreeSpace. Example with illustrative values maxSize 500, ratio
     * 0.1, free 2000 and minimum 100: the cap is min(500, 200) = 200, so a 150-byte directory is
     * not full while a 200-byte one is. Free space is read twice, so the two reads may differ
     * slightly.
     */
    override fun isInternalLogStorageFull(): Boolean {
        // The limits are measured on the internal log directory. The units come from toBytes and
        // the ratio comes from DiskUsageLimits, and this code uses both as they are.
        val diskUsageLimits = DiskUsageLimits(
            dir = pathProvider.internalLogFile(),
            maxSize = 50.toBytes(),
            minimumFreeSpace = 50.toBytes()
        )

        // Full unless the directory stays below both its size cap and its share of free space, with enough space left
        val isFull = !(DirectorySizeCalculator.calculate(diskUsageLimits.dir) <
                minOf(diskUsageLimits.maxSize, (diskUsageLimits.freeSpaceRatio * getFreeSpace()).toLong()) &&
                getFreeSpace() > diskUsageLimits.minimumFreeSpace)

        Logger.privateV(32768L, "Storage", { "isInternalLogStorageFull: $isFull" })

        return isFull
    }

    /**
     * Uses the same formula as the internal log check, but measures the sessions directory and
     * passes a larger size cap to toBytes; the minimum free space is unchanged.
     */
    override fun isSessionStorageFull(): Boolean {
        val diskUsageLimits = DiskUsageLimits(
            dir = pathProvider.sessionsDir(),
            maxSize = 1000.toBytes(),
            minimumFreeSpace = 50.toBytes(),
        )

        // Full unless the directory stays below both its size cap and its share of free space, with enough space left
        val isFull = !(DirectorySizeCalculator.calculate(diskUsageLimits.dir) <
                minOf(diskUsageLimits.maxSize, (diskUsageLimits.freeSpaceRatio * getFreeSpace()).toLong()) &&
                getFreeSpace() > diskUsageLimits.minimumFreeSpace)

        Logger.privateV(32768L, "Storage", { "isSessionStorageFull: $isFull" })

        return isFull
    }

    override fun isVideoFileAvailable(sessionId: String, recordIndex: Int): Boolean {
        val file = pathProvider.videoFile(sessionId, recordIndex)
        // Uses the same provider call as getVideoFile and createVideoFile. Any exception from
        // exists is treated as "not available".
        val isAvailable = runCatching { file.exists() }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "isVideoFileAvailable(): sessionId = $sessionId, recordIndex = $recordIndex, isAvailable = $isAvailable" })

        return isAvailable
    }

    override fun isWireframeFileAvailable(sessionId: String, recordIndex: Int): Boolean {
        val file = pathProvider.wireframeFile(sessionId, recordIndex)
        // Uses the same pathProvider.wireframeFile call as writeWireframe and getWireframeFile.
        val isAvailable = runCatching { file.exists() }.getOrDefault(false)

        Logger.privateD(32768L, "Storage", { "isWireframeFileAvailable(): isAvailable = $isAvailable" })

        return isAvailable
    }

    //endregion

    //region Read methods

    override fun readApplicationDurationInBackground(): Long? {
        // Read methods return whatever Preferences gives for the key. No default is put in place
        // here, so callers must handle null.
        return preferences.getLong(APPLICATION_DURATION_IN_BACKGROUND)
    }

    override fun readApplicationStartTimestamp(): Long? {
        return preferences.getLong(APPLICATION_START_TIMESTAMP)
    }

    override fun readIdentification(visitorId: String): String? {
        val file = pathProvider.identificationPath(visitorId)
        // A missing or unreadable file yields null through getOrNull. Blank content is still
        // returned as is and is only flagged in the log; the text itself is never logged.
        val identification = runCatching { file.readText() }.getOrNull()
        val isNullOrBlank = identification.isNullOrBlank()

        Logger.privateD(32768L, "Storage", { "readIdentification(): visitorId = $visitorId, isNullOrBlank = $isNullOrBlank" })

        return identification
    }

    override fun readInternalLog(): String? {
        val file = pathProvider.internalLogPath()
        // Reads the same internalLogPath that writeInternalLog fills, so after appends this
        // returns all text accumulated since the last overwrite or delete.
        val internalLog = runCatching { file.readText() }.getOrNull()
        val isNullOrBlank = internalLog.isNullOrBlank()

        Logger.privateD(32768L, "Storage", { "readInternalLog(): isNullOrBlank = $isNullOrBlank" })

        return internalLog
    }

    override fun readJobIdTable(): String? {
        return preferences.getString(JOB_ID_TABLE)
    }

    override fun readJobIdTableLastNumber(): Int? {
        return preferences.getInt(JOB_ID_TABLE_LAST_NUMBER)
    }

    override fun readLastApplicationSettleTimestamp(): Long? {
        return preferences.getLong(LAST_APPLICATION_SETTLE_TIMESTAMP)
    }

    override fun readLastStorageDirPath(): String? {
        return preferences.getString(LAST_STORAGE_DIR_PATH)
    }

    override fun readLastVisitorId(): String? {
        return preferences.getString(LAST_VISITOR_ID)
    }

    override fun readMaxVideoHeight(): Int? {
        return preferences.getInt(SERVER_MAX_VIDEO_HEIGHT)
    }

    override fun readMetrics(sessionId: String, recordIndex: Int): String? {
        val file = pathProvider.metricsFile(sessionId, recordIndex)
        // Failures give null, as in readIdentification, and the metrics text is not logged.
        val metrics = runCatching { file.readText() }.getOrNull()
        val isNullOrBlank = metrics.isNullOrBlank()

        Logger.privateD(32768L, "Storage", { "readMetrics(): sessionId = $sessionId, recordIndex = $recordIndex, isNullOrBlank = $isNullOrBlank" })

        return metrics
    }

    override fun readRecord(sessionId: String, recordIndex: Int): String? {
        val file = pathProvider.recordPath(sessionId, recordIndex)
        // Reads recordPath, the file that writeRecord fills.
        val record = runCatching { file.readText() }.getOrNull()
        val isNullOrBlank = record.isNullOrBlank()

        Logger.privateD(32768L, "Storage", { "readRecord(): sessionId = $sessionId, recordIndex = $recordIndex, isNullOrBlank = $isNullOrBlank" })

        return record
    }

    override fun readSdkSettingKey(): String? {
        return preferences.getString(SDK_SETTING_KEY)
    }

    override fun readSdkSettingsSessionConfigurationStorage(): String? {
        return preferences.getString(SDK_SETTINGS_SESSION_CONFIGURATION_STORAGE)
    }

    override fun readSdkVideoSize(): String? {
        return preferences.getString(SDK_VIDEO_SIZE)
    }

    override fun readServerAnalytics(): Boolean? {
        return preferences.getBoolean(SERVER_ANALYTICS)
    }

    override fun readServerBitRate(): Int? {
        return preferences.getInt(SERVER_BITRATE)
    }

    override fun readServerCheckTimeout(): Long? {
        return preferences.getLong(SERVER_CHECK_TIMEOUT)
    }

    override fun readServerFrameRate(): Int? {
        return preferences.getInt(SERVER_FRAMERATE)
    }

    override fun readServerInternalRenderingMode(): String? {
        return preferences.getString(SERVER_INTERNAL_RENDERING_MODE)
    }

    override fun readServerIsAllowedRecording(): Boolean? {
        return preferences.getBoolean(SERVER_IS_ALLOWED_RECORDING)
    }

    override fun readServerIsSensitive(): Boolean? {
        return preferences.getBoolean(SERVER_IS_SENSITIVE)
    }

    override fun readServerMaxRecordDuration(): Int? {
        return preferences.getInt(SERVER_MAX_RECORD_DURATION)
    }

    override fun readServerMaxSessionDuration(): Int? {
        return preferences.getInt(SERVER_MAX_SESSION_DURATION)
    }

    override fun readServerMobileData(): Boolean? {
        return preferences.getBoolean(SERVER_MOBILE_DATA)
    }

    override fun readServerRecordNetwork(): Boolean? {
        return preferences.getBoolean(SERVER_RECORD_NETWORK)
    }

    override fun readServerSessionTimeout(): Long? {
        return preferences.getLong(SERVER_SESSION_TIMEOUT)
    }

    override fun readServerSessionUrlPattern(): String? {
        return preferences.getString(SERVER_SESSION_URL_PATTERN)
    }

    override fun readServerStoreGroup(): String? {
        return preferences.getString(SERVER_STORE_GROUP)
    }

    override fun readServerVisitorUrlPattern(): String? {
        return preferences.getString(SERVER_VISITOR_URL_PATTERN)
    }

    override fun readServerWriterHost(): String? {
        return preferences.getString(SERVER_WRITER_HOST)
    }

    override fun readSessionToVisitorMap(): Map<String, String>? {
        // Kotlin's toMap copies the entries into a new map, so the caller's map is a snapshot
        // independent of what Preferences returned. A missing key gives null.
        return preferences.getStringMap(SESSION_TO_VISITOR_MAP)?.toMap()
    }

    override fun readVideoConfig(sessionId: String, recordIndex: Int): String? {
        val file = pathProvider.videoConfigFile(sessionId, recordIndex)
        // Reads videoConfigFile, the same path that writeVideoConfig writes.
        val videoConfig = runCatching { file.readText() }.getOrNull()
        val isNullOrBlank = videoConfig.isNullOrBlank()

        Logger.privateD(32768L, "Storage", { "readVideoConfig(): sessionId = $sessionId, recordIndex = $recordIndex, isNullOrBlank = $isNullOrBlank" })

        return videoConfig
    }

    //endregion

    //region Write methods

    override fun writeApplicationDurationInBackground(value: Long) {
        // Every preference write follows the same two steps: put stages the value under its key,
        // and apply commits it, replacing any earlier value.
        preferences
            .putLong(APPLICATION_DURATION_IN_BACKGROUND, value)
            .apply()
    }

    override fun writeApplicationStartTimestamp(value: Long) {
        preferences
            .putLong(APPLICATION_START_TIMESTAMP, value)
            .apply()
    }

    override fun writeIdentification(visitorId: String, identification: String): Boolean {
        // Uses identificationPath, the same path readIdentification reads.
        val file = pathProvider.identificationPath(visitorId)

        // isSuccess is true only if both prepareFile and writeText finish without throwing.
        // writeText replaces any existing content.
        val success = runCatching {
            StorageFileUtils.prepareFile(file)
            file.writeText(identification)
        }.isSuccess

        Logger.privateD(32768L, "Storage", { "writeIdentification(): visitorId = $visitorId, success = $success" })

        return success
    }

    /**
     * With append true, the text is added to the existing log. With append false, the log is
     * replaced. Callers decide between them, for example after checking isInternalLogStorageFull.
     */
    override fun writeInternalLog(internalLog: String, append: Boolean): Boolean {
        val file = pathProvider.internalLogPath()

        // prepareFile runs before both branches, so appending to a log that does not exist yet
        // goes through the same preparation as a fresh write.
        val success = runCatching {
            StorageFileUtils.prepareFile(file)

            if (append) {
                file.appendText(internalLog)
            } else {
                file.writeText(internalLog)
            }
        }.isSuccess

        Logger.privateD(32768L, "Storage", { "writeInternalLog(): success = $success" })

        return success
    }

    /**
     * The job id table is kept as one opaque string; parsing it is left to the caller.
     */
    override fun writeJobIdTable(value: String) {
        preferences
            .putString(JOB_ID_TABLE, value)
            .apply()
    }

    override fun writeJobIdTableLastNumber(value: Int) {
        preferences
            .putInt(JOB_ID_TABLE_LAST_NUMBER, value)
            .apply()
    }

    override fun writeLastApplicationSettleTimestamp(value: Long) {
        preferences
            .putLong(LAST_APPLICATION_SETTLE_TIMESTAMP, value)
            .apply()
    }

    override fun writeLastStorageDirPath(value: String) {
        preferences
            .putString(LAST_STORAGE_DIR_PATH, value)
            .apply()
    }

    override fun writeLastVisitorId(value: String) {
        preferences
            .putString(LAST_VISITOR_ID, value)
            .apply()
    }

    override fun writeMaxVideoHeight(value: Int) {
        preferences
            .putInt(SERVER_MAX_VIDEO_HEIGHT, value)
            .apply()
    }

    override fun writeMetrics(sessionId: String, recordIndex: Int, metrics: String): Boolean {
        // Follows the same prepare-then-overwrite pattern as the other file writes, with any
        // exception mapped to false.
        val file = pathProvider.metricsFile(sessionId, recordIndex)

        val success = runCatching {
            StorageFileUtils.prepareFile(file)
            file.writeText(metrics)
        }.isSuccess

        Logger.privateD(32768L, "Storage", { "writeMetrics(): sessionId = $sessionId, recordIndex = $recordIndex, success = $success" })

        return success
    }

    override fun writeRecord(sessionId: String, recordIndex: Int, recordJson: String): Boolean {
        // Writes to recordPath, the path readRecord reads. deleteRecord targets recordFile.
        val file = pathProvider.recordPath(sessionId, recordIndex)

        val success = runCatching {
            StorageFileUtils.prepareFile(file)
            file.writeText(recordJson)
        }.isSuccess

        Logger.privateD(32768L, "Storage", { "writeRecord(): sessionId = $sessionId, recordIndex = $recordIndex, success = $success" })

        return success
    }

    override fun writeSdkSettingKey(value: String) {
        preferences
            .putString(SDK_SETTING_KEY, value)
            .apply()
    }

    override fun writeSdkSettingsSessionConfigurationStorage(value: String) {
        preferences
            .putString(SDK_SETTINGS_SESSION_CONFIGURATION_STORAGE, value)
            .apply()
    }

    override fun writeSdkVideoSize(value: String) {
        preferences
            .putString(SDK_VIDEO_SIZE, value)
            .apply()
    }

    override fun writeServerAnalytics(value: Boolean) {
        preferences
            .putBoolean(SERVER_ANALYTICS, value)
            .apply()
    }

    override fun writeServerBitRate(value: Int) {
        preferences
            .putInt(SERVER_BITRATE, value)
            .apply()
    }

    override fun writeServerCheckTimeout(value: Long) {
        preferences
            .putLong(SERVER_CHECK_TIMEOUT, value)
            .apply()
    }

    override fun writeServerFrameRate(value: Int) {
        preferences
            .putInt(SERVER_FRAMERATE, value)
            .apply()
    }

    override fun writeServerInternalRenderingMode(value: String) {
        preferences
            .putString(SERVER_INTERNAL_RENDERING_MODE, value)
            .apply()
    }

    override fun writeServerIsAllowedRecording(value: Boolean) {
        preferences
            .putBoolean(SERVER_IS_ALLOWED_RECORDING, value)
            .apply()
    }

    override fun writeServerIsSensitive(value: Boolean) {
        preferences
            .putBoolean(SERVER_IS_SENSITIVE, value)
            .apply()
    }

    override fun writeServerMaxRecordDuration(value: Int) {
        preferences
            .putInt(SERVER_MAX_RECORD_DURATION, value)
            .apply()
    }

    override fun writeServerMaxSessionDuration(value: Int) {
        preferences
            .putInt(SERVER_MAX_SESSION_DURATION, value)
            .apply()
    }

    override fun writeServerMobileData(value: Boolean) {
        preferences
            .putBoolean(SERVER_MOBILE_DATA, value)
            .apply()
    }

    override fun writeServerRecordNetwork(value: Boolean) {
        preferences
            .putBoolean(SERVER_RECORD_NETWORK, value)
            .apply()
    }

    override fun writeServerSessionTimeout(value: Long) {
        preferences
            .putLong(SERVER_SESSION_TIMEOUT, value)
            .apply()
    }

    override fun writeServerSessionUrlPattern(value: String) {
        preferences
            .putString(SERVER_SESSION_URL_PATTERN, value)
            .apply()
    }

    override fun writeServerStoreGroup(value: String) {
        preferences
            .putString(SERVER_STORE_GROUP, value)
            .apply()
    }

    override fun writeServerVisitorUrlPattern(value: String) {
        preferences
            .putString(SERVER_VISITOR_URL_PATTERN, value)
            .apply()
    }

    override fun writeServerWriterHost(value: String) {
        preferences
            .putString(SERVER_WRITER_HOST, value)
            .apply()
    }

    /**
     * The whole map is stored under one key, replacing the earlier map rather than merging with
     * it.
     */
    override fun writeSessionToVisitorMap(value: Map<String, String>) {
        preferences
            .putStringMap(SESSION_TO_VISITOR_MAP, value)
            .apply()
    }

    override fun writeVideoConfig(sessionId: String, recordIndex: Int, videoConfiguration: String): Boolean {
        // Uses videoConfigFile, the same path readVideoConfig reads.
        val file = pathProvider.videoConfigFile(sessionId, recordIndex)

        val success = runCatching {
            StorageFileUtils.prepareFile(file)
            file.writeText(videoConfiguration)
        }.isSuccess

        Logger.privateD(32768L, "Storage", { "writeVideoConfig(): sessionId = $sessionId, recordIndex = $recordIndex, success = $success" })

        return success
    }

    override fun writeVideoFrame(sessionId: String, recordIndex: Int, frameIndex: Int, frame: Bitmap, format: Bitmap.CompressFormat, quality: Int): Boolean {
        val file = pathProvider.videoFrameFile(sessionId, recordIndex, frameIndex)

        // Preparation, opening, compressing and flushing all share one runCatching, so an
        // exception at any step, or a compress that reports failure, returns false.
        val success = runCatching {
            StorageFileUtils.prepareFile(file)

            // use closes the stream even when compress or flush throws, so a failure leaves no
            // open file handle.
            file.outputStream().use {
                // The result of Bitmap.compress becomes the value of the use block and so of the
                // method. For lossless formats such as PNG, Android ignores quality.
                val compressed = frame.compress(format, quality, it)
                it.flush()
                compressed
            }
        }.getOrDefault(false)

        // Logged at verbose level, as this runs once per frame. The frame's width and height are
        // included.
        Logger.privateV(32768L, "Storage", { "writeVideoFrame(): sessionId = $sessionId, recordIndex = $recordIndex, frameIndex = $frameIndex, success = $success, width: ${frame.width}, height: ${frame.height}" })

        return success
    }

    override fun writeWireframe(sessionId: String, recordIndex: Int, wireframe: ByteArray): Boolean {
        // Uses the same pathProvider.wireframeFile call as isWireframeFileAvailable.
        val file = pathProvider.wireframeFile(sessionId, recordIndex)

        val success = runCatching {
            StorageFileUtils.prepareFile(file)
            // writeBytes replaces any existing wireframe for this record. Any exception from
            // preparation or writing turns the result into false.
            file.writeBytes(wireframe)
        }.isSuccess

        Logger.privateD(32768L, "Storage", { "writeWireframe(): sessionId = $sessionId, recordIndex = $recordIndex, success = $success" })

        return success
    }

    //endregion

}
