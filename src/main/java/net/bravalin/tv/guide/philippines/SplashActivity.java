package net.bravalin.tv.guide.philippines;

import android.app.Activity;

/** The start screen, which a reminder's tap opens. */
public class SplashActivity extends Activity {
}
