/*
 * Plays tours on the map screen by feeding GPS fixes and checks what follows: markers and their
 * colours, the route lines, the player marker and its snippet, stations reached in order and
 * inside their radius, points and level, vibration, notifications and the screens started. Each
 * test opens the map through karte, so the map, the activity and the location permission come from
 * AppTest. gestartet consumes each started intent, so every check sees only the start the last fix
 * caused.
 */
package bgbh.devis.de.burgbernheimtours;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The map: stations reached by GPS fixes, points, levels. */
public class TourTest extends AppTest {

    /**
     * Route 1's station coordinates in marker order, read from the open map, so karte must have
     * run.
     */
    LatLng[] route1() {
        MapsActivity k = karte;
        return new LatLng[]{k.streuobst1, k.streuobst2, k.streuobst3, k.streuobst4, k.streuobst5,
                k.streuobst6, k.streuobst7, k.streuobst8, k.streuobst9};
    }

    LatLng[] route2() {
        MapsActivity k = karte;
        return new LatLng[]{k.stadt1, k.stadt2, k.stadt3, k.stadt4, k.stadt5, k.stadt6, k.stadt7,
                k.stadt8, k.stadt9, k.stadt10, k.stadt11};
    }

    void fix(LatLng p) {
        fix(p.latitude, p.longitude);
    }

    /** The place the given number of metres north of p. */
    static LatLng nord(LatLng p, double meter) {
        // About 111218 m per degree of latitude: 100.5 m north adds about 0.000904 degrees, with
        // the longitude unchanged.
        return new LatLng(p.latitude + meter / 111218.0, p.longitude);
    }

