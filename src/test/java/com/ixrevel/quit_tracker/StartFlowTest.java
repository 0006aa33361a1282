/*
 * Robolectric tests of the launch path: the splash screen's consent dialog, its ad-config fetch
 * and delayed hand-over, and the disclosure screen that follows it. Each test advances the main
 * looper with idle or idleFor and reads the next started activity by class name. Preferences such
 * as the stored ad config, the terms flag and the consent status are written before the activity
 * is built, and the consent stub keeps its status in SharedPreferences, which Robolectric clears
 * between tests.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.app;
import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.idleFor;
import static com.ixrevel.quit_tracker.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixrevel.quit_tracker.Activity.DisclosurActivity1;
import com.ixrevel.quit_tracker.Activity.Splash_activity;
import com.ixrevel.quit_tracker.Activity.UserProfile;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.model.adModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Builds the splash through create, start and resume, then idles once, which runs the consent
     * answer that the consent stub posts rather than returns, so the tests find the dialog with
     * getLatestDialog.
     */
    private static Splash_activity startSplash() {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void freshInstallAsksConsentFetchesConfigAndHandsOverToDisclosure() throws Exception {
        // Answers POSTs on loopback at the port of Ad_Global.BASE_URL; the finally block stops it
        // at once so the port is free for the next test that binds it.
        HttpServer server = TestSupport.serveAdConfig();
        try {
            Splash_activity splash = startSplash();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((RadioButton) dialog.findViewById(R.id.radioNonPersonalized)).setChecked(true);
            dialog.findViewById(R.id.btnOk).performClick();

            assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());
            assertTrue(Ad_Global.npaflag);
            // The config comes back from another thread, so waitFor polls up to 100 times, 50 ms
            // apart, idling the looper between checks; adType "1" comes from the served file.
            TestSupport.waitFor(() -> AppPref.getAdModel() != null);
            assertEquals("1", AppPref.getAdModel().getAdType());
            // the stand-in interstitial fails; the splash waits 3 s, then hands over
            idleFor(Duration.ofSeconds(3));
            assertEquals(DisclosurActivity1.class.getName(), nextStarted(splash));
            assertTrue(splash.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cancelInConsentDialogClosesSplash() {
        Splash_activity splash = startSplash();
        // Cancel must finish the splash without recording any started intent, for which
        // nextStarted gives null.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }

    @Test
    public void withoutConfigServerSplashHandsOverAfterItsWait() throws Exception {
        Splash_activity splash = startSplash();
        // consent answered after the first 15 s wait has already passed
        idleFor(Duration.ofSeconds(20));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // No server runs, so the fetch fails on another thread; the real sleep gives it that time
        // before looper time moves on.
        Thread.sleep(500);
        idleFor(Duration.ofSeconds(14));
        // Nothing has started 14 s after OK, and one more second starts the disclosure, which
        // fixes the wait at 15 s counted from the consent answer, not from launch.
        assertNull(nextStarted(splash));
        idleFor(Duration.ofSeconds(1));
        assertEquals(DisclosurActivity1.class.getName(), nextStarted(splash));
    }

    @Test
    public void storedConfigOfAnotherAdTypeHandsOverAfterConsent() {
        // A stored config with adType "3" means no fetch; the hand-over must come within 15 s of
        // OK.
        adModel config = new adModel();
        config.setAdType("3");
        config.setInterstitial("stand-in-interstitial");
        AppPref.setAdModel(config);
        Splash_activity splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idleFor(Duration.ofSeconds(15));
        assertEquals(DisclosurActivity1.class.getName(), nextStarted(splash));
    }

    @Test
    public void backOnSplashStartsNothingLater() {
        // Consent is stored first, so no dialog appears; after back and destroy, 20 s of looper
        // time exceed the 15 s wait, and still nothing may start.
        ConsentInformation.getInstance(app()).setConsentStatus(ConsentStatus.PERSONALIZED);
        ActivityController<Splash_activity> controller = Robolectric.buildActivity(Splash_activity.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idleFor(Duration.ofSeconds(20));
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void secondStartUsesStoredConfigAndOpensMain() {
        ConsentInformation.getInstance(app()).setConsentStatus(ConsentStatus.PERSONALIZED);
        adModel config = new adModel();
        config.setAdType("1");
        config.setInterstitial("stand-in-interstitial");
        AppPref.setAdModel(config);
        AppPref.setIsTermsAccept(app(), true);
        TestSupport.storeProfile(System.currentTimeMillis() - TestSupport.DAY);

        Splash_activity splash = startSplash();
        // no fetch: the stored config goes straight to the interstitial, whose failure hands over in 3 s
        idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        // PERSONALIZED consent must leave npaflag false.
        assertFalse(Ad_Global.npaflag);
    }

    @Test
    public void disclosureOpensLinksShowsNoticeAndAgreementMovesOn() {
        DisclosurActivity1 disclosure = Robolectric.setupActivity(DisclosurActivity1.class);
        // Each link must open as an ACTION_VIEW intent carrying the class's URI constant, read
        // back in the order started.
        disclosure.findViewById(R.id.privacyPolicy).performClick();
        Intent link = shadowOf(disclosure).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(DisclosurActivity1.strPrivacyUri, link.getDataString());
        disclosure.findViewById(R.id.termsOfService).performClick();
        assertEquals(DisclosurActivity1.strTermsUri, shadowOf(disclosure).getNextStartedActivity().getDataString());

        // This link only shows the notice; the terms flag stays false until agree-and-continue is
        // clicked.
        disclosure.findViewById(R.id.userAgreement).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(shadowOf(notice).getMessage().toString().contains("Consent to Collection and Use Of Data"));
        assertFalse(AppPref.IsTermsAccept(disclosure));

        // With no profile stored yet, agreeing leads to UserProfile; once a profile exists, as
        // stored below, the same button opens MainActivity.
        disclosure.findViewById(R.id.agreeAndContinue).performClick();
        assertTrue(AppPref.IsTermsAccept(disclosure));
        assertEquals(UserProfile.class.getName(), nextStarted(disclosure));
        assertTrue(disclosure.isFinishing());

        TestSupport.storeProfile(System.currentTimeMillis());
        DisclosurActivity1 again = Robolectric.setupActivity(DisclosurActivity1.class);
        again.findViewById(R.id.agreeAndContinue).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(again));
    }
}
