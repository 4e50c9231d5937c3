/*
 * Shows MCR records in a RecyclerView and lets the user search them, copy a name or share a
 * record. The constructor's list is held twice: data is what rows are counted and bound from, and
 * filterList keeps the full set. The CustomFilter, built on first use, matches the search text
 * against that full set. It puts the matches into data and asks the view to rebind every row, so
 * getItemCount and onBindViewHolder read the latest result.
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
import com.RaldeVel.model.MCR;

import java.util.ArrayList;
import java.util.List;

public class MCRRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private LayoutInflater inflater;
    /**
     * Full record list that every search runs over; it is only assigned in the constructor.
     */
    private ArrayList<MCR> filterList;
    /**
     * Rows currently shown; publishResults replaces it with the matches or with the full list.
     */
    private ArrayList<MCR> data;
    private ClipboardManager myClipboard;
    CustomFilter filter;
    private Context context;

    /**
     * The caller's list is stored by reference, not copied, so data and filterList are one object
     * until the first filter result replaces data.
     */
    public MCRRVAdapter(Context context,ArrayList<MCR> data) {
        this.filterList = data;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mcr_list_content, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // position indexes data, so after a search the third visible row is the third match, not
        // the third record overall.
        MCR current = data.get(position);
        myHolder.mnumber.setText(current.getmNumber());
        myHolder.mname.setText(current.getmName());
        myHolder.maddress1.setText(current.getmAddress1());
        myHolder.maddress2.setText(current.getmAddress2());
        myHolder.mpolice.setText(current.getmPolice());


        // Built from the record bound now; the long-press listener keeps this text until the
        // holder is bound again.
        String sharetext="MCR Records"+"\n"+"MCR Number : "+ current.getmNumber()+"\n"+"Name : "+ current.getmName()
                +"\n"+"Address 1 : "+ current.getmAddress1()+"\n"+"Address 2 : "+ current.getmAddress2()
                +"\n"+"Police : "+ current.getmPolice()+"\n";

        myHolder.llItemMCR.setOnLongClickListener(new View.OnLongClickListener() {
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

        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Set again on every bind so a recycled holder copies the name of the record it now shows.
        myHolder.mname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData clip = ClipData.newPlainText("Name Copied", current.getmName());
                myClipboard.setPrimaryClip(clip);
                manageBlinkEffect(myHolder.mname);
            }
        });
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView mnumber;
        private TextView mname;
        private TextView maddress1;
        private TextView maddress2;
        private TextView mpolice;
        private LinearLayout llItemMCR;

        public MyHolder(View itemView) {
            super(itemView);

            mnumber=itemView.findViewById(R.id.txtmcrNumber);
            mname=itemView.findViewById(R.id.txtmcrName);
            maddress1=itemView.findViewById(R.id.txtmcraddress1);
            maddress2=itemView.findViewById(R.id.txtmcraddress2);
            mpolice=itemView.findViewById(R.id.txtmcrPolice);
            llItemMCR = itemView.findViewById(R.id.llItemMCR);
        }
    }
    @Override
    public Filter getFilter() {
        // The filter keeps the filterList reference it gets here, so every later search uses that
        // same list.
        if(filter==null)
        {
            filter=new CustomFilter(filterList,MCRRVAdapter.this);
        }

        return filter;

    }

      public class CustomFilter extends Filter {

         MCRRVAdapter adapter;
        List<MCR> filterList;

        public CustomFilter(List<MCR> filterList,MCRRVAdapter adapter)
        {
            this.adapter=adapter;
            this.filterList=filterList;

        }


        //FILTERING OCURS
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread; a null or empty constraint goes to the else
            // branch and returns every record, which is how clearing the search restores the list.
            FilterResults results=new FilterResults();

            //CHECK CONSTRAINT VALIDITY
            if(constraint != null && constraint.length() > 0)
            {


                //CHANGE TO UPPER
                constraint=constraint.toString().toUpperCase();

                //STORE OUR FILTERED RECORDS
                ArrayList<MCR> filteredMCR;
                filteredMCR = new ArrayList<>();

                for (int i=0;i<filterList.size();i++)
                {

                    // Both sides are uppercased, so this is a case-insensitive substring test over
                    // number, name and both address lines; police is not searched. Example: "ra"
                    // becomes "RA" and the name "Kiran" becomes "KIRAN", which contains it, so the
                    // record is kept. Each of these four getters must return non-null here.
                    if (filterList.get(i).getmNumber().toUpperCase().contains(constraint)||filterList.get(i).getmName().toUpperCase().contains(constraint)||filterList.get(i).getmAddress1().toUpperCase().contains(constraint)||filterList.get(i).getmAddress2().toUpperCase().contains(constraint))
                    {


                        filteredMCR.add(filterList.get(i));
                    }

                }

                results.count=filteredMCR.size();
                results.values=filteredMCR;

            }else
            {

                // Hands back the list object itself, so data and filterList become the same object
                // again.
                results.count=filterList.size();
                results.values=filterList;

            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the main thread; the cast holds because both branches of performFiltering
            // store an ArrayList of MCR.
            adapter.data = (ArrayList<MCR>) results.values;
            adapter.notifyDataSetChanged();

        }

    }

    private void manageBlinkEffect(TextView txt) {
        // Drives setBackgroundColor from white to red and back; ArgbEvaluator blends each colour
        // channel instead of interpolating raw ints. 1500 ms per cycle plus 2 repeats gives three
        // blinks, about 4500 ms, ending white.
        ObjectAnimator anim = ObjectAnimator.ofInt(txt, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(2);
        anim.start();

    }
}
