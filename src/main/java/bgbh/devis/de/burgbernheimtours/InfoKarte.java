/*
 * Shows an info card for one sight of a tour, chosen by a route number and a sight name read from
 * shared preferences. onCreate turns the name into an index, fills the title, text and background
 * for that index, and wires the audio button to start and pause the one MediaPlayer for that
 * sight. All twenty players are created up front and held in fields. The close button, the back
 * key and the lifecycle callbacks walk those fields to pause or stop them, and onDestroy finally
 * releases every one.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class InfoKarte extends AppCompatActivity {
    /**
     * One player per raw audio resource, all created in onCreate, though only one is ever wired to
     * the audio button. Every stop, pause and release block below lists these same fields one by
     * one, so a new player has to be added to each of those blocks and to the release array in
     * onDestroy.
     */
    MediaPlayer labyrinth;
    MediaPlayer stausee;
    MediaPlayer kapellenberg;
    MediaPlayer kriegerdenkmal;
    MediaPlayer beiDenMaulbeeren;
    MediaPlayer jeslesGrab;
    MediaPlayer eisernesKreuz;
    MediaPlayer eisernerSteg;
    MediaPlayer amBahnhof;
    MediaPlayer rathaus;
    MediaPlayer stadtbrunnen;
    MediaPlayer wohnhaus;
    MediaPlayer roßmuehle;
    MediaPlayer seilersturm;
    MediaPlayer torturm;
    MediaPlayer johanniskirche;
    /**
     * Second audio track for the war memorial sight, picked in case 4 when the stored route is not
     * 1. It shares the war memorial's background image but has its own title, text and audio.
     */
    MediaPlayer kriegerdenkmal2;
    MediaPlayer herrenkellerhaus;
    MediaPlayer gemeindehaus;
    MediaPlayer martinskirche;


    /**
     * onCreate reads the stored selection, creates the players, finds the views, and then runs two
     * switches. The first turns the sight name into an index. The second uses that index to fill
     * the card and attach the audio listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.infokarte);

        // The file name and both keys must match whatever stores the selection. If nothing is
        // stored, route falls back to 1 and thema to "Wildbad", so a first launch shows the
        // Wildbad card.
        SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE);
        // The route is only ever compared with 1, in the war memorial case. Any other stored
        // value, such as 0 or 2, picks the second memorial texts and audio.
        int route = mySPR.getInt("myKey1",1);
        // The name is matched exactly by the string switch below, so case, spaces, the "St. "
        // prefix and the ß in "Roßmühle" must all match what was stored.
        String thema = mySPR.getString("myKey2","Wildbad");

        // Each create call loads its raw resource right away, so all twenty players use resources
        // for as long as the activity lives, whichever sight is shown. The resources are freed by
        // the release loop in onDestroy.
        labyrinth = MediaPlayer.create(InfoKarte.this,R.raw.l);
        stausee = MediaPlayer.create(InfoKarte.this,R.raw.ss);
        kapellenberg = MediaPlayer.create(InfoKarte.this,R.raw.kb);
        kriegerdenkmal = MediaPlayer.create(InfoKarte.this,R.raw.kd);
        beiDenMaulbeeren = MediaPlayer.create(InfoKarte.this,R.raw.sp);
        jeslesGrab = MediaPlayer.create(InfoKarte.this,R.raw.jg);
        eisernesKreuz = MediaPlayer.create(InfoKarte.this,R.raw.ek);
        eisernerSteg = MediaPlayer.create(InfoKarte.this,R.raw.es);
        amBahnhof = MediaPlayer.create(InfoKarte.this,R.raw.my);
        rathaus = MediaPlayer.create(InfoKarte.this,R.raw.rh);
        stadtbrunnen = MediaPlayer.create(InfoKarte.this,R.raw.sb);
        wohnhaus = MediaPlayer.create(InfoKarte.this,R.raw.wh);
        roßmuehle = MediaPlayer.create(InfoKarte.this,R.raw.rm);
        seilersturm = MediaPlayer.create(InfoKarte.this,R.raw.st);
        torturm = MediaPlayer.create(InfoKarte.this,R.raw.tt);
        johanniskirche = MediaPlayer.create(InfoKarte.this,R.raw.sj);
        kriegerdenkmal2 = MediaPlayer.create(InfoKarte.this,R.raw.kd2);
        herrenkellerhaus = MediaPlayer.create(InfoKarte.this,R.raw.hkh);
        gemeindehaus = MediaPlayer.create(InfoKarte.this,R.raw.gh);
        martinskirche = MediaPlayer.create(InfoKarte.this,R.raw.sm);

        // This button closes the card; its listener at the end of onCreate stops playback and
        // finishes the activity.
        Button btn = findViewById(R.id.button7);
        // Declared final because the anonymous click listeners below capture it to change its
        // label after each tap.
        final Button audio = findViewById(R.id.audio);
        TextView title = findViewById(R.id.t1);
        TextView text = findViewById(R.id.t2);
        NestedScrollView nsv = findViewById(R.id.nsv);
        // Stays -1 when the stored name matches no case label. No case in the second switch
        // handles -1, so the card then keeps whatever the layout itself shows and the audio button
        // gets no listener.
        int entscheid = -1;

        // Map the selected sight to its index; unknown names stay at -1
        switch (thema){
            // This is also the default sight when nothing is stored, as set up by the preference
            // read above.
            case "Wildbad": entscheid = 0;
                break;
            case "Labyrinth": entscheid = 1;
                break;
            case "Stausee": entscheid = 2;
                break;
            case "Kapellenberg": entscheid = 3;
                break;
            case "Kriegerdenkmal": entscheid = 4;
                break;
            case "Bei den Maulbeeren": entscheid = 5;
                break;
            case "Jesles Grab": entscheid = 6;
                break;
            case "Eisernes Kreuz": entscheid = 7;
                break;
            case "Eiserner Steg": entscheid = 8;
                break;
            case "Am Bahnhof": entscheid = 9;
                break;
            case "Rathaus": entscheid = 10;
                break;
            case "Stadtbrunnen": entscheid = 11;
                break;
            case "Wohnhaus von 1607": entscheid = 12;
                break;
            case "Roßmühle": entscheid = 13;
                break;
            case "Seilersturm": entscheid = 14;
                break;
            case "Torturm": entscheid = 15;
                break;
            case "St. Johanniskirche": entscheid = 16;
                break;
            case "Herrenkellerhaus": entscheid= 17;
                break;
            case "Gemeindehaus": entscheid = 18;
                break;
            case "St. Martinskirche": entscheid = 19;
                break;
        }
        // Each case sets the title and text string resources, the scroll view background, and an
        // audio listener bound to one player. The string and drawable resources are chosen per
        // case, not computed from the index.
        switch (entscheid){

            // Only the title and text are set here. No background is set and no listener is
            // attached, so a tap on the audio button does nothing on this card.
            case 0: title.setText(R.string.thema0);
                    text.setText(R.string.txt0);
                break;
            case 1: title.setText(R.string.thema1);
                    text.setText(R.string.txt1);
                    // Context.getDrawable(int) needs API level 21 or newer.
                    nsv.setBackground(getDrawable(R.drawable.l));
                        // The toggle asks the player whether it is playing, not the button label.
                        // Trace: first tap, not playing, so start, label "Ton pausieren"; second
                        // tap, playing, so pause, label "Ton abspielen"; third tap starts again
                        // from the paused position, because pause keeps the playback position. All
                        // the other cases repeat this pattern with their own player.
                        audio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(!labyrinth.isPlaying()){
                                    labyrinth.start();
                                    audio.setText("Ton pausieren");
                                } else {
                                    labyrinth.pause();
                                    audio.setText("Ton abspielen");
                                }
                            }
                        });
                break;
            case 2: title.setText(R.string.thema2);
                    text.setText(R.string.txt2);
                    nsv.setBackground(getDrawable(R.drawable.ss));
                    // Same start/pause toggle as case 1, bound to the stausee player only.
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!stausee.isPlaying()){
                                stausee.start();
                                audio.setText("Ton pausieren");
                            } else {
                                stausee.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 3: title.setText(R.string.thema3);
                    text.setText(R.string.txt3);
                    nsv.setBackground(getDrawable(R.drawable.kb));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!kapellenberg.isPlaying()){
                                kapellenberg.start();
                                audio.setText("Ton pausieren");
                            } else {
                                kapellenberg.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            // The war memorial has a different text and audio depending on the route
            case 4: if(route==1){
                    title.setText(R.string.thema4);
                    text.setText(R.string.txt4);
                    nsv.setBackground(getDrawable(R.drawable.kd));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!kriegerdenkmal.isPlaying()){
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
                    // Same background resource as the route 1 branch above.
                    nsv.setBackground(getDrawable(R.drawable.kd));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!kriegerdenkmal2.isPlaying()){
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
            case 5: title.setText(R.string.thema5);
                    text.setText(R.string.txt5);
                    nsv.setBackground(getDrawable(R.drawable.sp));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!beiDenMaulbeeren.isPlaying()){
                                beiDenMaulbeeren.start();
                                audio.setText("Ton pausieren");
                            } else {
                                beiDenMaulbeeren.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 6: title.setText(R.string.thema6);
                    text.setText(R.string.txt6);
                    nsv.setBackground(getDrawable(R.drawable.jg));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!jeslesGrab.isPlaying()){
                                jeslesGrab.start();
                                audio.setText("Ton pausieren");
                            } else {
                                jeslesGrab.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 7: title.setText(R.string.thema7);
                    text.setText(R.string.txt7);
                    nsv.setBackground(getDrawable(R.drawable.ek));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!eisernesKreuz.isPlaying()){
                                eisernesKreuz.start();
                                audio.setText("Ton pausieren");
                            } else {
                                eisernesKreuz.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 8: title.setText(R.string.thema8);
                    text.setText(R.string.txt8);
                    nsv.setBackground(getDrawable(R.drawable.es));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!eisernerSteg.isPlaying()){
                                eisernerSteg.start();
                                audio.setText("Ton pausieren");
                            } else {
                                eisernerSteg.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            // Index 9 uses the drawable "my", the same name as the raw resource given to the
            // amBahnhof player in onCreate.
            case 9: title.setText(R.string.thema9);
                    text.setText(R.string.txt9);
                     nsv.setBackground(getDrawable(R.drawable.my));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!amBahnhof.isPlaying()){
                                amBahnhof.start();
                                audio.setText("Ton pausieren");
                            } else {
                                amBahnhof.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 10:title.setText(R.string.thema10);
                    text.setText(R.string.txt10);
                    nsv.setBackground(getDrawable(R.drawable.rh));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!rathaus.isPlaying()){
                                rathaus.start();
                                audio.setText("Ton pausieren");
                            } else {
                                rathaus.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 11:title.setText(R.string.thema11);
                    text.setText(R.string.txt11);
                    nsv.setBackground(getDrawable(R.drawable.sb));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!stadtbrunnen.isPlaying()){
                                stadtbrunnen.start();
                                audio.setText("Ton pausieren");
                            } else {
                                stadtbrunnen.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 12:title.setText(R.string.thema12);
                    text.setText(R.string.txt12);
                    nsv.setBackground(getDrawable(R.drawable.wh));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!wohnhaus.isPlaying()){
                                wohnhaus.start();
                                audio.setText("Ton pausieren");
                            } else {
                                wohnhaus.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 13:title.setText(R.string.thema13);
                    text.setText(R.string.txt13);
                    nsv.setBackground(getDrawable(R.drawable.rm));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!roßmuehle.isPlaying()){
                                roßmuehle.start();
                                audio.setText("Ton pausieren");
                            } else {
                                roßmuehle.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 14:title.setText(R.string.thema14);
                    text.setText(R.string.txt14);
                    nsv.setBackground(getDrawable(R.drawable.st));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!seilersturm.isPlaying()){
                                seilersturm.start();
                                audio.setText("Ton pausieren");
                            } else {
                                seilersturm.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            case 15:title.setText(R.string.thema15);
                    text.setText(R.string.txt15);
                    nsv.setBackground(getDrawable(R.drawable.tt));
                    audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!torturm.isPlaying()){
                                torturm.start();
                                audio.setText("Ton pausieren");
                            } else {
                                torturm.pause();
                                audio.setText("Ton abspielen");
                            }
                        }
                    });
                break;
            // From here on the indentation of the listener lines changes, but the structure is the
            // same as in the earlier cases.
            case 16: title.setText(R.string.thema16);
                    text.setText(R.string.txt16);
                    nsv.setBackground(getDrawable(R.drawable.sj));
                audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!johanniskirche.isPlaying()){
                            johanniskirche.start();
                            audio.setText("Ton pausieren");
                        } else {
                            johanniskirche.pause();
                            audio.setText("Ton abspielen");
                        }
                    }
                });
                break;
            // From here on the string resources are shifted by one (thema17 belongs to the second war memorial)
            case 17: title.setText(R.string.thema18);
                    text.setText(R.string.txt18);
                    nsv.setBackground(getDrawable(R.drawable.hkh));
                audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!herrenkellerhaus.isPlaying()){
                            herrenkellerhaus.start();
                            audio.setText("Ton pausieren");
                        } else {
                            herrenkellerhaus.pause();
                            audio.setText("Ton abspielen");
                        }
                    }
                });
                break;
            // Index 18 reads thema19 and txt19, one above the index, because of the shift
            // described above.
            case 18: title.setText(R.string.thema19);
                    text.setText(R.string.txt19);
                nsv.setBackground(getDrawable(R.drawable.gh));
                audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!gemeindehaus.isPlaying()){
                            gemeindehaus.start();
                            audio.setText("Ton pausieren");
                        } else {
                            gemeindehaus.pause();
                            audio.setText("Ton abspielen");
                        }
                    }
                });
                break;
            // Last index, 19, reads thema20 and txt20. A sight added after it would need a new
            // case, a new string pair, and a player added to every block in this class.
            case 19: title.setText(R.string.thema20);
                    text.setText(R.string.txt20);
                nsv.setBackground(getDrawable(R.drawable.sm));
                audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!martinskirche.isPlaying()){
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

        // Close handler. It stops any player that is still playing, then finishes the activity.
        // After finish, the system runs onPause, onStop and onDestroy, and onDestroy releases the
        // players.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only players that are playing are stopped. A paused player is left paused here
                // and is only released in onDestroy. The same check-then-act pattern repeats for
                // each of the twenty fields in this block and in the blocks below.
                if(labyrinth.isPlaying()){
                    labyrinth.stop();
                }
                if(stausee.isPlaying()){
                    stausee.stop();
                }
                if(kapellenberg.isPlaying()){
                    kapellenberg.stop();
                }
                if(kriegerdenkmal.isPlaying()){
                    kriegerdenkmal.stop();
                }
                if(beiDenMaulbeeren.isPlaying()){
                    beiDenMaulbeeren.stop();
                }
                if(jeslesGrab.isPlaying()){
                    jeslesGrab.stop();
                }
                if(eisernesKreuz.isPlaying()){
                    eisernesKreuz.stop();
                }
                if(eisernerSteg.isPlaying()){
                    eisernerSteg.stop();
                }
                if(amBahnhof.isPlaying()){
                    amBahnhof.stop();
                }
                if(rathaus.isPlaying()){
                    rathaus.stop();
                }
                if(stadtbrunnen.isPlaying()){
                    stadtbrunnen.stop();
                }
                if(wohnhaus.isPlaying()){
                    wohnhaus.stop();
                }
                if(roßmuehle.isPlaying()){
                    roßmuehle.stop();
                }
                if(seilersturm.isPlaying()){
                    seilersturm.stop();
                }
                if(torturm.isPlaying()){
                    torturm.stop();
                }
                if(johanniskirche.isPlaying()){
                    johanniskirche.stop();
                }
                if(kriegerdenkmal2.isPlaying()){
                    kriegerdenkmal2.stop();
                }
                if(herrenkellerhaus.isPlaying()){
                    herrenkellerhaus.stop();
                }
                if(gemeindehaus.isPlaying()){
                    gemeindehaus.stop();
                }
                if(martinskirche.isPlaying()){
                    martinskirche.stop();
                }
                // The stops above must come before finish so that audio ends at once, instead of
                // waiting for the lifecycle callbacks that follow the finish request.
                finish();
            }
        });

    }
    /**
     * The back key gets the same handling as the close button: it stops every playing player and
     * then finishes. The order is stop first, then finish, then the inherited back handling.
     */
    @Override
    public void onBackPressed() {
            // Same twenty checks as in the close handler, in the same order.
            if(labyrinth.isPlaying()){
                labyrinth.stop();
            }
        if(stausee.isPlaying()){
            stausee.stop();
        }
        if(kapellenberg.isPlaying()){
            kapellenberg.stop();
        }
        if(kriegerdenkmal.isPlaying()){
            kriegerdenkmal.stop();
        }
        if(beiDenMaulbeeren.isPlaying()){
            beiDenMaulbeeren.stop();
        }
        if(jeslesGrab.isPlaying()){
            jeslesGrab.stop();
        }
        if(eisernesKreuz.isPlaying()){
            eisernesKreuz.stop();
        }
        if(eisernerSteg.isPlaying()){
            eisernerSteg.stop();
        }
        if(amBahnhof.isPlaying()){
            amBahnhof.stop();
        }
        if(rathaus.isPlaying()){
            rathaus.stop();
        }
        if(stadtbrunnen.isPlaying()){
            stadtbrunnen.stop();
        }
        if(wohnhaus.isPlaying()){
            wohnhaus.stop();
        }
        if(roßmuehle.isPlaying()){
            roßmuehle.stop();
        }
        if(seilersturm.isPlaying()){
            seilersturm.stop();
        }
        if(torturm.isPlaying()){
            torturm.stop();
        }
        if(johanniskirche.isPlaying()){
            johanniskirche.stop();
        }
        if(kriegerdenkmal2.isPlaying()){
            kriegerdenkmal2.stop();
        }
        if(herrenkellerhaus.isPlaying()){
            herrenkellerhaus.stop();
        }
        if(gemeindehaus.isPlaying()){
            gemeindehaus.stop();
        }
        if(martinskirche.isPlaying()){
            martinskirche.stop();
        }
        // finish is requested before the inherited back handling runs, so the activity closes even
        // if that handling does something else first.
        finish();
            super.onBackPressed();
    }
    @Override
    public void onPause() {
        // Pausing in onPause ends playback as soon as the card loses the foreground, for example
        // when the home key is pressed or another activity opens on top. The label is reset, so
        // the audio button plays on from where it stopped.
        if(labyrinth.isPlaying()){
            // pause rather than stop keeps each player's position. That way a later tap on the
            // audio button, whose label is reset below, resumes the track instead of starting it
            // over.
            labyrinth.pause();
        }
        if(stausee.isPlaying()){
            stausee.pause();
        }
        if(kapellenberg.isPlaying()){
            kapellenberg.pause();
        }
        if(kriegerdenkmal.isPlaying()){
            kriegerdenkmal.pause();
        }
        if(beiDenMaulbeeren.isPlaying()){
            beiDenMaulbeeren.pause();
        }
        if(jeslesGrab.isPlaying()){
            jeslesGrab.pause();
        }
        if(eisernesKreuz.isPlaying()){
            eisernesKreuz.pause();
        }
        if(eisernerSteg.isPlaying()){
            eisernerSteg.pause();
        }
        if(amBahnhof.isPlaying()){
            amBahnhof.pause();
        }
        if(rathaus.isPlaying()){
            rathaus.pause();
        }
        if(stadtbrunnen.isPlaying()){
            stadtbrunnen.pause();
        }
        if(wohnhaus.isPlaying()){
            wohnhaus.pause();
        }
        if(roßmuehle.isPlaying()){
            roßmuehle.pause();
        }
        if(seilersturm.isPlaying()){
            seilersturm.pause();
        }
        if(torturm.isPlaying()){
            torturm.pause();
        }
        if(johanniskirche.isPlaying()){
            johanniskirche.pause();
        }
        if(kriegerdenkmal2.isPlaying()){
            kriegerdenkmal2.pause();
        }
        if(herrenkellerhaus.isPlaying()){
            herrenkellerhaus.pause();
        }
        if(gemeindehaus.isPlaying()){
            gemeindehaus.pause();
        }
        if(martinskirche.isPlaying()){
            martinskirche.pause();
        }
        ((Button) findViewById(R.id.audio)).setText("Ton abspielen");
        // The inherited onPause runs after the players are paused and the label is reset.
        super.onPause();
    }
    @Override
    public void onStop() {
        // onPause runs before onStop, so the playing players were normally already paused there.
        // These checks then find nothing playing.
        if(labyrinth.isPlaying()){
            // stop moves any player that is still playing into the stopped state, for example one
            // started between onPause and onStop. Players that are only paused are left untouched
            // by these checks.
            labyrinth.stop();
        }
        if(stausee.isPlaying()){
            stausee.stop();
        }
        if(kapellenberg.isPlaying()){
            kapellenberg.stop();
        }
        if(kriegerdenkmal.isPlaying()){
            kriegerdenkmal.stop();
        }
        if(beiDenMaulbeeren.isPlaying()){
            beiDenMaulbeeren.stop();
        }
        if(jeslesGrab.isPlaying()){
            jeslesGrab.stop();
        }
        if(eisernesKreuz.isPlaying()){
            eisernesKreuz.stop();
        }
        if(eisernerSteg.isPlaying()){
            eisernerSteg.stop();
        }
        if(amBahnhof.isPlaying()){
            amBahnhof.stop();
        }
        if(rathaus.isPlaying()){
            rathaus.stop();
        }
        if(stadtbrunnen.isPlaying()){
            stadtbrunnen.stop();
        }
        if(wohnhaus.isPlaying()){
            wohnhaus.stop();
        }
        if(roßmuehle.isPlaying()){
            roßmuehle.stop();
        }
        if(seilersturm.isPlaying()){
            seilersturm.stop();
        }
        if(torturm.isPlaying()){
            torturm.stop();
        }
        if(johanniskirche.isPlaying()){
            johanniskirche.stop();
        }
        if(kriegerdenkmal2.isPlaying()){
            kriegerdenkmal2.stop();
        }
        if(herrenkellerhaus.isPlaying()){
            herrenkellerhaus.stop();
        }
        if(gemeindehaus.isPlaying()){
            gemeindehaus.stop();
        }
        if(martinskirche.isPlaying()){
            martinskirche.stop();
        }
        // The inherited onStop is called last, after the players have been handled.
        super.onStop();
    }
    @Override
    public void onDestroy() {
        // This is the last of the stop blocks, and it runs after onPause and onStop. The players
        // are stopped and then released.
        if(labyrinth.isPlaying()){
            // As in the other blocks, only players that report playing are stopped. Paused or
            // stopped players go straight to release in the loop below.
            labyrinth.stop();
        }
        if(stausee.isPlaying()){
            stausee.stop();
        }
        if(kapellenberg.isPlaying()){
            kapellenberg.stop();
        }
        if(kriegerdenkmal.isPlaying()){
            kriegerdenkmal.stop();
        }
        if(beiDenMaulbeeren.isPlaying()){
            beiDenMaulbeeren.stop();
        }
        if(jeslesGrab.isPlaying()){
            jeslesGrab.stop();
        }
        if(eisernesKreuz.isPlaying()){
            eisernesKreuz.stop();
        }
        if(eisernerSteg.isPlaying()){
            eisernerSteg.stop();
        }
        if(amBahnhof.isPlaying()){
            amBahnhof.stop();
        }
        if(rathaus.isPlaying()){
            rathaus.stop();
        }
        if(stadtbrunnen.isPlaying()){
            stadtbrunnen.stop();
        }
        if(wohnhaus.isPlaying()){
            wohnhaus.stop();
        }
        if(roßmuehle.isPlaying()){
            roßmuehle.stop();
        }
        if(seilersturm.isPlaying()){
            seilersturm.stop();
        }
        if(torturm.isPlaying()){
            torturm.stop();
        }
        if(johanniskirche.isPlaying()){
            johanniskirche.stop();
        }
        if(kriegerdenkmal2.isPlaying()){
            kriegerdenkmal2.stop();
        }
        if(herrenkellerhaus.isPlaying()){
            herrenkellerhaus.stop();
        }
        if(gemeindehaus.isPlaying()){
            gemeindehaus.stop();
        }
        if(martinskirche.isPlaying()){
            martinskirche.stop();
        }
        // The array must list every player field, including kriegerdenkmal2. Any field left out
        // would never be released. After this loop the fields still point to released players, so
        // no code may use them after onDestroy.
        for(MediaPlayer player : new MediaPlayer[]{labyrinth, stausee, kapellenberg, kriegerdenkmal, beiDenMaulbeeren,
                jeslesGrab, eisernesKreuz, eisernerSteg, amBahnhof, rathaus, stadtbrunnen, wohnhaus, roßmuehle, seilersturm,
                torturm, johanniskirche, kriegerdenkmal2, herrenkellerhaus, gemeindehaus, martinskirche}){
            // release frees the native resources a player holds, whatever state it was left in by
            // the stop, pause and close handlers above.
            player.release();
        }
        // The inherited onDestroy is called only after all the players have been released.
        super.onDestroy();
    }

}
