/*
 * The start, not a test: Surefire's default includes skip this class, `mvn test -Dtest=InstallerLauncher`
 * runs it. Robolectric plays the Android host and does no more than a device would: it launches
 * RalletroInstallerActivity, runs the main looper until the steps settle, and prints the step
 * screen's text and any intent the app started. Start the server stand-in first (README).
 */
package com.ralletro.delegate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralletro.core.utils.ResMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallerLauncher {

    @Test
    public void launch() throws InterruptedException {
        RalletroInstallerActivity activity = Robolectric.buildActivity(RalletroInstallerActivity.class).setup().get();
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView text = activity.mCurrent.getView().findViewById(ResMgr.getId("jj_step_text"));
        System.out.println("Step screen: " + text.getText());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Started intent: " + (started == null ? "none" : started.toUri(0)));
    }
}
