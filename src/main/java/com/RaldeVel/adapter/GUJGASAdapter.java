/*
 * Fills a list with gas customer records, one row per entry showing name, address, mobile number
 * and customer ID. getView reuses a recycled row's ViewHolder from its tag or inflates a new row,
 * then rebinds both the text and the listeners for the position. Tapping the name or the mobile
 * number copies that value to the clipboard and flashes the tapped field red. A long press on the
 * row shares all four fields as plain text through the system chooser.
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
import com.RaldeVel.model.GUJGAS;

import java.util.ArrayList;
import java.util.List;

public class GUJGASAdapter extends BaseAdapter {
    public Context context;
    public List<GUJGAS> gujgasdataList;
    ArrayList<GUJGAS> arraylist;

    public GUJGASAdapter(List<GUJGAS> gujgasdataList, Context context) {
        super();
        this.gujgasdataList = gujgasdataList;
        this.context = context;
        arraylist = new ArrayList<GUJGAS>();
        arraylist.addAll(gujgasdataList);
    }

    /**
     * Holds one row's views and is stored as the row's tag, so recycled rows skip the lookups.
     */
    public class ViewHolder {
        private TextView gname;
        private TextView gaddress;
        private TextView gmobile;
        private TextView gcustomerid;
        private LinearLayout llItemGUJGAS;
    }

    @Override
    public int getCount() {
        return gujgasdataList.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a null view means a new row; otherwise the holder set when the row was first
        // inflated is read back.
        if (view == null) {
            view = inflater.inflate(R.layout.gujgas_list_content, parent, false);
            holder = new ViewHolder();
            holder.gname = view.findViewById(R.id.txtgujgasname);
            holder.gaddress = view.findViewById(R.id.txtgujgasaddress);
            holder.gmobile = view.findViewById(R.id.txtgujgasmobile);
            holder.gcustomerid = view.findViewById(R.id.txtgujgasCustId);
            holder.llItemGUJGAS = view.findViewById(R.id.llItemGUJGAS);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

            // clipboard and holder are effectively final locals so the anonymous listeners below
            // can capture them.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            // The listener reads the list at click time, so it copies the entry that is at this
            // position when the tap happens.
            holder.gname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipData clip = ClipData.newPlainText("Name Copied", gujgasdataList.get(position).getGname());
                    clipboard.setPrimaryClip(clip);

                    // The flash confirms the copy on the field that was tapped.
                    manageBlinkEffect(holder.gname);
                }
            });

            holder.gmobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipData clip = ClipData.newPlainText("Mobile Number Copied", gujgasdataList.get(position).getGmobile() + "");
                    clipboard.setPrimaryClip(clip);
                    manageBlinkEffect(holder.gmobile);
                }
            });


            // Rebuilt on each bind, so the shared text always matches this row's entry.
            String sharetext = "GUJARAT GAS DATA"
                    + "\nCustomer ID : " + gujgasdataList.get(position).getGcustomerID()
                    + "\nName : " + gujgasdataList.get(position).getGname()
                    + "\nMobile No : " + gujgasdataList.get(position).getGmobile()
                    + "\nAddress : " + gujgasdataList.get(position).getGaddress()
                    + "\n";

            holder.llItemGUJGAS.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
                    sendIntent.setType("text/plain");

                    context.startActivity(Intent.createChooser(sendIntent, "Share With"));

                    // False leaves the long click unconsumed for any other handler.
                    return false;
                }
            });

        // These run on every getView, as the listeners above do, so the displayed text always
        // follows position.
        holder.gname.setText(gujgasdataList.get(position).getGname() + "");
        holder.gaddress.setText(gujgasdataList.get(position).getGaddress() + "");
        holder.gmobile.setText(gujgasdataList.get(position).getGmobile() + "");
        holder.gcustomerid.setText(gujgasdataList.get(position).getGcustomerID() + "");


        return view;
    }


    /**
     * Flashes a text view's background from white to red and back as feedback after a copy.
     */
    private void manageBlinkEffect(TextView text) {

        // The backgroundColor property is set through setBackgroundColor, so the view ends on
        // plain white whatever background it had before.
        ObjectAnimator anim = ObjectAnimator.ofInt(text, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        // ArgbEvaluator blends each color channel separately; without it the packed color ints
        // would be interpolated as plain numbers and pass through unrelated colors.
        anim.setEvaluator(new ArgbEvaluator());
        // A repeat count of 2 plays the animation three times, so one flash lasts 3 × 1500 = 4500
        // ms.
        anim.setRepeatCount(2);
        anim.start();

    }
}
