/*
 * Checks the interstitial flow through TopOnAdManager against the InterstitialAd under stubs, with
 * time advanced by hand on the main looper. Each result is read two ways: the last status set on
 * an ADParam, and the onADTJ lines that ADManager logged. The manager is a single shared instance,
 * so setUp empties its map before each case. Each case also gets a fresh activity, which is set as
 * VigameLoader's current one.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.libVigame.VigameLoader;
import com.norneVio.ADManager;
import com.norneVio.ADParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TopOnIntersitialTest {

    private final TopOnAdManager manager = TopOnAdManager.getInstance();
    private Activity activity;

    /**
     * Rebuilds the exact text that ADManager.onADTJ logs under its tag, so any change to that
     * format must be matched here.
     */
    static void assertReported(ADParam param, int type, int result) {
        String msg = "onADTJ code:" + param.getCode() + " type:" + type + " result:" + result;
        assertTrue(msg, ShadowLog.getLogsForTag(ADManager.TAG).stream().anyMatch(l -> l.msg.equals(msg)));
    }

    static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() {
        // The manager outlives each case, so without this, agents from an earlier case would
        // answer loads for the same code.
        manager.mIntersitials.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VigameLoader.mActivity = activity;
    }

    /**
     * Returns a param whose load has had the one simulated second that these cases expect a load
     * to take.
     */
    private ADParam loaded(String code) {
        ADParam param = new ADParam(code);
        manager.loadIntersitial(activity, code, param);
        idle(1);
        return param;
    }

    @Test
    public void loadTellsSuccessAfterOneSecondAndAHeldCodeTellsANewParamAtOnce() {
        ADParam param = new ADParam("p1");
        manager.loadIntersitial(activity, "p1", param);
        // Running only the work that is due now leaves the status null, because the success is
        // expected only after a full second.
        ShadowLooper.idleMainLooper();
        assertNull(param.mStatus);
        idle(1);
        assertEquals(ADParam.STATUS_LOAD_SUCCESS, param.mStatus);
        assertReported(param, 0, 1);

        ADParam again = new ADParam("p1");
        // The code is already held, so no new agent is made, and the new param is expected to get
        // load success at once.
        manager.loadIntersitial(activity, "p1", again);
        assertEquals(ADParam.STATUS_LOAD_SUCCESS, again.mStatus);
    }

    @Test
    public void blankCodeFailsToLoadAndIsClosed() {
        // InterstitialAd fails any placement id that is empty after trimming, so a single space
        // fails to load, and the agent is expected to leave the map.
        ADParam param = new ADParam(" ");
        manager.loadIntersitial(activity, " ", param);
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.STATUS_LOAD_FAIL, param.mStatus);
        assertReported(param, 0, 0);
        assertFalse(manager.mIntersitials.containsKey(" "));
    }

    @Test
    public void closeRemovesThePendingReadinessCheck() {
        ADParam param = new ADParam("p1");
        manager.loadIntersitial(activity, "p1", param);
        ShadowLooper.idleMainLooper();
        // Closed before the second has passed, so the param is expected never to get a status.
        manager.closeIntersitial("p1");
        idle(1);
        assertNull(param.mStatus);
        assertFalse(manager.mIntersitials.containsKey("p1"));
    }

    @Test
    public void openShowsALoadedAd() {
        ADParam param = loaded("p1");
        manager.openIntersitial(activity, param);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ADParam.STATUS_OPEN_SUCCESS, param.mStatus);
        assertReported(param, 1, 1);
    }

    @Test
    public void openFailsWhenNotReadyOrNotHeld() {
        ADParam param = new ADParam("p1");
        manager.loadIntersitial(activity, "p1", param);
        // Opening before the load's second has passed fails. Opening a code that was never loaded
        // fails inside the manager itself.
        manager.openIntersitial(activity, param);
        assertEquals(ADParam.STATUS_OPEN_FAIL, param.mStatus);

        ADParam none = new ADParam("p2");
        manager.openIntersitial(activity, none);
        assertEquals(ADParam.STATUS_OPEN_FAIL, none.mStatus);
    }

    @Test
    public void noShowWithinFiveSecondsFailsClosesAndLoadsTheQueuedParam() {
        ADParam param = loaded("p1");
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        // InterstitialAd.show does nothing on a finishing activity, so no show callback ever comes
        // for this open.
        finishing.finish();
        manager.openIntersitial(finishing, param);
        ADParam queued = new ADParam("p1");
        manager.loadIntersitial(activity, "p1", queued);
        // A load for a held code while an open is pending is expected to wait, so its status stays
        // null.
        assertNull(queued.mStatus);

        // After five seconds with no show, the open is expected to fail. One more second then lets
        // the queued param load on a live agent.
        idle(5);
        assertEquals(ADParam.STATUS_OPEN_FAIL, param.mStatus);
        idle(1);
        assertEquals(ADParam.STATUS_LOAD_SUCCESS, queued.mStatus);
        assertTrue(manager.mIntersitials.get("p1") != null);
    }

    @Test
    public void clickAndCloseReportAndLoadTheParamQueuedWhileOpen() {
        ADParam param = loaded("p1");
        manager.openIntersitial(activity, param);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(ADParam.STATUS_CLICKED, param.mStatus);
        assertReported(param, 2, 1);

        ADParam queued = new ADParam("p1");
        manager.loadIntersitial(activity, "p1", queued);
        // Kept to prove that closing puts a new agent in the map for p1 instead of reusing this
        // one.
        TopOnIntersitial first = manager.mIntersitials.get("p1");
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(ADParam.STATUS_CLOSED, param.mStatus);
        assertTrue(manager.mIntersitials.get("p1") != first);
        idle(1);
        assertEquals(ADParam.STATUS_LOAD_SUCCESS, queued.mStatus);
    }
}
