/*
 * RecyclerView adapter that shows each ContentForMcpe as a card with thumbnail, name, file format
 * label and a premium or free label. Each item's image address is passed through
 * StringCrypt.decrypt, keyed by the hashkey string, before Picasso loads it. Clicks and long
 * clicks on a card go to one listener held in a static field, shared by every CardAdapter and set
 * through setOnItemClickListener.
 */
package com.selravio.mcpe.doreaman.addon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravio.mcpe.doreaman.addon.R;
import com.selravio.mcpe.doreaman.addon.utils.StringCrypt;
import com.selravio.mcpe.doreaman.addon.pojos.ContentForMcpe;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CardAdapter extends  RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    private Context context;

    private List<ContentForMcpe> items;

    /**
     * Static, so the listener set last through any adapter handles taps from every adapter's
     * cards.
     */
    private static OnItemClickListener clickListener;

    public CardAdapter(List<ContentForMcpe> dataSet, Context context) {
        // Keeps the caller's list itself, not a copy.
        items = dataSet;
        this.context = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.card_map_mcpe, viewGroup, false);
            return new CardViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // A new StringCrypt is built on every bind, from the hashkey string resource.
        StringCrypt sc = new StringCrypt(context.getString(R.string.hashkey));
        String imageUrl = sc.decrypt(items.get(position).getImageUrl());
        Picasso.with(context).load(imageUrl).into(holder.thumbnailView);
        holder.titleView.setText(items.get(position).getName());
        holder.formatView.setText(items.get(position).getFormat().getLabel());
        // Premium items get a green "Only for Premium" label, others a gray "Free content" one;
        // both branches set text and color, so a recycled holder never keeps the old state.
        if (items.get(position).isPremium()) {
            holder.premiumLabel.setText("Only for Premium");
            holder.premiumLabel.setTextColor(Color.GREEN);
        }else{
            holder.premiumLabel.setText("Free content");
            holder.premiumLabel.setTextColor(Color.GRAY);
        }

    }


    public static class CardViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener{

        TextView titleView;
        TextView formatView;
        TextView premiumLabel;
        ImageView thumbnailView;

        CardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            titleView = (TextView)itemView.findViewById(R.id.textViewMapName);
            thumbnailView = (ImageView)itemView.findViewById(R.id.imageViewMapMcpe);
            premiumLabel = (TextView) itemView.findViewById(R.id.textViewMapPremium);
            formatView = (TextView)itemView.findViewById(R.id.textViewFileFormat);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current position in the adapter this holder is
            // bound to.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning false leaves the long press unconsumed by this handler.
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
        void onItemLongClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        CardAdapter.clickListener = clickListener;
    }

}
