/*
 * Binds ModelVideoVadhareApp records to list rows. Each row shows a round photo loaded by Glide,
 * the name, the mobile number and the amount after a rupee sign. The list is held by reference, so
 * the caller's changes appear after a notify call.
 */
package com.drarenix.adharloan.videostatus.hv1.AdapterData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarenix.adharloan.videostatus.hv1.ModelClass.ModelVideoVadhareApp;
import com.drarenix.adharloan.videostatus.hv1.R;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

// Dashboard strip of paid users: photo, name, number and amount.
public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.MyViewHolder> {

    private final Activity activity;
    /**
     * The caller's list; getItemCount and onBindViewHolder read it directly on each call.
     */
    private final ArrayList<ModelVideoVadhareApp> list;

    public MoneyAdapter(Activity activity, ArrayList<ModelVideoVadhareApp> list) {
        this.activity = activity;
        this.list = list;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView photo;
        TextView name, number, amount;

        MyViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.iv_photo);
            name = view.findViewById(R.id.tv_name);
            number = view.findViewById(R.id.tv_number);
            amount = view.findViewById(R.id.tv_amount);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row layout's size attributes apply.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelVideoVadhareApp model = list.get(position);
        // The launcher icon shows while the photo loads; loading into the same view cancels the
        // earlier request from a recycled row, so an old photo does not land on it.
        Glide.with(activity).load(model.getUser_image()).placeholder(R.mipmap.ic_launcher).into(holder.photo);
        holder.name.setText(model.getName());
        holder.number.setText(model.getMobile_number());
        // The amount is joined as is, e.g. 50 gives ₹ 50, with no number formatting.
        holder.amount.setText("₹ " + model.getAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
