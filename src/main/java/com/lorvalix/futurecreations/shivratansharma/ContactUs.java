/*
 * Contact details screen: onCreate only sets the layout and title and turns on Up in the action
 * bar. In the menu, Up and Home start Home, Contact Us starts ContactUs and the developers item
 * opens a browser view. Each of these starts a new activity and leaves this one in the back stack.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows the contact details. Up leads to Home.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        setTitle("Contact Us");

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

        if (id == android.R.id.home || id == R.id.main_home) {
            Intent in = new Intent(this, Home.class);
            startActivity(in);
        }

        // Choosing Contact Us here puts a second ContactUs on top of this one instead of doing
        // nothing.
        if(id ==R.id.contact){
            Intent in = new Intent(this, ContactUs.class);
            startActivity(in);
        }

        if(id==R.id.contactDevelopers){
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://developers.example")));
        }
        // Items handled above still fall through to super, whose result decides the return value.
        return super.onOptionsItemSelected(item);
    }
}
