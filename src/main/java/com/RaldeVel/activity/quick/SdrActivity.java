/*
 * Searches a remote database table for up to 100 rows whose column, picked by a single-select
 * chip, contains the typed text, and lists them in a RecyclerView. The search button starts
 * SyncData, which fills sdrArrayList and sets success on a background thread, then builds the
 * adapter and touch handling on the UI thread. A long press opens a contextual action mode, and
 * later taps toggle rows in SdrMultiSelect_List. The share, PDF, CSV and select-all actions read
 * that list, and ending the action mode empties it and redraws the rows.
 */
package com.RaldeVel.activity.quick;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.ConnectionClass;
import com.RaldeVel.R;
import com.RaldeVel.adapter.SDRRVAdapter;
import com.RaldeVel.model.SDR;
import com.RaldeVel.utils.RecyclerItemClickListener;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SdrActivity extends AppCompatActivity {


    RecyclerView rvSdr;
    private EditText edtSearch;
    private Button btnSearch;
    private ConnectionClass connectionClass;
    /**
     * Written by SyncData.doInBackground and read in onPostExecute; true only when the query ran
     * and a result set came back, even if it held no rows.
     */
    private boolean success = false;
    private SDRRVAdapter sdrAdapter;
    /**
     * Replaced by a new list at the start of every search; the adapter and the position-based
     * selection both index into it.
     */
    private ArrayList<SDR> sdrArrayList;
    private ArrayList<SDR> selectedItemList;
    private ChipGroup selectionchips;
    /**
     * Column name taken from the checked chip's label and spliced into the SQL text of each
     * search.
     */
    String feild;
    TextView tvCount;
    /**
     * Row count as text, set on the background thread and then shown through tvCount.
     */
    String count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdr);
        rvSdr = findViewById(R.id.rvSdr);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        connectionClass = new ConnectionClass();
        sdrArrayList = new ArrayList<>();
        selectedItemList = new ArrayList<>();
        selectionchips = findViewById(R.id.chipgroup);
        tvCount = findViewById(R.id.tvRecord);
        // Single selection keeps feild naming exactly one column at a time.
        selectionchips.setSingleSelection(true);

        selectionchips.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // Every chip is scanned and the last checked one wins; with single selection at
                // most one is checked.
                for (int i = 0; i < group.getChildCount(); i++) {
                    final Chip chip = (Chip) group.getChildAt(i);
                    if (chip.isChecked()) {
                        feild = chip.getText().toString();
                    }
                }
            }
        });
        ((Chip) selectionchips.getChildAt(0)).setChecked(true);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click starts a fresh SyncData task; the empty string argument is not read
                // by doInBackground.
                new SyncData().execute("");
            }
        });
    }

 /*Multiselect
     * */
    Menu context_menu;
    /**
     * Set by the first long press and cleared in onDestroyActionMode; while true, a tap toggles a
     * row instead of showing the details toast.
     */
    boolean isMultiSelect = false;
    /**
     * Rows currently selected; the adapter draws from it and every export action reads it.
     * onDestroyActionMode replaces it with a new empty list.
     */
    ArrayList<SDR> SdrMultiSelect_List = new ArrayList<>();
    /**
     * Toggles the row at position in the selection, but only while an action mode is open. For
     * example, selecting rows 0 and 2 sets the title to "2", and tapping row 0 again sets it to
     * "1". Any exception, such as a position beyond the list, is printed and swallowed.
     */
    public void sdr_multi_select(int position){
        try {
            if(mActionMode!=null){
                // Membership uses SDR equality, so a second tap on the same row removes the entry
                // the first tap added.
                if(SdrMultiSelect_List.contains(sdrArrayList.get(position)))
                    SdrMultiSelect_List.remove(sdrArrayList.get(position));
                else
                    SdrMultiSelect_List.add(sdrArrayList.get(position));

                // The action bar title shows the number of selected rows, or nothing when none are
                // selected.
                if(SdrMultiSelect_List.size()>0)
                    mActionMode.setTitle(""+SdrMultiSelect_List.size());
                else
                    mActionMode.setTitle("");

                // Redrawing lets the adapter show the new selection state.
                sdrrefreshAdapter();

            }
        }catch (Exception e){
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    ActionMode mActionMode;
    private ActionMode.Callback mSdrActionModeCallback = new ActionMode.Callback() {

        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_multi_select, menu);
            // The inflated menu is kept in context_menu.
            context_menu = menu;

            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was left unchanged.
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {

                case R.id.action_share:
                    try {
                        Intent sendIntent;
                        // One send intent is built per selected row, so three selected rows start
                        // the target app three times in turn.
                        if (SdrMultiSelect_List.size() > 0) {
                            for (int i = 0; i < SdrMultiSelect_List.size(); i++) {
                                SDR sdr = SdrMultiSelect_List.get(i);
                                sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);

                                // The intent is limited to one fixed app package. If that app is
                                // missing, ActivityNotFoundException only shows a toast, and the
                                // loop carries on with the next row.
                                sendIntent.setPackage("com.whatsapp");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "Name    :-" + sdr.getSname() + "\nMobile Number   :-" + sdr.getSmobile() + "\nAddress  :-" + sdr.getSaddress()  + "\nDate of Activation   :-" + sdr.getSdoa());
                                sendIntent.setType("text/plain");
                                try {
                                    SdrActivity.this.startActivity(sendIntent);
                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(SdrActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                                }
                            }

                            // Finishing the mode clears the selection through onDestroyActionMode.
                            // This runs only when something was selected, so with an empty
                            // selection the mode stays open.
                            if (mActionMode != null) {
                                mActionMode.finish();
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                    return true;

                    case R.id.action_pdf:
                        // The name carries weekday, date, hour and minute but no seconds, so two
                        // exports in the same minute get the same file name.
                        SimpleDateFormat s = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
                        String format = s.format(Calendar.getInstance().getTime());
                        String fname = "SDR PDF " + format;
                        SDR_WritePDF(fname);

                        return true;
                    case R.id.action_csv:
                    SimpleDateFormat s1 = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm");
                    String format1 = s1.format(Calendar.getInstance().getTime());
                    String fname1 = "SDR CSV " + format1;
                    // Same timestamped naming as the PDF export, with a "SDR CSV" prefix.
                    SDR_WriteCSV(fname1);
                    return true;

                case R.id.action_selectall:
                    SdrSelecteAll();
                    return true;

                default:
                    return false;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Dropping the reference lets the next long press start a new action mode.
            mActionMode = null;
            isMultiSelect = false;
            // A new list object is made rather than cleared; sdrrefreshAdapter then hands it to
            // the adapter, which would otherwise keep the old reference.
            SdrMultiSelect_List = new ArrayList<>();
            sdrrefreshAdapter();

        }
    };

    /**
     * The selection is cleared first and then gets every row in sdrArrayList, so after this call
     * it always holds all current rows. The title shows their count, for example "100" after a
     * full search.
     */
    public void SdrSelecteAll(){
        SdrMultiSelect_List.clear();
        try {
            if(mActionMode!=null){
                if(SdrMultiSelect_List.contains(sdrArrayList)){
                    SdrMultiSelect_List.remove(sdrArrayList);
                }else{
                    SdrMultiSelect_List.addAll(sdrArrayList);
                }
                if(SdrMultiSelect_List.size()>0)
                    mActionMode.setTitle(""+SdrMultiSelect_List.size());
                else
                    mActionMode.setTitle("");

                sdrrefreshAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Pushes the current list objects into the adapter's fields and redraws. This is needed
     * because searches and onDestroyActionMode replace those objects. sdrAdapter exists once a
     * search has succeeded, and selection and the action mode can only start from its rows.
     */
    public void sdrrefreshAdapter() {
        sdrAdapter.selectedList = SdrMultiSelect_List;
        sdrAdapter.data = sdrArrayList;
        sdrAdapter.notifyDataSetChanged();
    }
    /*PDF*/

    CSVWriter writer;

    /**
     * Writes the selected rows into a PDF under SuratTracker/PDF on external storage, one block of
     * four labelled lines per row. It then opens the file in a viewer and finishes the action
     * mode. It returns false on an I/O or document error, and in that case the mode stays open.
     */
    public  Boolean SDR_WritePDF(String filename) {


        try {
            File pdfFolder = new File(Environment.getExternalStorageDirectory().toString() + "/SuratTracker/PDF");
            pdfFolder.mkdirs();
            /* Here we can add one more directory name(Folder) under this pdfFolder*/
            String path = pdfFolder.toString();
            File file = new File(path, filename + ".pdf");
            // The file is created only when absent. The FileOutputStream below truncates an
            // existing file, so a same-named export replaces the earlier one.
            if (!file.exists()) {
                file.createNewFile();
            }
            Document document = new Document();
            // Binds the document to the file; added paragraphs are written out until close.
            PdfWriter.getInstance(document, new FileOutputStream(file.getAbsoluteFile()));
            document.open();
            document.add(new Paragraph("Sdr Search Data"));
            document.add(new Paragraph("\n"));
            document.add(new Paragraph("\n"));

            for (int i=0;i<SdrMultiSelect_List.size();i++) {
                SDR account = SdrMultiSelect_List.get(i);
                document.add(new Paragraph(
                        "Name                           " + account.getSname() +
                                "\nMobile Number             " + account.getSmobile() +
                                "\nAddress                        " + account.getSaddress() +
                                "\nDate Of Activation        " + account.getSdoa() ));
                document.add(new Paragraph("\n"));
            }

            // Closing completes the PDF before OpenPdf hands it to another app.
            document.close();
            Toast.makeText(this, "Create PDF Successfully", Toast.LENGTH_LONG).show();
            OpenPdf(file);
            // After a successful export the action mode is finished, which closes the bar and
            // resets the selection in onDestroyActionMode.
            mActionMode.finish();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (DocumentException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Writes a header row and then one row per selected SDR, in the order name, mobile, address
     * and activation date, to a CSV under SuratTracker/SDR2020. It then offers the file through a
     * share chooser and finishes the action mode. It returns false on an I/O error.
     */
    public Boolean SDR_WriteCSV(String filename) {
        try {

            File file = null;
            File root = new File(Environment.getExternalStorageDirectory().toString() + "/SuratTracker/SDR2020");
            if (!root.exists()) {
                root.mkdirs();
            }
            String path = root.toString();
            file = new File(path, filename + ".csv");
            if (!file.exists()) {
                file.createNewFile();
            }
            // The writer is held in the writer field and closed below, before the file is shared.
            writer = new CSVWriter(new FileWriter(file));
            List<String[]> data = new ArrayList<String[]>();
            List<String[]> Data_Row = new ArrayList<String[]>();
            data.add(new String[]{"NAME", "MOBILE", "ADDRESS", "DATE OF ACTIVATION"});
            // The header is written on its own, before the data rows are gathered.
            writer.writeAll(data);


                for (int i = 0; i < SdrMultiSelect_List.size(); i++) {
                    SDR search = SdrMultiSelect_List.get(i);
                    Data_Row.add(new String[]{search.getSname(), search.getSmobile(), search.getSaddress(), search.getSdoa()
                    });

                }
                writer.writeAll(Data_Row);
                Toast.makeText(this, "Create CSV Successfully", Toast.LENGTH_LONG).show();

            // Closing flushes every row to disk before ShareCsv exposes the file.
            writer.close();

            ShareCsv(file);
            mActionMode.finish();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Builds a content URI through the FileProvider whose authority is the package name plus
     * ".provider". It grants read permission so the external viewer can open the PDF. Because the
     * activity is started from the application context, FLAG_ACTIVITY_NEW_TASK is required.
     */
    private void OpenPdf(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri apkURI = FileProvider.getUriForFile(
                getApplicationContext(),
                getApplicationContext()
                        .getPackageName() + ".provider", file);
        intent.setDataAndType(apkURI, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            getApplicationContext()
                    .startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles PDFs, only a short toast is shown.
            Toast.makeText(this,
                    "No Application available to view PDF",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the CSV file into a FileProvider content URI and offers it to any app that accepts the
     * "application/csv" type, through a chooser.
     */
    private void ShareCsv(File filelocation) {

        Log.e("file path", String.valueOf(filelocation));
        Uri path = FileProvider.getUriForFile(
                getApplicationContext(),
                getApplicationContext()
                        .getPackageName() + ".provider", filelocation);//Using a File_Provider Class provides access to files or directories specified in it's XML resource file

        Intent send = new Intent(Intent.ACTION_SEND);//This thing will be accessed only by other apps so this needs not be an explicit intent (i.e we need not to specify the component.)
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        send.setType("application/csv");
        send.putExtra(Intent.EXTRA_STREAM, path);//For attaching data use EXTRA_STREAM field
        startActivity(Intent.createChooser(send, "share file with"));

    }

    /**
     * Runs one search. onPreExecute shows a blocking dialog, doInBackground queries the table and
     * fills sdrArrayList, and onPostExecute dismisses the dialog, shows msg and, on success,
     * builds the list view.
     */
    private class SyncData extends AsyncTask<String, String, String>{
        /**
         * Returned unchanged when no connection can be made, so this text becomes the toast in
         * that case.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";

        ProgressDialog progress;
        /**
         * The statement, result set and connection are held as fields so the finally block can
         * close whichever ones were opened.
         */
        Statement stmt=null;
        ResultSet rs=null;
        Connection con;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(SdrActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected void onPostExecute(String r) {
            progress.dismiss();
            Toast.makeText(SdrActivity.this, ""+r, Toast.LENGTH_LONG).show();
            // On failure the RecyclerView is not given a new adapter.
            if(success)
            {

                try {
                    // A new adapter is built on every successful search, sharing the current
                    // selection list.
                    sdrAdapter = new SDRRVAdapter(SdrActivity.this, sdrArrayList,SdrMultiSelect_List);
                    sdrAdapter.notifyDataSetChanged();
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSdr.setLayoutManager(mLayoutManager);
                    rvSdr.setItemAnimator(new DefaultItemAnimator());
                    rvSdr.setAdapter(sdrAdapter);

                    rvSdr.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                            rvSdr, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // A tap only changes the selection once a long press has turned
                            // multi-select on.
                            if (isMultiSelect) {
                                //if multiple selection is enabled then select item on single click else perform normal click on item.
                                sdr_multi_select(position);

                            } else {
                                Toast.makeText(getApplicationContext(), "Details Page", Toast.LENGTH_SHORT).show();


                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                            try {
                                // The first long press starts the action mode once. The pressed
                                // row is then toggled into the selection, whether or not the mode
                                // was already open.
                                if (!isMultiSelect) {
                                    isMultiSelect = true;
                                    if (mActionMode == null) {
                                        mActionMode = startActionMode(mSdrActionModeCallback);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            sdr_multi_select(position);


                        }
                    }));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // success can be true with zero rows, so an empty result is reported separately
                // here.
                if (sdrArrayList.isEmpty()) {
                    Toast.makeText(SdrActivity.this, "No Records Found", Toast.LENGTH_LONG).show();
                    Log.e("onPostExecute: ", r);
                }

            }

        }



        @Override
        protected String doInBackground(String... strings) {

            try
            {
                // A new list is made before connecting, so a failed search leaves no old rows in
                // it.
                sdrArrayList = new ArrayList<>();
                // A null connection leaves success false and msg at its default text.
                con = connectionClass.SdrConnection();        // Connect to database
                if (con == null)
                {
                    success = false;
                }
                else
                {
                    // the search text is bound as a parameter, the column comes from the selected chip
                    String query = "select top 100 * from [dbo].[tblStateSDRData] where "+feild+" like ?";

                    PreparedStatement pstmt = con.prepareStatement(query);
                    pstmt.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = pstmt;
                    rs = pstmt.executeQuery();
                    if (rs != null)   // add each row of the result set to sdrArrayList
                    {

                        while (rs.next())
                        {
                            try
                            {
                                // Values are read by column name and passed as name, address,
                                // mobile number and activation date; a row whose read fails is
                                // printed and skipped.
                                sdrArrayList.add(new SDR(rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getString("MobileNo"),
                                        rs.getString("DOA")));
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }

                        msg = "Found";
                        success = true;
                        // Both are closed here on success and again in finally.
                        stmt.close();
                        rs.close();
                    }
                    else
                    {
                        msg = "No Data found!";
                        success = false;
                    }
                    // The count is set on every path that reached the database, including an empty
                    // result.
                    count = String.valueOf(sdrArrayList.size());
                    // views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCount.setText("Record : "+count);
                        }
                    });
                    Log.e("count", String.valueOf(sdrArrayList.size()));

                }


            }
            catch (Exception e)
            {
                // The full stack trace becomes msg, so onPostExecute shows it in the toast.
                e.printStackTrace();
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                msg = writer.toString();
                success = false;
            }
            finally {
                // Closing runs whether the query succeeded, failed or never connected.
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }
    }
}
