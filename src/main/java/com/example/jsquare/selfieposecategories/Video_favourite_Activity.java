package com.example.jsquare.selfieposecategories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** The favourites screen, opened from the video list's favourites icon. */
public class Video_favourite_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_favourite_);
        // Any value but "vidlist" makes NetworkChangeReceiver ignore connectivity broadcasts while
        // favourites is shown.
        MainActivity.currscreen = "favourite";
    }
}
