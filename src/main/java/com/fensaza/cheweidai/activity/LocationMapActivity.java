/*
 * Shows a Baidu map, gets one location fix, and lets the user pick a place from a nearby list or a
 * keyword search list, then returns it as a result or hands it on to AssessActivity. init wires
 * everything. Once location permission is held, initLocation starts a one-shot LocationClient. Its
 * listener stores the coordinates and city, reverse-geocodes the point and centres the map on it.
 * Reverse-geocode results fill the nearby list directly, or, when the launching intent has
 * isHaveParams, start a nearby POI search on a fixed keyword that fills it instead. A map status
 * change that starts with reason 1 sets isNeedUpdate, so the screen centre is geocoded again when
 * the change finishes, while the search view drives paged city searches that share mPageIndex and
 * mSearchKey with the load-more callback.
 */
package com.fensaza.cheweidai.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.common.library.activity.BaseActivity;
import com.common.library.utils.LogUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.common.library.utils.runtimepermissions.PermissionsResultAction;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.LocationRvAdapter;
import com.fensaza.cheweidai.widget.SearchView;
import com.fensaza.cheweidai.widget.rv.BaseLoadMore;

/**
 * 地图获取定位信息activity
 */
public class LocationMapActivity extends BaseActivity {

    /**
     * Both permissions are requested before location starts. Location starts once the location
     * permission is granted; if that one is denied, only a toast is shown and no fix is requested.
     */
    private static final String[] NEED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Zoom level applied every time updateMapStatus centres the map on a point.
     */
    private static final float DEFAULT_ZOOM = 17f;
    /**
     * First page number for city searches. mPageIndex is reset to it on each new key, and when the
     * index equals it the result handler replaces the list instead of appending.
     */
    private static final int DEFAULT_START_PAGE = 0;

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.fl_map)
    FrameLayout mFlMap;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.rv_location_list)
    RecyclerView mRvLocationList;
    @BindView(R.id.rv_location_search_list)
    RecyclerView mRvLocationSearchList;

    /**
     * Taken from mMapView at the start of init; the status listener, projection lookups and map
     * animations all go through it.
     */
    private BaiduMap mBaiduMap;
    /**
     * Created only by initLocation, so it stays null when location permission is never granted;
     * onDestroy checks for that.
     */
    private LocationClient mLocationClient;
    /**
     * Built with the activity so the same instance is registered on the client when location
     * starts.
     */
    private BDAbstractLocationListener mLocationListener = new MyLocationListener();

    /**
     * The first adapter lists places near the fix or the map centre; the second lists keyword
     * search results with load-more paging. Both use one click listener.
     */
    private LocationRvAdapter mLocationRvAdapter, mLocationSearchRvAdapter;
    /**
     * Page asked for by the next city search: reset when the key changes, advanced by load-more
     * unless the load is a retry.
     */
    private int mPageIndex = DEFAULT_START_PAGE;
    /**
     * Last key from the search view, kept so load-more can request further pages for it.
     */
    private String mSearchKey;

    /**
     * Created on the first reverse geocode and reused afterwards, so its result listener is
     * installed once.
     */
    private GeoCoder mGeoCoder;
    /**
     * Set only from GPS, network or offline fixes; any other result type leaves it null, and the
     * listener then stops before geocoding.
     */
    protected LatLng mLocationLatLng;
    /**
     * City from the fix. While it is empty, poiCitySearch returns without searching.
     */
    protected String mLocationCity;


    /**
     * One instance serves both city and nearby searches; whichever runs first creates it.
     */
    private PoiSearch mPoiSearch;
    /**
     * Raised when a status change starts with reason 1 and cleared by update, so only those
     * changes re-geocode the centre.
     */
    private boolean isNeedUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_location_map, "定位");
    }

    @Override
    protected void init() {

        // Fetched before anything else because the status listener below and every later map call
        // use mBaiduMap.
        mBaiduMap = mMapView.getMap();
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        hideBaiDuMapLogo();

        // With both permissions already held, location starts at once; otherwise the request
        // callback decides.
        if (PermissionsManager.getInstance().hasAllPermissions(mContext, NEED_PERMISSIONS)) {
            initLocation();
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, NEED_PERMISSIONS, new PermissionsResultAction(this) {
                @Override
                public void onGranted() {
                    initLocation();
                }

                @Override
                public void onDenied(String permission) {
                    // 只拒绝了存储权限时仍然定位
                    if (PermissionsManager.getInstance().hasAllPermissions(mContext,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                        initLocation();
                    } else {
                        // No LocationClient is created on this path. mLocationCity stays null, so
                        // keyword searches do nothing, and the nearby list fills only after the
                        // map is moved.
                        ToastUtils.showToastOnce(mContext, "当前应用缺少定位权限，您可以在设置中开启定位权限后再次定位!");
                    }
                }
            });
        }

        // Shared by both lists. The chosen PoiInfo goes into extra_location_result. With
        // isHaveParams true it is passed on to AssessActivity; otherwise it is returned to the
        // caller with RESULT_OK. In both cases this activity finishes.
        LocationRvAdapter.OnItemClickListener itemClickListener = new LocationRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(PoiInfo data, int position) {
                Intent intent = new Intent();
                intent.putExtra("extra_location_result", data);
                if (getIntent().getBooleanExtra("isHaveParams", false)) {
                    intent.setClass(LocationMapActivity.this, AssessActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        };

        mRvLocationList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; the geocoder or the nearby search supplies its data later.
        mLocationRvAdapter = new LocationRvAdapter(mContext, null);
        mRvLocationList.setAdapter(mLocationRvAdapter);
        mLocationRvAdapter.setOnItemClickListener(itemClickListener);

        mRvLocationSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        mLocationSearchRvAdapter = new LocationRvAdapter(mContext, null);
        mRvLocationSearchList.setAdapter(mLocationSearchRvAdapter);
        mLocationSearchRvAdapter.setOnItemClickListener(itemClickListener);
        // Only the search list pages. A retry (isAgain true) asks for the same page again;
        // otherwise the index moves on first, and the saved key is searched.
        mLocationSearchRvAdapter.useDefaultLoadMore(mRvLocationSearchList, new BaseLoadMore.LoadMoreListener() {
            @Override
            public void onLoadMore(boolean isAgain) {
                if (!isAgain) {
                    mPageIndex++;
                }
                poiCitySearch(mLocationCity, mSearchKey);
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                // Only starts reported with reason 1 set the flag; changes with any other reason
                // leave the nearby list alone when they end.
                if (1 == reason) {
                    isNeedUpdate = true;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The flag is checked at finish rather than at start, so the centre is read once
                // the map has stopped.
                if (isNeedUpdate) {
                    update();
                }
            }
        });
        mSearchView.setSearchStatusListener(new SearchView.SearchStatusListener() {
            @Override
            public void searchStart() {
                // Opening a search shows the overlay list cleared of earlier results, with its
                // load-more footer hidden until a search reports back.
                mRvLocationSearchList.setVisibility(View.VISIBLE);
                mLocationSearchRvAdapter.setData(null);
                mLocationSearchRvAdapter.notifyDataSetChanged();
                mLocationSearchRvAdapter.getLoadMore().hideLoadMoreLayout();
            }

            @Override
            public void searchKeyChanged(String searchKey) {
                mSearchKey = searchKey;
                mLocationSearchRvAdapter.setData(null);
                mLocationSearchRvAdapter.notifyDataSetChanged();
                // A new key always restarts at the first page, so its results replace the list. An
                // empty key clears the list and searches nothing.
                mPageIndex = DEFAULT_START_PAGE;
                if (!TextUtils.isEmpty(searchKey)) {
                    poiCitySearch(mLocationCity, searchKey);
                }
            }

            @Override
            public void searchCancel() {
                // Cancel only hides the search list; its data and mSearchKey stay as they were.
                mRvLocationSearchList.setVisibility(View.GONE);
            }
        });
        mSearchView.setEditTextHintMessage(R.string.hint_search_house);

    }

    private void update() {
        // Cleared before the request so that a later finish without a new flagged start does not
        // geocode again.
        isNeedUpdate = false;
        reverseGeoCode(getScreenCenterLatLng());
    }

    /**
     * 设置地图定位点
     *
     * @param ll
     */
    private void updateMapStatus(LatLng ll) {
        // Moves and zooms in one animation, so each call also resets the zoom to DEFAULT_ZOOM.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(ll, DEFAULT_ZOOM);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * 获取屏幕中心点的坐标
     *
     * @return
     */
    private LatLng getScreenCenterLatLng() {
        Point screenLocation = new Point();
        // Half the view's width and height gives the centre pixel, which the projection turns into
        // a LatLng. For example, a 1080x1200 view uses pixel (540, 600). Odd sizes round down.
        screenLocation.x = mMapView.getWidth() / 2;
        screenLocation.y = mMapView.getHeight() / 2;
        return mBaiduMap.getProjection().fromScreenLocation(screenLocation);
    }

    /**
     * 隐藏百度logo
     */
    private void hideBaiDuMapLogo() {

        // Hides the map view's second child if there is one; with fewer children nothing changes.
        View child = mMapView.getChildAt(1);
        if (child != null) {
            child.setVisibility(View.GONE);
        }
    }

    /**
     * 经纬度解析成地址
     *
     * @param locationLatLng
     */
    private void reverseGeoCode(LatLng locationLatLng) {

        // The geocoder and its listener are built only on first use; later calls just issue a new
        // request.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // With isHaveParams, the geocoded point seeds a nearby POI search whose result
                    // fills the list; otherwise the geocoder's own POI list is shown.
                    if (getIntent().getBooleanExtra("isHaveParams", false)){

                        poiNearbySearch(reverseGeoCodeResult.getLocation(), "住宅");
                    }else{
                        mLocationRvAdapter.setData(reverseGeoCodeResult.getPoiList());
                        mLocationRvAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(locationLatLng));
    }

    /**
     * 关键字搜索地点信息
     *
     * @param city
     * @param key
     */
    private void poiCitySearch(String city, String key) {

        // Nothing is searched before a fix has set the city or while the key is empty.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(key)) {
            return;
        }
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        // The city and nearby searches share one PoiSearch and each installs its own listener, so
        // results go to whichever search ran last.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

                if (poiResult == null) {
                    // A null result reports the load as finished with both flags true and leaves
                    // the list as it was.
                    mLocationSearchRvAdapter.getLoadMore().onLoadMoreFinish(true, true);
                    return;
                }

                if (poiResult.getAllPoi() != null) {
                    // The first page replaces the list; later pages are appended to the adapter's
                    // current data.
                    if (mPageIndex == DEFAULT_START_PAGE) {
                        mLocationSearchRvAdapter.setData(poiResult.getAllPoi());
                    } else {
                        mLocationSearchRvAdapter.getData().addAll(poiResult.getAllPoi());
                    }
                    mLocationSearchRvAdapter.notifyDataSetChanged();
                }

                // Page numbers are 0-based. With 3 total pages, loading stops once page index 2
                // has arrived (3 <= 2 + 1); with no pages at all it stops at once.
                boolean isFinish = (poiResult.getTotalPageNum() <= (mPageIndex + 1));
                mLocationSearchRvAdapter.getLoadMore().onLoadMoreFinish(false, isFinish);

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        // The page comes from mPageIndex, so callers must set it before calling. The city sent is
        // AppConfig.getHomeCity().
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(AppConfig.getHomeCity())
                .pageNum(mPageIndex)
                .keyword(key));
    }

    /**
     * 根据经纬度搜索附近地址信息
     *
     * @param location
     * @param key
     */
    private void poiNearbySearch(LatLng location, String key) {

        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
        }
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

                // Nearby results replace whatever the geocoder or an earlier search put in the
                // main list.
                mLocationRvAdapter.setData(poiResult.getAllPoi());
                mLocationRvAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {

                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // Asks for places matching the key within radius 5000 of the point, nearest first, 20 per
        // page; no page number is set.
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(key)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(location)
                .radius(5000)
                .pageCapacity(20));
    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        // A scan span of 0 requests a single fix, and the listener also stops the client when the
        // first result arrives.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); //低功耗定位模式
        option.setCoorType("bd09ll");
        option.setScanSpan(0);                              //一次定位
        option.setIsNeedAddress(true);                      //需要获取位置地址
        option.setOpenGps(true);                            //使用gps
        option.setLocationNotify(false);                   //可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);             //可选，设置是否需要位置描述信息，默认为不需要，在网络定位时生效
        option.setIsNeedLocationPoiList(false);              //可选，否需要位置POI信息，默认为不需要，在网络定位时生效
        option.setIgnoreKillProcess(false);                 //退出时是否杀死进程
        option.SetIgnoreCacheException(false);               //可选，收集crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);                  //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        // The client uses this activity as its context and starts at once; results arrive on
        // mLocationListener.
        mLocationClient = new LocationClient(this, option);
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // MapView lifecycle calls are forwarded here. The geocoder, POI search and location client
        // exist only if used, so each is checked before destroy or stop.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When the search view consumes the key, false is returned and the base class never sees
        // it; otherwise normal handling runs.
        if (mSearchView.onKeyUp(keyCode, event)) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // The search view always gets the back press first, and then the base class handles it as
        // well.
        mSearchView.onBackPressed();
        super.onBackPressed();
    }

    /**
     * Handles the single fix delivered by mLocationClient.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            mLocationClient.stop();

            // The client is stopped first, so no further fixes arrive. A GPS result falls through
            // the network and offline cases, logging each line, and then stores the coordinates
            // and city, as those two cases do. Any other type leaves the fields unchanged.
            int errorCode = bdLocation.getLocType();
            switch (errorCode) {
                case BDLocation.TypeGpsLocation:    //GPS定位结果
                    LogUtils.d(TAG, "GPS定位结果");
                case BDLocation.TypeNetWorkLocation://网络定位结果
                    LogUtils.d(TAG, "网络定位结果");
                case BDLocation.TypeOffLineLocation://离线定位结果
                    LogUtils.d(TAG, "离线定位结果");
                    mLocationLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    mLocationCity = bdLocation.getCity();
                    break;
            }
            //定位失败时没有可用坐标
            if (mLocationLatLng == null) {
                return;
            }
            //将定位坐标解析成地址，并移动地图到定位点
            reverseGeoCode(mLocationLatLng);
            // Geocoding fills the list while the map animates to the same point.
            updateMapStatus(mLocationLatLng);

        }

    }
}
