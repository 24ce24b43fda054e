/*
 * Builds a progress-style notification from a NotificationParams, falling back to a fresh one when
 * params is null. On Android O and later it first registers the channel group and a low-importance
 * channel, both named by ChannelNotifier, and binds the builder to that channel ID. Earlier
 * versions use the builder without a channel. The content text combines the params' title with
 * either subText or a percentage computed from progress and max.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valroto.one.notification.R;

import java.text.DecimalFormat;

public class NotificationFactory {
    @TargetApi(Build.VERSION_CODES.O)
    public static Notification build(Context context, NotificationParams params) {
        if (params == null) {
            params = NotificationParams.create();
        }
        NotificationCompat.Builder builder;
        // Group and channel are created on every build; the channel's group ID must match the
        // group registered just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup group = new NotificationChannelGroup(ChannelNotifier.getGroupId(context), ChannelNotifier.getGroupName());
            ChannelNotifier.getManager(context).createNotificationChannelGroup(group);

            NotificationChannel channel = new NotificationChannel(ChannelNotifier.getChannelId(context), ChannelNotifier.getChannelName(), NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setDescription(ChannelNotifier.getChannelDescription());
            channel.setBypassDnd(true);
            channel.setGroup(ChannelNotifier.getGroupId(context));
            channel.setVibrationPattern(null);
            channel.enableVibration(false);
            ChannelNotifier.getManager(context).createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(context, ChannelNotifier.getChannelId(context));
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Percentage example: progress 42 and max 100 give 0.42, which DecimalFormat ##%
            // renders as 42%, so the text reads the title, a space, then 42%. The float cast keeps
            // integer division from truncating to 0.
            builder.setContentText(params.title + " " + (TextUtils.isEmpty(params.subText) ? new DecimalFormat("##%").format((float) params.progress / params.max) : params.subText));
        } else {
            // Before N, the percentage or subText goes to the content info slot instead of being
            // appended to the text.
            builder.setContentText(params.title)
                    .setContentInfo(TextUtils.isEmpty(params.subText) ? new DecimalFormat("##%").format((float) params.progress / params.max) : params.subText);
        }
        // The title comes from params.contentText, which NotificationParams.setTitle fills; the
        // default icon is used when params.icon is zero or negative.
        builder.setAutoCancel(true).
                setOngoing(true).setContentIntent(params.contentIntent).
                setDeleteIntent(params.deleteIntent).
                setSmallIcon(params.icon > 0 ? params.icon : R.drawable.notification_download_icon).
                setContentTitle(params.contentText).
                setTicker(params.infoText).
                setProgress(params.max, params.progress, true);
        if (params.ongoing) {
            builder.setDefaults(1);
        }
        return builder.build();
    }
}
