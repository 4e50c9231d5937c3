/*
 * Searches a record table for rows whose chip-selected column contains the typed text, and shows
 * up to 100 matches in a RecyclerView. The chip group's listener copies the checked chip's text
 * into feild, and checking the first chip at startup sets it before any search runs. The search
 * button starts an MCRSyncData task that connects through ConnectionClass, binds the text as a
 * wildcard parameter, fills mcrlist with MCR items and posts the count. The task closes its JDBC
 * objects in finally. onPostExecute attaches a new adapter only when the shared success flag is
 * true.
 */
package com.RaldeVel.activity.quick;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.ConnectionClass;
import com.RaldeVel.R;
import com.RaldeVel.adapter.MCRRVAdapter;
import com.RaldeVel.model.MCR;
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

public class McrActivity extends AppCompatActivity {
    private ConnectionClass connectionClass;
    private EditText edtSearch;
    private Button btnSearch;
    private ArrayList<MCR> mcrlist;
    private MCRRVAdapter mcrAdapter;
    /**
     * Set by the worker thread and read afterwards in onPostExecute.
     */
    private boolean success = false;
    RecyclerView rvMcr;
    private ChipGroup selectionchips;
    TextView tvCount;
    /**
     * feild is the chip label used as the SQL column name, so labels must match the table's
     * columns.
     */
    String feild, count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_in_mcr);

        rvMcr = findViewById(R.id.rvMCR);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        connectionClass = new ConnectionClass();
        mcrlist = new ArrayList<>();
        selectionchips = findViewById(R.id.chipgroup);
        tvCount = findViewById(R.id.tvRecord);

        selectionchips.setSingleSelection(true);
        // The checked chip's text is the column the search runs on
        selectionchips.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // Looks for the checked chip instead of using checkedId. With nothing checked,
                // feild keeps its last column.
                for (int i = 0; i < group.getChildCount(); i++) {
                    Chip chip = (Chip) group.getChildAt(i);
                    if (chip.isChecked()) feild = chip.getText().toString();
                }
            }
        });
        ((Chip) selectionchips.getChildAt(0)).setChecked(true);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MCRSyncData().execute("");
            }
        });
    }

    private class MCRSyncData extends AsyncTask<String, String, String> {
        ResultSet rs;
        Connection con;
        Statement stmt;
        /**
         * Left as is and shown only when the connection is null or the query throws, since the
         * catch then replaces it with the stack trace.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(McrActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Replaced for each search so earlier results never mix in; the adapter is later
                // built from this field.
                mcrlist = new ArrayList<>();
                con = connectionClass.MCRConnection();
                if (con == null) {
                    success = false;
                } else {
                    // Unlike the gas search, every column, including numeric-looking ones, is
                    // matched as a substring.
                    String query = "select top 100 * from [dbo].[tblMRC] where " + feild + " like ?";

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    // Input 123 is bound as %123%, so it matches any value containing those
                    // digits; an empty field binds %% and returns the first 100 rows.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // A row that fails to read, for example when a named column is
                                // missing, is logged and skipped, which lowers the shown count.
                                mcrlist.add(new MCR(rs.getString("MCRNumber"),
                                        rs.getString("AccusedName"),
                                        rs.getString("AddressLine1"),
                                        rs.getString("AdressLine2"),
                                        rs.getString("Police")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        msg = "Found";
                        success = true;
                        // Closing these again in finally has no effect, because JDBC allows close
                        // on objects that are already closed.
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }

                    // The label is built here, for example "Record : 12", and set through
                    // runOnUiThread because views may only change on the main thread.
                    count = String.valueOf(mcrlist.size());
                    final String recordText = "Record : " + count;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCount.setText(recordText);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The full stack trace is turned into msg, the value doInBackground returns.
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                msg = writer.toString();
                success = false;
            } finally {
                try {
                    // Reached on every path, so the connection is released even after a failed
                    // query.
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
            // On failure the RecyclerView keeps whatever adapter and results it already had.
            if (success == true) {
                try {
                    mcrAdapter = new MCRRVAdapter(McrActivity.this, mcrlist);
                    mcrAdapter.notifyDataSetChanged();
                    // The layout manager and animator are set again on each successful search
                    // together with the new adapter.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rvMcr.setLayoutManager(linearLayoutManager);
                    rvMcr.setItemAnimator(new DefaultItemAnimator());
                    rvMcr.setAdapter(mcrAdapter);
                } catch (Exception ex) {
                }
            }
        }
    }
}
