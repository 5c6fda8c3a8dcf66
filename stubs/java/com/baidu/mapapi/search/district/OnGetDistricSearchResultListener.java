// Stand-in for the Baidu map SDK's OnGetDistricSearchResultListener: receives DistrictSearch answers.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
