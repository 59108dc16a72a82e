package com.example.jsquare.selfieposecategories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    /** The screen in front; NetworkChangeReceiver acts only while it is "vidlist". */
    public static String currscreen = "";
    /** The ad network in use: Video_list_Activity requests native ads only for "facebook". */
    public static String adtype = "facebook";
    /** Placement id of the native ad shown in the video list. */
    public static String fnative = "native_video_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // While this is "main", NetworkChangeReceiver ignores connectivity changes.
        currscreen = "main";
    }

    /** Each category button carries its status key ("1", "2" or "3") as its tag. */
    public void openList(View button) {
        Intent i = new Intent(this, Video_list_Activity.class);
        // A tag that is not a String throws ClassCastException here, and a button without a tag
        // sends a null status.
        i.putExtra("status", (String) button.getTag());
        startActivity(i);
    }
}
