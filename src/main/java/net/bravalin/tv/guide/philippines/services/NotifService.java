/*
 * Turns each intent it receives into a short toast and a system notification, using the "title",
 * "description" and "bigdescription" extras. The notification goes to the "programme_notification"
 * channel, and tapping it opens SplashActivity. IntentService handles the intents one at a time on
 * its worker thread.
 */
package net.bravalin.tv.guide.philippines.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.philippines.R;
import net.bravalin.tv.guide.philippines.SplashActivity;

public class NotifService extends IntentService {

    public NotifService(){
        // IntentService uses this name for its worker thread.
        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        Toast.makeText(getApplicationContext(),intent.getStringExtra("title"),Toast.LENGTH_SHORT).show();

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this,"programme_notification");
        builder.setLargeIcon(icon);
        builder.setSmallIcon(R.drawable.ic_onair_gt);
        builder.setContentTitle(intent.getStringExtra("title"));
        builder.setContentText(intent.getStringExtra("description"));
        // The notification is removed once the user taps it.
        builder.setAutoCancel(true);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(soundUri);


        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        // This longer text is shown only when the notification is expanded; the collapsed view
        // shows the description.
        bigStyle.bigText(intent.getStringExtra("bigdescription"));
        builder.setStyle(bigStyle);


        Intent i=new Intent(this,SplashActivity.class);
        // Time-based request code so each notification gets its own pending intent
        PendingIntent pendingIntent=PendingIntent.getActivity(this,(int)(System.currentTimeMillis()&0xfffffff),i, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Masking with 0xfffffff keeps the low 28 bits, so the id is never negative. It is read
        // again here, so it can differ from the request code above.
        mNotificationManager.notify((int)(System.currentTimeMillis()&0xfffffff), builder.build());
    }
}
