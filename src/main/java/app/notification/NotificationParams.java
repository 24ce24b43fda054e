/*
 * Carries the values NotificationFactory reads to build a progress notification, set through
 * chained setters that each return this. Instances come only from create; max starts at 100 and
 * the other fields at Java defaults.
 */
package app.notification;

import android.app.PendingIntent;

public class NotificationParams extends BaseBuilder<NotificationParams> {
    public CharSequence contentText;
    public CharSequence title;
    public CharSequence subText;
    public CharSequence infoText;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    /**
     * Divisor for the percentage NotificationFactory shows.
     */
    public int max = 100;
    public int progress;
    public boolean ongoing;
    public int icon;

    public static NotificationParams create() {
        return new NotificationParams();
    }

    private NotificationParams() {

    }

    /**
     * Stores its argument in title, which the factory puts in the content text.
     */
    public NotificationParams setContentText(CharSequence title) {
        this.title = title;
        return this;
    }

    public NotificationParams setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationParams setDeleteIntent(PendingIntent deleteIntent) {
        this.deleteIntent = deleteIntent;
        return this;
    }

    public NotificationParams setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationParams setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationParams setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public NotificationParams setSubText(CharSequence subText) {
        this.subText = subText;
        return this;
    }

    /**
     * Rejects zero or negative values with AssertionError before assigning, so setMax(0) throws
     * and max keeps its previous value. The percentage denominator stays positive when set through
     * here.
     */
    public NotificationParams setMax(int max) {
        if (max <= 0) {
            throw new AssertionError("max should > 0");
        }
        this.max = max;
        return this;
    }

    public NotificationParams setInfoText(CharSequence infoText) {
        this.infoText = infoText;
        return this;
    }

    /**
     * Stores into contentText, which the factory uses as the notification title.
     */
    public NotificationParams setTitle(CharSequence title) {
        this.contentText = title;
        return this;
    }
}
