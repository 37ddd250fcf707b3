/*
 * Builds the notification that shows compression progress. On Android O and later its one method
 * first creates a low-importance channel. It then fills a platform Notification.Builder, mostly
 * with default values taken from an empty Notification object. It sets the title, a "N%" text and
 * a progress bar out of 100, and attaches an intent that opens HomeActivity. Each optional feature
 * is guarded by the API level that introduced its setter.
 */
package app.compression

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.tormero.videocompressor.R
import com.tormero.videocompressor.ui.home.HomeActivity
import java.util.ArrayList
import androidx.core.app.NotificationCompat
import androidx.core.app.Person

/**
 * Holds only the context, which is used for the channel, color, intent and builders; each call
 * returns a new Notification and posts nothing itself.
 */
class NotificationHelper(val context: Context) {

     /**
      * progress is a percentage: it drives both the bar, whose maximum is 100, and the content
      * text, and a value of zero or below makes the bar indeterminate.
      */
     fun buildProgressNotification(title: String, progress: Int, message: String): Notification {
         val CHANNEL_ID = "video-compression-notification"
         val mChannel: NotificationChannel
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             val name: CharSequence = "videoCompressionNotification"
             val description = "videoCompressionNotification"
             val importance = NotificationManager.IMPORTANCE_LOW
             // Creating a channel with an id that already exists keeps that channel instead of
             // adding another, so repeating this on every update leaves one channel.
             mChannel = NotificationChannel(CHANNEL_ID, name, importance)
             mChannel.description = description
             val notificationManager = context.getSystemService(
                 Context.NOTIFICATION_SERVICE) as NotificationManager
             notificationManager.createNotificationChannel(mChannel)

         }

