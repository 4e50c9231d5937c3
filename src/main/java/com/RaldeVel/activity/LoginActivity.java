/*
 * Runs a registration form that first loads any profile already saved for the id passed in the
 * intent, fills four pick lists from the server, and then posts the finished form with two camera
 * photos. onCreate reads the phone and id extras, starts AttemptgetData, reads the device
 * ANDROID_ID and calls init, which wires the views and starts AttemptPoliceStationNameData. The
 * background tasks write their replies into the activity's shared fields, such as name,
 * designation and getstatus. The listeners, validate and AttemptRegister read those same fields.
 * The chosen designation decides which extra inputs appear and, together with getstatus, whether
 * photos are required. A successful registration stores login and device sessions and opens
 * VerificationActivity.
 */
package com.RaldeVel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.RaldeVel.R;
import com.RaldeVel.parser.JSONParser;
import com.RaldeVel.utils.ConnectivityManager;
import com.RaldeVel.utils.SessionManager;
import com.RaldeVel.utils.Url;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form values live in package-visible fields instead of being passed as task arguments. Each inner
 * task reads or writes them directly, so a task's result reaches the UI only through these fields.
 */
public class LoginActivity extends Activity {

    EditText edtName, edtEmail, edtPolicestationName, edtDepartment, edtBakkal, edtDesignation, edtCity;
    Button btnRegister;
    /**
     * imei holds the ANDROID_ID read in getUniqueIMEIId. getimei, getprofilepic and getidproofpic
     * hold the server's stored values as read by AttemptgetData. phone comes from the launching
     * intent.
     */
    String email, phone, designation, department, city, policestationname, bakkalno, imei, getimei,
            name, getprofilepic, getidproofpic;
    int status = 0;
    /**
     * Used by AttemptAcceptuser, the only task here that has no json or success of its own; the
     * other tasks shadow these names. jsonParser is one instance shared by every task.
     */
    JSONObject json;
    JSONParser jsonParser = new JSONParser();
    SessionManager session;
    String EMAIL_ADDRESS_PATTERN = "^[_A-Za-z0-9-]+(\\\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\\\.[A-Za-z0-9]+)*(\\\\.[A-Za-z]{2,})$";
    /**
     * Requires a first word of at least four letters, then up to two more words, each after a
     * single space. For example "Ravi Kumar" matches and "Raj Kumar" does not.
     */
    String FULL_NAME_PATTERN = "^[a-zA-Z]{4,}(?: [a-zA-Z]+){0,2}$";
    /**
     * Each list backs the SpinnerDialog of the same topic and is filled by
     * AttemptPoliceStationNameData from the picklist reply. Entries are appended as they arrive,
     * so duplicate values in the reply stay duplicated in the dialog.
     */
    ArrayList<String> listdesignation = new ArrayList<>();
    SpinnerDialog designationdailog;
    ArrayList<String> listpolicesationname = new ArrayList<>();
    SpinnerDialog policestationdailog;
    ArrayList<String> listcity = new ArrayList<>();
    SpinnerDialog citydailog;
    ArrayList<String> listdepartment = new ArrayList<>();
    SpinnerDialog departmentdailog;
    int success;
    /**
     * AttemptPoliceStationNameData uses this activity-level dialog because it declares none of its
     * own; AttemptRegister, AttemptgetData and AttemptAcceptuser each declare their own pDialog
     * field.
     */
    private ProgressDialog pDialog;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    private Bitmap idimage;
    private String version;
    /**
     * id is set from a successful register reply and becomes the session key. getstatus is the
     * server's active_status: it stays 0 until AttemptgetData reads it, and while it is 0,
     * validate demands both photos for ranked designations.
     */
    int id, getstatus = 0;
    LinearLayout llimage;
    CircleImageView imgidproof;
    /**
     * Base64 JPEG text of the last captured photos, sent as id_proof_pic and profile_pic. Each
     * stays null until its photo is taken.
     */
    private String ConvertProofImage;
    private String ConvertProfileImage;

