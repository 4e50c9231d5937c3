/*
 * Shows the app version and logs a hash of each signing certificate. After three seconds it checks
 * the connection and asks the server whether the imei stored in the session matches the stored
 * user id. The background task posts the imei to the check URL with the id appended and stores
 * success for onPostExecute. On success 1 the user goes to the verification screen if the session
 * is logged in, or to the confirm screen if not; a failed check with no stored id also leads to
 * the confirm screen. Offline, ShowAlertDialog, which other screens also call, shows a blocking
 * dialog that finishes the screen.
 */
package com.RaldeVel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldeVel.R;
import com.RaldeVel.activity.quick.ConfirmActivity;
import com.RaldeVel.parser.JSONParser;
import com.RaldeVel.utils.ConnectivityManager;
import com.RaldeVel.utils.SessionManager;
import com.RaldeVel.utils.Url;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
   private static final String TAG_MESSAGE = "message";
   private static final String TAG_SUCCESS = "success";
   /**
    * This is the session's user id, or null when none is stored; onPostExecute relies on that null
    * to route users with no id.
    */
   String id;
   JSONParser jsonParser = new JSONParser();
   private ProgressDialog pDialog;
   SessionManager session;
   /**
    * Only the imei check reply sets this value.
    */
   int success;
   TextView txtVersion;

   /**
    * Shown on the given screen. The dialog cannot be cancelled, so OK is the only way out, and it
    * finishes that screen.
    */
   public static void ShowAlertDialog(final Activity activity) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage("No Internet Connection").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            // Finishes only the activity that was passed in, not the rest of the app.
            activity.finish();
         }
      });
      builder.create().show();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      this.getSupportActionBar().hide();
      this.txtVersion = this.findViewById(R.id.txtversion);
      // The task makes its own SessionManager and puts it in this field before onPostExecute calls
      // isLoggedIn.
      this.session = new SessionManager(this.getApplicationContext());

      try {
         // Without GET_SIGNATURES, packageInfo.signatures is null and the loop below would throw.
         PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
         String versionName = packageInfo.versionName;
         this.txtVersion.setText("Application Version " + versionName);

         // Logs the SHA hash of each signing certificate
         for(Signature signature : packageInfo.signatures) {
            // "SHA" resolves to SHA-1. Base64.DEFAULT ends the output with a newline.
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(signature.toByteArray());
            String keyHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
            Log.e("KeyHash:", keyHash);
         }
      } catch (PackageManager.NameNotFoundException e) {
      } catch (NoSuchAlgorithmException e) {
      }

      // The delay keeps the splash on screen for three seconds; the Runnable runs on the main
      // thread, where execute has to be called.
      new Handler().postDelayed(new Runnable() {
         public void run() {
            try {
               if(ConnectivityManager.isConnected(SplashActivity.this)) {
                  new AttemptConfirmImei().execute();
               } else {
                  ShowAlertDialog(SplashActivity.this);
                  Toast.makeText(SplashActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }, 3000L);
   }

   class AttemptConfirmImei extends AsyncTask<String, String, String> {
      boolean failure = false;

      protected String doInBackground(String... args) {
         SplashActivity.this.session = new SessionManager(SplashActivity.this.getApplicationContext());
         HashMap<String, String> userDetails = SplashActivity.this.session.getUserDetails();
         // HashMap.get returns null when the map holds no "id" key.
         SplashActivity.this.id = userDetails.get("id");
         String imei = userDetails.get("imei");

         try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("imei", imei));
            Log.e("request!", "starting");
            // A null id is joined as the text "null"; for example Url.checkimei + null gives
            // Url.checkimei + "null".
            JSONObject response = SplashActivity.this.jsonParser.makeHttpRequest(Url.checkimei + SplashActivity.this.id, "POST", params);
            Log.e("Register attempt", "" + response);
            // A reply without "success" leaves success at 0, and its error is shown.
            SplashActivity.this.success = response.getInt("success");
         } catch (JSONException e) {
            e.printStackTrace();
            // Returning the exception message makes onPostExecute show it as a toast.
            return e.getMessage();
         }

         return null;
      }

      protected void onPostExecute(String result) {
         // Dismissing before the branches closes the dialog for every outcome.
         SplashActivity.this.pDialog.dismiss();
         if(result != null) {
            Toast.makeText(SplashActivity.this, result, Toast.LENGTH_LONG).show();
         }

         if(SplashActivity.this.success == 1) {
            SplashActivity.this.pDialog.dismiss();
            Intent intent;
            // Each branch finishes the splash, so pressing back on the next screen does not return
            // here.
            if(SplashActivity.this.session.isLoggedIn()) {
               intent = new Intent(SplashActivity.this, VerificationActivity.class);
               SplashActivity.this.startActivity(intent);
               SplashActivity.this.finish();
            } else {
               intent = new Intent(SplashActivity.this, ConfirmActivity.class);
               SplashActivity.this.startActivity(intent);
               SplashActivity.this.finish();
            }
         } else if(SplashActivity.this.id == null && SplashActivity.this.success == 0) {
            Intent intent = new Intent(SplashActivity.this, ConfirmActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
         }

      }

      protected void onPreExecute() {
         super.onPreExecute();
         SplashActivity.this.pDialog = new ProgressDialog(SplashActivity.this);
         SplashActivity.this.pDialog.setMessage("Please Wait...");
         SplashActivity.this.pDialog.setIndeterminate(false);
         // The dialog cannot be cancelled, so the splash waits until the task ends.
         SplashActivity.this.pDialog.setCancelable(false);
         SplashActivity.this.pDialog.show();
      }
   }
}
