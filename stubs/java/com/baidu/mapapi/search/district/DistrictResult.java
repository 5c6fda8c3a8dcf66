// Stand-in for the Baidu map SDK's DistrictResult: a city's boundary rings, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private final List<List<LatLng>> polylines;

    DistrictResult(List<List<LatLng>> polylines) {
        this.polylines = polylines;
        error = polylines == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
