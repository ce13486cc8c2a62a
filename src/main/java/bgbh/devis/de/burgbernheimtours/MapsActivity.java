/*
 * Shows a map for walking tours: it draws the route chosen in shared preferences, follows GPS
 * position updates with a player marker and, on the two station tours, counts each station when
 * the walker comes within its radius in order. Other route numbers show a built-in track, a track
 * read from a file, or record the walk every ten seconds so it can be saved as a text file.
 * onCreate wires the views and the location listener and requests the map; onMapReady draws the
 * route and sets going, which lets the listener act. Station points gather in the static punkt and
 * join the stored total only at a tour's last station.
 */
package bgbh.devis.de.burgbernheimtours;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Receives two map callbacks through its interfaces: onMapReady once the fragment's map exists,
 * and onInfoWindowClick when a marker's info window is tapped. Everything else runs from the
 * location listener, the buttons and dialogs set up in onCreate, and a Handler loop for recording.
 */
public class MapsActivity extends AppCompatActivity implements GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {
    /**
     * Null until onMapReady runs. The location listener does nothing until going is set in that
     * method, so its calls on mMap always come after this is assigned.
     */
    private GoogleMap mMap;
    private DrawerLayout drawer;
    /**
     * Static, like lvltxt and exp, so that the static givePoint can reach them; all three are
     * assigned in onCreate before any points are shown.
     */
    private static ProgressBar progress;
    private Button btn, del;
    /**
     * The listener is registered for GPS updates in onCreate, or after the permission is granted,
     * and unregistered in onDestroy.
     */
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * Return leg of route 1, from the last station back to the vertex just before the second
     * station, drawn as a second white line.
     */
    private PolylineOptions homeOptions;
    /**
     * Reached flags: r1 to r9 for the nine stations of route 1, s1 to s11 for the eleven of route
     * 2. A station counts only after every earlier one in its tour is set, and all flags are
     * cleared in onCreate and when the walk is cancelled.
     */
    private boolean r1, r2, r3, r4, r5, r6, r7, r8, r9, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11;
    /**
     * Station markers of route 1 (st) and route 2 (sf). Only the set for the active route is
     * created, so the other set stays null. Blue (hue 240) marks the next target, red (hue 0)
     * every other station.
     */
    private Marker st1, st2, st3, st4, st5, st6, st7, st8, st9, sf1, sf2, sf3, sf4, sf5, sf6, sf7, sf8, sf9, sf10, sf11;
    /**
     * Shared as statics: punkt holds the points earned in this walk and is not stored, punkte is
     * the saved total read from myKey4, route is the choice read from myKey1, and lvl is the level
     * band that the last points update fell in.
     */
    public static int punkt = 0, lvl, punkte, route;
    /**
     * Track recorded in route 1000. The recording loop keeps this field pointing at its list
     * through con, and the save dialogs write whatever it holds when OK is tapped.
     */
    ArrayList<LatLng> weg = new ArrayList<LatLng>();
    /**
     * Points parsed in onMapReady from the built-in track strings for routes 100 and 101.
     */
    ArrayList<LatLng> feuersalamander = new ArrayList<>();
    ArrayList<LatLng> waldohreule = new ArrayList<>();
    Bitmap b;
    /**
     * Player icon: the index drawable scaled to 90 by 150 pixels in onMapReady. Every player
     * marker uses it, apart from the moment at a tour's last station when the unscaled drawable is
     * swapped in.
     */
    Bitmap smallMarker;
    BitmapDrawable bitmapdraw;
    /**
     * 1 while the GPS provider is on, 0 while it is off. With 0, onInfoWindowClick opens any
     * station's info screen without that station having been reached.
     */
    private int gps;
    /**
     * shown carries whether the old player marker's info window was open into the marker that
     * replaces it on the next update; going gates the location listener and is set once the map
     * and the player icon exist.
     */
    private boolean shown = false, going = false;
    /**
     * Created while the activity object is built on the main thread, so the recording steps it
     * posts also run there and may touch the map and markers.
     */
    final Handler handler = new Handler();

    /**
     * Fixed external-storage folders: dir holds the route files read for routes 100 to 199, dir2
     * the tracks saved by this screen and shown for routes 200 to 999.
     */
    private File dir = new File("/storage/emulated/0/Bgbh-Tours");
    private File dir2 = new File("/storage/emulated/0/Bgbh-Tours/Eigene");
    /**
     * Listed once when the activity object is built, so a file saved on this screen shows up only
     * in a later instance. The index order of these arrays is what ties a route number to a file.
     */
    private File files[] = dir.listFiles();
    private File files2[] = dir2.listFiles();

    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_REQUEST = 500;
    /**
     * lvltxt shows the level name and exp the points within the level, such as 50/100; both are
     * written by givePoints and givePoint.
     */
    private static TextView lvltxt, exp;
    float y = 2.8f, x = 0;
    /**
     * The activity itself, kept for building dialogs, toasts and the name field inside listener
     * classes, where this means the listener.
     */
    final Context context = this;

    /**
     * The nine stations of route 1 in walking order. The route line adds these same objects as
     * vertices, so changing a coordinate here moves marker, line vertex and arrival check
     * together, while the path points around it stay where they are.
     */
    LatLng streuobst1 = new LatLng(49.446139, 10.318959);
    LatLng streuobst2 = new LatLng(49.446341, 10.317579);
    LatLng streuobst3 = new LatLng(49.448822, 10.319716);
    LatLng streuobst4 = new LatLng(49.449659, 10.319550);
    LatLng streuobst5 = new LatLng(49.447302, 10.314963);
    LatLng streuobst6 = new LatLng(49.448080, 10.306084);
    LatLng streuobst7 = new LatLng(49.446799, 10.303726);
    LatLng streuobst8 = new LatLng(49.445697, 10.307374);
    LatLng streuobst9 = new LatLng(49.443503, 10.312556);

    /**
     * The eleven stations of route 2 in walking order, used for markers, line vertices and arrival
     * distances just like the route 1 stations.
     */
    LatLng stadt1 = new LatLng(49.451502, 10.323774);
    LatLng stadt2 = new LatLng(49.451144, 10.322714);
    LatLng stadt3 = new LatLng(49.451530, 10.321510);
    LatLng stadt4 = new LatLng(49.450552, 10.320599);
    LatLng stadt5 = new LatLng(49.450342, 10.321443);
    LatLng stadt6 = new LatLng(49.450007, 10.321711);
    LatLng stadt7 = new LatLng(49.449704, 10.321548);
    LatLng stadt8 = new LatLng(49.449600, 10.319471);
    LatLng stadt9 = new LatLng(49.450135, 10.322170);
    LatLng stadt10 = new LatLng(49.450018, 10.322370);
    LatLng stadt11 = new LatLng(49.448645, 10.322794);

    /**
     * The walker's marker, removed and added again on every location update. It is null until the
     * first update after the map is ready, which the recentre button and onResume check before
     * using it.
     */
    private Marker player;

    /**
     * One-element output arrays for Location.distanceBetween, which puts the distance in metres
     * into index 0. result1 to result9 belong to route 1's stations and result10 to result20 to
     * route 2's; each keeps its last value between updates and is refreshed only while its station
     * is the next target.
     */
    private float result1[] = new float[1];
    private float result2[] = new float[1];
    private float result3[] = new float[1];
    private float result4[] = new float[1];
    private float result5[] = new float[1];
    private float result6[] = new float[1];
    private float result7[] = new float[1];
    private float result8[] = new float[1];
    private float result9[] = new float[1];
    private float result10[] = new float[1];
    private float result11[] = new float[1];
    private float result12[] = new float[1];
    private float result13[] = new float[1];
    private float result14[] = new float[1];
    private float result15[] = new float[1];
    private float result16[] = new float[1];
    private float result17[] = new float[1];
    private float result18[] = new float[1];
    private float result19[] = new float[1];
    private float result20[] = new float[1];

    /**
     * True only in route 1000. It turns the cancel button and Back into the save dialog and keeps
     * the recording loop re-posting itself.
     */
    private boolean recording = false;

