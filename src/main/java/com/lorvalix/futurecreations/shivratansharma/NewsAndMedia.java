/*
 * Fetches news and media entries from the server with a single Volley GET request and lists them,
 * one row per image. onCreate shows a blocking dialog, builds a fresh request queue and sends the
 * request. The success listener flattens the nested JSON into rowDetails for the adapter and into
 * three parallel JSONArrays, which the item click listener reads by position to fill the Intent
 * for the detail screen. Every path through either listener hides the dialog, and onDestroy hides
 * it as well; the menu and back key lead to Home or the contact screen.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lorvalix.futurecreations.shivratansharma.AdapterClass.NewsAndMediaAdapter;
import com.lorvalix.futurecreations.shivratansharma.BeenClass.NewsAndMediaRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAndMedia extends AppCompatActivity {

    // getting ViewNewsAndMedia url from Constants.java file
    String ViewNewsAndMedia = Constants.Url + "/api/newsmediaimages/getAllNewsMediaImagesDetails";

    // Initialising the variables
    ProgressDialog pDialog;
    /**
     * Filled only by the success listener, in the same order as the three JSONArrays, so an
     * adapter position and an array index refer to the same entry.
     */
    List<NewsAndMediaRow> rowDetails;
    ListView listView;

    // show loading... if it is not already showing
    private void showProgressDialog()
    {
        // Called once from onCreate; the isShowing check keeps a repeat call from showing the
        // dialog a second time.
        if (!pDialog.isShowing()){
            pDialog.show();
        }
    }

    // if progress complet hide loading...
    private void hideProgressDialog(){
        // Several paths can reach this, such as a listener and later onDestroy, and dismissing
        // only while shown makes repeat calls harmless.
        if (pDialog.isShowing()){
            pDialog.dismiss();
        }
    }
    // setting Socket timeout
    private static final int MY_SOCKET_TIMEOUT_MS = 15000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_and_media);
        setTitle("News And Media");

        // The dialog must be created before showProgressDialog runs. It cannot be cancelled, so it
        // stays up until one of the callbacks or onDestroy hides it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // pocessing the Dialog
        showProgressDialog();

        // getting the NewsAndMediaList Id
        listView = findViewById(R.id.NewsAndMediaList);
        // Starts empty; the adapter is attached only after parsing, so the list stays blank unless
        // a matching response arrives.
        rowDetails = new ArrayList<NewsAndMediaRow>();

        // creting Volley Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        // creating Json Object Request
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ViewNewsAndMedia, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Each onCreate builds its own queue for this one request, so the queue is stopped
                // as soon as either listener runs.
                requestQueue.stop();

                // one entry per list row, so a clicked position maps to the right item
                JSONArray NewsMediaDescription = new JSONArray();
                JSONArray ImageFileURL = new JSONArray();
                JSONArray UpdatedDate = new JSONArray();

                try {
                    // A missing "code" or "data" field throws JSONException. The catch below then
                    // hides the dialog and shows the same toast as any other code.
                    final String code = response.getString("code");
                    if (code.equals("D001")){
                        JSONArray data = response.getJSONArray("data");
                        // Rows come from the inner NewsMediaImages arrays rather than from data
                        // itself. If data holds two objects with 3 and 1 images, four rows are
                        // made, and row index 3 carries the second object's description and date
                        // with its single image. An object whose image array is empty adds no row.
                        for (int i=0; i<data.length(); i++){
                            JSONObject Obj =  data.getJSONObject(i);
                            JSONArray NewsMediaImages = Obj.getJSONArray("NewsMediaImages");
                            for (int j=0; j<NewsMediaImages.length(); j++){
                                JSONObject Obj1 = NewsMediaImages.getJSONObject(j);
                                NewsMediaDescription.put(Obj.getString("NewsMediaDescription"));
                                ImageFileURL.put(Obj1.getString("ImageFileURL"));
                                UpdatedDate.put(Obj.getLong("UpdatedDate"));

                                // Reads the same fields that were just put into the parallel
                                // arrays, so the row shown and the extras sent for that position
                                // carry the same values.
                                NewsAndMediaRow rowItem = new NewsAndMediaRow("Arjun Mehta", Obj.getLong("UpdatedDate"), Obj1.getString("ImageFileURL"), Obj.getString("NewsMediaDescription"));
                                rowDetails.add(rowItem);
                            }
                        }
                        // creting the adapter of class newsandmediaadopter
                        NewsAndMediaAdapter adapter = new NewsAndMediaAdapter(getApplicationContext(), R.layout.news_and_media, rowDetails);
                        // set the adapter in listview.
                        listView.setAdapter(adapter);

                        // Hidden only after the adapter is set, so the dialog covers the screen
                        // until the list is filled.
                        hideProgressDialog();

                        // creating the setonitemclick listener for the listview
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent in = new Intent(NewsAndMedia.this, DetailViewNewsAndMedia.class);
                                try {
                                    // position indexes the flattened arrays; if a read fails, the
                                    // catch prints the trace and the detail screen still starts
                                    // with whatever extras were added before the failure.
                                    in.putExtra("NewsMediaDescription", NewsMediaDescription.getString(position));
                                    in.putExtra("ImageFileURL",ImageFileURL.getString(position));
                                    in.putExtra("UpdatedDate", UpdatedDate.getLong(position));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startActivity(in);
                            }
                        });
                    }else {
                        // Any other code value leaves the list empty, with the same toast and
                        // dialog handling as a parse failure.
                        Toast.makeText(getApplicationContext(), "Something went wrong Please Try again", Toast.LENGTH_SHORT).show();
                        hideProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong Please Try again", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network failures and the 15 s timeout; with retries set to 0 below, there
                // is no second attempt before this runs.
                requestQueue.stop();
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Check Your Internet Connection server Couldn't Connect Right Now Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Replaces the request's default headers with a single JSON Content-Type entry.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // 15000 ms per attempt, zero retries, default backoff multiplier: a server that does not
        // respond produces one 15 s wait and then the error listener.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request to the queue starts it; the listeners run later on the main thread,
        // after onCreate has returned.
        requestQueue.add(jsonObjectRequest);

    }


//    Creating the option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
//        menu layout shown in menu.xml file
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }


    /**
     *
     * Handles the selected menu item
     *
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow and main_home both start Home, and the item is still passed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            Intent in = new Intent(this, Home.class);
            startActivity(in);
        }

        if (id == R.id.main_home) {
            Intent in = new Intent(this, Home.class);
            startActivity(in);
        }


        if(id ==R.id.contact){
            Intent in = new Intent(this, ContactUs.class);
            startActivity(in);
        }

        return super.onOptionsItemSelected(item);

    }


    // A request still loading when this screen goes, as on rotation, must find its dialog hidden.
    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back starts Home and skips super, so the back key does not finish this activity.
        Intent in = new Intent(this, Home.class);
        startActivity(in);
    }
}