    /**
     * validate treats a non-null bitmap as proof that the matching photo was taken.
     */
    private Bitmap bitmapIdImage;
    private Bitmap bitmapProfileImage;
    private Bitmap profileimage;
    CircleImageView imgprofilepic;
    /**
     * The two request codes let onActivityResult tell which camera launch a result belongs to.
     */
    static final int REQUEST_ID_IMAGE_CAPTURE = 1;
    static final int REQUEST_PROFILE_IMAGE_CAPTURE = 2;
    /**
     * The intent extra "id", or 0 when absent. It is appended to the getregisterdata and
     * acceptuser URLs.
     */
    int getid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        session = new SessionManager(getApplicationContext());

        // phone is appended to the register URL and also sent as phone_no in the body.
        phone = getIntent().getStringExtra("phone_no");
        getid = getIntent().getIntExtra("id", 0);
        Log.e("get id........", "" + phone);

        // AttemptgetData starts before init() has found the views. This works because
        // onPostExecute is posted to the main thread and cannot run until onCreate returns.
        if (ConnectivityManager.isConnected(getApplicationContext())) {
            new AttemptgetData().execute();
        } else {
            SplashActivity.ShowAlertDialog(LoginActivity.this);
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }


        // imei must be set before any register attempt, since AttemptRegister sends it and its
        // onPostExecute calls imei.equals.
        getUniqueIMEIId(LoginActivity.this);
        init();

    }

    private void init() {
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtDesignation = findViewById(R.id.edtDesignation);
        edtPolicestationName = findViewById(R.id.edtPolicestationName);
        edtCity = findViewById(R.id.edtCity);
        edtBakkal = findViewById(R.id.edtBakkal);
        edtDepartment = findViewById(R.id.edtDepartment);
        btnRegister = findViewById(R.id.btnRegister);
        imgidproof = findViewById(R.id.imgIdPRoof);
        imgprofilepic = findViewById(R.id.imgProfile);
        llimage = findViewById(R.id.llImage);
        // The photo row, Bakkal number and police station inputs start hidden. A picked or loaded
        // designation decides which of them appear.
        llimage.setVisibility(View.GONE);
        edtBakkal.setVisibility(View.GONE);
        edtPolicestationName.setVisibility(View.GONE);
        // With no key listener the designation input cannot be typed into, so its text comes only
        // from the dialog or from AttemptgetData.
        edtDesignation.setKeyListener(null);

         try
        {
            // versionName is sent as version_code on register. If the lookup throws, version stays
            // null and null is sent.
            version = LoginActivity.this.getPackageManager().getPackageInfo(LoginActivity.this.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e1)
        {
            e1.printStackTrace();
        }

        if (ConnectivityManager.isConnected(getApplicationContext()))
        {
           // This task and AttemptgetData each keep their own json and success, so neither
           // reads the other's reply.
           new AttemptPoliceStationNameData().execute();
        }
        else
        {
            SplashActivity.ShowAlertDialog(LoginActivity.this);
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        edtPolicestationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                policestationdailog.showSpinerDialog();
            }
        });

        edtDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                designationdailog.showSpinerDialog();
            }
        });

         // These dialogs are built while their lists are still empty, and
         // AttemptPoliceStationNameData replaces them later. The click listeners above read
         // the dialogs at click time, so building them after those listeners is fine.
         policestationdailog = new SpinnerDialog(LoginActivity.this, listpolicesationname, "Select or Search Police Station", R.style.DialogAnimations_SmileWindow, "Close");
         designationdailog = new SpinnerDialog(LoginActivity.this, listdesignation, "Select or Search Designation", R.style.DialogAnimations_SmileWindow, "Close");
        // Designation rule: PI, PSI, ASI, HC, PC and LR show the photo row and the police station
        // input, and HC, PC and LR also show Bakkal No. For example, picking ASI shows photos and
        // police station but hides Bakkal. AttemptgetData and the rebuilt dialog apply the same
        // rule.
        designationdailog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String designation, int position) {
                // The listener parameter shadows the field, so the field is reached through
                // LoginActivity.this.
                LoginActivity.this.designation = designation;
                Log.e("designation", LoginActivity.this.designation);

                edtDesignation.setText(LoginActivity.this.designation);

                if (LoginActivity.this.designation.equals("PI") ||
                        LoginActivity.this.designation.equals("PSI") ||
                        LoginActivity.this.designation.equals("ASI") ||
                        LoginActivity.this.designation.equals("HC") ||
                        LoginActivity.this.designation.equals("PC") ||
                        LoginActivity.this.designation.equals("LR")
                ) {
                    llimage.setVisibility(View.VISIBLE);

                } else {
                    llimage.setVisibility(View.GONE);
                }

                if (LoginActivity.this.designation.equals("HC") ||
                        LoginActivity.this.designation.equals("PC") ||
                        LoginActivity.this.designation.equals("LR")
                ) {
                    edtBakkal.setVisibility(View.VISIBLE);

                } else {
                    edtBakkal.setVisibility(View.GONE);
                }
                if (LoginActivity.this.designation.equals("PI") ||
                        LoginActivity.this.designation.equals("PSI") ||
                        LoginActivity.this.designation.equals("ASI") ||
                        LoginActivity.this.designation.equals("HC") ||
                        LoginActivity.this.designation.equals("PC") ||
                        LoginActivity.this.designation.equals("LR")
                ) {
                    Log.e("designation", LoginActivity.this.designation);

                    edtPolicestationName.setVisibility(View.VISIBLE);

                } else {
                    Log.e("designation", LoginActivity.this.designation);

                    edtPolicestationName.setVisibility(View.GONE);
                }
            }
        });

        edtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citydailog.showSpinerDialog();
            }
        });

        // The city and department dialogs are replaced once the picklist arrives. Only their item
        // listeners here write city and department before that.
        citydailog = new SpinnerDialog(LoginActivity.this, listcity, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
        citydailog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String city, int position) {
                LoginActivity.this.city = city;
                edtCity.setText(LoginActivity.this.city);
            }
        });

        edtDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentdailog.showSpinerDialog();
            }
        });

        departmentdailog = new SpinnerDialog(LoginActivity.this, listdepartment, "Select or Search Department", R.style.DialogAnimations_SmileWindow, "Close");
        departmentdailog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String department, int position) {
                LoginActivity.this.department = department;
                edtDepartment.setText(LoginActivity.this.department);
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // validate() both copies the inputs into the fields and checks them, so
                    // AttemptRegister must only start after it returns true. Any exception on this
                    // path is printed, and the click then does nothing more.
                    if (validate()) {
                        if (ConnectivityManager.isConnected(getApplicationContext())) {
                            new AttemptRegister().execute();
                        } else {
                            SplashActivity.ShowAlertDialog(LoginActivity.this);
                            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        imgidproof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CaptureIdImage();
            }
        });

        imgprofilepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CaptureProfileImage();
            }
        });


    }

    /**
     * Copies every input's text into its field, then checks each rule, marking failing inputs with
     * setError. Most failures set valid to false and keep checking, so several errors can show at
     * once, but a Bakkal failure returns false at once. Hidden inputs are still read, so a hidden
     * field can carry text loaded by AttemptgetData.
     */
    private boolean validate() {
        boolean valid = true;

        this.name = edtName.getText().toString();
        email = edtEmail.getText().toString();
        policestationname = edtPolicestationName.getText().toString();
        designation = edtDesignation.getText().toString();
        department = edtDepartment.getText().toString();
        city = edtCity.getText().toString();
        bakkalno = edtBakkal.getText().toString();

       // Photos are demanded only while getstatus is 0 and the designation is one of the six
       // ranked values. The profile photo is checked first, so a single toast appears even when
       // both photos are missing.
       if (getstatus == 0) {
            if (designation.equals("PI") ||
                    designation.equals("PSI") ||
                    designation.equals("ASI") ||
                    designation.equals("HC")||
                    designation.equals("PC")||
                    designation.equals("LR")
                   )
            {
                if (bitmapProfileImage == null) {
                    Toast.makeText(this, "Upload pic", Toast.LENGTH_LONG).show();
                    valid = false;
                }
                else if (bitmapIdImage == null) {
                    Toast.makeText(this, "Upload pic", Toast.LENGTH_LONG).show();
                    valid = false;
                }
            }
        }

        if (name.isEmpty()) {

            edtName.setError("Name is required!");
            valid = false;
        }


        // Passes into the error only for an empty city, since matches("") is true only for "",
        // whose length 0 is also at most 2. The designation test below works the same way.
        if (city.matches("") && city.length() <= 2) {

            edtCity.setError("City is required!");
            valid = false;
        }

        if (designation.matches("") && designation.length() < 2) {

            edtDesignation.setError("Designation is required!");
            valid = false;
        }
        // For HC, PC and LR the Bakkal number must be exactly five characters: "1234" and "123456"
        // are rejected, while "12345" passes. Other designations skip this check.
        if (designation.equals("HC") ||
                designation.equals("PC") ||
                designation.equals("LR"))
        {
           if (bakkalno.isEmpty()) {
                edtBakkal.setError("Bakkal No is required!");
               return false;
            }
            else  if (bakkalno.length() <= 4 || bakkalno.length() >= 6) {
                edtBakkal.setError("ex. 12345");
               return false;
            }
        }

        return valid;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID, not a hardware IMEI. If the read throws, the error is
     * printed and imei keeps its earlier value, null on first use.
     */
    public void getUniqueIMEIId(Context context) {
        try {

            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the system camera with no output URI, so the result comes back to onActivityResult
     * under REQUEST_ID_IMAGE_CAPTURE.
     */
    public void CaptureIdImage() {
        Intent takeProofPictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takeProofPictureIntent, REQUEST_ID_IMAGE_CAPTURE);
    }
    public void CaptureProfileImage() {
        Intent takeProfilePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takeProfilePictureIntent, REQUEST_PROFILE_IMAGE_CAPTURE);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without an output URI, the camera returns only a small thumbnail Bitmap in the "data"
        // extra. A cancelled capture fails the RESULT_OK test and leaves the previous photo in
        // place.
        if (requestCode == REQUEST_ID_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            bitmapIdImage  = (Bitmap) data.getExtras().get("data");
            imgidproof.setImageBitmap(bitmapIdImage);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The thumbnail is compressed to JPEG at quality 100, then Base64 encoded with DEFAULT
            // flags, which wraps the text into lines. The bitmap is also kept for validate.
            bitmapIdImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            ConvertProofImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

            Log.e("image",ConvertProofImage);

        }

        // Same steps as the ID photo, feeding bitmapProfileImage and ConvertProfileImage.
        if (requestCode == REQUEST_PROFILE_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            bitmapProfileImage  = (Bitmap) data.getExtras().get("data");
            imgprofilepic.setImageBitmap(bitmapProfileImage);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmapProfileImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();

            ConvertProfileImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

            Log.e("image", ConvertProfileImage);
        }
    }



//attempt register
    class AttemptRegister extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */

        boolean failure = false;
        /**
         * These fields shadow the activity fields of the same names, so this task's reply never
         * overwrites the shared json or success.
         */
        private ProgressDialog pDialog;
        JSONObject json;
        int success;

        /**
         * The dialog cannot be cancelled, which blocks input until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Sends eleven form values, with phone both in the URL and as phone_no. Every value is
         * read from activity fields that validate filled just before the task started.
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("fullname", name));
                params.add(new BasicNameValuePair("phone_no", phone));
                params.add(new BasicNameValuePair("imei", imei));
                params.add(new BasicNameValuePair("police_station_name",policestationname));
                params.add(new BasicNameValuePair("designation", designation));
                params.add(new BasicNameValuePair("department", department));
                params.add(new BasicNameValuePair("bakkal_no", bakkalno));
                params.add(new BasicNameValuePair("city", city));
                params.add(new BasicNameValuePair("version_code", version));
                params.add(new BasicNameValuePair("id_proof_pic", ConvertProofImage));
                params.add(new BasicNameValuePair("profile_pic", ConvertProfileImage));


                Log.e("request!", "starting");
                json = jsonParser.makeHttpRequest(Url.register + phone, "POST", params);

                // check your log for json response
                Log.e("Register attempt==>", json+"");
                // A reply without success or id counts as a failure.
                success = json.getInt(TAG_SUCCESS);
                // id is written on the background thread into the activity field. onPostExecute,
                // on the main thread, then uses it as the session key.
                id = json.getInt("id");

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("onPostExecute: ", e.getMessage());
                success = 0;
            }

            return null;
        }

        /**
         * success is 1 only when both success and id parsed, because the catch resets it to 0. On
         * success both sessions are keyed by id as text, and the dialog is dismissed before
         * navigating.
         */
        protected void onPostExecute(String result) {
            try {
                if (success == 1) {
//                    success
                    Log.e("Successfully Register!", json.toString());
                    /*****************create login session***********************/
                    session.createLoginSession(id + "", name);
                    session.createimeiSession(id + "", imei);
                    pDialog.dismiss();

                    Log.e("imei", "" + getimei);
                    Log.e("status", String.valueOf(getstatus));
                    // Compares the device id with the server copy and checks the active status,
                    // but both branches open VerificationActivity.
                    if (imei.equals(getimei) && getstatus == 1) {
                        Intent i = new Intent(LoginActivity.this, VerificationActivity.class);

                        startActivity(i);
                    } else {
                        Intent i = new Intent(LoginActivity.this, VerificationActivity.class);
                        startActivity(i);
                    }


                } else if (success == 0) {
//                    failure
                    pDialog.dismiss();
                    // Shows result, which is the value returned by doInBackground.
                    Toast.makeText(LoginActivity.this, result, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null) {
                Toast.makeText(LoginActivity.this, result, Toast.LENGTH_LONG).show();
                Log.e("onPostExecute: ", result);
            }

        }

    }
    //get data
    class AttemptgetData extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */

        ProgressDialog pDialog;
        boolean failure = false;
        JSONObject json;
        int success;

        /**
         * This dialog can be cancelled with back, unlike those of the other tasks.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();

                // Posts no parameters. The registration id travels only in the URL, so getid 0 is
                // sent when the intent had no "id" extra.
                json = jsonParser.makeHttpRequest(Url.getregisterdata+getid, "POST", params);

                // check your log for json response
                Log.e("Register attempt", json + "");
                // success is read before "data". The profile fields, including getstatus from
                // active_status as an int, are copied only when success is 1.
                success = json.getInt(TAG_SUCCESS);
                JSONObject jobj = json.getJSONObject("data");
                if (success == 1) {

                    name = jobj.getString("fullname");
                    email = jobj.getString("email");
                    designation = jobj.getString("designation");
                    policestationname = jobj.getString("police_station_name");
                    department = jobj.getString("department");
                    bakkalno = jobj.getString("bakkal_no");
                    city = jobj.getString("city");
                    getimei = jobj.getString("imei");
                    getstatus = jobj.getInt("active_status");
                    getidproofpic = jobj.getString("id_proof_pic");
                    getprofilepic = jobj.getString("profile_pic");

                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("onPostExecute: ", e.getMessage());
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground has filled the shared fields. It reapplies
         * the designation visibility rule, writes each field into its input and loads both stored
         * photos.
         */
        protected void onPostExecute(String result) {
            try {
                if (success == 1) {
//                    success

                    pDialog.dismiss();
                    if (designation.equals("PI") ||
                            designation.equals("PSI") ||
                            designation.equals("ASI") ||
                            designation.equals("HC") ||
                            designation.equals("PC") ||
                            designation.equals("LR")
                            ) {
                        llimage.setVisibility(View.VISIBLE);

                    } else {
                        llimage.setVisibility(View.GONE);
                    }
                    if (designation.equals("HC") ||
                            designation.equals("PC") ||
                            designation.equals("LR")
                            ) {
                        edtBakkal.setVisibility(View.VISIBLE);

                    } else {
                        edtBakkal.setVisibility(View.GONE);
                    }
                    if (designation.equals("PI") ||
                            designation.equals("PSI") ||
                            designation.equals("ASI") ||
                            designation.equals("HC") ||
                            designation.equals("PC") ||
                            designation.equals("LR")
                            ) {
                        edtPolicestationName.setVisibility(View.VISIBLE);

                    } else {
                        edtPolicestationName.setVisibility(View.GONE);
                    }

                    edtName.setText(name);
                    edtEmail.setText(email);
                    edtDesignation.setText(designation);
                    edtPolicestationName.setText(policestationname);
                    edtDepartment.setText(department);
                    edtCity.setText(city);
                    edtBakkal.setText(bakkalno);
                    // NO_CACHE makes Picasso skip its disk cache and load from the network, so a
                    // photo replaced on the server under the same URL shows fresh. The
                    // placeholders show until each load finishes.
                    Picasso.with(LoginActivity.this).load(getidproofpic).placeholder(R.mipmap.idcard).networkPolicy(NetworkPolicy.NO_CACHE).into(imgidproof);
                    Picasso.with(LoginActivity.this).load(getprofilepic).placeholder(R.mipmap.man).networkPolicy(NetworkPolicy.NO_CACHE).into(imgprofilepic);

                } else if (success == 0) {
//                    failure
                    pDialog.dismiss();
                    Toast.makeText(LoginActivity.this,result, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //    Accept USer
    private class AttemptAcceptuser extends AsyncTask<String, String, String> {

        boolean failure = false;
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // Sends active_status "1" for the id in the URL. The reply goes into the
                // activity-level json and success, since this task declares neither.
                params.add(new BasicNameValuePair("active_status", "1"));

                json = jsonParser.makeHttpRequest(Url.acceptuser + getid, "POST", params);

                // check your log for json response
                Log.e("Register attempt", json + "");
                success = json.getInt(TAG_SUCCESS);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("onPostExecute: ", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String result) {
            try {
                // Only a reply with success 1 moves on to VerificationActivity; a failure just
                // dismisses the dialog.
                if (success == 1) {
//                    success
                    pDialog.dismiss();

                    Intent i = new Intent(LoginActivity.this, VerificationActivity.class);
                    startActivity(i);


                } else if (success == 0) {
//                    failure
                     pDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Loads the pick lists for the four dialogs. On success it rebuilds those dialogs and their
     * click listeners so they show the loaded values.
     */
    class AttemptPoliceStationNameData extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Bar Dialog
         */

        boolean failure = false;
        JSONObject json;
        int success;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assigns the activity-level pDialog, which this task then dismisses in onPostExecute.
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Please Wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Building Parameters
                List<NameValuePair> params = new ArrayList<NameValuePair>();

                // The picklist reply is expected to carry a "data" array of objects, each with a
                // "type" and a "value".
                json = jsonParser.makeHttpRequest(Url.picklist, "POST", params);

                success = json.getInt(TAG_SUCCESS);
                if (success == 1) {

                    // Each value is routed by exact type text: "police station name",
                    // "designation", "city" or "department". Other types are ignored. For example,
                    // {type:"city", value:"Pune"} appends "Pune" to listcity only.
                    JSONArray jsonArray = json.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);

                        String str_member = jobj.getString("type");
                        if (str_member.equals("police station name")) {
                            String policestationname = jobj.getString("value");
                            listpolicesationname.add(policestationname);

                        }

                       if (str_member.equals("designation")) {
                            String designation = jobj.getString("value");
                            listdesignation.add(designation);
                        }

                        if (str_member.equals("city")) {
                            String city = jobj.getString("value");
                            listcity.add(city);
                        }

                        if (str_member.equals("department")) {
                           String department = jobj.getString("value");
                            listdepartment.add(department);
                        }
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("onPostExecute: ", e.getMessage());
            }

            return null;
        }

        protected void onPostExecute(String result) {
            try {
                // The dialog is dismissed first, so it closes even if a later step throws.
                pDialog.dismiss();

                if (success == 1) {
                    pDialog.dismiss();

                    // The four dialogs from init() are rebuilt here over the filled lists.
                    policestationdailog = new SpinnerDialog(LoginActivity.this, listpolicesationname, "Select or Search Police Station", R.style.DialogAnimations_SmileWindow, "Close");
                    // The police station dialog gets its item listener only here. The dialog built
                    // in init has none, and a pick writes both the field and the input.
                    policestationdailog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String policestationname, int position) {
                            LoginActivity.this.policestationname = policestationname;
                            edtPolicestationName.setText(LoginActivity.this.policestationname);
                        }
                    });

                    // Each listener reads its dialog field when clicked, so any listener shows the
                    // dialog most recently assigned.
                    edtPolicestationName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            policestationdailog.showSpinerDialog();
                        }
                    });
                    edtDesignation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            designationdailog.showSpinerDialog();
                        }
                    });

                    // The rebuilt designation dialog applies the same visibility rule as the one
                    // in init.
                    designationdailog = new SpinnerDialog(LoginActivity.this, listdesignation, "Select or Search Designation", R.style.DialogAnimations_SmileWindow, "Close");
                    designationdailog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String designation, int position) {
                            LoginActivity.this.designation = designation;
                            edtDesignation.setText(LoginActivity.this.designation);

                            if (LoginActivity.this.designation.equals("PI") ||
                                    LoginActivity.this.designation.equals("PSI") ||
                                    LoginActivity.this.designation.equals("ASI") ||
                                    LoginActivity.this.designation.equals("HC") ||
                                    LoginActivity.this.designation.equals("PC") ||
                                    LoginActivity.this.designation.equals("LR")
                                    ) {
                                llimage.setVisibility(View.VISIBLE);

                            } else {
                                llimage.setVisibility(View.GONE);
                            }

                            if (LoginActivity.this.designation.equals("HC") ||
                                    LoginActivity.this.designation.equals("PC") ||
                                    LoginActivity.this.designation.equals("LR")
                                    ) {
                                edtBakkal.setVisibility(View.VISIBLE);

                            } else {
                                edtBakkal.setVisibility(View.GONE);
                            }
                            if (LoginActivity.this.designation.equals("PI") ||
                                    LoginActivity.this.designation.equals("PSI") ||
                                    LoginActivity.this.designation.equals("ASI") ||
                                    LoginActivity.this.designation.equals("HC") ||
                                    LoginActivity.this.designation.equals("PC") ||
                                    LoginActivity.this.designation.equals("LR")
                                    ) {
                                Log.e("designation", LoginActivity.this.designation);

                                edtPolicestationName.setVisibility(View.VISIBLE);

                            } else {
                                Log.e("designation", LoginActivity.this.designation);

                                edtPolicestationName.setVisibility(View.GONE);
                            }
                        }
                    });

                    edtCity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            citydailog.showSpinerDialog();
                        }
                    });

                    citydailog = new SpinnerDialog(LoginActivity.this, listcity, "Select or Search City", R.style.DialogAnimations_SmileWindow, "Close");
                    citydailog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String city, int position) {
                            LoginActivity.this.city = city;
                            edtCity.setText(LoginActivity.this.city);
                        }
                    });

                    edtDepartment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            departmentdailog.showSpinerDialog();
                        }
                    });

                    departmentdailog = new SpinnerDialog(LoginActivity.this, listdepartment, "Select or Search Department", R.style.DialogAnimations_SmileWindow, "Close");
                    departmentdailog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String department, int position) {
                            LoginActivity.this.department = department;
                            edtDepartment.setText(LoginActivity.this.department);
                        }
                    });
                } else if (success == 0) {
//                    failure
                    pDialog.dismiss();
                    // A failed picklist load keeps the dialogs built in init over the empty lists.
                    Toast.makeText(LoginActivity.this, "Something Wrong", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null) {
                pDialog.dismiss();
                Toast.makeText(LoginActivity.this, result, Toast.LENGTH_LONG).show();

                Log.e("onPostExecute: ", result);
            }

        }

    }
}
