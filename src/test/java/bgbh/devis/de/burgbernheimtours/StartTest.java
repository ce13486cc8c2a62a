/*
 * Drives the start screen as a user would: starten resolves and opens the launcher activity,
 * eintraege reads the labels its list adapter holds, and waehlen clicks one label and returns the
 * intent it started. The tests then check the fixed entries, the route numbers given to files in
 * the Bgbh-Tours folder, and which screen each choice opens.
 */
package bgbh.devis.de.burgbernheimtours;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started the way Android starts it, from the manifest's MAIN/LAUNCHER activity.
 * The README's start command runs this class; it prints what the start screen shows.
 */
public class StartTest extends AppTest {

    /** Resolves the launcher activity from the manifest, starts it and prints its list. */
    static Activity starten() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Null when the manifest declares no launcher for this package, and the next line then
        // fails the test.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // Built from the class name the manifest gives rather than from Start directly, so the
        // test also proves which activity launches.
        Activity start = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== " + start.getString(R.string.app_name) + " ==");
        for (String eintrag : eintraege(start)) {
            System.out.println("  " + eintrag);
        }
        return start;
    }

    static List<String> eintraege(Activity start) {
        ListAdapter adapter = ((ListView) start.findViewById(R.id.routen)).getAdapter();
        List<String> liste = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            liste.add(adapter.getItem(i).toString());
        }
        return liste;
    }

    static Intent waehlen(Activity start, String eintrag) {
        ListView routen = start.findViewById(R.id.routen);
        int position = eintraege(start).indexOf(eintrag);
        // performItemClick needs the row view, so the adapter builds one; eintrag must be listed,
        // since indexOf gives -1 otherwise.
        routen.performItemClick(routen.getAdapter().getView(position, null, routen), position, position);
        // Consumes the intent, so each call sees only the start its own click caused.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void launcherListetRoutenUndStartetSie() throws Exception {
        Activity start = starten();
        assertEquals(Arrays.asList("Route 1: Labyrinth - Am Bahnhof", "Route 2: Rathaus - St. Martinskirche",
                "Feuersalamander", "Waldohreule", "Eigene Routen"), eintraege(start));
        // the save dialogs of a recorded track need this folder
        assertTrue(new File(TOURS, "Eigene").isDirectory());

        assertEquals(MapsActivity.class.getName(), waehlen(start, "Waldohreule").getComponent().getClassName());
        // Waldohreule is the fourth fixed entry and is stored as route 101.
        assertEquals(101, prefs().getInt("myKey1", 0));
        assertEquals(OwnRoutes.class.getName(), waehlen(start, "Eigene Routen").getComponent().getClassName());
    }

    @Test
    public void routenDateienBekommenDieNummerDieMapsActivityLiest() throws Exception {
        // Made before the listing below, so the test and Start see the same folder entries.
        new File(TOURS, "Eigene").mkdirs();
        for (String name : new String[]{"a.kml", "b.kml", "c.kml", "d.kml"}) {
            new File(TOURS, name).createNewFile();
        }
        File[] files = TOURS.listFiles();
        Activity start = starten();
        // route 100 + i reads files[i + 1]; 100 and 101 are built in, so files[3] and on are listed
        List<String> erwartet = new ArrayList<>();
        int letzte = 0;
        // Starts at 3 because Start's counter begins at 2 and reads files[i + 1]; folders such as
        // Eigene are skipped there too.
        for (int i = 3; i < files.length; i++) {
            if (files[i].isFile()) {
                erwartet.add(files[i].getName());
                letzte = i;
            }
        }
        List<String> liste = eintraege(start);
        // Drops the four fixed entries and the closing "Eigene Routen".
        assertEquals(erwartet, liste.subList(4, liste.size() - 1));
        waehlen(start, files[letzte].getName());
        // Start stored files[i + 1] as 100 + i, so a file at index 4 is stored as 103.
        assertEquals(100 + letzte - 1, prefs().getInt("myKey1", 0));
    }
}
