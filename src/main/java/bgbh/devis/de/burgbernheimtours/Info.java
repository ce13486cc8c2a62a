package bgbh.devis.de.burgbernheimtours;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Info screen of the drawer: shows what the app is.
 */
public class Info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
    }
}
