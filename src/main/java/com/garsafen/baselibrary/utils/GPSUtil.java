/*
 * Converts a latitude and longitude pair into another coordinate form by way of polar coordinates;
 * the result array holds latitude first, then longitude.
 */
package com.garsafen.baselibrary.utils;

/**
 * Description : GPS坐标的转换
 * <p>
 */
public class GPSUtil {

    public static double PI = 3.14159265358979324;
    public static double ANGLE_FACTOR = 52.35987755982988;
    public static double EARTH_RADIUS = 6378245.0;
    public static double ECCENTRICITY_SQUARED = 0.00669342162296594323;


    /**
     * 计算 纬度和经度
     */
    public static double[] transformCoordinate(double lat, double lng) {
        // Radius and angle get small sine and cosine corrections before conversion back, and then
        // fixed offsets are added.
        double distance = Math.sqrt(lat * lat + lng * lng) + (2.0E-5D) * Math.sin(ANGLE_FACTOR * lat);
        double theta = Math.atan2(lat, lng) + 3.0E-6D * Math.cos(lng * ANGLE_FACTOR);
        double longitude = distance * Math.cos(theta) + 0.0065D;
        double latitude = distance * Math.sin(theta) + 0.006D;
        double[] latLng = new double[2];
        latLng[0] = latitude;
        latLng[1] = longitude;
        return latLng;
    }

}
