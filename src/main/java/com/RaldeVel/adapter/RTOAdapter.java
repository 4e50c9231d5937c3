/*
 * Binds RTO records to list rows for a BaseAdapter-backed list, showing name, address, mobile,
 * registration, model, engine, chassis and colour. getView inflates a row only when no recycled
 * view is passed in and caches its child views in a ViewHolder set as the view's tag. Tapping the
 * name or mobile copies that value to the clipboard and blinks the field. A long press shares the
 * whole record as plain text. rtodataList is what gets counted and bound; arraylist is a separate
 * copy taken at construction.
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
import com.RaldeVel.model.RTO;

import java.util.ArrayList;
import java.util.List;

public class RTOAdapter extends BaseAdapter{
    /**
     * Holds its own copy of the constructor's list, so elements later added to or removed from
     * rtodataList do not change it.
     */
    ArrayList<RTO> arraylist;
    public List<RTO> rtodataList;
    public Context context;


    public RTOAdapter(List<RTO> rtodataList, Context context) {
        this.rtodataList = rtodataList;
        this.context = context;
        this.arraylist = new ArrayList<RTO>();
        this.arraylist.addAll(rtodataList);
    }

    @Override
    public int getCount() {
        return rtodataList.size();
    }
    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the RTO record; the record is in
        // rtodataList.
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        final ViewHolder holder;
        // A null view means nothing is offered for reuse, so a row is inflated and its
        // findViewById lookups happen once; otherwise the holder is read back from the tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.rto_list_content, viewGroup, false);

           holder = new ViewHolder();

            holder.rname = (TextView) view .findViewById(R.id.txtrtoname);
            holder.raddress = (TextView) view .findViewById(R.id.txtrtoaddress);
            holder.rmobile = (TextView) view .findViewById(R.id.txtrtomobile);
            holder.regno = (TextView) view .findViewById(R.id.txtrtoregno);
            holder.rmodel = (TextView) view .findViewById(R.id.txtrtomodel);
            holder.renginno = (TextView) view .findViewById(R.id.txtrtoengineno);
            holder.rchessesno = (TextView) view .findViewById(R.id.txtrtochassisno);
            holder.rcolor = (TextView) view .findViewById(R.id.txtrtocolor);
            holder.llItemRTO = (LinearLayout) view .findViewById(R.id.llItemRTO);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Listeners are bound on every call so that recycled rows act on their current position
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);

        holder.rname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured position is resolved against rtodataList when tapped, so the copy
                // uses the list's contents at that moment.
                ClipData clip = ClipData.newPlainText("Name Copied", rtodataList.get(position).getRname());
                clipboard.setPrimaryClip(clip);
                manageBlinkEffect(holder.rname);
            }
        });


        holder.rmobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData clip = ClipData.newPlainText("Mobile Number Copied", rtodataList.get(position).getRmobile());
                clipboard.setPrimaryClip(clip);
                manageBlinkEffect(holder.rmobile);
            }
        });

        // Fixed when the row is bound, unlike the copy listeners, which read the list when tapped.
        String sharetext="RTO DATA"+"\n"+"Name : "+rtodataList.get(position).getRname()+"\n"+"Mobile No : "+rtodataList.get(position).getRmobile()
                +"\n"+"Address : "+rtodataList.get(position).getRaddress()+"\n"+"Reg No : "
                +rtodataList.get(position).getRegno()+"\n"+"Model : "+rtodataList.get(position).getRmodel()+"\n"+"Engine No : "
                +rtodataList.get(position).getRenginno()+"\n"+"Chassis No : "+rtodataList.get(position).getRchessesno()
                +"\n"+"Color : "+rtodataList.get(position).getRcolor()+"\n";

        holder.llItemRTO.setOnLongClickListener(new View.OnLongClickListener() {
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

        // Concatenating with an empty string turns each value into a String; a null value shows as
        // the text "null".
        holder.rname.setText("" + rtodataList.get(position).getRname());
        holder.raddress.setText("" + rtodataList.get(position).getRaddress());
        holder.rmobile.setText("" + rtodataList.get(position).getRmobile());
        holder.regno.setText("" + rtodataList.get(position).getRegno());
        holder.rmodel.setText("" + rtodataList.get(position).getRmodel());
        holder.renginno.setText("" + rtodataList.get(position).getRenginno());
        holder.rchessesno.setText("" + rtodataList.get(position).getRchessesno());
        holder.rcolor.setText("" + rtodataList.get(position).getRcolor());

        return view;
    }




    public class ViewHolder {
        private TextView rname;
        private TextView raddress;
        private TextView rmobile;
        private TextView regno;
        private TextView rmodel;
        private TextView renginno;
        private TextView rchessesno;
        private TextView rcolor;
        private LinearLayout llItemRTO;

    }

    private void manageBlinkEffect(TextView txt) {
        // Drives setBackgroundColor from white to red to white with per-channel blending; 1500 ms
        // per cycle and 2 repeats give three blinks over about 4500 ms.
        ObjectAnimator anim = ObjectAnimator.ofInt(txt, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(2);
        anim.start();

    }
}
