/*
 * Walks the sign-up path end to end: ConfirmActivity asks the backend for an OTP,
 * OtpVerifyActivity checks it, LoginActivity is the registration form, and VerificationActivity
 * waits for an approval that decide() posts straight to the backend. Backend.byPhone exposes the
 * OTP and user id the server stored, so tests can type the right code. Several tests point a
 * static Url field at another address to force a failure, always restoring it in finally, because
 * every later request reads these fields.
 */
package com.RaldeVel.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.RaldeVel.R;
import com.RaldeVel.activity.quick.ConfirmActivity;
import com.RaldeVel.parser.JSONParser;
import com.RaldeVel.utils.SessionManager;
import com.RaldeVel.utils.Url;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.RaldeVel.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Static so that each test in the run draws a phone number no earlier test used; newPhone
     * increments it before use.
     */
    static int phones = 0;

    /** A 10-digit number asks the stand-in for an OTP and opens the OTP screen. */
    OtpVerifyActivity askOtp(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfirmActivity confirm = start(ConfirmActivity.class);
        type(confirm, R.id.edtPhoneNo, phone);
        click(confirm, R.id.btnNext);
        // peek, not get, so next() can still take the intent.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm);
    }

    static String otp(String phone) {
        // Reads the OTP that the backend currently holds for the number; a resend replaces it.
        return Backend.byPhone(phone).get("otp");
    }

    /** The OTP that the stand-in printed opens the registration form. */
    LoginActivity proveNumber(String phone) throws Exception {
        OtpVerifyActivity verify = askOtp(phone);
        type(verify, R.id.edtConfirm, otp(phone));
        click(verify, R.id.btnConfirm);
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        LoginActivity login = next(verify);
        // Later checks on the pick lists and toasts need the form's progress dialog closed first.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    static void pick(String item) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks every item equal to the text, passing its position as both position and id;
            // when nothing matches, nothing is clicked.
            if (list.getItemAtPosition(i).equals(item)) list.performItemClick(null, i, i);
        }
    }

    static ListView findList(android.view.View view) {
        // Depth-first search of the dialog's view tree; returns the first ListView found, or null.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static void photo(Activity login, int view) {
        click(login, view);
        Intent camera = shadowOf(login).getNextStartedActivity();
        // An 8x8 bitmap under the "data" extra, the form of the thumbnail a camera app returns. It
        // is delivered as RESULT_OK to the intent that the click started.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(login).receiveResult(camera, Activity.RESULT_OK, data);
    }

    /** Picks HC, which asks for a Bakkal No and both photos, and fills them. */
    static void asHc(LoginActivity login, String bakkal) {
        // HC is the designation that shows both the Bakkal No field and the photo row, so those
        // are filled after the pick.
        click(login, R.id.edtDesignation);
        pick("HC");
        type(login, R.id.edtBakkal, bakkal);
        photo(login, R.id.imgIdPRoof);
        photo(login, R.id.imgProfile);
    }

    /** Fills and sends the form as an HC, and returns the screen that it opens. */
    VerificationActivity register(LoginActivity login, String name) throws Exception {
        type(login, R.id.edtName, name);
        asHc(login, "12345");
        click(login, R.id.edtPolicestationName);
        pick("Athwa");
        click(login, R.id.edtDepartment);
        pick("Traffic");
        click(login, R.id.edtCity);
        pick("Surat");
        click(login, R.id.btnRegister);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    static String newPhone() {
        // Five zero-padded digits after 98765 make ten digits; the first call gives 9876500001.
        return "98765" + String.format("%05d", ++phones);
    }

    static void decide(String id, String status, String note) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("active_status", status));
        params.add(new BasicNameValuePair("add_note", note));
        // Posts straight to the backend, as the approving side would, and ignores the parsed
        // reply. In the tests below, status 1 leads to MainActivity, and status 2 with its note
        // leads to the REJECTED! dialog.
        new JSONParser().makeHttpRequest(Url.acceptuser + id, "POST", params);
    }

    @Test
    public void confirmChecksTheNumberAndAsksForAnOtp() throws Exception {
        ConfirmActivity confirm = start(ConfirmActivity.class);
        type(confirm, R.id.edtPhoneNo, "987654321");
        shadowOf(confirm).getNextStartedActivity();
        click(confirm, R.id.btnNext);
        // Nine digits are refused with an error on the field.
        assertEquals("Invalid Mobile Number", ((EditText) confirm.findViewById(R.id.edtPhoneNo)).getError());

        String sendotp = Url.sendotp;
        // Sends the OTP request to an address the backend does not handle; the backend's reply
        // text is what the toast shows.
        Url.sendotp = Url.baseurl + "otp_refused";
        try {
            type(confirm, R.id.edtPhoneNo, "9876543210");
            click(confirm, R.id.btnNext);
            await(() -> "Unknown request otp_refused".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Url.sendotp = sendotp;
        }

        String phone = newPhone();
        OtpVerifyActivity verify = askOtp(phone);
        assertEquals(phone, verify.getIntent().getStringExtra("phone"));
        // The id extra is an int while the backend keeps a string, so the int is joined to an
        // empty string before comparing.
        assertEquals(Backend.byPhone(phone).get("id"), "" + verify.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void otpScreenChecksTheOtpAndResends() throws Exception {
        String phone = newPhone();
        OtpVerifyActivity verify = askOtp(phone);
        assertTrue(text(verify, R.id.txtTimer).startsWith("Resend Otp Enable after this Second: "));
        click(verify, R.id.btnConfirm);
        assertEquals("You did not enter OTP", ShadowToast.getTextOfLatestToast());

        String sent = otp(phone);
        // Chooses a code that cannot equal the one sent, so the confirm must fail.
        type(verify, R.id.edtConfirm, sent.equals("000000") ? "111111" : "000000");
        click(verify, R.id.btnConfirm);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(verify).getNextStartedActivity());

        assertTrue(!shown(verify, R.id.btnResend));
        // Sixty seconds of looper time run the resend countdown out, after which the button is
        // shown.
        shadowOf(verify.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(shown(verify, R.id.btnResend));
        assertEquals("Enable Resend Otp", text(verify, R.id.txtTimer));
        type(verify, R.id.edtConfirm, "");
        click(verify, R.id.btnResend);
        // The resend has finished once the backend holds a different OTP for the number.
        await(() -> !otp(phone).equals(sent));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());

        String confirm = Url.confirm;
        // With confirm aimed at another address, even the correct OTP must not open the form.
        Url.confirm = Url.baseurl + "pic/none?id=";
        try {
            type(verify, R.id.edtConfirm, otp(phone));
            click(verify, R.id.btnConfirm);
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(verify).getNextStartedActivity());
        } finally {
            Url.confirm = confirm;
        }

        type(verify, R.id.edtConfirm, otp(phone));
        click(verify, R.id.btnConfirm);
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent login = shadowOf(verify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(phone, login.getStringExtra("phone_no"));
    }

    @Test
    public void registrationFormFollowsTheDesignationAndChecksFields() throws Exception {
        String phone = newPhone();
        LoginActivity login = proveNumber(phone);
        // The three pick lists were filled from the backend before the form is used.
        assertTrue(login.listcity.contains("Surat") && login.listdepartment.contains("Traffic")
                && login.listpolicesationname.contains("Athwa"));
        assertTrue(!shown(login, R.id.llImage));
        // Each designation sets which fields show: HC shows all three, PSI shows the photos and
        // station but not Bakkal No, and Clerk shows none of them.
        click(login, R.id.edtDesignation);
        pick("HC");
        assertTrue(shown(login, R.id.llImage) && shown(login, R.id.edtBakkal) && shown(login, R.id.edtPolicestationName));
        click(login, R.id.edtDesignation);
        pick("PSI");
        assertTrue(shown(login, R.id.llImage) && !shown(login, R.id.edtBakkal) && shown(login, R.id.edtPolicestationName));
        click(login, R.id.edtDesignation);
        pick("Clerk");
        assertTrue(!shown(login, R.id.llImage) && !shown(login, R.id.edtBakkal) && !shown(login, R.id.edtPolicestationName));

        click(login, R.id.btnRegister);
        assertEquals("Name is required!", ((EditText) login.findViewById(R.id.edtName)).getError());
        // Four digits are refused, with a hint showing the five-digit form that register() uses.
        asHc(login, "1234");
        click(login, R.id.btnRegister);
        assertEquals("ex. 12345", ((EditText) login.findViewById(R.id.edtBakkal)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registrationWaitsForApprovalThenOpensMain() throws Exception {
        String phone = newPhone();
        VerificationActivity waiting = register(proveNumber(phone), "Ram Patel");
        // register stored the new account's id in the session, and it must match the backend's id.
        String id = new SessionManager(context()).getUserDetails().get("id");
        assertEquals(Backend.byPhone(phone).get("id"), id);
        // The profile photo from photo() was uploaded under the id's path.
        assertTrue(Backend.pictures.get("pic/" + id + "/profile_pic").length > 0);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(waiting).getNextStartedActivity());
        click(waiting, R.id.btnClose);
        assertTrue(waiting.isFinishing());

        // After approval, rebuilding VerificationActivity must move on to MainActivity with the
        // role extra "user".
        decide(id, "1", "");
        VerificationActivity approved = start(VerificationActivity.class);
        await(() -> shadowOf(approved).peekNextStartedActivity() != null);
        Intent main = shadowOf(approved).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("user", main.getStringExtra("role"));

        // A fresh launch now goes from the launcher screen to VerificationActivity, because the
        // session is still set.
        Activity splash = launch();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(VerificationActivity.class, next(splash).getClass());
    }

    @Test
    public void rejectionShowsTheReasonAndReopensTheFilledForm() throws Exception {
        String phone = newPhone();
        register(proveNumber(phone), "Sita Shah");
        String id = new SessionManager(context()).getUserDetails().get("id");
        decide(id, "2", "blurred photo");
        // Both fields are saved here because reopenAfterRejection changes register, and neither
        // change may outlive this test.
        String picklist = Url.picklist, registerUrl = Url.register;
        Url.picklist = Url.baseurl + "pic/none";
        try {
            reopenAfterRejection(phone, id);
        } finally {
            Url.picklist = picklist;
            Url.register = registerUrl;
        }
    }

    /** With the pick lists unreadable, and a registration reply without an id. */
    void reopenAfterRejection(String phone, String id) throws Exception {
        VerificationActivity rejected = start(VerificationActivity.class);
        await(() -> shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().equals("REJECTED!"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("blurred photo"));
        // The positive button reopens the form for the same phone, prefilled from the stored
        // registration.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LoginActivity form = next(rejected);
        assertEquals(phone, form.getIntent().getStringExtra("phone_no"));
        await(() -> text(form, R.id.edtName).equals("Sita Shah"));
        assertEquals("HC", text(form, R.id.edtDesignation));
        assertEquals("12345", text(form, R.id.edtBakkal));
        assertTrue(shown(form, R.id.edtBakkal));
        // The form got a nonzero getid from the stored registration.
        assertNotEquals(0, form.getid);

        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With picklist pointed away, loading the lists fails and the form shows this toast.
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        click(form, R.id.edtPolicestationName);
        // A picker dialog still opens even though its list could not be loaded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Registration is sent to getpicklist, whose reply has no id, so nothing opens and the
        // session keeps the old id.
        Url.register = Url.baseurl + "getpicklist?phone_no=";
        click(form, R.id.btnRegister);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(id, new SessionManager(context()).getUserDetails().get("id"));
    }
}
