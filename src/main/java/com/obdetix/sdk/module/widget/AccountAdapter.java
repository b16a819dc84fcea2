/*
 * Backs a list view with a list of strings, one row per entry, showing the text plus an image that
 * works as a delete button. A tap removes the entry through DBManager and then from the list, then
 * refreshes the rows. Once no entry is left, it calls closeWheel on the IShowWheel.
 */
package com.obdetix.sdk.module.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetix.sdk.module.database.DBManager;
import com.obdetix.sdk.module.view.IShowWheel;
import com.obdetix.sdk.utils.RUtil;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This is the same list object the caller passed in, not a copy, so deletions made here are
     * visible to the caller.
     */
    private ArrayList<String> counts;
    private IShowWheel mShowWheel;
     public AccountAdapter(Context context, ArrayList<String> counts) {
        mContext = context;
        this.counts = counts;
    }

    /**
     * Must be set before a delete can empty the list, because the click handler calls closeWheel
     * on it without a null check.
     */
    public void setShowWheel(IShowWheel iShowWheel){
        mShowWheel = iShowWheel;
    }
    @Override
    public int getCount() {
        return counts.size();
    }

    @Override
    public Object getItem(int i) {
        return counts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = View.inflate(mContext, RUtil.getLayout(mContext, "ks_item_list"), null);
        }
        TextView item_view_count = view.findViewById(RUtil.getId(mContext,"item_name"));
        ImageView item_view_pic = view.findViewById(RUtil.getId(mContext,"item_view"));
        item_view_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The database entry is deleted first; if that throws, the list removal is
                    // skipped and the entry stays on screen.
                    DBManager.getInstance(mContext).delete(counts.get(position));
                    counts.remove(position);
                }catch (Exception e){

                }
                notifyDataSetChanged();
                if (counts.size() == 0){
                    mShowWheel.closeWheel();
                }
            }
        });

        String count = counts.get(position);
        item_view_count.setText(count);
        return view;
    }

}
