/*
 * Binds SDR records to list rows for a BaseAdapter-backed list, showing name, address, mobile and
 * sdoa. It highlights a row whose record appears in the caller's selectedlist. getView reuses a
 * recycled row when given one, with child views cached in a ViewHolder set as the tag. Tapping the
 * name or mobile copies it and blinks the field. A long press shares name, mobile and address as
 * plain text.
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

import androidx.core.content.ContextCompat;

import com.RaldeVel.R;
import com.RaldeVel.model.SDR;

import java.util.ArrayList;
import java.util.List;

public class SDRAdapter extends BaseAdapter{
    ArrayList<SDR> arraylist;
    /**
     * Held by reference, so changes the caller makes to it show up the next time a row is bound.
     */
    ArrayList<SDR> selectedlist;

    public List<SDR> sdrdataList;
    public Context context;


    public SDRAdapter(List<SDR> sdrdataList, Context context,ArrayList<SDR> selectedlist) {
        this.selectedlist = selectedlist;
        this.sdrdataList = sdrdataList;
        this.context = context;
        // A separate copy of the record list; later changes to sdrdataList do not reach it.
        this.arraylist = new ArrayList<SDR>();

        this.arraylist.addAll(sdrdataList);
    }

    @Override
    public int getCount() {
        return sdrdataList.size();
    }
    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the SDR record.
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        final ViewHolder holder;
        // A null view means nothing to reuse, so the row is inflated and its lookups cached once
        // in the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.sdr_list_content, viewGroup, false);

            holder = new ViewHolder();

            holder.sname = (TextView) view .findViewById(R.id.txtsdrname);
            holder.saddress = (TextView) view .findViewById(R.id.txtsdraddress);
            holder.smobile = (TextView) view .findViewById(R.id.txtsdrmobile);
            holder.sdoa = (TextView) view .findViewById(R.id.txtsdrdoa);
            holder.llItemSDR = (LinearLayout) view .findViewById(R.id.llItemSDR);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Listeners and background are bound on every call so that recycled rows reflect their current position
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);

        holder.sname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is resolved against sdrdataList at tap time, not at bind time.
                ClipData clip = ClipData.newPlainText("Name Copied", sdrdataList.get(position).getSname());
                clipboard.setPrimaryClip(clip);
                manageBlinkEffect(holder.sname);
            }
        });

        holder.smobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData clip = ClipData.newPlainText("Mobile Number Copied", sdrdataList.get(position).getSmobile());
                clipboard.setPrimaryClip(clip);
                manageBlinkEffect(holder.smobile);
            }
        });

        // contains compares by equals, so a row is highlighted only when an equal SDR is in
        // selectedlist. Both branches set a colour so a recycled row never keeps an earlier
        // highlight.
        if (selectedlist.contains(sdrdataList.get(position))){
            holder.llItemSDR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }else{
            holder.llItemSDR.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }


        // sdoa is shown in the row but left out of the share text.
        String sharetext="SDR DATA"+"\n"+"Name : "+sdrdataList.get(position).getSname()+"\n"+"Mobile No : "
                +sdrdataList.get(position).getSmobile()+"\n"+"Address : "+sdrdataList.get(position).getSaddress()+"\n";

        holder.llItemSDR.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,sharetext);
                context.startActivity(Intent.createChooser(shareIntent,"Share With"));
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // Empty-string concatenation turns each value into a String; a null value shows as "null".
        holder.sname.setText("" + sdrdataList.get(position).getSname());
        holder.saddress.setText("" + sdrdataList.get(position).getSaddress());
        holder.smobile.setText("" + sdrdataList.get(position).getSmobile());
        holder.sdoa.setText("" + sdrdataList.get(position).getSdoa());

        return view;
    }




    public class ViewHolder {
        private TextView sname;
        private TextView saddress;
        private TextView smobile;
        private TextView sdoa;
        private LinearLayout llItemSDR;

    }

    private void manageBlinkEffect(TextView txt) {
        // Blinks the field white to red to white with per-channel blending; 1500 ms per cycle and
        // 2 repeats give three blinks, about 4500 ms.
        ObjectAnimator anim = ObjectAnimator.ofInt(txt, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(2);
        anim.start();

    }
}