    /**
     * Resets the walk state, wires the buttons and the drawer, reads route and points from
     * preferences, requests the map and starts GPS updates. The map arrives later in onMapReady,
     * so nothing in this method touches mMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // The map lives in a SupportMapFragment from the layout; getMapAsync on it further down
        // starts loading the map.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // Every station starts unreached, so the first location update on either tour targets its
        // first station.
        r1 = false;
        r2 = false;
        r3 = false;
        r4 = false;
        r5 = false;
        r6 = false;
        r7 = false;
        r8 = false;
        r9 = false;
        s1 = false;
        s2 = false;
        s3 = false;
        s4 = false;
        s5 = false;
        s6 = false;
        s7 = false;
        s8 = false;
        s9 = false;
        s10 = false;
        s11 = false;
        // punkt is static and outlives a finished activity, so a new walk has to zero it here or
        // it would start with the last walk's points.
        punkt = 0;

        btn = findViewById(R.id.button8);
        // Recentres on the walker at zoom 14.5. Before the first location update there is no
        // player marker and the tap does nothing.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                }
            }
        });

        del = findViewById(R.id.del);
        // Shows the same two dialogs as onBackPressed: outside recording it confirms cancelling
        // the walk, while recording it asks for a name to save the track under. A change to one
        // copy needs the same change in the other.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recording == false) {
                    new AlertDialog.Builder(context)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Route abbrechen?")
                            .setMessage("Wollen Sie die Route wirklich abbrechen?")
                            .setPositiveButton("Ja", new DialogInterface.OnClickListener() {

                                // Cancelling drops the session points in punkt without adding them
                                // to the stored total; only reaching a tour's last station moves
                                // them into punkte.
                                public void onClick(DialogInterface dialog, int which) {
                                    r1 = false;
                                    r2 = false;
                                    r3 = false;
                                    r4 = false;
                                    r5 = false;
                                    r6 = false;
                                    r7 = false;
                                    r8 = false;
                                    r9 = false;
                                    s1 = false;
                                    s2 = false;
                                    s3 = false;
                                    s4 = false;
                                    s5 = false;
                                    s6 = false;
                                    s7 = false;
                                    s8 = false;
                                    s9 = false;
                                    s10 = false;
                                    s11 = false;
                                    punkt = 0;
                                    going = false;
                                    finish();

                                }

                            })
                            .setNegativeButton("Nein", null)
                            .show();
                } else {
                    //get file name
                    final String[] m_Text = {""};

                    // Three outcomes: OK saves and closes the screen, Nein closes without saving,
                    // and Abbrechen only dismisses the dialog while recording goes on.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Route speichern?");

                    builder.setMessage("Geben Sie bitte einen Namen ein:");

                    // Set up the input
                    final EditText input = new EditText(context);
                    // Specify the type of input expected
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(input);

                    // Set up the buttons
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            m_Text[0] = input.getText().toString();
                            PrintWriter pWriter = null;
                            try {
                                // The typed name, with .txt added, becomes the file inside the
                                // Eigene folder that gpx2 reads, and FileWriter overwrites a file
                                // of the same name. The content is one line: a ')' followed by
                                // 'lat,lon,0,' per point, so two points give
                                // ')49.1,10.2,0,49.3,10.4,0,'.
                                pWriter = new PrintWriter(new BufferedWriter(new FileWriter("/storage/emulated/0/Bgbh-Tours/Eigene/" + m_Text[0] + ".txt")));
                                String out = ")";
                                pWriter.print(out);
                                // weg is the field that con keeps pointing at the recorded list,
                                // so the file holds every point accepted up to this tap.
                                for (LatLng waypoint : weg) {
                                    out = waypoint.latitude + "," + waypoint.longitude + ",0,";
                                    pWriter.print(out);
                                }
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                                // The screen and the track stay, so the user can save under
                                // another name.
                                Toast.makeText(context, "Route konnte nicht gespeichert werden", Toast.LENGTH_LONG).show();
                                return;
                            } finally {
                                // Closing in finally writes out the buffer after a successful
                                // loop. If FileWriter fails, pWriter is still null and nothing is
                                // closed.
                                if (pWriter != null) {
                                    pWriter.flush();
                                    pWriter.close();
                                }
                            }
                            // Clearing going makes the listener ignore any location update that
                            // arrives while the activity finishes.
                            going = false;
                            finish();
                        }
                    });


                    // Leaves without writing anything, so the recorded points are lost.
                    builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            going = false;
                            finish();
                        }
                    });
                    // Only closes the dialog; recording stays true and the loop keeps sampling the
                    // position.
                    builder.setNeutralButton("Abbrechen", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                }
            }
        });

        // Drawer menu: each of the three items opens another screen on top of the map, and
        // returning true shows the tapped item as selected.
        NavigationView nv = findViewById(R.id.nv);
        nv.getHeaderView(0);
        nv.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        int id = item.getItemId();

                        // Any other item id falls through the switch and only returns true.
                        switch (id) {
                            case R.id.nav_desc:
                                System.out.println("Erklärung");
                                Intent info = new Intent(MapsActivity.this, Auswahl.class);
                                MapsActivity.this.startActivity(info);
                                break;
                            case R.id.nav_info:
                                System.out.println("Info");
                                Intent info2 = new Intent(MapsActivity.this, Info.class);
                                MapsActivity.this.startActivity(info2);
                                break;

                            case R.id.nav_settings:
                                System.out.println("Settings");
                                Intent sett = new Intent(MapsActivity.this, Settings.class);
                                MapsActivity.this.startActivity(sett);
                                break;
                        }

                        return true;
                    }
                });
        drawer = findViewById(R.id.dl);

        // The floating button opens the navigation drawer from the start edge.
        FloatingActionButton myFab = findViewById(R.id.floatingActionButton);
        myFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
        // myKey1 picks the route and defaults to 1, the first station tour; myKey4 is the stored
        // points total, 0 on first use.
        SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
        route = mySPR.getInt("myKey1", 1);
        punkte = mySPR.getInt("myKey4", 0);
        progress = findViewById(R.id.progressBar3);
        lvltxt = findViewById(R.id.textView);
        exp = findViewById(R.id.textView9);
        // The map is delivered later to onMapReady on the main thread. Until then the listener
        // created below stays idle because going is still false.
        mapFragment.getMapAsync(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                // Location updates that arrive before onMapReady, or after a dialog has closed the
                // walk, are ignored.
                if (going) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    final LatLng latLng = new LatLng(latitude, longitude);
                    // The marker is rebuilt on every update instead of moved, so the open state of
                    // its info window is saved first and restored below.
                    if (player != null) {
                        shown = player.isInfoWindowShown();
                        player.remove();
                    }
                    // Station tour 1: the first unreached station decides which distance is
                    // measured and shown, and the arrival checks below test that same value.
                    if (route == 1) {

                        // smallMarker is ready here because onMapReady prepares it before setting
                        // going.
                        MarkerOptions sie = new MarkerOptions().position(latLng).title("Sie").icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                        player = mMap.addMarker(sie);
                        // Exactly one distance is measured per update, the one to the next
                        // station. Example: with r1 to r3 set and r4 clear, only result4 is
                        // refreshed and the snippet reads like '143 m entfernt von
                        // Kriegerdenkmal', the int cast dropping the fraction.
                        if (r1 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst1.latitude, streuobst1.longitude, result1);
                            player.setSnippet((int) result1[0] + " m entfernt von START | Labyrinth");
                        } else if (r2 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst2.latitude, streuobst2.longitude, result2);
                            player.setSnippet((int) result2[0] + " m entfernt von Stausee");
                        } else if (r3 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst3.latitude, streuobst3.longitude, result3);
                            player.setSnippet((int) result3[0] + " m entfernt von Kapellenberg");
                        } else if (r4 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst4.latitude, streuobst4.longitude, result4);
                            player.setSnippet((int) result4[0] + " m entfernt von Kriegerdenkmal");
                        } else if (r5 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst5.latitude, streuobst5.longitude, result5);
                            player.setSnippet((int) result5[0] + " m entfernt von Bei den Maulbeeren");
                        } else if (r6 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst6.latitude, streuobst6.longitude, result6);
                            player.setSnippet((int) result6[0] + " m entfernt von Jesles Grab");
                        } else if (r7 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst7.latitude, streuobst7.longitude, result7);
                            player.setSnippet((int) result7[0] + " m entfernt von Eisernes Kreuz");
                        } else if (r8 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst8.latitude, streuobst8.longitude, result8);
                            player.setSnippet((int) result8[0] + " m entfernt von Eiserner Steg");
                        } else if (r9 == false) {
                            Location.distanceBetween(latitude, longitude, streuobst9.latitude, streuobst9.longitude, result9);
                            player.setSnippet((int) result9[0] + " m entfernt von Am Bahnhof | ZIEL");
                        } else {
                            player.setSnippet("Sie haben diese Route geschafft!");
                        }

                        // Reopens the window that vanished when the old marker was removed.
                        if (shown) {
                            player.showInfoWindow();
                        }


                        // Arrival chain: each test needs the previous station reached and this one
                        // not, so stations count only in order and each at most once, with a
                        // radius that differs per station, here 20 m. On arrival the branch stores
                        // the station name under myKey2, adds 10 session points, notifies, sets
                        // the flag, shows the next distance, opens Wildbad and recolours the
                        // markers.
                        if (result1[0] <= 20 && r1 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Labyrinth");
                            editor.apply();
                            // givePoint raises only punkt and redraws the level display from punkt
                            // plus punkte; nothing is saved until the last station.
                            givePoint(10);
                            showNotification("Labyrinth");
                            r1 = true;
                            // The distance to the next station is taken from this fix, as in
                            // every later branch.
                            Location.distanceBetween(latitude, longitude, streuobst2.latitude, streuobst2.longitude, result2);
                            player.setSnippet((int) result2[0] + " m entfernt von Stausee");

                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            // The reached marker turns red and the next one blue, so blue follows
                            // the current target; after the last station no marker is blue.
                            st1.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st2.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            // The camera follows the walker at zoom 14.5 after every arrival,
                            // replacing whatever zoom the user had set.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result2[0] <= 10 && r1 == true && r2 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Stausee");
                            editor.apply();
                            givePoint(10);
                            showNotification("Stausee");
                            r2 = true;
                            Location.distanceBetween(latitude, longitude, streuobst3.latitude, streuobst3.longitude, result3);
                            player.setSnippet((int) result3[0] + " m entfernt von Kapellenberg");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st2.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st3.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result3[0] <= 20 && r2 == true && r3 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Kapellenberg");
                            editor.apply();
                            givePoint(10);
                            showNotification("Kapellenberg");
                            r3 = true;
                            Location.distanceBetween(latitude, longitude, streuobst4.latitude, streuobst4.longitude, result4);
                            player.setSnippet((int) result4[0] + " m entfernt von Kriegerdenkmal");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st3.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st4.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result4[0] <= 30 && r3 == true && r4 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Kriegerdenkmal");
                            editor.apply();
                            givePoint(10);
                            showNotification("Kriegerdenkmal");
                            r4 = true;
                            Location.distanceBetween(latitude, longitude, streuobst5.latitude, streuobst5.longitude, result5);
                            player.setSnippet((int) result5[0] + " m entfernt von Bei den Maulbeeren");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st4.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st5.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result5[0] <= 50 && r4 == true && r5 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Bei den Maulbeeren");
                            editor.apply();
                            givePoint(10);
                            showNotification("Bei den Maulbeeren");
                            r5 = true;
                            Location.distanceBetween(latitude, longitude, streuobst6.latitude, streuobst6.longitude, result6);
                            player.setSnippet((int) result6[0] + " m entfernt von Jesles Grab");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st5.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st6.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result6[0] <= 30 && r5 == true && r6 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Jesles Grab");
                            editor.apply();
                            givePoint(10);
                            showNotification("Jesles Grab");
                            r6 = true;
                            Location.distanceBetween(latitude, longitude, streuobst7.latitude, streuobst7.longitude, result7);
                            player.setSnippet((int) result7[0] + " m entfernt von Eisernes Kreuz");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st6.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st7.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result7[0] <= 30 && r6 == true && r7 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Eisernes Kreuz");
                            editor.apply();
                            givePoint(10);
                            showNotification("Eisernes Kreuz");
                            r7 = true;
                            Location.distanceBetween(latitude, longitude, streuobst8.latitude, streuobst8.longitude, result8);
                            player.setSnippet((int) result8[0] + " m entfernt von Eiserner Steg");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st7.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st8.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result8[0] <= 30 && r7 == true && r8 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Eiserner Steg");
                            editor.apply();
                            givePoint(10);
                            showNotification("Eiserner Steg");
                            r8 = true;
                            Location.distanceBetween(latitude, longitude, streuobst9.latitude, streuobst9.longitude, result9);
                            player.setSnippet((int) result9[0] + " m entfernt von Am Bahnhof | ZIEL");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st8.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            st9.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result9[0] <= 20 && r8 == true && r9 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Am Bahnhof");
                            editor.apply();
                            showNotification("Am Bahnhof");
                            player.setSnippet("Sie haben diese Route geschafft!");
                            // The walker's icon switches to the unscaled index drawable to mark
                            // the finish; the next location update rebuilds the marker with
                            // smallMarker and the finished snippet.
                            player.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.index));
                            // givePoints adds the session points and this station's 10 to punkte
                            // and stores the result under myKey4. The other stations only raise
                            // punkt.
                            givePoints(punkt + 10);
                            r9 = true;
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            st9.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        }
                    } else if (route == 2) {
                        MarkerOptions sie = new MarkerOptions().position(latLng).title("Sie").icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                        player = mMap.addMarker(sie);
                        if (s1 == false) {
                            Location.distanceBetween(latitude, longitude, stadt1.latitude, stadt1.longitude, result10);
                            player.setSnippet((int) result10[0] + " m entfernt von START | Rathaus");
                        } else if (s2 == false) {
                            Location.distanceBetween(latitude, longitude, stadt2.latitude, stadt2.longitude, result11);
                            player.setSnippet((int) result11[0] + " m entfernt von Stadtbrunnen");
                        } else if (s3 == false) {
                            Location.distanceBetween(latitude, longitude, stadt3.latitude, stadt3.longitude, result12);
                            player.setSnippet((int) result12[0] + " m entfernt von Wohnhaus von 1607");
                        } else if (s4 == false) {
                            Location.distanceBetween(latitude, longitude, stadt4.latitude, stadt4.longitude, result13);
                            player.setSnippet((int) result13[0] + " m entfernt von Roßmühle");
                        } else if (s5 == false) {
                            Location.distanceBetween(latitude, longitude, stadt5.latitude, stadt5.longitude, result14);
                            player.setSnippet((int) result14[0] + " m entfernt von Seilersturm");
                        } else if (s6 == false) {
                            Location.distanceBetween(latitude, longitude, stadt6.latitude, stadt6.longitude, result15);
                            player.setSnippet((int) result15[0] + " m entfernt von Torturm");
                        } else if (s7 == false) {
                            Location.distanceBetween(latitude, longitude, stadt7.latitude, stadt7.longitude, result16);
                            player.setSnippet((int) result16[0] + " m entfernt von St. Johanniskirche");
                        } else if (s8 == false) {
                            Location.distanceBetween(latitude, longitude, stadt8.latitude, stadt8.longitude, result17);
                            player.setSnippet((int) result17[0] + " m entfernt von Kriegerdenkmal");
                        } else if (s9 == false) {
                            Location.distanceBetween(latitude, longitude, stadt9.latitude, stadt9.longitude, result18);
                            player.setSnippet((int) result18[0] + " m entfernt von Herrenkellerhaus");
                        } else if (s10 == false) {
                            Location.distanceBetween(latitude, longitude, stadt10.latitude, stadt10.longitude, result19);
                            player.setSnippet((int) result19[0] + " m entfernt von Gemeindehaus");
                        } else if (s11 == false) {
                            Location.distanceBetween(latitude, longitude, stadt11.latitude, stadt11.longitude, result20);
                            player.setSnippet((int) result20[0] + " m entfernt von St. Martinskirche | ZIEL");
                        } else {
                            player.setSnippet("Sie haben diese Route geschafft!");
                        }
                        if (shown) {
                            player.showInfoWindow();
                        }


                        if (result10[0] <= 20 && s1 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Rathaus");
                            editor.apply();
                            givePoint(10);
                            showNotification("Rathaus");
                            s1 = true;
                            Location.distanceBetween(latitude, longitude, stadt2.latitude, stadt2.longitude, result11);
                            player.setSnippet((int) result11[0] + " m entfernt von Stadtbrunnen");

                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf1.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf2.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result11[0] <= 10 && s1 == true && s2 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Stadtbrunnen");
                            editor.apply();
                            givePoint(10);
                            showNotification("Stadtbrunnen");
                            s2 = true;
                            Location.distanceBetween(latitude, longitude, stadt3.latitude, stadt3.longitude, result12);
                            player.setSnippet((int) result12[0] + " m entfernt von Wohnhaus von 1607");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf2.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf3.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result12[0] <= 20 && s2 == true && s3 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Wohnhaus von 1607");
                            editor.apply();
                            givePoint(10);
                            showNotification("Wohnhaus von 1607");
                            s3 = true;
                            Location.distanceBetween(latitude, longitude, stadt4.latitude, stadt4.longitude, result13);
                            player.setSnippet((int) result13[0] + " m entfernt von Roßmühle");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf3.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf4.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result13[0] <= 20 && s3 == true && s4 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Roßmühle");
                            editor.apply();
                            givePoint(10);
                            showNotification("Roßmühle");
                            s4 = true;
                            Location.distanceBetween(latitude, longitude, stadt5.latitude, stadt5.longitude, result14);
                            player.setSnippet((int) result14[0] + " m entfernt von Seilersturm");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf4.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf5.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result14[0] <= 20 && s4 == true && s5 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Seilersturm");
                            editor.apply();
                            givePoint(10);
                            showNotification("Seilersturm");
                            s5 = true;
                            Location.distanceBetween(latitude, longitude, stadt6.latitude, stadt6.longitude, result15);
                            player.setSnippet((int) result15[0] + " m entfernt von Torturm");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf5.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf6.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result15[0] <= 20 && s5 == true && s6 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Torturm");
                            editor.apply();
                            givePoint(10);
                            showNotification("Torturm");
                            s6 = true;
                            Location.distanceBetween(latitude, longitude, stadt7.latitude, stadt7.longitude, result16);
                            player.setSnippet((int) result16[0] + " m entfernt von St. Johanniskirche");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf6.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf7.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result16[0] <= 10 && s6 == true && s7 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "St. Johanniskirche");
                            editor.apply();
                            givePoint(10);
                            showNotification("St. Johanniskirche");
                            s7 = true;
                            Location.distanceBetween(latitude, longitude, stadt8.latitude, stadt8.longitude, result17);
                            player.setSnippet((int) result17[0] + " m entfernt von Kriegerdenkmal");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf7.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf8.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result17[0] <= 30 && s7 == true && s8 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Kriegerdenkmal");
                            editor.apply();
                            givePoint(10);
                            showNotification("Kriegerdenkmal");
                            s8 = true;
                            Location.distanceBetween(latitude, longitude, stadt9.latitude, stadt9.longitude, result18);
                            player.setSnippet((int) result18[0] + " m entfernt von Herrenkellerhaus");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf8.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf9.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result18[0] <= 20 && s8 == true && s9 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Herrenkellerhaus");
                            editor.apply();
                            givePoint(10);
                            showNotification("Herrenkellerhaus");
                            s9 = true;
                            Location.distanceBetween(latitude, longitude, stadt10.latitude, stadt10.longitude, result19);
                            player.setSnippet((int) result19[0] + " m entfernt von Gemeindehaus");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf9.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf10.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result19[0] <= 20 && s9 == true && s10 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "Gemeindehaus");
                            editor.apply();
                            givePoint(10);
                            showNotification("Gemeindehaus");
                            s10 = true;
                            Location.distanceBetween(latitude, longitude, stadt11.latitude, stadt11.longitude, result20);
                            player.setSnippet((int) result20[0] + " m entfernt von St. Martinskirche");
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf10.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            sf11.setIcon(BitmapDescriptorFactory.defaultMarker(240));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        } else if (result20[0] <= 20 && s10 == true && s11 == false) {
                            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = mySPR.edit();
                            editor.putString("myKey2", "St. Martinskirche");
                            editor.apply();
                            showNotification("St. Martinskirche");
                            player.setSnippet("Sie haben diese Route geschafft!");
                            player.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.index));
                            givePoints(punkt + 10);
                            s11 = true;
                            Intent intent = new Intent(MapsActivity.this, Wildbad.class);
                            startActivity(intent);
                            sf11.setIcon(BitmapDescriptorFactory.defaultMarker(0));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), 14.5f));
                        }
                    } else {
                        MarkerOptions sie = new MarkerOptions().position(latLng).title("Sie").icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                        player = mMap.addMarker(sie);
                        if (shown) {
                            player.showInfoWindow();
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            // gps follows the provider so that onInfoWindowClick can unlock every station while
            // GPS is off.
            @Override
            public void onProviderEnabled(String s) {
                gps = 1;
            }

            @Override
            public void onProviderDisabled(String s) {
                gps = 0;
            }
        };

        // Without the permission the request goes out, and onRequestPermissionsResult registers
        // the listener once it is granted. Zero minimum time and distance ask for every update the
        // provider delivers.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        } else ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION }, LOCATION_REQUEST);

        new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .build();

        // Initial GPS state; the listener's provider callbacks keep it current afterwards.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gps = 1;
        } else {
            gps = 0;
        }
        // Adding 0 leaves punkte unchanged; the call only draws the stored level, bar and points
        // text, then writes the same total back under myKey4.
        givePoints(0);
    }

    /**
     * Back never finishes the screen directly; it shows the same dialogs as the cancel button,
     * chosen by recording.
     */
    @Override
    public void onBackPressed() {
        if (!recording) {
            new AlertDialog.Builder(context)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Route abbrechen?")
                    .setMessage("Wollen Sie die Route wirklich abbrechen?")
                    .setPositiveButton("Ja", new DialogInterface.OnClickListener() {

                        // Same reset as the cancel button: all flags and punkt are cleared and
                        // going stops the listener before the activity closes.
                        public void onClick(DialogInterface dialog, int which) {
                            r1 = false;
                            r2 = false;
                            r3 = false;
                            r4 = false;
                            r5 = false;
                            r6 = false;
                            r7 = false;
                            r8 = false;
                            r9 = false;
                            s1 = false;
                            s2 = false;
                            s3 = false;
                            s4 = false;
                            s5 = false;
                            s6 = false;
                            s7 = false;
                            s8 = false;
                            s9 = false;
                            s10 = false;
                            s11 = false;
                            going = false;
                            punkt = 0;
                            finish();

                        }

                    })
                    .setNegativeButton("Nein", null)
                    .show();
        } else {
            //get file name
            final String[] m_Text = {""};

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Route speichern?");

            builder.setMessage("Geben Sie bitte einen Namen ein:");

            // Set up the input
            final EditText input = new EditText(context);
            // Specify the type of input expected
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(input);

            // Set up the buttons
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    m_Text[0] = input.getText().toString();
                    PrintWriter pWriter = null;
                    try {
                        // Same folder, name rule and one-line format as the cancel button's save,
                        // so gpx2 reads files from either path alike.
                        pWriter = new PrintWriter(new BufferedWriter(new FileWriter("/storage/emulated/0/Bgbh-Tours/Eigene/" + m_Text[0] + ".txt")));
                        String out = ")";
                        pWriter.print(out);
                        for (LatLng waypoint : weg) {
                            out = waypoint.latitude + "," + waypoint.longitude + ",0,";
                            pWriter.print(out);
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        Toast.makeText(context, "Route konnte nicht gespeichert werden", Toast.LENGTH_LONG).show();
                        return;
                    } finally {
                        if (pWriter != null) {
                            pWriter.flush();
                            pWriter.close();
                        }
                    }
                    going = false;
                    finish();
                }
            });


            builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    going = false;
                    finish();
                }
            });
            builder.setNeutralButton("Abbrechen", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();
        }
    }

    /**
     * Only the location request code is handled. A denial, or an empty result as a cancelled
     * request can give, leaves GPS updates off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST)
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                }
            }
    }

    /**
     * Styles the map, prepares the player icon, then draws the chosen route with its markers and
     * places the camera. Info window clicks are routed to this activity at the end, after all
     * markers exist.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        UiSettings mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setAllGesturesEnabled(true);
        mUiSettings.setMapToolbarEnabled(true);
        mUiSettings.setIndoorLevelPickerEnabled(true);
        CameraUpdateFactory.zoomTo(20f);
        mMap.setIndoorEnabled(true);
        // Context.getDrawable exists from Lollipop on; older versions go through
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bitmapdraw = (BitmapDrawable) getDrawable(R.drawable.index);
        } else {
            bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.index);
        }
        b = bitmapdraw.getBitmap();
        // The last argument turns off bitmap filtering while scaling to 90 by 150 pixels.
        smallMarker = Bitmap.createScaledBitmap(b, 90, 150, false);
        // Set only now that smallMarker exists, since every location update builds the player
        // marker from it.
        going = true;
        // Route 1: the line's vertices mix the station objects with path points between them, in
        // walking order.
        if (route == 1) {
            y = 2.8f;
            ArrayList<LatLng> points = new ArrayList<>();

            points.add(streuobst1);
            points.add(new LatLng(49.446264, 10.319114));
            points.add(new LatLng(49.446280, 10.318033));
            points.add(new LatLng(49.446208, 10.317738));
            points.add(new LatLng(49.445992, 10.317491));
            points.add(new LatLng(49.445954, 10.317306));
            points.add(streuobst2);
            points.add(new LatLng(49.446698, 10.317459));
            points.add(new LatLng(49.447028, 10.317185));
            points.add(new LatLng(49.447507, 10.317140));
            points.add(new LatLng(49.447493, 10.318813));
            points.add(new LatLng(49.447711, 10.319599));
            points.add(new LatLng(49.448505, 10.319755));
            points.add(new LatLng(49.448540, 10.319629));
            points.add(new LatLng(49.448698, 10.319646));
            points.add(streuobst3);
            points.add(new LatLng(49.449215, 10.319450));
            points.add(streuobst4);
            points.add(new LatLng(49.449126, 10.318105));
            points.add(new LatLng(49.448888, 10.317923));
            points.add(new LatLng(49.448128, 10.316169));
            points.add(new LatLng(49.447658, 10.314631));
            points.add(new LatLng(49.447565, 10.314831));
            points.add(new LatLng(49.447554, 10.314960));
            // The fifth station lies at the end of a spur: the three points before it are repeated
            // in reverse after it, so the line goes out and back.
            points.add(streuobst5);
            points.add(new LatLng(49.447554, 10.314960));
            points.add(new LatLng(49.447565, 10.314831));
            points.add(new LatLng(49.447658, 10.314631));
            points.add(new LatLng(49.447692, 10.314310));
            points.add(new LatLng(49.447818, 10.313969));
            points.add(new LatLng(49.447872, 10.313245));
            points.add(new LatLng(49.447853, 10.312875));
            points.add(new LatLng(49.447956, 10.312620));
            points.add(new LatLng(49.448226, 10.312296));
            points.add(new LatLng(49.448458, 10.309831));
            points.add(new LatLng(49.448440, 10.308932));
            points.add(new LatLng(49.448597, 10.308710));
            points.add(new LatLng(49.448018, 10.306911));
            points.add(new LatLng(49.447652, 10.306128));
            points.add(new LatLng(49.448113, 10.306193));
            points.add(streuobst6);
            points.add(new LatLng(49.448083, 10.305858));
            points.add(new LatLng(49.447953, 10.305593));
            points.add(new LatLng(49.447953, 10.305593));
            points.add(new LatLng(49.447180, 10.304826));
            points.add(new LatLng(49.447245, 10.304420));
            points.add(new LatLng(49.447415, 10.303672));
            points.add(new LatLng(49.447005, 10.303350));
            points.add(new LatLng(49.446717, 10.303198));
            points.add(streuobst7);
            points.add(new LatLng(49.446756, 10.304297));
            points.add(new LatLng(49.446569, 10.304861));
            points.add(new LatLng(49.446133, 10.305655));
            points.add(new LatLng(49.445990, 10.306416));
            points.add(streuobst8);
            points.add(new LatLng(49.445978, 10.307655));
            points.add(new LatLng(49.445664, 10.308066));
            points.add(new LatLng(49.444918, 10.309455));
            points.add(new LatLng(49.444686, 10.309957));
            points.add(new LatLng(49.444450, 10.310324));
            points.add(new LatLng(49.443638, 10.311853));
            points.add(new LatLng(49.443580, 10.312081));
            points.add(new LatLng(49.443423, 10.312422));
            points.add(new LatLng(49.443509, 10.312537));
            points.add(streuobst9);

            // White, 10 pixels wide and geodesic; every route line on this screen uses the same
            // style.
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(points);
            polylineOptions.width(10);
            polylineOptions.color(Color.WHITE);
            polylineOptions.geodesic(true);
            mMap.addPolyline(polylineOptions);

            // Return leg from the last station back to the vertex just before the second station,
            // so the tour can be seen as a loop.
            ArrayList<LatLng> home = new ArrayList<>();
            homeOptions = new PolylineOptions();

            home.add(streuobst9);
            home.add(new LatLng(49.443681, 10.313467));
            home.add(new LatLng(49.444477, 10.314197));
            home.add(new LatLng(49.444696, 10.314982));
            home.add(new LatLng(49.445133, 10.315495));
            home.add(new LatLng(49.445541, 10.316648));
            home.add(new LatLng(49.446033, 10.316955));
            home.add(new LatLng(49.445954, 10.317306));

            homeOptions.addAll(home);
            homeOptions.width(10);
            homeOptions.color(Color.WHITE);
            homeOptions.geodesic(true);
            mMap.addPolyline(homeOptions);


            // Marker titles double as keys: onInfoWindowClick compares them in full, so a changed
            // title needs the same change there.
            st1 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst1)
                    .title("START | Labyrinth")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st2 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst2)
                    .title("Stausee")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st3 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst3)
                    .title("Kapellenberg")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st4 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst4)
                    .title("Kriegerdenkmal")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st5 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst5)
                    .title("Bei den Maulbeeren")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st6 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst6)
                    .title("Jesles Grab")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st7 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst7)
                    .title("Eisernes Kreuz")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st8 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst8)
                    .title("Eiserner Steg")
                    .snippet("[Klicken um mehr zu erfahren]"));
            st9 = mMap.addMarker(new MarkerOptions()
                    .position(streuobst9)
                    .title("Am Bahnhof | ZIEL")
                    .snippet("[Klicken um mehr zu erfahren]"));

            // Only the start is blue at first; the arrival code moves the blue marker along
            // station by station.
            st1.setIcon(BitmapDescriptorFactory.defaultMarker(240));
            st2.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            st3.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            st4.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            st5.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            st6.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            st7.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            st8.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            st9.setIcon(BitmapDescriptorFactory.defaultMarker(0));

            // Fixed centre on one vertex of the line, at zoom 14.5.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(49.447853, 10.312875), 14.5f));

        } else if (route == 2) {
            // Route 2's line runs out to the eighth station and retraces its way past the seventh
            // and sixth before it goes on to the ninth.
            y = 1.7f;
            ArrayList<LatLng> points = new ArrayList<>();

            points.add(stadt1);
            points.add(new LatLng(49.451413, 10.323819));
            points.add(stadt2);
            points.add(new LatLng(49.451611, 10.322252));
            points.add(stadt3);
            points.add(new LatLng(49.451231, 10.320401));
            points.add(stadt4);
            points.add(new LatLng(49.450578, 10.321013));
            points.add(new LatLng(49.450466, 10.321308));
            points.add(stadt5);
            points.add(stadt6);
            points.add(new LatLng(49.449845, 10.321785));
            points.add(stadt7);
            points.add(new LatLng(49.449444, 10.320701));
            points.add(new LatLng(49.449168, 10.319971));
            points.add(new LatLng(49.449220, 10.319536));
            points.add(stadt8);
            points.add(new LatLng(49.449220, 10.319536));
            points.add(new LatLng(49.449168, 10.319971));
            points.add(new LatLng(49.449444, 10.320701));
            points.add(stadt7);
            points.add(new LatLng(49.449845, 10.321785));
            points.add(stadt6);
            points.add(stadt9);
            points.add(new LatLng(49.450162, 10.322260));
            points.add(stadt10);
            points.add(new LatLng(49.449438, 10.322445));
            points.add(new LatLng(49.449438, 10.322445));
            points.add(stadt11);

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(points);
            polylineOptions.width(10);
            polylineOptions.color(Color.WHITE);
            polylineOptions.geodesic(true);
            mMap.addPolyline(polylineOptions);


            sf1 = mMap.addMarker(new MarkerOptions()
                    .position(stadt1)
                    .title("START | Rathaus")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf2 = mMap.addMarker(new MarkerOptions()
                    .position(stadt2)
                    .title("Stadtbrunnen")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf3 = mMap.addMarker(new MarkerOptions()
                    .position(stadt3)
                    .title("Wohnhaus von 1607")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf4 = mMap.addMarker(new MarkerOptions()
                    .position(stadt4)
                    .title("Roßmühle")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf5 = mMap.addMarker(new MarkerOptions()
                    .position(stadt5)
                    .title("Seilersturm")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf6 = mMap.addMarker(new MarkerOptions()
                    .position(stadt6)
                    .title("Torturm")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf7 = mMap.addMarker(new MarkerOptions()
                    .position(stadt7)
                    .title("St. Johanniskirche")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf8 = mMap.addMarker(new MarkerOptions()
                    .position(stadt8)
                    .title("Kriegerdenkmal")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf9 = mMap.addMarker(new MarkerOptions()
                    .position(stadt9)
                    .title("Herrenkellerhaus")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf10 = mMap.addMarker(new MarkerOptions()
                    .position(stadt10)
                    .title("Gemeindehaus")
                    .snippet("[Klicken um mehr zu erfahren]"));
            sf11 = mMap.addMarker(new MarkerOptions()
                    .position(stadt11)
                    .title("St. Martinskirche | ZIEL")
                    .snippet("[Klicken um mehr zu erfahren]"));

            sf1.setIcon(BitmapDescriptorFactory.defaultMarker(240));
            sf2.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf3.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf4.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf5.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf6.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf7.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf8.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf9.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf10.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            sf11.setIcon(BitmapDescriptorFactory.defaultMarker(0));

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(stadt9, 16.2f));
        } else if (route >= 100 && route < 200) {
            if (route == 100) {
                // Each pair is written as 'lat,lon,' followed by a newline, with no comma after
                // the last longitude, so splitting on commas gives an even count of entries
                // alternating latitude and longitude.
                String s = "49.4328975099644,10.3065598011017,\n" +
                        "49.4328591344062,10.3064149618149,\n" +
                        "49.4328591344062,10.306082367897,\n" +
                        "49.4329707723104,10.3054547309875,\n" +
                        "49.4329707723104,10.3054547309875,\n" +
                        "49.4330265911672,10.3049504756927,\n" +
                        "49.4331521833628,10.3041994571686,\n" +
                        "49.4332568432802,10.3035235404968,\n" +
                        "49.4333196391234,10.3029119968414,\n" +
                        "49.4333196391234,10.3029119968414,\n" +
                        "49.4334556965079,10.3021770715713,\n" +
                        "49.4334138327375,10.3020858764648,\n" +
                        "49.4334138327375,10.3019195795059,\n" +
                        "49.4334173213864,10.3016030788422,\n" +
                        "49.4334103440884,10.3007876873016,\n" +
                        "49.4334940715995,10.3003370761871,\n" +
                        "49.4337347873977,10.2998569607735,\n" +
                        "49.4339231728506,10.2993983030319,\n" +
                        "49.4339231728506,10.2993983030319,\n" +
                        "49.4340138766995,10.2991408109665,\n" +
                        "49.4341080689804,10.2987921237946,\n" +
                        "49.4341987724874,10.2980947494507,\n" +
                        "49.4344359962511,10.297247171402,\n" +
                        "49.4344813477223,10.2970352768898,\n" +
                        "49.4345371648602,10.2966624498367,\n" +
                        "49.4345441419979,10.2962869405746,\n" +
                        "49.4345197220114,10.2960133552551,\n" +
                        "49.4344778591491,10.2957344055176,\n" +
                        "49.434613913321,10.2954769134521,\n" +
                        "49.4347848526429,10.2952998876572,\n" +
                        "49.4348616007161,10.295096039772,\n" +
                        "49.4349348601285,10.2946829795837,\n" +
                        "49.435022073572,10.294377207756,\n" +
                        "49.4352767359396,10.2939856052399,\n" +
                        "49.4357093100813,10.2935028076172,\n" +
                        "49.4357930336681,10.2934277057648,\n" +
                        "49.4359465265393,10.2929180860519,\n" +
                        "49.4360511804942,10.2925801277161,\n" +
                        "49.4361209496735,10.2924755215645,\n" +
                        "49.4361837418499,10.2923414111137,\n" +
                        "49.4362011841069,10.2922609448433,\n" +
                        "49.4361907187535,10.2921670675278,\n" +
                        "49.4361035073879,10.2920168638229,\n" +
                        "49.4359255957215,10.2918881177902,\n" +
                        "49.4357755912659,10.2917969226837,\n" +
                        "49.4356500057875,10.2916145324707,\n" +
                        "49.4355209314885,10.2914321422577,\n" +
                        "49.435472092476,10.2908152341843,\n" +
                        "49.435444184447,10.2903109788895,\n" +
                        "49.435444184447,10.2897691726685,\n" +
                        "49.4353883683414,10.289500951767,\n" +
                        "49.4352244081638,10.2892220020294,\n" +
                        "49.4349557913691,10.2888143062592,\n" +
                        "49.4345685619723,10.2882885932922,\n" +
                        "49.4343697132562,10.2879291772842,\n" +
                        "49.4341883067067,10.2872398495674,\n" +
                        "49.4341290005738,10.286813378334,\n" +
                        "49.4336894352362,10.2858906984329,\n" +
                        "49.4333615029742,10.2852362394333,\n" +
                        "49.4332080020132,10.2849492430687,\n" +
                        "49.4330579892463,10.2847427129745,\n" +
                        "49.4328661117826,10.2843779325485,\n" +
                        "49.4327614510315,10.2842223644257,\n" +
                        "49.4326079481927,10.2841687202454,\n" +
                        "49.4322032565876,10.2843511104584,\n" +
                        "49.4320881281934,10.2845066785812,\n" +
                        "49.4320811507063,10.2847695350647,\n" +
                        "49.4321927903812,10.2850243449211,\n" +
                        "49.432360249417,10.2851665019989,\n" +
                        "49.4324090915281,10.2852630615234,\n" +
                        "49.4324370012841,10.2854883670807,\n" +
                        "49.4323916479226,10.2856975793838,\n" +
                        "49.4321613917483,10.2859979867935,\n" +
                        "49.4319520670155,10.2862876653671,\n" +
                        "49.4318857806639,10.2865934371948,\n" +
                        "49.4318718256312,10.2870064973831,\n" +
                        "49.4318857806639,10.287344455719,\n" +
                        "49.4319625332734,10.2877253293991,\n" +
                        "49.4319764882804,10.2878755331039,\n" +
                        "49.4319346232475,10.2883046865463,\n" +
                        "49.4318718256312,10.2888277173042,\n" +
                        "49.4317078536984,10.2894124388695,\n" +
                        "49.4317392526215,10.2896994352341,\n" +
                        "49.4318055391711,10.2900052070618,\n" +
                        "49.4319974207834,10.2904826402664,\n" +
                        "49.43208463945,10.2908527851105,\n" +
                        "49.4322346551937,10.2912014722824,\n" +
                        "49.4324544448735,10.2914428710938,\n" +
                        "49.4325346853048,10.2916789054871,\n" +
                        "49.4324893320336,10.2920007705688,\n" +
                        "49.4322625650489,10.292574763298,\n" +
                        "49.4320009095331,10.2932506799698,\n" +
                        "49.4318369380318,10.2937951683998,\n" +
                        "49.4316555221151,10.2940768003464,\n" +
                        "49.4314880606734,10.2943047881126,\n" +
                        "49.4314078185299,10.2945864200592,\n" +
                        "49.4310798710141,10.295450091362,\n" +
                        "49.4307693654945,10.2961152791977,\n" +
                        "49.4305111908694,10.2969682216644,\n" +
                        "49.4303751253175,10.2973169088364,\n" +
                        "49.4301064819658,10.2977567911148,\n" +
                        "49.429939015236,10.2980625629425,\n" +
                        "49.4297785257501,10.2982369065285,\n" +
                        "49.4296633916651,10.2984595298767,\n" +
                        "49.4296075689811,10.2989798784256,\n" +
                        "49.429656413833,10.2991461753845,\n" +
                        "49.4298552816567,10.2991247177124,\n" +
                        "49.4299739041852,10.2992641925812,\n" +
                        "49.4301518374401,10.2996557950974,\n" +
                        "49.4302355705132,10.2999025583267,\n" +
                        "49.4303088368349,10.3000232577324,\n" +
                        "49.4303611698549,10.3001171350479,\n" +
                        "49.4306367895054,10.300484597683,\n" +
                        "49.4308670528362,10.3007501363754,\n" +
                        "49.4313101322651,10.301206111908,\n" +
                        "49.4317671627586,10.3008252382278,\n" +
                        "49.4323044298019,10.3004014492035,\n" +
                        "49.4323811817563,10.300320982933,\n" +
                        "49.4325102643179,10.3001976013184,\n" +
                        "49.4325695724079,10.3000822663307,\n" +
                        "49.4326742335684,10.3000715374947,\n" +
                        "49.4327509849442,10.3000876307487,\n" +
                        "49.4328661117826,10.3000956773758,\n" +
                        "49.4328835552194,10.3002405166626,\n" +
                        "49.4328277361998,10.3006964921951,\n" +
                        "49.4327405188545,10.3011739253998,\n" +
                        "49.4326358578355,10.301758646965,\n" +
                        "49.4324963094627,10.3024077415466,\n" +
                        "49.4324265351275,10.3027725219727,\n" +
                        "49.432349783244,10.3031265735626,\n" +
                        "49.4323009410739,10.3035718202591,\n" +
                        "49.4323009410739,10.3041136264801,\n" +
                        "49.4323183847117,10.3045856952667,\n" +
                        "49.4324404900024,10.3052508831024,\n" +
                        "49.4328347135807,10.3062915802002";
                // Every entry after the first starts with the newline; Double.valueOf ignores
                // leading and trailing whitespace, so these parse as plain numbers.
                String[] data = s.split(",");

                // Steps by two, pairing data[i] as latitude with data[i + 1] as longitude.
                for (int i = 0; i < data.length; i = i + 2) {
                    feuersalamander.add(new LatLng(Double.valueOf(data[i]), Double.valueOf(data[i + 1])));
                }

                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(feuersalamander);
                polylineOptions.width(10);
                polylineOptions.color(Color.WHITE);
                polylineOptions.geodesic(true);
                mMap.addPolyline(polylineOptions);
                // Camera on the 101st point of the track at zoom 14.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(feuersalamander.get(100), 14));
            } else if (route == 101) {
                // Same layout as the route 100 string, parsed the same way into waldohreule.
                String s2 = "49.4368779388879,10.31130194664,\n" +
                        "49.4374570103073,10.3108727931976,\n" +
                        "49.4378616585662,10.310572385788,\n" +
                        "49.4380849113488,10.3103256225586,\n" +
                        "49.4380849113488,10.3103256225586,\n" +
                        "49.4383046748142,10.3098025918007,\n" +
                        "49.4384337417871,10.3095933794975,\n" +
                        "49.438513972437,10.3092017769814,\n" +
                        "49.4386011795162,10.308786034584,\n" +
                        "49.4386011795162,10.308786034584,\n" +
                        "49.4386604802415,10.3087002038956,\n" +
                        "49.4387197808951,10.3086197376251,\n" +
                        "49.438946518027,10.3082656860352,\n" +
                        "49.4391732541106,10.3078633546829,\n" +
                        "49.4394837064324,10.307343006134,\n" +
                        "49.4396755580083,10.3069379925728,\n" +
                        "49.4397976449839,10.3066349029541,\n" +
                        "49.4399162434693,10.3063237667084,\n" +
                        "49.4399162434693,10.3063237667084,\n" +
                        "49.4400174007742,10.3058570623398,\n" +
                        "49.4400871643112,10.3054440021515,\n" +
                        "49.4400836761367,10.3051918745041,\n" +
                        "49.4400383298457,10.3049665689468,\n" +
                        "49.4400383298457,10.3047171235085,\n" +
                        "49.4401255342143,10.3045266866684,\n" +
                        "49.4402511082326,10.3043550252914,\n" +
                        "49.4403592411573,10.3042960166931,\n" +
                        "49.4404499331039,10.3042638301849,\n" +
                        "49.440742936708,10.3041779994965,\n" +
                        "49.4410219861319,10.3040707111359,\n" +
                        "49.4412556888026,10.3039419651031,\n" +
                        "49.4412591768937,10.303727388382,\n" +
                        "49.4411998793108,10.3032875061035,\n" +
                        "49.4412452245277,10.3029870986938,\n" +
                        "49.4413498671759,10.3027403354645,\n" +
                        "49.441388236091,10.3026920557022,\n" +
                        "49.4414545096008,10.3025901317596,\n" +
                        "49.4415347353087,10.3025874495506,\n" +
                        "49.4416847221496,10.3025123476982,\n" +
                        "49.4417893638599,10.30248016119,\n" +
                        "49.4418730770674,10.302474796772,\n" +
                        "49.4420091107247,10.3024560213089,\n" +
                        "49.4422079284682,10.3025043010712,\n" +
                        "49.4426613694287,10.302842259407,\n" +
                        "49.4429264560479,10.3029870986938,\n" +
                        "49.4429787756061,10.3029602766037,\n" +
                        "49.4429787756061,10.3027859330177,\n" +
                        "49.4430101673142,10.302654504776,\n" +
                        "49.4430276071433,10.3025498986244,\n" +
                        "49.4430031913808,10.3024131059647,\n" +
                        "49.4429334319922,10.30228972435,\n" +
                        "49.4427276412178,10.3020054101944,\n" +
                        "49.4427241532312,10.3017747402191,\n" +
                        "49.4427764730052,10.3011846542358,\n" +
                        "49.4427939129174,10.3007018566132,\n" +
                        "49.4427799609881,10.3002083301544,\n" +
                        "49.4427276412178,10.2996504306793,\n" +
                        "49.4426962493289,10.2993661165237,\n" +
                        "49.4426020735414,10.2990898489952,\n" +
                        "49.4425497535813,10.2989423274994,\n" +
                        "49.4424311614651,10.2986794710159,\n" +
                        "49.4422637368127,10.2984702587128,\n" +
                        "49.4425602175777,10.2983683347702,\n" +
                        "49.4424765055434,10.2980732917786,\n" +
                        "49.4424102334148,10.2979418635368,\n" +
                        "49.442403257396,10.2978292107582,\n" +
                        "49.4424486015001,10.2977165579796,\n" +
                        "49.4424730175388,10.297609269619,\n" +
                        "49.4425183615784,10.2974510192871,\n" +
                        "49.4424974335654,10.2971774339676,\n" +
                        "49.4424451134936,10.2966892719269,\n" +
                        "49.4423788413226,10.2965873479843,\n" +
                        "49.442333497154,10.2964746952057,\n" +
                        "49.4423195450937,10.296359360218,\n" +
                        "49.4423369851684,10.2961367368698,\n" +
                        "49.4423055930294,10.2958658337593,\n" +
                        "49.4422846649255,10.295452773571,\n" +
                        "49.4422497847325,10.2951630949974,\n" +
                        "49.4421765362465,10.2946481108665,\n" +
                        "49.4420963115887,10.2942806482315,\n" +
                        "49.4420649192955,10.2941197156906,\n" +
                        "49.4420335269823,10.2938944101334,\n" +
                        "49.4420091107247,10.2937388420105,\n" +
                        "49.4419463260067,10.2936288714409,\n" +
                        "49.4419044694834,10.2935376763344,\n" +
                        "49.4419044694834,10.2933445572853,\n" +
                        "49.4418940053469,10.2931943535805,\n" +
                        "49.4419044694834,10.2930656075478,\n" +
                        "49.4419009814381,10.2927812933922,\n" +
                        "49.4418626129243,10.292564034462,\n" +
                        "49.4418102921752,10.2922636270523,\n" +
                        "49.4417998280187,10.2919068932533,\n" +
                        "49.4418312204815,10.2917996048927,\n" +
                        "49.4418312204815,10.2916547656059,\n" +
                        "49.4418137802269,10.2915045619011,\n" +
                        "49.4417928519131,10.2913436293602,\n" +
                        "49.4417928519131,10.2911853790283,\n" +
                        "49.4417126266275,10.2907830476761,\n" +
                        "49.4416219370162,10.2903780341148,\n" +
                        "49.4415940324867,10.2902600169182,\n" +
                        "49.4415696160103,10.2901875972748,\n" +
                        "49.4415138068758,10.2900695800781,\n" +
                        "49.4414824142098,10.2898308634758,\n" +
                        "49.4414789261345,10.289688706398,\n" +
                        "49.4414719499833,10.2894017100334,\n" +
                        "49.4414893903595,10.2891254425049,\n" +
                        "49.4414859022848,10.2888411283493,\n" +
                        "49.4414231168968,10.2887150645256,\n" +
                        "49.4414510215236,10.2886667847633,\n" +
                        "49.4414789261345,10.288613140583,\n" +
                        "49.4414963665083,10.2885541319847,\n" +
                        "49.441503342656,10.2884790301323,\n" +
                        "49.4414579976778,10.2884361147881,\n" +
                        "49.4413428910063,10.2884897589684,\n" +
                        "49.4411510459534,10.2886480093002,\n" +
                        "49.4410150099157,10.2887445688248,\n" +
                        "49.4407987467198,10.2888894081116,\n" +
                        "49.4406557334374,10.2889859676361,\n" +
                        "49.4405859707092,10.2891066670418,\n" +
                        "49.4404499331039,10.2892836928368,\n" +
                        "49.4403871463895,10.2895975112915,\n" +
                        "49.4403418003791,10.2899461984634,\n" +
                        "49.4402545963951,10.2901902794838,\n" +
                        "49.4401011170067,10.2903780341148,\n" +
                        "49.4400557707319,10.2904853224754,\n" +
                        "49.4400453062009,10.2906140685081,\n" +
                        "49.4399999598745,10.2907991409302,\n" +
                        "49.4401359987281,10.2908903360367,\n" +
                        "49.4404883027231,10.2909815311432,\n" +
                        "49.4407638654699,10.2910003066063,\n" +
                        "49.440917342784,10.2910968661308,\n" +
                        "49.4410080336984,10.2912577986717,\n" +
                        "49.4410010574802,10.2915367484093,\n" +
                        "49.440990593151,10.2918854355812,\n" +
                        "49.4409522239248,10.2921161055565,\n" +
                        "49.4410289623472,10.2924540638924,\n" +
                        "49.4411998793108,10.2930226922035,\n" +
                        "49.4412870816138,10.2933821082115,\n" +
                        "49.4413428910063,10.2935886383057,\n" +
                        "49.4413987003354,10.2937710285187,\n" +
                        "49.4415242710934,10.2943342924118,\n" +
                        "49.4415800802159,10.2946695685387,\n" +
                        "49.4416428654029,10.294913649559,\n" +
                        "49.4416951863307,10.2951309084892,\n" +
                        "49.4416951863307,10.2953562140465,\n" +
                        "49.4416079847534,10.2954930067062,\n" +
                        "49.4415940324867,10.2956727147102,\n" +
                        "49.4416114728195,10.2959355711937,\n" +
                        "49.4416114728195,10.2961474657059,\n" +
                        "49.441583568284,10.2962654829025,\n" +
                        "49.4415696160103,10.2963057160378,\n" +
                        "49.4415451995218,10.296539068222,\n" +
                        "49.441562639872,10.29670804739,\n" +
                        "49.4415347353087,10.2969065308571,\n" +
                        "49.4414231168968,10.2971157431602,\n" +
                        "49.4413219624916,10.2974805235863,\n" +
                        "49.4412661530752,10.2979338169098,\n" +
                        "49.4411231411559,10.2979311347008,\n" +
                        "49.4409278071289,10.2979820966721,\n" +
                        "49.4406836385008,10.2980116009712,\n" +
                        "49.4405301604552,10.2980223298073,\n" +
                        "49.4403697056212,10.2980813384056,\n" +
                        "49.4402476200697,10.2982208132744,\n" +
                        "49.440177856761,10.2984058856964,\n" +
                        "49.4400174007742,10.2985721826553,\n" +
                        "49.4397662512192,10.2987626194954,\n" +
                        "49.4396267231329,10.2988350391388,\n" +
                        "49.4394453360271,10.2987813949585,\n" +
                        "49.4392674364833,10.2988913655281,\n" +
                        "49.4391348834624,10.299044251442,\n" +
                        "49.4389151237174,10.2993178367615,\n" +
                        "49.4387372222502,10.2997308969498,\n" +
                        "49.4385662967031,10.3000098466873,\n" +
                        "49.4383814173796,10.300135910511,\n" +
                        "49.4382070022845,10.3001198172569,\n" +
                        "49.4379453784788,10.2999401092529,\n" +
                        "49.4377779385107,10.2998811006546,\n" +
                        "49.4375232891301,10.2998569607735,\n" +
                        "49.4372442197972,10.2996638417244,\n" +
                        "49.4370837542117,10.2995136380196,\n" +
                        "49.436958172083,10.299406349659,\n" +
                        "49.4368814272904,10.2993285655975,\n" +
                        "49.4367523562321,10.2993071079254,\n" +
                        "49.4366407269348,10.2994734048843,\n" +
                        "49.4364453750532,10.2995672821999,\n" +
                        "49.4362604877342,10.2996316552162,\n" +
                        "49.43611397276,10.2998784184456,\n" +
                        "49.4360197843312,10.3001064062119,\n" +
                        "49.4359081533665,10.3006267547607,\n" +
                        "49.4356953561363,10.3009781241417,\n" +
                        "49.4355593049643,10.3012463450432,\n" +
                        "49.4355593049643,10.3014421463013,\n" +
                        "49.4356186093677,10.3017666935921,\n" +
                        "49.4356255863516,10.3019437193871,\n" +
                        "49.4355104659899,10.3021019697189,\n" +
                        "49.4353674372854,10.3022468090057,\n" +
                        "49.4352383622428,10.3025364875793,\n" +
                        "49.4351476606583,10.302828848362,\n" +
                        "49.435056958906,10.3036522865295,\n" +
                        "49.434983699676,10.3043496608734,\n" +
                        "49.4349523028296,10.304628610611,\n" +
                        "49.4350918442152,10.3051435947418,\n" +
                        "49.4355488394739,10.3063827753067,\n" +
                        "49.4359430380702,10.307520031929,\n" +
                        "49.4361104843029,10.3079545497894,\n" +
                        "49.4362744415184,10.3083622455597,\n" +
                        "49.4364593287848,10.3089898824692,\n" +
                        "49.4369616604798,10.3103792667389,\n" +
                        "49.4371779405973,10.3110337257385";

                String[] data2 = s2.split(",");

                for (int i = 0; i < data2.length; i = i + 2) {
                    waldohreule.add(new LatLng(Double.valueOf(data2[i]), Double.valueOf(data2[i + 1])));
                }

                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.addAll(waldohreule);
                polylineOptions.width(10);
                polylineOptions.color(Color.WHITE);
                polylineOptions.geodesic(true);
                mMap.addPolyline(polylineOptions);
                // Camera on the 51st point of the track at zoom 14.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(waldohreule.get(50), 14));
            } else {
                // The route number minus 100 is the index matched in files. Only route numbers
                // from 102 reach this loop, because 100 and 101 are taken above.
                int anzahl = files.length;
                // This local list shadows the field weg, so a track loaded here never reaches the
                // save dialogs.
                ArrayList<LatLng> weg = new ArrayList<>();

                for (int i = 0; i < anzahl; i++) {
                    if (route == i + 100) {

                        // route delegates to gpx, which parses the chosen file into points.
                        weg = route(i);
                        final PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(weg);
                        polylineOptions.width(10);
                        polylineOptions.color(Color.WHITE);
                        polylineOptions.geodesic(true);
                        mMap.addPolyline(polylineOptions);
                    }
                }
                // Camera on the first point of the loaded track at zoom 13.5.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(weg.get(0), 13.5f));
            }
        } else if (route == 1000) {
            if (player != null) { //wenn gps an
                weg.add(player.getPosition());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(weg.get(0), 13.5f));
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(streuobst4, 13.5f));
            }

            // Set before the loop starts, so con keeps re-posting the step and the cancel button
            // and Back offer to save.
            recording = true;
            record(weg);
        } else if (route >= 200 && route < 1000) { //eigene Route anzeigen
            int anzahl = files2.length;
            ArrayList<LatLng> weg = new ArrayList<>();

            for (int i = 0; i < anzahl; i++) {
                if (route == i + 200) {
                    // null stands for an unreadable or empty track, and no line is drawn for it.
                    weg = route2(i);
                    final PolylineOptions polylineOptions = new PolylineOptions();
                    if (weg != null) {
                        polylineOptions.addAll(weg);
                        polylineOptions.width(10);
                        polylineOptions.color(Color.WHITE);
                        polylineOptions.geodesic(true);
                        mMap.addPolyline(polylineOptions);
                    }
                }
            }
            // A null track centres the camera on the fourth station of route 1 instead.
            if(weg != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(weg.get(0), 13.5f));
            }else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(streuobst4, 13.5f));
            }
        }
        // Registered last, after the markers exist; every info window on the map is handled by
        // onInfoWindowClick.
        mMap.setOnInfoWindowClickListener(this);
    }

    /**
     * Schedules one recording step for the list weg. The step re-schedules itself through con, so
     * a single call starts a loop that lasts while recording is true, until onDestroy.
     */
    private void record(final ArrayList<LatLng> weg) {
        // Runs ten seconds after being posted, on the main thread through handler.
        handler.postDelayed(new Runnable() {
            public void run() {
                LatLng pos = null;
                if (player != null) {
                    // The first sample seeds an empty track with the current position, so the
                    // comparison below has a previous point.
                    if(weg.size() == 0){
                        weg.add(player.getPosition());
                    }
                    pos = player.getPosition();
                }
                if(weg.size() != 0) {
                    // Coordinates are compared in steps of 0.00001 degree after the int cast
                    // truncates them. Example: last latitude 49.446141 and new 49.446152 give
                    // 4944614 and 4944615, a difference of 1, so the point is skipped if the
                    // longitude also differs by at most 1; a new latitude of 49.446195 gives
                    // 4944619, a difference of 5, and is added.
                    if (((int) (weg.get(weg.size() - 1).latitude * 100000) - (int) (pos.latitude * 100000) > 1 || (int) (weg.get(weg.size() - 1).latitude * 100000) - (int) (pos.latitude * 100000) < -1 || (int) (weg.get(weg.size() - 1).longitude * 100000) - (int) (pos.longitude * 100000) > 1 || (int) (weg.get(weg.size() - 1).longitude * 100000) - (int) (pos.longitude * 100000) < -1)) { //wenn die zwei vorherigen Koordinaten nicht zu nah aneinander sind
                        weg.add(pos);
                        // Each accepted sample adds a new line with every point so far, laid over
                        // the earlier lines.
                        final PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.addAll(weg);
                        polylineOptions.width(10);
                        polylineOptions.color(Color.WHITE);
                        polylineOptions.geodesic(true);
                        mMap.addPolyline(polylineOptions);
                    }
                }
                // con decides whether the next step is posted.
                con(weg);
            }
        }, 10000);
    }

    /**
     * Keeps this.weg pointing at the list being recorded, so the save dialogs write its latest
     * points, and posts the next ten-second step only while recording is true.
     */
    private void con(ArrayList<LatLng> weg) {
        if (recording) {
            this.weg = weg;
            record(weg);
        }
    }

    /**
     * Adds points to the stored total punkte, redraws level text, bar and points text for the
     * 100-point band the total falls in, and saves it under myKey4. Example: punkte 250 gives lvl
     * 3, bar 50 and '50/100'. Above 1000 no band matches, so the views and lvl keep their state
     * while the total is still saved.
     */
    private void givePoints(int points) {

        SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySPR.edit();
        punkte += points;

        if (punkte <= 100) {
            lvl = 1;
            progress.setProgress(punkte);
            exp.setText(punkte + "/100");
            lvltxt.setText(R.string.lvl1);
            // The bar reads 100 here only when punkte is exactly 100; the display then shows the
            // next level name with 0/100 while lvl stays 1. Each band's top value behaves the same
            // way.
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl2);
                progress.setProgress(punkte - 100);
                exp.setText(punkte - 100 + "/100");
            }
        } else if (punkte <= 200) {
            lvl = 2;
            progress.setProgress(punkte - 100);
            lvltxt.setText(R.string.lvl2);
            exp.setText(punkte - 100 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl3);
                progress.setProgress(punkte - 200);
                exp.setText(punkte - 200 + "/100");
            }
        } else if (punkte <= 300) {
            lvl = 3;
            progress.setProgress(punkte - 200);
            exp.setText(punkte - 200 + "/100");
            lvltxt.setText(R.string.lvl3);
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl4);
                progress.setProgress(punkte - 300);
                exp.setText(punkte - 300 + "/100");
            }
        } else if (punkte <= 400) {
            lvl = 4;
            progress.setProgress(punkte - 300);
            exp.setText(punkte - 300 + "/100");
            lvltxt.setText(R.string.lvl4);
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl5);
                progress.setProgress(punkte - 400);
                exp.setText(punkte - 400 + "/100");
            }
        } else if (punkte <= 500) {
            lvl = 5;
            progress.setProgress(punkte - 400);
            exp.setText(punkte - 400 + "/100");
            lvltxt.setText(R.string.lvl5);
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl6);
                progress.setProgress(punkte - 500);
                exp.setText(punkte - 500 + "/100");
            }
        } else if (punkte <= 600) {
            lvl = 6;
            progress.setProgress(punkte - 500);
            exp.setText(punkte - 500 + "/100");
            lvltxt.setText(R.string.lvl6);
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl7);
                progress.setProgress(punkte - 600);
                exp.setText(punkte - 600 + "/100");
            }
        } else if (punkte <= 700) {
            lvl = 7;
            progress.setProgress(punkte - 600);
            exp.setText(punkte - 600 + "/100");
            lvltxt.setText(R.string.lvl7);
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl8);
                progress.setProgress(punkte - 700);
                exp.setText(punkte - 700 + "/100");
            }
        } else if (punkte <= 800) {
            lvl = 8;
            progress.setProgress(punkte - 700);
            exp.setText(punkte - 700 + "/100");
            lvltxt.setText(R.string.lvl8);
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl9);
                progress.setProgress(punkte - 800);
                exp.setText(punkte - 800 + "/100");
            }
        } else if (punkte <= 900) {
            lvl = 9;
            progress.setProgress(punkte - 800);
            exp.setText(punkte - 800 + "/100");
            lvltxt.setText(R.string.lvl9);
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl10);
                progress.setProgress(punkte - 900);
                exp.setText(punkte - 900 + "/100");
            }
        } else if (punkte <= 1000) {
            lvl = 10;
            progress.setProgress(punkte - 900);
            exp.setText(punkte - 900 + "/100");
            lvltxt.setText(R.string.lvl10);
            // At exactly 1000 the text turns to the max level; exp already reads 100/100 from the
            // line above.
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvlmax);
            }
        }
        // Saved in every case, including the call from onCreate that adds 0.
        editor.putInt("myKey4", punkte);
        editor.apply();
    }

    /**
     * Static, so it writes to the static views assigned in onCreate and must not run before them.
     * It raises only the session points punkt and stores nothing. The level band, the bar and the
     * text follow punkt + punkte. Example: punkte 250 and punkt raised to 10 show level 3 and
     * "60/100".
     */
    public static void givePoint(int points) {

        punkt += points;
        int punktetotal = punkt + punkte;

        if (punktetotal <= 100) {
            lvl = 1;
            progress.setProgress(punktetotal);
            lvltxt.setText(R.string.lvl1);
            exp.setText(punktetotal + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl2);
                progress.setProgress(punktetotal - 100);
                exp.setText(punktetotal - 100 + "/100");
            }
        } else if (punktetotal <= 200) {
            lvl = 2;
            progress.setProgress(punktetotal - 100);
            lvltxt.setText(R.string.lvl2);
            exp.setText(punktetotal - 100 + "/100");
            // Same top-of-band switch as in givePoints, driven by punktetotal. Example: punkte 190
            // and punkt 10 give 200, so the level 3 name shows with bar 0 and '0/100'.
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl3);
                progress.setProgress(punktetotal - 200);
                exp.setText(punktetotal - 200 + "/100");
            }
        } else if (punktetotal <= 300) {
            lvl = 3;
            progress.setProgress(punktetotal - 200);
            lvltxt.setText(R.string.lvl3);
            exp.setText(punktetotal - 200 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl4);
                progress.setProgress(punktetotal - 300);
                exp.setText(punktetotal - 300 + "/100");
            }
        } else if (punktetotal <= 400) {
            lvl = 4;
            progress.setProgress(punktetotal - 300);
            lvltxt.setText(R.string.lvl4);
            exp.setText(punktetotal - 300 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl5);
                progress.setProgress(punktetotal - 400);
                exp.setText(punktetotal - 400 + "/100");
            }
        } else if (punktetotal <= 500) {
            lvl = 5;
            progress.setProgress(punktetotal - 400);
            lvltxt.setText(R.string.lvl5);
            exp.setText(punktetotal - 400 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl6);
                progress.setProgress(punktetotal - 500);
                exp.setText(punktetotal - 500 + "/100");
            }
        } else if (punktetotal <= 600) {
            lvl = 6;
            progress.setProgress(punktetotal - 500);
            lvltxt.setText(R.string.lvl6);
            exp.setText(punktetotal - 500 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl7);
                progress.setProgress(punktetotal - 600);
                exp.setText(punktetotal - 600 + "/100");
            }
        } else if (punktetotal <= 700) {
            lvl = 7;
            progress.setProgress(punktetotal - 600);
            lvltxt.setText(R.string.lvl7);
            exp.setText(punktetotal - 600 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl8);
                progress.setProgress(punktetotal - 700);
                exp.setText(punktetotal - 700 + "/100");
            }
        } else if (punktetotal <= 800) {
            lvl = 8;
            progress.setProgress(punktetotal - 700);
            lvltxt.setText(R.string.lvl8);
            exp.setText(punktetotal - 700 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl9);
                progress.setProgress(punktetotal - 800);
                exp.setText(punktetotal - 800 + "/100");
            }
        } else if (punktetotal <= 900) {
            lvl = 9;
            progress.setProgress(punktetotal - 800);
            lvltxt.setText(R.string.lvl9);
            exp.setText(punktetotal - 800 + "/100");
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvl10);
                progress.setProgress(punktetotal - 900);
                exp.setText(punktetotal - 900 + "/100");
            }
        } else if (punktetotal <= 1000) {
            lvl = 10;
            progress.setProgress(punktetotal - 900);
            exp.setText(punktetotal - 900 + "/100");
            lvltxt.setText(R.string.lvl10);
            // At exactly 1000 both views show the max, with exp set to 100/100 directly.
            if (progress.getProgress() == 100) {
                lvltxt.setText(R.string.lvlmax);
                exp.setText("100/100");
            }
        }
    }

    /**
     * Opens InfoKarte for a station marker once that station is reached, or for any station while
     * GPS is off, after storing under myKey2 the same name the arrival code stores. The player
     * marker and locked stations match no branch, so tapping their window does nothing.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Titles are compared in full, including the START and ZIEL parts set in onMapReady, while
        // the stored name leaves those parts out.
        if (marker.getTitle().equals("START | Labyrinth") && (r1 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Labyrinth");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Stausee") && (r2 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Stausee");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Kapellenberg") && (r3 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Kapellenberg");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Kriegerdenkmal") && (r4 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Kriegerdenkmal");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Bei den Maulbeeren") && (r5 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Bei den Maulbeeren");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Jesles Grab") && (r6 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Jesles Grab");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Eisernes Kreuz") && (r7 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Eisernes Kreuz");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Eiserner Steg") && (r8 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Eiserner Steg");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Am Bahnhof | ZIEL") && (r9 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Am Bahnhof");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("START | Rathaus") && (s1 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Rathaus");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Stadtbrunnen") && (s2 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Stadtbrunnen");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Wohnhaus von 1607") && (s3 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Wohnhaus von 1607");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Roßmühle") && (s4 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Roßmühle");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Seilersturm") && (s5 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Seilersturm");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Torturm") && (s6 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Torturm");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("St. Johanniskirche") && (s7 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "St. Johanniskirche");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Kriegerdenkmal") && (s8 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Kriegerdenkmal");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Herrenkellerhaus") && (s9 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Herrenkellerhaus");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("Gemeindehaus") && (s10 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "Gemeindehaus");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        } else if (marker.getTitle().equals("St. Martinskirche | ZIEL") && (s11 == true || gps == 0)) {
            SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mySPR.edit();
            editor.putString("myKey2", "St. Martinskirche");
            editor.apply();
            Intent intent = new Intent(MapsActivity.this, InfoKarte.class);
            startActivity(intent);
        }
    }

    /**
     * The vibration happens on every call, even when the "notifications" setting, which defaults
     * to true, is off.
     */
    public void showNotification(String station) {

        SharedPreferences mySPR = getSharedPreferences("MySPFILE", Context.MODE_PRIVATE);

        // Get instance of Vibrator from current Context
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for 500 milliseconds
        v.vibrate(500);
        // A setting that was never written counts as on.
        boolean nots = mySPR.getBoolean("notifications", true);
        if (nots == true) {
            // The two last stations get an end-of-route text; every other station gets its own
            // name in the text.
            if (station.equals("Am Bahnhof") || station.equals("St. Martinskirche")) {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.menu).setSound(alarmSound).setColor(Color.WHITE)
                        .setAutoCancel(true)
                        .setContentTitle("Burgbernheim Tours")
                        .setContentText("Sie haben das Ende der Route erreicht!");
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Both kinds post under id 0, so each new notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(0, mBuilder.build());
            } else {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.menu).setSound(alarmSound).setColor(Color.WHITE)
                        .setAutoCancel(true)
                        .setContentTitle("Burgbernheim Tours")
                        .setContentText("Sie haben den Punkt " + station + " erreicht!");
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(0, mBuilder.build());
            }
        }
    }

    /**
     * Back from a station screen, the camera jumps to the walker but keeps the zoom the user
     * chose. player is only set after onMapReady, so mMap exists whenever this branch runs.
     */
    @Override
    public void onResume() {
        if(player != null){
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(player.getPosition(), mMap.getCameraPosition().zoom));
        }
        super.onResume();
    }

    /**
     * Ends the GPS updates and the ten-second recording steps, so a closed map neither keeps GPS
     * on nor stays in memory.
     */
    @Override
    protected void onDestroy() {
        locationManager.removeUpdates(locationListener);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Joins all lines without separators, which the one-line save format does not need; the reader
     * is closed even when reading fails.
     */
    private String readFile(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(filename));
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } finally {
            reader.close();
        }
        return stringBuilder.toString();
    }

    /**
     * Parses a route file into points: the text after the first ')' is split on commas and read in
     * groups of three, the first two of each group being latitude and longitude.
     */
    private ArrayList<LatLng> gpx(int z) {
        String wayDescription = null;
        String[] data;
        ArrayList<LatLng> route = new ArrayList<>();
        try {
            wayDescription = readFile(files[z + 1] + "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // indexOf gives -1 when there is no ')', and adding 1 then keeps the whole text.
        wayDescription = wayDescription.substring(wayDescription.indexOf(")") + 1);
        data = wayDescription.split(",");
        int i = -1;
        String sNew;
        String[] newData = data;
        for (String s : data) {
            i++;
            if (s.contains(data[data.length - 1])) {
                sNew = s.substring(8);
                if (sNew.length() != 0) {
                    data[i] = sNew;
                } else {
                    newData = Arrays.copyOf(data, data.length - 1);
                }
            }
        }

        // Groups of three: latitude, longitude, and a third value that is skipped.
        for (int x = 0; x < newData.length; x = x + 3) {
            LatLng waypoint = new LatLng(Double.valueOf(newData[x]), Double.valueOf(newData[x + 1]));
            route.add(waypoint);
        }
        return route;
    }

    /**
     * Public entry used by onMapReady for routes 100 to 199.
     */
    public ArrayList<LatLng> route(int i) {
        return gpx(i);
    }

    /**
     * Same as readFile; gpx2 uses this copy.
     */
    private String readFile2(String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(filename));
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } finally {
            reader.close();
        }
        return stringBuilder.toString();
    }

    /**
     * Loads files2[z], a saved track from the Eigene directory, in the format written by the save
     * dialogs. It returns null when nothing follows the ")", which is what an empty track saves,
     * or when the entry cannot be read, such as a folder, and callers check for that.
     */
    private ArrayList<LatLng> gpx2(int z) {
        String wayDescription = null;
        String[] data;
        ArrayList<LatLng> route = new ArrayList<>();
        try {
            wayDescription = readFile2(files2[z] + "");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Everything up to and including the first ')' is dropped, so a file saved as ')' leaves
        // an empty string.
        String way = wayDescription.substring(wayDescription.indexOf(")") + 1);
        if (way.length() != 0) {
            data = way.split(",");
            // split drops trailing empty strings, so the final comma of the save format adds no
            // entry: ')49.1,10.2,0,49.3,10.4,0,' gives six entries and two points.
            for (int x = 0; x < data.length; x = x + 3) {
                LatLng waypoint = new LatLng(Double.valueOf(data[x]), Double.valueOf(data[x + 1]));
                route.add(waypoint);
            }
        } else {
            route = null;
        }
        return route;
    }

    /**
     * Public entry used by onMapReady for routes 200 to 999.
     */
    public ArrayList<LatLng> route2(int i) {
        return gpx2(i);
    }
}
