/*
 * Runs NotifService under Robolectric and checks the toast, the notification's title, text and big
 * text, and that tapping it starts SplashActivity. It then posts a second reminder and checks that
 * both notifications are present.
 */
package net.bravalin.tv.guide.philippines.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;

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
    public void remindersToastAndNotifyAndTheirTapOpensSplash() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        // create() followed by handleIntent() runs the service's intent handling synchronously on
        // the test thread.
        Robolectric.buildIntentService(NotifService.class, new Intent().putExtra("title", "News")
                .putExtra("description", "6pm").putExtra("bigdescription", "6pm on TV5")).create().handleIntent();

        assertEquals("News", ShadowToast.getTextOfLatestToast());
        var shade = shadowOf(app.getSystemService(NotificationManager.class));
        var n = shade.getAllNotifications().get(0);
        assertEquals("News", shadowOf(n).getContentTitle());
        assertEquals("6pm", shadowOf(n).getContentText());
        assertEquals("6pm on TV5", shadowOf(n).getBigText());

        // Sending the PendingIntent makes Robolectric record the activity start rather than launch
        // anything.
        n.contentIntent.send();
        var started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // setup() builds and resumes SplashActivity with the recorded intent, so a failure there
        // fails the test.
        Robolectric.buildActivity(SplashActivity.class, started).setup();

        // Advances Robolectric's clock by one millisecond, so the second reminder is posted at a
        // later time than the first.
        SystemClock.sleep(1);
        Robolectric.buildIntentService(NotifService.class, new Intent().putExtra("title", "Sports")).create().handleIntent();
        // The titles are sorted so the result does not depend on the order of the notification
        // list.
        assertEquals(List.of("News", "Sports"), shade.getAllNotifications().stream()
                .map(shown -> shadowOf(shown).getContentTitle()).sorted().toList());
    }
}
