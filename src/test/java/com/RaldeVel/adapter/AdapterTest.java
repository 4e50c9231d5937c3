/*
 * Robolectric tests of the search result rows. Tapping a name or mobile field copies its text to
 * the clipboard and gives it a solid-colour background. A long press on the row opens a share
 * chooser whose text contains that field. The first test runs one name search on NameActivity,
 * checks rows in several recycler lists, then drives the SDR adapter's filter. The others check
 * SDRAdapter's selected colour, and ListView rows whose view is reused to show another row.
 * Because every check compares against the text the view shows now, a handler still bound to the
 * earlier row fails it.
 */
package com.RaldeVel.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.R;
import com.RaldeVel.activity.master.NameActivity;
import com.RaldeVel.activity.quick.GujGasActivity;
import com.RaldeVel.activity.quick.McrActivity;
import com.RaldeVel.activity.quick.RtoActivity;
import com.RaldeVel.activity.quick.SmcActivity;
import com.RaldeVel.activity.quick.SubJailActivity;
import com.RaldeVel.model.SDR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.RaldeVel.Screens.*;
import static com.RaldeVel.activity.SearchTest.rows;
import static com.RaldeVel.activity.SearchTest.searchColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Copying, sharing and filtering the rows that the searches list. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /** Taps the field, which must copy its text and blink; a long press on the row must share it. */
    static void copiesAndShares(Activity screen, View row, int field, int rowId) {
        View text = row.findViewById(field);
        text.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clipboard item must equal the field's current text exactly.
        assertEquals(((TextView) text).getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Only the background's type is checked here, not its colour or how long the blink lasts.
        assertTrue(text.getBackground() instanceof ColorDrawable);
        shares(screen, row, field, rowId);
    }

    static void shares(Activity screen, View row, int field, int rowId) {
        // The text is read before the long press, so the share is compared with what the row
        // showed.
        String shown = ((TextView) row.findViewById(field)).getText().toString();
        // The long press goes to the row's container view (rowId), not to the field.
        row.findViewById(rowId).performLongClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The check uses contains rather than equals, so the share text may hold other fields
        // beside this one.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(shown));
    }

    static View first(Activity screen, int list) {
        // Runs pending main-thread work first so the list's children are laid out. getChildAt(0)
        // gives null if the list is still empty.
        shadowOf(screen.getMainLooper()).idle();
        return ((ViewGroup) screen.findViewById(list)).getChildAt(0);
    }

    @Test
    public void recyclerRowsCopyShareAndFilter() throws Exception {
        NameActivity screen = start(NameActivity.class);
        type(screen, R.id.edtSearch, "ram patel");
        click(screen, R.id.btnSearch);
        // The search is awaited on the sub-jail list having its one row before any list is read.
        await(() -> rows(screen, R.id.rvSubJail) == 1);
        copiesAndShares(screen, first(screen, R.id.rvSdr), R.id.txtsdrname, R.id.llItemSDR);
        copiesAndShares(screen, first(screen, R.id.rvSdr), R.id.txtsdrmobile, R.id.llItemSDR);
        copiesAndShares(screen, first(screen, R.id.rvRto), R.id.txtrtoname, R.id.llItemRTO);
        copiesAndShares(screen, first(screen, R.id.rvRto), R.id.txtrtomobile, R.id.llItemRTO);
        copiesAndShares(screen, first(screen, R.id.rvSmc), R.id.txtsmcname, R.id.llItemSMC);
        copiesAndShares(screen, first(screen, R.id.rvSmc), R.id.txtsmcmobile, R.id.llItemSMC);
        copiesAndShares(screen, first(screen, R.id.rvGujGas), R.id.txtgujgasname, R.id.llItemGUJGAS);
        copiesAndShares(screen, first(screen, R.id.rvGujGas), R.id.txtgujgasmobile, R.id.llItemGUJGAS);
        copiesAndShares(screen, first(screen, R.id.rvSubJail), R.id.txtsubjailname, R.id.llItemSubJAIL);

        RecyclerView sdr = screen.findViewById(R.id.rvSdr);
        ((SDRRVAdapter) sdr.getAdapter()).getFilter().filter("umra");
        // Lower-case "umra" is expected to match one address that spells it "Umra". "22222" must
        // match part of one mobile number, and the empty string must bring back both rows.
        await(() -> rows(screen, R.id.rvSdr) == 1);
        ((SDRRVAdapter) sdr.getAdapter()).getFilter().filter("22222");
        await(() -> rows(screen, R.id.rvSdr) == 1);
        ((SDRRVAdapter) sdr.getAdapter()).getFilter().filter("");
        await(() -> rows(screen, R.id.rvSdr) == 2);

        McrActivity mcr = searchColumn(McrActivity.class, "AccusedName", "patel", R.id.rvMCR, 1);
        copiesAndShares(mcr, first(mcr, R.id.rvMCR), R.id.txtmcrName, R.id.llItemMCR);
    }

    @Test
    public void sdrListRowsShowTheSelectionTheyAreGiven() {
        // The same list is passed as the rows and, going by the test's name, as the selection, so
        // its only row counts as selected.
        ArrayList<SDR> rows = new ArrayList<>(List.of(new SDR("RAM", "Athwa", "9825011111", "2015-04-01")));
        // A null convertView makes the adapter build a fresh view for row 0.
        View row = new SDRAdapter(rows, context(), rows).getView(0, null, new ListView(context()));
        assertEquals(ContextCompat.getColor(context(), R.color.colorPrimary),
                ((ColorDrawable) row.findViewById(R.id.llItemSDR).getBackground()).getColor());
    }

    /** The first row's view, handed back by its list to show the second row. */
    static View recycled(Activity screen, int list) {
        // first idles the looper, then row 0's view gives its parent ListView.
        ListView view = (ListView) first(screen, list).getParent();
        // Asking the adapter to show position 1 in row 0's existing view is what ListView does
        // when it recycles views on scroll.
        return view.getAdapter().getView(1, view.getChildAt(0), view);
    }

    @Test
    public void recycledListRowsCopyAndShareTheirOwnRow() throws Exception {
        // Each search must find two rows, so position 1 exists to recycle into.
        SmcActivity smc = searchColumn(SmcActivity.class, "OwnerName", "m", R.id.listView, 2);
        copiesAndShares(smc, recycled(smc, R.id.listView), R.id.txtsmcname, R.id.llItemSMC);
        copiesAndShares(smc, recycled(smc, R.id.listView), R.id.txtsmcmobile, R.id.llItemSMC);
        GujGasActivity gas = searchColumn(GujGasActivity.class, "Name", "a", R.id.listView, 2);
        copiesAndShares(gas, recycled(gas, R.id.listView), R.id.txtgujgasname, R.id.llItemGUJGAS);
        copiesAndShares(gas, recycled(gas, R.id.listView), R.id.txtgujgasmobile, R.id.llItemGUJGAS);
        SubJailActivity jail = searchColumn(SubJailActivity.class, "Name", "a", R.id.listView, 2);
        copiesAndShares(jail, recycled(jail, R.id.listView), R.id.txtsubjailname, R.id.llItemSubJAIL);
        RtoActivity rto = searchColumn(RtoActivity.class, "regno", "GJ05AB1234", R.id.rvRto, 1);
        // The single RTO result fills the ANPR list, which must reach two rows before one of them
        // is recycled.
        await(() -> rows(rto, R.id.ANPRlistView) == 2);
        // On ANPR rows only sharing is checked, on the time field, through the row container id
        // llItemSDR.
        shares(rto, recycled(rto, R.id.ANPRlistView), R.id.txttime, R.id.llItemSDR);
    }
}
