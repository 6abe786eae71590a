/*
 * Runs a Google account sign-in screen. onCreate builds a GoogleApiClient set for default sign-in
 * with email, and the start button launches the Google sign-in intent. The result comes back
 * through onActivityResult and is matched by signInRequestCode. On success the title and tip texts
 * show the account's name, id, email and photo URL. Client connection failures appear as a short
 * toast, and the license button opens a web page in an external viewer.
 */
package com.kongzue.paywhere.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.kongzue.paywhere.R;

public class LoginOnGoogleActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    private ImageView backButton;
    private TextView titleText;
    private TextView tipText;
    private TextView licenseText;
    private LinearLayout startButton;

    private GoogleApiClient apiClient;
    /**
     * Ties the sign-in intent to its result; onActivityResult handles only results carrying this
     * value.
     */
    private int signInRequestCode = 1;

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        startActivityForResult(signInIntent, signInRequestCode);
    }

    /**
     * Only a successful result changes the texts; otherwise the earlier texts stay and isSigned
     * stays false.
     */
    private void handleSignInResult(GoogleSignInResult signInResult) {
        Log.d(">>>", "handleSignInResult:" + signInResult.isSuccess());
        boolean isSigned = false;
        if (signInResult.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = signInResult.getSignInAccount();
            titleText.setText("欢迎您，\n" + acct.getDisplayName());
            tipText.setText("已成功登录，即将开始检查数据同步。\nId:" + acct.getId() + "\nEmail:" + acct.getEmail() + "\nPhotoUrl:" + acct.getPhotoUrl());
            isSigned = true;
        }
        // Reached on both success and failure, with the outcome as the argument.
        updateSignInState(isSigned);
    }

    private void updateSignInState(boolean isSigned) {
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Reached through enableAutoManage, which registers this activity as the client's failure
        // listener.
        Toast.makeText(this, "Google Service连接失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == signInRequestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_on_google);

        backButton = findViewById(R.id.btn_back);

        titleText = findViewById(R.id.txt_title);
        tipText = findViewById(R.id.txt_tip);
        licenseText = findViewById(R.id.btn_license);

        startButton = findViewById(R.id.btn_start);

        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and routes connection failures to onConnectionFailed. The client must exist before the
        // start button calls signIn.
        apiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        licenseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_VIEW with a web address hands the page to whichever installed app handles
                // it, usually a browser.
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://project.example/license.md");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
