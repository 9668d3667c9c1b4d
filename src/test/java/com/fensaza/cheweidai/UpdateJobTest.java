/*
 * Checks the update path twice: from the new-version dialog that HomeActivity shows after start,
 * and from the About screen reached through the fourth home tab. Each time, tapping update must
 * close the offer, download the package behind a progress dialog, and start an install intent. The
 * test opens that intent's uri and reads the release notes packed in the archive. The @Before step
 * runs ahead of each test, so the download has its permissions and the app's folders lie under
 * this test's external storage.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.library.widget.BottomNavigationLayout;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.mine.AboutOurActivity;
import com.fensaza.cheweidai.widget.dialog.DownloadProgressDialog;
import com.fensaza.cheweidai.widget.dialog.NewVersionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Job 3: the newest version offered at the start and in About, downloaded with progress, then installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest extends AppTest {

    @Before
    public void grantStorageAndLocation() {
        // This must happen before the app writes anything, because FileProvider serves uris only
        // under the running test's external storage.
        StandIn.keepExternalStorage();
        // Granted up front so the download goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void homeOffersTheNewVersionDownloadsItWithProgressAndAsksToInstallIt() throws Exception {
        HomeActivity home = StandIn.signedInHome("13925000041");
        // shown() searches every dialog shown so far, so the offer is found even if other dialogs
        // were shown after it.
        NewVersionDialog offer = shown(NewVersionDialog.class);
        assertTrue(((TextView) offer.findViewById(R.id.tv_content)).getText().toString().startsWith("1.新增车位估值报告"));
        offer.findViewById(R.id.cv_update_now).performClick();
        assertFalse(offer.isShowing());

        // The install intent is awaited first; by then the download is done, so the progress
        // dialog is seen in its final state, full and already dismissed.
        Intent install = awaitInstall(home);
        DownloadProgressDialog progress = shown(DownloadProgressDialog.class);
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_download_progress)).getText().toString());
        assertFalse(progress.isShowing());
        // Reading the notes proves that the uri points at the package the server served, not only
        // that an intent of the right type was sent.
        assertTrue(releaseNotes(install).startsWith("车位贷 1.1.0"));
    }

    @Test
    public void aboutShowsTheNewestVersionAndItsUpdateButtonDownloadsIt() throws Exception {
        HomeActivity home = StandIn.signedInHome("13925000042");
        // The start-up offer is cancelled so it no longer covers the tab bar and About can show
        // its own offer.
        shown(NewVersionDialog.class).findViewById(R.id.iv_cancel).performClick();
        ((BottomNavigationLayout) home.findViewById(R.id.bnl_home)).setSelectedTab(3);
        home.findViewById(R.id.cv_about_our).performClick();
        AboutOurActivity about = StandIn.next(home, AboutOurActivity.class);
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());
        TextView newest = about.findViewById(R.id.tv_newest_version);
        // The newest version comes from a request About makes, so the label is polled until the
        // reply is shown.
        StandIn.idleUntil(() -> "最新版本V1.1.0".equals(newest.getText().toString()));

        about.findViewById(R.id.cv_version_update).performClick();
        // The latest dialog is taken because shown() could match the dismissed start-up offer of
        // the same class.
        NewVersionDialog offer = (NewVersionDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.cv_update_now).performClick();
        assertFalse(offer.isShowing());
        // The download starts from About here, so the install intent is awaited on that activity.
        assertTrue(releaseNotes(awaitInstall(about)).startsWith("车位贷 1.1.0"));
    }

    /**
     * Returns the first shown dialog of the class, whether still showing or not; callers check
     * isShowing themselves.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                return type.cast(dialog);
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not shown");
    }

    /** The install request for the downloaded package, from the screen that started the download. */
    private static Intent awaitInstall(Activity screen) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the one-element array keeps
        // the intent that the lambda polled.
        StandIn.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        // Without the read grant the installer could not open the FileProvider uri.
        assertTrue((next[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return next[0];
    }

    /** The release notes inside the package, read through the uri handed to the installer. */
    private static String releaseNotes(Intent install) throws Exception {
        // The package is read through the content resolver with the same uri the installer
        // receives.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData());
             ZipInputStream zip = new ZipInputStream(in)) {
            // Entries are scanned in order until the notes are found; the rest of the archive is
            // skipped.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if ("assets/release.txt".equals(entry.getName())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the current entry, so only this entry's bytes
                    // are copied.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            }
        }
        // Reached when the archive ends without the notes entry.
        throw new AssertionError("no release notes in " + install.getData());
    }
}
