/*
 * Screen where the user types a name and asks for its meaning. Empty or blank input is rejected
 * with a shake animation and a toast. Any other text opens NameMeaningActivity with the name in
 * the "Name" extra.
 */
package com.pelvedor.definename;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Find_name_meaning extends AppCompatActivity {

    ImageView backtohome;
    Button findmeaning;
    EditText yournamemeaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_name_meaning);
        // init must run before the listeners below are attached, because it fills the view fields
        // they use.
        init();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        backtohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
        finish();
            }
        });

        findmeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // trim() makes input made only of spaces count as empty.
                if (yournamemeaning.getText().toString().trim().isEmpty()) {
                    Animation shake = AnimationUtils.loadAnimation(Find_name_meaning.this, R.anim.shake);
                    yournamemeaning.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "Please Enter the name !", Toast.LENGTH_LONG).show();

                } else {
                    Intent intent = new Intent(Find_name_meaning.this, NameMeaningActivity.class);
                    // The text is uppercased as typed without trimming, so "anna " arrives as
                    // "ANNA ".
                    intent.putExtra("Name", yournamemeaning.getText().toString().toUpperCase());
                    startActivity(intent);
                }
            }
        });

    }

    private void init() {
        yournamemeaning = findViewById(R.id.yournamemeaning);
        backtohome = findViewById(R.id.backkkktohome);
        findmeaning = findViewById(R.id.findmeaningofyname);
    }

}
