// Stand-in for Google Maps' BitmapDescriptor (Play services, not available here): keeps what it
// was made from (hue is -1 unless it is a default marker).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    public final Bitmap bitmap;
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
