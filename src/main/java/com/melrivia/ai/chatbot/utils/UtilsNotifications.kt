/*
 * Rotates three reminder notifications for users whose "isPremium" flag in the "prefs" preferences
 * is false, and re-arms itself with an alarm every 8 hours. CheckReceiver reads
 * "lastShownNotification_1_3" from "prefs", calls showNotification with the next event in the
 * cycle 1, 2, 3, records it through MessageQuotaPrefs, then replaces its alarm. showNotification
 * picks a string by event number and uses it as channel id, channel name, description and text. It
 * posts a custom-view notification that opens ActivitySplash and reports an analytics event.
 */
package com.melrivia.ai.chatbot.utils

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ads.Analytics
import app.ads.MessageQuotaPrefs
import com.melrivia.ai.chatbot.R
import com.melrivia.ai.chatbot.ui.ActivitySplash
import java.time.Instant
import java.util.concurrent.TimeUnit

object UtilsNotifications {

    /** Where the reminder is armed: asks for POST_NOTIFICATIONS on Android 13+ unless granted. */
    @JvmStatic
    fun requestPermission(activity: Activity) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
    }

    @JvmStatic
    fun showNotification(
        context: Context,
        event: Int
    ) {

        // A missing key reads as false. Premium users get neither a notification nor an analytics
        // event.
        if (!context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("isPremium", false)) {

            val channelId = when (event) {
                1 -> context.getString(R.string.notification_1)
                2 -> context.getString(R.string.notification_2)
                3 -> context.getString(R.string.notification_3)
                else -> ""
            }
            val notificManager = NotificationManagerCompat.from(context)
            // Channels exist only from API 26. Calling createNotificationChannel again with an
            // existing id does not change that channel's importance or sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = channelId
                    enableVibration(false)
                    setShowBadge(false)
                }
                // If the system has no default notification sound, the uri is null and the channel
                // keeps its default sound.
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.let { uri ->
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                    channel.setSound(uri, audioAttributes)
                }
                notificManager.createNotificationChannel(channel)
            }

            val customView = RemoteViews(context.packageName, R.layout.notification).apply {
                setTextViewText(R.id.notification_tv, channelId)
            }

            // The fixed request code 2 means every reminder shares one PendingIntent slot.
            val pendingIntent = PendingIntent.getActivity(
                context,
                2, Intent(context, ActivitySplash::class.java).apply {
                    putExtra("state0Main1Push2Bar3AdStat", 1)
                    // Events outside 1..3 are sent as 0; for example, event 5 puts 0 in the extra.
                    putExtra("event", if (event in 1..3) event else 0)
                },
                // UPDATE_CURRENT, or the pending intent of the previous reminder keeps its event.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val builder = NotificationCompat.Builder(context, channelId)
            builder.setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(customView)
                .setContent(customView)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(channelId)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setGroup(context.packageName + "." + channelId)
                .setContentIntent(pendingIntent)
                .setOngoing(false)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            // The builder is always made, but notify runs only below API 33 or when the permission
            // is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || context.checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val notification = builder.build()
                // The null tag and fixed id 1 make each reminder replace the previous one instead
                // of stacking.
                notificManager.notify(null, 1, notification)
            }
            // Analytics is reported whether or not notify ran; other event values report nothing.
            when (event) {
                1 -> Analytics.reportEvent("PushMonetization", "Push1(Let...)_Shown")
                2 -> Analytics.reportEvent("PushMonetization", "Push2(Get...)_Shown")
                3 -> Analytics.reportEvent("PushMonetization", "Push3(Try...)_Shown")
            }
        }
    }

    class CheckReceiver : BroadcastReceiver() {
        // Shows the next of the three notifications in turn and schedules the next check in 8 hours.
        override fun onReceive(context: Context, intent: Intent) {
            // If the key is absent it defaults to 3, so the first run shows event 1. A stored 2
            // shows event 3 and stores 3. Any value other than 1, 2 or 3 shows nothing, but the
            // alarm is still rescheduled.
            when (context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .getInt("lastShownNotification_1_3", 3)) {
                1 -> {
                    showNotification(context, 2)
                    MessageQuotaPrefs.setLastShownNotification(context, 2)
                }

                2 -> {
                    showNotification(context, 3)
                    MessageQuotaPrefs.setLastShownNotification(context, 3)
                }

                3 -> {
                    showNotification(context, 1)
                    MessageQuotaPrefs.setLastShownNotification(context, 1)

                }
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The same request code and intent match the alarm set on the previous run, so the
            // cancel below removes it and only one alarm stays pending.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                Intent(context, CheckReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.cancel(pendingIntent)
            val now = Instant.now()
            val millisFromNow = now.toEpochMilli()
            val delayHours = 8
            // 8 hours converts to 28,800,000 ms, which is added to the current wall-clock time.
            val delayMillis = TimeUnit.HOURS.toMillis(delayHours.toLong())
            val scheduledTime = millisFromNow + delayMillis
            // RTC_WAKEUP uses wall-clock time and can wake the device. From API 19, set is
            // inexact, so the system may deliver the alarm later.
            alarmManager.set(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent)
        }
    }
}
