/*
 * Shows one news item from the extras ImageFileURL, NewsMediaDescription and UpdatedDate, read
 * once in onCreate. Apart from Picasso loading the picture, it makes no network call. The menu's
 * Up starts NewsAndMedia, and the other items behave as on the other screens.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows one news row that NewsAndMedia hands on in its extras: the description, the picture and
 * the date in seconds. Up leads back to NewsAndMedia.
 */
public class DetailViewNewsAndMedia extends AppCompatActivity {

    ImageView DetailImage;
    TextView DetailDescription, DetailDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_view_news_and_media);
        setTitle("News And Media");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        DetailImage = findViewById(R.id.DetailImage);
        DetailDescription = findViewById(R.id.DetailDescription);
        DetailDate = findViewById(R.id.DetailDate);

        Intent in = getIntent();
        // null when the extra is absent, for example when the screen is started with an empty
        // Intent.
        String image = in.getStringExtra("ImageFileURL");
        // as in the list, a missing picture hides the image view
        if (image == null || image.equals("") || image.equals("null")) {
            DetailImage.setVisibility(View.GONE);
        } else {
            Picasso.with(this).load(image).into(DetailImage);
        }
        // A missing description is concatenated as null, giving "News : null".
        DetailDescription.setText("News : " + in.getStringExtra("NewsMediaDescription"));
        // the date comes in seconds
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy hh:mm a");
        // A missing extra defaults to 0, which is the epoch. Example: 90 seconds times 1000 gives
        // 90000 ms. The result is formatted in the device's default time zone and locale.
        DetailDate.setText("Created Date :" + sdf.format(new Date(in.getLongExtra("UpdatedDate", 0) * 1000)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up starts a new NewsAndMedia, which loads its list again instead of returning to the old
        // one.
        if (id == android.R.id.home) {
            Intent in = new Intent(this, NewsAndMedia.class);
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
