/*
 * Searches five remote SQL tables for rows whose address contains the text typed in edtSearch, and
 * shows each result set in its own RecyclerView with a record count. A click on btnSearch starts
 * five AsyncTasks. Each task opens its own connection from connectionClass, runs a parameterized
 * LIKE query capped at 100 rows and fills a fresh list on the background thread. Each posts a
 * "Record : n" label to the UI thread, then wraps its list in a new adapter in onPostExecute. The
 * same click attaches header listeners that show or hide a section and forward text from that
 * section's filter box to its adapter's filter. All five headers share the single show flag, and
 * all five tasks write the shared count field.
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
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Screen for the address search; all work starts from initDefine, which onCreate calls once the
 * layout is inflated.
 */
public class QuickAddressActivity extends AppCompatActivity {

    /**
     * Source of the five database connections; each task asks it for a new Connection on every
     * search and closes it in its finally block.
     */
    private ConnectionClass connectionClass;
    /**
     * The one search box whose text every task reads when it builds its LIKE pattern.
     */
    private EditText edtSearch;
    private Button btnSearch;
    /**
     * One list view per data source; each gets its layout manager and adapter only after that
     * source's first successful search.
     */
    private RecyclerView rvSdr, rvRto, rvSmc, rvGujGas, rvSubJail;
    /**
     * Each task replaces its list with a new one on the background thread and fills it there;
     * onPostExecute then hands that list to a new adapter.
     */
    private ArrayList<SDR> sdrlist;
    private ArrayList<RTO> rtolist;
    private ArrayList<SMC> smclist;
    private ArrayList<GUJGAS> gujgaslist;
    private ArrayList<SUBJAIL> subjaillist;
    /**
     * Null until the matching task first succeeds; the filter watchers check for null so typing
     * before a search does nothing.
     */
    private SDRRVAdapter sdrAdapter;
    private RTORVAdapter rtoAdapter;
    private SMCRVAdapter smcAdapter;
    private GUJGASRVAdapter gujgasAdapter;
    private SUBJAILRVAdapter subjailAdapter;
    /**
     * Per-section filter boxes; text typed into one goes only to the filter of that section's
     * adapter.
     */
    private EditText sdrsearch, rtosearch, smcsearch, gujgassearch, subjailsearch;
    /**
     * Each label is set to "Record : n", where n is the size of the list the last finished search
     * built for that section.
     */
    TextView tvsdrcount, tvrtocount, tvsmccount, tvgujgascount, tvsubjailcount;
    /**
     * Clickable section headers; they get their click listeners only inside the search click
     * handler, so they react only after the first search.
     */
    LinearLayout llsdr, llrto, llsmc, llgujgas, llsubjail;
    /**
     * Written by every task as the size of its own list; each task turns it into a local label
     * string straight after setting it.
     */
    String count;
    /**
     * One flag for all five headers. It starts false, so the first click on any header takes the
     * else branch, sets it true and hides that section; the next click on any header then sets it
     * false and shows its own section.
     */
    boolean show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_address);
        // Must follow setContentView, because every findViewById in initDefine looks up views in
        // that inflated layout.
        initDefine();
    }

    /**
     * Looks up all views, creates empty lists and wires the search button; nothing touches the
     * database until the button is clicked.
     */
    private void initDefine() {
        // A single instance serves all five tasks, and each task asks it for its own connection.
        connectionClass = new ConnectionClass();
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);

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

        rvSdr = findViewById(R.id.rvSdr);
        rvRto = findViewById(R.id.rvRto);
        rvSmc = findViewById(R.id.rvSmc);
        rvGujGas = findViewById(R.id.rvGujGas);
        rvSubJail = findViewById(R.id.rvSubJail);

        // Empty placeholders; each task swaps in a new list before it queries.
        sdrlist = new ArrayList<>();
        rtolist = new ArrayList<>();
        smclist = new ArrayList<>();
        gujgaslist = new ArrayList<>();
        subjaillist = new ArrayList<>();

        // Each click runs a full new search of all five sources and rebuilds the header listeners.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument is not read by doInBackground. With execute, AsyncTask runs tasks
                // one after another on a shared background thread, so the five queries run in
                // turn, while all five progress dialogs appear at once from onPreExecute.
                new SDRSyncData().execute("");
                new RTOSyncData().execute("");
                new GUJGASSyncData().execute("");
                new SMCSyncData().execute("");
                new SUBJAILSyncData().execute("");

                // Setting a new listener replaces the one from an earlier search, so each header
                // has at most one click listener at a time.
                llsdr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch taken depends on the shared show flag, not on whether rvSdr
                        // is visible now; the list and its filter box are always shown or hidden
                        // together.
                        if (show) {
                            show = false;
                            rvSdr.setVisibility(View.VISIBLE);
                            sdrsearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvSdr.setVisibility(View.GONE);
                            sdrsearch.setVisibility(View.GONE);
                        }
                        // A watcher is registered on every header click. It passes the current
                        // text to the adapter's filter, which narrows the list that adapter wraps.
                        sdrsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                // Null until SDRSyncData first succeeds; after that, the filter
                                // applies to the adapter built by the latest successful search.
                                if (sdrAdapter != null) sdrAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                // Same toggle as the SDR header, driven by the same show flag.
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
                                if (rtoAdapter != null) rtoAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                // Same toggle for the SMC section.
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
                                // The text is passed as a String here and as a CharSequence in the
                                // other sections; Filter.filter takes either, since String is a
                                // CharSequence.
                                if (smcAdapter != null) smcAdapter.getFilter().filter(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                // Same toggle for the GUJGAS section.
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

                // Same toggle for the SUBJAIL section.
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
     * Runs the SDR address query off the UI thread. onPreExecute shows a blocking dialog,
     * doInBackground queries and fills sdrlist, and onPostExecute dismisses the dialog, shows msg
     * as a toast and binds a new adapter when success is true.
     */
    private class SDRSyncData extends AsyncTask<String, String, String> {
        /**
         * Stays as the toast text when the connection comes back null, since that path sets
         * neither msg nor the count label.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        /**
         * Decides in onPostExecute whether the list view gets a new adapter; when false, the
         * earlier adapter and rows stay on screen.
         */
        boolean success;

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog shown on the UI thread; onPostExecute dismisses it on every
            // path, because doInBackground catches all its exceptions.
            progress = ProgressDialog.show(QuickAddressActivity.this, "Loading...", "Loading! Please Wait...", true);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list makes a new search replace the earlier results instead of adding to
                // them. The list the current adapter holds stays as it is.
                sdrlist = new ArrayList<>();
                // A null connection sets success to false and skips the query, so the record label
                // keeps its earlier value.
                con = connectionClass.SdrConnection();
                if (con == null) {
                    success = false;
                } else {
                    // TOP 100 caps the rows, so the list and the record label never go past 100
                    // even when more addresses match.
                    String query = "select top 100 * from [dbo].[tblStateSDRData] where Address like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    // Wrapping the text in % matches it anywhere in Address. An empty search box
                    // gives "%%", which matches every non-null Address, so up to 100 rows come
                    // back.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            // A per-row try means a row that fails to map is logged and skipped
                            // while the rest are still added.
                            try {
                                sdrlist.add(new SDR(rs.getString("Name"), rs.getString("Address"), rs.getString("MobileNo"), rs.getString("DOA")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // Set even when no row matched: with zero rows the toast says "Found", the
                        // label reads "Record : 0" and an empty adapter replaces the old one.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    count = String.valueOf(sdrlist.size());
                    final String recordText = "Record : " + count;
                    // Views may only be changed on the UI thread, so the label update is posted
                    // there from the background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsdrcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                // The full stack trace becomes msg and is shown as the toast text in
                // onPostExecute.
                e.printStackTrace();
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                msg = writer.toString();
                success = false;
            } finally {
                // Runs on every path, including a null connection or a failed query; each resource
                // is closed only when it was created.
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed first, so the dialog goes away whether or not the search succeeded.
            progress.dismiss();
            Toast.makeText(QuickAddressActivity.this, "" + s, Toast.LENGTH_LONG).show();
            // Only a successful search touches the list view; a failed one leaves the last results
            // and the record label as they were.
            if (success) {
                try {
                    // Each successful search builds a new adapter around the sdrlist it
                    // filled.
                    sdrAdapter = new SDRRVAdapter(QuickAddressActivity.this, sdrlist);
                    sdrAdapter.notifyDataSetChanged();
                    // A new layout manager and animator are set on each successful search,
                    // together with the new adapter.
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvSdr.setLayoutManager(llm);
                    rvSdr.setItemAnimator(new DefaultItemAnimator());
                    rvSdr.setAdapter(sdrAdapter);
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Same flow as SDRSyncData for the RTO source: query on a background thread, count label
     * posted to the UI thread, new adapter in onPostExecute.
     */
    private class RTOSyncData extends AsyncTask<String, String, String> {
        /**
         * Remains the toast text when RtoConnection returns null.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            // Shown at the same time as the other four tasks' dialogs, since all five are started
            // by one click.
            progress = ProgressDialog.show(QuickAddressActivity.this, "Loading...", "Loading! Please Wait...", true);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so the new results replace the earlier ones.
                rtolist = new ArrayList<>();
                // A null connection leaves success false and skips both the query and the label
                // update.
                con = connectionClass.RtoConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches the search text against ownerAddress, with at most 100 rows.
                    String query = "select top 100 * from [dbo].[vehicle] where ownerAddress like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    // The same %text% pattern as the other sources, so one search box drives all
                    // five queries.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Each row maps eight columns into one RTO; a row that throws is
                                // logged and left out.
                                rtolist.add(new RTO(rs.getString("ownerName"), rs.getString("ownerAddress"), rs.getString("mobileno"), rs.getString("regno"), rs.getString("model"), rs.getString("engnumber"), rs.getString("chassisnumber"), rs.getString("color")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // "Found" is set even for zero rows; the label then shows "Record : 0".
                        msg = "Found";
                        success = true;
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    count = String.valueOf(rtolist.size());
                    final String recordText = "Record : " + count;
                    // Posted to the UI thread because the label is a view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvrtocount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                // The stack trace text replaces msg so the toast shows the error.
                msg = writer.toString();
                success = false;
            } finally {
                // Closes the statement, the result set and the connection on every path; nulls are
                // skipped.
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            // Always dismissed, whatever the outcome of doInBackground.
            progress.dismiss();
            Toast.makeText(QuickAddressActivity.this, "" + s, Toast.LENGTH_LONG).show();
            // On failure rvRto keeps whatever the last successful search bound.
            if (success) {
                try {
                    // A new adapter wraps the rtolist that each successful search filled.
                    rtoAdapter = new RTORVAdapter(QuickAddressActivity.this, rtolist);
                    rtoAdapter.notifyDataSetChanged();
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvRto.setLayoutManager(llm);
                    rvRto.setItemAnimator(new DefaultItemAnimator());
                    rvRto.setAdapter(rtoAdapter);
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Same flow as SDRSyncData for the SMC source.
     */
    private class SMCSyncData extends AsyncTask<String, String, String> {
        /**
         * Stays as the toast text when SMCConnection returns null.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog, removed in onPostExecute.
            progress = ProgressDialog.show(QuickAddressActivity.this, "Loading...", "Loading! Please Wait...", true);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so the new results replace the earlier ones.
                smclist = new ArrayList<>();
                // A null connection skips the query and the count label.
                con = connectionClass.SMCConnection();
                if (con == null) {
                    success = false;
                } else {
                    // The filter column here is LocationAddress; results are capped at 100 rows.
                    String query = "select top 100 * from [dbo].[SMC_Data] where LocationAddress like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Four columns map to one SMC; a failing row is logged and
                                // skipped.
                                smclist.add(new SMC(rs.getString("OwnerName"), rs.getString("LocationAddress"), rs.getString("MobileNo"), rs.getString("Self_Tenant")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Also set when the result set was empty.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    count = String.valueOf(smclist.size());
                    final String recordText = "Record : " + count;
                    // The count label is updated on the UI thread from the background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsmccount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                // On any exception the toast shows the stack trace text.
                msg = writer.toString();
                success = false;
            } finally {
                // Closes resources on every path, checking each for null.
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before the toast so the dialog is gone in every case.
            progress.dismiss();
            Toast.makeText(QuickAddressActivity.this, "" + s, Toast.LENGTH_LONG).show();
            // Only a successful search replaces the adapter.
            if (success) {
                try {
                    // A new adapter wraps the smclist that each successful search filled.
                    smcAdapter = new SMCRVAdapter(QuickAddressActivity.this, smclist);
                    smcAdapter.notifyDataSetChanged();
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvSmc.setLayoutManager(llm);
                    rvSmc.setItemAnimator(new DefaultItemAnimator());
                    rvSmc.setAdapter(smcAdapter);
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Same flow as SDRSyncData for the GUJGAS source.
     */
    private class GUJGASSyncData extends AsyncTask<String, String, String> {
        /**
         * Toast text when GujGasConnection returns null.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog, dismissed in onPostExecute.
            progress = ProgressDialog.show(QuickAddressActivity.this, "Loading...", "Loading! Please Wait...", true);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so the new results replace the earlier ones.
                gujgaslist = new ArrayList<>();
                // A null connection skips the query and leaves the count label unchanged.
                con = connectionClass.GujGasConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches Address with at most 100 rows.
                    String query = "select top 100 * from [dbo].[tblGujratGasData] where Address like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Telephone and CustomerID are read with getLong, which returns 0
                                // for an SQL NULL, so a missing value reaches the model as 0. A
                                // value that cannot convert to a long throws, and that row is
                                // skipped.
                                gujgaslist.add(new GUJGAS(rs.getString("Name"), rs.getString("Address"), rs.getLong("Telephone"), rs.getLong("CustomerID")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Set even when no row matched.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    count = String.valueOf(gujgaslist.size());
                    final String recordText = "Record : " + count;
                    // Posted to the UI thread because it changes a view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvgujgascount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                // The stack trace text becomes the toast message.
                msg = writer.toString();
                success = false;
            } finally {
                // Runs on every path and closes each resource that was created.
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            // Always dismissed, then the toast shows msg.
            progress.dismiss();
            Toast.makeText(QuickAddressActivity.this, "" + s, Toast.LENGTH_LONG).show();
            // A failed search leaves the earlier GUJGAS adapter in place.
            if (success) {
                try {
                    // A new adapter wraps the gujgaslist that each successful search filled.
                    gujgasAdapter = new GUJGASRVAdapter(QuickAddressActivity.this, gujgaslist);
                    gujgasAdapter.notifyDataSetChanged();
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvGujGas.setLayoutManager(llm);
                    rvGujGas.setItemAnimator(new DefaultItemAnimator());
                    rvGujGas.setAdapter(gujgasAdapter);
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Same flow as SDRSyncData for the SUBJAIL source.
     */
    private class SUBJAILSyncData extends AsyncTask<String, String, String> {
        /**
         * Toast text when SubJailConnection returns null.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog, dismissed in onPostExecute.
            progress = ProgressDialog.show(QuickAddressActivity.this, "Loading...", "Loading! Please Wait...", true);

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list, so the new results replace the earlier ones.
                subjaillist = new ArrayList<>();
                // A null connection skips the query and the count label update.
                con = connectionClass.SubJailConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches Address, capped at 100 rows.
                    String query = "select top 100 * from [dbo].[JailData] where Address like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // The column label "Jail Entry Date" contains spaces and is passed
                                // as it is; a row whose column lookup fails is logged and skipped.
                                subjaillist.add(new SUBJAIL(rs.getString("Name"), rs.getString("Address"), rs.getString("IPC"), rs.getString("Jail Entry Date")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Also set for an empty result.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    count = String.valueOf(subjaillist.size());
                    final String recordText = "Record : " + count;
                    // Label change posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsubjailcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                // On failure the toast shows the stack trace text.
                msg = writer.toString();
                success = false;
            } finally {
                // Closes every resource that was opened, on every path.
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed whatever happened in doInBackground.
            progress.dismiss();
            Toast.makeText(QuickAddressActivity.this, "" + s, Toast.LENGTH_LONG).show();
            // Only success rebinds rvSubJail; otherwise the earlier rows remain.
            if (success) {
                try {
                    // A new adapter wraps the subjaillist that each successful search filled.
                    subjailAdapter = new SUBJAILRVAdapter(QuickAddressActivity.this, subjaillist);
                    subjailAdapter.notifyDataSetChanged();
                    LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                    rvSubJail.setLayoutManager(llm);
                    rvSubJail.setItemAnimator(new DefaultItemAnimator());
                    rvSubJail.setAdapter(subjailAdapter);
                } catch (Exception e) {

                }
            }

        }
    }

}
