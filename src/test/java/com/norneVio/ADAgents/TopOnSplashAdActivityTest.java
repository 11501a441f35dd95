/*
 * Drives TopOnSplashAdActivity with SplashAd from stubs, which adds one ad view to the container,
 * posts the loaded and shown callbacks together, and dismisses five seconds later. The cases cover
 * an ADParam passed under "adparam", a bare code under "code", no extra at all, a blank id, and a
 * click followed by a return to the activity. Reports are checked with the log helper from
 * TopOnIntersitialTest.
 */
package com.norneVio.ADAgents;

import static com.norneVio.ADAgents.TopOnIntersitialTest.assertReported;
import static com.norneVio.ADAgents.TopOnIntersitialTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;


import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TopOnSplashAdActivityTest {

    /**
     * A null key starts the activity with no extras at all; setup takes the activity through
     * create and start to resumed.
     */
    private static ActivityController<TopOnSplashAdActivity> start(String key, java.io.Serializable extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopOnSplashAdActivity.class);
        if (key != null) {
            intent.putExtra(key, extra);
        }
        return Robolectric.buildActivity(TopOnSplashAdActivity.class, intent).setup();
    }

    private static FrameLayout container(TopOnSplashAdActivity activity) {
        return activity.findViewById(R.id.splash_fragment_container);
    }

    @Test
    public void splashShowsReportsAndFinishesAfterTheDismiss() {
        ADParam param = new ADParam("s1");
        TopOnSplashAdActivity activity = start("adparam", param).get();
        // The SplashAd constructor adds the ad view at once, so the view is there before any
        // looper idling.
        assertEquals(1, container(activity).getChildCount());
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.STATUS_OPEN_SUCCESS, param.mStatus);
        // SplashAd posts loaded and shown in one callback, so a single idle is expected to produce
        // both the load report and the open report.
        assertReported(param, 0, 1);
        assertReported(param, 1, 1);
        assertFalse(activity.isFinishing());

        // The first run ticks at 5000 ms left, then at 4000, 3000, 2000 and 1000, one second
        // apart; the run at 0 dismisses, five seconds after the first.
        idle(5);
        assertEquals(ADParam.STATUS_CLOSED, param.mStatus);
        assertFalse("no click, no click report", ShadowLog.getLogsForTag(ADManager.TAG).stream().anyMatch(l -> l.msg.contains("type:2")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeExtraAloneShowsTheAd() {
        TopOnSplashAdActivity activity = start("code", "s1").get();
        assertEquals(1, container(activity).getChildCount());
        idle(5);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyCodeFinishesWithNoRequest() {
        TopOnSplashAdActivity activity = start(null, null).get();
        // With no code at all, the activity is expected to create no SplashAd and to finish at
        // once.
        assertNull(activity.splashAd);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankIdReportsLoadFailAndFinishes() {
        ADParam param = new ADParam(" ");
        TopOnSplashAdActivity activity = start("adparam", param).get();
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.STATUS_LOAD_FAIL, param.mStatus);
        assertReported(param, 0, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clickedSplashFinishesWhenRestarted() {
        ADParam param = new ADParam("s1");
        ActivityController<TopOnSplashAdActivity> controller = start("adparam", param);
        ShadowLooper.idleMainLooper();
        container(controller.get()).getChildAt(0).performClick();
        assertEquals(ADParam.STATUS_CLICKED, param.mStatus);
        assertReported(param, 2, 1);

        // After a click, the activity goes through pause, stop and restart, as when the user comes
        // back from the ad, and is expected to finish then.
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
    }
}
