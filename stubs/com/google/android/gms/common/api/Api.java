// Stand-in for Play services' Api (not available here): a plain marker class.
package com.google.android.gms.common.api;

public class Api {
}
