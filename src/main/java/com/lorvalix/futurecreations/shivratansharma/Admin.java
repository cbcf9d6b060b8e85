/*
 * Runs the admin login screen. A tap on the login button checks the entered email and password
 * locally, then POSTs them as JSON to the login endpoint through Volley. When the reply carries a
 * success code, the token and user id are saved to private shared preferences and the admin home
 * screen opens. One non-cancelable progress dialog, built in onCreate, is shown for each tap and
 * hidden on every outcome. The up button, most menu items and the back button all start the Home
 * screen.
 */
package com.lorvalix.futurecreations.shivratansharma;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Admin extends AppCompatActivity {


    /**
     * These fields are bound in onCreate. The click handler reads them, and getBody reads them
     * again when the request is sent.
     */
    EditText AdminId, AdminPassword;
    Button AdminLogin;
    /**
     * The show and hide helpers use this dialog, so neither may run before onCreate has created
     * it.
     */
    ProgressDialog pDialog;
    /**
     * The 15000 ms timeout goes to DefaultRetryPolicy with zero retries, so a login with no reply
     * within 15 seconds goes straight to the error listener.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 15000;

    /**
     * Name of the private preferences file where a successful login stores the keys "Token" and
     * "UserID".
     */
    private static final String PREFRENCES_NAME = "myprefrences";
    /**
     * Built from Constants.Url when the activity instance is created.
     */
    String AdminLoginUrl = Constants.Url+"/api/authentication/login";


    /**
     * The isShowing check makes a second call do nothing while the dialog is already up.
     */
    private void showProgressDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Every login outcome calls this, and the isShowing guard makes a call harmless when the
     * dialog is already hidden.
     */
    private void hideProgressDialog() {

        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        setTitle("Admin Login");
        // Because the dialog is not cancelable, back cannot dismiss it; only the code paths that
        // call hideProgressDialog remove it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdminId = findViewById(R.id.AdminId);
        AdminPassword = findViewById(R.id.AdminPassword);
        AdminLogin = findViewById(R.id.AdminLogin);
        AdminLogin.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View v){

            // The dialog is shown before validation, so each failing branch below must hide it
            // again.
            showProgressDialog();

            String UserName  = AdminId.getText().toString().trim();
            String Password = AdminPassword.getText().toString().trim();

            if (UserName.equals("")|| UserName.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(UserName).matches()) {

                AdminId.setError("Please enter a valid Email ID/ Mobile Number");

                hideProgressDialog();

            }
            else if (Password.isEmpty()|| Password.length() < 6) {

                // The password is trimmed first, so "abc12" (5 characters) is rejected and
                // "abc123" passes.
                AdminPassword.setError("Please enter a valid Password");

                hideProgressDialog();
            }
            else {


                // A new queue is created on every valid tap, and stopped once its answer comes.
                RequestQueue requestQueue = Volley.newRequestQueue(Admin.this);


                // No JSON body is passed to the constructor; the body sent comes from the getBody
                // override below.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AdminLoginUrl,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The queue was made for this tap alone, so it is stopped once its
                                // single answer arrives.
                                requestQueue.stop();


                                try {
                                    String Token;
                                    // If "code" is missing, getString throws, and the catch below
                                    // hides the dialog.
                                    String code = response.getString("code");
                                    // Only "L001" counts as success. The reply must then hold a
                                    // "token" object that itself contains "token" and "user_id"
                                    // strings.
                                    if(code.equals("L001")) {
                                        JSONObject details = response.getJSONObject("token");
                                        Token = details.getString("token");
                                        String user_id = details.getString("user_id");

                                        SharedPreferences sharedPreferences = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("Token", Token);
                                        editor.putString("UserID", user_id);
                                        // commit writes synchronously, so the values are stored
                                        // before AdminHomePage is started.
                                        editor.commit();
                                        Intent in = new Intent(Admin.this, AdminHomePage.class);
                                        startActivity(in);
                                        Toast.makeText(getApplicationContext(), "Login Success", Toast.LENGTH_SHORT).show();
                                        hideProgressDialog();
                                    }
                                    else if(code.equals("S002")) {
                                        // Any code other than "L001" shows the same message and
                                        // leaves the user on this screen.
                                        Toast.makeText(getApplicationContext(), "Invalid Login Credentials", Toast.LENGTH_SHORT).show();
                                        hideProgressDialog();
                                    }
                                    else {
                                        Toast.makeText(getApplicationContext(), "Invalid Login Credentials", Toast.LENGTH_SHORT).show();
                                        hideProgressDialog();
                                    }


                                } catch (JSONException e) {
                                    // A malformed reply shows no message; the dialog is only
                                    // hidden.
                                    e.printStackTrace();
                                    hideProgressDialog();
                                }




                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts, HTTP errors and connection failures all land here, and each
                        // gets the same toast.
                        requestQueue.stop();
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(),"Check Internet Connection server Couldn't Connect Right Now Please Try Again",Toast.LENGTH_SHORT).show();

                    }
                }) {



                    @Override
                    public byte[] getBody() {

                        JSONObject logindeatils = new JSONObject();

                        try {
                            logindeatils.put("UserID",AdminId.getText().toString().trim());
                            logindeatils.put("Password",AdminPassword.getText().toString().trim());
                            logindeatils.put("LoginType","Admin");
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                        // getBytes uses the platform default charset, which is UTF-8 on Android.
                        return logindeatils.toString().getBytes();
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        // Declares the JSON content type that matches the body built in getBody.
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }

                };

                // No retries on timeout
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                        MY_SOCKET_TIMEOUT_MS,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adding the request starts dispatch. Volley delivers the listeners on the main
                // thread, so they can touch views and the dialog directly.
                requestQueue.add(jsonObjectRequest);




            }
        }
    }

    );
}
    /**
     * Applies the same two checks as the click handler, but tests both fields, marking each
     * failing one, and returns false if either fails.
     */
    public boolean validate() {
        boolean valid = true;

        String UserName  = AdminId.getText().toString().trim();
        String Password = AdminPassword.getText().toString().trim();
            if (UserName.equals("")|| UserName.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(UserName).matches()) {

                AdminId.setError("Please enter a valid Email ID/ Mobile Number");
                valid = false;

            }
            // No separate empty check is needed, since an empty password has length 0.
            if (Password.length()<6) {

                AdminPassword.setError("Please enter a valid Password");
                Toast.makeText(getApplicationContext(), "Invalid Login Credentials", Toast.LENGTH_SHORT).show();
                valid = false;
            }

        return valid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates R.menu.menu; returning true makes the menu appear.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives here and starts Home rather than finishing this
        // screen.
        if  (item.getItemId() == android.R.id.home) {
            Intent in = new Intent(this, Home.class);
            startActivity(in);
        }
        if (id == R.id.main_home) {
            Intent in = new Intent(this,Home.class);
            startActivity(in);
        }
        if (id == R.id.contact) {
            Intent in = new Intent(this,Home.class);
            startActivity(in);
        }
        // Opens an external web page through ACTION_VIEW instead of an app screen.
        if (id==R.id.contactDevelopers){
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://developer.example")));

        }
        // The superclass result is returned even when one of the branches above has already
        // started an activity.
        return super.onOptionsItemSelected(item);
    }

    // A login still pending when this screen goes, as on rotation, must find its dialog hidden.
    @Override
    protected void onDestroy() {
        // Any request still in flight still holds its listeners, so the dialog is hidden here
        // before the screen goes away.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen; Home is started on top of it
        // instead.
        Intent in = new Intent(this, Home.class);
        startActivity(in);
    }

}
