/*
 * Checks under Robolectric that EmailWithAttachment.createEmail returns "OK" and starts a chooser
 * titled "Send mail..." around an ACTION_SEND intent. That intent carries the recipient, subject,
 * body, a content URI under the app's provider authority, and a MIME type taken from the
 * attachment's extension. Each test first builds the activity, then calls the static createEmail.
 */
package com.velsaren.visualaudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmailWithAttachmentTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void createActivity() {
        // setup() drives the activity through create, start and resume, so it is live before any
        // test calls the static createEmail.
        Robolectric.buildActivity(EmailWithAttachment.class).setup();
    }

    /**
     * Sends a fixed recipient, subject and body with the given file name and checks the chooser
     * wrapper, then returns the inner intent so each test checks only what the attachment changes.
     */
    private Intent sent(String attachment) {
        assertEquals("OK", EmailWithAttachment.createEmail("ann@example.org", "Take 3", "Levels attached", attachment));
        Intent chooser = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensChooserOnEmailWithAttachment() {
        Intent email = sent("take3.csv");
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[] {"ann@example.org"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Take 3", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Levels attached", email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("content://com.velsaren.visualaudio.provider/take3.csv"),
                email.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("text/csv", email.getType());
    }

    @Test
    public void typesAttachmentByItsLastExtension() {
        // "take.v2.csv" still gives text/csv, so only the text after the last dot counts, and a
        // name with no dot gets the generic octet-stream type.
        assertEquals("text/csv", sent("take.v2.csv").getType());
        assertEquals("text/plain", sent("notes.txt").getType());
        assertEquals("application/zip", sent("takes.zip").getType());
        assertEquals("application/octet-stream", sent("levels").getType());
    }

    @Test
    public void reportsNoEmailClient() {
        // With activity checking on, starting an intent that no registered activity resolves
        // throws ActivityNotFoundException, and createEmail answers with this message instead of
        // "OK".
        shadowOf(application).checkActivities(true);
        assertEquals("There are no email clients installed.",
                EmailWithAttachment.createEmail("ann@example.org", "Take 3", "Levels attached", "take3.csv"));
    }
}
