/*
 * Shows one topic page chosen by a string stored in shared preferences, setting its title, body
 * text and background, and wiring an audio button to play and pause that topic's recording. All
 * twenty MediaPlayer fields are created in onCreate, but the switch binds at most one of them to
 * the button. Every lifecycle hook and both exit paths then go over all twenty: onPause pauses,
 * onStop and the two exits stop, and onDestroy stops and releases. The quiz button opens Quiz and
 * closes this screen; a second button stops playback and closes it.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * One activity instance serves a single topic, fixed in onCreate by the stored string, so only one
 * listener is ever set on the audio button per instance.
 */
public class Wildbad extends AppCompatActivity {

    /**
     * One player per recording, held as fields because onCreate and every lifecycle method below
     * reach them. Each must be non-null, since the later methods call isPlaying on all twenty
     * without a check.
     */
    MediaPlayer labyrinth,kriegerdenkmal,kriegerdenkmal2,stausee,eisernerSteg,herrenkellerhaus,eisernesKreuz,
            beiDenMaulbeeren,jeslesGrab,kapellenberg,rathaus,amBahnhof,stadtbrunnen,wohnhaus,roßmuehle,gemeindehaus,
            seilersturm,torturm,johanniskirche,martinskirche;

    /**
     * Kept as a field, not a local, because onPause resets its label as well as the click
     * listeners changing it.
     */
    Button audio;

    /**
     * Loads the stored route and topic, creates all players, fills the views for the chosen topic
     * and attaches the click listeners. The switch must run after the views are looked up, since
     * every case writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.wildbad);

        // Both keys come from "MySPFILE". When a key is missing, route falls back to 1 and thema
        // falls back to "Wildbad", the overview page.
        SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE);
        // Only the Kriegerdenkmal case reads route; every other topic ignores it.
        int route = mySPR.getInt("myKey1", 1);
        // A Java String switch compares with equals, so the stored value must match a case label
        // exactly, including case, spaces and the characters ß and ü. Any other value matches no
        // case, leaving the views as the layout defines them and the audio button without a
        // listener.
        String thema = mySPR.getString("myKey2","Wildbad");

        labyrinth = MediaPlayer.create(this, R.raw.l); /** Create the media player with the audio that needs playing*/
        stausee = MediaPlayer.create(this, R.raw.ss);
        kapellenberg = MediaPlayer.create(this, R.raw.kb);
        kriegerdenkmal =MediaPlayer.create(this, R.raw.kd);
        beiDenMaulbeeren = MediaPlayer.create(this, R.raw.sp);
        jeslesGrab = MediaPlayer.create(this, R.raw.jg);
        eisernesKreuz = MediaPlayer.create(this, R.raw.ek);
        eisernerSteg = MediaPlayer.create(this, R.raw.es);
        amBahnhof = MediaPlayer.create(this, R.raw.my);
        rathaus = MediaPlayer.create(this, R.raw.rh);
        stadtbrunnen = MediaPlayer.create(this, R.raw.sb);
        wohnhaus = MediaPlayer.create(this, R.raw.wh);
        roßmuehle = MediaPlayer.create(this, R.raw.rm);
        seilersturm = MediaPlayer.create(this, R.raw.st);
        torturm = MediaPlayer.create(this, R.raw.tt);
        johanniskirche = MediaPlayer.create(this,R.raw.sj);
        // Second recording for the same stop, chosen only when route is not 1.
        kriegerdenkmal2 = MediaPlayer.create(this,R.raw.kd2);
        herrenkellerhaus = MediaPlayer.create(this,R.raw.hkh);
        gemeindehaus = MediaPlayer.create(this,R.raw.gh);
        martinskirche = MediaPlayer.create(this,R.raw.sm);

        // button4 opens the quiz and button6 closes the screen. Their listeners are set after the
        // switch, so they apply to every topic.
        final Button quiz = findViewById(R.id.button4);
        final Button btn = findViewById(R.id.button6);
        // Each case's listener reads this field when clicked, so it must be assigned before any
        // click can happen.
        audio = findViewById(R.id.audio);
        TextView title = findViewById(R.id.textView);
        TextView text = findViewById(R.id.textView2);
        // Only topic cases set a background on this scroll view; the Wildbad overview keeps the
        // layout's own background.
        NestedScrollView nsv = findViewById(R.id.scrollView);

