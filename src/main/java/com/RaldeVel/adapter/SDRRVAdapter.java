/*
 * Shows SDR records in a RecyclerView, one sdr_list_content row per entry. Tapping a name or
 * mobile number copies it to the clipboard and blinks that field red, a long press shares the row
 * as plain text, and a text filter narrows the list. Rows are drawn from data, while filterList
 * stays the full source. Both constructors point data and filterList at the same list, and
 * CustomFilter later swaps data for a matching sublist and calls notifyDataSetChanged. Rows whose
 * SDR is in selectedList get the primary colour as background.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.R;
import com.RaldeVel.model.SDR;

import java.util.ArrayList;
import java.util.List;

public class SDRRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    private LayoutInflater inflater; //Variable used to use layout

    /**
     * Every constructor replaces this with the list passed in, so the empty list made here is
     * never rendered. After filtering it refers to whichever list publishResults handed over.
     */
    public ArrayList<SDR> data = new ArrayList<>();
    /**
     * With the two-argument constructor this stays an empty list, so no row is highlighted.
     */
    public ArrayList<SDR> selectedList = new ArrayList<>();
    /**
     * The full, unfiltered source. An empty or null filter constraint points data back at this
     * same list object.
     */
    public ArrayList<SDR> filterList;

    CustomFilter filter;
    /**
     * Fetched again on each bind and read by the copy listeners when they fire.
     */
    private ClipboardManager myClipboard;

    public SDRRVAdapter(Context context, ArrayList<SDR> filterList) {
        this.filterList = filterList;
        this.inflater = LayoutInflater.from(context);
        this.data = filterList;
        this.context = context;
    }

    /**
     * Entries in selectedList are drawn in the primary colour. Membership is tested with
     * contains, so it depends on SDR.equals.
     */
    public SDRRVAdapter(Context context, ArrayList<SDR> filterList, ArrayList<SDR> selectedList) {
        this.filterList = filterList;
        this.inflater = LayoutInflater.from(context);
        this.data = filterList;
        this.context = context;
        this.selectedList = selectedList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sdrRow = inflater.inflate(R.layout.sdr_list_content, parent, false);
        MyHolder holder = new MyHolder(sdrRow);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        final SDR current = data.get(position);
        myHolder.sname.setText(current.getSname());
        myHolder.saddress.setText(current.getSaddress());
        myHolder.smobile.setText(current.getSmobile());
        myHolder.sdoa.setText(current.getSdoa());

        // Built once per bind and captured by the long-click listener. The sdoa value shown in the
        // row is not part of the shared text.
        String sharetext="SDR DATA\n" + "Name : " + current.getSname() + "\n" +
                "Mobile No : " + current.getSmobile() + "\n"
                + "Address : " + current.getSaddress() + "\n"
                ;

        myHolder.llItemSDR.setOnLongClickListener(new View.OnLongClickListener() {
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



        myClipboard =  (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        myHolder.sname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData myClip;
                String myname = current.getSname();

                myClip = ClipData.newPlainText("Name Copied", myname);
                myClipboard.setPrimaryClip(myClip);
                manageBlinkEffect(myHolder.sname);
            }


        });
        myHolder.smobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData myClip;
                String mymobile = current.getSmobile();

                myClip = ClipData.newPlainText("Mobile Number Copied", mymobile);
                myClipboard.setPrimaryClip(myClip);
                manageBlinkEffect(myHolder.smobile);
            }
        });


        // Both branches set a colour because holders are reused. Without the else branch, a
        // recycled row would keep the primary colour of a selected entry it showed earlier.
        if (selectedList.contains(data.get(position))) {
            myHolder.llItemSDR.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            myHolder.llItemSDR.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The filter is created once and keeps the filterList reference it got then, so assigning a
     * new filterList afterwards does not change what is searched.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
    }

    /**
     * Animates the view's backgroundColor property from white to red and back over 1500 ms.
     * ArgbEvaluator blends each colour channel instead of stepping through raw int values. A
     * repeat count of 2 plays the animation three times, about 4.5 seconds in all, and the
     * background ends white.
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
        SDRRVAdapter adapter;

        List<SDR> filterList;

        public CustomFilter(List<SDR> filterList, SDRRVAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                //changes toupper
                constraint = constraint.toString().toUpperCase();
                ArrayList<SDR> sdrs = new ArrayList<>();
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getSname().toUpperCase().contains(constraint) ||
                            filterList.get(i).getSmobile().toUpperCase().contains(constraint) ||
                            filterList.get(i).getSaddress().toUpperCase().contains(constraint) ) {
                        sdrs.add(filterList.get(i));
                    }
                }
                results.count = sdrs.size();
                results.values = sdrs;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            adapter.data = (ArrayList<SDR>) results.values;


            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView sname;
        private TextView saddress;
        private TextView smobile;
        private TextView sdoa;
        private LinearLayout llItemSDR;

        public MyHolder(View itemView) {
            super(itemView);

            sname = itemView.findViewById(R.id.txtsdrname);
            saddress = itemView.findViewById(R.id.txtsdraddress);
            smobile = itemView.findViewById(R.id.txtsdrmobile);
            sdoa = itemView.findViewById(R.id.txtsdrdoa);
            llItemSDR =itemView.findViewById(R.id.llItemSDR);

        }
    }
}
