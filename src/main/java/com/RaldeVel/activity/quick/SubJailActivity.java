/*
 * Searches a database table by one chosen column and lists up to 100 matching rows. A chip group
 * picks the column, and its label text is kept in feild. The search button starts a SyncData task,
 * which reads feild and the search box, runs the query off the UI thread and fills itemArrayList.
 * When the task ends it shows a message in a toast and, on success, binds a new SUBJAILAdapter
 * over the rows, while a label shows how many rows came back.
 */
package com.RaldeVel.activity.quick;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldeVel.ConnectionClass;
import com.RaldeVel.R;
import com.RaldeVel.adapter.SUBJAILAdapter;
import com.RaldeVel.model.SUBJAIL;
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

public class SubJailActivity extends AppCompatActivity {
    private ConnectionClass connectionClass;
    private ListView listView;
    private EditText edtSearch;
    private Button btnSearch;
    private ArrayList<SUBJAIL> itemArrayList;
    private SUBJAILAdapter myAppAdapter;
    /**
     * Every run of doInBackground sets this before onPostExecute reads it to decide whether to
     * rebind the list.
     */
    private boolean success = false;
    private ChipGroup selectionchips;
    /**
     * Label text of the checked chip, spliced into the query as the column name.
     */
    String feild;
    TextView tvCount;
    String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_jail);

        listView = findViewById(R.id.listView);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        connectionClass = new ConnectionClass();
        itemArrayList = new ArrayList<>();

        selectionchips = findViewById(R.id.chipgroup);
        tvCount = findViewById(R.id.tvRecord);

        selectionchips.setSingleSelection(true);
        selectionchips.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final ChipGroup group, final int checkedId) {
                // Scans every chip rather than using checkedId; if none is checked, for example
                // after the user unchecks the selected one, feild keeps its previous value.
                for (int i = 0; i < group.getChildCount(); i++) {
                    Chip chip = (Chip) group.getChildAt(i);
                    if (chip.isChecked()) {
                        feild =  chip.getText().toString();
                    }
                }
            }
        });
        ((Chip) selectionchips.getChildAt(0)).setChecked(true);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SyncData().execute("");
            }
        });


    }

    /**
     * Runs one search: onPreExecute shows a progress dialog on the UI thread, doInBackground
     * queries on a worker thread, and onPostExecute dismisses the dialog and shows the result.
     */
    private class SyncData extends AsyncTask<String, String, String> {
        /**
         * Returned unchanged when no connection is obtained, since that branch never sets msg.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(SubJailActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // Each run starts from a new, empty list.
                itemArrayList = new ArrayList<>();
                con = connectionClass.SubJailConnection();
                // A null connection leaves success false and the record label as it was.
                if (con == null) {
                    success = false;
                } else {
                    // The column comes from the selected chip, the search text is bound as a parameter
                    String query = "select top 100 * from [dbo].[JailData] where " + feild + " like ?";
                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    // The search text is wrapped in wildcards, so typing 123 matches any value
                    // that contains it, such as A1234.
                    preparedStatement.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();
                    if (rs != null) {
                        while (rs.next()) {
                            // Each row is read in its own try, so a row that fails is logged and
                            // skipped while later rows are still added.
                            try {
                                itemArrayList.add(new SUBJAIL(rs.getString("Name"), rs.getString("Address"), rs.getString("IPC"), rs.getString("Jail Entry Date")
                                ));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        msg = "Found";
                        // Set even when no rows were added, so an empty result replaces the list
                        // with an empty one.
                        success = true;
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }

                    count = String.valueOf(itemArrayList.size());
                    final String record = "Record : " + count;
                    // The label is a view, so the update is posted to the UI thread; with the top
                    // 100 limit the count is at most 100.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCount.setText(record);
                        }
                    });


                }
            } catch (Exception e) {
                e.printStackTrace();
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                // The full stack trace becomes msg, so the toast shows it.
                msg = writer.toString();
                success = false;
            } finally {
                // Runs on every path, including after an exception partway through; a failing
                // close is only logged.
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
            Toast.makeText(SubJailActivity.this, "" + msg, Toast.LENGTH_LONG).show();
            // On failure the previous adapter and rows stay in the list; only the toast reports
            // it.
            if (success == true) {
                try {
                    myAppAdapter = new SUBJAILAdapter(itemArrayList, SubJailActivity.this);
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(myAppAdapter);
                    myAppAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }

            }
        }

    }
}
