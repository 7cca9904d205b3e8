package com.opera.android.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.opera.android.MiniActivity;
import com.opera.android.R;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContext;
import unnamed.BrowserStart;
import unnamed.EventBus;
import unnamed.Level;
import unnamed.LocalServers;
import unnamed.PrefName;
import unnamed.PromptEvent;
import unnamed.PromptStore;
import unnamed.Subscribe;
import unnamed.UpdatePromptDialogFragment;
import unnamed.UpdatePromptManager;

/**
 * The update check: the check worker asks the update server for the offered build and the texts
 * of the prompt that offers it, and keeps both; the prompt activity then offers the update, or
 * the browser does in its own dialog while it is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private LocalServers server;
    private SSLSocketFactory previousFactory;
    /** The prompt's answers, while the recorder is registered. */
    private final List<PromptEvent> results = new ArrayList<>();
    private final Object recorder = new Object() {
        @Subscribe
        public void onPrompt(PromptEvent event) {
            results.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServers();
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(LocalServers.clientSocketFactory());
        AppContext.getPreferences(PrefName.UPDATE_INFO).edit().putString("server.url", server.baseUrl()).apply();
        // The installed app is signed (the update server is told its certificate).
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = new Signature[]{new Signature(LocalServers.certificate())};
    }

    @After
    public void tearDown() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.close();
        // The next test's app starts without an update offer (the store is read from the cleared settings).
        java.lang.reflect.Field manager = AppContext.class.getDeclaredField("shareManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Runs the check that the app schedules, until the offered build's prompt is kept. */
    private PromptStore check(int upgradingType) throws Exception {
        server.buildInfo = "{\"check_frequency\":86400,\"allow_checks_on_mobile\":true,"
                + "\"allow_download_on_mobile\":true,\"version_code\":999999,\"apk\":\"" + server.baseUrl()
                + "/apk\",\"size\":5,\"checksum\":\"abc\",\"id\":7,\"upgrading_type\":" + upgradingType + "}";
        server.prompt = "{\"description\":\"A faster browser\",\"dialog_title\":\"Update ready\","
                + "\"positive_button\":\"Install\",\"negative_button\":\"Later\"}";
        UpdatePromptManager.scheduleUpdateCheck(true);
        PromptStore store = AppContext.getUpdatePromptManager().promptStore;
        long deadline = System.currentTimeMillis() + 10000;
        while (!store.shouldShowPrompt() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return store;
    }

    @Test
    public void checkKeepsTheOfferedBuildWhosePromptOpensOnceTheApkIsReady() throws Exception {
        PromptStore store = check(2);
        assertTrue(store.shouldShowPrompt());
        assertEquals(999999, store.getUpdateConfig().versionCode);
        String builds = server.requests.get(0).uri;
        assertTrue(builds, builds.startsWith("/api/builds/?product=mini&package=" + RuntimeEnvironment.getApplication().getPackageName()));
        // The prompt is asked for the offered build's prompt id, in the user's country and language.
        assertEquals("/api/prompts/?id_package=7&country=us&language=en", server.requests.get(1).uri);

        Application app = RuntimeEnvironment.getApplication();
        EventBus.register(recorder);
        // As once the verified apk is there and no browser window is in front.
        AppContext.getUpdatePromptManager().runCheckAsync();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PromptActivity.class.getName(), started.getComponent().getClassName());

        PromptActivity prompt = Robolectric.buildActivity(PromptActivity.class, started).setup().get();
        assertEquals("Update ready", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        assertEquals("A faster browser", ((TextView) prompt.findViewById(R.id.summary)).getText().toString());
        assertEquals("Later", ((TextView) prompt.findViewById(R.id.negative_btn)).getText().toString());
        prompt.findViewById(R.id.negative_btn).performClick();
        assertTrue(prompt.isFinishing());
        assertEquals(1, results.size());
        assertEquals(Level.MEDIUM, results.get(0).action);
        EventBus.unregister(recorder);

        // Shown at most once in three days.
        AppContext.getUpdatePromptManager().runCheckAsync();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aMandatoryUpdateOffersOnlyTheInstallWhichOpensTheInstaller() throws Exception {
        check(1);
        Application app = RuntimeEnvironment.getApplication();
        EventBus.register(recorder);
        AppContext.getUpdatePromptManager().runCheckAsync();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        PromptActivity prompt = Robolectric.buildActivity(PromptActivity.class, started).setup().get();
        // No way to put it off: only the install button.
        assertEquals(android.view.View.GONE, prompt.findViewById(R.id.negative_btn).getVisibility());
        assertEquals("Install", ((TextView) prompt.findViewById(R.id.positive_btn)).getText().toString());
        prompt.findViewById(R.id.positive_btn).performClick();
        EventBus.unregister(recorder);

        assertTrue(prompt.isFinishing());
        assertEquals(Level.LOW, results.get(0).action);
        // The system's installer is asked to install the downloaded apk.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withTheBrowserInFrontItsOwnPromptOffersTheInstall() throws Exception {
        ActivityController<MiniActivity> browser = BrowserStart.start();
        check(2);
        Application app = RuntimeEnvironment.getApplication();
        EventBus.register(recorder);
        AppContext.getUpdatePromptManager().runCheckAsync();
        BrowserStart.idle();
        UpdatePromptDialogFragment prompt = null;
        for (Fragment f : browser.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdatePromptDialogFragment) {
                prompt = (UpdatePromptDialogFragment) f;
            }
        }
        // No prompt activity: the browser shows the prompt's texts and its install button.
        assertNull(shadowOf(app).getNextStartedActivity());
        View shown = prompt.getView();
        assertEquals("Update ready", ((TextView) shown.findViewById(R.id.overlay_title)).getText().toString());
        assertEquals("A faster browser", ((TextView) shown.findViewById(R.id.summary)).getText().toString());
        TextView install = (TextView) shown.findViewById(R.id.update_positive_button);
        assertEquals("Install", install.getText().toString());
        assertTrue(install.isShown());

        install.performClick();
        BrowserStart.idle();
        EventBus.unregister(recorder);
        assertEquals(Level.LOW, results.get(0).action);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertNull(prompt.getDialog());
        browser.pause().stop().destroy();
    }
}
