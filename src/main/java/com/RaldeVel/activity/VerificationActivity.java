/*
 * Checks the account's approval state when the screen opens. The user id from the session is
 * appended to the login-status URL, and the background task copies success, active_status,
 * add_note, phone_no and role from the reply into fields. In onPostExecute, status 1 opens the
 * main screen with the role, and status 2 shows a rejection dialog whose OK button opens the login
 * screen with the id and phone number. Both back and the close button call finishAffinity to end
 * the activities below this one.
 */
package com.RaldeVel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.RaldeVel.R;
import com.RaldeVel.parser.JSONParser;
import com.RaldeVel.utils.ConnectivityManager;
import com.RaldeVel.utils.SessionManager;
import com.RaldeVel.utils.Url;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class VerificationActivity extends Activity {
   private static final String TAG_STATUS = "active_status";
   private static final String TAG_SUCCESS = "success";
   Button btnclose;
   String email;
   /**
    * The integer form of id, parsed only when OK is pressed in the rejection dialog.
    */
   int getid;
   String id;
   JSONParser jsonParser = new JSONParser();
   JSONObject json;
   private ProgressDialog pDialog;
   String phone;
   String reason;
   String role;
   SessionManager session;
   /**
    * Read from active_status: 1 opens the main screen, 2 shows the rejection dialog, and any other
    * value only closes the progress dialog.
    */
   int status;
   int success;

   public void onBackPressed() {
      // super.onBackPressed finishes this screen; finishAffinity also finishes the activities
      // below it in the task that share its affinity.
      super.onBackPressed();
      this.finishAffinity();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_verify);
      this.btnclose = this.findViewById(R.id.btnClose);
      (this.session = new SessionManager(this.getApplicationContext())).checkLogin();
      this.id = this.session.getUserDetails().get("id");
      if(ConnectivityManager.isConnected(this)) {
         new AttemptVerification().execute();
      } else {
         SplashActivity.ShowAlertDialog(this);
         Toast.makeText(this, "No Internet Connection", Toast.LENGTH_LONG).show();
      }

      this.btnclose.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            VerificationActivity.this.finish();
            VerificationActivity.this.finishAffinity();
         }
      });
   }

   class AttemptVerification extends AsyncTask<String, String, String> {
      boolean failure = false;

      protected String doInBackground(String... args) {
         try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The parameter list is empty, so the only input is the id in the URL; for example id
            // "7" gives Url.Loginstatus + "7".
            VerificationActivity.this.json = VerificationActivity.this.jsonParser.makeHttpRequest(Url.Loginstatus + VerificationActivity.this.id, "POST", params);
            Log.e("Register attempt", "" + VerificationActivity.this.json);
            // Fields are read in order and a missing key stops the rest; a reply without add_note,
            // for example, still sets success and status but leaves reason, phone and role as they
            // were.
            VerificationActivity.this.success = VerificationActivity.this.json.getInt("success");
            VerificationActivity.this.status = VerificationActivity.this.json.getInt("active_status");
            VerificationActivity.this.reason = VerificationActivity.this.json.getString("add_note");
            VerificationActivity.this.phone = VerificationActivity.this.json.getString("phone_no");
            VerificationActivity.this.role = VerificationActivity.this.json.getString("role");
         } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onPostExecute: ", e.getMessage());
         }

         return null;
      }

      protected void onPostExecute(String result) {
         try {
            if(VerificationActivity.this.success == 1) {
               VerificationActivity.this.pDialog.dismiss();
               if(VerificationActivity.this.status == 1) {
                  Intent intent = new Intent(VerificationActivity.this, MainActivity.class);
                  intent.putExtra("role", VerificationActivity.this.role);
                  VerificationActivity.this.startActivity(intent);
               }

               if(VerificationActivity.this.status == 2) {
                  new AlertDialog.Builder(VerificationActivity.this).setTitle("REJECTED!").setMessage("Opp's Your Application is Rejected for " + VerificationActivity.this.reason + " Reason Please Update Proper Information.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                        // The id is parsed because the login screen receives "id" as an int extra,
                        // as the OTP screen sends it.
                        VerificationActivity.this.getid = Integer.parseInt(VerificationActivity.this.id);
                        Intent intent = new Intent(VerificationActivity.this, LoginActivity.class);
                        intent.putExtra("id", VerificationActivity.this.getid);
                        intent.putExtra("phone_no", VerificationActivity.this.phone);
                        Log.e("verify id", "" + VerificationActivity.this.getid);
                        VerificationActivity.this.startActivity(intent);
                     }
                  }).setIcon(android.R.drawable.ic_dialog_alert).show();
               }
            } else if(VerificationActivity.this.success == 0) {
               VerificationActivity.this.pDialog.dismiss();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // doInBackground only returns null, so this block does not run.
         if(result != null) {
            VerificationActivity.this.pDialog.dismiss();
            Log.e("onPostExecute: ", result);
         }

      }

      protected void onPreExecute() {
         super.onPreExecute();
         VerificationActivity.this.pDialog = new ProgressDialog(VerificationActivity.this);
         VerificationActivity.this.pDialog.setMessage("loading...");
         VerificationActivity.this.pDialog.setIndeterminate(false);
         // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
         // dismisses it.
         VerificationActivity.this.pDialog.setCancelable(false);
         VerificationActivity.this.pDialog.show();
      }
   }
}
