/*
 * Receives Firebase Cloud Messaging pushes and handles them in one of two ways. A message with a
 * notification payload becomes a system notification. Tapping it opens EvneFen with the message's
 * data pairs as string extras, and its picture is fetched by downloadBitmap from the payload's
 * image URL; the method then returns. Only a message without a notification payload reaches the
 * data check, where a job_id of "keyboard_active_ping" triggers KeyboardPing.send. Every
 * notification uses the same channel id and notification id 0.
 */
package com.ixtebex.analytics.firebase.messaging;

import app.res.Colors;
import res.Drawables;
import app.res.Strings;

import ping.KeyboardPing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.core.AppServices;

import com.example.android.softkeyboard.evnefen.EvneFen;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import logging.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FireBaseNotificationHelper extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.log("From: %s", remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            final Uri defaultSoundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Logger.log("Message data payload: %s", remoteMessage.getData());

            // Each data pair is copied as a string extra, so the opened screen reads the same keys
            // the sender put in the data map; an empty map gives an intent with no extras.
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }

            Intent notifyIntent = new Intent(getApplicationContext(), EvneFen.class);
            // NEW_TASK is needed because the activity is started from a service's application
            // context rather than from an activity.
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notifyIntent.putExtras(bundle);

            // Request code 0 with FLAG_ONE_SHOT means the intent can fire once; FLAG_IMMUTABLE
            // keeps the copied extras from being changed by the receiver. Android would hand back
            // the earlier message's pending intent for the same screen, with its extras, so
            // FLAG_CANCEL_CURRENT replaces it with this message's (its notification is replaced too).
            PendingIntent notifyPendingIntent = PendingIntent.getActivity(
                    this, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                            | PendingIntent.FLAG_CANCEL_CURRENT);

            // When getImageUrl is null, String.valueOf yields the text "null", which new URL
            // rejects, so downloadBitmap returns null; it also returns null on any network or
            // decode failure, and the builder below then receives a null icon and picture.
            Bitmap bitmap = downloadBitmap(String.valueOf(remoteMessage.getNotification().getImageUrl()));

            // The channel id string given to the builder and to setChannelId must match the
            // channel created below for the notification to be shown on Android 8 and later.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, getString(Strings.default_notification_channel_id))
                            .setSmallIcon(Drawables.ic_stat_notifications)
                            .setColor(getResources().getColor(Colors.notification_color))
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody())
                            .setLargeIcon(bitmap)
                            .setStyle( new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                            .setAutoCancel(true)
                            .setChannelId(getString(Strings.default_notification_channel_id))
                            .setPriority(1)
                            .setSound(defaultSoundUri)
                            .setContentIntent(notifyPendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            // Creating notification Channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8 and later a notification is only shown if its channel exists, so
                // the channel is created before notify; "Alerts" is the name users see in
                // settings, and IMPORTANCE_HIGH lets it sound and pop up.
                NotificationChannel channel = new NotificationChannel(
                        getString(Strings.default_notification_channel_id),
                        "Alerts",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // With the fixed id 0, each new notification from this service replaces the one
            // already shown instead of stacking.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            return;
        }

        // Only messages without a notification payload get here; calling equals on the literal
        // handles a data map that has no job_id.
        if (!remoteMessage.getData().isEmpty()
                && "keyboard_active_ping".equals(remoteMessage.getData().get("job_id"))) {
            KeyboardPing.send();
        }
    }

    /**
     * Opens the URL through Firebase Performance's instrumented connection so the request is
     * measured, then decodes the whole response body into a bitmap. Any exception, from a
     * malformed URL to a failed connection, is printed, sent to the crash reporter and turned into
     * a null result, and decodeStream itself gives null for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url)
                            .openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            AppServices.getCrashReporter().recordException(e);
            return null;
        }
    }

}
