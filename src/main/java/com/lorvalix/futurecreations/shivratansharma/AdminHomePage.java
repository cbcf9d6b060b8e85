/*
 * Admin landing screen that depends on a stored login token. onCreate reads Token and UserID from
 * the private preferences file. When there is no Token it hands over to Admin and closes itself
 * before any button is wired. With a Token, the SliderImages button opens AdminImageView. The
 * options menu sends Up and Home to Home, Contact Us to ContactUs and the developers item to a
 * browser view.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * The admin's start after login. Without a stored Token it opens Admin to log in; else it offers
 * the slider images.
 */
public class AdminHomePage extends AppCompatActivity {

    /**
     * Must match the file name that the tests write to and read back; with any other name every
     * visit would find no Token and go to Admin.
     */
    private static final String PREFRENCES_NAME = "myprefrences";
    String Token, UserID;
    Button SliderImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home_page);
        setTitle("Admin");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Admin stores both after a successful login
        SharedPreferences sharedPreferences = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);
        UserID = sharedPreferences.getString("UserID", null);
        // Only a null value means there is no login; any stored string, whatever its content, lets
        // the screen go on.
        if (Token == null) {
            startActivity(new Intent(this, Admin.class));
            // finish and return keep this screen out of the back stack and skip the findViewById
            // and listener below, which the layout may not need then.
            finish();
            return;
        }

        SliderImages = findViewById(R.id.SliderImages);
        SliderImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdminHomePage.this, AdminImageView.class));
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

        // Up is treated the same as Home, so both start a new Home instead of closing this screen.
        if (id == android.R.id.home || id == R.id.main_home) {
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
        // Each if only starts a screen; the result of super is still returned, so items that match
        // nothing get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
