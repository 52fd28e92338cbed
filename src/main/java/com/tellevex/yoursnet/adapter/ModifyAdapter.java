/*
 * Shows one grid_element cell per pack in a ServiceModifyModel, each cell displaying the pack's
 * package name. Binding and item count both read serviceModifyModel.getPacks(), so the model and
 * its pack list must be non-null before the list is laid out.
 */
package com.tellevex.yoursnet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.model.data.ServiceModifyPackData;
import com.tellevex.yoursnet.model.response.ServiceModifyModel;

public class ModifyAdapter extends RecyclerView.Adapter<ModifyAdapter.SimpleViewHolder> {

    Activity activity;
    ServiceModifyModel serviceModifyModel;

    public ModifyAdapter(Activity activity, ServiceModifyModel serviceModifyModel) {
        this.activity               = activity;
        this.serviceModifyModel     = serviceModifyModel;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity rather than the parent's context, so the cell takes the
        // activity's theme.
        View view = LayoutInflater.from(activity).inflate(R.layout.grid_element, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Each pack is cast to ServiceModifyPackData; an element of any other type throws
        // ClassCastException when bound.
        holder.tv_packageName.setText(((ServiceModifyPackData) serviceModifyModel.getPacks().get(position)).getPackage());
    }

    @Override
    public int getItemCount() {
        return serviceModifyModel.getPacks().size();
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an item's id changes whenever packs are inserted or
        // removed before it.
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
