/*
 * Lists slider images as circle-cropped thumbnails, each row with an edit and a delete icon. Edit
 * starts SliderUpdateImage and passes the image URL, image id and document id as extras. Delete
 * first asks for confirmation, then sends one PUT request whose JSON body holds the document id
 * and image id. A response code of "D004" shows a success dialog that leads to AdminImageView. Any
 * other code, or a response without a code, shows a retry toast. A network failure shows a
 * connection toast instead.
 */
package com.lorvalix.futurecreations.shivratansharma.AdapterClass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lorvalix.futurecreations.shivratansharma.AdminImageView;
import com.lorvalix.futurecreations.shivratansharma.BeenClass.SliderImageRow;
import com.lorvalix.futurecreations.shivratansharma.CircleTransform;
import com.lorvalix.futurecreations.shivratansharma.Constants;
import com.lorvalix.futurecreations.shivratansharma.R;
import com.lorvalix.futurecreations.shivratansharma.SliderUpdateImage;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderImages  extends BaseAdapter{
    Context context;
    private List<SliderImageRow> rowDetails;
    private static LayoutInflater inflater = null;
    String ImageID;
    /**
     * Timeout for the single delete attempt, in milliseconds.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 15000;
    /**
     * The delete endpoint is built once per adapter from the shared base URL.
     */
    String DeletImageURl =Constants.Url+"/api/campaignimages/deleteCampaignImage";

    /**
     * details must not be null, since getCount calls size on it.
     */
    public SliderImages(Context applicationContext, int layout, List<SliderImageRow> details) {
        rowDetails = details;
        context = applicationContext;
    }

    @Override
    public int getCount() {
        return rowDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the row.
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
        // With no view to recycle, a new row is inflated and its icons are cached in a Holder on
        // the tag. Otherwise that tag is read back.
        if(convertView == null){
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView  = inflater.inflate(R.layout.image_list,null);
            holder = new Holder();
            holder.Img=gridView.findViewById(R.id.SliderImage);
            holder.EditImg=gridView.findViewById(R.id.UpdateImage);
            holder.DeleteImg=gridView.findViewById(R.id.DeleteImage);
            gridView.setTag(holder);
        }
        else{
            gridView=convertView;
            holder = (Holder) gridView.getTag();
        }
        Log.v("row details", String.valueOf(rowDetails.get(position)));

        try {
            // The final row is captured by both listeners below. The listeners are set again on
            // every bind, so a recycled row's icons always act on the row it currently shows.
            final SliderImageRow rowDetail=rowDetails.get(position);
            ImageID=rowDetail.getId();
            // Picasso loads the URL, applies CircleTransform, then sets the result into the image
            // view.
            Picasso.with(context).load(rowDetail.getImageFileURL()).transform(new CircleTransform()).into(holder.Img);
            holder.EditImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Extra keys "ImageUrl", "ImageId" and "DocID" carry the row's values to the
                    // update screen.
                    Intent in=new Intent(context,SliderUpdateImage.class);
                    in.putExtra("ImageUrl",rowDetail.getImageFileURL());
                    in.putExtra("ImageId",rowDetail.getId());
                    in.putExtra("DocID",rowDetail.getDocID());
                    context.startActivity(in);
                }
            });
            holder.DeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built on the clicked view's root context, not on the context
                    // given to the adapter.
                    android.support.v7.app.AlertDialog.Builder alertbox = new android.support.v7.app.AlertDialog.Builder(view.getRootView().getContext());
                    alertbox.setMessage("Are you sure want to delete this Image.");
                    alertbox.setTitle("Warning");
                    alertbox.setIcon(R.drawable.warning);
                    alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A new request queue is created for each confirmed delete, and stopped once
                            // its answer comes.
                            RequestQueue requestQueue = Volley.newRequestQueue(context);
                            // No request object is passed here; the body is supplied by the
                            // getBody override below.
                            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.PUT, DeletImageURl, new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    // The queue made for this delete is stopped once its single
                                    // answer has arrived.
                                    requestQueue.stop();
                                    try {
                                        // getString throws JSONException when "code" is absent,
                                        // which leads to the same retry toast as a wrong code.
                                        if (response.getString("code").equals("D004")) {
                                            android.support.v7.app.AlertDialog.Builder alertbox = new android.support.v7.app.AlertDialog.Builder(view.getRootView().getContext());
                                            alertbox.setMessage("Successfully Deleted Image.");
                                            alertbox.setTitle("Done");
                                            alertbox.setIcon(R.drawable.warning);
                                            alertbox.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Intent in = new Intent(context, AdminImageView.class);
                                                    context.startActivity(in);
                                                }
                                            });
                                            // Not cancelable, so only Continue closes it, and
                                            // Continue opens AdminImageView.
                                            alertbox.setCancelable(false);
                                            alertbox.show();
                                        } else {
                                            Toast.makeText(context, "Something Went Wrong Please Try Again", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(context, "Something Went Wrong Please Try Again", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // The queue is stopped on failure too, so no queue is left
                                    // running after either outcome.
                                    requestQueue.stop();
                                    Toast.makeText(context, "Check Internet Connection server Couldn't Connect Right Now Please Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                public byte[] getBody() {
                                    // If put fails, the exception is printed and whatever fields
                                    // were already added are still sent.
                                    JSONObject deleteDetails = new JSONObject();
                                    try {
                                        deleteDetails.put("CampaignImagesDocumentId", rowDetail.getDocID());
                                        deleteDetails.put("CampaignImagesImageId", rowDetail.getId());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Log.v("logindeatils", "" + deleteDetails);
                                    // getBytes with no argument uses the platform's default
                                    // charset.
                                    return deleteDetails.toString().getBytes();
                                }
                            };
                            // no retries
                            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                                    0,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            requestQueue.add(jsObjRequest);

                        }
                    });

                    // No has an empty handler, so the dialog simply closes and nothing is sent.
                    alertbox.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });

                    alertbox.show();

                }
            });
        } catch (Exception e) {
            // Exceptions while binding are printed and the row is still returned.
            e.printStackTrace();
        }
        return gridView;
    }
    public class Holder
    {
        ImageView EditImg,DeleteImg,Img;
        Button save;
    }
}
