/*
 * Runs an address search against five separate databases and shows each result set in its own
 * collapsible list with its own filter box. A tap on the search button starts five AsyncTasks, one
 * per data source. Each task opens its own connection through ConnectionClass and runs a LIKE
 * query built from the single search box. It then fills its list field and posts a record count,
 * and back on the main thread it builds a fresh adapter for its RecyclerView. The same tap wires
 * the five section headers, which toggle their list and filter box, and each filter box forwards
 * typed text to that section's adapter filter.
 */
package com.RaldeVel.activity.master;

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

/**
 * Keeps one group of members per data source (adapter, result list, RecyclerView, header layout,
 * filter box, count label), and the five groups are wired the same way. A change to one source
 * usually has to be repeated in the other four.
 */
public class AddressActivity extends AppCompatActivity {

    /**
     * Created once in initDefine and shared by all five tasks, each of which asks it for a
     * different connection method.
     */
    private ConnectionClass connectionClass;

    private EditText edtSearch;
    private Button btnSearch;

    /**
     * Stays null until the first SDR search succeeds, which is why the SDR filter watcher checks
     * it before filtering.
     */
    private SDRRVAdapter sdrAdapter;
    /**
     * Replaced with a new list at the start of every SDR task, so the adapter built in
     * onPostExecute always wraps the list from the latest run.
     */
    private ArrayList<SDR> sdrlist;
    private RecyclerView rvSdr;
    /**
     * Written by every task just before it posts its label text; each task copies the value into a
     * local final string first, so the posted Runnable shows the number from that task.
     */
    String count;

    private RTORVAdapter rtoAdapter;
    private ArrayList<RTO> rtolist;
    private RecyclerView rvRto;

    private SMCRVAdapter smcAdapter;
    private ArrayList<SMC> smclist;
    private RecyclerView rvSmc;

    private GUJGASRVAdapter gujgasAdapter;
    private ArrayList<GUJGAS> gujgaslist;
    private RecyclerView rvGujGas;

    private SUBJAILRVAdapter subjailAdapter;
    private ArrayList<SUBJAIL> subjaillist;
    private RecyclerView rvSubJail;


    /**
     * Section headers; tapping one toggles that section's RecyclerView and filter box between
     * VISIBLE and GONE.
     */
    LinearLayout llsdr, llrto, llsmc, llgujgas, llsubjail;

    /**
     * Per-section filter boxes that narrow rows already loaded, unlike edtSearch, whose text goes
     * into the database queries.
     */
    private EditText sdrsearch, rtosearch, smcsearch, gujgassearch, subjailsearch;
    TextView tvsdrcount, tvrtocount, tvsmccount, tvgujgascount, tvsubjailcount;

