/*
 * Lets the user pick either a new recording or one of the route files in the folder
 * Bgbh-Tours/Eigene, paged through a ViewPager with one dot per page. Page 0 stands for recording
 * a new route, and page i for the file at index i-1 of the folder listing. Page changes update the
 * description, the page label, the action button text and the state of the left and right arrows.
 * The action button stores a number under "myKey1" in "MySPFILE", closes this screen and opens
 * MapsActivity.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;

public class OwnRoutes extends AppCompatActivity {
    ViewPager viewPager;
    TextView choose, desc, page;
    TextView left, right;

    LinearLayout sliderDotspanel;
    /**
     * dotscount is the adapter's page count. anzahl is the number of entries in the route folder,
     * or 0 when the listing gave null.
     */
    private int dotscount, anzahl;
    private ImageView[] dots;
    private GoogleApiClient client;
    private File dir = new File("/storage/emulated/0/Bgbh-Tours/Eigene");
    /**
     * The folder is listed once, when the activity object is built, so files added while it is
     * open only appear after it is recreated. listFiles() returns null when the folder is missing
     * or unreadable.
     */
    private File[] files = dir.listFiles();

    /*
    Die Datei, die den Inhalt der Bilderkarten anzeigt
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routenpicker);

        /*
        Nach und nach werden die benötigten Objekte aufgerufen
         */
        viewPager = findViewById(R.id.view_pager);
        choose = findViewById(R.id.textView5);
        desc = findViewById(R.id.description);
        page = findViewById(R.id.textView11);
        left = findViewById(R.id.button10);
        right = findViewById(R.id.button9);

        sliderDotspanel = findViewById(R.id.SliderDots);
        ViewPagerAdapter2 viewPagerAdapter = new ViewPagerAdapter2(this);
        viewPager.setAdapter(viewPagerAdapter);

        dotscount = viewPagerAdapter.getCount();
        dots = new ImageView[dotscount];

        desc.setText("Eigene Route aufnehmen");
        choose.setText("Route aufnehmen");

        // A null listing is counted as zero routes, so the checks below need no separate null
        // case.
        if(files != null){
            anzahl = files.length;
        } else {
            anzahl = 0;
        }

        // Sets the start state for page 0. With no routes there is nowhere to page, so both arrows
        // are hidden and unclickable; otherwise only the right arrow is active.
        if(anzahl == 0){
            page.setText("Seite 1");
            left.setAlpha(0f);
            right.setAlpha(0f);
            left.setClickable(false);
            right.setClickable(false);
        } else {
            page.setText("Seite 1 >>");
            left.setAlpha(0f);
            right.setAlpha(1f);
            left.setClickable(false);
            right.setClickable(true);
        }

        for(int i = 0; i<dotscount; i++){
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.nonactive_dot));

            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8,0,8,0);
            sliderDotspanel.addView(dots[i],params);
        }
        // Page 0 is shown first, so its dot starts active. This needs the adapter to have at least
        // one page.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.active_dot));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                return;
            }

            @Override
                public void onPageSelected(int position) {
                // Resets every dot, then lights the one for the new position.
                for(int i = 0; i<dotscount; i++){
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.nonactive_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.active_dot));

                // Walks the page numbers 0 to anzahl until it reaches the selected position. Only
                // that pass updates the views, and then it breaks out.
                for (int i = 0; i <= anzahl; i++){
                    System.out.println(position);
                    if(i == position) {
                        if(i==0){
                            desc.setText("Eigene Route aufnehmen");
                        } else {
                            // Page i shows files[i-1], cut at the first dot, so "Weg.gpx" becomes
                            // "Weg". A name without a dot is shown whole.
                            String name = files[i-1].getName();
                            desc.setText("Eigene Route mit Name: " + (name.contains(".") ? name.substring(0, name.indexOf(".")) : name));
                        }
                        // Chooses the labels by where the page sits. With anzahl = 3, position 0
                        // gives "Seite 1 >>" and "Route aufnehmen", position 1 gives "<< Seite 2
                        // >>", and position 3, the last, gives "<< Seite 4" with the right arrow
                        // hidden.
                        if(anzahl == 0){
                            page.setText("Seite " + (1));
                            choose.setText("Route aufnehmen");
                            left.setAlpha(0f);
                            right.setAlpha(0f);
                            left.setClickable(false);
                            right.setClickable(false);
                        } else if(i==0){
                            page.setText("Seite " + (1) + " >>");
                            choose.setText("Route aufnehmen");
                            left.setAlpha(0f);
                            right.setAlpha(1f);
                            left.setClickable(false);
                            right.setClickable(true);
                        } else if(i == anzahl){
                            page.setText("<< Seite " + (position+1));
                            choose.setText("Route auswählen");
                            left.setAlpha(1f);
                            right.setAlpha(0f);
                            left.setClickable(true);
                            right.setClickable(false);
                        } else {
                            page.setText("<< Seite " + (i+1) + " >>");
                            choose.setText("Route auswählen");
                            left.setAlpha(1f);
                            right.setAlpha(1f);
                            left.setClickable(true);
                            right.setClickable(true);
                        }
                    break;
                    } else {
                        // Set on each pass that does not match; the matching pass then overwrites
                        // it. It stays only when position is greater than anzahl.
                        desc.setText("Fehler");
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                return;
            }
        });

        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                Wenn da Button gedrückt wird, wird die ausgewählte Route mit Hilfe von SharedPreferences gespeichert
                 */
                if(viewPager.getCurrentItem() != 0){
                    SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
                    SharedPreferences.Editor editor = mySPR.edit();
                    // Route pages are stored as 199 plus the page, so page 1 (the first file)
                    // stores 200 and page 3 stores 202.
                    editor.putInt("myKey1", (viewPager.getCurrentItem() + 199)); // der Key für den Eintrag (muss nachher in Datei gefunden werden), der gespeichert werden soll
                    editor.apply();
                    // finish() only marks this activity to close; the code after it still runs, so
                    // MapsActivity is started all the same.
                    finish(); // Die Karten-Datei wird geschlossen
                    Intent intent = new Intent(OwnRoutes.this, MapsActivity.class); // MapsActivity wird hiermit geöffnet
                    startActivity(intent);
                } else {
                    SharedPreferences mySPR = getSharedPreferences("MySPFILE", MODE_PRIVATE); // Dateiname mit dem die Einstellungen abgespeichert werden
                    SharedPreferences.Editor editor = mySPR.edit();
                    // 1000 marks the recording choice and stays apart from the file numbers, which
                    // start at 200.
                    editor.putInt("myKey1", 1000); // der Key für den Eintrag (muss nachher in Datei gefunden werden), der gespeichert werden soll
                    editor.apply();
                    finish(); // Die Karten-Datei wird geschlossen
                    Intent intent = new Intent(OwnRoutes.this, MapsActivity.class); // MapsActivity wird hiermit geöffnet
                    startActivity(intent);
                }
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager.setCurrentItem clamps the index to its page range, so a press at
                // either end stays on the current page. A real move triggers onPageSelected, which
                // updates the labels.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
    }
}
