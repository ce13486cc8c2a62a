// Stand-in for Google Maps' UiSettings (Play services, not available here): just keeps the values.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControls, allGestures, mapToolbar, indoorLevelPicker;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPicker = enabled;
    }
}
