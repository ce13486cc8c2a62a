package bgbh.devis.de.burgbernheimtours;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Result screen after a quiz answer: shows right or wrong, awards points and the info text for the
 * current stop, all read from MySPFILE.
 */
public class Richtig extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.richtig);

        //Holt mit Hilfe des Shared Preferences Paketes die gespeicherten Daten ein
        SharedPreferences mySPR = this.getSharedPreferences("MySPFILE", this.MODE_PRIVATE);
        // With nothing stored, the defaults show the Wildbad text for route 1 and count the answer
        // as wrong.
        int route = mySPR.getInt("myKey1", 1);
        String thema = mySPR.getString("myKey2", "Wildbad");
        String richtig = mySPR.getString("myKey3", "Falsch");

        //Für das füllen mit Daten für das Layout
        final TextView explanation = findViewById(R.id.explanation);
        TextView richtalsch = findViewById(R.id.textView4);
        Button btn = findViewById(R.id.button3);
        Button btn2 = findViewById(R.id.button5);

        //Entscheided ob der Spieler Punkte bekommen hat oder nicht
        if(richtig.equals("Richtig")){
            richtalsch.setText(R.string.right);
            //Ruft Methode in der MapsActivity auf, um dem Spieler Punkte zu geben, nur beim ersten
            //Anzeigen und nicht nach einer Drehung des Geräts
            if (savedInstanceState == null) {
                MapsActivity.givePoint(10);
            }
        }else{
            // Only the exact, case-sensitive value "Richtig" earns the 10 points; anything else,
            // including the default, earns none.
            richtalsch.setText(R.string.incorrect);
        }

        //Entscheided welche Info angezeigt werden soll
        int entscheid = -1;
        // Theme names must match the stored strings exactly. An unknown name leaves entscheid at
        // -1, so the next switch sets no text and the layout's own text stays.
        switch(thema){
            case "Wildbad": entscheid = 0; break;
            case "Labyrinth": entscheid = 1; break;
            case "Stausee": entscheid = 2; break;
            case "Kapellenberg": entscheid = 3; break;
            case "Kriegerdenkmal": entscheid = 4; break;
            case "Bei den Maulbeeren": entscheid = 5; break;
            case "Jesles Grab": entscheid = 6; break;
            case "Eisernes Kreuz": entscheid = 7; break;
            case "Eiserner Steg": entscheid = 8; break;
            case "Am Bahnhof": entscheid = 9; break;
            case "Rathaus": entscheid = 10; break;
            case "Stadtbrunnen": entscheid = 11; break;
            case "Wohnhaus von 1607": entscheid = 12; break;
            case "Roßmühle": entscheid = 13; break;
            case "Seilersturm": entscheid = 14; break;
            case "Torturm": entscheid = 15; break;
            case "St. Johanniskirche": entscheid = 16; break;
            case "Herrenkellerhaus": entscheid = 17; break;
            case "Gemeindehaus": entscheid = 18; break;
            case "St. Martinskirche": entscheid = 19; break;
        }

        switch(entscheid){
            case 0: explanation.setText(R.string.expl0); break;
            case 1: explanation.setText(R.string.expl1); break;
            case 2: explanation.setText(R.string.expl2); break;
            case 3: explanation.setText(R.string.expl3); break;
            // The same stop has two texts: route 1 gets expl4, every other route gets expl17.
            case 4: if(route == 1){
                explanation.setText(R.string.expl4);
                }else{
                explanation.setText(R.string.expl17);
                }
                break;
            case 5: explanation.setText(R.string.expl5); break;
            case 6: explanation.setText(R.string.expl6); break;
            case 7: explanation.setText(R.string.expl7); break;
            case 8: explanation.setText(R.string.expl8); break;
            case 9: explanation.setText(R.string.expl9); break;
            case 10: explanation.setText(R.string.expl10); break;
            case 11: explanation.setText(R.string.expl11); break;
            case 12: explanation.setText(R.string.expl12); break;
            case 13: explanation.setText(R.string.expl13); break;
            case 14: explanation.setText(R.string.expl14); break;
            case 15: explanation.setText(R.string.expl15); break;
            case 16: explanation.setText(R.string.expl16); break;
            // expl17 belongs to the second route of case 4, so from here on the string number is
            // one higher than entscheid.
            case 17: explanation.setText(R.string.expl18); break;
            case 18: explanation.setText(R.string.expl19); break;
            case 19: explanation.setText(R.string.expl20); break;
        }

        //Listener für den Button, der zur InfoKarte führt
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Erstellt den Intent für die InfoKarte
                Intent intent = new Intent(Richtig.this, InfoKarte.class);
                //startet die Activtiy InfoKarte
                startActivity(intent);
                //Stopt die aktuelle Activity
                finish();
            }
        });

        //Listener der beim drücken des Buttons die Aktivity beendet
        btn2.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                //Beendet die aktuelle Activtiy
                finish();
            }
        });
    }
}
