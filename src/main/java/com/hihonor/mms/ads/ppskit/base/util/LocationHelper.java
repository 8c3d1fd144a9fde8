/*
 * Turns the device's most recent last known location into a city name. getLastKnownLocation picks
 * the newest fix among the enabled providers, and getAddress reverse-geocodes it and wraps the
 * locality in the kit's Address bean. No new fix is ever requested, so the result can be stale or
 * missing.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.bean.Address;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Where the device last was: the city of its last known location.
 */
public final class LocationHelper {
    private static final String TAG = "LocationHelper";
    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The city of the newest last known location of any enabled provider; null when there is no
     * location, no city for it, or no permission.
     */
    @SuppressWarnings("deprecation")
    public Address getAddress() {
        Context context = PpsHnAds.get().getContext();
        try {
            Location location = getLastKnownLocation(context);
            if (location == null) {
                return null;
            }
            // Asks for at most one match in the default locale; Geocoder does this synchronously,
            // so the call can take time.
            List<android.location.Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A match with no locality gives null rather than an Address with an empty city.
            if (found == null || found.isEmpty() || found.get(0).getLocality() == null) {
                return null;
            }
            return new Address().setCityName(found.get(0).getLocality());
        } catch (SecurityException | IOException e) {
            // SecurityException comes from reading locations without location permission, and
            // IOException from the geocoder, for example when it has no network; both give null.
            Logger.warn(TAG, "no address: " + e.getMessage());
            return null;
        }
    }

    private Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        // getProviders(true) lists only the providers that are enabled.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix wins by its time; when two times are equal, the provider seen first
            // is kept.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
