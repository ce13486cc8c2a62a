/*
 * Shows one three-answer question for the sight stored under "myKey2" in "MySPFILE" and records
 * whether the player picked the right answer. onCreate maps the sight name to a heading, a
 * question and three answer texts, and sets richtig to the number of the correct answer. Tapping
 * an answer sets guess to 1, 2 or 3. Confirming compares the two, stores "Richtig" or "Falsch"
 * under "myKey3", opens Richtig and closes this screen.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public class Quiz extends AppCompatActivity {
    /**
     * Number of the answer last tapped, 1 to 3. It is 0 while none has been tapped, which matches
     * no known sight's answer.
     */
    private int guess;
    /**
     * Number of the correct answer for the current sight, set by the switch. It stays 0 when the
     * sight matches no case.
     */
    private int richtig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        // The checked answer survives a turn of the device, so its number does too.
        if (savedInstanceState != null) {
            // Restores only the answer number. The radio buttons restore their own checked state
            // as views, so the two stay in step.
            guess = savedInstanceState.getInt("guess");
        }

        SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
        // The route number only matters for "Kriegerdenkmal", where it picks between two
        // questions.
        int route = mySPR.getInt("myKey1", 1); // Zahl, die aufgerufen werden soll; falls nicht vorhanden, wird 1 zurückgegeben
        // Without a stored sight, the quiz falls back to the Wildbad question.
        String thema = mySPR.getString("myKey2", "Wildbad"); // String, der aufgerufen werden soll; falls nicht vorhanden, wird Wildbad zurückgegeben

        final RadioButton ans1 = findViewById(R.id.radioButton3);
        final RadioButton ans2 = findViewById(R.id.radioButton4);
        final RadioButton ans3 = findViewById(R.id.radioButton5);
        Button confirm = findViewById(R.id.button2);
        TextView th = findViewById(R.id.thema);
        TextView question = findViewById(R.id.question);

        // These clear the views' selected state only. The radio buttons' checked state, which
        // tapping changes, is not touched here.
        ans1.setSelected(false);
        ans2.setSelected(false);
        ans3.setSelected(false);

        // A switch on a String compares with equals, so the stored name must match exactly,
        // including case, spaces and the ß in "Roßmühle". An unknown name leaves the layout's
        // texts and richtig at 0.
        switch(thema){
            case "Wildbad":
                th.setText(R.string.thema0);
                question.setText(R.string.q0);
                ans1.setText(R.string.ans11);
                ans2.setText(R.string.ans12);
                ans3.setText(R.string.ans13);
                // Example: for "Wildbad" the second answer is correct, so only a tap on ans2
                // (guess = 2) counts as right.
                richtig = 2;
                break;
            case "Labyrinth":
                th.setText(R.string.thema1);
                question.setText(R.string.q1);
                ans1.setText(R.string.ans21);
                ans2.setText(R.string.ans22);
                ans3.setText(R.string.ans23);
                richtig = 3;
                break;
            case "Stausee":
                th.setText(R.string.thema2);
                question.setText(R.string.q2);
                ans1.setText(R.string.ans31);
                ans2.setText(R.string.ans32);
                ans3.setText(R.string.ans33);
                richtig = 1;
                break;
            case "Kapellenberg":
                th.setText(R.string.thema3);
                question.setText(R.string.q3);
                ans1.setText(R.string.ans41);
                ans2.setText(R.string.ans42);
                ans3.setText(R.string.ans43);
                richtig = 1;
                break;
            case "Kriegerdenkmal":
                // Only route 1 gets this question. Any other value, such as the 200 and up or the
                // 1000 that OwnRoutes stores, gets the second one. The default of 1 applies when
                // "myKey1" was never set.
                if(route == 1) {
                    th.setText(R.string.thema4);
                    question.setText(R.string.q4);
                    ans1.setText(R.string.ans51);
                    ans2.setText(R.string.ans52);
                    ans3.setText(R.string.ans53);
                    richtig = 2;
                    break;
                } else {
                    th.setText(R.string.thema17);
                    question.setText(R.string.q17);
                    ans1.setText(R.string.ans181);
                    ans2.setText(R.string.ans182);
                    ans3.setText(R.string.ans183);
                    // Here the first answer is correct. Each branch has its own break, so neither
                    // falls through into the next case.
                    richtig = 1;
                    break;
                }
            case "Bei den Maulbeeren":
                th.setText(R.string.thema5);
                question.setText(R.string.q5);
                ans1.setText(R.string.ans61);
                ans2.setText(R.string.ans62);
                ans3.setText(R.string.ans63);
                richtig = 3;
                break;
            case "Jesles Grab":
                th.setText(R.string.thema6);
                question.setText(R.string.q6);
                ans1.setText(R.string.ans71);
                ans2.setText(R.string.ans72);
                ans3.setText(R.string.ans73);
                richtig = 1;
                break;
            case "Eisernes Kreuz":
                th.setText(R.string.thema7);
                question.setText(R.string.q7);
                ans1.setText(R.string.ans81);
                ans2.setText(R.string.ans82);
                ans3.setText(R.string.ans83);
                richtig = 2;
                break;
            case "Eiserner Steg":
                th.setText(R.string.thema8);
                question.setText(R.string.q8);
                ans1.setText(R.string.ans91);
                ans2.setText(R.string.ans92);
                ans3.setText(R.string.ans93);
                richtig = 2;
                break;
            case "Am Bahnhof":
                th.setText(R.string.thema9);
                question.setText(R.string.q9);
                ans1.setText(R.string.ans101);
                ans2.setText(R.string.ans102);
                ans3.setText(R.string.ans103);
                richtig = 1;
                break;
            case "Rathaus":
                th.setText(R.string.thema10);
                question.setText(R.string.q10);
                ans1.setText(R.string.ans111);
                ans2.setText(R.string.ans112);
                ans3.setText(R.string.ans113);
                richtig = 2;
                break;
            case "Stadtbrunnen":
                th.setText(R.string.thema11);
                question.setText(R.string.q11);
                ans1.setText(R.string.ans121);
                ans2.setText(R.string.ans122);
                ans3.setText(R.string.ans123);
                richtig = 1;
                break;
            case "Wohnhaus von 1607":
                th.setText(R.string.thema12);
                question.setText(R.string.q12);
                ans1.setText(R.string.ans131);
                ans2.setText(R.string.ans132);
                ans3.setText(R.string.ans133);
                richtig = 3;
                break;
            case "Roßmühle":
                th.setText(R.string.thema13);
                question.setText(R.string.q13);
                ans1.setText(R.string.ans141);
                ans2.setText(R.string.ans142);
                ans3.setText(R.string.ans143);
                richtig = 2;
                break;
            case "Seilersturm":
                th.setText(R.string.thema14);
                question.setText(R.string.q14);
                ans1.setText(R.string.ans151);
                ans2.setText(R.string.ans152);
                ans3.setText(R.string.ans153);
                richtig = 3;
                break;
            case "Torturm":
                th.setText(R.string.thema15);
                question.setText(R.string.q15);
                ans1.setText(R.string.ans161);
                ans2.setText(R.string.ans162);
                ans3.setText(R.string.ans163);
                richtig = 2;
                break;
            case "St. Johanniskirche":
                th.setText(R.string.thema16);
                question.setText(R.string.q16);
                ans1.setText(R.string.ans171);
                ans2.setText(R.string.ans172);
                ans3.setText(R.string.ans173);
                richtig = 1;
                break;
            case "Herrenkellerhaus":
                th.setText(R.string.thema18);
                question.setText(R.string.q18);
                ans1.setText(R.string.ans191);
                ans2.setText(R.string.ans192);
                ans3.setText(R.string.ans193);
                richtig = 1;
                break;
            case "Gemeindehaus":
                th.setText(R.string.thema19);
                question.setText(R.string.q19);
                ans1.setText(R.string.ans201);
                ans2.setText(R.string.ans202);
                ans3.setText(R.string.ans203);
                richtig = 3;
                break;
            case "St. Martinskirche":
                th.setText(R.string.thema20);
                question.setText(R.string.q20);
                ans1.setText(R.string.ans211);
                ans2.setText(R.string.ans212);
                ans3.setText(R.string.ans213);
                richtig = 3;
                break;
        }

        // Each listener records its answer's number, and the last tap wins. Nothing is stored
        // until confirm is pressed.
        ans1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guess = 1;
            }
        });

        ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guess = 2;
            }
        });

        ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guess = 3;
            }
        });

        // Confirm also works when no answer was tapped; guess is then 0, so the result is "Falsch"
        // for any known sight.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches write the same key, so each confirm replaces the previous result.
                if(richtig == guess){
                    SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
                    SharedPreferences.Editor editor = mySPR.edit();
                    editor.putString("myKey3", "Richtig"); // der Key für den Eintrag (muss nachher in Datei gefunden werden), der gespeichert werden soll
                    editor.apply();
                } else {
                    SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
                    SharedPreferences.Editor editor = mySPR.edit();
                    editor.putString("myKey3", "Falsch"); // der Key für den Eintrag (muss nachher in Datei gefunden werden), der gespeichert werden soll
                    editor.apply();
                }
                // The result is saved with apply() before Richtig starts. The in-memory
                // preferences already hold it, so any later read from the same file in this
                // process sees it at once.
                Intent intent = new Intent(Quiz.this, Richtig.class);
                startActivity(intent);
                // finish() removes this quiz from the back stack, so going back from Richtig does
                // not return to the answered question.
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back. richtig needs no saving, because
        // onCreate derives it again from the preferences.
        outState.putInt("guess", guess);
    }
}
