// Stand-in for the Baidu map SDK's PoiDetailResult: an answer type of the POI search that the app never asks for.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
