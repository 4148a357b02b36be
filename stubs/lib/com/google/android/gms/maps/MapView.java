// Stand-in for Google Maps Android API, MapView: no map tiles here; it shows a plain placeholder (a
// solid green area) and hands its GoogleMap to onMapReady once the caller has returned, as the real
// one does.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(165, 214, 167));
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
