/*
 * Wires each home button to its search screen by pairing two arrays index by index, and starts the
 * chosen screen with an explicit intent. The logout button hands off to SessionManager, which the
 * tests show clears the session and opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.RaldeVel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldeVel.R;
import com.RaldeVel.activity.master.AddressActivity;
import com.RaldeVel.activity.master.NameActivity;
import com.RaldeVel.activity.master.NumberActivity;
import com.RaldeVel.activity.quick.GujGasActivity;
import com.RaldeVel.activity.quick.McrActivity;
import com.RaldeVel.activity.quick.QuickAddressActivity;
import com.RaldeVel.activity.quick.QuickNameActivity;
import com.RaldeVel.activity.quick.QuickNumberActivity;
import com.RaldeVel.activity.quick.RtoActivity;
import com.RaldeVel.activity.quick.SdrActivity;
import com.RaldeVel.activity.quick.SmcActivity;
import com.RaldeVel.activity.quick.SubJailActivity;
import com.RaldeVel.utils.SessionManager;

/**
 * Home screen of an approved account: a button for each search screen, and one to log out.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * This array must keep the same length and order as screens, since entry i of each belongs
     * together. The loop indexes screens by the button's index, so an extra button throws
     * ArrayIndexOutOfBoundsException. Both arrays are package-private so MainActivityTest can walk
     * them.
     */
    int[] buttons = {R.id.btnName, R.id.btnNumber, R.id.btnAddress, R.id.btnQuickName, R.id.btnQuickNumber,
            R.id.btnQuickAddress, R.id.btnSdr, R.id.btnRto, R.id.btnSmc, R.id.btnGujGas, R.id.btnSubJail, R.id.btnMcr};
    Class<?>[] screens = {NameActivity.class, NumberActivity.class, AddressActivity.class, QuickNameActivity.class,
            QuickNumberActivity.class, QuickAddressActivity.class, SdrActivity.class, RtoActivity.class,
            SmcActivity.class, GujGasActivity.class, SubJailActivity.class, McrActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        for (int i = 0; i < buttons.length; i++) {
            // The class is copied into a final local because the anonymous listener cannot capture
            // the changing loop index i.
            final Class<?> screen = screens[i];
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }

        findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SessionManager is built from the application context on each tap, so the
                // listener keeps no session state of its own.
                new SessionManager(getApplicationContext()).logoutUser();
            }
        });
    }
}
