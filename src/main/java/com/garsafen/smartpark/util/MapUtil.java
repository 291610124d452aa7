/*
 * Runs the AMap location client and map behavior for the whole app from one shared instance.
 * initWithZoom binds a map and context, starts location updates every 3000 ms, and registers this
 * object for camera, marker and touch events. Each location fix recenters the camera and moves a
 * location marker. Typed parking markers are kept by insertion index so their icons can switch
 * between normal and selected images. When a camera move ends far enough from the last refresh
 * point, the MapListener is asked to reload markers. initWithZoom must run before any marker or
 * projection call, since those read aMap and context.
 */
package com.garsafen.smartpark.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.garsafen.smartpark.R;
import com.garsafen.smartpark.data.protocol.LatLngResp;

import java.util.List;

public class MapUtil implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener {
    //高德地图定位工具类
    private Context context;
    private MapListener listener;
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient;
    private static MapUtil instance;
    //当前位置经纬度
    private LatLng location;
    /**
     * Indexed by marker type; slot 0 is a placeholder so that types 1 to 3 map directly to an
     * icon.
     */
    private int[] normalIcons;
    /**
     * Same indexing as normalIcons, with the highlighted image for each type.
     */
    private int[] selectedIcons;
    private AMap aMap;//高德地图ui管理对象
    //标记的列表
    private SparseArray<Marker> markers = new SparseArray<>();
    /**
     * Starts true and is set false only in onCameraChangeFinish, so just the first far-enough
     * camera move after creation is skipped.
     */
    private boolean ignoreNextCameraChange = true;
    //上次触发刷新时的位置
    private LatLng lastRefreshLocation;
    //触发刷新的移动距离
    private static double refreshDistance=300;
    /**
     * Kept between calls; init reuses whatever zoom the last initWithZoom stored.
     */
    private int zoomLevel = 15;                        // 控制缩放比例 15 是默认值
    private Marker locationMarker=null;//自定义定位点

    public interface MapListener {
        void onMapRefresh(LatLng pivotLatLng);                // 到达触发刷新的位置

        void onLocationUpdated(LatLng newLocation);// 获取到新位置

        void onMarkerSelected(LatLng selectedLatLng);// 地图标签被选中
        void onMapTouched();//用户触碰地图
    }

    private MapUtil() {
        // Marker types index these arrays directly, so a type outside 1 to 3 either picks the
        // placeholder or overruns the array.
        normalIcons = new int[]{0,                   // 0 空位用于对齐
                R.mipmap.icon_p_y_normal,
                R.mipmap.icon_p,
                R.mipmap.icon_no_p
        };

        selectedIcons = new int[]{
                0,                                    // 0 空位用于对齐
                R.mipmap.icon_p_y,
                R.mipmap.icon_p_select,
                R.mipmap.icon_no_p_select
        };
    }

    /**
     * Double-checked creation under the class lock makes concurrent first calls build one
     * instance.
     */
    public static MapUtil getInstance() {
        {
            if (instance == null) {
                synchronized (MapUtil.class) {
                    if (instance == null) {
                        instance = new MapUtil();
                    }
                }
            }
            return instance;
        }
    }

    public MapUtil init(AMap map, Context context) {
        return initWithZoom(map, context, zoomLevel);
    }

