package com.dorrefen.instaprofile.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.database.AppDatabase;
import com.dorrefen.instaprofile.models.InstaUser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.utils.MyApplication;

import ads.AdsManager;
import ads.PlaceholderAdView;

import network.NetworkUtils;

import text.TextBuilder;

/**
 * Shows one user's profile picture and name, then closes.
 */
public class MedActivity extends AppCompatActivity {
    /**
     * Set on every create and cleared on destroy.
     */
    public static MedActivity instance;
    public InstaUser user;
    public AppDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medium);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        instance = this;
        // Toolbar setup failures are swallowed so the screen still opens.
        try {
            setSupportActionBar(toolbar);

        } catch (Exception e) {
        }
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
        }


        LinearLayout adViewB = findViewById(R.id.adviewA);

        PlaceholderAdView placeholder = new PlaceholderAdView(this);
        adViewB.addView(placeholder);
        // The "user" extra must hold InstaUser JSON. user is dereferenced below outside any try,
        // so missing extras end in a NullPointerException.
        if (getIntent().getExtras() != null) {
            user = new Gson().fromJson(getIntent().getExtras().getString("user"), InstaUser.class);
        }
        database = AppDatabase.getDatabase(this);
        SpinKitView spinKit = (SpinKitView) findViewById(R.id.spin_kit);
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        final TextView tvLoading = (TextView) findViewById(R.id.tvLoading);
        Button btnRetry = (Button) findViewById(R.id.btnRetry);

        // A failure to start loading shows the same error and retry as a failed load.
        try {
            Picasso.get().load(user.getProfile_pic_url()).into(photoView, new Callback() {
                @Override
                public void onSuccess() {
                    spinKit.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    spinKit.setVisibility(View.GONE);
                    tvLoading.setText("Error on loading image");
                    btnRetry.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            spinKit.setVisibility(View.GONE);
            tvLoading.setText("Error on loading image");
            btnRetry.setVisibility(View.VISIBLE);
        }
        // Retry hides itself and shows the spinner again; both callbacks restore the same
        // visibility as the first load.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    btnRetry.setVisibility(View.GONE);
                    tvLoading.setText("Loading image...");
                    spinKit.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.VISIBLE);
                    Picasso.get().load(user.getProfile_pic_url()).into(photoView, new Callback() {
                        @Override
                        public void onSuccess() {
                            spinKit.setVisibility(View.GONE);
                            tvLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            spinKit.setVisibility(View.GONE);
                            tvLoading.setText("Error on loading image");
                            btnRetry.setVisibility(View.VISIBLE);
                        }
                    });
                }catch (Exception ex){
                    spinKit.setVisibility(View.GONE);
                    tvLoading.setText("Error on loading image");
                    btnRetry.setVisibility(View.VISIBLE);
                }
            }
        });

        TextView a1 = (TextView) findViewById(R.id.a1);
        a1.setText(TextBuilder.of("@").append(user.username).append("\n").append(user.full_name).toString());
        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsManager.showAd(MedActivity.this, 2);
                // Checks the connection when the count is 1, 4, 7…, i.e. on every third press
                // starting with the second. Example: a count of 1 checks, then becomes 2.
                if(MyApplication.sessionCount % 3 == 1){
                    NetworkUtils.checkConnection(MedActivity.this);
                }
                MyApplication.sessionCount++;
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An ad is requested before leaving; super then finishes the activity as usual.
        AdsManager.showAd(this, 10);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
