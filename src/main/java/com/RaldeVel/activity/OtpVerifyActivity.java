/*
 * Verifies a phone number with a one-time code. The screen reads the phone number and an id from
 * the intent that opened it, lets the user submit the typed code, and offers a resend after a
 * minute. Confirm and resend each run as a background task that posts form parameters through the
 * JSON parser and writes the reply into the activity's fields, above all success, which both tasks
 * share with their onPostExecute handlers. A successful confirmation passes the phone number and
 * the server's returned id on to the login screen and closes this one. Each task's onPreExecute
 * creates the progress dialog that its onPostExecute later dismisses.
 */
package com.RaldeVel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.RaldeVel.R;
import com.RaldeVel.parser.JSONParser;
import com.RaldeVel.utils.ConnectivityManager;
import com.RaldeVel.utils.Url;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerifyActivity extends Activity {
   private static final String TAG_SUCCESS = "success";
   Button btnConfirm;
   Button btnResend;
   /**
    * Holds the id from a successful confirmation reply, which is passed to the login screen.
    */
   int cid;
   EditText edtConfirmOtp;
   /**
    * Starts as the "id" intent extra (0 when it is absent) and is appended to the confirm URL. A
    * resend reply overwrites it, so a confirmation made after a resend uses the new id.
    */
   int id;
   /**
    * Keeps the last resend reply so that its onPostExecute can log it.
    */
   JSONObject json;
   private ProgressDialog pDialog;
   String phoneno;
   JSONParser jsonParser = new JSONParser();
   /**
    * Both tasks write this field; 1 means the server accepted the last request.
    */
   int success;
   TextView timer;

   /**
    * Only an empty field fails, because matches("") is true only for the empty string, so input
    * made of spaces passes.
    */
   private boolean validate() {
      boolean valid = true;
      if(this.edtConfirmOtp.getText().toString().matches("")) {
         Toast.makeText(this, "You did not enter OTP", Toast.LENGTH_SHORT).show();
         valid = false;
      }

      return valid;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_otp_verify);
      this.edtConfirmOtp = this.findViewById(R.id.edtConfirm);
      this.btnConfirm = this.findViewById(R.id.btnConfirm);
      this.btnResend = this.findViewById(R.id.btnResend);
      this.timer = this.findViewById(R.id.txtTimer);
      this.phoneno = this.getIntent().getStringExtra("phone");
      this.id = this.getIntent().getIntExtra("id", 0);
      // Shows the resend button 60 seconds after the screen opens; the countdown below uses the
      // same 60 seconds, so the button and the label change together.
      new Handler().postDelayed(new Runnable() {
         public void run() {
            OtpVerifyActivity.this.btnResend.setVisibility(View.VISIBLE);
            Log.e("run: ", "click");
         }
      }, 60000L);
      this.btnConfirm.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if(OtpVerifyActivity.this.validate()) {
               if(ConnectivityManager.isConnected(OtpVerifyActivity.this.getApplicationContext())) {
                  // Each click builds a new task because an AsyncTask instance can be executed
                  // only once.
                  new AttemptConfirmOtp().execute();
               } else {
                  SplashActivity.ShowAlertDialog(OtpVerifyActivity.this);
                  Toast.makeText(OtpVerifyActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
               }
            }

         }
      });
      this.btnResend.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Unlike GONE, INVISIBLE keeps the button's layout space while it is hidden for another
            // 60 seconds.
            OtpVerifyActivity.this.btnResend.setVisibility(View.INVISIBLE);
            // The button returns 60 seconds after this click, whatever the outcome of the request
            // below.
            new Handler().postDelayed(new Runnable() {
               public void run() {
                  OtpVerifyActivity.this.btnResend.setVisibility(View.VISIBLE);
                  Log.e("run: ", "click");
               }
            }, 60000L);
            if(ConnectivityManager.isConnected(OtpVerifyActivity.this.getApplicationContext())) {
               new AttemptOtpSend().execute();
            } else {
               SplashActivity.ShowAlertDialog(OtpVerifyActivity.this);
               Toast.makeText(OtpVerifyActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
            }

         }
      });
      // Updates every second with whole seconds left; for example 59500 ms remaining shows 59,
      // because the integer division truncates.
      new CountDownTimer(60000L, 1000L) {
         public void onFinish() {
            OtpVerifyActivity.this.timer.setText("Enable Resend Otp");
         }

         public void onTick(long millisUntilFinished) {
            OtpVerifyActivity.this.timer.setText("Resend Otp Enable after this Second: " + millisUntilFinished / 1000L);
         }
      }.start();
   }

   public void onPause() {
      super.onPause();
   }

   public void onResume() {
      super.onResume();
   }

   /**
    * Posts the typed code and the phone number to the confirm URL. doInBackground always returns
    * null, so the outcome reaches onPostExecute through success and cid, not through result.
    */
   class AttemptConfirmOtp extends AsyncTask<String, String, String> {
      boolean failure = false;

      protected String doInBackground(String... args) {
         String otp = OtpVerifyActivity.this.edtConfirmOtp.getText().toString();

         try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("otp", otp));
            params.add(new BasicNameValuePair("phone_no", OtpVerifyActivity.this.phoneno));
            Log.e("request!", "starting");
            // The id is added as decimal text; for example id 42 gives Url.confirm + "42".
            JSONObject response = OtpVerifyActivity.this.jsonParser.makeHttpRequest(Url.confirm + OtpVerifyActivity.this.id, "POST", params);
            Log.e("confirm id", "" + OtpVerifyActivity.this.id);
            Log.e("Register attempt", "" + response);
            // success is also written by AttemptOtpSend, so a reply without "success" or "id"
            // counts as a failure.
            OtpVerifyActivity.this.success = response.getInt("success");
            OtpVerifyActivity.this.cid = response.getInt("id");
         } catch (JSONException e) {
            e.printStackTrace();
            OtpVerifyActivity.this.success = 0;
         }

         return null;
      }

      protected void onPostExecute(String result) {
         // The dialog is dismissed before the success check, so it closes whatever the outcome.
         OtpVerifyActivity.this.pDialog.dismiss();
         if(result != null) {
            Toast.makeText(OtpVerifyActivity.this, result, Toast.LENGTH_LONG).show();
         }

         // Only success 1 moves on; any other value leaves the user here to retry.
         if(OtpVerifyActivity.this.success == 1) {
            OtpVerifyActivity.this.pDialog.dismiss();
            Intent intent = new Intent(OtpVerifyActivity.this, LoginActivity.class);
            intent.putExtra("phone_no", OtpVerifyActivity.this.phoneno);
            intent.putExtra("id", OtpVerifyActivity.this.cid);
            OtpVerifyActivity.this.startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back on the login
            // screen does not return to code entry.
            OtpVerifyActivity.this.finish();
         }

      }

      protected void onPreExecute() {
         super.onPreExecute();
         // This dialog can be cancelled, so the user may dismiss it while the request runs;
         // onPostExecute still runs later.
         OtpVerifyActivity.this.pDialog = new ProgressDialog(OtpVerifyActivity.this);
         OtpVerifyActivity.this.pDialog.setMessage("loading...");
         OtpVerifyActivity.this.pDialog.setIndeterminate(false);
         OtpVerifyActivity.this.pDialog.setCancelable(true);
         OtpVerifyActivity.this.pDialog.show();
      }
   }

   /**
    * Asks the server to send a new code to the stored phone number; the id in the reply replaces
    * id for later confirmations.
    */
   class AttemptOtpSend extends AsyncTask<String, String, String> {
      boolean failure = false;

      protected String doInBackground(String... args) {
         try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("phone_no", OtpVerifyActivity.this.phoneno));
            // Every resend sends this fixed country code.
            params.add(new BasicNameValuePair("countrycode", "+91"));
            Log.e("request!", "starting");
            OtpVerifyActivity.this.json = OtpVerifyActivity.this.jsonParser.makeHttpRequest(Url.sendotp, "POST", params);
            Log.e("Register attempt", "" + OtpVerifyActivity.this.json);

            // The inner catch lets a reply without "success" still go on to read "id"; in that
            // case success keeps its earlier value.
            try {
               OtpVerifyActivity.this.success = OtpVerifyActivity.this.json.getInt("success");
            } catch (JSONException e) {
               e.printStackTrace();
            }

            // A missing "id" is caught by the outer catch, and id stays unchanged.
            OtpVerifyActivity.this.id = OtpVerifyActivity.this.json.getInt("id");
            Log.e("id", "" + OtpVerifyActivity.this.id);
         } catch (JSONException e) {
            e.printStackTrace();
            Log.e("onPostExecute: ", e.getMessage());
         }

         return null;
      }

      protected void onPostExecute(String result) {
         try {
            // Success 1 logs the reply and closes the dialog; 0 closes it and shows result in a
            // toast.
            if(OtpVerifyActivity.this.success == 1) {
               Log.e("Successfully Register!", OtpVerifyActivity.this.json.toString());
               OtpVerifyActivity.this.pDialog.dismiss();
            } else if(OtpVerifyActivity.this.success == 0) {
               OtpVerifyActivity.this.pDialog.dismiss();
               Toast.makeText(OtpVerifyActivity.this, result, Toast.LENGTH_LONG).show();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // doInBackground only returns null, so this block does not run.
         if(result != null) {
            Toast.makeText(OtpVerifyActivity.this, result, Toast.LENGTH_LONG).show();
            Log.e("onPostExecute: ", result);
         }

      }

      protected void onPreExecute() {
         super.onPreExecute();
         OtpVerifyActivity.this.pDialog = new ProgressDialog(OtpVerifyActivity.this);
         OtpVerifyActivity.this.pDialog.setMessage("Attempting for register...");
         OtpVerifyActivity.this.pDialog.setIndeterminate(false);
         // Unlike the confirm dialog, this one cannot be cancelled, so the screen stays blocked
         // until onPostExecute dismisses it.
         OtpVerifyActivity.this.pDialog.setCancelable(false);
         OtpVerifyActivity.this.pDialog.show();
      }
   }
}
