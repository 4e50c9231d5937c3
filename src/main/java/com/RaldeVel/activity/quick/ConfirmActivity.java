/*
 * Takes a 10-digit mobile number, posts it with a fixed country code to the OTP-sending endpoint
 * on a background task, and opens OtpVerifyActivity with the number and the returned id when the
 * response's success flag is 1. onCreate checks the write-storage permission first and, on API 23
 * and up, asks for a set of runtime permissions; the result handler sets checkedPermission to 0
 * only when the fourth of them is granted. The task's worker thread fills the shared fields json,
 * success, id and phoneno. onPostExecute then reads them on the UI thread to choose between
 * navigating and showing a toast.
 */
package com.RaldeVel.activity.quick;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.RaldeVel.R;
import com.RaldeVel.activity.OtpVerifyActivity;
import com.RaldeVel.activity.SplashActivity;
import com.RaldeVel.parser.JSONParser;
import com.RaldeVel.utils.ConnectivityManager;
import com.RaldeVel.utils.Url;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmActivity extends Activity {
    JSONParser jsonParser = new JSONParser();
    public final static    int REQUEST_CODE_PHONE_STATE_READ = 100;
    /**
     * Starts at -1 and holds the checkSelfPermission result. It becomes 0, the value of
     * PERMISSION_GRANTED, once writing to storage is known to be allowed.
     */
    private                int checkedPermission = -1;
    JSONObject json;
    /**
     * success defaults to 0, so when no readable success field is ever parsed, the task follows
     * the same path as a failure reported by the server.
     */
    int success, id, cid;
    private ProgressDialog pDialog;
    private static final String TAG_SUCCESS = "success", TAG_MESSAGE = "message";
    String phoneno;
    Button btnResend, btnNext, btnConfirm;
    EditText edtMobileNo, edtConfirmOtp;
    TextView timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);

        checkedPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Below API 23 permissions are granted at install time, so the else branch marks the
        // permission as held without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkedPermission != PackageManager.PERMISSION_GRANTED)
            requestPermission();
        else checkedPermission = 0;
        init();
    }

    private void init() {
        edtMobileNo = findViewById(R.id.edtPhoneNo);
        btnNext = findViewById(R.id.btnNext);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only the length is checked: any text of exactly 10 characters passes. Any
                    // other length, including an empty field, puts an error on the field and sends
                    // nothing.
                    if (edtMobileNo.getText().toString().length() == 10) {
                        if (ConnectivityManager.isConnected(getApplicationContext()))
                            new AttemptOtpSend().execute();
                        else {
                            SplashActivity.ShowAlertDialog(ConfirmActivity.this);
                            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    } else edtMobileNo.setError("Invalid Mobile Number");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestPermission() {
        Toast.makeText(this, "Requesting permission", Toast.LENGTH_SHORT).show();
        // requestPermissions exists only from API 23, hence the version guard again here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA}, REQUEST_CODE_PHONE_STATE_READ);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Index 3 is WRITE_EXTERNAL_STORAGE in the array built by requestPermission, so that
        // array's order must stay in step with this check. A result array with 3 or fewer entries
        // leaves checkedPermission unchanged.
        if (requestCode == REQUEST_CODE_PHONE_STATE_READ &&
                grantResults.length > 3 && grantResults[3] == PackageManager.PERMISSION_GRANTED)
            checkedPermission = 0;
    }

    class AttemptOtpSend extends AsyncTask<String, String, String> {
        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(ConfirmActivity.this);
            pDialog.setMessage("Attempting for register...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            phoneno = edtMobileNo.getText().toString();
            Log.e("phone", phoneno);
            try {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("phone_no", phoneno));
                params.add(new BasicNameValuePair("countrycode", "+91"));

                Log.e("request!", "starting");
                json = jsonParser.makeHttpRequest(Url.sendotp, "POST", params);
                Log.e("Register attempt", json + "");
                try {
                    // If the field cannot be read as an int, success keeps its earlier value: 0 on
                    // the first attempt, or whatever a previous attempt left.
                    success = json.getInt(TAG_SUCCESS);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With a 0 flag, the server's message is handed to onPostExecute. Otherwise an id
                // must be present; if it is missing, the exception is caught below and null is
                // returned.
                if (success == 0) return json.optString(TAG_MESSAGE, null);
                id = json.getInt("id");
                Log.e("id", id + "");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("onPostExecute: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String message) {
            try {
                // success, json, phoneno and id are the shared fields written by doInBackground
                // before this runs.
                if (success == 1) {
                    Log.e("Successfully Register!", json.toString());
                    pDialog.dismiss();
                    Intent intent = new Intent(ConfirmActivity.this, OtpVerifyActivity.class);
                    intent.putExtra("phone", phoneno);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (success == 0) {
                    pDialog.dismiss();
                    Toast.makeText(ConfirmActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // message is non-null only when doInBackground returned the server's message from its
            // 0-flag branch.
            if (message != null) {
                Toast.makeText(ConfirmActivity.this, message, Toast.LENGTH_LONG).show();
                Log.e("onPostExecute: ", message);
            }
        }
    }
}
