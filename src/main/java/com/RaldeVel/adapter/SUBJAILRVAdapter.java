/*
 * Shows a list of SUBJAIL records in a RecyclerView, one row each with name, address, IPC and
 * entry date. Tapping a name copies it to the clipboard and flashes its background; long-pressing
 * a row opens a share chooser with a text summary of that record. The filter searches the full
 * list for a case-insensitive match on address or name, swaps in the matches as the displayed list
 * and refreshes. data is what gets bound and counted, while filterList keeps every row so the
 * search can start again from the full set.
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
import com.RaldeVel.model.SUBJAIL;

import java.util.ArrayList;
import java.util.List;

public class SUBJAILRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

   private LayoutInflater inflater;
    private Context context;
    /**
     * Rows currently shown; getItemCount and onBindViewHolder read it, and publishResults replaces
     * it with each filter result.
     */
    public ArrayList<SUBJAIL> data;
    /**
     * Starts as the same list object as data and is not reassigned here, so it still holds every
     * row after data is swapped for a filtered list.
     */
    public ArrayList<SUBJAIL> filterList;
    /**
     * Created lazily by getFilter and reused afterwards.
     */
    CustomFilter filter;


    public SUBJAILRVAdapter(Context context, ArrayList<SUBJAIL> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.filterList = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.subjail_list_content, parent, false);

        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MyHolder myHolder = (MyHolder) holder;
        // position indexes data, so after a filter it refers to the filtered list, not the full
        // one.
        final SUBJAIL current = data.get(position);
        myHolder.sjname.setText(current.getSjname());
        myHolder.sjaddress.setText(current.getSjaddress());
        myHolder.sjipc.setText(current.getSjipc());
        myHolder.sjentrydate.setText(current.getSjentrydate());

        final ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);

        myHolder.sjname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData clipData = ClipData.newPlainText("Name Copied", current.getSjname());
                clipboard.setPrimaryClip(clipData);
                manageBlinkEffect(myHolder.sjname);
            }
        });
        // Built at bind time, so the shared text reflects the record's values when the row was
        // bound.
        final String sharetext = "SUB JAIL DATA" +
                "\nName : " + current.getSjname() +
                "\nAddress : " + current.getSjaddress() +
                "\nIPC : " + current.getSjipc() +
                "\nJail Entry Date : " + current.getSjentrydate() +
                "\n";

        myHolder.llItemSubJAIL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, sharetext);
                context.startActivity(Intent.createChooser(share, "Share With"));
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        // Built only once; later calls return the same filter, still holding the filterList
        // reference passed the first time.
        if (filter == null) {
            filter = new CustomFilter(filterList, this);
        }
        return filter;
    }

    /**
     * Looks up each row's views once, so binding only sets text and listeners.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView sjname;
        private TextView sjaddress;
        private TextView sjipc;
        private TextView sjentrydate;
        private LinearLayout llItemSubJAIL;

        public MyHolder(View itemView) {
            super(itemView);

            sjname = itemView.findViewById(R.id.txtsubjailname);
            sjaddress = itemView.findViewById(R.id.txtsubjailaddress);
            sjipc = itemView.findViewById(R.id.txtsubjailipc);
            sjentrydate = itemView.findViewById(R.id.txtsubjailEntryDate);
            llItemSubJAIL = itemView.findViewById(R.id.llItemSubJAIL);

        }

    }

    /**
     * Filter runs performFiltering on a background thread and publishResults on the UI thread.
     */
    public class CustomFilter extends Filter {
        SUBJAILRVAdapter adapter;
        List<SUBJAIL> filterList;

        public CustomFilter(List<SUBJAIL> filterList, SUBJAILRVAdapter adapter) {
            this.adapter = adapter;
            this.filterList = filterList;

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            //CHECK CONSTRAINT VALIDITY
            if (constraint != null && constraint.length() > 0) {
                //CHANGE TO UPPER
                constraint = constraint.toString().toUpperCase();
                //STORE THE MATCHING ENTRIES
                ArrayList<SUBJAIL> filteredData = new ArrayList<SUBJAIL>();
                // Both the constraint and each field are uppercased, so "road" becomes "ROAD" and
                // matches the address "Ring Road".
                for (int i = 0; i < filterList.size(); i++) {
                    //MATCH ON ADDRESS OR NAME
                    if (filterList.get(i).getSjaddress().toUpperCase().contains(constraint)
                            || filterList.get(i).getSjname().toUpperCase().contains(constraint)
                      ) {

                        filteredData.add(filterList.get(i));
                    }
                }

                results.count = filteredData.size();
                results.values = filteredData;
            } else {
                // A null or empty constraint returns the full list, which brings back every row.
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            adapter.data = (ArrayList<SUBJAIL>) results.values;
            // The whole list may have changed, so every row is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    private void manageBlinkEffect(TextView text) {
        // Animates through setBackgroundColor; the ArgbEvaluator below blends the ints as colours,
        // going white to red and back to white.
        ObjectAnimator anim = ObjectAnimator.ofInt(text, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        // A repeat count of 2 plays three runs of 1500 ms, about 4.5 seconds in all.
        anim.setRepeatCount(2);
        anim.start();
    }
}
