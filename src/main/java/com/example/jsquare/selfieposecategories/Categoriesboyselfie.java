package com.example.jsquare.selfieposecategories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Shows the category it is started with, given in the "category" extra, as its title. */
public class Categoriesboyselfie extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value but "vidlist" makes NetworkChangeReceiver drop connectivity broadcasts while
        // this screen is shown.
        MainActivity.currscreen = "categoriesboyselfie";
        setTitle(getIntent().getStringExtra("category"));
    }
}
