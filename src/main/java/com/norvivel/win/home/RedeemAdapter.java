/*
 * Feeds a RecyclerView with Redeemfield entries. Each entry inflates recycle_item and shows a
 * 1-based row number, the coin text and the status text. The list is held by reference, so the
 * count and bound text come from its current contents each time RecyclerView asks.
 */
package com.norvivel.win.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.MyViewHolder> {
    /**
     * This is the caller's list, not a copy; changes appear after the adapter is notified.
     */
    private final ArrayList<Redeemfield> Redeem_Array;

    public RedeemAdapter(Context context, ArrayList<Redeemfield> redeem_Array) {

        Redeem_Array = redeem_Array;
    }


    /**
     * Looks up the three TextViews once per inflated row, and they are reused when RecyclerView
     * recycles the row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView no, coin, status;

        public MyViewHolder(View view) {
            super(view);
            no = view.findViewById(R.id.no);
            coin = view.findViewById(R.id.coin);
            status = view.findViewById(R.id.status);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A failure here is only printed, leaving a recycled row with whatever text it last
        // showed.
        try {
            Redeemfield mainModel = Redeem_Array.get(position);
            // Converts the zero-based position to a display number, so position 0 shows 1.
            holder.no.setText(String.valueOf(position + 1));
            // getCoin returns a String, so the CharSequence overload of setText is used rather
            // than the resource-id one.
            holder.coin.setText(mainModel.getCoin());

            holder.status.setText(mainModel.getStatus());


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        return Redeem_Array.size();
    }


}
