/*
 * Fills a list with ANPR records, one row per entry showing its gaddi number, time and way.
 * getView inflates a row only when no recycled view is passed in and keeps the row's text views in
 * a ViewHolder stored as the view's tag. It then fills the fields for the position. A long press
 * on a row opens the system share chooser with that row's fields as plain text.
 */
package com.RaldeVel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RaldeVel.R;
import com.RaldeVel.model.ANPR;

import java.util.ArrayList;
import java.util.List;

public class ANPRAdapter extends BaseAdapter {
    public Context context;
    public List<ANPR> anprdatalist;
    ArrayList<ANPR> arraylist;
    /**
     * Keeps the caller's list object itself, so getCount and getView read whatever it holds when
     * they run.
     */
    public ANPRAdapter(List<ANPR> anprdatalist, Context context) {
        super();
        this.anprdatalist = anprdatalist;
        this.context = context;
        arraylist = new ArrayList<ANPR>();
        arraylist.addAll(anprdatalist);
    }
    /**
     * Caches a row's views so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        private TextView gaddino;
        private TextView time;
        private TextView way;
        private LinearLayout llItemSDR;
    }

    @Override
    public int getCount() {
        return anprdatalist.size();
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
        // Fetched on each call but only used when a new row must be inflated.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater.inflate(R.layout.anpr_list_content, parent, false);
            holder = new ViewHolder();
            holder.gaddino = view.findViewById(R.id.txtgaddino);
            holder.time = view.findViewById(R.id.txttime);
            holder.way = view.findViewById(R.id.txtway);
            holder.llItemSDR = view.findViewById(R.id.llItemSDR);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

            // sharetext and its listener are built on every call, for the row at this position.
            String sharetext = "ANPR DATA"
                    + "\nGaddi No : " + anprdatalist.get(position).getGaddino()
                    + "\nTime : " + anprdatalist.get(position).getTime()
                    + "\nWay : " + anprdatalist.get(position).getWay()
                    + "\n";

            // Rows are recycled, so a listener left over from an earlier bind would share another
            // position's text.
            holder.llItemSDR.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
                    sendIntent.setType("text/plain");

                    context.startActivity(Intent.createChooser(sendIntent, "Share With"));

                    // Returning false leaves the long click unconsumed, so other long-click
                    // handling may still receive it.
                    return false;
                }
            });

        // Appending an empty string turns each value into text whatever its type; a null value
        // shows as the word null.
        holder.gaddino.setText(anprdatalist.get(position).getGaddino() + "");
        holder.time.setText(anprdatalist.get(position).getTime() + "");
        holder.way.setText(anprdatalist.get(position).getWay() + "");


        return view;
    }


}
