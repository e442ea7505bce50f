/*
 * Posts one notification on the channel named by string resources, creating that channel first on
 * API 26 and later. The large icon is a drawable resource rendered to a bitmap by
 * drawableToBitmap. Tapping the notification sends a one-shot PendingIntent wrapping the caller's
 * intent. The expanded style depends on picture_url: a big picture with a bitmap fetched by
 * getBitmapFromUrl when it is non-empty, big text otherwise.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.gartavik.moreapps.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NotificationHelper {


    /**
     * Builds and posts one notification; color is a drawable resource id, drawn as the
     * large icon.
     */
    public static void showNotification(
            Context context,
            int notificationId,
            String title,
            String text,
            Intent resultIntent,
            int color,
            int smallIcon,
            int priority
    ) {
        Bitmap largeIcon = null;

        Bitmap bitmap = null;
        String picture_url = null;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String notificationChannelId = context.getString(R.string.channel_id);

        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an id that already exists does not add a second channel,
            // so this can run on every call.
            CharSequence channelName = context.getString(R.string.channel_name);
            String channelDescription = context.getString(R.string.channel_description);

            // Channel importance governs API 26 and later; the priority passed to the builder is
            // what older versions use.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(notificationChannelId, channelName, importance);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }
        // Using notificationId as the request code gives each id its own PendingIntent;
        // FLAG_ONE_SHOT lets it be sent once; FLAG_IMMUTABLE is required when targeting API 31+.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and later the channel's sound setting takes precedence over the sound set on
        // the builder.
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, notificationChannelId);
        // Auto-cancel removes the notification from the shade once it is tapped.
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(smallIcon);
        // The color argument is used as a drawable resource id, and that drawable must report a
        // positive intrinsic size for drawableToBitmap.
        largeIcon = drawableToBitmap(ContextCompat.getDrawable(context, color));
        mBuilder.setLargeIcon(largeIcon);
        mBuilder.setSound(notificationSound);
        mBuilder.setPriority(priority);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setTicker(text);

        if (!TextUtils.isEmpty(picture_url)) {

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

            Bitmap iconBitmap = drawableToBitmap(ContextCompat.getDrawable(context, color));
            // bigLargeIcon wraps a non-null bitmap in an IconCompat itself; setSummaryText and
            // setBigContentTitle apply Builder.limitCharSequenceLength.
            bigPictureStyle.bigLargeIcon(iconBitmap);
            bigPictureStyle.setSummaryText(text);
            bigPictureStyle.setBigContentTitle(title);

            bitmap = getBitmapFromUrl(picture_url);
            if (bitmap != null) {
                bigPictureStyle.bigPicture(bitmap);

            }

            mBuilder.setStyle(bigPictureStyle);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // bigText shows the whole text when expanded, while the collapsed view shows the
            // content text on one line.
            bigTextStyle.bigText(text);
            mBuilder.setStyle(bigTextStyle);
        }
        // Posting with an id that is already shown replaces that notification instead of adding
        // one.
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Renders the drawable at its intrinsic size. createBitmap throws when a size is 0 or less,
     * which drawables without an intrinsic size report as -1. A 48x48 drawable gives a 48x48
     * ARGB_8888 bitmap of 48*48*4 = 9216 bytes.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the canvas before draw, otherwise the drawable paints into its default
        // empty bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Performs a blocking HTTP request. An IOException is logged and returns null, and
     * decodeStream also returns null for data it cannot decode, so callers must check for null.
     */
    private static Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (IOException e) {
            Log.e("a", "getBitmapFromUrl: ", e);
            return null;
        }
    }
}
