/*
 * A contact form that collects subject, mobile, email and message text and passes them to
 * SendMail. Pressing the send button checks for a network connection with Utilities. It then
 * requires all four trimmed fields to be non-empty. Only when both checks pass does it run
 * SendMail and clear the form; otherwise it shows a toast or a message through
 * Utilities.showDialog. The toolbar's up arrow closes the screen.
 */
package com.Tortetro.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.Tortetro.R;
import com.Tortetro.mailcredential.SendMail;

/**
 * The activity is the click listener for its single send button, so onClick does not need to check
 * the view id.
 */
public class Contactus  extends BaseActivity implements View.OnClickListener {

    //Declaring Views
    private EditText editTextSubject;
    private EditText editTextEmail;
    private Button buttonSend;
    private EditText editTextMessage;
    private CoordinatorLayout coordinatorLayout;
    private EditText editTextMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);


        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        assert getSupportActionBar() != null;   //null check

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Contact Us");
        //Initializing the views
        editTextSubject = (EditText) findViewById(R.id.edt_name);
        editTextMobile = (EditText) findViewById(R.id.edt_mobile);
        editTextEmail = (EditText) findViewById(R.id.edt_email);
        editTextMessage = (EditText) findViewById(R.id.edt_message);

        buttonSend = (Button) findViewById(R.id.btn_signup);

        //Adding click listener
        buttonSend.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        //Calling the sendEmail method on button click
        {
            sendEmail();
        }
    }

    //Method sending email
    public void sendEmail() {
        // Connectivity is checked before any field is read, so typed text stays in place when the
        // device is offline.
        if (Utilities.isNetworkAvailable(this)) {
            String subject = editTextSubject.getText().toString().trim();
            String mobile = editTextMobile.getText().toString().trim();
            String email = editTextEmail.getText().toString().trim();
            String message = editTextMessage.getText().toString().trim();
            // The text is trimmed first, so a field holding only spaces counts as empty: "  "
            // becomes "" and the toast is shown instead.
            if (subject.length() > 0 && mobile.length() > 0 && email.length() > 0 && message.length() > 0) {


                //Creating SendMail object
                SendMail sm = new SendMail(this, subject, mobile, email, message);

                //Executing sendmail to send email
                sm.execute();

                //Setting empty views value
                editTextSubject.setText("");
                editTextMobile.setText("");
                editTextEmail.setText("");
                editTextMessage.setText("");
            } else {
                Toast.makeText(getApplicationContext(), "Please Enter Details first", Toast.LENGTH_SHORT).show();

            }
        } else {
            Utilities.showDialog(coordinatorLayout, "Enternet Not Available try again ");

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar only finishes this screen.
            case android.R.id.home:
                finish();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

}
