/*
 * Runs the game's side of the ad flow end to end under Robolectric, advancing the main looper by
 * hand because every ad callback is posted to it. It reads the ad config, loads an interstitial
 * for a real code and one for an empty code, then opens, clicks and closes the first. It then
 * starts the splash activity and idles until that activity finishes, and prints each param's last
 * status.
 */
package com.norneVio.ADAgents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.libVigame.VigameLoader;
import com.norneVio.ADParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The game's part, run under Robolectric: mvn -q test -Dtest=GameExample
 * Not a test: it asserts nothing and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any ad call, in the same way the game sets the loader's current activity.
        VigameLoader.mActivity = game;
        TopOnAdManager manager = TopOnAdManager.getInstance();

        TopOnUtils.loadXmlFile(game, TopOnUtils.AD_CONFIG_XML);
        System.out.println("splash config: " + manager.mSplashConfig);

        ADParam plaque = new ADParam("plaque1");
        ADParam blank = new ADParam("");
        manager.loadIntersitial(game, plaque.getCode(), plaque);
        manager.loadIntersitial(game, blank.getCode(), blank);
        // One simulated second lets the pending load callbacks run, so plaque1 is ready before it
        // is opened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        manager.openIntersitial(game, plaque);
        ShadowLooper.idleMainLooper();
        // The dialog's content frame holds the ad view as its only child: clicking it fires the
        // click callback, and dismissing the dialog fires the close callback.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        content.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();

        ADParam splash = new ADParam("splash1");
        game.startActivity(new Intent(game, TopOnSplashAdActivity.class).putExtra("adparam", splash));
        Intent started = shadowOf(game).getNextStartedActivity();
        TopOnSplashAdActivity splashActivity = Robolectric.buildActivity(TopOnSplashAdActivity.class, started).setup().get();
        // SplashAd ticks once a second and dismisses five seconds after it shows, so the loop
        // advances the clock one second at a time until the activity is finishing.
        while (!splashActivity.isFinishing()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        System.out.println("plaque1: " + plaque.mStatus + ", blank: " + blank.mStatus + ", splash1: " + splash.mStatus);
    }
}
