/*
 * Binds gas customer rows into a RecyclerView and lets a text query narrow them.
 * onCreateViewHolder inflates each row into a MyHolder that looks up its views once.
 * onBindViewHolder fills the text, attaches copy-on-tap listeners for the name and the mobile
 * number, and adds a share-on-long-press listener. data is the list being shown and filterList is
 * the full list given at construction. CustomFilter scans filterList, and publishResults points
 * data at the matches, so getItemCount and binding follow the filtered rows.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RaldeVel.R;
import com.RaldeVel.model.GUJGAS;

import java.util.ArrayList;
import java.util.List;

public class GUJGASRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    CustomFilter filter;
    /**
     * The rows currently shown; publishResults replaces this reference with the filter's result
     * list.
     */
    public ArrayList<GUJGAS> data;
    /**
     * The list the filter searches; it starts as the same object as data.
     */
    public ArrayList<GUJGAS> filterList;

    public GUJGASRVAdapter(Context context, ArrayList<GUJGAS> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.filterList = data;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gujgas_list_content, parent, false);

        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every holder made by onCreateViewHolder is a MyHolder, which this cast relies on.
        MyHolder myHolder = (MyHolder) holder;
        // The listeners below capture this entry, so taps act on the item bound now; rebinding a
        // recycled holder replaces them with listeners for its new item.
        GUJGAS current = data.get(position);
        myHolder.gname.setText(current.getGname());
        myHolder.gaddress.setText(current.getGaddress());
        myHolder.gmobile.setText(current.getGmobile() + "");
        myHolder.gcustomerid.setText(current.getGcustomerID() + "");



        // Fetched on each bind and captured by both copy listeners.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        myHolder.gname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipData clip = ClipData.newPlainText("Name Copied", current.getGname());
                clipboard.setPrimaryClip(clip);
                manageBlinkEffect(myHolder.gname);
            }
        });

        myHolder.gmobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipData clip = ClipData.newPlainText("Mobile Number Copied", current.getGmobile() + "");
                clipboard.setPrimaryClip(clip);
               manageBlinkEffect(myHolder.gmobile);
            }
        });





        // Same share format as the list-view adapter, built from the bound entry.
        String sharetext = "GUJARAT GAS DATA"
                + "\nCustomer ID : " + current.getGcustomerID()
                + "\nName : " + current.getGname()
                + "\nMobile No : " + current.getGmobile()
                + "\nAddress : " + current.getGaddress()
                + "\n";

        myHolder.llItemGUJGAS.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
                sendIntent.setType("text/plain");

                context.startActivity(Intent.createChooser(sendIntent, "Share With"));

                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts data, so after filtering only the matches are laid out.
        return data.size();

    }

    @Override
    public Filter getFilter() {
        // Created once, keeping the filterList reference it was given, so every later query
        // searches that same full list rather than the last result.
        if (filter == null) {
            filter = new CustomFilter((List<GUJGAS>) filterList, this);
        }
        return filter;
    }

    private void manageBlinkEffect(TextView text) {

        ObjectAnimator anim = ObjectAnimator.ofInt(text, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        // Two repeats after the first run give three flashes of 1500 ms each.
        anim.setRepeatCount(2);
        anim.start();

    }


    /**
     * Looks up the row's views once per holder, so binding only sets text and listeners.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView gname;
        private TextView gaddress;
        private TextView gmobile;
        private TextView gcustomerid;
        private LinearLayout llItemGUJGAS;


        public MyHolder(View itemView) {
            super(itemView);

            gname = itemView.findViewById(R.id.txtgujgasname);
            gaddress = itemView.findViewById(R.id.txtgujgasaddress);
            gmobile = itemView.findViewById(R.id.txtgujgasmobile);
            gcustomerid = itemView.findViewById(R.id.txtgujgasCustId);
            llItemGUJGAS = itemView.findViewById(R.id.llItemGUJGAS);

        }

    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    public class CustomFilter extends Filter {
        GUJGASRVAdapter adapter;
        List<GUJGAS> filterList;

        public CustomFilter(List<GUJGAS> filterList, GUJGASRVAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;
        }

        // Matches name or address, case-insensitively
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the whole filterList, which brings back every row.
            if (constraint != null && constraint.length() > 0) {
                // The query and each name and address are upper-cased before contains, so a query
                // of ark matches an address of Park Road, because PARK ROAD contains ARK.
                constraint = constraint.toString().toUpperCase();
                ArrayList<GUJGAS> filteredGUJGAS = new ArrayList<>();

                // Collects matches into a new list in filterList order and leaves filterList
                // untouched.
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getGname().toUpperCase().contains(constraint) || filterList.get(i).getGaddress().toUpperCase().contains(constraint)) {
                        filteredGUJGAS.add(filterList.get(i));
                    }
                }

                results.count = filteredGUJGAS.size();
                results.values = filteredGUJGAS;
            } else {
                results.count = filterList.size();
                results.values = filterList;

            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list and redraws; the full list stays in filterList for the next
            // query.
            adapter.data = (ArrayList<GUJGAS>) results.values;
            adapter.notifyDataSetChanged();
        }

    }


}
