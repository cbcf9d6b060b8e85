/*
 * Shows a static page from its layout under a fixed title and sends the up arrow, the back key and
 * the shared overflow menu to other screens, with up and back both returning to the milestone
 * list.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class MilestoneOthers extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone_others);
        setTitle("Other Developments");

        // The action bar is null when the theme has none, so the up arrow is enabled only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Menu ids differ, so at most one of these independent ifs matches; the item is still
        // handed to the superclass afterwards and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            Intent in = new Intent(this, Milestones.class);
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
            // ACTION_VIEW with a web URI lets whichever app handles links open the developers'
            // page.
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://developers.example")));

        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Back starts the milestone list instead of calling super, so the default finish of this
     * screen does not run.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(this,Milestones.class);
        startActivity(in);
    }
}
