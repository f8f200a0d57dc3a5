/*
 * Creates and registers a high-importance notification channel with vibration off and public
 * lock-screen visibility, then returns its id.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationChannels {

  public static String createChannel(Context context, String name, CharSequence description,
      String channelDescription) {
    NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // The name argument becomes the channel id and description becomes the user-visible name.
    // Android keeps the importance and vibration of an existing channel with the same id.
    NotificationChannel channel =
        new NotificationChannel(name, description, NotificationManager.IMPORTANCE_HIGH);
    channel.setDescription(channelDescription);
    channel.enableVibration(false);
    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

    // Register the channel with the system
    notificationManager.createNotificationChannel(channel);
    return name;
  }
}
