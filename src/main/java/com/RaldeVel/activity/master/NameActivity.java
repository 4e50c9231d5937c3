/*
 * Searches five separate databases for records whose name column matches the text in edtSearch,
 * and shows each source's rows in its own collapsible RecyclerView section with a record count. A
 * tap on the search button starts five AsyncTasks. Each one opens its own connection from
 * ConnectionClass, runs a parameterised LIKE query capped at 500 rows, builds a fresh list of
 * model objects and posts the count to its label. On success it then installs a new adapter over
 * that list. The same tap wires each section header to hide or show its list and filter box, and
 * each filter box passes typed text to that section's current adapter filter.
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
 * Holds one header, filter box, count label, list, adapter and RecyclerView per data source. Each
 * adapter field stays null until that source's first successful search, and the filter handlers
 * check for that before use.
 */
public class NameActivity extends AppCompatActivity {

    private EditText edtSearch;
    private Button btnSearch;
    /**
     * Per-section filter boxes: text typed here narrows the rows the adapter already holds and
     * does not query the database again.
     */
    private EditText sdrsearch,rtosearch,smcsearch,gujgassearch,subjailsearch;
    /**
     * Section headers. A tap toggles that section's list and filter box, but only after the search
     * button has been tapped once, since their listeners are set inside its handler.
     */
    LinearLayout llsdr;
    LinearLayout llrto;
    LinearLayout llsmc;
    LinearLayout llgujgas;
    LinearLayout llsubjail;
    /**
     * Gives each task a new connection per data source; the task closes it in its own finally
     * block.
     */
    private ConnectionClass connectionClass;
    private SDRRVAdapter sdrAdapter;
    private RTORVAdapter rtoAdapter;
    private SMCRVAdapter smcAdapter;
    private GUJGASRVAdapter gujgasAdapter;
    private SUBJAILRVAdapter subjailAdapter;
    /**
     * Each task replaces its list at the start of doInBackground instead of clearing it, so an
     * adapter built from an earlier search keeps its own list untouched.
     */
    private ArrayList<SDR> sdrlist;
    private ArrayList<RTO> rtolist;
    private ArrayList<SMC> smclist;
    private ArrayList<GUJGAS> gujgaslist;
    private ArrayList<SUBJAIL> subjaillist;
    /**
     * Written as "Record : N" by each task through runOnUiThread.
     */
    TextView tvsdrcount,tvrtocount,tvsmccount,tvgujgascount,tvsubjailcount;
    /**
     * Shared by all five tasks. Each task writes its own list size here, then copies the text into
     * a final local before posting, so the posted label carries the value that task computed.
     */
    String count;
    /**
     * One flag for all five headers: false means the next header tap hides, true means it shows.
     * Example: tap the SDR header (false to true, SDR hidden), then the RTO header, which finds
     * true, sets it back to false and makes RTO visible.
     */
    boolean show=false;
    private RecyclerView rvSdr, rvRto, rvSmc,rvGujGas,rvSubJail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_name);
        // Must come after setContentView, because findViewById looks views up in the layout that
        // call inflated.
        initDefine();
    }


    /**
     * Binds every view, creates empty lists and sets the search button handler. Header and filter
     * wiring happens only inside that handler, so nothing toggles or filters before the first
     * search tap.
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
        // Start empty so no list field is null before a search has run.
        sdrlist = new ArrayList<>();
        rtolist = new ArrayList<>();
        smclist = new ArrayList<>();
        gujgaslist = new ArrayList<>();
        subjaillist = new ArrayList<>();

        // Every tap reruns all five searches with the current edtSearch text and rewires the five
        // headers.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AsyncTask.execute uses the shared serial executor, so the five queries run one
                // after another in this order. Each onPreExecute still runs at once on this
                // thread, so five progress dialogs open together. The empty string argument is
                // never read by doInBackground.
                new SDRSyncData().execute("");
                new RTOSyncData().execute("");
                new GUJGASSyncData().execute("");
                new SMCSyncData().execute("");
                new SUBJAILSyncData().execute("");

                // setOnClickListener keeps a single listener, so tapping search again replaces
                // this header's listener rather than adding a second one.
                llsdr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // show is only read and written on the UI thread, in these header
                        // handlers.
                        if(show){
                            show=false;
                            rvSdr.setVisibility(View.VISIBLE);
                            sdrsearch.setVisibility(View.VISIBLE);
                        }else{
                            show=true;
                            rvSdr.setVisibility(View.GONE);
                            sdrsearch.setVisibility(View.GONE);
                        }

                        // This box filters only once its header has been tapped at least once,
                        // because the watcher is registered here and not at start-up.
                        sdrsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                Log.e("text search", "Text ["+charSequence+"]");
                                // The null check makes typing before the first successful SDR
                                // search do nothing. Which rows remain depends on SDRRVAdapter's
                                // own filter.
                                if (sdrAdapter != null) sdrAdapter.getFilter().filter(charSequence );
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    }
                });
                // Same toggle and filter wiring as the SDR header, applied to the RTO section; it
                // reads and flips the same shared show flag.
                llrto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(show){
                            show=false;
                            rvRto.setVisibility(View.VISIBLE);
                            rtosearch.setVisibility(View.VISIBLE);
                        }else{
                            show=true;
                            rvRto.setVisibility(View.GONE);
                            rtosearch.setVisibility(View.GONE);
                        }

                        rtosearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                Log.e("text search", "Text ["+charSequence+"]");
                                // Reads rtoAdapter at each keystroke, so it always filters the
                                // rows from the latest successful RTO search.
                                if (rtoAdapter != null) rtoAdapter.getFilter().filter(charSequence );
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    }
                });
                // Same toggle and filter wiring, applied to the SMC section, again driven by the
                // shared show flag.
                llsmc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(show){
                            show=false;
                            rvSmc.setVisibility(View.VISIBLE);
                            smcsearch.setVisibility(View.VISIBLE);
                        }else{
                            show=true;
                            rvSmc.setVisibility(View.GONE);
                            smcsearch.setVisibility(View.GONE);
                        }

                        smcsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                Log.e("text search", "Text ["+charSequence+"]");
                                // Passes a String where the other sections pass the CharSequence.
                                // Filter.filter takes a CharSequence, so both forms reach the same
                                // method.
                                if (smcAdapter != null) smcAdapter.getFilter().filter(charSequence.toString() );
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    }
                });
                // Same toggle and filter wiring, applied to the GUJGAS section.
                llgujgas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(show){
                            show=false;
                            rvGujGas.setVisibility(View.VISIBLE);
                            gujgassearch.setVisibility(View.VISIBLE);
                        }else{
                            show=true;
                            rvGujGas.setVisibility(View.GONE);
                            gujgassearch.setVisibility(View.GONE);
                        }

                        gujgassearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                Log.e("text search", "Text ["+charSequence+"]");
                                // Does nothing until gujgasAdapter is set by a successful GUJGAS
                                // search.
                                if (gujgasAdapter != null) gujgasAdapter.getFilter().filter(charSequence );
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    }
                });
                // Same toggle and filter wiring, applied to the SUBJAIL section.
                llsubjail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(show){
                            show=false;
                            rvSubJail.setVisibility(View.VISIBLE);
                            subjailsearch.setVisibility(View.VISIBLE);
                        }else{
                            show=true;
                            rvSubJail.setVisibility(View.GONE);
                            subjailsearch.setVisibility(View.GONE);
                        }

                        subjailsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                Log.e("text search", "Text ["+charSequence+"]");
                                // Does nothing until subjailAdapter is set by a successful SUBJAIL
                                // search.
                                if (subjailAdapter != null) subjailAdapter.getFilter().filter(charSequence );
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });

                    }
                });

            }
        });
    }

    /**
     * Runs the SDR search. The connection, statement and result set are fields so finally can
     * close whatever got opened. msg holds the text the toast will show. success tells
     * onPostExecute whether to install the new rows.
     */
    private class SDRSyncData extends AsyncTask<String, String, String> {
        /**
         * Kept as the toast text when ConnectionClass returns no connection, because that path
         * sets success to false but never changes msg.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            // Indeterminate and shown on the UI thread. onPostExecute dismisses it after
            // doInBackground returns, including after a caught exception.
            progress = ProgressDialog.show(NameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list makes a new search replace the previous results, and the list the shown
                // adapter holds stays as it is until onPostExecute replaces the adapter.
                sdrlist = new ArrayList<>();
                // A null result skips the query entirely and leaves success false.
                con = connectionClass.SdrConnection();
                if (con == null) {
                    success = false;
                } else {
                    // search text is bound as a parameter; spaces still act as wildcards
                    String query = "select top 500 * from [dbo].[tblStateSDRData] where Name like REPLACE(?,' ','%')";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    // The text is wrapped in % here, then REPLACE in the SQL turns each space into
                    // %. Example: "ram patel" becomes "%ram patel%", then "%ram%patel%", which
                    // matches any name containing "ram" and later "patel". An empty box gives
                    // "%%", which matches every non-null Name, up to 500 rows.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            // A failure while reading one row is logged and that row is skipped;
                            // the loop continues with the next one.
                            try {
                                sdrlist.add(new SDR(rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getString("MobileNo"),
                                        rs.getString("DOA")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // "Found" is reported even when no row matched; the label then reads
                        // "Record : 0".
                        msg = "Found";
                        success = true;
                        // These are closed here and again in finally. JDBC defines close on an
                        // already closed Statement or ResultSet as having no effect.
                        stmt.close();
                        rs.close();
                    } else {
                        // Reached only if executeQuery handed back null.
                        msg = "No Data found!";
                        success = false;
                    }
                    // Runs after either branch of the rs check. It does not run when the
                    // connection was null or the query threw, so the label then keeps its previous
                    // text.
                    count=String.valueOf(sdrlist.size());
                    final String recordText = "Record : " + count;
                    // doInBackground runs on a worker thread, and views may only be changed on the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsdrcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // The whole stack trace becomes msg and is shown to the user in the toast.
                ex.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            } finally {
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
            // Runs on the UI thread once doInBackground has returned msg.
            progress.dismiss();
            Toast.makeText(NameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            if (success) {
                // On failure nothing below runs, so the previous adapter and its rows stay on
                // screen.
                try {
                    // A new adapter wraps the list that this search filled. The
                    // filter box handlers call whichever adapter is current when the user types.
                    sdrAdapter = new SDRRVAdapter(NameActivity.this, sdrlist);
                    // The adapter is not yet attached to a RecyclerView, so this notify has no
                    // view to refresh; setAdapter below is what draws the rows.
                    sdrAdapter.notifyDataSetChanged();
                    // A new layout manager is made on each success; a RecyclerView needs one
                    // before it lays out any rows.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSdr.setLayoutManager(layoutManager);
                    rvSdr.setItemAnimator(new DefaultItemAnimator());
                    rvSdr.setAdapter(sdrAdapter);
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Same flow as SDRSyncData, run on the RTO connection. It matches on the ownerName column and
     * maps eight columns per row into RTO.
     */
    private class RTOSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(NameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Replaces the list the current rtoAdapter holds, so that adapter's rows stay as
                // they are until onPostExecute swaps in a new adapter.
                rtolist = new ArrayList<>();
                con = connectionClass.RtoConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Same space-to-% matching as the SDR query. Example: "a b" matches an
                    // ownerName such as "A X B". At most 500 rows are returned.
                    String query = "select top 500 * from [dbo].[vehicle] where ownerName like REPLACE(?,' ','%')";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // A row whose columns fail to read is skipped by the catch below,
                                // and the count then leaves it out.
                                rtolist.add(new RTO(rs.getString("ownerName"),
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
                        // Set even for zero rows; the label then shows "Record : 0" and the RTO
                        // list becomes empty.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Not reached when the connection is null or the query throws, so the RTO
                    // label then keeps its previous count.
                    count=String.valueOf(rtolist.size());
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
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            } finally {
                try {
                    // Repeats the closes from the try; closing already closed JDBC objects has no
                    // effect.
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
            // The toast shows "Found", "No Data found!", the default connection text or a stack
            // trace, whichever msg ended as.
            progress.dismiss();
            Toast.makeText(NameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // Wraps the list this search filled; filtering in the RTO box acts on this
                    // adapter from now on.
                    rtoAdapter = new RTORVAdapter(NameActivity.this, rtolist);
                    rtoAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvRto.setLayoutManager(layoutManager);
                    rvRto.setItemAnimator(new DefaultItemAnimator());
                    rvRto.setAdapter(rtoAdapter);
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Same flow as SDRSyncData, run on the SMC connection. It matches on OwnerName and maps four
     * columns, including Self_Tenant, into SMC.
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
            progress = ProgressDialog.show(NameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A fresh list, so rows from a previous SMC search are not mixed into this one.
                smclist = new ArrayList<>();
                con = connectionClass.SMCConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Same parameter shape as the other tasks: the bound value is "%" + text +
                    // "%", and REPLACE widens each space into %.
                    String query = "select top 500 * from [dbo].[SMC_Data] where OwnerName like REPLACE(?,' ','%')";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // LocationAddress fills the address position, where the SDR and
                                // SUBJAIL tasks read a column named Address.
                                smclist.add(new SMC(rs.getString("OwnerName"),
                                        rs.getString("LocationAddress"),
                                        rs.getString("MobileNo"),
                                        rs.getString("Self_Tenant")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // success is true here whatever the row count, so even an empty result
                        // replaces the SMC list on screen.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    count=String.valueOf(smclist.size());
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
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            } finally {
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
            progress.dismiss();
            Toast.makeText(NameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // On failure, smcAdapter keeps pointing at the previous results, and the SMC filter
            // box keeps filtering those.
            if (success) {
                try {
                    smcAdapter = new SMCRVAdapter(NameActivity.this, smclist);
                    smcAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSmc.setLayoutManager(layoutManager);
                    rvSmc.setItemAnimator(new DefaultItemAnimator());
                    rvSmc.setAdapter(smcAdapter);
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Same flow as SDRSyncData, run on the GUJGAS connection. It differs in reading Telephone and
     * CustomerID as long values.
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
            progress = ProgressDialog.show(NameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A new list for each run, so each search's results start from zero rows.
                gujgaslist = new ArrayList<>();
                con = connectionClass.GujGasConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches on the Name column, capped at 500 rows like the other sources.
                    String query = "select top 500 * from [dbo].[tblGujratGasData] where Name like REPLACE(?,' ','%')";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // getLong returns 0 for an SQL NULL. A value the driver cannot
                                // read as a number raises an exception, and the catch below skips
                                // that row.
                                gujgaslist.add(new GUJGAS(rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getLong("Telephone"),
                                        rs.getLong("CustomerID")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // Marks success once the result set is fully read, regardless of how many
                        // rows were skipped or added.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Counts only the rows that made it into the list, so skipped rows are not
                    // included.
                    count=String.valueOf(gujgaslist.size());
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
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            } finally {
                // Runs on every path, including a null connection, where all three fields are
                // still null and nothing is closed.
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
            // The dialog opened in onPreExecute is closed first, before any outcome is shown.
            progress.dismiss();
            Toast.makeText(NameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // Replaces the adapter that the GUJGAS filter box reads, so later filtering
                    // applies to these rows.
                    gujgasAdapter = new GUJGASRVAdapter(NameActivity.this, gujgaslist);
                    gujgasAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvGujGas.setLayoutManager(layoutManager);
                    rvGujGas.setItemAnimator(new DefaultItemAnimator());
                    rvGujGas.setAdapter(gujgasAdapter);
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Same flow as SDRSyncData, run on the SUBJAIL connection, mapping Name, Address, IPC and a
     * date column into SUBJAIL.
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
            progress = ProgressDialog.show(NameActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A fresh list here means an adapter still on screen keeps its old list until this
                // search succeeds.
                subjaillist = new ArrayList<>();
                con = connectionClass.SubJailConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Matches on the Name column; the parameter is bound, so quotes in the search
                    // text are sent as data and not as SQL.
                    String query = "select top 500 * from [dbo].[JailData] where Name like REPLACE(?,' ','%')";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // Columns are read by label, so the label with spaces must match
                                // the table's column name exactly; any failure skips only that
                                // row.
                                subjaillist.add(new SUBJAIL(rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getString("IPC"),
                                        rs.getString("Jail Entry Date")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        // Success is set after the loop, so a failure while moving through the
                        // result set itself is handled by the outer catch.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // The last task in the serial run, so its value is the one left in count after
                    // all five have finished.
                    count=String.valueOf(subjaillist.size());
                    final String recordText = "Record : " + count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsubjailcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // Error details go both to the log and, through msg, to the toast.
                ex.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            } finally {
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
            // This is the fifth dialog to close, since the serial executor runs SUBJAIL after the
            // other four tasks.
            progress.dismiss();
            Toast.makeText(NameActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            if (success) {
                try {
                    // From here on the SUBJAIL filter box filters these rows.
                    subjailAdapter = new SUBJAILRVAdapter(NameActivity.this, subjaillist);
                    subjailAdapter.notifyDataSetChanged();
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSubJail.setLayoutManager(layoutManager);
                    rvSubJail.setItemAnimator(new DefaultItemAnimator());
                    // Attaching the adapter makes the RecyclerView draw the new rows, replacing
                    // any earlier SUBJAIL results.
                    rvSubJail.setAdapter(subjailAdapter);
                } catch (Exception ignored) {}
            }
        }
    }
}
