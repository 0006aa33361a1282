/*
 * Builds the rows of a navigation drawer list from ObjectDrawerItem entries, each shown as an icon
 * and a name in the layout passed to the constructor. Rows are recycled. A new view gets a
 * DrawerItemHolder stored as its tag, and a reused view gets that holder back from its tag, so
 * findViewById runs only once per view.
 */
package com.ixrevel.quit_tracker.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.model.ObjectDrawerItem;

import java.util.List;

public class DrawerItemCustomAdapter extends ArrayAdapter<ObjectDrawerItem> {

    Context mContext;
    int mLayoutResourceId;
    ObjectDrawerItem[] mData = null;
    Context context;
    int layoutResID;
    List<ObjectDrawerItem> drawerItemList;
    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, List<ObjectDrawerItem> data) {

        super(mContext, layoutResourceId, data);
        this.context = mContext;
        this.drawerItemList=data;
        this.layoutResID = layoutResourceId;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        try {
            DrawerItemHolder drawerHolder;
            View myView = view;

            if(myView == null){
                // The context given to the constructor must be an Activity, because it is cast
                // here to get its inflater. Any other Context throws ClassCastException.
                LayoutInflater inflater = ( (Activity)context).getLayoutInflater();
                drawerHolder = new DrawerItemHolder();
                myView = inflater.inflate(layoutResID, parent, false);
                drawerHolder.ItemName = myView.findViewById(R.id.drawer_itemName);
                drawerHolder.icon = myView.findViewById(R.id.drawer_icon);

                myView.setTag(drawerHolder);


            }else{
                drawerHolder = (DrawerItemHolder)myView.getTag();
            }

            ObjectDrawerItem dItem = this.drawerItemList.get(position);

            drawerHolder.icon.setImageDrawable(myView.getResources().getDrawable(dItem.getImgResID()));
            drawerHolder.ItemName.setText(dItem.getItemName());

            return myView;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;

        }



    }

    private static class DrawerItemHolder {
        TextView ItemName;
        ImageView icon;
    }
}
