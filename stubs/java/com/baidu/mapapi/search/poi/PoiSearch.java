// Stand-in for the Baidu map SDK's PoiSearch. The app keeps a field of this type for a city search it
// never creates or starts, so only the two calls it names exist; no POI data is kept, so they do nothing.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    private PoiSearch() {
    }

    public void searchInCity(PoiCitySearchOption option) {
    }

    public void destroy() {
    }
}
