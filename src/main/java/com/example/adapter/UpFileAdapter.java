/*
 * Binds a list of UpFileListHolder items to rows built from the m_upfile_list layout, showing each
 * item's image, id, number and customer and a checkbox. Rows are reused through the inner
 * ViewHolder, which caches the row's child views in the row's tag. Ticking a box writes the
 * checked state back into the item, so the list data, not the view, is what records the selection.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.drugbasic.R;

import java.util.List;

public class UpFileAdapter extends BaseAdapter {
    private Context context;
    private List<UpFileListHolder> data;

    public UpFileAdapter(Context context, List<UpFileListHolder> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A null convertView means no recycled row is available, so a new one is inflated and gets
        // its holder; a reused row already carries its holder as its tag.
        if(convertView==null){
            convertView=View.inflate(context,R.layout.m_upfile_list,null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }
        // This works for new and recycled rows alike, because the ViewHolder constructor stored
        // itself with setTag.
        ViewHolder holder=(ViewHolder) convertView.getTag();
        final UpFileListHolder itemvalue=data.get(i); 
        holder.djImage.setImageResource(itemvalue.getDjImg());
        holder.djId.setText(itemvalue.getTvDjId());
        holder.djNum.setText(itemvalue.getTvDjNum());
        holder.djCustomer.setText(itemvalue.getTvDjCustomer());
        holder.djCheck.setChecked(itemvalue.isDjChecked());
        // Setting a new listener on each bind replaces the one left from the row's previous item,
        // so a click always updates the item now shown; the checked state is set from the item
        // just above, so recycled rows show the right tick.
        holder.djCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.djCheck.isChecked()){
                    itemvalue.setDjChecked(true);
                }else{
                    itemvalue.setDjChecked(false);
                }
            }
        });
        return convertView;
    }
    /**
     * Looks up the row's child views once per inflated row and stores itself as the row's tag for
     * later binds.
     */
    class ViewHolder{
        ImageView djImage;
        TextView djId;
        TextView djNum;
        TextView djCustomer;
        CheckBox djCheck;
        public ViewHolder(View view){
            djImage=view.findViewById(R.id.iv_drug_image);
            djId=view.findViewById(R.id.tv_drug_dj_num);
            djNum=view.findViewById(R.id.tv_drug_dj_type);
            djCustomer=view.findViewById(R.id.tv_drug_customer);
            djCheck=view.findViewById(R.id.up_check_file);
            view.setTag(this);
        }
    }
}
