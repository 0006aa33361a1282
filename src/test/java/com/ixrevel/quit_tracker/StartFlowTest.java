package com.ixrevel.quit_tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.RadioButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixrevel.quit_tracker.Activity.DisclosurActivity1;
import com.ixrevel.quit_tracker.Activity.Splash_activity;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void freshInstallAsksConsentFetchesConfigAndHandsOverToDisclosure() throws Exception {
        HttpServer server = TestSupport.serveAdConfig();
        try {
            ActivityController<Splash_activity> splash = Robolectric.buildActivity(Splash_activity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            ((RadioButton) dialog.findViewById(R.id.radioNonPersonalized)).setChecked(true);
            dialog.findViewById(R.id.btnOk).performClick();

            assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash.get()).getConsentStatus());
            assertTrue(Ad_Global.npaflag);
            TestSupport.waitFor(() -> AppPref.getAdModel() != null);
            assertEquals("1", AppPref.getAdModel().getAdType());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(DisclosurActivity1.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
