/*
 * Prints, rather than asserts, what createEmail returns and the intent it sends, so the flow can
 * be run by hand with values passed as system properties. An unset property reaches createEmail as
 * null. If no activity was started, getNextStartedActivity gives null and the next line throws.
 */
package com.velsaren.visualaudio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Does the host's part: Android (here Robolectric) creates the activity, then, as Qt's C++ side
// would through JNI, createEmail is called with the system properties to, subject, body, attachment.
@RunWith(RobolectricTestRunner.class)
public class QtHost {
    @Test
    public void start() {
        Robolectric.buildActivity(EmailWithAttachment.class).setup();
        System.out.println(EmailWithAttachment.createEmail(System.getProperty("to"), System.getProperty("subject"),
                System.getProperty("body"), System.getProperty("attachment")));
        // Takes the chooser from the shadow application's queue of started activities, then
        // unwraps the ACTION_SEND intent from its EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println(email.getType() + " to " + Arrays.toString(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        System.out.println(email.getStringExtra(Intent.EXTRA_SUBJECT) + ": " + email.getStringExtra(Intent.EXTRA_TEXT)
                + ", with " + email.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
