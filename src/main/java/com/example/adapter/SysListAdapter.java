package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.drugbasic.R;

import java.util.List;

/**
 * Adapter that builds one row per SysListViewHolder, showing its image resource and title from the
 * layout given to the constructor.
 */
public class SysListAdapter extends ArrayAdapter {
    private final int resourceId;
 
    public SysListAdapter(Context context, int textViewResourceId,List<SysListViewHolder> objects) {
        super(context, textViewResourceId, objects);
        resourceId=textViewResourceId;
    }
 
       @Override
       public View getView(int position, View convertView,ViewGroup parent){
           SysListViewHolder sysList=(SysListViewHolder)getItem(position);//获取当前项的实例
           View view;
           // A fresh row is inflated on every call and convertView is ignored, so the layout must
           // contain both im_img and tv_title or the lookups below get null views.
           view=LayoutInflater.from(getContext()).inflate(resourceId,null);//实例化一个对象
           ImageView sysImage = view.findViewById(R.id.im_img);//获取该布局内的图片视图
            TextView sysTitle = view.findViewById(R.id.tv_title);//获取该布局内的文本视图
            sysImage.setImageResource(sysList.getImImg());//为图片视图设置图片资源
            sysTitle.setText(sysList.getTvTitle());//为文本视图设置文本内容
           return view;
       }
 }
