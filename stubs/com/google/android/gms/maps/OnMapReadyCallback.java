// Stand-in for Google Maps' OnMapReadyCallback (Play services, not available here): plain interface.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
