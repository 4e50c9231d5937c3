/*
 * Searches a customer table by the column named on the checked chip and lists up to 100 matches.
 * The chip listener writes the checked chip's text into feild, and the first chip is checked at
 * startup so a column is set before the first search. Each tap on the search button starts a
 * SyncData task that opens a connection through ConnectionClass, runs a parameterised query,
 * builds GUJGAS items and shows the record count. The task then closes the statement, result set
 * and connection. onPostExecute shows the task's message and rebuilds the list adapter only when
 * the shared success flag is true.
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
import com.RaldeVel.adapter.GUJGASAdapter;
import com.RaldeVel.model.GUJGAS;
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

public class GujGasActivity extends AppCompatActivity {
    private ConnectionClass connectionClass;
    private EditText edtSearch;
    private Button btnSearch;
    private ArrayList<GUJGAS> itemArrayList;
    private GUJGASAdapter myAppAdapter;
    /**
     * Written in doInBackground and read in onPostExecute, which runs after it on the UI thread.
     */
    private boolean success = false;
    /**
     * feild holds chip text that becomes the column name in the SQL, so chip labels must match
     * column names in the table.
     */
    String feild, count;
    private ListView listView;
    private ChipGroup selectionchips;
    TextView tvCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guj_gas);

        listView = findViewById(R.id.listView);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        connectionClass = new ConnectionClass();
        itemArrayList = new ArrayList<>();
        selectionchips = findViewById(R.id.chipgroup);
        tvCount = findViewById(R.id.tvRecord);

        selectionchips.setSingleSelection(true);
        // The checked chip's text is the column the search runs on
        selectionchips.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // Scans every chip instead of using checkedId. If the checked chip is cleared,
                // none matches and feild keeps the previous column.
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
                new SyncData().execute("");
            }
        });
    }

    private class SyncData extends AsyncTask<String, String, String> {
        /**
         * This default is what gets shown when the connection is null, because neither branch that
         * sets msg runs then.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";
        ProgressDialog progress;
        Statement stmt;
        ResultSet rs;
        Connection con;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(GujGasActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // A fresh list for each search, so results never pile up across taps;
                // onPostExecute reads this field afterwards.
                itemArrayList = new ArrayList<>();
                con = connectionClass.GujGasConnection();
                if (con == null) {
                    success = false;
                } else {
                    String query;
                    String value;

                    // Telephone is matched exactly, so input 9876543210 is bound as typed. Every
                    // other column uses a substring match, so input Shah is bound as %Shah%.
                    if (feild.equals("Telephone")) {
                        query = "select top 100 * from [dbo].[tblGujratGasData] where " + feild + " = ?";
                        value = edtSearch.getText().toString();
                    } else {
                        query = "select top 100 * from [dbo].[tblGujratGasData] where " + feild + " like ?";
                        value = "%" + edtSearch.getText().toString() + "%";
                    }

                    PreparedStatement preparedStatement = con.prepareStatement(query);
                    // The search text is bound as the single parameter, not written into the query
                    // string.
                    preparedStatement.setString(1, value);
                    stmt = preparedStatement;
                    rs = preparedStatement.executeQuery();

                    if (rs != null) {
                        while (rs.next()) {
                            try {
                                // A row whose values fail to convert is logged and skipped, so the
                                // shown count can be lower than the number of rows returned.
                                itemArrayList.add(new GUJGAS(rs.getString("Name"),
                                        rs.getString("Address"),
                                        rs.getLong("Telephone"),
                                        rs.getLong("CustomerID")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        msg = "Found";
                        success = true;
                        // JDBC defines close on an already closed statement or result set as
                        // having no effect, so the closes repeated in finally do nothing here.
                        stmt.close();
                        rs.close();
                    } else {
                        msg = "No Data found!";
                        success = false;
                    }

                    // For example, 37 kept rows give "Record : 37". The TextView is updated
                    // through runOnUiThread because this code runs off the main thread.
                    count = String.valueOf(itemArrayList.size());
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
                // The full stack trace becomes msg, so the exception details appear in the toast.
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                msg = writer.toString();
                success = false;
            } finally {
                // Runs on every path, including a null connection, where all three fields are
                // still null.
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
            Toast.makeText(GujGasActivity.this, msg + "", Toast.LENGTH_LONG).show();
            // When success is false, the previous adapter and its results stay on screen.
            if (success == true) {
                try {
                    myAppAdapter = new GUJGASAdapter(itemArrayList, GujGasActivity.this);
                    // A new adapter is built on each successful search rather than updating the
                    // old one.
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(myAppAdapter);
                    myAppAdapter.notifyDataSetChanged();
                } catch (Exception ex) {
                }
            }
        }
    }
}