        // Each case supplies its own title string, text string, background drawable and player;
        // the numbers in thema and txt match within a case.
        switch(thema) {
            // No audio listener is attached here, so on the overview page the audio button does
            // nothing when tapped.
            case "Wildbad":
                title.setText(R.string.thema0);
                text.setText(R.string.txt0);

                break;
            case "Labyrinth":
                title.setText(R.string.thema1);
                text.setText(R.string.txt1);
                // Context.getDrawable(int) needs API level 21 or higher.
                nsv.setBackground(getDrawable(R.drawable.l));

                // Toggle pattern repeated by every case below: if the player is not playing, start
                // it and show the pause label; otherwise pause it and show the play label.
                audio.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // isPlaying is false before the first start, after a pause and after the
                        // track ends. After the end, the next start replays from the beginning.
                        if (!labyrinth.isPlaying()) {
                            labyrinth.start();
                            // The label names the next action, so while audio runs it offers to
                            // pause.
                            audio.setText("Ton pausieren");
                        } else {
                            labyrinth.pause();
                            audio.setText("Ton abspielen");
                        }

                    }
                });
                break;
            case "Stausee":
                title.setText(R.string.thema2);
                text.setText(R.string.txt2);
                nsv.setBackground(getDrawable(R.drawable.ss));

                // Same toggle as Labyrinth, bound to the stausee player.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!stausee.isPlaying()) {
                            stausee.start();
                            audio.setText("Ton pausieren");

                        } else {
                            stausee.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });

                break;
            case "Kapellenberg":
                title.setText(R.string.thema3);
                text.setText(R.string.txt3);
                nsv.setBackground(getDrawable(R.drawable.kb));

                // Same toggle, bound to kapellenberg.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!kapellenberg.isPlaying()) {
                            kapellenberg.start();
                            audio.setText("Ton pausieren");

                        } else {
                            kapellenberg.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "Kriegerdenkmal":
                // route 1 (also the default when the key is missing) gives thema4, txt4 and the
                // kriegerdenkmal player. Any other value, for example 2 or 0, takes the else
                // branch with thema17, txt17 and kriegerdenkmal2.
                if (route == 1) {
                    title.setText(R.string.thema4);
                    text.setText(R.string.txt4);
                    nsv.setBackground(getDrawable(R.drawable.kd));

                    audio.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (!kriegerdenkmal.isPlaying()) {
                                kriegerdenkmal.start();
                                audio.setText("Ton pausieren");

                            } else {
                                kriegerdenkmal.pause();
                                audio.setText("Ton abspielen");

                            }

                        }
                    });

                } else {
                    title.setText(R.string.thema17);
                    text.setText(R.string.txt17);
                    // Both route variants share the kd background; only the texts and the
                    // recording differ.
                    nsv.setBackground(getDrawable(R.drawable.kd));
                    // The same toggle, but on kriegerdenkmal2, so the two variants never control
                    // each other's playback.
                    audio.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            if (!kriegerdenkmal2.isPlaying()) {
                                kriegerdenkmal2.start();
                                audio.setText("Ton pausieren");

                            } else {
                                kriegerdenkmal2.pause();
                                audio.setText("Ton abspielen");

                            }

                        }
                    });


                }

                break;
            // This label contains spaces, so the stored topic must carry them exactly as written
            // here.
            case "Bei den Maulbeeren":
                title.setText(R.string.thema5);
                text.setText(R.string.txt5);
                nsv.setBackground(getDrawable(R.drawable.sp));

                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!beiDenMaulbeeren.isPlaying()) {
                            beiDenMaulbeeren.start();
                            audio.setText("Ton pausieren");

                        } else {
                            beiDenMaulbeeren.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });

                break;
            case "Jesles Grab":
                title.setText(R.string.thema6);
                text.setText(R.string.txt6);
                nsv.setBackground(getDrawable(R.drawable.jg));

                // Same toggle, bound to jeslesGrab.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!jeslesGrab.isPlaying()) {
                            jeslesGrab.start();
                            audio.setText("Ton pausieren");

                        } else {
                            jeslesGrab.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });

                break;
            case "Eisernes Kreuz":
                title.setText(R.string.thema7);
                text.setText(R.string.txt7);
                nsv.setBackground(getDrawable(R.drawable.ek));

                // Same toggle, bound to eisernesKreuz.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!eisernesKreuz.isPlaying()) {
                            eisernesKreuz.start();
                            audio.setText("Ton pausieren");

                        } else {
                            eisernesKreuz.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "Eiserner Steg":
                title.setText(R.string.thema8);
                text.setText(R.string.txt8);
                nsv.setBackground(getDrawable(R.drawable.es));

                // Same toggle, bound to eisernerSteg.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!eisernerSteg.isPlaying()) {
                            eisernerSteg.start();
                            audio.setText("Ton pausieren");

                        } else {
                            eisernerSteg.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "Am Bahnhof":
                title.setText(R.string.thema9);
                text.setText(R.string.txt9);
                nsv.setBackground(getDrawable(R.drawable.my));

                // Same toggle, bound to amBahnhof, whose audio comes from R.raw.my.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!amBahnhof.isPlaying()) {
                            amBahnhof.start();
                            audio.setText("Ton pausieren");

                        } else {
                            amBahnhof.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "Rathaus":
                title.setText(R.string.thema10);
                text.setText(R.string.txt10);
                nsv.setBackground(getDrawable(R.drawable.rh));

                // Same toggle, bound to rathaus.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!rathaus.isPlaying()) {
                            rathaus.start();
                            audio.setText("Ton pausieren");

                        } else {
                            rathaus.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "Stadtbrunnen":
                title.setText(R.string.thema11);
                text.setText(R.string.txt11);
                nsv.setBackground(getDrawable(R.drawable.sb));

                // Same toggle, bound to stadtbrunnen.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!stadtbrunnen.isPlaying()) {
                            stadtbrunnen.start();
                            audio.setText("Ton pausieren");

                        } else {
                            stadtbrunnen.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            // The label includes the year, so the stored string must include it too.
            case "Wohnhaus von 1607":
                title.setText(R.string.thema12);
                text.setText(R.string.txt12);
                nsv.setBackground(getDrawable(R.drawable.wh));
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!wohnhaus.isPlaying()) {
                            wohnhaus.start();
                            audio.setText("Ton pausieren");

                        } else {
                            wohnhaus.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            // The label uses ü and ß while the field is spelled roßmuehle. Only the label is
            // compared with the stored string.
            case "Roßmühle":
                title.setText(R.string.thema13);
                text.setText(R.string.txt13);
                nsv.setBackground(getDrawable(R.drawable.rm));

                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!roßmuehle.isPlaying()) {
                            roßmuehle.start();
                            audio.setText("Ton pausieren");

                        } else {
                            roßmuehle.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "Seilersturm":
                title.setText(R.string.thema14);
                text.setText(R.string.txt14);
                nsv.setBackground(getDrawable(R.drawable.st));

                // Same toggle, bound to seilersturm.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!seilersturm.isPlaying()) {
                            seilersturm.start();
                            audio.setText("Ton pausieren");

                        } else {
                            seilersturm.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "Torturm":
                title.setText(R.string.thema15);
                text.setText(R.string.txt15);
                nsv.setBackground(getDrawable(R.drawable.tt));

                // Same toggle, bound to torturm.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!torturm.isPlaying()) {
                            torturm.start();
                            audio.setText("Ton pausieren");

                        } else {
                            torturm.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            case "St. Johanniskirche":
                title.setText(R.string.thema16);
                text.setText(R.string.txt16);
                nsv.setBackground(getDrawable(R.drawable.sj));

                // Same toggle, bound to johanniskirche, whose audio comes from R.raw.sj.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!johanniskirche.isPlaying()) {
                            johanniskirche.start();
                            audio.setText("Ton pausieren");

                        } else {
                            johanniskirche.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });


                break;
            // Uses thema18 and txt18 because 17 already belongs to the second Kriegerdenkmal
            // variant.
            case "Herrenkellerhaus":
                title.setText(R.string.thema18);
                text.setText(R.string.txt18);
                nsv.setBackground(getDrawable(R.drawable.hkh));

                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!herrenkellerhaus.isPlaying()) {
                            herrenkellerhaus.start();
                            audio.setText("Ton pausieren");

                        } else {
                            herrenkellerhaus.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });

                break;
            case "Gemeindehaus":
                title.setText(R.string.thema19);
                text.setText(R.string.txt19);
                nsv.setBackground(getDrawable(R.drawable.gh));

                // Same toggle, bound to gemeindehaus.
                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!gemeindehaus.isPlaying()) {
                            gemeindehaus.start();
                            audio.setText("Ton pausieren");

                        } else {
                            gemeindehaus.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });

                break;
            // Last case. There is no default branch, so an unmatched topic falls through the
            // switch silently.
            case "St. Martinskirche":
                title.setText(R.string.thema20);
                text.setText(R.string.txt20);
                nsv.setBackground(getDrawable(R.drawable.sm));

                audio.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if (!martinskirche.isPlaying()) {
                            martinskirche.start();
                            audio.setText("Ton pausieren");

                        } else {
                            martinskirche.pause();
                            audio.setText("Ton abspielen");

                        }

                    }
                });

                break;
        }


        // Set for every topic, including the overview.
        quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Quiz is started before this activity finishes. Audio is not stopped here;
                // onPause, onStop and onDestroy run as this screen leaves and handle it.
                Intent intent = new Intent(Wildbad.this, Quiz.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so backing out of Quiz does
                // not return here.
                finish();
            }
        });
        // Stops any running audio at once and closes the screen without opening anything else.
        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Every player is checked, not just the one bound to the audio button, because the
                // code does not track which one was started. Only players that are playing get
                // stop().
                if (labyrinth.isPlaying()) {
                    labyrinth.stop();
                }

                if (stausee.isPlaying()) {
                    stausee.stop();
                }

                if (kapellenberg.isPlaying()) {
                    kapellenberg.stop();
                }

                if (kriegerdenkmal.isPlaying()) {
                    kriegerdenkmal.stop();
                }

                if (beiDenMaulbeeren.isPlaying()) {
                    beiDenMaulbeeren.stop();
                }

                if (jeslesGrab.isPlaying()) {
                    jeslesGrab.stop();
                }

                if (eisernesKreuz.isPlaying()) {
                    eisernesKreuz.stop();
                }

                if (eisernerSteg.isPlaying()) {
                    eisernerSteg.stop();
                }

                if (amBahnhof.isPlaying()) {
                    amBahnhof.stop();
                }

                if (rathaus.isPlaying()) {
                    rathaus.stop();
                }

                if (stadtbrunnen.isPlaying()) {
                    stadtbrunnen.stop();
                }

                if (wohnhaus.isPlaying()) {
                    wohnhaus.stop();
                }

                if (roßmuehle.isPlaying()) {
                    roßmuehle.stop();
                }

                if (seilersturm.isPlaying()) {
                    seilersturm.stop();
                }

                if (torturm.isPlaying()) {
                    torturm.stop();
                }

                if (johanniskirche.isPlaying()) {
                    johanniskirche.stop();
                }

                if (kriegerdenkmal2.isPlaying()) {
                    kriegerdenkmal2.stop();
                }

                if (herrenkellerhaus.isPlaying()) {
                    herrenkellerhaus.stop();
                }

                if (gemeindehaus.isPlaying()) {
                    gemeindehaus.stop();
                }

                if (martinskirche.isPlaying()) {
                    martinskirche.stop();
                }
                // Runs after all players are stopped, so no audio continues while the activity
                // winds down.
                finish();
            }
        });

    }
    /**
     * Same sweep as the close button: stop whatever is playing, then finish.
     */
    @Override
    public void onBackPressed() {
        // The isPlaying guard limits stop() to a player that is actually running; idle players are
        // left alone.
        if (labyrinth.isPlaying()) {
            labyrinth.stop();
        }

        if (stausee.isPlaying()) {
            stausee.stop();
        }

        if (kapellenberg.isPlaying()) {
            kapellenberg.stop();
        }

        if (kriegerdenkmal.isPlaying()) {
            kriegerdenkmal.stop();
        }

        if (beiDenMaulbeeren.isPlaying()) {
            beiDenMaulbeeren.stop();
        }

        if (jeslesGrab.isPlaying()) {
            jeslesGrab.stop();
        }

        if (eisernesKreuz.isPlaying()) {
            eisernesKreuz.stop();
        }

        if (eisernerSteg.isPlaying()) {
            eisernerSteg.stop();
        }

        if (amBahnhof.isPlaying()) {
            amBahnhof.stop();
        }

        if (rathaus.isPlaying()) {
            rathaus.stop();
        }

        if (stadtbrunnen.isPlaying()) {
            stadtbrunnen.stop();
        }

        if (wohnhaus.isPlaying()) {
            wohnhaus.stop();
        }

        if (roßmuehle.isPlaying()) {
            roßmuehle.stop();
        }

        if (seilersturm.isPlaying()) {
            seilersturm.stop();
        }

        if (torturm.isPlaying()) {
            torturm.stop();
        }

        if (johanniskirche.isPlaying()) {
            johanniskirche.stop();
        }

        if (kriegerdenkmal2.isPlaying()) {
            kriegerdenkmal2.stop();
        }

        if (herrenkellerhaus.isPlaying()) {
            herrenkellerhaus.stop();
        }

        if (gemeindehaus.isPlaying()) {
            gemeindehaus.stop();
        }

        if (martinskirche.isPlaying()) {
            martinskirche.stop();
        }
        // finish() ends this activity; super.onBackPressed() then runs the default back handling.
        finish();
        super.onBackPressed();
    }

    /**
     * Playback pauses as soon as the screen leaves the foreground, for example when the quiz opens
     * or another app comes in front. It does not resume by itself when the user returns; the label
     * is reset, so the audio button plays on from where it stopped.
     */
    @Override
    public void onPause() {
        // pause() is valid only on a started or paused player, so the isPlaying guard keeps it
        // from being called on the nineteen idle ones.
        if (labyrinth.isPlaying()) {
            labyrinth.pause();
        }

        if (stausee.isPlaying()) {
            stausee.pause();
        }

        if (kapellenberg.isPlaying()) {
            kapellenberg.pause();
        }

        if (kriegerdenkmal.isPlaying()) {
            kriegerdenkmal.pause();
        }

        if (beiDenMaulbeeren.isPlaying()) {
            beiDenMaulbeeren.pause();
        }

        if (jeslesGrab.isPlaying()) {
            jeslesGrab.pause();
        }

        if (eisernesKreuz.isPlaying()) {
            eisernesKreuz.pause();
        }

        if (eisernerSteg.isPlaying()) {
            eisernerSteg.pause();
        }

        if (amBahnhof.isPlaying()) {
            amBahnhof.pause();
        }

        if (rathaus.isPlaying()) {
            rathaus.pause();
        }

        if (stadtbrunnen.isPlaying()) {
            stadtbrunnen.pause();
        }

        if (wohnhaus.isPlaying()) {
            wohnhaus.pause();
        }

        if (roßmuehle.isPlaying()) {
            roßmuehle.pause();
        }

        if (seilersturm.isPlaying()) {
            seilersturm.pause();
        }

        if (torturm.isPlaying()) {
            torturm.pause();
        }

        if (johanniskirche.isPlaying()) {
            johanniskirche.pause();
        }

        if (kriegerdenkmal2.isPlaying()) {
            kriegerdenkmal2.pause();
        }

        if (herrenkellerhaus.isPlaying()) {
            herrenkellerhaus.pause();
        }

        if (gemeindehaus.isPlaying()) {
            gemeindehaus.pause();
        }

        if (martinskirche.isPlaying()) {
            martinskirche.pause();
        }
        // Matches the label to the paused state, so the next tap on the audio button resumes
        // playback instead of pausing.
        audio.setText("Ton abspielen");
        // The superclass call comes after the audio work, so playback is silenced before the base
        // class handles the pause.
        super.onPause();
    }

    /**
     * Runs after onPause when the screen is no longer visible. The stop sweep acts only on players
     * still reported as playing.
     */
    @Override
    public void onStop() {
        // In the usual order onPause has already paused everything, so these checks usually find
        // nothing playing and the paused position is kept.
        if (labyrinth.isPlaying()) {
            labyrinth.stop();
        }

        if (stausee.isPlaying()) {
            stausee.stop();
        }

        if (kapellenberg.isPlaying()) {
            kapellenberg.stop();
        }

        if (kriegerdenkmal.isPlaying()) {
            kriegerdenkmal.stop();
        }

        if (beiDenMaulbeeren.isPlaying()) {
            beiDenMaulbeeren.stop();
        }

        if (jeslesGrab.isPlaying()) {
            jeslesGrab.stop();
        }

        if (eisernesKreuz.isPlaying()) {
            eisernesKreuz.stop();
        }

        if (eisernerSteg.isPlaying()) {
            eisernerSteg.stop();
        }

        if (amBahnhof.isPlaying()) {
            amBahnhof.stop();
        }

        if (rathaus.isPlaying()) {
            rathaus.stop();
        }

        if (stadtbrunnen.isPlaying()) {
            stadtbrunnen.stop();
        }

        if (wohnhaus.isPlaying()) {
            wohnhaus.stop();
        }

        if (roßmuehle.isPlaying()) {
            roßmuehle.stop();
        }

        if (seilersturm.isPlaying()) {
            seilersturm.stop();
        }

        if (torturm.isPlaying()) {
            torturm.stop();
        }

        if (johanniskirche.isPlaying()) {
            johanniskirche.stop();
        }

        if (kriegerdenkmal2.isPlaying()) {
            kriegerdenkmal2.stop();
        }

        if (herrenkellerhaus.isPlaying()) {
            herrenkellerhaus.stop();
        }

        if (gemeindehaus.isPlaying()) {
            gemeindehaus.stop();
        }

        if (martinskirche.isPlaying()) {
            martinskirche.stop();
        }
        // Called after the sweep, as in the other lifecycle methods.
        super.onStop();
    }

    /**
     * Last sweep before the activity is torn down. It stops the players and then releases all
     * twenty.
     */
    @Override
    public void onDestroy(){
        // The stop sweep comes first so nothing is playing when release() runs in the loop below.
        if (labyrinth.isPlaying()) {
            labyrinth.stop();
        }

        if (stausee.isPlaying()) {
            stausee.stop();
        }

        if (kapellenberg.isPlaying()) {
            kapellenberg.stop();
        }

        if (kriegerdenkmal.isPlaying()) {
            kriegerdenkmal.stop();
        }

        if (beiDenMaulbeeren.isPlaying()) {
            beiDenMaulbeeren.stop();
        }

        if (jeslesGrab.isPlaying()) {
            jeslesGrab.stop();
        }

        if (eisernesKreuz.isPlaying()) {
            eisernesKreuz.stop();
        }

        if (eisernerSteg.isPlaying()) {
            eisernerSteg.stop();
        }

        if (amBahnhof.isPlaying()) {
            amBahnhof.stop();
        }

        if (rathaus.isPlaying()) {
            rathaus.stop();
        }

        if (stadtbrunnen.isPlaying()) {
            stadtbrunnen.stop();
        }

        if (wohnhaus.isPlaying()) {
            wohnhaus.stop();
        }

        if (roßmuehle.isPlaying()) {
            roßmuehle.stop();
        }

        if (seilersturm.isPlaying()) {
            seilersturm.stop();
        }

        if (torturm.isPlaying()) {
            torturm.stop();
        }

        if (johanniskirche.isPlaying()) {
            johanniskirche.stop();
        }

        if (kriegerdenkmal2.isPlaying()) {
            kriegerdenkmal2.stop();
        }

        if (herrenkellerhaus.isPlaying()) {
            herrenkellerhaus.stop();
        }

        if (gemeindehaus.isPlaying()) {
            gemeindehaus.stop();
        }

        if (martinskirche.isPlaying()) {
            martinskirche.stop();
        }
        // The array lists the twenty fields in declaration order, so each player is released
        // exactly once. A field left out here would keep its native resources after the activity
        // is gone.
        for (MediaPlayer player : new MediaPlayer[]{labyrinth, kriegerdenkmal, kriegerdenkmal2, stausee, eisernerSteg,
                herrenkellerhaus, eisernesKreuz, beiDenMaulbeeren, jeslesGrab, kapellenberg, rathaus, amBahnhof, stadtbrunnen,
                wohnhaus, roßmuehle, gemeindehaus, seilersturm, torturm, johanniskirche, martinskirche}) {
            // After release() the player can no longer be used, so this must stay the last use of
            // each field.
            player.release();
        }
        // The superclass teardown runs last, after every player is released.
        super.onDestroy();
    }
}
