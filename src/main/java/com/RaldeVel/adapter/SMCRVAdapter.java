/*
 * Shows SMC entries in a RecyclerView and narrows them by a text query. onCreateViewHolder builds
 * the rows and onBindViewHolder fills them from data, which starts as the same list as filterList.
 * CustomFilter then points data at a sublist of matches, or back at filterList, and notifies the
 * adapter. Tapping a row's name or mobile copies it to the clipboard with a red blink. A long
 * press shares name, mobile and address as plain text.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.R;
import com.RaldeVel.model.SMC;

import java.util.ArrayList;
import java.util.List;

public class SMCRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater inflater; //Variable used to use layout

    /**
     * The list being shown. getItemCount and onBindViewHolder both read it, and publishResults
     * reassigns it.
     */
    public ArrayList<SMC> data;
    /**
     * The complete source searched by the filter.
     */
    public ArrayList<SMC> filterList;

    CustomFilter filter;

    public SMCRVAdapter(Context context, ArrayList<SMC> filterList) {
        this.inflater = LayoutInflater.from(context);
        this.filterList = filterList;
        this.context = context;
        this.data = filterList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View smcRow = inflater.inflate(R.layout.smc_list_content, parent, false);

        MyHolder holder = new MyHolder(smcRow);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        final SMC current = data.get(position);
        myHolder.sname.setText(current.getSname());
        myHolder.saddress.setText(current.getSaddress());
        myHolder.smobile.setText(current.getSmobile());
        myHolder.stenant.setText(current.getStenant());

        // Tenant is shown in the row but left out of the shared text.
        String sharetext="SMC DATA\n" + "Name : " + current.getSname() + "\n" +
                "Mobile No : " + current.getSmobile() + "\n"
                + "Address : " + current.getSaddress() + "\n"
                ;

        myHolder.llItemSMC.setOnLongClickListener(new View.OnLongClickListener() {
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

        //Clipboard
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        myHolder.sname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData data;
                String myname = current.getSname();
                data = ClipData.newPlainText("Name Copied", myname);
                clipboard.setPrimaryClip(data);
                manageBlinkEffect(myHolder.sname);
            }
        });
        myHolder.smobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData data;
                String phNo = current.getSmobile();
                data = ClipData.newPlainText("Mobile Number Copied", phNo);
                clipboard.setPrimaryClip(data);
                manageBlinkEffect(myHolder.smobile);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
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

    public class CustomFilter extends Filter {
        SMCRVAdapter adapter;
        List<SMC> filterList;

        public CustomFilter(List<SMC> filterList, SMCRVAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //VALIDATION
            if (constraint != null && constraint.length() > 0) {
                //CHANGES TO UPPER
                constraint = constraint.toString().toUpperCase();
                ArrayList<SMC> smcs = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getSname().toUpperCase().contains(constraint) ||
                            filterList.get(i).getSmobile().toUpperCase().contains(constraint) ||
                            filterList.get(i).getSaddress().toUpperCase().contains(constraint) ) {
                        smcs.add(filterList.get(i));
                    }
                }
                results.count = smcs.size();
                results.values = smcs;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            adapter.data = (ArrayList<SMC>) results.values;

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches row views so lookups happen once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView sname;
        private TextView saddress;
        private TextView smobile;
        private TextView stenant;
        private LinearLayout llItemSMC;

        public MyHolder(View itemView) {
            super(itemView);

            sname = itemView.findViewById(R.id.txtsmcname);
            saddress = itemView.findViewById(R.id.txtsmcaddress);
            smobile = itemView.findViewById(R.id.txtsmcmobile);
            stenant = itemView.findViewById(R.id.txtsmctenant);
            llItemSMC =itemView.findViewById(R.id.llItemSMC);
        }
    }


}
