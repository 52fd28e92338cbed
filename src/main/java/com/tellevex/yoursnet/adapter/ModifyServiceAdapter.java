/*
 * Shows one grid_element cell per ServiceModifyPackService in the given list, each cell displaying
 * its package name. The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.tellevex.yoursnet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.model.data.ServiceModifyPackService;

import java.util.List;

public class ModifyServiceAdapter extends RecyclerView.Adapter<ModifyServiceAdapter.SimpleViewHolder> {

    Activity activity;
    List<ServiceModifyPackService> services;

    public ModifyServiceAdapter(Activity activity, List<ServiceModifyPackService> services) {
        this.activity       = activity;
        this.services       = services;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.grid_element, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Uses the same cell layout and tv_packageName view as ModifyAdapter; only the data source
        // differs, a typed list here instead of a cast from the model's packs.
        holder.tv_packageName.setText(services.get(position).getPackage());
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when services are inserted or removed ahead
        // of an item.
        return position;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_packageName;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            tv_packageName  = (TextView) itemView.findViewById(R.id.tv_packageName);
        }
    }
}
