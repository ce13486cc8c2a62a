// Stand-in for Play services' GoogleApiClient (not available here): a plain object that connects to nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
    private GoogleApiClient() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
