/*
 * Searches a vehicle table by whichever column the checked chip names, and can also search a
 * separate ANPR table. Pressing the search button starts a background query that matches the typed
 * text anywhere in that column and lists up to 100 rows in a RecyclerView, with a record count.
 * When the column is regno, a second background task looks up the same text in the ANPR table's
 * GaddiNo column and fills a ListView. Each task gets its own connection from ConnectionClass,
 * reads edtSearch when it runs and replaces its shared result list off the main thread. Each task
 * then binds a new adapter in onPostExecute.
 */
package com.RaldeVel.activity.quick;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.ConnectionClass;
import com.RaldeVel.R;
import com.RaldeVel.adapter.ANPRAdapter;
import com.RaldeVel.adapter.RTORVAdapter;
import com.RaldeVel.model.ANPR;
import com.RaldeVel.model.RTO;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class RtoActivity extends AppCompatActivity {

    private ChipGroup selectionchips;
    private RTORVAdapter rtoAdapter;
    private Button btnSearch;
    private EditText edtSearch;
    /**
     * Replaced with a new list at the start of every vehicle query and read by onPostExecute to
     * build the adapter, so each search shows only its own rows.
     */
    private ArrayList<RTO> rtolist;
    /**
     * Same lifecycle as rtolist, but for the ANPR query.
     */
    private ArrayList<ANPR> anpritemArrayList;
    private ConnectionClass connectionClass;
    TextView tvCount, tvANPRCount;
    RecyclerView rvRto;
    private ANPRAdapter anprAdapter;
    private ListView anprListView;
    LinearLayout llAnpr;
    /**
     * Both tasks write this field as the size of their list, and each uses it only to build its
     * own record label.
     */
    String count;
    /**
     * Column name for the vehicle search, taken from the checked chip's text; the value regno also
     * turns on the ANPR search.
     */
    String feild;
    /**
     * Hidden at start, shown when the vehicle query fails or returns no rows.
     */
    TextView txtnorecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto);
        rvRto = findViewById(R.id.rvRto);
        anprListView = findViewById(R.id.ANPRlistView);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        connectionClass = new ConnectionClass();
        rtolist = new ArrayList<>();
        anpritemArrayList = new ArrayList<>();
        selectionchips = findViewById(R.id.chipgroup);
        tvCount = findViewById(R.id.tvRecord);
        tvANPRCount = findViewById(R.id.tvANPRRecord);
        llAnpr = findViewById(R.id.llANPR);
        txtnorecord=findViewById(R.id.txtNoRecord);
        txtnorecord.setVisibility(View.GONE);



        // Single selection keeps at most one chip checked, so the loop below picks one column. If
        // the checked chip is cleared, no chip matches and feild keeps its last value.
        selectionchips.setSingleSelection(true);
        selectionchips.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup chipGroup, int i) {
                // the text of the checked chip is the column to search in
                for (int j = 0; j < chipGroup.getChildCount(); j++) {
                    Chip chip = (Chip) chipGroup.getChildAt(j);
                    if (chip.isChecked()) {
                        feild = chip.getText().toString();

                    }
                }
            }

        });
        ((Chip) selectionchips.getChildAt(0)).setChecked(true);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vehicle query runs on every click. execute() uses AsyncTask's default serial
                // executor, so a queued ANPR task starts only after this one finishes.
                new RTOSyncData().execute("");
                // The literal comes first, so a null feild takes the else branch and hides the
                // ANPR views.
                if ("regno".equals(feild)) {
                    llAnpr.setVisibility(View.VISIBLE);
                    anprListView.setVisibility(View.VISIBLE);
                    new ANPRSyncData().execute("");
                } else {
                    llAnpr.setVisibility(View.GONE);
                    anprListView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Column names can't be bound as parameters, so the name is bracket-quoted with every closing
     * bracket doubled to keep it a single identifier, e.g. regno becomes [regno] and a]b becomes
     * [a]]b].
     */
    private static String quoteIdentifier(String name) {
        return "[" + name.replace("]", "]]") + "]";
    }

    private class RTOSyncData extends AsyncTask<String, String, String> {
        /**
         * Returned unchanged when no connection is obtained; otherwise replaced by a status word
         * or a stack trace.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        /**
         * Starts false; onPostExecute treats false (no connection, or an exception) as no records.
         */
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(RtoActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                rtolist = new ArrayList<>();
                con = connectionClass.RtoConnection();
                if (con == null) {
                    success = false;
                } else {
                    // With feild regno and the text 12, this runs where [regno] like '%12%'. The
                    // search text itself is always bound through the placeholder, never spliced
                    // into the SQL.
                    String sql = "select top 100 * from [dbo].[vehicle] where "+quoteIdentifier(feild)+" like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(sql);
                    // Wildcards on both sides match the text anywhere in the column. Empty text
                    // gives %%, which matches every non-null value, so up to 100 rows come back.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // A failure building one row is logged and only that row is
                                // skipped; the loop goes on to the next.
                                rtolist.add(new RTO(rs.getString("ownerName"), rs.getString("ownerAddress"),
                                        rs.getString("mobileno"),rs.getString("regno")
                                        ,rs.getString("model"),rs.getString("engnumber"),rs.getString("chassisnumber")
                                        ,rs.getString("color")));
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
                    // Counted after the loop, so skipped rows are left out. The label is set
                    // through runOnUiThread because this method runs off the main thread.
                    count = String.valueOf(rtolist.size());
                    final String recordText = "Record : "+count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                // The full stack trace becomes the returned message.
                ex.printStackTrace();
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                msg = stringWriter.toString();
                success = false;
            } finally {
                // Runs on every path. Each close is guarded because the connection or query may
                // have failed before these fields were set; each task instance is new per click,
                // so they start null.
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
            // Dismissed first so the dialog closes whatever the outcome.
            progress.dismiss();
            // On failure the RecyclerView keeps whatever adapter an earlier search left in it.
            if(success==false)
            {
                txtnorecord.setVisibility(View.VISIBLE);
            }else {
                // A successful query can still return nothing: 0 rows shows the text, 3 rows hides
                // it.
                txtnorecord.setVisibility(rtolist.isEmpty() ? View.VISIBLE : View.GONE);
                try {
                    // Create an Adapter object with the result list
                    rtoAdapter = new RTORVAdapter(RtoActivity.this, rtolist);
                    // notify data set change
                    rtoAdapter.notifyDataSetChanged();
                    // recyclerView object with layoutManager reference assign
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    // set layout manager in RecyclerView object
                    rvRto.setLayoutManager(layoutManager);
                    // Add animation
                    rvRto.setItemAnimator(new DefaultItemAnimator());
                    // Bind Adapter with recyclerView
                    rvRto.setAdapter(rtoAdapter);
                } catch (Exception e) {

                }
            }
        }
    }
    /**
     * Same flow as RTOSyncData, but it connects through ANPRConnection and always searches
     * GaddiNo. It fills anpritemArrayList and the ListView, and reports its message in a toast.
     */
    private class ANPRSyncData extends AsyncTask<String, String, String> {
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;
        boolean success;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(RtoActivity.this, "Loading...", "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                anpritemArrayList = new ArrayList<>();
                con = connectionClass.ANPRConnection();
                if (con == null) {
                    success = false;
                } else {
                    // The column is fixed here, so no identifier quoting is needed; the search
                    // text is bound the same way as in the vehicle query.
                    String sql = "select top 100 * from [dbo].[tblANPR] where GaddiNo like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(sql);
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                anpritemArrayList.add(new ANPR(rs.getString("GaddiNo"), rs.getString("Time"),rs.getString("Way")));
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
                    // Overwrites the count shared with the vehicle task; only tvANPRCount reads
                    // this value.
                    count = String.valueOf(anpritemArrayList.size());
                    final String recordText = "Record : "+count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvANPRCount.setText(recordText);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                ex.printStackTrace(printWriter);
                msg = stringWriter.toString();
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
            // The toast shows the message on every outcome: Found, No Data found!, a stack trace,
            // or the default text when no connection was obtained.
            Toast.makeText(RtoActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // Only a successful query replaces the adapter; on failure the ListView keeps its
            // previous rows.
            if (success == true) {
                try {
                    anprAdapter = new ANPRAdapter(anpritemArrayList, RtoActivity.this);
                    // Multiple choice mode lets several ANPR rows be checked at once.
                    anprListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    anprListView.setAdapter(anprAdapter);
                    anprAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
        }
    }
}