    /**
     * Each call stops the earlier location client and creates and starts a new one. It also
     * registers this object as the camera, marker and touch listener, replacing any earlier ones on
     * the map. Fixes arrive every 3000 ms in high-accuracy mode.
     */
    public MapUtil initWithZoom(AMap map, Context context, int zoomLevel) {
        //保存上下文环境
        if (aMap != map) {
            locationMarker = null;   // the marker belongs to the earlier map
        }
        aMap = map;
        this.context = context;
        this.zoomLevel = zoomLevel;
        // Stopping the earlier client keeps a second initWithZoom from leaving two clients
        // delivering fixes.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        // 设置定位回调
        locationClient.setLocationListener(this);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        locationOption.setOnceLocationLatest(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // 设置中心点
        if (location != null) {
            // Re-binding to a new map starts it at the last known fix instead of the map's default
            // center.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
        }
        // 设置初始缩放
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        // 设置相关控制器
        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放控件
        aMap.getUiSettings().setCompassEnabled(false);     //指南针
        // 设置地图事件监听
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(this);

        return this;
    }

    // 计算地图视图中心到右边缘的实际距离，作为触发刷新的距离
    public double calculateViewDistance(MapView view)
    {
        // The view's edges give its width and height in pixels for the center and right-edge
        // points below.
        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        // Example: a view at x 0 that is 1080 px wide and 1920 px tall gives a center of (540,
        // 960) and a right edge of (1080, 960).
        int centerX=(int)(view.getX()+(right-left)/2);
        int centerY=(int)(view.getY()+(bottom-top)/2);
        int rightX=(int)(view.getX()+(right-left));

        LatLng centerL=aMap.getProjection().fromScreenLocation(new Point(centerX,centerY));
        LatLng rightL=aMap.getProjection().fromScreenLocation(new Point(rightX,centerY));
        // The line distance in meters from the center to the right edge becomes the shared refresh
        // threshold, so the map must move about half its visible width to trigger a refresh.
        refreshDistance=AMapUtils.calculateLineDistance(rightL,centerL);
        return refreshDistance;
    }

    /**
     * 高德地图定位工具类回调
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means a valid fix; anything else is only logged and the stored
            // location is kept.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功，设置当前地图显示为当前位置
                location = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Resetting the refresh origin to each fix means refresh distance is measured from
                // the latest fix, not from the last panned position.
                lastRefreshLocation = location;
                    // All map updates sit inside this check, so without a listener the fix is
                    // stored but the camera and marker stay as they are.
                    if (listener != null) {
                        listener.onLocationUpdated(location);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(location));
                        // The location marker is created once per bound map and moved on later
                        // fixes; initWithZoom nulls it when the map changes.
                        if(locationMarker==null){
                            locationMarker=  aMap.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)));
                        }else {
                            locationMarker.setPosition(location);
                        }
                        // The instant move centers the map first, then the animation settles on
                        // the stored zoom level.
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel));
                    }
            } else {
                //定位失败回调信息，设置相关消息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    public void clearMarkers() {
        // Removes each marker from the map before clearing the array, so nothing is left drawn
        // that the array no longer tracks.
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
            // 先清除地图上的标签方便后续添加
        }
        markers.clear();
    }

    /**
     * 构造标记组
     *
     * @param list
     */
    public void addMarkers(List<LatLngResp> list) {
        // Each entry becomes one marker via addMarker, in list order, so list indices match marker
        // keys after a clearMarkers call.
        for (LatLngResp latLngData : list) {// 向地图添加标签
            addMarker(latLngData.getLatLng(), latLngData.getType());
        }
    }

    public void addMarker(LatLng latLng, int markerType) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // The icon comes from normalIcons at the given type, so every new marker starts
        // unselected.
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), normalIcons[markerType])));
        Marker newMarker = aMap.addMarker(markerOption);
        // The type is stored on the marker so that later icon swaps can look up the matching
        // normal or selected image.
        newMarker.setObject(markerType);
        markers.put(markers.size(), newMarker);
    }

    public void selectMarker(LatLng location) {
        // All icons go back to normal first, so at most the matching markers end up highlighted.
        resetMarkerIcons();
        for (int i = 0, size = markers.size(); i < size; i++) {
            Marker marker = markers.get(i);
            LatLng latLng = marker.getPosition();
            // Coordinates are compared with exact double equality, so the caller must pass the
            // same values the marker was added with.
            if (latLng.latitude == location.latitude && latLng.longitude == location.longitude) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), selectedIcons[(int) marker.getObject()])));
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng centerLocation = cameraPosition.target;
        // Distance is measured in meters from the last refresh origin to the new camera center.
        double distance = AMapUtils.calculateLineDistance(lastRefreshLocation, centerLocation);
        Log.d("MapUtil", "onCameraChange: 距离"+MapUtil.refreshDistance);
        // Example: with a 300 m threshold, a pan ending 450 m away triggers a refresh and moves
        // the origin there, while one ending 200 m away does nothing.
        if (distance >= MapUtil.refreshDistance) {
            if (ignoreNextCameraChange) {// 跳过非主动地图变化刷新
                ignoreNextCameraChange = false;
                return;
            }
            lastRefreshLocation = centerLocation;
            Log.d("MapUtil", "onCameraChange: 要刷新了");
            if (listener != null)
                listener.onMapRefresh(centerLocation);              // 刷新标签组
        }
    }

    public void setListener(MapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Clearing every highlight first keeps only the clicked marker selected.
        resetMarkerIcons();
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), selectedIcons[(int) marker.getObject()])));
        if (listener != null)
            listener.onMarkerSelected(marker.getPosition());

        // Returning true also stops the map's default marker behavior.
        return true;// 返回真表示消费掉事件
    }

    private void resetMarkerIcons() {
        for (int i = 0, size = markers.size(); i < size; i++) {
            Marker marker = markers.get(i);
            // Reads back the type that addMarker stored on the marker.
            int markerType = (int) marker.getObject();
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), normalIcons[markerType])));
        }
    }

    public void moveCameraTo(LatLng cameraPosition) {
        lastRefreshLocation = cameraPosition;   // the caller searches there itself
        // An instant move followed by an animated move to the same point at the stored zoom level.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(cameraPosition));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraPosition, zoomLevel));
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Every map touch is forwarded; the touch itself is not consumed here.
        if (listener != null) {
            listener.onMapTouched();
        }
    }
}
