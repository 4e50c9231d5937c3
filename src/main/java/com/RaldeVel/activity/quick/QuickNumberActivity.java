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
import java.util.ArrayList;

/**
 * Screen that looks up one number, typed in edtSearch, in four sources (SDR, RTO, SMC and GUJGAS).
 * Each source fills its own list, record count and RecyclerView, and each list has its own filter
 * box.
 */
public class QuickNumberActivity extends AppCompatActivity {

    //Connection Object of ConnectionClass
    private ConnectionClass connectionClass;
    //EditText Search Textbox
    private EditText edtSearch, sdrsearch, rtosearch, smcsearch, gujgassearch;
    //Button Search Button to Search
    private Button btnSearch;
    //Contact Details Recycler View Adapter Object for SDR
    private SDRRVAdapter sdrAdapter;
    //Contact Details Recycler View Adapter Object for RTO
    private RTORVAdapter rtoAdapter;
    //Contact Details Recycler View Adapter Object for SMC
    private SMCRVAdapter smcAdapter;
    //Contact Details Recycler View Adapter Object for GUJGAS
    private GUJGASRVAdapter gujgasAdapter;
    //Contact Details Recycler View Adapter Object for SUBJAIL
    private SUBJAILRVAdapter subjailAdapter;
    //ArrayList Object of SDR Model Class for Setting Record in RecyclerView Adapter
    private ArrayList<SDR> sdrlist;
    //ArrayList Object of SUBJAIL Model Class for Setting Record in RecyclerView Adapter
    private ArrayList<SUBJAIL> subjaillist;
    //ArrayList Object of SMC Model Class for Setting Record in RecyclerView Adapter
    private ArrayList<SMC> smclist;
    //ArrayList Object of RTO Model Class for Setting Record in RecyclerView Adapter
    private ArrayList<RTO> rtolist;
    //ArrayList Object of GUJGAS Model Class for Setting Record in RecyclerView Adapter
    private ArrayList<GUJGAS> gujgaslist;
    //RecyclerView Reference to Connect with XML and Display in Activity for SDR
    private RecyclerView rvSdr;
    //RecyclerView Reference to Connect with XML and Display in Activity for SUBJAIL
    private RecyclerView rvSubJail;
    //RecyclerView Reference to Connect with XML and Display in Activity for RTO
    private RecyclerView rvRto;
    //RecyclerView Reference to Connect with XML and Display in Activity for SMC
    private RecyclerView rvSmc;
    //RecyclerView Reference to Connect with XML and Display in Activity for GUJGAS
    private RecyclerView rvGujGas;
    /**
     * One flag shared by all four section headers. It starts false, so the first header click
     * after a search hides that section's list and filter box. Each click flips the flag for every
     * header.
     */
    boolean show = false;
    LinearLayout llsdr, llsubjail, llrto, llsmc, llgujgas;
    TextView tvsubjailcount, tvsdrcount, tvsmccount, tvrtocount, tvgujgascount;
    /**
     * Holds the record count of whichever task finished its query last. Each task overwrites it
     * before writing its own count label.
     */
    String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initDefine, because every findViewById call there reads
        // views from it.
        setContentView(R.layout.activity_search_by_number);
        //Initializing UI Method
        initDefine();
    }

    //Initializing UI Method
    private void initDefine() {
        //Connection Object Creation of ConnectionClass
        connectionClass = new ConnectionClass();
        //EditText Reference to Connect with XML and Display in Activity
        edtSearch = findViewById(R.id.edtSearch);
        //Button Reference to Connect with XML and Display in Activity
        btnSearch = findViewById(R.id.btnSearch);

        // Filter boxes for each list. They are shown and hidden together with their RecyclerView
        // by the header clicks.
        sdrsearch = findViewById(R.id.SdrSearch);
        rtosearch = findViewById(R.id.RtoSearch);
        smcsearch = findViewById(R.id.SmcSearch);
        gujgassearch = findViewById(R.id.GujGasSearch);

        //TextView Reference to Connect with XML and Display in Activity
        tvsdrcount = findViewById(R.id.tvRecordSDR);
        tvrtocount = findViewById(R.id.tvRecordRTO);
        tvsmccount = findViewById(R.id.tvRecordSMC);
        tvgujgascount = findViewById(R.id.tvRecordGUJGAS);

        llsdr = findViewById(R.id.llSDR);
        llrto = findViewById(R.id.llRTO);
        llsmc = findViewById(R.id.llSMC);
        llgujgas = findViewById(R.id.llGUJGAS);

        //RecyclerView Reference to Connect with XML and Display in Activity
        rvSdr = findViewById(R.id.rvSdr);
        rvRto = findViewById(R.id.rvRto);
        rvSmc = findViewById(R.id.rvSmc);
        rvGujGas = findViewById(R.id.rvGujGas);
        //Creation of ArrayList Object of Model Class
        sdrlist = new ArrayList<SDR>();
        rtolist = new ArrayList<RTO>();
        smclist = new ArrayList<SMC>();
        gujgaslist = new ArrayList<GUJGAS>();

        //Button Event Listener to Find all Record of SDR, RTO, SMC and GUJARAT GAS
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Executing SDRSyncData AsyncTask Class
                new SDRSyncData().execute("");
                //Executing RTOSyncData AsyncTask Class
                new RTOSyncData().execute("");
                //Executing GUJGASSyncData AsyncTask Class
                new GUJGASSyncData().execute("");
                //Executing SMCSyncData AsyncTask Class
                new SMCSyncData().execute("");
                // The header click listeners are attached only inside the search click. Before the
                // first search, tapping a header does nothing. setOnClickListener replaces any
                // earlier listener, so repeated searches keep one listener per header.
                llsdr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // True means the previous header click hid the list. This click shows the
                        // list again and resets the flag.
                        if (show) {
                            show = false;
                            rvSdr.setVisibility(View.VISIBLE);
                            sdrsearch.setVisibility(View.VISIBLE);
                        } else {
                            show = true;
                            rvSdr.setVisibility(View.GONE);
                            sdrsearch.setVisibility(View.GONE);
                        }

                        sdrsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.e("text search", "Text [" + s + "]");
                                // Narrows the rows held by the current SDR adapter to those
                                // matching the typed text, on every keystroke.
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
                                // Narrows the rows held by the current RTO adapter to those
                                // matching the typed text, on every keystroke.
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
                                // Narrows the rows held by the current SMC adapter to those
                                // matching the typed text, on every keystroke.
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
                                // Narrows the rows held by the current GUJGAS adapter to those
                                // matching the typed text, on every keystroke.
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

    //AsyncTask Class to load SDR records matching the searched number from MSSQL
    private class SDRSyncData extends AsyncTask<String, String, String> {
        //Creation of ProgressDialog
        ProgressDialog progress;
        //Result message shown after the query
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        //Statement Object Creation for getting Database Queries Result
        PreparedStatement stmt;
        //ResultSet Object Creation for getting Database Queries Result
        ResultSet rs;
        Connection conn;
        boolean success;

        /**
         * Shows an indeterminate loading dialog. Each of the four tasks opens its own dialog and
         * dismisses only that one.
         */
        @Override
        protected void onPreExecute() {
            //Initializing Progress Bar
            progress = ProgressDialog.show(QuickNumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The msg default is returned unchanged when no connection is made, so the toast then
            // shows the connection error text.
            try {
                //New list before Add Data, the SDR adapter shown keeps its own
                sdrlist = new ArrayList<>();
                //Connection Object for Execute Queries of MS-SQL Database
                conn = connectionClass.SdrConnection();
                // A null connection leaves success false, so onPostExecute does not replace the
                // SDR adapter.
                if (conn == null) {
                    success = false;
                } else {
                    //Query for MSSQL Data getting From Server
                    String query = "select top 100 * from [dbo].[tblStateSDRData] where MobileNo like ?";
                    //Prepare Query for Data base
                    stmt = conn.prepareStatement(query);
                    // The typed text is bound as a parameter rather than joined into the SQL. A %
                    // or _ typed by the user still acts as a LIKE wildcard.
                    stmt.setString(1, "%" + edtSearch.getText().toString() + "%");
                    //Result of Queries to Local MemoryResultSet
                    rs = stmt.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                //Adding Model Class ArrayList SDRlist
                                sdrlist.add(new SDR(rs.getString("Name"), rs.getString("Address"), rs.getString("MobileNo"), rs.getString("DOA")));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // "Found" is set even when no row matched. In that case the count label
                        // shows 0.
                        msg = "Found";
                        success = true;
                        // The finally block closes these again. JDBC treats a close on an already
                        // closed statement or result set as having no effect.
                        stmt.close();
                        rs.close();

                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    count = String.valueOf(sdrlist.size());
                    final String recordText = "Record : " + count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvsdrcount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                // The full stack trace becomes the message, so the toast shows the whole error
                // text.
                e.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            }finally {
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (conn != null) conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            // The toast is shown whether the load succeeded or failed. It carries "Found", "No
            // Data found!", the default error text, or a stack trace.
            progress.dismiss();
            Toast.makeText(QuickNumberActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only a successful load builds a new adapter. After a failure the RecyclerView keeps
            // whatever adapter it had before.
            if (success) {
                try {
                    //Adapter Class Initializing with parameter and List data
                    sdrAdapter = new SDRRVAdapter(QuickNumberActivity.this, sdrlist);
                    //Notify to Data Adapter for any change has occur
                    sdrAdapter.notifyDataSetChanged();
                    //LinearLayout Format for arrange UI Line by Line in RecyclerView
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    // A new layout manager and item animator are set on every successful load,
                    // together with the new adapter.
                    rvSdr.setLayoutManager(layoutManager);
                    rvSdr.setItemAnimator(new DefaultItemAnimator());
                    rvSdr.setAdapter(sdrAdapter);
                } catch (Exception ex) {

                }
            }
        }
    }

    //AsyncTask Class to load RTO records matching the searched number from MSSQL
    private class RTOSyncData extends AsyncTask<String, String, String> {
        //Creation of ProgressDialog
        ProgressDialog progress;
        //Result message shown after the query
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        //Statement Object Creation for getting Database Queries Result
        PreparedStatement stmt;
        //ResultSet Object Creation for getting Database Queries Result
        ResultSet rs;
        Connection conn;
        boolean success;

        @Override
        protected void onPreExecute() {
            //Initializing Progress Bar
            progress = ProgressDialog.show(QuickNumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                //New list before Add Data, the RTO adapter shown keeps its own
                rtolist = new ArrayList<>();
                //Connection Object for Execute Queries of MS-SQL Database
                conn = connectionClass.RtoConnection();
                if (conn == null) {
                    success = false;
                } else {
                    //Query for MSSQL Data getting From Server
                    String query = "select top 100 * from [dbo].[vehicle] where mobileno like ?";
                    //Prepare Query for Data base
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + edtSearch.getText().toString() + "%");
                    //Result of Queries to Local MemoryResultSet
                    rs = stmt.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                //Adding Model Class ArrayList RTOList
                                rtolist.add(new RTO(rs.getString("ownerName"), rs.getString("ownerAddress"), rs.getString("mobileno"), rs.getString("regno"),
                                        rs.getString("model"), rs.getString("engnumber"), rs.getString("chassisnumber"), rs.getString("color")));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // "Found" is set even when no row matched. In that case the count label
                        // shows 0.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // The count reflects only the rows that were read without error.
                    count = String.valueOf(rtolist.size());
                    final String recordText = "Record : " + count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvrtocount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            }finally {
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (conn != null) conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(QuickNumberActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only a successful load builds a new RTO adapter and attaches it.
            if (success) {
                try {
                    //Adapter Class Initializing with parameter and List data
                    rtoAdapter = new RTORVAdapter(QuickNumberActivity.this, rtolist);
                    //Notify to Data Adapter for any change has occur
                    rtoAdapter.notifyDataSetChanged();
                    //LinearLayout Format for arrange UI Line by Line in RecyclerView
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvRto.setLayoutManager(layoutManager);
                    rvRto.setItemAnimator(new DefaultItemAnimator());
                    rvRto.setAdapter(rtoAdapter);
                } catch (Exception ex) {

                }
            }
        }
    }


    //AsyncTask Class to load SMC records matching the searched number from MSSQL
    private class SMCSyncData extends AsyncTask<String, String, String> {
        //Creation of ProgressDialog
        ProgressDialog progress;
        //Result message shown after the query
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        //Statement Object Creation for getting Database Queries Result
        PreparedStatement stmt;
        //ResultSet Object Creation for getting Database Queries Result
        ResultSet rs;
        Connection conn;
        boolean success;

        @Override
        protected void onPreExecute() {
            //Initializing Progress Bar
            progress = ProgressDialog.show(QuickNumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                //New list before Add Data, the SMC adapter shown keeps its own
                smclist = new ArrayList<>();
                //Connection Object for Execute Queries of MS-SQL Database
                conn = connectionClass.SMCConnection();
                if (conn == null) {
                    success = false;
                } else {
                    //Query for MSSQL Data getting From Server
                    String query = "select top 500 * from [dbo].[SMC_Data] where MobileNo like ?";
                    //Prepare Query for Data base
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + edtSearch.getText().toString() + "%");
                    //Result of Queries to Local MemoryResultSet
                    rs = stmt.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                //Adding Model Class ArrayList SMClist
                                smclist.add(new SMC(rs.getString("OwnerName"), rs.getString("LocationAddress"), rs.getString("MobileNo"), rs.getString("Self_Tenant")));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // "Found" is set even when no row matched. In that case the count label
                        // shows 0.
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
            } catch (Exception e) {
                e.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            }finally {
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (conn != null) conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(QuickNumberActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only a successful load builds a new SMC adapter and attaches it.
            if (success) {
                try {
                    //Adapter Class Initializing with parameter and List data
                    smcAdapter = new SMCRVAdapter(QuickNumberActivity.this, smclist);
                    //Notify to Data Adapter for any change has occur
                    smcAdapter.notifyDataSetChanged();
                    //LinearLayout Format for arrange UI Line by Line in RecyclerView
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvSmc.setLayoutManager(layoutManager);
                    rvSmc.setItemAnimator(new DefaultItemAnimator());
                    rvSmc.setAdapter(smcAdapter);
                } catch (Exception ex) {

                }
            }
        }
    }

    //AsyncTask Class to load GUJGAS records matching the searched number from MSSQL
    private class GUJGASSyncData extends AsyncTask<String, String, String> {
        //Creation of ProgressDialog
        ProgressDialog progress;
        //Result message shown after the query
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        //Statement Object Creation for getting Database Queries Result
        PreparedStatement stmt;
        //ResultSet Object Creation for getting Database Queries Result
        ResultSet rs;
        Connection conn;
        boolean success;

        @Override
        protected void onPreExecute() {
            //Initializing Progress Bar
            progress = ProgressDialog.show(QuickNumberActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                //New list before Add Data, the GUJGAS adapter shown keeps its own
                gujgaslist = new ArrayList<>();
                //Connection Object for Execute Queries of MS-SQL Database
                conn = connectionClass.GujGasConnection();
                if (conn == null) {
                    success = false;
                } else {
                    //Query for MSSQL Data getting From Server
                    String query = "select top 500 * from [dbo].[tblGujratGasData] where Telephone = ?";
                    //Prepare Query for Data base
                    stmt = conn.prepareStatement(query);
                    // The typed text is bound as it is, with no wildcards added, so it must equal
                    // the whole stored Telephone value.
                    stmt.setString(1, edtSearch.getText().toString());
                    //Result of Queries to Local MemoryResultSet
                    rs = stmt.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                //Adding Model Class ArrayList GUJGASlist
                                gujgaslist.add(new GUJGAS(rs.getString("Name"), rs.getString("Address"), rs.getLong("Telephone"), rs.getLong("CustomerID")));

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // "Found" is set even when no exact match exists. In that case the count
                        // label shows 0.
                        msg = "Found";
                        success = true;
                        stmt.close(); 
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }
                    // The count reflects only the rows that were read without error.
                    count = String.valueOf(gujgaslist.size());
                    final String recordText = "Record : " + count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvgujgascount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                msg = sw.toString();
                success = false;
            }finally {
                try {
                    if (stmt != null) stmt.close();
                    if (rs != null) rs.close();
                    if (conn != null) conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String msg) {
            progress.dismiss();
            Toast.makeText(QuickNumberActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only a successful load builds a new GUJGAS adapter and attaches it.
            if (success) {
                try {
                    //Adapter Class Initializing with parameter and List data
                    gujgasAdapter = new GUJGASRVAdapter(QuickNumberActivity.this, gujgaslist);
                    //Notify to Data Adapter for any change has occur
                    gujgasAdapter.notifyDataSetChanged();
                    //LinearLayout Format for arrange UI Line by Line in RecyclerView
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    rvGujGas.setLayoutManager(layoutManager);
                    rvGujGas.setItemAnimator(new DefaultItemAnimator());
                    rvGujGas.setAdapter(gujgasAdapter);
                } catch (Exception ex) {

                }
            }
        }
    }
}
