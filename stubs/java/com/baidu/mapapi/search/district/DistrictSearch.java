// Stand-in for the Baidu map SDK's DistrictSearch: answers a city's boundary from the class path file
// district/boundaries.txt (lines "city|lat,lng;lat,lng;...", one per boundary ring) to the listener on
// the main thread; a city not in the file gets RESULT_NOT_FOUND.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Baidu SDK, which searches in the background and reports failures in the result,
     * this reads the file on the calling thread and throws if it is missing, unreadable or
     * malformed; only delivery is posted.
     */
    public void searchDistrict(DistrictSearchOption option) {
        final DistrictResult result = new DistrictResult(boundaryOf(option.cityName));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDistrictResult(result);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static List<List<LatLng>> boundaryOf(String cityName) {
        List<List<LatLng>> rings = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                DistrictSearch.class.getResourceAsStream("/district/boundaries.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.split("\\|");
                if (!parts[0].equals(cityName)) {
                    continue;
                }
                List<LatLng> ring = new ArrayList<>();
                for (String point : parts[1].split(";")) {
                    String[] latLng = point.split(",");
                    ring.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
                }
                rings.add(ring);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rings.isEmpty() ? null : rings;
    }
}
