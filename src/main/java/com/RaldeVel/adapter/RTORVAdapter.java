/*
 * Shows RTO records in a RecyclerView and supports search, copying and sharing. Each row shows
 * name, address, mobile, registration, model, engine, chassis and colour. Tapping the name or
 * mobile copies it and blinks the field, and a long press shares the record as plain text. The
 * constructor's list is kept as filterList, the full set, and as data, the rows shown. The
 * CustomFilter, created on first request, searches filterList and writes its result into data. It
 * then triggers a full rebind, so position always indexes the current result.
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
import com.RaldeVel.model.RTO;

import java.util.ArrayList;
import java.util.List;

public class RTORVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private LayoutInflater inflater;
    /**
     * Public and replaced on each filter result, so code outside that keeps a reference may hold a
     * list the adapter no longer shows.
     */
    public ArrayList<RTO> data;
    /**
     * Full record list searched by the filter; it starts as the same object as data.
     */
    public ArrayList<RTO> filterList;
    CustomFilter filter;
    private Context context;


    public RTORVAdapter(Context context, ArrayList<RTO> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.filterList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rto_list_content, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder = (MyHolder) holder;
        // Declared final so the listeners below capture this record; they copy its values rather
        // than looking data up again when tapped.
        final RTO current = data.get(position);

        myHolder.rname.setText(current.getRname());
        myHolder.raddress.setText(current.getRaddress());
        myHolder.rmobile.setText(current.getRmobile());
        myHolder.regno.setText(current.getRegno());
        myHolder.rmodel.setText(current.getRmodel());
        myHolder.renginno.setText(current.getRenginno());
        myHolder.rchessesno.setText(current.getRchessesno());
        myHolder.rcolor.setText(current.getRcolor());

        // Fetched on every bind; the listeners below share this one reference.
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);

        myHolder.rname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData clip = ClipData.newPlainText("Name Copied", current.getRname());
                clipboard.setPrimaryClip(clip);
                manageBlinkEffect(myHolder.rname);
            }
        });


        myHolder.rmobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipData clip = ClipData.newPlainText("Mobile Number Copied", current.getRmobile());
                clipboard.setPrimaryClip(clip);
                manageBlinkEffect(myHolder.rmobile);
            }
        });

        // Snapshot of the bound record; a rebind after filtering builds a new one for the row's
        // new record.
        String sharetext="RTO DATA"+"\n"+"Name : "+current.getRname()+"\n"+"Mobile No : "+current.getRmobile()
                +"\n"+"Address : "+current.getRaddress()+"\n"+"Reg No : "
                +current.getRegno()+"\n"+"Model : "+current.getRmodel()+"\n"+"Engine No : "
                +current.getRenginno()+"\n"+"Chassis No : "+current.getRchessesno()
                +"\n"+"Color : "+current.getRcolor()+"\n";

        myHolder.llItemRTO.setOnLongClickListener(new View.OnLongClickListener() {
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

    }

    @Override
    public int getItemCount() {
        // Counts data, so after a search only the matches are laid out.
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView rname;
        private TextView raddress;
        private TextView rmobile;
        private TextView regno;
        private TextView rmodel;
        private TextView renginno;
        private TextView rchessesno;
        private TextView rcolor;
        private LinearLayout llItemRTO;

        public MyHolder(View itemView) {
            super(itemView);
            rname = itemView.findViewById(R.id.txtrtoname);
            raddress = itemView.findViewById(R.id.txtrtoaddress);
            rmobile = itemView.findViewById(R.id.txtrtomobile);
            regno = itemView.findViewById(R.id.txtrtoregno);
            rmodel = itemView.findViewById(R.id.txtrtomodel);
            renginno = itemView.findViewById(R.id.txtrtoengineno);
            rchessesno = itemView.findViewById(R.id.txtrtochassisno);
            rcolor = itemView.findViewById(R.id.txtrtocolor);
            llItemRTO = itemView.findViewById(R.id.llItemRTO);
        }
    }

    @Override
    public Filter getFilter() {
        // Created once; the filter keeps the filterList reference passed here for all later
        // searches.
        if(filter==null)
        {
            filter=new CustomFilter(filterList,RTORVAdapter.this);
        }

        return filter;

    }

    public class CustomFilter extends Filter {

        RTORVAdapter adapter;
        List<RTO> filterList;

        public CustomFilter(List<RTO> filterList,RTORVAdapter adapter)
        {
            this.adapter=adapter;
            this.filterList=filterList;

        }


        //FILTERING OCURS
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs off the main thread; a null or empty constraint skips the loop and returns the
            // full list so clearing the search shows every record.
            FilterResults results=new FilterResults();

            //CHECK CONSTRAINT VALIDITY
            if(constraint != null && constraint.length() > 0)
            {


                //CHANGE TO UPPER
                constraint=constraint.toString().toUpperCase();

                //STORE OUR FILTERED RECORDS
                ArrayList<RTO> filteredRTO;
                filteredRTO = new ArrayList<>();

                for (int i=0;i<filterList.size();i++)
                {

                    // Case-insensitive substring match on registration, name and mobile only;
                    // address, model, engine, chassis and colour are not searched. Example: "ab1"
                    // becomes "AB1", and a registration "xab12" becomes "XAB12", which contains
                    // it, so the record is kept. These three getters must return non-null.
                    if (filterList.get(i).getRegno().toUpperCase().contains(constraint)||filterList.get(i).getRname().toUpperCase().contains(constraint)||filterList.get(i).getRmobile().toUpperCase().contains(constraint))
                    {


                        filteredRTO.add(filterList.get(i));
                    }

                }

                results.count=filteredRTO.size();
                results.values=filteredRTO;

            }else
            {

                results.count=filterList.size();
                // The full list object itself is returned, so data and filterList become one
                // object again.
                results.values=filterList;

            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the main thread; the cast holds because performFiltering only stores
            // ArrayList of RTO values. notifyDataSetChanged rebinds every row from the new list.
            adapter.data = (ArrayList<RTO>) results.values;
            adapter.notifyDataSetChanged();

        }

    }

    private void manageBlinkEffect(TextView txt) {
        // Animates backgroundColor white to red to white with ArgbEvaluator blending channels;
        // 1500 ms and 2 repeats give three blinks, about 4500 ms, ending white.
        ObjectAnimator anim = ObjectAnimator.ofInt(txt, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
        anim.setDuration(1500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.setRepeatCount(2);
        anim.start();

    }
}
