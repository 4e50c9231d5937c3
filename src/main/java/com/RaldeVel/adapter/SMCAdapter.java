/*
 * Supplies SMC entries to a list widget through BaseAdapter. It inflates an smc_list_content row
 * only when no recycled view is given and keeps that row's views in a ViewHolder stored as the
 * view's tag. Each getView call fills the row from smcdataList at that position. It also attaches
 * copy-on-tap listeners for name and mobile that blink the tapped field red, and a long-press
 * listener that shares the entry, tenant included, as plain text. Counts and lookups all go
 * through smcdataList.
 */
package com.RaldeVel.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldeVel.R;
import com.RaldeVel.model.SMC;

import java.util.ArrayList;
import java.util.List;

public class SMCAdapter extends BaseAdapter {

    public Context context;
    public List<SMC> smcdataList;
    /**
     * A separate copy taken at construction, so later changes to smcdataList are not reflected in
     * it.
     */
    ArrayList<SMC> arraylist;

    public SMCAdapter(List<SMC> smcdataList, Context context) {
        this.smcdataList = smcdataList;
        this.context = context;
        arraylist = new ArrayList<SMC>();
        arraylist.addAll(smcdataList);
    }

    @Override
    public int getCount() {
        // Reads the live list, so entries added to or removed from it count once
        // notifyDataSetChanged is called.
        return smcdataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View smcview, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated only when no recycled view is offered. A recycled view brings its
        // holder back through the tag, and the listeners are attached for this position.
        if (smcview == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            smcview = inflater.inflate(R.layout.smc_list_content, parent, false);
            holder = new ViewHolder();
            holder.sname = smcview.findViewById(R.id.txtsmcname);
            holder.saddress = smcview.findViewById(R.id.txtsmcaddress);
            holder.smobile = smcview.findViewById(R.id.txtsmcmobile);
            holder.stenant = smcview.findViewById(R.id.txtsmctenant);
            holder.llItemSMC =smcview.findViewById(R.id.llItemSMC);

            smcview.setTag(holder);
        } else {
            holder = (ViewHolder) smcview.getTag();
        }

            // The click listeners index smcdataList by position when tapped, not when bound, so
            // they read whatever the list holds at that index at click time.
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            holder.sname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData data;
                    String myname = smcdataList.get(position).getSname();
                    data = ClipData.newPlainText("Name Copied", myname);
                    clipboard.setPrimaryClip(data);
                    manageBlinkEffect(holder.sname);
                }
            });
            holder.smobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData data;
                    // Prefixing with "" turns the getter's result into a String, and a null result
                    // into the text "null".
                    String phNo = "" + smcdataList.get(position).getSmobile();
                    data = ClipData.newPlainText("Mobile Number Copied", phNo);
                    clipboard.setPrimaryClip(data);
                    manageBlinkEffect(holder.smobile);
                }
            });

            // Built from the entry at this position when the row is filled, then captured by the
            // long-click listener below.
            String sharetext="SMC DATA\n" + "Name : " + smcdataList.get(position).getSname() + "\n" +
                    "Mobile No : " + smcdataList.get(position).getSmobile() + "\n"
                    + "Address : " + smcdataList.get(position).getSaddress() + "\n"
                    + "Tenant : " + smcdataList.get(position).getStenant() + "\n"
                    ;

            holder.llItemSMC.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
                    sendIntent.setType("text/plain");
                    context.startActivity(Intent.createChooser(sendIntent, "Share With"));
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });

        // The "" prefix gives setText a String whatever the getters return, so a null field shows
        // as "null".
        holder.sname.setText("" + smcdataList.get(position).getSname());
        holder.saddress.setText("" + smcdataList.get(position).getSaddress());
        holder.smobile.setText("" + smcdataList.get(position).getSmobile());
        holder.stenant.setText("" + smcdataList.get(position).getStenant());
        return smcview;
    }

    /**
     * Animates backgroundColor white to red to white over 1500 ms, with ArgbEvaluator blending
     * each channel. A repeat count of 2 plays it three times, and it ends on white.
     */
    private void manageBlinkEffect(TextView field) {
        ObjectAnimator anim = ObjectAnimator.ofInt(field, "backgroundColor",
                Color.WHITE , Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(2);
        anim.start();
    }


    /**
     * Holds the views found once at inflation, so recycled rows skip findViewById.
     */
    public class ViewHolder {

        private TextView sname;
        private TextView saddress;
        private TextView smobile;
        private TextView stenant;
        private LinearLayout llItemSMC;

    }
}
