// Stand-in for the AMap search SDK (com.amap.api.services), which the Maven registry does not serve;
// the real SDK queries AMap's remote web service, which cannot be reached.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Reverse geocoding through the platform's android.location.Geocoder. The lookup runs on a worker
 * thread and the listener is called on the main looper: rCode 1000 with the address when the
 * geocoder is present and finds one, otherwise an error rCode with an empty result (a result whose
 * address fields are empty strings).
 */
public class GeocodeSearch {
    /**
     * AMap's own (GCJ-02, "autonavi") coordinate system.
     */
    public static final String AMAP = "autonavi";

    static final int CODE_SUCCESS = 1000;
    /**
     * Network or service failure of the geocoder.
     */
    static final int CODE_SERVICE_ERROR = 1802;
    /**
     * No geocoder on the device, or no address for the point.
     */
    static final int CODE_NO_RESULT = 1900;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = CODE_NO_RESULT;
                RegeocodeAddress address = new RegeocodeAddress("", "");
                if (Geocoder.isPresent()) {
                    try {
                        // Only the point reaches the platform geocoder. The query's radius and
                        // coordinate type are ignored in this stub, unlike AMap, where they shape
                        // the search.
                        List<Address> found = new Geocoder(context).getFromLocation(
                                query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            address = toRegeocodeAddress(found.get(0));
                            code = CODE_SUCCESS;
                        }
                    } catch (IOException e) {
                        code = CODE_SERVICE_ERROR;
                    }
                }
                final int rCode = code;
                final RegeocodeResult result = new RegeocodeResult(address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, rCode);
                        }
                    }
                });
            }
        }, "GeocodeSearch").start();
    }

    private static RegeocodeAddress toRegeocodeAddress(Address address) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (lines.length() > 0) {
                lines.append(' ');
            }
            lines.append(address.getAddressLine(i));
        }
        return new RegeocodeAddress(lines.toString(), address.getFeatureName());
    }
}
