/*
 * Home screen with two buttons: one starts Find_name_meaning to enter a name, the other starts
 * Gallery, the My creations grid of saved cards. Neither click finishes this activity, so it stays
 * beneath the screen it opens.
 */
package com.pelvedor.definename;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: opens the name entry or My creations.
 */
public class MainActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Find_name_meaning.class));
            }
        });

        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Gallery.class));
            }
        });
    }
}
