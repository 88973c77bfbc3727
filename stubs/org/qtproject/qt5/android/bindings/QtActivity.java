// Stand-in for Qt for Android's QtActivity, which no registry serves: a plain Activity, so that
// EmailWithAttachment can be created by Android (here Robolectric) without Qt's native side.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;

/**
 * Empty body: Qt's own QtActivity loads its native libraries on create, while this does nothing.
 */
public class QtActivity extends Activity {
}
