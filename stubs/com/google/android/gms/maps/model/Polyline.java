// Stand-in for Google Maps' Polyline (Play services, not available here): holds its points, draws nothing.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
