/*
 * Drives each search screen against the record database: it types a term, taps search, waits until
 * the lists have adapters, and compares the count labels and row counts with the expected numbers.
 * Every check ends with closesConnections, which waits for the progress dialog to close and then
 * asks the database how many sessions are open. A search task that leaks its connection therefore
 * fails the test. searchAgainForNothing also checks that a second search replaces the shown
 * results only once it finishes.
 */
package com.RaldeVel.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.ConnectionClass;
import com.RaldeVel.R;
import com.RaldeVel.activity.master.AddressActivity;
import com.RaldeVel.activity.master.NameActivity;
import com.RaldeVel.activity.master.NumberActivity;
import com.RaldeVel.activity.quick.GujGasActivity;
import com.RaldeVel.activity.quick.McrActivity;
import com.RaldeVel.activity.quick.QuickAddressActivity;
import com.RaldeVel.activity.quick.QuickNameActivity;
import com.RaldeVel.activity.quick.QuickNumberActivity;
import com.RaldeVel.activity.quick.RtoActivity;
import com.RaldeVel.activity.quick.SdrActivity;
import com.RaldeVel.activity.quick.SmcActivity;
import com.RaldeVel.activity.quick.SubJailActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import static com.RaldeVel.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search screens against the record database stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Parallel arrays in the source order SDR, RTO, SMC, GujGas, SubJail. searchAll matches counts
     * to them by index, so a screen with four sources, as the number searches have, checks only
     * the first four.
     */
    static final int[] RECORDS = {R.id.tvRecordSDR, R.id.tvRecordRTO, R.id.tvRecordSMC, R.id.tvRecordGUJGAS, R.id.tvRecordSUIBJAIL};
    static final int[] LISTS = {R.id.rvSdr, R.id.rvRto, R.id.rvSmc, R.id.rvGujGas, R.id.rvSubJail};

    public static int rows(Activity screen, int list) {
        View view = screen.findViewById(list);
        // A value of -1 means no adapter has been set yet, which the waits treat as results not
        // yet delivered; 0 means a search delivered an empty list. The method handles both
        // ListView and RecyclerView screens.
        if (view instanceof ListView) return ((ListView) view).getAdapter() == null ? -1 : ((ListView) view).getAdapter().getCount();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Open connections to the record database, this one included. */
    static int sessions() throws SQLException {
        // try-with-resources closes both only after the count is read, so the returned number
        // includes this connection.
        try (Connection con = new ConnectionClass().SdrConnection();
             ResultSet rs = con.createStatement().executeQuery("select count(*) from INFORMATION_SCHEMA.SESSIONS")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /** Waits until every search task is done, and checks that none left its connection open. */
    static void closesConnections() throws Exception {
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The expected 1 is this check's own session; any more means a search left its connection
        // open.
        assertEquals(1, sessions());
    }

    /** Searches every source and checks each one's count label and list. */
    static <T extends Activity> T searchAll(Class<T> screenClass, String text, int... counts) throws Exception {
        T screen = start(screenClass);
        type(screen, R.id.edtSearch, text);
        click(screen, R.id.btnSearch);
        // the SDR filter box, typed in before its rows came
        click(screen, R.id.llSDR);
        // The first click collapses the SDR section and the second reopens it, so the section ends
        // up visible, as the header test expects.
        type(screen, R.id.SdrSearch, "");
        click(screen, R.id.llSDR);
        // Waits only on the last expected source, then the loop asserts every one. Example: counts
        // 2,1,1,1,1 mean 2 SDR rows and one row in each other list.
        await(() -> rows(screen, LISTS[counts.length - 1]) >= 0);
        for (int i = 0; i < counts.length; i++) {
            assertEquals("Record : " + counts[i], text(screen, RECORDS[i]));
            assertEquals(counts[i], rows(screen, LISTS[i]));
        }
        closesConnections();
        return screen;
    }

    /**
     * Checks the column's chip (null keeps the one checked at start), searches it, and checks the
     * count label and list.
     */
    public static <T extends Activity> T searchColumn(Class<T> screenClass, String column, String text, int list, int count) throws Exception {
        T screen = start(screenClass);
        ChipGroup chips = screen.findViewById(R.id.chipgroup);
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            // A null column never equals a chip's text, so the chip checked when the screen was
            // built stays selected.
            if (chip.getText().toString().equals(column)) chip.setChecked(true);
        }
        type(screen, R.id.edtSearch, text);
        click(screen, R.id.btnSearch);
        await(() -> rows(screen, list) >= 0);
        assertEquals("Record : " + count, text(screen, R.id.tvRecord));
        assertEquals(count, rows(screen, list));
        closesConnections();
        return screen;
    }

    @Test
    public void nameSearchTreatsSpacesAsWildcardsAndHeadersToggleAndFilter() throws Exception {
        NameActivity screen = searchAll(NameActivity.class, "ram patel", 2, 1, 1, 1, 1);
        click(screen, R.id.llSDR);
        assertTrue(!shown(screen, R.id.rvSdr) && !shown(screen, R.id.SdrSearch));
        click(screen, R.id.llSDR);
        assertTrue(shown(screen, R.id.rvSdr) && shown(screen, R.id.SdrSearch));
        // Of the two SDR rows found for ram patel, the filter must leave exactly one.
        type(screen, R.id.SdrSearch, "ramesh");
        await(() -> rows(screen, R.id.rvSdr) == 1);
    }

    /** Searches again for nothing: the shown rows stay until the new search hands its list over. */
    static void searchAgainForNothing(Activity screen, int list) throws Exception {
        // Counted before the new search, so it can be compared with what is shown while that
        // search runs.
        int shown = rows(screen, list);
        type(screen, R.id.edtSearch, "nobody");
        click(screen, R.id.btnSearch);
        // A real one-second sleep that does not idle the main looper: the old rows must still be
        // there. The list must be empty only after closesConnections has idled the looper.
        Thread.sleep(1000);
        assertEquals(shown, rows(screen, list));
        closesConnections();
        assertEquals(0, rows(screen, list));
    }

    @Test
    public void searchMatchingNothingShowsZero() throws Exception {
        NameActivity screen = searchAll(NameActivity.class, "ram patel", 2, 1, 1, 1, 1);
        searchAgainForNothing(screen, R.id.rvSdr);
        // After the empty search every source shows 0, not -1, so each list got an empty adapter
        // rather than none.
        for (int i = 0; i < RECORDS.length; i++) {
            assertEquals("Record : 0", text(screen, RECORDS[i]));
            assertEquals(0, rows(screen, LISTS[i]));
        }
    }

    @Test
    public void numberSearchMatchesGasTelephoneExactly() throws Exception {
        searchAll(NumberActivity.class, "98250111", 1, 1, 1, 1);
    }

    @Test
    public void addressSearchTreatsSpacesAsWildcards() throws Exception {
        searchAll(AddressActivity.class, "station athwa", 1, 1, 1, 1, 1);
    }

    @Test
    public void quickNameSearch() throws Exception {
        searchAll(QuickNameActivity.class, "patel", 2, 1, 1, 1, 1);
    }

    @Test
    public void quickNumberSearch() throws Exception {
        searchAgainForNothing(searchAll(QuickNumberActivity.class, "9825011111", 1, 1, 1, 1), R.id.rvSdr);
    }

    @Test
    public void quickAddressSearch() throws Exception {
        searchAgainForNothing(searchAll(QuickAddressActivity.class, "ring road", 1, 1, 1, 1, 1), R.id.rvSdr);
    }

    @Test
    public void sdrSearchesTheCheckedColumn() throws Exception {
        SdrActivity screen = searchColumn(SdrActivity.class, null, "patel", R.id.rvSdr, 2);
        assertEquals("Found", ShadowToast.getTextOfLatestToast());
        searchAgainForNothing(screen, R.id.rvSdr);
    }

    @Test
    public void rtoByRegnoAlsoListsAnprHits() throws Exception {
        RtoActivity screen = searchColumn(RtoActivity.class, "regno", "GJ05AB1234", R.id.rvRto, 1);
        // Searching by regno also fills the ANPR list, here with two camera hits, and shows its
        // section.
        await(() -> rows(screen, R.id.ANPRlistView) == 2);
        assertEquals("Record : 2", text(screen, R.id.tvANPRRecord));
        assertTrue(shown(screen, R.id.llANPR));

        RtoActivity byColor = searchColumn(RtoActivity.class, "color", "white", R.id.rvRto, 1);
        // Searching any other column leaves the ANPR section hidden.
        assertTrue(!shown(byColor, R.id.llANPR) && !shown(byColor, R.id.ANPRlistView));
        searchAgainForNothing(byColor, R.id.rvRto);
    }

    @Test
    public void smcSearchesTheCheckedColumn() throws Exception {
        searchColumn(SmcActivity.class, "Self_Tenant", "tenant", R.id.listView, 1);
    }

    @Test
    public void gujGasMatchesTheWholeTelephoneOnly() throws Exception {
        searchColumn(GujGasActivity.class, "Telephone", "98250111", R.id.listView, 1);
        searchColumn(GujGasActivity.class, null, "joshi", R.id.listView, 1);
    }

    @Test
    public void subJailSearchesTheCheckedColumn() throws Exception {
        searchColumn(SubJailActivity.class, "IPC", "420", R.id.listView, 1);
    }

    @Test
    public void mcrSearchesTheCheckedColumn() throws Exception {
        searchColumn(McrActivity.class, null, "MCR-10", R.id.rvMCR, 2);
    }
}
