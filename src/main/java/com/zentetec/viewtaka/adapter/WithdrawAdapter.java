/*
 * Binds each withdraw method to a grid cell with an icon and its name, and sends taps to the given
 * ItemClickListener with the cell's current adapter position. Icons come from a parallel array
 * indexed by the same position as the method list. The array must therefore hold at least as many
 * entries as the list, or binding throws an index exception.
 */
package com.zentetec.viewtaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetec.viewtaka.R;
import com.zentetec.viewtaka.interfaces.ItemClickListener;
import com.zentetec.viewtaka.models.WithdrawMethodData;

import java.util.List;

/**
 * The withdraw methods as a grid of icons with their names; a tap reports the method's position.
 */
public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.ViewHolder> {
    private final Context context;
    private final List<WithdrawMethodData> withdrawMethodDataList;
    /**
     * Drawable resource ids, one per method, in the same order as withdrawMethodDataList.
     */
    private final Integer[] images;
    private final ItemClickListener itemClickListener;

    public WithdrawAdapter(Context context, List<WithdrawMethodData> withdrawMethodDataList, Integer[] images, ItemClickListener itemClickListener) {
        this.context = context;
        this.withdrawMethodDataList = withdrawMethodDataList;
        this.images = images;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_withdraw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.iv_method.setImageResource(images[position]);
        holder.tv_method.setText(withdrawMethodDataList.get(position).getName());
        // getAdapterPosition is read when the tap happens, not captured from position at bind
        // time, so the index stays right after rows move; during a layout change it can be
        // RecyclerView.NO_POSITION, which is -1.
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return withdrawMethodDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_method;
        TextView tv_method;

        ViewHolder(View itemView) {
            super(itemView);
            iv_method = itemView.findViewById(R.id.iv_method);
            tv_method = itemView.findViewById(R.id.tv_method);
        }
    }
}
