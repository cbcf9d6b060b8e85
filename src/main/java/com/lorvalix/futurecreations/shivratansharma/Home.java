/*
 * Launcher screen that holds no state and only navigates. onCreate finds four buttons and gives
 * each a listener that starts one screen: Milestones, NewsAndMedia, Admin or ContactUs. Home never
 * turns on Up, so its menu handles only the Home, Contact Us and developers items. Each choice
 * starts a new activity on top of this one.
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

/**
 * The launcher screen, with a way to Milestones, News And Media, Admin login and Contact Us.
 */
public class Home extends AppCompatActivity {

    Button HomeMilestones, HomeNewsAndMedia, HomeAdmin, HomeContactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitle("Home");

        // The layout must contain all four ids; otherwise the setOnClickListener calls below throw
        // NullPointerException.
        HomeMilestones = findViewById(R.id.HomeMilestones);
        HomeNewsAndMedia = findViewById(R.id.HomeNewsAndMedia);
        HomeAdmin = findViewById(R.id.HomeAdmin);
        HomeContactUs = findViewById(R.id.HomeContactUs);

        HomeMilestones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, Milestones.class));
            }
        });
        HomeNewsAndMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, NewsAndMedia.class));
            }
        });
        HomeAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Admin directly, not AdminHomePage, so this path does not check for a
                // stored Token first.
                startActivity(new Intent(Home.this, Admin.class));
            }
        });
        HomeContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home.this, ContactUs.class));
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

        // Choosing Home here stacks another Home on top of this one.
        if (id == R.id.main_home) {
            Intent in = new Intent(this, Home.class);
            startActivity(in);
        }

        // There is no branch for android.R.id.home, since this screen never shows Up.
        if(id ==R.id.contact){
            Intent in = new Intent(this, ContactUs.class);
            startActivity(in);
        }

        if(id==R.id.contactDevelopers){
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://developers.example")));
        }
        // Unmatched items fall through to super, which decides the return value.
        return super.onOptionsItemSelected(item);
    }
}