    /** Class name of the activity the map started last, or null; consumes it. */
    String gestartet() {
        Intent i = shadowOf(karte).getNextStartedActivity();
        // The greedy pattern strips everything up to the last dot, so the package goes and only
        // the simple name, such as Wildbad, remains.
        return i == null ? null : i.getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    /** Level label and "n/100" as the map shows them. */
    String stand() {
        // Example before any point: "Level 1 0/100".
        return ((TextView) karte.findViewById(R.id.textView)).getText() + " "
                + ((TextView) karte.findViewById(R.id.textView9)).getText();
    }

    static String meldung() {
        List<Notification> n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Text of the newest notification, or null when none was posted.
        return n.isEmpty() ? null : n.get(n.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    static long vibriert() {
        // Milliseconds of the last vibration request.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    float farbe(String titel) {
        // Hue of the marker's default icon; here 240 marks the next station and 0 every other one.
        return marker(titel).getIcon().hue;
    }

    void tippen(String titel) {
        // Calls the map's info window listener directly, as a tap on the marker's window would.
        map.getOnInfoWindowClickListener().onInfoWindowClick(marker(titel));
    }

    @Test
    public void route1VomStartBisZumZiel() {
        karte(1);
        LatLng[] st = route1();
        // Nine stations; there is no player marker yet, since no fix has come.
        assertEquals(9, map.markers.size());
        assertEquals(240f, farbe("START | Labyrinth"), 0);
        for (Marker m : map.markers.subList(1, 9)) {
            assertEquals(m.getTitle(), 0f, m.getIcon().hue, 0);
        }
        assertEquals("Am Bahnhof | ZIEL", map.markers.get(8).getTitle());
        List<LatLng> linie = map.polylines.get(0).getPoints();
        assertEquals(st[0], linie.get(0));
        assertEquals(st[8], linie.get(linie.size() - 1));
        // The first line runs from start to finish through every station.
        assertTrue(linie.containsAll(Arrays.asList(st)));
        // A second line begins at the finish.
        assertEquals(st[8], map.polylines.get(1).getPoints().get(0));
        assertEquals("Level 1 0/100", stand());

        fix(nord(st[0], 100.5));
        // A fix out of range only moves the player marker; the snippet shows whole metres, so
        // 100.5 m reads as 100.
        assertEquals(nord(st[0], 100.5), marker("Sie").getPosition());
        assertEquals("100 m entfernt von START | Labyrinth", marker("Sie").getSnippet());
        assertNull(gestartet());

        // Reaching the start stores its name, adds 10 points, vibrates for 500 ms, posts a
        // notification and opens the station page.
        fix(st[0]);
        assertEquals("Labyrinth", prefs().getString("myKey2", null));
        assertEquals("Level 1 10/100", stand());
        assertEquals(500, vibriert());
        assertEquals("Sie haben den Punkt Labyrinth erreicht!", meldung());
        assertEquals("Wildbad", gestartet());
        // The reached start turns to hue 0 and the next station, Stausee, to 240.
        assertEquals(0f, farbe("START | Labyrinth"), 0);
        assertEquals(240f, farbe("Stausee"), 0);
        assertEquals(10, map.markers.size()); // the player marker is re-created, not added again

        for (int i = 1; i < 9; i++) {
            fix(st[i]);
            assertEquals(map.markers.get(i).getTitle(), "Wildbad", gestartet());
        }
        // After the ninth station: 9 × 10 = 90 points stored under myKey4, still level 1.
        assertEquals("Sie haben das Ende der Route erreicht!", meldung());
        assertEquals("Am Bahnhof", prefs().getString("myKey2", null));
        assertEquals(90, prefs().getInt("myKey4", 0));
        assertEquals("Level 1 90/100", stand());
        assertEquals("Sie haben diese Route geschafft!", marker("Sie").getSnippet());
        // Every station marker, finish included, ends at hue 0.
        for (Marker m : map.markers.subList(0, 9)) {
            assertEquals(m.getTitle(), 0f, m.getIcon().hue, 0);
        }
    }

    @Test
    public void route2VomStartBisZumZiel() {
        karte(2);
        LatLng[] st = route2();
        assertEquals(11, map.markers.size());
        assertEquals(240f, farbe("START | Rathaus"), 0);
        assertEquals("St. Martinskirche | ZIEL", map.markers.get(10).getTitle());
        assertTrue(map.polylines.get(0).getPoints().containsAll(Arrays.asList(st)));

        fix(st[0]);
        assertEquals("Rathaus", prefs().getString("myKey2", null));
        assertEquals("Sie haben den Punkt Rathaus erreicht!", meldung());
        assertEquals("Level 1 10/100", stand());
        assertEquals("Wildbad", gestartet());
        // The station after Rathaus turns to hue 240.
        assertEquals(240f, farbe("Stadtbrunnen"), 0);

        fix(st[1]);
        // Between stations the snippet names the next unreached station with its distance.
        fix(nord(st[2], 50.5));
        assertEquals("50 m entfernt von Wohnhaus von 1607", marker("Sie").getSnippet());
        for (int i = 2; i < 11; i++) {
            fix(st[i]);
        }
        assertEquals("St. Martinskirche", prefs().getString("myKey2", null));
        assertEquals("Sie haben das Ende der Route erreicht!", meldung());
        // Eleven stations give 110 points: 110 / 100 is 1 full band, so level 2 and 10/100.
        assertEquals(110, prefs().getInt("myKey4", 0));
        assertEquals("Level 2 10/100", stand());
    }

    @Test
    public void stationenNurInReiheUndNurImRadius() {
        karte(1);
        LatLng[] st = route1();
        // Trigger radius in metres of each route 1 station, in route order.
        int[] radius = {20, 10, 20, 30, 50, 30, 30, 30, 20};
        // The third station out of turn does nothing: no page, no stored name, no points.
        fix(st[2]);
        assertNull(gestartet());
        assertNull(prefs().getString("myKey2", null));
        assertEquals("Level 1 0/100", stand());
        for (int i = 0; i < 9; i++) {
            String name = map.markers.get(i).getTitle();
            // Half a metre outside the radius does nothing, half a metre inside opens the page,
            // and a repeated fix there opens nothing again.
            fix(nord(st[i], radius[i] + 0.5));
            assertNull(name, gestartet());
            fix(nord(st[i], radius[i] - 0.5));
            assertEquals(name, "Wildbad", gestartet());
            fix(nord(st[i], radius[i] - 0.5));
            assertNull(name, gestartet());
            // Points grow by 10 per station: 10 after the first, 90 after the ninth.
            assertEquals(name, "Level 1 " + (i + 1) * 10 + "/100", stand());
        }
        assertEquals(90, prefs().getInt("myKey4", 0));
    }

    @Test
    public void ohneErlaubnisWirdGefragtUndErstNachZusageVerfolgt() {
        // No permission is granted here, unlike in karte.
        prefs().edit().putInt("myKey1", 1).commit();
        karte = Robolectric.buildActivity(MapsActivity.class).setup().get();
        ((SupportMapFragment) karte.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest frage = shadowOf(karte).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(frage.requestedPermissions));
        shadowOf(karte).getNextStartedActivity(); // the system's permission dialog
        fix(karte.streuobst1);
        // Without permission fixes neither place the player nor reach a station.
        assertNull(marker("Sie"));
        assertNull(gestartet());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant reaches the activity as the system would report it, and tracking starts only
        // after it.
        karte.onRequestPermissionsResult(frage.requestCode, frage.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        fix(nord(karte.streuobst1, 100.5));
        assertEquals(nord(karte.streuobst1, 100.5), marker("Sie").getPosition());
        fix(karte.streuobst1);
        assertEquals("Wildbad", gestartet());
    }

    @Test
    public void abbrechenFragtNeinBleibtJaSchliesst() {
        karte(1);
        // The delete button asks first; "Nein" keeps the map open.
        karte.findViewById(R.id.del).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Route abbrechen?", shadowOf(d).getTitle().toString());
        assertEquals("Nein", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(karte.isFinishing());

        // Back shows the same question; "Ja" finishes the map.
        karte.onBackPressed();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Route abbrechen?", shadowOf(d).getTitle().toString());
        assertEquals("Ja", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(karte.isFinishing());
        steuerung.pause().stop().destroy();
        // Once destroyed, the map leaves no location listener registered.
        assertTrue(shadowOf(gps()).getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void knopfZentriertKameraAufSpieler() {
        karte(1);
        LatLng start = map.getCameraPosition().target;
        karte.findViewById(R.id.button8).performClick(); // no fix yet: nothing to centre on
        assertEquals(start, map.getCameraPosition().target);
        LatLng hier = nord(karte.streuobst5, 300);
        fix(hier);
        // A fix alone moves the player, not the camera.
        assertEquals(start, map.getCameraPosition().target);
        karte.findViewById(R.id.button8).performClick();
        assertEquals(hier, map.getCameraPosition().target);
        // The button centres on the last fix at zoom 14.5.
        assertEquals(14.5f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void infoFensterOeffnetInfoKarteFuerErreichteOderBeiGpsAus() {
        karte(1);
        fix(karte.streuobst1);
        gestartet();
        // A marker value that shows whether tapping writes myKey2.
        prefs().edit().putString("myKey2", "x").commit();
        tippen("Stausee");
        // An unreached station opens nothing and leaves myKey2 as it was.
        assertNull(gestartet());
        assertEquals("x", prefs().getString("myKey2", null));
        tippen("START | Labyrinth");
        // A reached station opens its info card and stores its name.
        assertEquals("InfoKarte", gestartet());
        assertEquals("Labyrinth", prefs().getString("myKey2", null));

        // With GPS off every station opens its info card, even the unreached finish.
        shadowOf(gps()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        karte(1);
        tippen("Am Bahnhof | ZIEL");
        assertEquals("InfoKarte", gestartet());
        assertEquals("Am Bahnhof", prefs().getString("myKey2", null));
    }

    @Test
    public void levelFolgtGespeichertemUndNeuemPunktestand() {
        prefs().edit().putInt("myKey4", 250).commit();
        karte(1);
        LatLng[] st = route1();
        // 250 points: 250 / 100 is 2 full bands, so level 3 with 50 left.
        assertEquals("Level 3 50/100", stand());
        fix(st[0]);
        assertEquals("Level 3 60/100", stand());
        for (int i = 1; i < 9; i++) {
            fix(st[i]);
        }
        assertEquals(340, prefs().getInt("myKey4", 0));
        // 250 + 9 × 10 = 340, so level 4 with 40/100.
        assertEquals("Level 4 40/100", stand());

        // a total at the top of a band shows the next level, empty
        prefs().edit().putInt("myKey4", 200).commit();
        karte(1);
        assertEquals("Level 3 0/100", stand());
    }

    @Test
    public void ohneBenachrichtigungenNurVibration() {
        prefs().edit().putBoolean("notifications", false).commit();
        karte(1);
        // With notifications off a reached station still vibrates and opens the page, but posts
        // nothing.
        fix(karte.streuobst1);
        assertEquals("Wildbad", gestartet());
        assertEquals(500, vibriert());
        assertNull(meldung());
    }
}
