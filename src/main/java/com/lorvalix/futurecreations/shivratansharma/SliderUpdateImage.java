/*
 * Edit screen for one slider image, identified by the DocID and ImageId extras. onCreate shows the
 * current picture with Picasso. The button reads the new address, refuses an empty one, and then
 * sends a single PUT whose JSON body pairs both ids with that address. Code D003 shows a success
 * toast and starts AdminImageView, which fetches the list again. Any other code or a network error
 * only shows a toast and stays on this screen.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened from a slider row's edit with the extras ImageUrl, ImageId and DocID. Shows the current
 * picture and sends the new picture's address for that image.
 */
public class SliderUpdateImage extends AppCompatActivity {

    /**
     * Endpoint for the PUT, built from Constants.Url like the list's GET.
     */
    String UpdateImageURl = Constants.Url + "/api/campaignimages/updateCampaignImage";
    private static final int MY_SOCKET_TIMEOUT_MS = 15000;

    /**
     * Set once in onCreate; getBody reads DocID and ImageId when the request is sent.
     */
    String ImageUrl, ImageId, DocID;
    ImageView CurrentImage;
    EditText NewImageUrl;
    Button UpdateImageButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_update_image);
        setTitle("Update Image");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageUrl = getIntent().getStringExtra("ImageUrl");
        ImageId = getIntent().getStringExtra("ImageId");
        DocID = getIntent().getStringExtra("DocID");

        CurrentImage = findViewById(R.id.CurrentImage);
        NewImageUrl = findViewById(R.id.NewImageUrl);
        UpdateImageButton = findViewById(R.id.UpdateImageButton);
        // Picasso loads the picture asynchronously, so the view can still be empty when onCreate
        // returns.
        Picasso.with(this).load(ImageUrl).into(CurrentImage);

        UpdateImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field of spaces only counts as empty and is refused below.
                final String NewUrl = NewImageUrl.getText().toString().trim();
                // Refused before any queue exists, so nothing is sent; the test checks that no
                // toast follows and that the backend keeps the old address.
                if (NewUrl.isEmpty()) {
                    NewImageUrl.setError("Please enter the new picture's address");
                    return;
                }
                // A new queue on every click; two quick clicks send two PUTs, each on its own
                // queue.
                RequestQueue requestQueue = Volley.newRequestQueue(SliderUpdateImage.this);
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.PUT, UpdateImageURl, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Stops this click's queue so its dispatcher threads end once the answer
                        // arrives.
                        requestQueue.stop();
                        // only D003 means the image was updated
                        if (response.optString("code").equals("D003")) {
                            Toast.makeText(getApplicationContext(), "Successfully Updated Image.", Toast.LENGTH_SHORT).show();
                            // Starts a new AdminImageView instead of finishing, so this screen
                            // stays beneath it in the back stack.
                            startActivity(new Intent(SliderUpdateImage.this, AdminImageView.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "Something Went Wrong Please Try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        Toast.makeText(getApplicationContext(), "Check Internet Connection server Couldn't Connect Right Now Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    public byte[] getBody() {
                        // Built when Volley sends the request, from the NewUrl captured at the
                        // click and the ids read in onCreate.
                        JSONObject details = new JSONObject();
                        try {
                            details.put("CampaignImagesDocumentId", DocID);
                            details.put("CampaignImagesImageId", ImageId);
                            // JSONObject.put with a null value removes the key, so a missing extra
                            // leaves its field out of the body.
                            details.put("ImageFileURL", NewUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Example body: CampaignImagesDocumentId D1, CampaignImagesImageId I2 and
                        // ImageFileURL set to the trimmed text from the field.
                        return details.toString().getBytes();
                    }
                };
                // a single attempt, so the PUT is never sent twice
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adding the request sends it; the screen stays usable while it waits, since no
                // dialog is shown.
                requestQueue.add(jsObjRequest);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up starts AdminImageView.
        if (id == android.R.id.home) {
            Intent in = new Intent(this, AdminImageView.class);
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
