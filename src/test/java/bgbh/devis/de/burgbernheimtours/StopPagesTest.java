/*
 * Checks the screens a station leads through and the drawer items of the map: each test writes the
 * route and station into the shared preferences, starts an activity, clicks its buttons and checks
 * texts, background resources, sound players and the next started activity. weiter checks a start
 * and follows it along Wildbad, Quiz, Richtig and InfoKarte, and verlassenUndZurueck covers
 * pausing, resuming and destroying a page with sound.
 */
package bgbh.devis.de.burgbernheimtours;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stop page, quiz, result, info card and the drawer screens. */
public class StopPagesTest extends AppTest {

    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Resource id the view's background was loaded from. */
    private static int bild(Activity a, int id) {
        // Robolectric's drawable shadow records the resource id it was made from, which is
        // compared with R.drawable values.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void click(Activity a, int id) {
        // performClick returns true only when a click listener ran, so this also fails on a view
        // without one.
        assertTrue(a.findViewById(id).performClick());
    }

    private static void station(int route, String name) {
        // Route under myKey1, station name under myKey2; commit writes at once, so the next
        // activity reads them in onCreate.
        prefs().edit().putInt("myKey1", route).putString("myKey2", name).commit();
    }

    private static <T extends Activity> T starte(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /** Checks that the activity asked for c next and starts c from that intent. */
    private static <T extends Activity> T weiter(Activity von, Class<T> c) {
        // Consumes the recorded intent, so a later call sees only newer starts.
        Intent i = shadowOf(von).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        // Starts the target with the very intent, so any extras the source put in reach it.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private Activity drawer(int item) {
        karte(1);
        NavigationView nv = karte.findViewById(R.id.nv);
        // True only when the drawer handled the item.
        assertTrue(nv.getMenu().performIdentifierAction(item, 0));
        return karte;
    }

    private static ShadowMediaPlayer.State zustand(MediaPlayer p) {
        return shadowOf(p).getState();
    }

    /** Clicks the audio button and checks the label and the player's state. */
    private static void ton(Activity a, MediaPlayer p, boolean spielt) {
        click(a, R.id.audio);
        // The label names the next action: "Ton pausieren" while the sound plays.
        assertEquals(spielt ? "Ton pausieren" : "Ton abspielen", text(a, R.id.audio));
        assertEquals(spielt, p.isPlaying());
    }

    /** Leaving pauses the sound, coming back plays it on, and the end releases every player. */
    private static void verlassenUndZurueck(ActivityController<? extends Activity> c, MediaPlayer p, MediaPlayer anderer) {
        ton(c.get(), p, true);
        // Pausing the activity must pause the player, not stop it.
        c.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, zustand(p));
        c.resume();
        // After resuming the sound stays paused and the label offers playing again.
        assertEquals("Ton abspielen", text(c.get(), R.id.audio));
        ton(c.get(), p, true);
        // END in the shadow means released; the player that never played must reach it too.
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, zustand(p));
        assertEquals(ShadowMediaPlayer.State.END, zustand(anderer));
    }

    @Test
    public void stationsseiteZeigtStationSpieltTonUndOeffnetQuiz() {
        audioAn();
        station(1, "Labyrinth");
        Wildbad w = starte(Wildbad.class);
        assertEquals(s(R.string.thema1), text(w, R.id.textView));
        assertEquals(s(R.string.txt1), text(w, R.id.textView2));
        assertEquals(R.drawable.l, bild(w, R.id.scrollView));
        ton(w, w.labyrinth, true);
        ton(w, w.labyrinth, false);
        ton(w, w.labyrinth, true);
        // Only the player of the chosen station plays; Stausee's stays silent.
        assertFalse(w.stausee.isPlaying());
        click(w, R.id.button6);
        // The close button stops the sound and finishes the page without opening anything.
        assertEquals(ShadowMediaPlayer.State.STOPPED, zustand(w.labyrinth));
        assertTrue(w.isFinishing());
        assertNull(shadowOf(w).getNextStartedActivity());

        // A fresh page with its controller, since w is already finishing and the controller lets
        // the page be paused, resumed and destroyed step by step.
        ActivityController<Wildbad> c = Robolectric.buildActivity(Wildbad.class).setup();
        verlassenUndZurueck(c, c.get().labyrinth, c.get().martinskirche);

        Wildbad w2 = starte(Wildbad.class);
        // The quiz button closes the station page and opens Quiz.
        click(w2, R.id.button4);
        assertTrue(w2.isFinishing());
        weiter(w2, Quiz.class);
    }

    @Test
    public void quizSpeichertRichtigOderFalschUndOeffnetErgebnis() {
        station(1, "Labyrinth");
        // The controller is kept so the quiz can be recreated below.
        ActivityController<Quiz> c = Robolectric.buildActivity(Quiz.class).setup();
        Quiz q = c.get();
        assertEquals(s(R.string.thema1), text(q, R.id.thema));
        assertEquals(s(R.string.q1), text(q, R.id.question));
        assertEquals(s(R.string.ans21), text(q, R.id.radioButton3));
        assertEquals(s(R.string.ans22), text(q, R.id.radioButton4));
        assertEquals(s(R.string.ans23), text(q, R.id.radioButton5));
        click(q, R.id.radioButton5);
        // The checked answer must survive recreation, or the click below would record "Falsch".
        q = c.recreate().get(); // the device turns before the answer is confirmed
        click(q, R.id.button2);
        // radioButton5 is the right answer for Labyrinth on route 1.
        assertEquals("Richtig", prefs().getString("myKey3", null));
        assertTrue(q.isFinishing());
        weiter(q, Richtig.class);

        // Confirming with no answer chosen still stores "Falsch" and shows the result page.
        Quiz ohne = starte(Quiz.class);
        click(ohne, R.id.button2);
        assertEquals("Falsch", prefs().getString("myKey3", null));
        weiter(ohne, Richtig.class);
    }

    @Test
    public void ergebnisGibtPunkteNurFuerRichtigUndZeigtErklaerung() {
        karte(1);
        assertEquals("0/100", text(karte, R.id.textView9));
        station(1, "Labyrinth");
        prefs().edit().putString("myKey3", "Richtig").commit();
        ActivityController<Richtig> c = Robolectric.buildActivity(Richtig.class).setup();
        // Creating the result page with "Richtig" adds 10 points to the map's counter while the
        // map stays open.
        assertEquals("10/100", text(karte, R.id.textView9));
        Richtig r = c.recreate().get(); // turning the device gives no second 10 points
        assertEquals(s(R.string.right), text(r, R.id.textView4));
        assertEquals(s(R.string.expl1), text(r, R.id.explanation));
        assertEquals("10/100", text(karte, R.id.textView9));
        click(r, R.id.button3);
        assertTrue(r.isFinishing());
        weiter(r, InfoKarte.class);

        // A route 2 station answered wrong: its own explanation shows and the counter stays at 10.
        station(2, "Herrenkellerhaus");
        prefs().edit().putString("myKey3", "Falsch").commit();
        Richtig f = starte(Richtig.class);
        assertEquals(s(R.string.incorrect), text(f, R.id.textView4));
        assertEquals(s(R.string.expl18), text(f, R.id.explanation));
        assertEquals("10/100", text(karte, R.id.textView9));
        // The other button closes the result without opening the info card.
        click(f, R.id.button5);
        assertTrue(f.isFinishing());
        assertNull(shadowOf(f).getNextStartedActivity());
    }

    @Test
    public void infokarteZeigtStationUndStopptTonBeiSchliessenZurueckUndVerlassen() {
        audioAn();
        station(1, "Labyrinth");
        InfoKarte k = starte(InfoKarte.class);
        assertEquals(s(R.string.thema1), text(k, R.id.t1));
        assertEquals(s(R.string.txt1), text(k, R.id.t2));
        assertEquals(R.drawable.l, bild(k, R.id.nsv));
        ton(k, k.labyrinth, true);
        ton(k, k.labyrinth, false);
        ton(k, k.labyrinth, true);
        // The close button stops the sound and finishes the card.
        click(k, R.id.button7);
        assertEquals(ShadowMediaPlayer.State.STOPPED, zustand(k.labyrinth));
        assertTrue(k.isFinishing());

        InfoKarte zurueck = starte(InfoKarte.class);
        ton(zurueck, zurueck.labyrinth, true);
        // Back also stops the sound before the card finishes.
        zurueck.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, zustand(zurueck.labyrinth));
        assertTrue(zurueck.isFinishing());

        ActivityController<InfoKarte> c = Robolectric.buildActivity(InfoKarte.class).setup();
        verlassenUndZurueck(c, c.get().labyrinth, c.get().martinskirche);
    }

    @Test
    public void kriegerdenkmalHaengtVonDerRouteAb() {
        karte(1); // Richtig's givePoint writes the map's views
        audioAn();
        // The same station name leads to different texts, quiz and sound depending on the route.
        int[][] varianten = {
                // route, thema, txt, q, expl, right answer (radio id)
                {1, R.string.thema4, R.string.txt4, R.string.q4, R.string.expl4, R.id.radioButton4},
                {2, R.string.thema17, R.string.txt17, R.string.q17, R.string.expl17, R.id.radioButton3}};
        for (int[] v : varianten) {
            // Route 1 plays kriegerdenkmal, route 2 kriegerdenkmal2, on both the station page and
            // the info card.
            boolean eins = v[0] == 1;
            station(v[0], "Kriegerdenkmal");
            Wildbad w = starte(Wildbad.class);
            assertEquals(s(v[1]), text(w, R.id.textView));
            assertEquals(s(v[2]), text(w, R.id.textView2));
            assertEquals(R.drawable.kd, bild(w, R.id.scrollView));
            click(w, R.id.audio);
            assertEquals(eins, w.kriegerdenkmal.isPlaying());
            assertEquals(!eins, w.kriegerdenkmal2.isPlaying());

            InfoKarte k = starte(InfoKarte.class);
            assertEquals(s(v[1]), text(k, R.id.t1));
            assertEquals(s(v[2]), text(k, R.id.t2));
            assertEquals(R.drawable.kd, bild(k, R.id.nsv));
            click(k, R.id.audio);
            assertEquals(eins, k.kriegerdenkmal.isPlaying());
            assertEquals(!eins, k.kriegerdenkmal2.isPlaying());

            Quiz q = starte(Quiz.class);
            assertEquals(s(v[1]), text(q, R.id.thema));
            assertEquals(s(v[3]), text(q, R.id.question));
            click(q, v[5]);
            click(q, R.id.button2);
            // The message names the route whose answer failed.
            assertEquals("route " + v[0], "Richtig", prefs().getString("myKey3", null));

            Richtig r = starte(Richtig.class);
            assertEquals(s(v[4]), text(r, R.id.explanation));
        }
    }

    @Test
    public void drawerErklaerungOeffnetJedesThemaUndMerktLevelsystem() {
        // The drawer's description item opens the topic choice.
        Auswahl a = weiter(drawer(R.id.nav_desc), Auswahl.class);
        int[] fabs = {R.id.floatingActionButton6, R.id.floatingActionButton7, R.id.floatingActionButton8};
        String[] erkl = {"Routen", "Info- und Quizkarten", "Levelsystem"};
        int[] titel = {R.string.ERK1, R.string.ERK2, R.string.ERK3};
        for (int i = 0; i < 3; i++) {
            click(a, fabs[i]);
            // Each button stores its topic under "erkl" before Erklaerung opens, and Erklaerung
            // shows the matching title.
            assertEquals(erkl[i], prefs().getString("erkl", null));
            Erklaerung e = weiter(a, Erklaerung.class);
            assertEquals(s(titel[i]), text(e, R.id.thema));
            // Opening a topic alone writes nothing under "first".
            assertFalse(prefs().contains("first"));
            click(e, R.id.textView10);
            assertTrue(e.isFinishing());
            // only closing Levelsystem stores "first"
            assertEquals(i == 2, prefs().getBoolean("first", false));
        }
    }

    @Test
    public void drawerInfoZeigtInfotext() {
        Info i = weiter(drawer(R.id.nav_info), Info.class);
        // Info's layout root is the first child of the content frame, and the info text is the
        // root's first child.
        View wurzel = ((ViewGroup) i.findViewById(android.R.id.content)).getChildAt(0);
        TextView t = (TextView) ((ViewGroup) wurzel).getChildAt(0);
        assertEquals(s(R.string.info), t.getText().toString());
    }

    @Test
    public void drawerEinstellungenSpeichertBenachrichtigungenAus() {
        Settings st = weiter(drawer(R.id.nav_settings), Settings.class);
        Switch nots = st.findViewById(R.id.nots);
        // With no stored value the switch starts on.
        assertTrue(nots.isChecked());
        click(st, R.id.nots);
        assertFalse(nots.isChecked());
        assertFalse(prefs().getBoolean("notifications", true));
        // contains proves false was written, not just read back as the default.
        assertTrue(prefs().contains("notifications"));
    }
}
