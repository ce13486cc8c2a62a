package bgbh.devis.de.burgbernheimtours;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Start screen: lists every route MapsActivity can show and "Eigene Routen". A chosen route is
 * stored under "myKey1", as OwnRoutes does, and MapsActivity is opened.
 */
public class Start extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        // Der Ordner, in den die aufgenommenen Routen gespeichert werden
        new File("/storage/emulated/0/Bgbh-Tours/Eigene").mkdirs();
        // Listed as MapsActivity lists it: route 100 + i reads files[i + 1], and 100 and 101 are
        // built in, so the files start at route 102.
        File[] files = new File("/storage/emulated/0/Bgbh-Tours").listFiles();
        final ArrayList<Integer> nummern = new ArrayList<>(Arrays.asList(1, 2, 100, 101));
        ArrayList<String> namen = new ArrayList<>(Arrays.asList("Route 1: Labyrinth - Am Bahnhof",
                "Route 2: Rathaus - St. Martinskirche", "Feuersalamander", "Waldohreule"));
        for (int i = 2; files != null && i + 1 < files.length; i++) {
            if (files[i + 1].isFile()) {
                nummern.add(100 + i);
                namen.add(files[i + 1].getName());
            }
        }
        namen.add("Eigene Routen");

        ListView routen = findViewById(R.id.routen);
        routen.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, namen));
        routen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == nummern.size()) {
                    startActivity(new Intent(Start.this, OwnRoutes.class));
                } else {
                    SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE);
                    mySPR.edit().putInt("myKey1", nummern.get(position)).apply();
                    startActivity(new Intent(Start.this, MapsActivity.class));
                }
            }
        });
    }
}
