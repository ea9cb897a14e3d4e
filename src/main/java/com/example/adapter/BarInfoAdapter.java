/*
 * Binds a list of BarInfoHolder beans to rows of the m_bar_item layout for an Android list view,
 * showing each bean's code, package ratio and bar level in three text views, and reuses recycled
 * rows through a ViewHolder kept in the view's tag.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.drugbasic.R;

import java.util.List;

public class BarInfoAdapter extends BaseAdapter {

    private Context context;
    private List<BarInfoHolder> data;

    public BarInfoAdapter(Context context, List<BarInfoHolder> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list, so data must not be null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is passed in; the ViewHolder
        // constructor stores itself as that view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.m_bar_item, null);
            holder = new ViewHolder(convertView);
        }
        // Reading the tag serves both new and recycled rows, since every inflated row got its
        // holder tag in the constructor.
        holder = (ViewHolder) convertView.getTag();
        BarInfoHolder bean = data.get(position);
        holder.drugCode.setText(bean.getDrugCode());
        holder.drugPkgRatio.setText(bean.getDrugPkgRatio());
        holder.drugBarLevel.setText(bean.getDrugBarLevel());
        return convertView;
    }

    class ViewHolder {
        public ViewHolder(View view) {
            this.drugCode = view.findViewById(R.id.tv_barDrugCOde);
            this.drugPkgRatio = view.findViewById(R.id.tv_barDrugPkgRatio);
            this.drugBarLevel = view.findViewById(R.id.tv_drugBarLevel);
            view.setTag(this);
        }

        TextView drugCode;
        TextView drugPkgRatio;
        TextView drugBarLevel;
    }
}
