/*
 * Robolectric tests of the game's launcher activity, run against stubbed engine and ad classes.
 * Each test builds the activity from the launch intent, drives it through its lifecycle, then
 * drains the main looper so posted work runs. Ad displays are counted by the log lines the
 * InterstitialAd stub writes under its tag. Private members are reached by reflection to force a
 * failed load or to fire the native status callback.
 */
package com.garderio.fjdaFinalProject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class fjdaFinalProjectTest {

    /** The activity that the launcher entry of the manifest names, not yet created. */
    private static ActivityController<fjdaFinalProject> launcherActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry names this activity, since buildActivity would
        // accept the intent either way.
        assertEquals(fjdaFinalProject.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(fjdaFinalProject.class, intent);
    }

    private static ActivityController<fjdaFinalProject> start(ActivityController<fjdaFinalProject> game) {
        game.start().resume();
        // Draining the main looper runs the load answer that the ad stub posts, so the ad can be
        // shown before the test asserts.
        idle();
        return game;
    }

    private static ActivityController<fjdaFinalProject> launch() {
        return start(launcherActivity().create());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void launcherStartsTheGameOnItsGlSurface() {
        ActivityController<fjdaFinalProject> game = launch();
        ViewGroup content = game.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void interstitialAdIsShownOnceItLoadsUnlessTheGameTurnedItOff() {
        launch();
        assertEquals(1, adsShown());

        ActivityController<fjdaFinalProject> game = launcherActivity().create();
        // The flag is cleared before the looper is idled, so it is off when the posted load answer
        // runs; the count stays at 1 from the first launch.
        game.get().mShowInterstitialAd = 0;
        start(game);
        assertEquals(1, adsShown());
    }

    @Test
    public void failedAdLoadShowsNothingAndTheGameGoesOn() throws Exception {
        ActivityController<fjdaFinalProject> game = launcherActivity();
        Field adUnitId = fjdaFinalProject.class.getDeclaredField("myAdmobInterstitialid");
        adUnitId.setAccessible(true);
        // Set before create(), so any load the activity starts uses the empty id and the stub
        // reports ERROR_CODE_INVALID_REQUEST.
        adUnitId.set(game.get(), "");
        start(game.create());
        assertEquals(0, adsShown());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void newAdLoadsOnlyAfterMoreThanTenMinutesInTheBackground() {
        ActivityController<fjdaFinalProject> game = launch();
        game.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        game.resume();
        idle();
        assertEquals(1, adsShown());

        game.pause();
        // Five paused minutes left the count at 1; eleven minutes, past ten, brings a second load
        // and show, making it 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        game.resume();
        idle();
        assertEquals(2, adsShown());
    }

    @Test
    public void nativeStateThreeFinishesTheActivityOnTheMainThread() throws Exception {
        fjdaFinalProject game = launch().get();
        callBackPlayerStatusFromAnotherThread(1);
        idle();
        assertFalse(game.isFinishing());

        callBackPlayerStatusFromAnotherThread(3);
        // Still false before idling: the call from the other thread only posts the finish to the
        // main looper.
        assertFalse(game.isFinishing());
        idle();
        assertTrue(game.isFinishing());
    }

    private static void callBackPlayerStatusFromAnotherThread(int state) throws Exception {
        Method callBack = fjdaFinalProject.class.getDeclaredMethod("callBackPlayerStatus", int.class);
        callBack.setAccessible(true);
        // Runs the static callback on a new thread; get() waits for it and rethrows its failure.
        FutureTask<Object> call = new FutureTask<>(() -> callBack.invoke(null, state));
        new Thread(call).start();
        call.get();
    }
}
