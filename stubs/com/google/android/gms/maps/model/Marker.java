// Stand-in for Google Maps' Marker (Play services, not available here): keeps its options' values
// and whether its info window is shown; remove() takes it off its map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        if (owner != null) {
            owner.remove(this);
        }
    }
}
