/*
 * Robolectric tests for the tour tracks, run against the stubbed GoogleMap, which keeps every
 * added polyline and the camera instead of drawing. Tests write route files as plain text into
 * TOURS or its Eigene folder and open the map for a route number with karte. They then check the
 * newest polyline and the camera. Recording tests feed fixes through schritt and finish through
 * the save dialog. Where listFiles order decides which file a route shows, the expected values are
 * taken from that order rather than assumed.
 */
package bgbh.devis.de.burgbernheimtours;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Built-in tracks, route files, own routes, recording and showing saved tracks. */
public class TracksTest extends AppTest {
    /**
     * Own-routes folder read by route 200 and the OwnRoutes pages; tests create it themselves, by
     * mkdirs or through schreiben, and one test runs without it.
     */
    static final File EIGENE = new File(TOURS, "Eigene");

    static void schreiben(File f, String text) throws IOException {
        // Missing folders are created first, so a file can go into Eigene before the folder
        // exists; every text written here is ASCII, so FileWriter's default charset and lesen's
        // UTF-8 agree.
        f.getParentFile().mkdirs();
        // FileWriter truncates, so writing ")" over x.txt later leaves only that character.
        try (FileWriter w = new FileWriter(f)) {
            w.write(text);
        }
    }

    static String lesen(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static LatLng p(double lat, double lon) {
        return new LatLng(lat, lon);
    }

    List<LatLng> linie() {
        // The last polyline is the one added most recently; with none drawn, get(-1) throws
        // IndexOutOfBoundsException.
        return map.polylines.get(map.polylines.size() - 1).getPoints();
    }

    void kamera(LatLng ziel, float zoom) {
        CameraPosition c = map.getCameraPosition();
        assertEquals(ziel, c.target);
        assertEquals(zoom, c.zoom, 0.001f);
    }

    /** A fix, then one ten-second recording step. */
    void schritt(LatLng pos) {
        // A null pos sends no fix and only lets time pass, as for a step with no new position.
        if (pos != null) {
            fix(pos.latitude, pos.longitude);
        }
        // Moves the clock ten seconds and runs the main-looper tasks that fall due by then.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    AlertDialog speichernDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the title makes sure the latest dialog is the save prompt and not an earlier
        // one.
        assertEquals("Route speichern?", shadowOf(d).getTitle().toString());
        return d;
    }

    /** Saves the recording through del, the name field and OK. */
    void speichernAls(String name) {
        karte.findViewById(R.id.del).performClick();
        AlertDialog d = speichernDialog();
        ((EditText) shadowOf(d).getView()).setText(name);
        klick(d, AlertDialog.BUTTON_POSITIVE);
    }

    /** The dialog hands the click on through the main looper. */
    static void klick(AlertDialog d, int knopf) {
        d.getButton(knopf).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void feuersalamanderUndWaldohreuleZeichnenLinieMitKamera() {
        karte(100);
        assertEquals(1, map.polylines.size());
        List<LatLng> l = linie();
        assertEquals(135, l.size());
        assertEquals(p(49.4328975099644, 10.3065598011017), l.get(0));
        assertEquals(p(49.4328347135807, 10.3062915802002), l.get(134));
        // The camera is set on a point inside the track, index 100 of 135 here and 50 of 209
        // below, not on its start, at zoom 14.
        kamera(l.get(100), 14);

        karte(101);
        // Still one line: route 100's track does not carry over to the map opened for route 101.
        assertEquals(1, map.polylines.size());
        l = linie();
        assertEquals(209, l.size());
        assertEquals(p(49.4368779388879, 10.31130194664), l.get(0));
        assertEquals(p(49.4371779405973, 10.3110337257385), l.get(208));
        kamera(l.get(50), 14);
    }

    /** Route 100 + i reads files[i + 1] of Bgbh-Tours in listFiles order, Eigene included. */
    @Test
    public void routenDateiAb102ZeigtIhrePunkte() throws IOException {
        // Creating Eigene puts a folder among TOURS' entries, which the search below must skip.
        EIGENE.mkdirs();
        for (int k = 0; k < 4; k++) {
            // Header up to ")", lines joined, the trailing tag cut off the last (skipped) field.
            schreiben(new File(TOURS, "weg" + k + ".txt"), "Weg " + k + " (lat,lon,alt)\n49.43" + k
                    + ",10.30" + k + ",0,\n49.44" + k + ",10.31" + k + ",0</coordinates>\n");
        }
        File[] files = TOURS.listFiles();
        // Routes 100 and 101 are built in, so route 102 maps to files[3]; a folder at files[3]
        // moves the test to files[4] and route 103.
        int index = 3;
        while (!files[index].isFile()) {
            index++;
        }
        // The digit after "weg", e.g. "2" for weg2.txt, rebuilds that file's points: 49.432,10.302
        // and 49.442,10.312.
        String k = files[index].getName().substring(3, 4);
        karte(100 + index - 1);
        assertEquals(1, map.polylines.size());
        LatLng start = p(Double.valueOf("49.43" + k), Double.valueOf("10.30" + k));
        assertEquals(Arrays.asList(start, p(Double.valueOf("49.44" + k), Double.valueOf("10.31" + k))), linie());
        // Route files center the camera on their first point at zoom 13.5, not 14 as the built-in
        // tracks do.
        kamera(start, 13.5f);
    }

    @Test
    public void eigeneRoutenOhneOrdnerNurAufnahmeSeite() {
        OwnRoutes r = Robolectric.buildActivity(OwnRoutes.class).setup().get();
        assertEquals("Seite 1", text(r, R.id.textView11));
        assertEquals("Eigene Route aufnehmen", text(r, R.id.description));
        assertEquals(1, ((LinearLayout) r.findViewById(R.id.SliderDots)).getChildCount());
        assertEquals(0f, r.findViewById(R.id.button9).getAlpha(), 0f);
        assertEquals(0f, r.findViewById(R.id.button10).getAlpha(), 0f);
        TextView waehlen = r.findViewById(R.id.textView5);
        assertEquals("Route aufnehmen", waehlen.getText().toString());
        waehlen.performClick();
        // 1000 is the route number the map uses for recording, as karte(1000) does in the
        // recording tests.
        assertEquals(1000, prefs().getInt("myKey1", 0));
        assertEquals(MapsActivity.class.getName(),
                shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    /** Page 1 stands for the first file of Eigene, is chosen as route 200 and shows that file. */
    @Test
    public void eigeneRoutenBlaetternUndAuswaehlen() throws IOException {
        schreiben(new File(EIGENE, "Runde.txt"), ")49.41,10.21,0,49.42,10.22,0,");
        schreiben(new File(EIGENE, "Bach.txt"), ")49.51,10.31,0,49.52,10.32,0,");
        // listFiles order is not fixed, so the expected name and points come from whichever file
        // it lists first.
        File erste = EIGENE.listFiles()[0];
        OwnRoutes r = Robolectric.buildActivity(OwnRoutes.class).setup().get();
        assertEquals(3, ((LinearLayout) r.findViewById(R.id.SliderDots)).getChildCount());
        assertEquals("Seite 1 >>", text(r, R.id.textView11));
        assertEquals(1f, r.findViewById(R.id.button9).getAlpha(), 0f);
        r.findViewById(R.id.button9).performClick();
        assertEquals("Eigene Route mit Name: " + erste.getName().replace(".txt", ""), text(r, R.id.description));
        assertEquals("<< Seite 2 >>", text(r, R.id.textView11));
        assertEquals("Route auswählen", text(r, R.id.textView5));
        r.findViewById(R.id.textView5).performClick();
        assertEquals(200, prefs().getInt("myKey1", 0));
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());

        karte(prefs().getInt("myKey1", 0));
        // ")49.4" tells Runde (49.41) from Bach (49.51), so the expected points match whichever
        // file came first.
        assertEquals(lesen(erste).startsWith(")49.4") ? Arrays.asList(p(49.41, 10.21), p(49.42, 10.22))
                : Arrays.asList(p(49.51, 10.31), p(49.52, 10.32)), linie());
    }

    static String text(OwnRoutes r, int id) {
        return ((TextView) r.findViewById(id)).getText().toString();
    }

    // Points with half a unit in the 5th decimal, so truncating to units is not near a boundary.
    static final LatLng A = p(49.440005, 10.310005), B = p(49.440105, 10.310005),
            KNAPP = p(49.440115, 10.310015), D = p(49.440115, 10.310025);

    /** Records A, B, D (the step to KNAPP is one unit, the step B to D two) and saves with OK. */
    @Test
    public void aufnahmeSpeichernUndWiederOeffnen() throws IOException {
        EIGENE.mkdirs();
        karte(1000);
        schritt(A);
        assertEquals(0, map.polylines.size());
        schritt(B);
        assertEquals(Arrays.asList(A, B), linie());
        schritt(null);
        schritt(KNAPP);
        // KNAPP is one unit from B in each coordinate, too close to be recorded: no new line
        // appears.
        assertEquals(1, map.polylines.size());
        schritt(D);
        // D is two units from B in longitude and is recorded; it adds a second polyline holding
        // the whole track instead of extending the first.
        assertEquals(2, map.polylines.size());
        assertEquals(Arrays.asList(A, B, D), linie());

        speichernAls("Abendrunde");
        assertTrue(karte.isFinishing());
        // A saved track is ")" then lat,lon,0 triples, each ending in a comma, the format route
        // 200 reads below.
        assertEquals(")49.440005,10.310005,0,49.440105,10.310005,0,49.440115,10.310025,0,",
                lesen(new File(EIGENE, "Abendrunde.txt")));
        steuerung.pause().stop().destroy(); // GPS and the ten-second steps end with the screen
        // Destroying the screen must remove its location listener and the pending message 0 on its
        // handler.
        assertTrue(shadowOf(gps()).getRequestLocationUpdateListeners().isEmpty());
        assertFalse(karte.handler.hasMessages(0));

        // Abendrunde is the only file in Eigene, so route 200 shows it.
        karte(200);
        assertEquals(1, map.polylines.size());
        assertEquals(Arrays.asList(A, B, D), linie());
    }

    @Test
    public void speicherDialogAbbrechenNimmtWeiterAufNeinVerlaesstOhneDatei() {
        EIGENE.mkdirs();
        karte(1000);
        schritt(A);
        schritt(B);
        karte.findViewById(R.id.del).performClick();
        // The neutral button dismisses the prompt and keeps recording, so D is still added after
        // A, B.
        klick(speichernDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(karte.isFinishing());
        schritt(D);
        assertEquals(Arrays.asList(A, B, D), linie());

        // a name whose file cannot be written keeps the screen and the track, and says so
        speichernAls("fehlt/Runde");
        assertFalse(karte.isFinishing());
        assertEquals("Route konnte nicht gespeichert werden", ShadowToast.getTextOfLatestToast());

        karte.onBackPressed();
        klick(speichernDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(karte.isFinishing());
        assertEquals(0, EIGENE.listFiles().length);
    }

    /** A recording left by OK or "Nein", from del or back, no longer handles the next map's fixes. */
    @Test
    public void nachAufnahmeErreichtRoute1IhrenStart() {
        EIGENE.mkdirs();
        for (int i = 0; i < 4; i++) {
            karte(1000);
            schritt(A);
            if (i < 2) {
                karte.findViewById(R.id.del).performClick();
            } else {
                karte.onBackPressed();
            }
            // Two exits by del and two by back, each pair with one OK and one Nein, cover all four
            // ways out.
            klick(speichernDialog(), i % 2 == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
        }
        karte(1);
        fix(karte.streuobst1.latitude, karte.streuobst1.longitude);
        assertEquals("Labyrinth", prefs().getString("myKey2", null));
        assertEquals(Wildbad.class.getName(),
                shadowOf(karte).getNextStartedActivity().getComponent().getClassName());
    }

    /** Route 200 shows a saved track; an empty one (")" only) or a folder opens without a line. */
    @Test
    public void gespeicherteRouteUndLeereRoute() throws IOException {
        File x = new File(EIGENE, "x.txt");
        schreiben(x, ")49.43,10.3,0,49.44,10.31,0,49.45,10.32,0,");
        karte(200);
        assertEquals(Arrays.asList(p(49.43, 10.3), p(49.44, 10.31), p(49.45, 10.32)), linie());
        // With points, the camera starts on the first one at zoom 13.5.
        kamera(p(49.43, 10.3), 13.5f);

        schreiben(x, ")");
        karte(200);
        assertFalse(karte.isFinishing());
        assertEquals(0, map.polylines.size());
        // With no points the screen stays open and the camera goes to a fixed position at the same
        // zoom 13.5.
        kamera(p(49.449659, 10.319550), 13.5f);

        x.delete();
        // With only a folder left, OwnRoutes still lists it as a page and route 200 opens it
        // without a line.
        new File(EIGENE, "Ordner").mkdir();
        OwnRoutes r = Robolectric.buildActivity(OwnRoutes.class).setup().get();
        r.findViewById(R.id.button9).performClick();
        assertEquals("Eigene Route mit Name: Ordner", text(r, R.id.description));
        karte(200);
        assertEquals(0, map.polylines.size());
    }
}
