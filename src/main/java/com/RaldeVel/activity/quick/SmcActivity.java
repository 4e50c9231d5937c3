/*
 * Searches a second remote table in the same way: the column is picked with a single-select chip,
 * and up to 100 rows whose column contains the typed text are fetched on a background thread. The
 * rows are shown in a ListView that allows several rows to be checked. Each result row becomes an
 * SMC built from owner name, location address, mobile number and self or tenant status. There is
 * no selection action or export here.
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
import com.RaldeVel.adapter.SMCAdapter;
import com.RaldeVel.model.SMC;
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

public class SmcActivity extends AppCompatActivity {

    private EditText edtSearch;
    private Button btnSearch;
    private ListView listView;
    private ConnectionClass connectionClass;
    private SMCAdapter myAppAdapter;
    /**
     * Set by SyncData.doInBackground and read by onPostExecute; true when the query returned a
     * result set, even an empty one.
     */
    private boolean success = false;
    private ArrayList<SMC> itemArrayList;
    private ChipGroup selectionchips;
    /**
     * Column name from the checked chip's label, spliced into the SQL text of each search.
     */
    String feild;
    TextView tvCount;
    String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smc);

        listView = findViewById(R.id.listView);
        edtSearch = findViewById(R.id.edtSearch);
        btnSearch = findViewById(R.id.btnSearch);
        connectionClass = new ConnectionClass();
        itemArrayList = new ArrayList<SMC>();
        selectionchips = findViewById(R.id.chipgroup);
        tvCount = findViewById(R.id.tvRecord);

        // Single selection keeps feild naming one column; the first chip is checked below so a
        // column is set before any search.
        selectionchips.setSingleSelection(true);
        selectionchips.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // The last checked chip wins; with single selection at most one is checked.
                for (int i = 0; i < group.getChildCount(); i++) {
                    final Chip chip = (Chip) group.getChildAt(i);
                    if (chip.isChecked()) {
                        feild = chip.getText().toString();
                    }
                }
            }
        });
        ((Chip) selectionchips.getChildAt(0)).setChecked(true);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every click starts a new SyncData; its empty string argument is not read.
                new SyncData().execute("");
            }
        });

    }

    /**
     * Runs one search. onPreExecute shows a blocking dialog, doInBackground fills itemArrayList,
     * and onPostExecute shows msg and, on success, binds the list.
     */
    private class SyncData extends AsyncTask<String, String, String>{
        /**
         * Shown as the toast when no connection can be made, because it is then never replaced.
         */
        String msg = "Internet/DB_Credentials/Windows_FireWall_TurnOn Error, See Android Monitor in the bottom For details!";

        ProgressDialog progress;
        Statement stmt=null;
        ResultSet rs=null;
        Connection con;

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(SmcActivity.this, "Loading...",
                    "Loading! Please Wait...", true);
        }

        @Override
        protected void onPostExecute(String r) {
            progress.dismiss();
            Toast.makeText(SmcActivity.this, ""+r, Toast.LENGTH_LONG).show();
            // On failure the ListView keeps whatever adapter it already had.
            if(success)
            {

                try {
                    // A new adapter is built on every successful search over the new list
                    // that doInBackground filled.
                    myAppAdapter = new SMCAdapter(itemArrayList,SmcActivity.this);
                    // Multiple choice mode lets several rows stay checked at the same time.
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(myAppAdapter);
                    myAppAdapter.notifyDataSetChanged();

                } catch (Exception e) {

                }
            }}

        @Override
        protected String doInBackground(String... strings) {
            try
            {
                // A new list means a failed search leaves no old rows behind.
                itemArrayList = new ArrayList<>();
                // A null connection leaves success false and msg at its default text.
                con = connectionClass.SMCConnection();        // Connect to database
                if (con == null)
                {
                    success = false;
                }
                else
                {
                    // the search text is bound as a parameter, the column comes from the selected chip
                    String query = "select top 100 * from [dbo].[SMC_Data] where "+feild+" like ?";

                    PreparedStatement pstmt = con.prepareStatement(query);
                    pstmt.setString(1, "%" + edtSearch.getText().toString() + "%");
                    stmt = pstmt;
                    rs = pstmt.executeQuery();
                    if (rs != null)   // add each row of the result set to itemArrayList
                    {

                        while (rs.next())
                        {
                            try
                            {
                                // Columns are read by name; a row whose read fails is printed and
                                // skipped while the loop goes on.
                                itemArrayList.add(new SMC(rs.getString("OwnerName"),
                                        rs.getString("LocationAddress"),
                                        rs.getString("MobileNo"),
                                        rs.getString("Self_Tenant")));
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }

                        // success is set even with zero rows, and the empty list still gets an
                        // adapter.
                        msg = "Found";
                        success = true;
                        stmt.close();
                        rs.close();
                    }
                    else
                    {
                        msg = "No Data found!";
                        success = false;
                    }
                    // Count of rows gathered, shown through tvCount on the UI thread.
                    count = String.valueOf(itemArrayList.size());
                    // views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCount.setText("Record : "+count);
                        }
                    });
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                // The stack trace text replaces msg and is shown in the toast.
                msg = writer.toString();
                success = false;
            }
            finally {
                // Runs on every path, closing whichever of statement, result set and connection
                // were opened.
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
    }
}
