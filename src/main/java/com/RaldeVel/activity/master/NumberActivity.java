/*
 * Looks up one typed phone number in four remote databases and shows each source's matches in its
 * own collapsible list. A tap on the search button starts four AsyncTasks, one per source. Each
 * task opens its own connection through ConnectionClass, runs a parameterized T-SQL query, refills
 * its list field, posts the row count to its label and, on success, puts a new adapter on its
 * RecyclerView. The same tap wires the four section headers so that each one toggles its list and
 * filter field together and feeds typed text to that section's adapter filter. The activity fields
 * show and count are shared by every header handler and every task.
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

public class NumberActivity extends AppCompatActivity {
    /**
     * Hands out a separate JDBC connection per data source; each task asks for its own and closes
     * it in its finally block.
     */
    private ConnectionClass connectionClass;
    /**
     * Holds the number being searched; every task reads it inside doInBackground when it binds the
     * query parameter.
     */
    private EditText edtSearch;
    private Button btnSearch;

    /**
     * One list per data source; initDefine binds the SDR, RTO, SMC and GUJGAS lists to the layout.
     */
    private RecyclerView rvSdr, rvRto, rvSmc, rvGujGas, rvSubJail;
    private SDRRVAdapter sdrAdapter;
    /**
     * Each SDR task replaces this with a fresh list, and a successful task hands that list object
     * to the adapter it creates.
     */
    private ArrayList<SDR> sdrlist;

    private RTORVAdapter rtoAdapter;
    private ArrayList<RTO> rtolist;

    private SMCRVAdapter smcAdapter;
    private ArrayList<SMC> smclist;

    private GUJGASRVAdapter gujgasAdapter;
    private ArrayList<GUJGAS> gujgaslist;

    private SUBJAILRVAdapter subjailAdapter;
    private ArrayList<SUBJAIL> subjaillist;

    /**
     * One flag for all four headers: each header click reads it and flips it. Starting from false,
     * the first click on any header hides that header's list, and the next click on any header
     * shows its own list.
     */
    boolean show = false;
    /**
     * Per-section filter fields, shown and hidden together with the matching list by the header
     * handlers.
     */
    private EditText sdrsearch, gujgassearch, rtosearch, smcsearch;

    /**
     * Tappable section headers that toggle their lists, and labels that show "Record : n" after
     * each query.
     */
    LinearLayout llsdr, llrto, llsubjail,llgujgas,llsmc;
    TextView tvsdrcount, tvsubjailcount, tvgujgascount, tvrtocount, tvsmccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_number);

        initDefine();
    }

    /**
     * Binds the views, starts every list empty so the fields are non-null before the first search,
     * and installs the search button handler, which also wires the headers.
     */
    private void initDefine() {
        connectionClass = new ConnectionClass();
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);

        sdrsearch = findViewById(R.id.SdrSearch);
        rtosearch = findViewById(R.id.RtoSearch);
        smcsearch = findViewById(R.id.SmcSearch);
        gujgassearch = findViewById(R.id.GujGasSearch);

        tvsdrcount = findViewById(R.id.tvRecordSDR);
        tvrtocount = findViewById(R.id.tvRecordRTO);
        tvsmccount = findViewById(R.id.tvRecordSMC);
        tvgujgascount = findViewById(R.id.tvRecordGUJGAS);

        llsdr = findViewById(R.id.llSDR);
        llrto = findViewById(R.id.llRTO);
        llsmc = findViewById(R.id.llSMC);
        llgujgas = findViewById(R.id.llGUJGAS);

        rvSdr = findViewById(R.id.rvSdr);
        rvRto = findViewById(R.id.rvRto);
        rvSmc = findViewById(R.id.rvSmc);
        rvGujGas = findViewById(R.id.rvGujGas);

        // These empty lists stand until a task replaces them with its results.
        sdrlist = new ArrayList<>();
        rtolist = new ArrayList<>();
        smclist = new ArrayList<>();
        gujgaslist = new ArrayList<>();

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each task is a new instance because an AsyncTask can run only once. The ""
                // argument is never read. onPreExecute runs right here on the UI thread, so all
                // four progress dialogs appear at once. By default execute queues tasks on one
                // background thread, so the queries then run one after another in the order SDR,
                // RTO, GUJGAS, SMC.
                new SDRSyncData().execute("");

                new RTOSyncData().execute("");

                new GUJGASSyncData().execute("");

                new SMCSyncData().execute("");
                // setOnClickListener replaces any earlier handler, so each header keeps exactly
                // one click handler however many searches are run.
                llsdr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Visible and gone swap together for the list and its filter field. For
                        // example, with show false a click sets it true and hides both views; the
                        // next click sets it false and shows them again.
                        if (show) {
                            show = false;
                            rvSdr.setVisibility(View.VISIBLE);
                            sdrsearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvSdr.setVisibility(View.GONE);
                            sdrsearch.setVisibility(View.GONE);
                        }

                        // The watcher filters whatever sdrAdapter holds at the time of typing, and
                        // does nothing until a successful SDR search has installed one.
                        sdrsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                if (sdrAdapter != null) sdrAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                });

                // Same toggle-and-filter wiring as the SDR header, applied to the RTO list, its
                // filter field and rtoAdapter.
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
                                // Reads rtoAdapter at each keystroke, so after a new search the
                                // filter works on the newest adapter. Before the first successful
                                // RTO search it does nothing.
                                if (rtoAdapter != null) rtoAdapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                });

                // Same wiring for the SMC section. It passes the text as a String, which carries
                // the same characters as the CharSequence.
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
                                if (smcAdapter != null) smcAdapter.getFilter().filter(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                });

                // Same wiring for the GUJGAS section, toggling rvGujGas and gujgassearch.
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
            }
        });
    }

    /**
     * Written by every task in turn with its own list size. Each task copies the formatted text
     * into a final local before posting, so the label shows that task's count even if another task
     * overwrites this field first.
     */
    String count;

    /**
     * Runs the SDR search off the UI thread. The connection, statement and result set are kept in
     * fields so the finally block can close whatever was opened. success decides whether
     * onPostExecute installs a new adapter.
     */
    private class SDRSyncData extends AsyncTask<String, String, String> {
        /**
         * Returned unchanged, and shown as the toast, when ConnectionClass gives back no
         * connection; each outcome below overwrites it.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection connect;
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            // Indeterminate dialog shown on the UI thread before the query starts; onPostExecute
            // dismisses it on every path.
            progress = ProgressDialog.show(NumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // A fresh list each run keeps rows from an earlier search out of the new results.
                sdrlist = new ArrayList<>();
                connect = connectionClass.SdrConnection();
                if (connect == null) {
                    success = false;
                } else {
                    // TOP 500 caps the rows returned. With % on both sides of the parameter, the
                    // typed digits may appear anywhere in MobileNo. For example, "9876" matches
                    // "919876543210". An empty field gives "%%", which matches every non-null
                    // MobileNo up to the cap.
                    String query = "select top 500 * from [dbo].[tblStateSDRData] where MobileNo like ?";

                    PreparedStatement preparedStatement = connect.prepareStatement(query);
                    // Binding the text as a parameter keeps it out of the SQL string, but any % or
                    // _ the user types still act as LIKE wildcards.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    // Stored in the field so finally can close it when executeQuery or row reading
                    // throws.
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            // Mapping errors are caught per row, so a row that fails is logged and
                            // skipped while the remaining rows are still read.
                            try {
                                sdrlist.add(new SDR(rs.getString("Name"), rs.getString("Address"), rs.getString("MobileNo"), rs.getString("DOA")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Set even when no rows came back: the toast then says "Found" and the
                        // label reads "Record : 0".
                        msg = "Found";
                        success = true;
                        // Closed here and again in finally. JDBC defines close on an already
                        // closed statement or result set as having no effect.
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // This point is reached only when a connection was obtained; with no
                    // connection the label keeps its previous text.
                    count = String.valueOf(sdrlist.size());
                    final String recordText = "Record : " + count;
                    // Views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsdrcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // The full stack trace becomes the returned message, so the user sees it in the
                // toast. success stays false, so the list keeps its previous adapter.
                ex.printStackTrace();
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                msg = sw.toString();
                success = false;
            } finally {
                // Runs on every path, including a failed connection, where all three fields are
                // still null and nothing is closed.
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (connect != null) connect.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {

            // Runs on the UI thread with the value returned by doInBackground: it always dismisses
            // the dialog and toasts the message, and only a successful query rebuilds the list.
            progress.dismiss();
            Toast.makeText(NumberActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // Replacing the field also points the SDR filter watcher at the new results,
                    // because the watcher reads sdrAdapter at each keystroke.
                    sdrAdapter = new SDRRVAdapter(NumberActivity.this, sdrlist);
                    sdrAdapter.notifyDataSetChanged();
                    // A new layout manager and animator are set on every successful search
                    // together with the new adapter.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSdr.setLayoutManager(mLayoutManager);
                    rvSdr.setItemAnimator(new DefaultItemAnimator());
                    rvSdr.setAdapter(sdrAdapter);

                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * Same flow as the SDR task, using the RTO connection, the vehicle table and an eight-field
     * RTO row.
     */
    private class RTOSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection connect;
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(NumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                rtolist = new ArrayList<>();
                // A null result from ConnectionClass leaves success false and the default message,
                // and skips the query and the count update.
                connect = connectionClass.RtoConnection();
                if (connect == null) {
                    success = false;
                } else {
                    // Same substring match as the SDR query, against the mobileno column and
                    // capped at 500 rows.
                    String query = "select top 500 * from [dbo].[vehicle] where mobileno like ?";

                    PreparedStatement preparedStatement = connect.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Columns are passed in constructor order: owner name and address,
                                // mobile number, registration, model, engine number, chassis
                                // number and color.
                                rtolist.add(new RTO(
                                        rs.getString("ownerName"),
                                        rs.getString("ownerAddress"),
                                        rs.getString("mobileno"),
                                        rs.getString("regno"),
                                        rs.getString("model"),
                                        rs.getString("engnumber"),
                                        rs.getString("chassisnumber"),
                                        rs.getString("color")));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // As with SDR, zero matching rows still counts as success and shows an
                        // empty list.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Written only after a connection was obtained; the local copy below keeps
                    // this task's number for the label.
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
                // The stack trace text replaces the message; the RTO list keeps whatever adapter
                // it had before.
                ex.printStackTrace();
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                msg = sw.toString();
                success = false;
            } finally {
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (connect != null) connect.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            // On success a new RTORVAdapter replaces rtoAdapter, which the RTO filter watcher
            // reads at each keystroke.
            progress.dismiss();
            Toast.makeText(NumberActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    rtoAdapter = new RTORVAdapter(NumberActivity.this, rtolist);
                    rtoAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvRto.setLayoutManager(mLayoutManager);
                    rvRto.setItemAnimator(new DefaultItemAnimator());
                    rvRto.setAdapter(rtoAdapter);

                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * Same flow as the SDR task, using the SMC connection and table and a four-field SMC row.
     */
    private class SMCSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection connect;
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(NumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                smclist = new ArrayList<>();
                connect = connectionClass.SMCConnection();
                if (connect == null) {
                    success = false;
                } else {
                    // Substring match on MobileNo, capped at 500 rows, as in the SDR and RTO
                    // queries.
                    String query = "select top 500 * from [dbo].[SMC_Data] where MobileNo like ?";

                    PreparedStatement preparedStatement = connect.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Self_Tenant is read as a string like the other three columns and
                                // passed last to the constructor.
                                smclist.add(new SMC(
                                        rs.getString("OwnerName"),
                                        rs.getString("LocationAddress"),
                                        rs.getString("MobileNo"),
                                        rs.getString("Self_Tenant")));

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
                    // Only reached with a live connection; the final copy below fixes this task's
                    // count for the label.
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
                // The failure text becomes the toast, and success stays false, so the SMC list is
                // left as it was.
                ex.printStackTrace();
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                msg = sw.toString();
                success = false;
            } finally {
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (connect != null) connect.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            // On success smcAdapter is replaced, so later typing in the SMC filter field filters
            // the new rows.
            progress.dismiss();
            Toast.makeText(NumberActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    smcAdapter = new SMCRVAdapter(NumberActivity.this, smclist);
                    smcAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSmc.setLayoutManager(mLayoutManager);
                    rvSmc.setItemAnimator(new DefaultItemAnimator());
                    rvSmc.setAdapter(smcAdapter);

                } catch (Exception e) {
                }
            }

        }

    }

    /**
     * Same flow as the other tasks, except that it matches the telephone number exactly instead of
     * as a substring.
     */
    private class GUJGASSyncData extends AsyncTask<String, String, String> {

        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        ResultSet rs;
        Connection connect;
        boolean success;
        Statement stmt;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(NumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                gujgaslist = new ArrayList<>();
                connect = connectionClass.GujGasConnection();
                if (connect == null) {
                    success = false;
                } else {
                    // Uses "=" rather than LIKE, so only rows whose Telephone equals the typed
                    // text match. For example, "9876" does not match "919876543210", and an empty
                    // field matches nothing unless a Telephone compares equal to the empty string.
                    String query = "select top 500 * from [dbo].[tblGujratGasData] where Telephone = ?";

                    PreparedStatement preparedStatement = connect.prepareStatement(query);
                    // Bound as typed, with no % around it, to match the exact comparison above.
                    preparedStatement.setString(1, edtSearch.getText().toString());
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Telephone and CustomerID are read with getLong, which in JDBC
                                // returns 0 when the column is SQL NULL.
                                gujgaslist.add(new GUJGAS(rs.getString("Name"), rs.getString("Address"), rs.getLong("Telephone"), rs.getLong("CustomerID")));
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
                    // As in the other tasks, the label updates only when a connection was
                    // obtained.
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
                // The captured stack trace replaces the message; success stays false, so rvGujGas
                // keeps its earlier adapter.
                ex.printStackTrace();
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                msg = sw.toString();
                success = false;
            } finally {
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (connect != null) connect.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            // A successful run replaces gujgasAdapter and resets the layout manager, and the
            // GUJGAS filter watcher then filters those rows.
            progress.dismiss();
            Toast.makeText(NumberActivity.this, msg + "", Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    gujgasAdapter = new GUJGASRVAdapter(NumberActivity.this, gujgaslist);
                    gujgasAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvGujGas.setLayoutManager(mLayoutManager);
                    rvGujGas.setItemAnimator(new DefaultItemAnimator());
                    rvGujGas.setAdapter(gujgasAdapter);

                } catch (Exception e) {
                }
            }

            
        }

    }

}
