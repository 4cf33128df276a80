/*
 * Each call makes sure the channel exists, then posts an auto-cancelling notification with the
 * given title and text through a NotificationManager looked up once at construction.
 */
package io.dorrovan.trading.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import io.dorrovan.trading.R
import javax.inject.Inject
import javax.inject.Singleton

/** Posts the app's notifications: the result of a placed order. */
@Singleton
class NotificationService @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * The !! makes construction fail at once if the system service is unavailable.
     */
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    fun showOrderResult(title: String, text: String) {
        // Creating a channel that already exists with the same values does nothing. Registering on
        // every call therefore covers the first call without extra bookkeeping.
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Orders", NotificationManager.IMPORTANCE_DEFAULT))
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        // The id is the current time in milliseconds cut to an Int. Notifications posted at
        // different moments usually get different ids, so they stack rather than replace one
        // another.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }

    private companion object {
        const val CHANNEL = "orders"
    }
}
