/*
 * A title-less dialog built from the alert layout, whose negative button text and click listener
 * the caller sets.
 */
package com.example.jsquare.selfieposecategories;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/** The dialog that tells the user there is no internet connection. */
public class Alert extends Dialog {

    public Alert(Context context) {
        super(context);
        // Window features must be requested before content is set, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        Button button = findViewById(R.id.negative);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
