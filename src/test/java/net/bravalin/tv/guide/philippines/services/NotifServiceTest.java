package net.bravalin.tv.guide.philippines.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import net.bravalin.tv.guide.philippines.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {

    @Test
    public void reminderToastsAndNotifiesAndItsTapOpensSplash() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(NotifService.class, new Intent().putExtra("title", "News")
                .putExtra("description", "At six").putExtra("bigdescription", "At six on TV5")).create().handleIntent();

        assertEquals("News", ShadowToast.getTextOfLatestToast());
        var n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("News", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("At six", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("At six on TV5", n.extras.getString(Notification.EXTRA_BIG_TEXT));

        n.contentIntent.send();
        var started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, started).setup();
    }
}
