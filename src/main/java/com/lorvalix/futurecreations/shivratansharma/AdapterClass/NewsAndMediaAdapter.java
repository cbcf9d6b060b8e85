/*
 * Binds a list of news items into rows of the news_and_media layout. getView reuses a recycled row
 * when one is passed, reading its child views from the Holder kept in the view tag. It then fills
 * the name, an image loaded by Picasso when one is given, the description prefixed with "News : "
 * and the creation time formatted in the device's time zone.
 */
package com.lorvalix.futurecreations.shivratansharma.AdapterClass;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.futurecreations.shivratansharma.BeenClass.NewsAndMediaRow;
import com.lorvalix.futurecreations.shivratansharma.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NewsAndMediaAdapter extends BaseAdapter {
    Context context;
    private List<NewsAndMediaRow> rowDetails;
    private static LayoutInflater inflater = null;

    /**
     * details must not be null, since getCount calls size on it. The list is held as given, so
     * each position indexes straight into it.
     */
    public NewsAndMediaAdapter(Context applicationContext, int layout, List<NewsAndMediaRow> details) {
        rowDetails = details;
        context = applicationContext;
    }

    @Override
    public int getCount() {
        return rowDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row object; code that needs the row must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {
        View gridView;
        final Holder holder;

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // view lookups are cached in a Holder on the tag. Every row this adapter makes carries
        // that tag, which lets the else branch cast it back.
        if(convertView == null){
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView  = inflater.inflate(R.layout.news_and_media,null);
            holder = new Holder();
            holder.Name=gridView.findViewById(R.id.NAMname);
            holder.Image=gridView.findViewById(R.id.NewsAndMediaImageView);
            holder.Description=gridView.findViewById(R.id.NewsAndMediaDescription);
            holder.CreatedDate=gridView.findViewById(R.id.CreatedDate);
            gridView.setTag(holder);
        }
        else{
            gridView=convertView;
            holder = (Holder) gridView.getTag();
        }
        Log.v("row details", String.valueOf(rowDetails.get(position)));
        final NewsAndMediaRow rowDetail=rowDetails.get(position);
        // Any exception while filling the row is printed and the row is still returned, possibly
        // with fields left over from an earlier binding.
        try {
            holder.Name.setText(rowDetail.getName());
            // The image counts as absent when it is null, empty or the literal text "null". In
            // that case the image view is hidden; otherwise it is shown, as a recycled view may
            // have been hidden.
            if (rowDetail.getImage()== null || rowDetail.getImage().equals("") || rowDetail.getImage().equals("null")) {
                holder.Image.setVisibility(View.GONE);
            } else {
                holder.Image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(rowDetail.getImage()).into(holder.Image);
            }
            holder.Description.setText("News : "+ rowDetail.getNewsMediaDescription());
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();


            // Two-digit day, full month name, four-digit year, then a 12-hour hour and minute with
            // an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
            // The zone comes from a default Calendar, so times show in the device's default zone.
            sdf.setTimeZone(tz);
            // the stored date is in seconds
            String localTime = sdf.format(new Date(rowDetail.getDate() * 1000));
            holder.CreatedDate.setText("Created Date :"+localTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gridView;
    }
    /**
     * Caches a row's four child views so a recycled row skips findViewById.
     */
    public class Holder
    {
        TextView Name;
        ImageView Image;
        TextView Description;
        TextView CreatedDate;
    }
}
