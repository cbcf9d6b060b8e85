/*
 * Shows a set of seven milestone images, each opening its own detail activity through an explicit
 * Intent, and routes the action bar and shared menu elsewhere. onCreate must set the layout before
 * it looks up the image views, then attaches one anonymous click listener per view; the listeners
 * share nothing but the activity itself. Unlike the detail screens, which send up and back to this
 * list, this screen sends both the up arrow and the back key to Home.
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

public class Milestones extends AppCompatActivity {

    // Milestone image buttons
    ImageView Milestone_Eduction;
    /**
     * These view fields are null until onCreate assigns them and are used only there to attach
     * listeners.
     */
    ImageView Milestone_Farmer;
    ImageView Milestone_Road;
    ImageView Milestone_Others;
    ImageView Milestone_Water;
    ImageView Milestone_Hospitals;
    ImageView Milestone_Games;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestones);
        setTitle("Milestones");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // getting milestone Id using find by Id
        Milestone_Farmer = findViewById(R.id.Milestone_Farmer);
        // The lookups must follow setContentView; an id missing from the layout yields null, and
        // the matching setOnClickListener below would then throw.
        Milestone_Hospitals = findViewById(R.id.Milestone_Hospitals);
        Milestone_Water = findViewById(R.id.Milestone_Water);
        Milestone_Road = findViewById(R.id.Milestone_Road);
        Milestone_Games = findViewById(R.id.Milestone_Games);
        Milestone_Others = findViewById(R.id.Milestone_Others);
        Milestone_Eduction = findViewById(R.id.Milestone_Eduction);

        //perform action of Eduction image button
        Milestone_Eduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Creating Intent
                 */
                Intent in = new Intent(Milestones.this, Milestone_Eduction.class);
                // Milestones.this is required as the Context because plain this inside the
                // anonymous listener refers to the listener object.
                startActivity(in);

            }
        });
        //perform action of Farmer image button
        Milestone_Farmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Creating Intent
                 */
                Intent in = new Intent(Milestones.this, MilestoneFarmer.class);
                // Each listener starts a new activity and leaves this one on the back stack
                // beneath it.
                startActivity(in);
            }
        });

        //perform action of Hospitals Development image button
        Milestone_Hospitals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Creating Intent
                 */
                Intent in = new Intent(Milestones.this, MilestoneHospital.class);
                startActivity(in);
            }
        });

        //perform action of water development image button
        Milestone_Water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Creating Intent
                 */
                Intent in = new Intent(Milestones.this, MilestoneWater.class);
                startActivity(in);
            }
        });

        //perform action of Roads development image button
        Milestone_Road.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Creating Intent
                 */
                Intent in = new Intent(Milestones.this, MilestoneRode.class);
                // The road image opens MilestoneRode, whose up and back actions come back here by
                // starting Milestones again.
                startActivity(in);
            }
        });

        //perform action of Games development image button
        Milestone_Games.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Creating Intent
                 */
                Intent in = new Intent(Milestones.this, MileStoneGames.class);
                startActivity(in);
            }
        });

        //perform action of Others development image button
        Milestone_Others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Creating Intent
                 */
                Intent in = new Intent(Milestones.this, MilestoneOthers.class);
                startActivity(in);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same menu resource as the detail screens; returning true makes the inflated
        // menu show.
        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // On this screen the up arrow and main_home do the same thing: both start Home.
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


        if(id==R.id.contactDevelopers){
            // Opens the developers' page in whatever app handles ACTION_VIEW for web URIs; the
            // Intent needs no extras.
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://developers.example")));

        }


        // The superclass call runs for every item, including those handled above, and its result
        // is what the method returns.
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onBackPressed() {
        // Back opens Home instead of calling super, so the back key does not finish this screen.
        Intent in = new Intent(this,Home.class);
        startActivity(in);
    }
}
