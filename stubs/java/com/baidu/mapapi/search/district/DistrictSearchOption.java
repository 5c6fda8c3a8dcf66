// Stand-in for the Baidu map SDK's DistrictSearchOption: the city whose boundary is asked.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    String cityName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
