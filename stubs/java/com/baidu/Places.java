package com.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the Baidu stand-ins (not a Baidu class): the places that location, geocoder and POI search answer
 * from, read from the class-path resource com/baidu/places.json (coordinates in bd09ll).
 */
public final class Places {

    public static class Place {
        public String name, address, city, district, type;
        public double lat, lng;

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.location = new LatLng(lat, lng);
            return info;
        }

        /** Keyword as a part of the name, address or type ("住宅" finds 住宅区). */
        public boolean matches(String keyword) {
            return keyword == null || keyword.isEmpty() || name.contains(keyword)
                    || address.contains(keyword) || type.contains(keyword);
        }

        /** City with or without its trailing 市; an empty city matches every place. */
        public boolean inCity(String cityName) {
            return cityName == null || cityName.isEmpty() || trimCity(city).equals(trimCity(cityName));
        }

        public double distanceTo(LatLng point) {
            return distance(lat, lng, point.latitude, point.longitude);
        }
    }

    private static List<Place> sPlaces;

    public static synchronized List<Place> all() {
        if (sPlaces == null) {
            try (InputStreamReader reader = new InputStreamReader(
                    Places.class.getResourceAsStream("places.json"), "UTF-8")) {
                List<Place> places = new Gson().fromJson(reader, new TypeToken<List<Place>>() {
                }.getType());
                sPlaces = Collections.unmodifiableList(places);
            } catch (Exception e) {
                throw new IllegalStateException("com/baidu/places.json not readable", e);
            }
        }
        return sPlaces;
    }

    /** Places matching the keyword within radius metres of the point, nearest first. */
    public static List<Place> near(final LatLng point, String keyword, double radius) {
        List<Place> result = new ArrayList<>();
        for (Place place : all()) {
            if (place.matches(keyword) && place.distanceTo(point) <= radius) {
                result.add(place);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(a.distanceTo(point), b.distanceTo(point));
            }
        });
        return result;
    }

    /** The page pageNum (from 0) of pageCapacity items, as PoiInfo; empty past the end. */
    public static List<PoiInfo> page(List<Place> places, int pageNum, int pageCapacity) {
        List<PoiInfo> result = new ArrayList<>();
        int end = Math.min(places.size(), (pageNum + 1) * pageCapacity);
        for (int i = pageNum * pageCapacity; i < end; i++) {
            result.add(places.get(i).toPoiInfo());
        }
        return result;
    }

    /** Haversine distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String trimCity(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private Places() {
    }
}
