/*
 * Adapts a list of MarketPkgsBean to a grid: getView inflates grid_view_item once per recycled
 * cell, keeps its two views in a ViewHolder stored as the cell's tag, and refills the icon and
 * name from the bean at that position.
 */
package com.jalvivan.accountantpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.bean.MarketPkgsBean;

import java.util.List;

/**
 * Grid of the installed app stores in the "rate us" dialog: each cell shows the store's icon and
 * name.
 */
public class GwhpPopupwindowAdapter extends BaseAdapter {

    private Context mContext;
    private List<MarketPkgsBean> mList;

    public GwhpPopupwindowAdapter(Context context, List<MarketPkgsBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView already carries its ViewHolder, so findViewById runs only when a new
     * cell is inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the grid attaches the returned view itself; the parent
            // is passed only so the layout params are resolved.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item, parent, false);
            holder.img_bg = convertView.findViewById(R.id.img_bg);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MarketPkgsBean bean = mList.get(position);
        holder.img_bg.setImageDrawable(bean.getAppIcon());
        holder.tv_title.setText(bean.getAppName());
        return convertView;
    }

    class ViewHolder {
        ImageView img_bg;
        TextView tv_title;
    }
}
