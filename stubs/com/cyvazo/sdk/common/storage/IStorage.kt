/*
 * Stand-in for the com.cyvazo session-recording SDK's storage interface (the SDK is not published):
 * the members that its Storage implements.
 */
package com.cyvazo.sdk.common.storage

import android.graphics.Bitmap
import java.io.File

interface IStorage {
    fun createOtelDataFile(id: String): File
    fun createVideoFile(sessionId: String, recordIndex: Int): File
    fun deleteAllVideoFrames(sessionId: String, recordIndex: Int): Boolean
    fun deleteApplicationDurationInBackground()
    fun deleteApplicationStartTimestamp()
    fun deleteIdentification(visitorId: String): Boolean
    fun deleteInconsistentPath(path: String)
    fun deleteInternalLog(): Boolean
    fun deleteLastApplicationSettleTimestamp()
    fun deleteLastStorageDirPath()
    fun deleteLastVisitorId()
    fun deleteMaxVideoHeight()
    fun deleteOldestSession(excludeSessionId: String): String?
    fun deleteRecord(sessionId: String, recordIndex: Int): Boolean
    fun deleteServerAnalytics()
    fun deleteServerBitRate()
    fun deleteServerCheckTimeout()
    fun deleteServerFrameRate()
    fun deleteServerInternalRenderingMode()
    fun deleteServerIsAllowedRecording()
    fun deleteServerIsSensitive()
    fun deleteServerMaxRecordDuration()
    fun deleteServerMaxSessionDuration()
    fun deleteServerMobileData()
    fun deleteServerRecordNetwork()
    fun deleteServerSessionTimeout()
    fun deleteServerSessionUrlPattern()
    fun deleteServerStoreGroup()
    fun deleteServerVisitorUrlPattern()
    fun deleteServerWriterHost()
    fun deleteSession(sessionId: String): Boolean
    fun getConsistentDirPath(): String
    fun getFreeSpace(): Long
    fun getOtelDataFile(id: String): File
    fun getRecordIndexes(sessionId: String): List<Int>
    fun getSessionIds(): List<String>
    fun getVideoFile(sessionId: String, recordIndex: Int): File
    fun getVideoImageDir(sessionId: String, recordIndex: Int): File
    fun getWireframeFile(sessionName: String, recordIndex: Int): File
    fun hasSessionData(sessionId: String): Boolean
    fun invalidateAllPreferences()
    fun isInternalLogFileAvailable(): Boolean
    fun isInternalLogStorageFull(): Boolean
    fun isSessionStorageFull(): Boolean
    fun isVideoFileAvailable(sessionId: String, recordIndex: Int): Boolean
    fun isWireframeFileAvailable(sessionId: String, recordIndex: Int): Boolean
    fun readApplicationDurationInBackground(): Long?
    fun readApplicationStartTimestamp(): Long?
    fun readIdentification(visitorId: String): String?
    fun readInternalLog(): String?
    fun readJobIdTable(): String?
    fun readJobIdTableLastNumber(): Int?
    fun readLastApplicationSettleTimestamp(): Long?
    fun readLastStorageDirPath(): String?
    fun readLastVisitorId(): String?
    fun readMaxVideoHeight(): Int?
    fun readMetrics(sessionId: String, recordIndex: Int): String?
    fun readRecord(sessionId: String, recordIndex: Int): String?
    fun readSdkSettingKey(): String?
    fun readSdkSettingsSessionConfigurationStorage(): String?
    fun readSdkVideoSize(): String?
    fun readServerAnalytics(): Boolean?
    fun readServerBitRate(): Int?
    fun readServerCheckTimeout(): Long?
    fun readServerFrameRate(): Int?
    fun readServerInternalRenderingMode(): String?
    fun readServerIsAllowedRecording(): Boolean?
    fun readServerIsSensitive(): Boolean?
    fun readServerMaxRecordDuration(): Int?
    fun readServerMaxSessionDuration(): Int?
    fun readServerMobileData(): Boolean?
    fun readServerRecordNetwork(): Boolean?
    fun readServerSessionTimeout(): Long?
    fun readServerSessionUrlPattern(): String?
    fun readServerStoreGroup(): String?
    fun readServerVisitorUrlPattern(): String?
    fun readServerWriterHost(): String?
    fun readSessionToVisitorMap(): Map<String, String>?
    fun readVideoConfig(sessionId: String, recordIndex: Int): String?
    fun writeApplicationDurationInBackground(value: Long)
    fun writeApplicationStartTimestamp(value: Long)
    fun writeIdentification(visitorId: String, identification: String): Boolean
    fun writeInternalLog(internalLog: String, append: Boolean): Boolean
    fun writeJobIdTable(value: String)
    fun writeJobIdTableLastNumber(value: Int)
    fun writeLastApplicationSettleTimestamp(value: Long)
    fun writeLastStorageDirPath(value: String)
    fun writeLastVisitorId(value: String)
    fun writeMaxVideoHeight(value: Int)
    fun writeMetrics(sessionId: String, recordIndex: Int, metrics: String): Boolean
    fun writeRecord(sessionId: String, recordIndex: Int, recordJson: String): Boolean
    fun writeSdkSettingKey(value: String)
    fun writeSdkSettingsSessionConfigurationStorage(value: String)
    fun writeSdkVideoSize(value: String)
    fun writeServerAnalytics(value: Boolean)
    fun writeServerBitRate(value: Int)
    fun writeServerCheckTimeout(value: Long)
    fun writeServerFrameRate(value: Int)
    fun writeServerInternalRenderingMode(value: String)
    fun writeServerIsAllowedRecording(value: Boolean)
    fun writeServerIsSensitive(value: Boolean)
    fun writeServerMaxRecordDuration(value: Int)
    fun writeServerMaxSessionDuration(value: Int)
    fun writeServerMobileData(value: Boolean)
    fun writeServerRecordNetwork(value: Boolean)
    fun writeServerSessionTimeout(value: Long)
    fun writeServerSessionUrlPattern(value: String)
    fun writeServerStoreGroup(value: String)
    fun writeServerVisitorUrlPattern(value: String)
    fun writeServerWriterHost(value: String)
    fun writeSessionToVisitorMap(value: Map<String, String>)
    fun writeVideoConfig(sessionId: String, recordIndex: Int, videoConfiguration: String): Boolean
    fun writeVideoFrame(sessionId: String, recordIndex: Int, frameIndex: Int, frame: Bitmap, format: Bitmap.CompressFormat, quality: Int): Boolean
    fun writeWireframe(sessionId: String, recordIndex: Int, wireframe: ByteArray): Boolean
}
