/*
 * Offers three buttons that each pick one help topic. A click stores the topic name under the key
 * "erkl" in the preferences file "MySPFILE", then opens Erklaerung, which reads that key to choose
 * its title, text and background. The write comes before the activity start, so the next screen
 * finds the new topic.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Auswahl extends AppCompatActivity {
    FloatingActionButton fab6, fab7, fab8;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auswahl);

        fab6 = findViewById(R.id.floatingActionButton6);
        fab7 = findViewById(R.id.floatingActionButton7);
        fab8 = findViewById(R.id.floatingActionButton8);

        // The stored text must equal one of the three strings Erklaerung compares against. Any
        // other value leaves its screen on the layout defaults.
        fab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the read in Erklaerung's onCreate already sees "Routen".
                mySPR.edit().putString("erkl", "Routen").apply();
                Intent intent = new Intent(Auswahl.this, Erklaerung.class);
                startActivity(intent);
            }
        });

        fab7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
                mySPR.edit().putString("erkl", "Info- und Quizkarten").apply();
                Intent intent = new Intent(Auswahl.this, Erklaerung.class);
                startActivity(intent);
            }
        });

        fab8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
                mySPR.edit().putString("erkl", "Levelsystem").apply();
                Intent intent = new Intent(Auswahl.this, Erklaerung.class);
                startActivity(intent);
            }
        });
    }
}
