/*
 * Checks that the crash screen's details button opens a dialog whose message holds the stack trace
 * passed in the intent extra. The extra's key is the one the crash library uses, so the screen
 * reads the trace from there and not from the app's own state.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {
    @Test
    public void detailsShowTheCrashStackTrace() {
        // The crash library hands the trace over in this extra when it opens the crash screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: broken\n\tat a.B.c(B.java:1)");
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
        // The click shows the dialog at once, so the latest dialog ShadowDialog records is the one
        // it opened.
        activity.findViewById(com.mianmiTV.yi.R.id.details).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Only the trace's first line is looked for, so whatever else the message holds does not
        // matter.
        assertTrue(message.contains("java.lang.IllegalStateException: broken"));
    }
}
