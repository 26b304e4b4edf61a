/*
 * Checks that the app starts: the manifest's application class runs, the channel configuration is
 * loaded and saved, and each SDK screen can be created and set up with no extra input.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.android.cardsdk.sdklib.preference.SPHelper;
import com.game.forever.lib.widget.*;
import com.game.sdk.GameApplication;
import com.game.sdk.GameRRS58RRXSConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The screens' own server calls go to the backend stand-in that SdkTestBase passes to init. */
public class AppStartTest extends SdkTestBase {

    @Test
    public void applicationStartsFromManifest() {
        // RuntimeEnvironment builds the application class named in the manifest, so this shows
        // GameApplication is what starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(GameRRS58RRXSConfigure.jsonObject.contains("leo_channel_id"));
        // "EMPTY" is the default SPHelper returns when the key is missing, so a missing write
        // fails with a clear value.
        assertEquals("channel_demo_001", SPHelper.getString("key_game_channel", "EMPTY"));
    }

    @Test
    public void everyActivityOpens() {
        // All thirteen screens are built with Robolectric's default intent, carrying no extras.
        Class<?>[] screens = {WalletActivity.class, RecordActivity.class, CardGameDetailsActivity.class, BonusActivity.class,
                AddCashActivity.class, AgentWithdrawalActivity.class, NonAgentWithdrawalActivity.class, WithdrawInfoActivity.class,
                CollectMoneyActivity.class, KYCActivity.class, KYCInReviewActivity.class, KYCSubmitSuccessfullyActivity.class, FaqActivity.class};
        for (Class<?> c : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity((Class<? extends Activity>) c);
            Activity a = ctl.setup().get();
            // The class name is the message, so a failure names the screen that could not be set
            // up.
            assertNotNull(c.getSimpleName(), a.getWindow().getDecorView());
        }
    }
}
