/*
 * Feeds SUBJAIL entries to a list widget through BaseAdapter. It inflates subjail_list_content
 * only when no recycled view is offered and keeps the found views in a ViewHolder tag. For each
 * position, getView fills name, address, IPC and entry date from subjaildataList and makes the
 * name copyable with a red blink. A long press shares all four fields as plain text.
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
import com.RaldeVel.model.SUBJAIL;

import java.util.ArrayList;
import java.util.List;

public class SUBJAILAdapter extends BaseAdapter {

    public Context context;
    public List<SUBJAIL> subjaildataList;
    /**
     * A separate copy taken at construction, so later changes to subjaildataList are not reflected
     * in it.
     */
    ArrayList<SUBJAIL> arraylist;

    public SUBJAILAdapter(List<SUBJAIL> subjaildataList, Context context) {
        this.subjaildataList = subjaildataList;
        this.context = context;
        arraylist = new ArrayList<SUBJAIL>();
        arraylist.addAll(subjaildataList);
    }

    @Override
    public int getCount() {
        return subjaildataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position as a boxed Integer, not the SUBJAIL entry, so callers read the
        // entry from subjaildataList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View sjview, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation happens only when no recycled view is offered. Otherwise the holder comes back
        // from the tag. The listeners are set up for this position either way.
        if (sjview == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sjview = inflater.inflate(R.layout.subjail_list_content, parent, false);
            holder = new ViewHolder();
            holder.sjname = sjview.findViewById(R.id.txtsubjailname);
            holder.sjaddress = sjview.findViewById(R.id.txtsubjailaddress);
            holder.sjipc = sjview.findViewById(R.id.txtsubjailipc);
            holder.sjentrydate = sjview.findViewById(R.id.txtsubjailEntryDate);
            holder.llItemSubJAIL =sjview.findViewById(R.id.llItemSubJAIL);

            sjview.setTag(holder);
        } else {
            holder = (ViewHolder) sjview.getTag();
        }


            // Only the name gets a copy listener. It looks up subjaildataList by position when
            // tapped, so it reads whatever the list holds there at that moment.
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            holder.sjname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipData data;
                    String myname = subjaildataList.get(position).getSjname();
                    data = ClipData.newPlainText("Name Copied", myname);
                    clipboard.setPrimaryClip(data);
                    manageBlinkEffect(holder.sjname);
                }
            });

            // Built from the entry at this position when the row is filled, then captured by the
            // long-click listener.
            String sharetext="SUB JAIL DATA\n" + "Name : " + subjaildataList.get(position).getSjname() + "\n" +
                    "Address : " + subjaildataList.get(position).getSjaddress() + "\n"
                    + "IPC : " + subjaildataList.get(position).getSjipc() + "\n"
                    + "Jail Entry Date : " + subjaildataList.get(position).getSjentrydate() + "\n"
                    ;

            holder.llItemSubJAIL.setOnLongClickListener(new View.OnLongClickListener() {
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
        holder.sjname.setText("" + subjaildataList.get(position).getSjname());
        holder.sjaddress.setText("" + subjaildataList.get(position).getSjaddress());
        holder.sjipc.setText("" + subjaildataList.get(position).getSjipc());
        holder.sjentrydate.setText("" + subjaildataList.get(position).getSjentrydate());
        return sjview;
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

        private TextView sjname;
        private TextView sjaddress;
        private TextView sjipc;
        private TextView sjentrydate;
        private LinearLayout llItemSubJAIL;

    }
}
