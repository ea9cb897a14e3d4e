/*
 * Binds BillListHolder items to rows of the m_bills_list layout, reusing recycled rows through a
 * ViewHolder stored in each view's tag. Each row shows an image resource, bill order, date,
 * customer, remark and type, and rows whose order is the placeholder value are hidden rather than
 * removed from the list.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.drugbasic.R;

import java.util.List;

/**
 * 业务单列表显示 Adapter
 */
public class BillListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<BillListHolder> billListHolderList;

    public BillListAdapter(Context context, LayoutInflater mInflater, List<BillListHolder> billListHolderList) {
        this.context = context;
        this.billListHolderList = billListHolderList;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        return billListHolderList.size();
    }

    @Override
    public Object getItem(int position) {
        // When the list is null this returns a boxed Integer 0 instead of a BillListHolder, so
        // callers cannot cast the result without checking.
        return billListHolderList != null ? billListHolderList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.m_bills_list, null);
            holder = new ViewHolder(convertView);
            // The ViewHolder constructor already sets this tag; either way getTag on a recycled
            // row returns the holder created here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while reading the item or setting views is printed and the row is returned
        // as far as it was bound, so one bad item does not stop the list from drawing.
        try {
            BillListHolder item = billListHolderList.get(position);
            //占位单据行不显示
            if ("PDA_OrderNum".equals(item.getBillOrder())) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
            // billImg is passed as a drawable resource id.
            holder.djImage.setImageResource(item.getBillImg());
            holder.djBillNum.setText(item.getBillOrder());
            holder.djBillTime.setText(item.getBillDate());
            holder.djBillCustomer.setText(item.getBillCustomer());
            holder.djBillRemark.setText(item.getBillRemark());
            holder.djBillType.setText(item.getBillType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView djImage;
        TextView djBillNum;
        TextView djBillTime;
        TextView djBillCustomer;
        TextView djBillRemark;
        TextView djBillType;

        ViewHolder(View view) {
            this.djImage = view.findViewById(R.id.bill_type_img);
            this.djBillNum = view.findViewById(R.id.tv_bill_num);
            this.djBillTime = view.findViewById(R.id.tv_bill_time);
            this.djBillCustomer = view.findViewById(R.id.tv_bill_customer);
            this.djBillRemark = view.findViewById(R.id.tv_bill_remark);
            this.djBillType = view.findViewById(R.id.tv_bill_type);
            view.setTag(this);
        }
    }
}
