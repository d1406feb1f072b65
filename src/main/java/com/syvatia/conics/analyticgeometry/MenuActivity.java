package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of buttons, each of which opens one screen of the app.
 */
public abstract class MenuActivity extends AppCompatActivity {
    /**
     * Call after setContentView: findViewById gives null for an id not in the current layout, and
     * setOnClickListener then throws NullPointerException.
     */
    public void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MenuActivity.this is the Context, since plain this is the listener.
                startActivity(new Intent(MenuActivity.this, screen));
            }
        });
    }
}
