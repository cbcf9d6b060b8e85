/*
 * Shows a static education page from its layout and sends both the up arrow and the back key to
 * the milestone list. The overflow menu, inflated from the shared resource, leads to Home, the
 * contact screen or the developers' page.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class Milestone_Eduction extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone__eduction);
        setTitle("Education");


        // The action bar may be absent depending on the theme, so the up arrow is enabled only
        // behind this check.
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

        // Up returns to Milestones here, while main_home goes to Home; since menu ids differ, no
        // item triggers more than one branch.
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
            // An implicit view Intent lets the device's link handler show the developers' page.
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://developers.example")));

        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onBackPressed() {
        // Back starts Milestones instead of calling super, so this screen stays on the back stack
        // under the new one.
        Intent in = new Intent(this,Milestones.class);
        startActivity(in);
    }

}
