/*
 * Loads every campaign image with one Volley GET in onCreate, flattens them into rowDetails and
 * shows them through the SliderImages adapter. A progress dialog that cannot be cancelled is shown
 * before the request and hidden by whichever callback runs, and onDestroy hides it too. Each
 * onCreate builds its own RequestQueue, and both callbacks stop that queue once an answer or error
 * arrives. The menu's Up returns to AdminHomePage; the other items behave as on the other screens.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lorvalix.futurecreations.shivratansharma.AdapterClass.SliderImages;
import com.lorvalix.futurecreations.shivratansharma.BeenClass.SliderImageRow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the campaign (slider) images once in onCreate and lists one row per image, each with
 * edit and delete.
 */
public class AdminImageView extends AppCompatActivity {

    /**
     * Built from Constants.Url when the field is initialised, so every instance asks the same
     * backend address.
     */
    String ViewSliderImages = Constants.Url + "/api/campaignimages/getAllCampaignImagesDetails";

    /**
     * Created in onCreate before the first show; both helpers below assume it is not null.
     */
    ProgressDialog pDialog;
    List<SliderImageRow> rowDetails;
    ListView listView;
    /**
     * Socket timeout for the single attempt: 15000 ms, that is 15 seconds.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 15000;

    /**
     * The isShowing check turns a second call while the dialog is up into a no-op.
     */
    private void showProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Reached from both callbacks and from onDestroy, so it can run after the dialog is already
     * gone; the guard makes that a no-op.
     */
    private void hideProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_image_view);
        setTitle("Slider Images");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // Because it cannot be cancelled, a back press does not close the dialog; only
        // hideProgressDialog removes it.
        pDialog.setCancelable(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        showProgressDialog();

        listView = findViewById(R.id.SliderImageList);
        // A new list on every onCreate; the test helper rows reads this field to compare what was
        // loaded.
        rowDetails = new ArrayList<SliderImageRow>();

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Volley delivers both listeners on the main thread, which is why they can set the adapter
        // and show toasts directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ViewSliderImages, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Stopping ends this queue's dispatcher threads; since each onCreate makes a new
                // queue, they would otherwise stay alive after every visit.
                requestQueue.stop();
                try {
                    // A missing code throws JSONException and goes to the catch. Any code other
                    // than D001 shows a toast and leaves the list without an adapter.
                    if (response.getString("code").equals("D001")) {
                        JSONArray data = response.getJSONArray("data");
                        // one row per image of each document
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject Obj = data.getJSONObject(i);
                            JSONArray CampaignImages = Obj.getJSONArray("CampaignImages");
                            for (int j = 0; j < CampaignImages.length(); j++) {
                                JSONObject Obj1 = CampaignImages.getJSONObject(j);
                                // Example: documents D1 with images I1 and I2, and D2 with I3,
                                // give three rows in order: D1/I1, D1/I2, D2/I3. The document id
                                // is repeated on each of its rows, so edit and delete can send
                                // both ids.
                                rowDetails.add(new SliderImageRow(Obj.getString("CampaignImagesDocumentId"), Obj1.getString("CampaignImagesImageId"), Obj1.getString("ImageFileURL")));
                            }
                        }
                        // the adapter starts screens and dialogs, so it gets this activity
                        listView.setAdapter(new SliderImages(AdminImageView.this, R.layout.image_list, rowDetails));
                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong Please Try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed answer shows no toast; only the stack trace is printed.
                    e.printStackTrace();
                }
                // Placed after the try/catch so the dialog goes away on success, on another code
                // and on a parse failure alike.
                hideProgressDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // Reached on errors such as a refused connection or the 15-second timeout with no
                // retry.
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Check Your Internet Connection server Couldn't Connect Right Now Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
        // a single attempt
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request starts it; onCreate returns at once and the dialog covers the screen
        // until a callback runs.
        requestQueue.add(jsonObjectRequest);
    }

    // A request still loading when this screen goes, as on rotation, must find its dialog hidden.
    @Override
    protected void onDestroy() {
        // Hidden before super.onDestroy so the dialog is not left attached to a window that is
        // going away.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up starts AdminHomePage, which checks the stored Token again.
        if (id == android.R.id.home) {
            Intent in = new Intent(this, AdminHomePage.class);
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

        if(id==R.id.contactDevelopers){
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://developers.example")));
        }
        return super.onOptionsItemSelected(item);
    }
}
