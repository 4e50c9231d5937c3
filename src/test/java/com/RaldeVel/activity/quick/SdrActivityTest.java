/*
 * Robolectric tests of multi-select on the SDR result list. Rows are chosen with a simulated long
 * press and a tap, and the action mode's title counts the selection. The context menu then exports
 * to PDF or CSV under SuratTracker on external storage, shares each row to WhatsApp, or selects
 * all. The tests read SdrActivity's fields mActionMode, context_menu and SdrMultiSelect_List
 * directly. selectTwo is reused on the same screen to show that a second selection behaves like
 * the first.
 */
package com.RaldeVel.activity.quick;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.R;
import com.RaldeVel.activity.SearchTest;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static com.RaldeVel.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Selecting found SDR rows and exporting them. */
@RunWith(RobolectricTestRunner.class)
public class SdrActivityTest {

    /**
     * row is an index among the laid-out children, not an adapter position. The event lands 5 px
     * inside the child's top-left corner, with the same down and event time and no meta state.
     */
    static void touch(RecyclerView list, int row, int action) {
        View child = list.getChildAt(row);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, child.getX() + 5, child.getY() + 5, 0));
    }

    /** Finds "a" by Name (three rows), long-presses the first row and taps the second. */
    static SdrActivity selectTwo() throws Exception {
        return selectTwo(SearchTest.searchColumn(SdrActivity.class, "Name", "a", R.id.rvSdr, 3), 0, 1);
    }

    static SdrActivity selectTwo(SdrActivity screen, int pressed, int tapped) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rvSdr);
        // touch reads getChildAt, which gives null for a child that is not laid out yet, so the
        // test waits for two children first.
        await(() -> list.getChildCount() >= 2);
        touch(list, pressed, MotionEvent.ACTION_DOWN);
        // Holding the press for one second of looper time passes the long-press timeout, so
        // DOWN…UP counts as a long press. The DOWN/UP pair that follows, with no wait, is a plain
        // tap.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, pressed, MotionEvent.ACTION_UP);
        touch(list, tapped, MotionEvent.ACTION_DOWN);
        touch(list, tapped, MotionEvent.ACTION_UP);
        // The title is "2": one row from the long press and one from the tap.
        assertEquals("2", screen.mActionMode.getTitle().toString());
        return screen;
    }

    static String file(String folder) throws Exception {
        // Exactly one file must exist in the folder, because only files[0] is read.
        File[] files = new File(Environment.getExternalStorageDirectory(), "SuratTracker/" + folder).listFiles();
        assertEquals(1, files.length);
        // For "PDF" the text of page 1 is extracted with iText; any other folder is read as raw
        // bytes in the platform charset.
        return folder.equals("PDF") ? PdfTextExtractor.getTextFromPage(new PdfReader(files[0].getPath()), 1)
                : new String(Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void selectedRowsGoToPdfAndCsv() throws Exception {
        SdrActivity screen = selectTwo();
        // performIdentifierAction runs the menu item as if it had been picked, with no flags.
        screen.context_menu.performIdentifierAction(R.id.action_pdf, 0);
        String pdf = file("PDF");
        // The two selected rows appear in the PDF, and the third, unselected SITA row does not.
        assertTrue(pdf.contains("RAM KUMAR PATEL") && pdf.contains("9825011111") && pdf.contains("RAMESH PATEL")
                && !pdf.contains("SITA"));
        // The PDF viewer's intent is read from the application's record, not the activity's.
        Intent viewer = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        // The file goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("com.RaldeVel.provider", viewer.getData().getAuthority());
        // After an export the selection list is empty and the action mode is closed.
        assertEquals(0, screen.SdrMultiSelect_List.size());
        assertNull(screen.mActionMode);

        // The next selection on the same screen works as the first did.
        selectTwo(screen, 1, 0).context_menu.performIdentifierAction(R.id.action_csv, 0);
        // The CSV has a header line and then one line per selected row, every field in double
        // quotes and each line ending in \n, in the row order given here.
        assertEquals("\"NAME\",\"MOBILE\",\"ADDRESS\",\"DATE OF ACTIVATION\"\n"
                + "\"RAMESH PATEL\",\"9825022222\",\"4 Lake View, Umra, Surat\",\"2017-09-12\"\n"
                + "\"RAM KUMAR PATEL\",\"9825011111\",\"12 Station Road, Athwa, Surat\",\"2015-04-01\"\n", file("SDR2020"));
        assertNull(screen.mActionMode);
        // The CSV is shared through a chooser whose EXTRA_INTENT holds the send intent with the
        // stream URI.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.RaldeVel.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void selectAllAndShareEachRowToWhatsapp() throws Exception {
        SdrActivity screen = selectTwo();
        // Discards one earlier recorded start, so the loop below reads only the share intents.
        shadowOf(screen).getNextStartedActivity();
        screen.context_menu.performIdentifierAction(R.id.action_selectall, 0);
        // Select all raises the count from 2 to every row the search found, 3.
        assertEquals("3", screen.mActionMode.getTitle().toString());
        screen.context_menu.performIdentifierAction(R.id.action_share, 0);
        // One share intent is expected per selected row, each aimed at the com.whatsapp package,
        // in this order.
        for (String name : new String[]{"SITA SHAH", "RAMESH PATEL", "RAM KUMAR PATEL"}) {
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals("com.whatsapp", share.getPackage());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(name));
        }

        screen = selectTwo();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed activity resolves. The share to com.whatsapp therefore fails, and the
        // screen must answer with the toast.
        shadowOf(screen.getApplication()).checkActivities(true);
        screen.context_menu.performIdentifierAction(R.id.action_share, 0);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
