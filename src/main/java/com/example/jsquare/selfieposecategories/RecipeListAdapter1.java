package com.example.jsquare.selfieposecategories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One row per item of the list it is handed (a video URL or an ad); each row shows the thumbnail
 * at the same position of Video_list_Activity.vidimage.
 */
public class RecipeListAdapter1 extends RecyclerView.Adapter<RecipeListAdapter1.Holder> {

    private final Context context;
    private final ArrayList<Object> items;

    public RecipeListAdapter1(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed
        // only for layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.video_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // vidimage must hold at least as many entries as items, or a row past its end throws
        // IndexOutOfBoundsException.
        holder.thumbnail.setImageResource(Video_list_Activity.vidimage.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from items alone, so ad rows count as rows too.
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        Holder(View row) {
            super(row);
            thumbnail = row.findViewById(R.id.thumbnail);
        }
    }
}
