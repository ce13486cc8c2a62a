/*
 * Shows a settings screen whose switch reflects the "notifications" flag in the private "MySPFILE"
 * preferences and saves each change back there.
 */
package bgbh.devis.de.burgbernheimtours;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;

public class Settings extends AppCompatActivity {

    private Switch nots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        //Für die Benachrichtigungen
        nots = findViewById(R.id.nots);
        SharedPreferences mySPR = this.getSharedPreferences("MySPFILE", this.MODE_PRIVATE);
        // With no stored value yet, the switch starts on, so notifications count as enabled by
        // default.
        nots.setChecked(mySPR.getBoolean("notifications", true));
        nots.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                SharedPreferences mySPR = Settings.this.getSharedPreferences("MySPFILE", Settings.this.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySPR.edit();
                // The click listener runs after the switch has toggled, so isChecked gives the new
                // state; apply saves it without blocking the UI thread.
                editor.putBoolean("notifications", nots.isChecked());
                editor.apply();
            }
        });
    }
}
