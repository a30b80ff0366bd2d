/*
 * Drives RalletroInstallerActivity under Robolectric against a local HTTP server that serves
 * config.json and info.json from the documents map. Each test checks which step screen a given
 * config, installed companion and permission state leads to. Each test sets the server documents,
 * meta-data and installed packages before building the activity. Requests run on real threads and
 * post back to the main looper, so settle keeps idling that looper until the expected step shows
 * or time runs out. A hand-off to the companion shows up as a started ACTION_VIEW intent and a
 * logged event.
 */
package com.ralletro.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.ralletro.core.log.LogManager;
import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.GhostInfo;
import com.ralletro.core.utils.ResMgr;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RalletroInstallerActivityTest {

    /**
     * This app's id: it finds the package whose meta-data is edited, and it is expected in the
     * settings URI and the hand-off URL.
     */
    private static final String PACKAGE = "com.ralletro.delegate";
    private static final String COMPANION = "io.ralletro";

    /**
     * Maps a request path such as /config.json to the body served; a path with no entry gets a 404
     * with no body.
     */
    private final Map<String, String> documents = new HashMap<>();
    private HttpServer server;
    private Context context;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; the real one is read back below for
        // SERVER_BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = documents.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body. On a 404, getInputStream in
            // MainRepository.fetch throws an IOException, so the callback gets null.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // Written into the shadow package's meta-data, which ContextUtil.getMetaData reads through
        // the PackageManager.
        setMetaData("SERVER_BASE_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // info.json is served in every test. config.json is left to each test, so a test that puts
        // none gets a 404.
        documents.put("/info.json", new String(Files.readAllBytes(Paths.get("stubs/server/info.json")), StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void setMetaData(String key, String value) {
        // Changes the stored package info in place, so later GET_META_DATA lookups see it. A null
        // value makes getString return null, the same as a missing key.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(PACKAGE).applicationInfo.metaData.putString(key, value);
    }

    /**
     * A config that names only the companion, requires one and takes the launcher path, with the
     * companion installed at versionCode.
     */
    private void launcherConfigWithCompanion(int versionCode) {
        documents.put("/config.json", "{\"check_packages\":[\"io.ralletro\"],\"check_ralletro\":true,\"start_launcher\":true}");
        installCompanion(versionCode);
    }

    /**
     * In these tests, with HAS_JUMP_FEATURE set, version 489 gives no hand-off while 490 and 500
     * do.
     */
    private void installCompanion(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = COMPANION;
        info.versionCode = versionCode;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Sets both values an overlay check may read: Settings.canDrawOverlays and the
     * SYSTEM_ALERT_WINDOW app-op mode for this uid and package.
     */
    private void setOverlayPermission(boolean canDrawOverlays, int appOpsMode) {
        ShadowSettings.setCanDrawOverlays(canDrawOverlays);
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), PACKAGE, appOpsMode);
    }

    private static int step(RalletroInstallerActivity activity) {
        // Reads the code that FragmentFactory.create put in the arguments of the fragment held in
        // mCurrent.
        return activity.mCurrent.getArguments().getInt("step");
    }

    /** Runs the main looper while background requests finish, until done holds or time runs out. */
    private static void settle(long millis, BooleanSupplier done) throws InterruptedException {
        // The do-while idles at least once, even when done already holds on entry.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping gives the request threads time to run, because idle only runs work that is
            // already queued.
            Thread.sleep(10);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // One last idle delivers a callback posted during the final sleep, so the state read after
        // settle is up to date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RalletroInstallerActivity launchAndAwaitStep(int expected) throws InterruptedException {
        RalletroInstallerActivity activity = Robolectric.buildActivity(RalletroInstallerActivity.class).setup().get();
        // settle only waits; the assertion below is what fails when five seconds pass without the
        // expected step.
        settle(5000, () -> step(activity) == expected);
        assertEquals(expected, step(activity));
        return activity;
    }

    private static boolean logged(String event) {
        // Matches the whole message, so one event name is never taken for another that contains
        // it.
        return ShadowLog.getLogsForTag(LogManager.TAG).stream().anyMatch(item -> item.msg.equals(event));
    }

    private Intent nextStarted() {
        // Takes the next recorded start off the queue, so each start is seen once; null means
        // nothing more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launchShowsLoadingStepAndLogsGameLaunch() {
        RalletroInstallerActivity activity = Robolectric.buildActivity(RalletroInstallerActivity.class).setup().get();

        assertEquals(0, step(activity));
        assertTrue(logged("game_launch"));
    }

    @Test
    public void badOrMissingConfigKeepsLoadingStep() throws InterruptedException {
        // This is not JSON, so ConfigBean.fromJson returns null.
        documents.put("/config.json", "<html>not a config</html>");
        RalletroInstallerActivity garbage = Robolectric.buildActivity(RalletroInstallerActivity.class).setup().get();
        // With a condition that is always false, settle simply runs for the full 500 ms.
        settle(500, () -> false);
        assertEquals(0, step(garbage));

        // With the server stopped, the connection fails; this is the other way to get a null
        // config, and it too must leave step 0.
        server.stop(0);
        RalletroInstallerActivity down = Robolectric.buildActivity(RalletroInstallerActivity.class).setup().get();
        settle(500, () -> false);
        assertEquals(0, step(down));
    }

    @Test
    public void missingCompanionShowsRequiredStepUntilOneOfJojoysIsInstalled() throws InterruptedException {
        // Without check_packages, ConfigBean keeps RalletroInstallerActivity.jojoys, and the
        // package installed below must be one of those.
        documents.put("/config.json", "{\"check_ralletro\":true,\"start_launcher\":false}");
        ActivityController<RalletroInstallerActivity> controller = Robolectric.buildActivity(RalletroInstallerActivity.class).setup();
        settle(5000, () -> step(controller.get()) == 1);
        assertEquals(1, step(controller.get()));

        PackageInfo info = new PackageInfo();
        info.packageName = "playmods.io";
        shadowOf(context.getPackageManager()).installPackage(info);
        // Going through pause and resume is what moves the screen on once a companion is
        // installed.
        controller.pause().resume();
        settle(5000, () -> step(controller.get()) == 2);
        assertEquals(2, step(controller.get()));
    }

    @Test
    public void localFlowKeepsFetchedInfoAndShowsMainStep() throws InterruptedException {
        // No companion check and no launcher, so step 2 follows once the info is fetched.
        documents.put("/config.json", "{\"check_ralletro\":false,\"start_launcher\":false}");
        launchAndAwaitStep(2);

        GhostInfo kept = MainRepository.getInstance().fetchGhostInfoFromLocal();
        GhostInfo served = new GhostInfo().fromJson(documents.get("/info.json"));
        assertNotNull(kept);
        // Compares the written forms, so the kept copy must match what the server sent, field by
        // field.
        assertEquals(served.toJson(served), kept.toJson(kept));

        // This second activity is stopped with its state saved before its requests return, yet it
        // must still reach step 2.
        ActivityController<RalletroInstallerActivity> backgrounded = Robolectric.buildActivity(RalletroInstallerActivity.class)
                .create().start().resume().pause().stop().saveInstanceState(new Bundle());
        settle(5000, () -> step(backgrounded.get()) == 2);
        assertEquals(2, step(backgrounded.get()));
    }

    @Test
    public void handOffOpensCompanionUrlAndLogsPull() throws InterruptedException {
        launcherConfigWithCompanion(490);
        setMetaData("HAS_JUMP_FEATURE", "true");
        // Created and destroyed before any reply: no intent may be started for an activity that is
        // already gone.
        Robolectric.buildActivity(RalletroInstallerActivity.class).create().destroy();
        settle(500, () -> false);
        assertNull(nextStarted());

        RalletroInstallerActivity activity = Robolectric.buildActivity(RalletroInstallerActivity.class).setup().get();
        settle(5000, () -> logged("game_pull_ralletro"));

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        String url = started.getDataString();
        // t is only required to be digits; openApp and launchActivity name this app and the
        // activity to come back to.
        assertTrue(url, url.matches("io\\.ralletro://myGame\\?openApp=com\\.ralletro\\.delegate&t=\\d+"
                + "&launchActivity=com\\.ralletro\\.delegate\\.RalletroInstallerActivity"));
        assertTrue(logged("game_pull_ralletro"));
        // After handing off, the activity stays on the loading step.
        assertEquals(0, step(activity));
    }

    @Test
    public void returnFromCompanionWithJjFromContinuesLocally() throws InterruptedException {
        launcherConfigWithCompanion(500);
        setMetaData("HAS_JUMP_FEATURE", "true");
        ActivityController<RalletroInstallerActivity> controller = Robolectric.buildActivity(RalletroInstallerActivity.class).setup();
        settle(5000, () -> logged("game_pull_ralletro"));
        assertNotNull(nextStarted());

        // Coming back with JJ_FROM set to the companion's package must continue locally to step 2
        // instead of handing off again.
        controller.pause().newIntent(new Intent(context, RalletroInstallerActivity.class).putExtra("JJ_FROM", COMPANION)).resume();
        settle(5000, () -> step(controller.get()) == 2);

        assertEquals(2, step(controller.get()));
        // The hand-off intent was already taken above, so null here shows there was no second
        // start.
        assertNull(nextStarted());
    }

    @Test
    @GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
    public void launcherWithNoCompanionInstalledContinuesLocally() throws InterruptedException {
        documents.put("/config.json", "{\"check_ralletro\":false,\"start_launcher\":true}");
        launchAndAwaitStep(2);
        assertNull(nextStarted());
    }

    @Test
    public void noHandOffForOldVersionMissingJumpFlagOrPlayStoreInstall() throws InterruptedException {
        // Three cases, each expected to reach step 2 with no start: version 489, then the jump
        // flag removed at 490, then the companion recorded as installed by com.android.vending.
        launcherConfigWithCompanion(489);
        setMetaData("HAS_JUMP_FEATURE", "true");
        launchAndAwaitStep(2);
        assertNull(nextStarted());

        installCompanion(490);
        setMetaData("HAS_JUMP_FEATURE", null);
        launchAndAwaitStep(2);
        assertNull(nextStarted());

        setMetaData("HAS_JUMP_FEATURE", "true");
        context.getPackageManager().setInstallerPackageName(COMPANION, "com.android.vending");
        launchAndAwaitStep(2);
        assertNull(nextStarted());
    }

    @Test
    public void overlayCheckShowsMainStepUnlessPermissionIsMissingAndRequired() throws InterruptedException {
        launcherConfigWithCompanion(100);
        setMetaData("HAS_OVERLAY_PERMISSION", "true");
        setOverlayPermission(true, AppOpsManager.MODE_ERRORED);
        launchAndAwaitStep(2);

        setOverlayPermission(false, AppOpsManager.MODE_ALLOWED);
        launchAndAwaitStep(2);

        setOverlayPermission(false, AppOpsManager.MODE_DEFAULT);
        setMetaData("HAS_OVERLAY_PERMISSION", null);
        launchAndAwaitStep(2);
    }

    @Test
    public void overlayStepButtonOpensSettingsAndGrantMovesOn() throws InterruptedException {
        launcherConfigWithCompanion(100);
        setMetaData("HAS_OVERLAY_PERMISSION", "true");
        // The flag requires the permission and neither value grants it, so step 5 is expected.
        setOverlayPermission(false, AppOpsManager.MODE_DEFAULT);
        ActivityController<RalletroInstallerActivity> controller = Robolectric.buildActivity(RalletroInstallerActivity.class).setup();
        settle(5000, () -> step(controller.get()) == 5);
        assertEquals(5, step(controller.get()));

        // performClick runs the listener FragmentFactory set on step 5's button.
        controller.get().mCurrent.getView().findViewById(ResMgr.getId("jj_step_button")).performClick();
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        assertEquals(Uri.parse("package:" + PACKAGE), started.getData());

        // Granting the permission and then pausing and resuming mimics coming back from settings,
        // after which step 2 is expected.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        settle(5000, () -> step(controller.get()) == 2);
        assertEquals(2, step(controller.get()));
    }
}
