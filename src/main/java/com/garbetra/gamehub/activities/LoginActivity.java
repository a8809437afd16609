/*
 * One button runs login(), which checks the field locally and then posts the number as a form
 * field to loginUrl. The string answer decides the outcome. On success the number goes into shared
 * preferences and a new task starts at the splash screen, so this activity and any stack below it
 * are gone.
 */
package com.garbetra.gamehub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.util.HashMap;
import java.util.Map;

import app.ApiUrls;

/**
 * Login with the mobile number the backend knows. On "Success" the number is stored as
 * USER_LOGIN/mobile and the splash runs again, now logged in; otherwise the field shows an error.
 */
public class LoginActivity extends AppCompatActivity {

    public EditText mobileField;
    public Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.txt_login);
        mobileField = (EditText) findViewById(R.id.et_login_mobile);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    public void login() {
        // trim drops surrounding spaces, so a field of only spaces counts as empty and nothing is
        // sent.
        final String mobile = mobileField.getText().toString().trim();
        if (mobile.isEmpty()) {
            mobileField.setError(getString(R.string.txt_enter_your_mobile_number));
            return;
        }
        // A form POST whose body comes from getParams below. mobile is final so the anonymous
        // classes can read it.
        StringRequest loginRequest = new StringRequest(Request.Method.POST, ApiUrls.loginUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The answer is trimmed before the compare, so a trailing newline from the
                        // server still matches.
                        if (response.trim().equals("Success")) {
                            // commit writes synchronously, so the value is stored before the
                            // splash starts.
                            getSharedPreferences("USER_LOGIN", MODE_PRIVATE).edit().putString("mobile", mobile).commit();
                            // The splash starts over in a fresh task, so no logged-out screen stays behind.
                            Intent intent = new Intent(LoginActivity.this, OneSplashActivity.class);
                            // NEW_TASK with CLEAR_TASK finishes every activity of the old task,
                            // not just this one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any answer other than Success is treated as an unknown number.
                            mobileField.setError(getString(R.string.txt_mobile_number_not_registered));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, a timeout or a server error alike, gets the
                        // no-network message. The field keeps its text for another try.
                        Toast.makeText(LoginActivity.this, R.string.txt_no_network_connection_found, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The mobile number is sent under user_username, and no other field is sent.
                params.put("user_username", mobile);
                return params;
            }
        };
        ((AppController) getApplication()).addToRequestQueue(loginRequest);
    }
}
