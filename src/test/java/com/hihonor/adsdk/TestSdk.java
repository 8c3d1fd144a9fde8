/*
 * Brings the SDK up inside a Robolectric test and reads back what the in-process AdService
 * received. start and startUnconnected make that AdService the target of bindService, initialise
 * PpsHnAds, then start the middleware with APP_ID. start also idles the main looper, so queued
 * connection work has run before it returns. idleUntil pumps the main looper while asynchronous
 * sends finish, and commands and contract decode the AdService's received log, so tests call a
 * start method first and inspect afterwards.
 */
package com.hihonor.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.google.gson.Gson;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.adsdk.base.middleware.MiddlewareManager;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.stubs.AdService;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Starts the ad-service stand-in and the SDK as an app and its host would, for tests.
 */
public final class TestSdk {
    /**
     * App id put into the middleware config; tests compare contract fields against it.
     */
    public static final String APP_ID = "test-app";

    private TestSdk() {
    }

    /**
     * Registers the stand-in for bindService, starts the SDK and the kit, and lets the transports
     * connect.
     */
    public static AdService start() {
        AdService service = startUnconnected();
        // Runs the main-looper messages queued by binding, so the transports are connected before
        // the caller sends anything.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Same setup as start but without idling, so whatever connection work the SDK queues has not
     * been delivered when the caller gets the service.
     */
    public static AdService startUnconnected() {
        Application app = RuntimeEnvironment.getApplication();
        AdService service = new AdService();
        // Robolectric hands this object to any bindService for this component, so every transport
        // the SDK binds talks to this one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdService.class), service);
        PpsHnAds.get().init(app);
        MiddlewareManager.getInstance().start(app, new HnAdConfig().setAppId(APP_ID));
        return service;
    }

    public static MiddlewareContext context() {
        return MiddlewareManager.getInstance().getMiddlewareContext();
    }

    /**
     * Idles the main looper until done, for at most five seconds of real time.
     */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is on the wall clock, not the looper's virtual clock, so a condition that
        // never holds ends the wait after about 5000 ms instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Real-time pause between idles, so work running off the main looper has time to
                // finish.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the caller's assertions then run
                // on whatever state exists.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static List<String> commands(AdService service) {
        return service.getReceived().stream().map(c -> c.cmd).collect(Collectors.toList());
    }

    /**
     * The contract of the last command received under cmd.
     */
    public static <T> T contract(AdService service, String cmd, Class<T> type) {
        List<AdService.Command> received = service.getReceived();
        // Scans from the end so the newest command with that code wins; a second 10013 hides the
        // first.
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).cmd.equals(cmd)) {
                return new Gson().fromJson(received.get(i).content, type);
            }
        }
        // Fails the test instead of returning null when the code never arrived.
        throw new AssertionError("not received: " + cmd);
    }
}
