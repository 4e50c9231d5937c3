/*
 * Searches five remote SQL tables for a name typed into one box and shows each table's matches in
 * its own list. Pressing the search button starts five AsyncTask subclasses, one per table. Each
 * one opens its own connection from ConnectionClass, runs a LIKE query capped at 100 rows, fills a
 * fresh list field and posts a row count. On success it builds a new adapter for its RecyclerView.
 * The same click wires the five section headers, which toggle their list and filter box and pass
 * typed text to the current adapter's filter. All headers share one visibility flag, and filtering
 * does nothing until a search has produced an adapter.
 */
package com.RaldeVel.activity.quick;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.ConnectionClass;
import com.RaldeVel.R;
import com.RaldeVel.adapter.GUJGASRVAdapter;
import com.RaldeVel.adapter.RTORVAdapter;
import com.RaldeVel.adapter.SDRRVAdapter;
import com.RaldeVel.adapter.SMCRVAdapter;
import com.RaldeVel.adapter.SUBJAILRVAdapter;
import com.RaldeVel.model.GUJGAS;
import com.RaldeVel.model.RTO;
import com.RaldeVel.model.SDR;
import com.RaldeVel.model.SMC;
import com.RaldeVel.model.SUBJAIL;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class QuickNameActivity extends AppCompatActivity {

    /**
     * The one search box for all five queries; each task reads its text when its query runs, not
     * when the button is pressed.
     */
    private EditText edtSearch;
    private Button btnSearch;
    /**
     * Source of the five database connections; each task asks it for a new connection and closes
     * that connection in its own finally block.
     */
    private ConnectionClass connectionClass;
    /**
     * Per-section filter boxes; each is shown or hidden together with its list, and its text is
     * passed as typed to that section's adapter filter.
     */
    private EditText sdrsearch, rtosearch,smcsearch,gujgassearch,subjailsearch;
    /**
     * One toggle shared by all five headers. Starting from false, a first click on the SDR header
     * sets it true and hides that list. A following click on the RTO header then finds it true,
     * sets it false and shows the RTO list. So the result of a click depends on the last header
     * clicked anywhere.
     */
    boolean show = false;
    LinearLayout llsdr, llrto, llsmc, llgujgas, llsubjail;
    /**
     * Row count as text, written by whichever task finished its query last; each task copies it
     * into its own final string before posting it.
     */
    String count;
    /**
     * Record labels, set to "Record : n" only after a connection was opened and the query ran
     * without throwing.
     */
    TextView tvsdrcount, tvrtocount, tvsmccount, tvgujgascount, tvsubjailcount;

    private RecyclerView rvSdr;
    private SDRRVAdapter sdrAdapter;
    /**
     * Rows for the SDR list. Each SDR task swaps in a new list at its start, and the list reaches
     * a new adapter only if that task succeeds.
     */
    private ArrayList<SDR> sdrlist;

    /**
     * The RTO, SMC, GUJGAS and SUBJAIL sections below follow the same view, adapter and list
     * pattern, each served by its own task class.
     */
    private RecyclerView rvRto;
    private RTORVAdapter rtoAdapter;
    private ArrayList<RTO> rtolist;
    private RecyclerView rvSmc;
    private SMCRVAdapter smcAdapter;
    private ArrayList<SMC> smclist;
    private RecyclerView rvGujGas;
    private GUJGASRVAdapter gujgasAdapter;
    private ArrayList<GUJGAS> gujgaslist;
    private RecyclerView rvSubJail;
    private SUBJAILRVAdapter subjailAdapter;
    private ArrayList<SUBJAIL> subjaillist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_by_name);
        // Views can only be looked up after setContentView has inflated the layout, so all wiring
        // happens after it.
        initDefine();
    }

    /**
     * Looks up every view, creates the five empty lists and attaches the search button's listener.
     * That listener is the only one set directly here. The header and filter listeners are set
     * inside the button's handler, so they exist only after the first search.
     */
    private void initDefine() {

        connectionClass = new ConnectionClass();
        edtSearch =  findViewById(R.id.edtSearch);
        btnSearch =  findViewById(R.id.btnSearch);
        sdrsearch = findViewById(R.id.SdrSearch);
        rtosearch = findViewById(R.id.RtoSearch);
        smcsearch = findViewById(R.id.SmcSearch);
        gujgassearch = findViewById(R.id.GujGasSearch);
        subjailsearch = findViewById(R.id.SubJailSearch);
        llsdr = findViewById(R.id.llSDR);
        llrto = findViewById(R.id.llRTO);
        llsmc = findViewById(R.id.llSMC);
        llgujgas = findViewById(R.id.llGUJGAS);
        llsubjail = findViewById(R.id.llSUBJAIL);
        tvsdrcount = findViewById(R.id.tvRecordSDR);
        tvrtocount = findViewById(R.id.tvRecordRTO);
        tvsmccount = findViewById(R.id.tvRecordSMC);
        tvgujgascount = findViewById(R.id.tvRecordGUJGAS);
        tvsubjailcount = findViewById(R.id.tvRecordSUIBJAIL);

        rvSdr =  findViewById(R.id.rvSdr);
        rvRto =  findViewById(R.id.rvRto);
        rvSmc =  findViewById(R.id.rvSmc);
        rvGujGas =  findViewById(R.id.rvGujGas);
        rvSubJail =  findViewById(R.id.rvSubJail);

        // Start empty so the fields are non-null before any task runs; the tasks replace these
        // lists rather than clearing them.
        sdrlist = new ArrayList<>();
        rtolist = new ArrayList<>();
        smclist = new ArrayList<>();
        gujgaslist = new ArrayList<>();
        subjaillist = new ArrayList<>();


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // execute() runs onPreExecute at once on the UI thread, so all five loading
                // dialogs appear together. AsyncTask's default executor then runs the background
                // queries one after another, in the order written here. The empty-string argument
                // is never read by doInBackground.
                new SDRSyncData().execute("");
                new RTOSyncData().execute("");
                new GUJGASSyncData().execute("");
                new SMCSyncData().execute("");
                new SUBJAILSyncData().execute("");

                // Registered again on every search; setOnClickListener replaces the earlier
                // listener, so each header keeps just one click listener.
                llsdr.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A true flag means the last header click hid something, so this click
                        // reveals the SDR list and its box; otherwise it hides both.
                        if (show) {
                            show = false;
                            rvSdr.setVisibility(View.VISIBLE);
                            sdrsearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvSdr.setVisibility(View.GONE);
                            sdrsearch.setVisibility(View.GONE);
                        }

                        // This watcher is attached only when the header is clicked, so typing in
                        // the box filters nothing until the header has been clicked after a
                        // search.
                        sdrsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                // sdrAdapter stays null until an SDR task succeeds. The field is
                                // read at each keystroke, so filtering applies to the newest
                                // adapter's rows.
                                if (sdrAdapter != null) sdrAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                // Same toggle-and-filter wiring as the SDR header, applied to the RTO list and its
                // box and using the same shared flag.
                llrto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (show) {
                            show = false;
                            rvRto.setVisibility(View.VISIBLE);
                            rtosearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvRto.setVisibility(View.GONE);
                            rtosearch.setVisibility(View.GONE);
                        }
                         rtosearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("text search", "Text [" + s + "]");
                        // Null until an RTO task has succeeded at least once; afterwards this
                        // follows the latest adapter.
                        if (rtoAdapter != null) rtoAdapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                    }
                });

                // Same toggle-and-filter wiring for the SMC list and its box.
                llsmc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (show) {
                            show = false;
                            rvSmc.setVisibility(View.VISIBLE);
                            smcsearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvSmc.setVisibility(View.GONE);
                            smcsearch.setVisibility(View.GONE);
                        }
                        smcsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                // Unlike the other sections, this one passes a String copy of the
                                // text; Filter.filter takes any CharSequence, so both forms are
                                // accepted.
                                if (smcAdapter != null) smcAdapter.getFilter().filter(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                // Same toggle-and-filter wiring for the GUJGAS list and its box.
                llgujgas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (show) {
                            show = false;
                            rvGujGas.setVisibility(View.VISIBLE);
                            gujgassearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvGujGas.setVisibility(View.GONE);
                            gujgassearch.setVisibility(View.GONE);
                        }
                        gujgassearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                if (gujgasAdapter != null) gujgasAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                // Same toggle-and-filter wiring for the SUBJAIL list and its box, again flipping
                // the shared flag.
                llsubjail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (show) {
                            show = false;
                            rvSubJail.setVisibility(View.VISIBLE);
                            subjailsearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvSubJail.setVisibility(View.GONE);
                            subjailsearch.setVisibility(View.GONE);
                        }
                        subjailsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                if (subjailAdapter != null) subjailAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

            }
        });
    }


    /**
     * Loads up to 100 SDR rows whose Name contains the search text. onPreExecute shows a dialog on
     * the UI thread. doInBackground queries the table and fills sdrlist. onPostExecute dismisses
     * the dialog, shows the result message and, when success is true, attaches a new adapter.
     */
    private class SDRSyncData extends AsyncTask<String, String, String> {
        /**
         * Default result, kept when no connection is returned, so the toast then shows this text;
         * otherwise it is replaced by "Found", "No Data found!" or a stack trace.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        /**
         * Indeterminate dialog created in onPreExecute and dismissed in onPostExecute, so it stays
         * up for the whole query.
         */
        ProgressDialog progress;
        /**
         * Kept as fields rather than locals so the finally block can close whatever was opened
         * before an exception.
         */
        Statement stmt;
        ResultSet rs;
        Connection con;
        /**
         * Read in onPostExecute to decide whether to build an adapter; it is false by default and
         * becomes true only after the row loop completes.
         */
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(QuickNameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so a repeated search replaces earlier rows instead of appending to
                // them. After a null connection or an exception the list may be empty or partly
                // filled.
                sdrlist = new ArrayList<>();
                // A null connection skips the query entirely, leaving success false, the default
                // message and the record label unchanged.
                con = connectionClass.SdrConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Only the first 100 matches are returned, so the record count never exceeds
                    // 100.
                    String query = "select top 100 * from [dbo].[tblStateSDRData] where Name like ?";
                    PreparedStatement statement = con.prepareStatement(query);
                    stmt = statement;
                    // The search text is bound as a parameter with % added on both sides. Typing
                    // "ram" gives "%ram%". An empty box gives "%%", which matches every non-null
                    // Name and so returns the first 100 rows.
                    statement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    rs = statement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            // A row whose column cannot be read is logged and skipped, and the
                            // loop goes on with the next row.
                            try {
                                sdrlist.add(new SDR(rs.getString("Name"), rs.getString("Address"),
                                         rs.getString("MobileNo"), rs.getString("DOA")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Zero matching rows still reach this point, giving "Found", success true
                        // and a label of "Record : 0".
                        msg = "Found";
                        success = true;
                        // The finally block closes these again; under JDBC, closing an already
                        // closed statement or result set has no effect.
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Counts the rows actually added, so skipped rows are not included.
                    count = String.valueOf(sdrlist.size());
                    // Frozen in a local because the shared count field may be overwritten by
                    // another task before the posted Runnable runs.
                    final String recordText = "Record : " + count;
                    // views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsdrcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // Any failure in connecting, preparing or querying lands here, and the full stack
                // trace becomes the message shown in the toast.
                success = false;
                ex.printStackTrace();
                StringWriter writer = new StringWriter();
                ex.printStackTrace(new PrintWriter(writer));
                msg = writer.toString();
            } finally {
                // Runs on every path, including the null-connection one, where only the null
                // checks keep it from throwing.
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

        @Override
        protected void onPostExecute(String msg) {
            // Runs on the UI thread; the dialog is dismissed whatever the outcome.
            progress.dismiss();
            // After an exception this toast displays the whole stack trace returned by
            // doInBackground.
            Toast.makeText(QuickNameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // On failure the RecyclerView keeps its previous adapter and rows, although sdrlist
            // already refers to a new, possibly partial list.
            if (success == true) {
                try {
                    // A new adapter on every successful search; assigning the field also points
                    // the header's filter watcher at these rows.
                    sdrAdapter = new SDRRVAdapter(QuickNameActivity.this, sdrlist);
                    sdrAdapter.notifyDataSetChanged();
                    // The layout manager and animator are recreated together with the adapter on
                    // each successful search.
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvSdr.setLayoutManager(llm);
                    rvSdr.setItemAnimator(new DefaultItemAnimator());
                    rvSdr.setAdapter(sdrAdapter);

                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Loads up to 100 vehicle rows whose ownerName contains the search text, with the same dialog,
     * message and success flow as the SDR task.
     */
    private class RTOSyncData extends AsyncTask<String, String, String> {
        /**
         * Stays as the shown message when RtoConnection returns null.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(QuickNameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so a repeated search replaces earlier rows.
                rtolist = new ArrayList<>();
                con = connectionClass.RtoConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches against ownerName in the vehicle table; each row is turned into an
                    // RTO built from eight string columns.
                    String query = "select top 100 * from [dbo].[vehicle] where ownerName like ?";
                    PreparedStatement statement = con.prepareStatement(query);
                    stmt = statement;
                    // Only the outer % are added, so any % or _ typed by the user still act as
                    // LIKE wildcards.
                    statement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    rs = statement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Columns are read by name in the order the RTO constructor takes
                                // them; a missing column throws and drops only this row.
                                rtolist.add(new RTO(rs.getString("ownerName"), rs.getString("ownerAddress"),
                                        rs.getString("mobileno"), rs.getString("regno"), rs.getString("model"),
                                        rs.getString("engnumber"), rs.getString("chassisnumber"),rs.getString("color")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // With an empty table or no match this yields "0", and the label is still
                    // updated.
                    count = String.valueOf(rtolist.size());
                    // Local copy, because the Runnable runs later on the UI thread while count may
                    // change.
                    final String recordText = "Record : " + count;
                    // views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvrtocount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // Message becomes the printed stack trace; success stays false, so onPostExecute
                // leaves the RTO list untouched.
                success = false;
                ex.printStackTrace();
                StringWriter writer = new StringWriter();
                ex.printStackTrace(new PrintWriter(writer));
                msg = writer.toString();
            } finally {
                try {
                    // Closes the statement, result set and connection opened by this task, whether
                    // the query succeeded or not.
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(QuickNameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only a completed query replaces the adapter; the filter watcher for this section
            // reads rtoAdapter, so it switches to the new rows from here on.
            if (success == true) {
                try {
                    rtoAdapter = new RTORVAdapter(QuickNameActivity.this, rtolist);
                    rtoAdapter.notifyDataSetChanged();
                    // Built with the application context, since a layout manager needs only a
                    // context for its settings.
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvRto.setLayoutManager(llm);
                    rvRto.setItemAnimator(new DefaultItemAnimator());
                    rvRto.setAdapter(rtoAdapter);

                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Loads up to 100 SMC rows whose OwnerName contains the search text and shows them in the SMC
     * list.
     */
    private class SMCSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(QuickNameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so a repeated search replaces earlier rows.
                smclist = new ArrayList<>();
                // Uses its own connection method, so this task can fail on connection while others
                // succeed.
                con = connectionClass.SMCConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Same cap and contains-style match as the other tasks, here on the OwnerName
                    // column of SMC_Data.
                    String query = "select top 100 * from [dbo].[SMC_Data] where OwnerName like ?";
                    PreparedStatement statement = con.prepareStatement(query);
                    stmt = statement;
                    statement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    rs = statement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Four string columns per row; a column read that throws skips
                                // just that row.
                                smclist.add(new SMC(rs.getString("OwnerName"), rs.getString("LocationAddress"),
                                        rs.getString("MobileNo"), rs.getString("Self_Tenant")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Reached for any completed loop, including one that added no rows.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Counts the rows actually kept in smclist, after any skipped rows.
                    count = String.valueOf(smclist.size());
                    final String recordText = "Record : " + count;
                    // views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsmccount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // Stack trace of the failure becomes the toast text.
                success = false;
                ex.printStackTrace();
                StringWriter writer = new StringWriter();
                ex.printStackTrace(new PrintWriter((writer)));
                msg = writer.toString();
            } finally {
                try {
                    // Closes whatever this task opened, on every path out of the try block.
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(QuickNameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Failure leaves the SMC list showing the previous results, if any.
            if (success == true) {
                try {
                    // The SMC filter box only affects rows after this assignment, through the
                    // smcAdapter field.
                    smcAdapter = new SMCRVAdapter(QuickNameActivity.this, smclist);
                    smcAdapter.notifyDataSetChanged();
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvSmc.setLayoutManager(llm);
                    rvSmc.setItemAnimator(new DefaultItemAnimator());
                    rvSmc.setAdapter(smcAdapter);

                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * Loads up to 100 GUJGAS rows whose Name contains the search text and shows them in their own
     * list.
     */
    private class GUJGASSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(QuickNameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so a repeated search replaces earlier rows.
                gujgaslist = new ArrayList<>();
                // A null connection leaves the default message as the toast and the label
                // unchanged.
                con = connectionClass.GujGasConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Same contains-style match on Name, capped at 100 rows.
                    String query = "select top 100 * from [dbo].[tblGujratGasData] where Name like ?";
                    PreparedStatement statement = con.prepareStatement(query);
                    stmt = statement;
                    statement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    rs = statement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Telephone and CustomerID are read as longs. Under JDBC a SQL
                                // NULL there becomes 0, and a value the driver cannot convert
                                // throws, dropping only this row.
                                gujgaslist.add(new GUJGAS(rs.getString("Name"), rs.
                                        getString("Address"), rs.getLong
                                        ("Telephone"), rs.getLong("CustomerID")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Set once the loop ends, regardless of how many rows were skipped.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();

                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Counts only the rows that survived conversion.
                    count = String.valueOf(gujgaslist.size());
                    final String recordText = "Record : " + count;
                    // views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvgujgascount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // Any failure before or during the loop ends here, and the label is not updated.
                success = false;
                ex.printStackTrace();
                StringWriter writer = new StringWriter();
                ex.printStackTrace(new PrintWriter((writer)));
                msg = writer.toString();
            } finally {
                try {
                    // Closes this task's statement, result set and connection on every path.
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(QuickNameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only success replaces the GUJGAS adapter; otherwise the previous rows stay on
            // screen.
            if (success == true) {
                try {
                    // New adapter per search; the GUJGAS filter box uses it from here on.
                    gujgasAdapter = new GUJGASRVAdapter(QuickNameActivity.this, gujgaslist);
                    gujgasAdapter.notifyDataSetChanged();
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvGujGas.setLayoutManager(llm);
                    rvGujGas.setItemAnimator(new DefaultItemAnimator());
                    rvGujGas.setAdapter(gujgasAdapter);

                } catch (Exception ex) {
                }
            }
        }
    }



    /**
     * Loads up to 100 SUBJAIL rows whose Name contains the search text and shows them in the last
     * list.
     */
    private class SUBJAILSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(QuickNameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so a repeated search replaces earlier rows.
                subjaillist = new ArrayList<>();
                // Connection comes from its own ConnectionClass method, independent of the other
                // four tasks.
                con = connectionClass.SubJailConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Same contains-style match on Name, capped at 100 rows.
                    String query = "select top 100 * from [dbo].[JailData] where Name like ?";
                    PreparedStatement statement = con.prepareStatement(query);
                    stmt = statement;
                    statement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    rs = statement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Four string columns per row; the last column name contains
                                // spaces and is looked up exactly as written.
                                subjaillist.add(new SUBJAIL(rs.getString("Name"), rs.getString
                                        ("Address"), rs.getString("IPC"), rs.getString("Jail Entry Date")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Also reached when no row matched, which gives "Record : 0".
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Count of rows actually added to subjaillist.
                    count = String.valueOf(subjaillist.size());
                    final String recordText = "Record : " + count;
                    // views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsubjailcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // Failure message is the stack trace; the SUBJAIL list is left as it was.
                success = false;
                ex.printStackTrace();
                StringWriter writer = new StringWriter();
                ex.printStackTrace(new PrintWriter((writer)));
                msg = writer.toString();
            } finally {
                try {
                    // Closes everything opened by this task before returning the message.
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(QuickNameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only a completed query attaches new rows; a failed one leaves the earlier adapter in
            // place.
            if (success == true) {
                try {
                    // Assigning the field makes the SUBJAIL filter box act on these rows from now
                    // on.
                    subjailAdapter = new SUBJAILRVAdapter(QuickNameActivity.this, subjaillist);
                    subjailAdapter.notifyDataSetChanged();
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvSubJail.setLayoutManager(llm);
                    rvSubJail.setItemAnimator(new DefaultItemAnimator());
                    rvSubJail.setAdapter(subjailAdapter);

                } catch (Exception ex) {
                }
            }
        }
    }

}