         // Actions, persons and invisible actions stay empty for this notification.
         val mActions = ArrayList<NotificationCompat.Action>()
         val personList = ArrayList<Person>()
         val invisibleActionList = ArrayList<NotificationCompat.Action>()
         // An empty Notification supplies default values (when, icon, flags, sound, lights) that
         // the builder chain below copies.
         val baseNotification = Notification()
         baseNotification.`when` = System.currentTimeMillis()
         baseNotification.audioStreamType = -1
         var people: List<String>? = ArrayList<String>()
         val colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary)

         baseNotification.icon = R.mipmap.ic_launcher
         val intent = Intent(context, HomeActivity::class.java)

         // NEW_TASK together with CLEAR_TASK opens HomeActivity as the root of a fresh task,
         // clearing what was in that task.
         intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

         // API 31 and later require an explicit mutability flag, hence FLAG_MUTABLE there; older
         // levels get FLAG_ONE_SHOT.
         val contentIntent = PendingIntent.getActivity(
             context,
             0, intent,
             if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
         )

         // The title is cut to 5 * 1024 = 5120 characters, so a 6000-character title keeps its
         // first 5120.
         val contentTitle: CharSequence =
             if (title.length > 5 * 1024) title.subSequence(
                 0,
                 5 * 1024
             ) else title

         // Only auto-cancel is set, so tapping dismisses the notification, while setOngoing and
         // setOnlyAlertOnce below read false from these flags.
         baseNotification.flags = baseNotification.flags or Notification.FLAG_AUTO_CANCEL
         if (message.isNotEmpty() && message.length > 5 * 1024) {
             message.subSequence(0, 5 * 1024)
         }

         // Progress 37 shows a bar at 37 of 100 with the text "37%", while progress 0 shows an
         // indeterminate bar with the text "0%".
         val isIndeterminate = progress <= 0
         val contentText2: CharSequence = "$progress%"
         val originalContentText =
             if (contentText2.length <= 5 * 1024) contentText2 else contentText2.subSequence(
                 0,
                 5 * 1024
             )

         val bundle = Bundle()

         val notificationBuilder: Notification.Builder
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             notificationBuilder = Notification.Builder(context, CHANNEL_ID)
         } else {
             notificationBuilder = Notification.Builder(context)
         }
         // Most values here come from the empty baseNotification and so are null, zero or false;
         // the values this method really chooses are the time, icon, title, text, content intent
         // and progress.
         notificationBuilder.setWhen(baseNotification.`when`)
             .setSmallIcon(baseNotification.icon, baseNotification.iconLevel)
             .setContent(baseNotification.contentView)
             .setTicker(baseNotification.tickerText, null)
             .setVibrate(baseNotification.vibrate)
             .setLights(baseNotification.ledARGB, baseNotification.ledOnMS, baseNotification.ledOffMS)
             .setOngoing(baseNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)
             .setOnlyAlertOnce(baseNotification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
             .setAutoCancel(baseNotification.flags and Notification.FLAG_AUTO_CANCEL != 0)
             .setDefaults(baseNotification.defaults).setContentTitle(contentTitle).setContentText(originalContentText)
             .setContentInfo(null)
             .setContentIntent(contentIntent).setDeleteIntent(baseNotification.deleteIntent).setFullScreenIntent(
                 null,
                 baseNotification.flags and Notification.FLAG_HIGH_PRIORITY != 0
             )
             .setLargeIcon(null as Bitmap?)
             .setNumber(0).setProgress(100, progress, isIndeterminate)
         // Priority 0 is the default priority; on O and later the channel importance governs
         // instead.
         notificationBuilder.setSubText(null).setUsesChronometer(false)
             .setPriority(0)

         // Each action is rebuilt without icon, title or intent, with generated replies, semantic
         // action, contextual and authentication flags turned off, and each setter is guarded by
         // its API level.
         for (action in mActions) {
             val builder = Notification.Action.Builder(null as Icon?, null, null)
             val actionExtras: Bundle = Bundle().apply { putBoolean("android.support.allowGeneratedReplies", false) }
             if (Build.VERSION.SDK_INT >= 24) {
                 builder.setAllowGeneratedReplies(false)
             }
             actionExtras.putInt("android.support.action.semanticAction", 0)
             if (Build.VERSION.SDK_INT >= 28) {
                 builder.setSemanticAction(0)
             }
             if (Build.VERSION.SDK_INT >= 29) {
                 builder.setContextual(false)
             }
             if (Build.VERSION.SDK_INT >= 31) {
                 builder.setAuthenticationRequired(false)
             }
             actionExtras.putBoolean("android.support.action.showsUserInterface", false)
             builder.addExtras(actionExtras)
             notificationBuilder.addAction(builder.build())
         }

         // Shows the timestamp set earlier through setWhen.
         notificationBuilder.setShowWhen(true)

         notificationBuilder.setLocalOnly(false)
         notificationBuilder.setGroup(null).setGroupSummary(false)
             .setSortKey(null)
         // The app's primary color becomes the accent color; visibility 0 is VISIBILITY_PRIVATE.
         notificationBuilder.setCategory(null).setColor(colorPrimary).setVisibility(0).setPublicVersion(null)
             .setSound(baseNotification.sound, baseNotification.audioAttributes)
         // the people list and the persons get merged before Android P
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
             // Below P, persons are added as URI strings merged with people; from P on, they are
             // added as Person objects in the loop further down.
             people = combineLists(
                 personList.map { it.resolveToLegacyUri() },
                 people
             )
         }
         if (people != null && !people.isEmpty()) {
             for (person in people) {
                 notificationBuilder.addPerson(person)
             }
         }

         // carExtensions stays null unless there are invisible actions. In that case each action
         // becomes a bundle keyed by its index ("0", "1", ...) under invisible_actions inside
         // android.car.EXTENSIONS, written both into carExtensions and into bundle.
         var carExtensions: Bundle? = null
         if (invisibleActionList.size > 0) {
             carExtensions = Bundle()
             var extras2 =
                 carExtensions.getBundle(
                     "android.car.EXTENSIONS"
                 )
             if (extras2 == null) {
                 extras2 = Bundle()
             }
             val mExtras = Bundle(extras2)
             val invisibleActions = Bundle()
             for (i in 0 until invisibleActionList.size) {
                 val actionBundle = Bundle()
                 actionBundle.putInt("icon", 0)
                 actionBundle.putCharSequence("title", null)
                 actionBundle.putParcelable("actionIntent", null)
                 val actionExtras = Bundle()
                 actionExtras.putBoolean("android.support.allowGeneratedReplies", false)
                 actionBundle.putBundle("extras", actionExtras)
                 actionBundle.putParcelableArray("remoteInputs", null)
                 actionBundle.putBoolean("showsUserInterface", false)
                 actionBundle.putInt("semanticAction", 0)
                 invisibleActions.putBundle(i.toString(), actionBundle)
             }
             extras2.putBundle("invisible_actions", invisibleActions)
             mExtras.putBundle("invisible_actions", invisibleActions)
             carExtensions.putBundle(
                 "android.car.EXTENSIONS",
                 extras2
             )
             bundle.putBundle(
                 "android.car.EXTENSIONS",
                 mExtras
             )
         }

         if (Build.VERSION.SDK_INT >= 24) {
             // On API 24 and later, the builder's extras are set to carExtensions, which is null
             // when there were no invisible actions.
             notificationBuilder.setExtras(carExtensions).setRemoteInputHistory(null as Array<CharSequence>?)
         }

         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             notificationBuilder.setBadgeIconType(0).setSettingsText(null).setShortcutId(null)
                 .setTimeoutAfter(0L).setGroupAlertBehavior(0)
             // With a channel id present, sound, defaults, lights and vibration are cleared on the
             // builder, since on O and later the channel's settings apply.
             if (!TextUtils.isEmpty(CHANNEL_ID)) {
                 notificationBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
             }
         }

         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
             for (person in personList) {
                 notificationBuilder.addPerson(person.toAndroidPerson())
             }
         }
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
             notificationBuilder.setAllowSystemGeneratedContextualActions(true)
             notificationBuilder.setBubbleMetadata(null)
         }

         // This condition holds only below API 24, where bundle is used as the extras instead of
         // carExtensions.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT < 24) {
             notificationBuilder.setExtras(bundle)
         }

         return notificationBuilder.build()
     }

    /** The persons' URIs followed by the people list, without duplicates, as NotificationCompat merges them. */
    private fun combineLists(first: List<String>, second: List<String>?): List<String> =
        (first + second.orEmpty()).distinct()
}
