package bgbh.devis.de.burgbernheimtours;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the app's preferences, the map screen with its map and GPS fixes, the
 * audio placeholders made playable, and the Bgbh-Tours folder removed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final File TOURS = new File("/storage/emulated/0/Bgbh-Tours");
    GoogleMap map;
    MapsActivity karte;
    ActivityController<MapsActivity> steuerung;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
    }

    static void audioAn() {
        ShadowMediaPlayer.setMediaInfoProvider(quelle -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Opens the map on the given route with the location permission granted. */
    MapsActivity karte(int route) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        prefs().edit().putInt("myKey1", route).commit();
        steuerung = Robolectric.buildActivity(MapsActivity.class).setup();
        karte = steuerung.get();
        ((SupportMapFragment) karte.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        ShadowLooper.idleMainLooper();
        return karte;
    }

    LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** One GPS fix at the given place, handled as the device would hand it on. */
    void fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(gps()).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    Marker marker(String titel) {
        for (Marker m : map.markers) {
            if (m.getTitle().equals(titel)) {
                return m;
            }
        }
        return null;
    }

    static void loeschen(File f) {
        File[] inhalt = f.listFiles();
        if (inhalt != null) {
            for (File k : inhalt) {
                loeschen(k);
            }
        }
        f.delete();
    }

    @After
    public void aufraeumen() {
        loeschen(TOURS);
    }
}