    /**
     * One flag read and flipped by all five header listeners, not one per section. It starts
     * false, so the first header tap after a search hides that section; a tap on any other header
     * then sees true and shows its section.
     */
    boolean show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initDefine, because every findViewById there resolves
        // against it.
        setContentView(R.layout.activity_search_by_address);
        initDefine();
    }

    /**
     * Looks up all views, creates empty result lists so the fields are non-null before any search,
     * and registers the search button, which in turn registers everything else.
     */
    private void initDefine() {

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

        // Empty lists mean a filter or adapter built before the first search sees zero rows
        // instead of a null list.
        sdrlist = new ArrayList<>();
        rtolist = new ArrayList<>();
        smclist = new ArrayList<>();
        gujgaslist = new ArrayList<>();
        subjaillist = new ArrayList<>();

        // Each tap re-queries all five sources with the current edtSearch text, and the header
        // listeners are registered again.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "" argument is ignored by every doInBackground. With execute(), AsyncTask
                // queues tasks on its serial executor, so the five queries run one after another
                // in this order. A new task object is needed per tap because an AsyncTask instance
                // can run only once.
                new SDRSyncData().execute("");
                new RTOSyncData().execute("");
                new GUJGASSyncData().execute("");
                new SMCSyncData().execute("");
                new SUBJAILSyncData().execute("");

                // Header listeners are installed only inside the search click, so tapping a header
                // before the first search does nothing.
                llsdr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: show is false, the tap sets it true and hides the SDR list and
                        // its filter box; the next header tap sets it false and shows its section.
                        if (show) {
                            show = false;
                            rvSdr.setVisibility(View.VISIBLE);
                            sdrsearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvSdr.setVisibility(View.GONE);
                            sdrsearch.setVisibility(View.GONE);
                        }

                        // The watcher filters the rows of the current sdrAdapter; after a new
                        // search the field points at a new adapter, and later typing filters that
                        // one.
                        sdrsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                // Before the first successful SDR load the adapter is null, so
                                // typing is logged but filters nothing.
                                if (sdrAdapter != null) sdrAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                llrto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                                // Same pattern as the SDR section, applied to the vehicle result
                                // adapter.
                                if (rtoAdapter != null) rtoAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });


                    }
                });

                llsmc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                                // This section passes the text as a String, while the other four
                                // pass the CharSequence as received.
                                if (smcAdapter != null) smcAdapter.getFilter().filter(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });


                llgujgas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                                // Null until a GUJGAS search succeeds; typed text is ignored until
                                // then.
                                if (gujgasAdapter != null) gujgasAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });

                llsubjail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                                // Filters the SUBJAIL rows already loaded; it never queries the
                                // database again.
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
     * One SDR search run: opens a connection, reads at most 500 matching rows into sdrlist, posts
     * the count, then rebuilds the SDR list on the main thread. Its fields carry state from
     * doInBackground to onPostExecute.
     */
    private class SDRSyncData extends AsyncTask<String, String, String> {
        /**
         * Default message, shown unchanged when the connection comes back null, because no other
         * branch overwrites it in that case.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection con;
        /**
         * Set in doInBackground and read in onPostExecute; only true when the query ran, and it
         * decides whether the adapter is rebuilt.
         */
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            // Indeterminate, non-cancelable dialog; with five tasks started together there are
            // five such dialogs, each dismissed by its own task.
            progress = ProgressDialog.show(AddressActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }


        @Override
        protected String doInBackground(String... args) {
            try {
                // A fresh list per run, so rows from an earlier search never mix with these.
                sdrlist = new ArrayList<>();
                con = connectionClass.SdrConnection();
                // With no connection the task returns the default message, leaves the count label
                // untouched and, since success is false, keeps the earlier adapter on screen.
                if (con == null) {
                    success = false;
                } else {
                    // The parameter is wrapped in % and REPLACE turns each space into %. Example:
                    // input "ring road" becomes "%ring road%" then "%ring%road%", matching
                    // addresses containing "ring" followed later by "road". Empty input gives
                    // "%%", which matches every non-null address up to the 500 cap.
                    String query = "select top 500 * from [dbo].[tblStateSDRData] where Address like REPLACE(?,' ','%')";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    // The user text is bound as a parameter rather than concatenated into the SQL,
                    // so quotes in the input stay part of the search value.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    // Kept in a field so the finally block can close it whatever path the method
                    // took.
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // A row that throws while being read is logged and skipped, and
                                // the loop goes on with the next row.
                                sdrlist.add(new SDR(
                                        rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getString("MobileNo"),
                                        rs.getString("DOA")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Reached even when zero rows came back, so an empty search still shows
                        // "Found", sets success, and installs an adapter over an empty list.
                        msg = "Found";
                        success = true;

                        // Closed here and again in finally; per JDBC, closing an already closed
                        // Statement or ResultSet has no effect.
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Counts the rows actually added, so skipped rows are not included; at most
                    // 500 because of the TOP clause.
                    count = String.valueOf(sdrlist.size());
                    final String recordText = "Record : " + count;
                    // doInBackground runs off the main thread, and views may only be changed on
                    // the main thread, so the label update is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsdrcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter errors = new StringWriter();
                ex.printStackTrace(new PrintWriter(errors));
                msg = errors.toString();
                success = false;
            } finally {
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    if (rs != null) {
                        rs.close();
                    }
                    // Each run opens and closes its own connection; none is reused across
                    // searches.
                    if (con != null) con.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // Passed by AsyncTask to onPostExecute on the main thread.
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            // Dismissed before anything else, so the dialog closes whether or not the load
            // succeeded.
            progress.dismiss();
            // Appending "" turns a null message into the text "null" rather than passing null to
            // makeText.
            Toast.makeText(AddressActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // A new adapter per run replaces the old one; the filter watcher reads this
                    // field, so later typing filters the new rows.
                    sdrAdapter = new SDRRVAdapter(AddressActivity.this, sdrlist);
                    sdrAdapter.notifyDataSetChanged();
                    // The layout manager and animator are set again on every successful run,
                    // replacing the earlier ones.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSdr.setLayoutManager(mLayoutManager);
                    rvSdr.setItemAnimator(new DefaultItemAnimator());
                    rvSdr.setAdapter(sdrAdapter);
                } catch (Exception err) {
                }
            }
        }
    }


    /**
     * One search run against the RTO source, with the same flow as the SDR task but reading owner
     * and vehicle columns into rtolist.
     */
    private class RTOSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection con;
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(AddressActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                rtolist = new ArrayList<>();
                con = connectionClass.RtoConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches on ownerAddress; the space-to-% rule turns "ring road" into
                    // "%ring%road%", and results are capped at 500 rows.
                    String query = "select top 500 * from [dbo].[vehicle] where ownerAddress like REPLACE(?,' ','%')";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Eight columns per row; a failure reading any of them drops the
                                // whole row.
                                rtolist.add(new RTO(
                                        rs.getString("ownerName"),
                                        rs.getString("ownerAddress"),
                                        rs.getString("mobileno"),
                                        rs.getString("regno"),
                                        rs.getString("model"),
                                        rs.getString("engnumber"),
                                        rs.getString("chassisnumber"),
                                        rs.getString("color")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Unlike the other four tasks, this one does not close the statement and
                        // result set here; the finally block closes them.
                        msg = "Found";
                        success = true;
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Shares the count field with the other tasks, but the copy in recordText
                    // fixes this task's value for the posted update.
                    count = String.valueOf(rtolist.size());
                    final String recordText = "Record : " + count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvrtocount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter errors = new StringWriter();
                ex.printStackTrace(new PrintWriter(errors));
                msg = errors.toString();
                success = false;
            } finally {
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
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(AddressActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // Built only when success is true, so a failed RTO run leaves the previous
                    // rows and filter target in place.
                    rtoAdapter = new RTORVAdapter(AddressActivity.this, rtolist);
                    rtoAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvRto.setLayoutManager(mLayoutManager);
                    rvRto.setItemAnimator(new DefaultItemAnimator());
                    rvRto.setAdapter(rtoAdapter);
                } catch (Exception err) {
                }
            }
        }
    }

    /**
     * One search run against the SMC source; same flow as the SDR task, matching on
     * LocationAddress and filling smclist.
     */
    private class SMCSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection con;
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(AddressActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                smclist = new ArrayList<>();
                con = connectionClass.SMCConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Example: input "main st" is sent as "%main st%" and becomes "%main%st%" in
                    // the LIKE, at most 500 rows.
                    String query = "select top 500 * from [dbo].[SMC_Data] where LocationAddress like REPLACE(?,' ','%')";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Reads owner, location address, mobile number and the Self_Tenant
                                // column for each row.
                                smclist.add(new SMC(
                                        rs.getString("OwnerName"),
                                        rs.getString("LocationAddress"),
                                        rs.getString("MobileNo"),
                                        rs.getString("Self_Tenant")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // An empty result also lands here, so the list is replaced by an empty
                        // adapter and the label reads "Record : 0".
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsmccount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter errors = new StringWriter();
                ex.printStackTrace(new PrintWriter(errors));
                msg = errors.toString();
                success = false;
            } finally {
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
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(AddressActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // The smcAdapter field is what the SMC filter watcher reads, so replacing it
                    // here redirects later filtering to these rows.
                    smcAdapter = new SMCRVAdapter(AddressActivity.this, smclist);
                    smcAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSmc.setLayoutManager(mLayoutManager);
                    rvSmc.setItemAnimator(new DefaultItemAnimator());
                    rvSmc.setAdapter(smcAdapter);
                } catch (Exception err) {
                }
            }
        }
    }


    /**
     * One search run against the GUJGAS source; same flow as the SDR task, filling gujgaslist.
     */
    private class GUJGASSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection con;
        boolean success;
        Statement stmt;


        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(AddressActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                gujgaslist = new ArrayList<>();
                con = connectionClass.GujGasConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches on Address with the same %-wrapping and space replacement as the
                    // other sources, capped at 500 rows.
                    String query = "select top 500 * from [dbo].[tblGujratGasData] where Address like REPLACE(?,' ','%')";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Telephone and CustomerID are read as long values; per JDBC
                                // getLong returns 0 for SQL NULL, so a missing number shows up as
                                // 0 rather than skipping the row.
                                gujgaslist.add(new GUJGAS(
                                        rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getLong("Telephone"),
                                        rs.getLong("CustomerID")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Set after the loop whatever the row count; only a thrown exception or a
                        // null result set turns success false.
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvgujgascount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter errors = new StringWriter();
                ex.printStackTrace(new PrintWriter(errors));
                msg = errors.toString();
                success = false;
            } finally {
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
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(AddressActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // Rebuilt only on success; on failure the earlier GUJGAS adapter and its rows
                    // remain, and the Toast carries the error text.
                    gujgasAdapter = new GUJGASRVAdapter(AddressActivity.this, gujgaslist);
                    gujgasAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvGujGas.setLayoutManager(mLayoutManager);
                    rvGujGas.setItemAnimator(new DefaultItemAnimator());
                    rvGujGas.setAdapter(gujgasAdapter);
                } catch (Exception err) {
                }
            }
        }
    }


    /**
     * One search run against the SUBJAIL source; same flow as the SDR task, filling subjaillist.
     */
    private class SUBJAILSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection con;
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(AddressActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                subjaillist = new ArrayList<>();
                con = connectionClass.SubJailConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches on Address of the JailData table; "ring road" becomes "%ring%road%",
                    // at most 500 rows.
                    String query = "select top 500 * from [dbo].[JailData] where Address like REPLACE(?,' ','%')";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // The date column is looked up by a label containing spaces; the
                                // label must match the column name exactly or every row throws and
                                // is skipped.
                                subjaillist.add(new SUBJAIL(
                                        rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getString("IPC"),
                                        rs.getString("Jail Entry Date")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // If every row was skipped, this still reports "Found" and the label reads
                        // "Record : 0".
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsubjailcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter errors = new StringWriter();
                ex.printStackTrace(new PrintWriter(errors));
                msg = errors.toString();
                success = false;
            } finally {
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
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(AddressActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // The subjailAdapter field is what the SUBJAIL filter watcher reads; until
                    // this runs once, typing in that box filters nothing.
                    subjailAdapter = new SUBJAILRVAdapter(AddressActivity.this, subjaillist);
                    subjailAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSubJail.setLayoutManager(mLayoutManager);
                    rvSubJail.setItemAnimator(new DefaultItemAnimator());
                    rvSubJail.setAdapter(subjailAdapter);
                } catch (Exception err) {
                }
            }
        }
    }
}
