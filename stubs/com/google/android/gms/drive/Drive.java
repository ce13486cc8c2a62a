// Stand-in for Play services' Drive (not available here): only the API token the app passes along.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;

public class Drive {
    public static final Api API = new Api();

    private Drive() {
    }
}
