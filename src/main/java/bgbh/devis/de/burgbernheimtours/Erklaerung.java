/*
 * Shows the help page for the topic stored under "erkl" in "MySPFILE", which Auswahl sets before
 * starting it; a missing key falls back to "Routen". Each of the three known topic names sets the
 * heading, body text, text size and background, and the ok button closes the screen. For
 * "Levelsystem" only, pressing the button while no "first" entry exists also records that flag.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

public class Erklaerung extends AppCompatActivity {
    TextView thema, erk;
    Button ok;
    LinearLayout ekl;
    NestedScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erklaerung);
        thema = findViewById(R.id.thema);
        erk = findViewById(R.id.erk);
        ok = findViewById(R.id.textView10);
        ekl = findViewById(R.id.ekl);
        scroll = findViewById(R.id.scroll);

        SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE);
        String erkl = mySPR.getString("erkl", "Routen");

        // This plain close handler stays in place unless the Levelsystem branch below replaces it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The three checks test distinct values, so at most one branch runs. An unknown topic
        // keeps whatever the layout defines.
        if(Objects.equals(erkl, "Routen")){
            thema.setText(R.string.ERK1);
            erk.setTextSize(20);
            erk.setText(R.string.erk1);
            scroll.setBackground(getDrawable(R.drawable.streuobst));
        }

        if(Objects.equals(erkl, "Info- und Quizkarten")){
            thema.setText(R.string.ERK2);
            erk.setTextSize(20);
            erk.setText(R.string.erk2);
            scroll.setBackground(getDrawable(R.drawable.erk2));
        }

        if(Objects.equals(erkl, "Levelsystem")){
            thema.setText(R.string.ERK3);
            erk.setTextSize(24);
            erk.setText(R.string.erk3);
            scroll.setBackground(getDrawable(R.drawable.streuobst));
            // A view holds a single click listener, so this one supersedes the earlier one. Once
            // "first" has been written, later visits keep the plain close handler.
            if(!mySPR.contains("first")) {
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE);
                        mySPR.edit().putBoolean("first", true).apply();
                        finish();
                    }
                });
            }
        }
    }
}
