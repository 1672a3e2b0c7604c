/*
 * STAND-IN WEATHER AND GEOCODING SERVERS, not part of the app: a plain stand-in, in the stand-in
 * server, for the reverse geocoder the app asks for a city (GET http://maps.google.com/ and
 * http://maps.google.cn/maps/api/geocode/json?latlng=lat,lon&language=..) and for the vendor's
 * weather pages (GET http://www.api.example/OpenWeatherMapCache.php, the weather now, and
 * OpenWeatherMapForecastCache.php, the 3-hour forecast; asked by city, Query=name, or by
 * coordinates, Query[lon]=..&Query[lat]=.., with Lang and Units). It knows only the places that the
 * run gives it (name, latitude, longitude, the weather now and a forecast list, temperatures in
 * Celsius; the geocoders may give it another name, a district the weather pages don't know) and
 * answers from them: the nearest place to the coordinates, the city asked for, the
 * temperatures in the units asked for (metric, imperial, else Kelvin); a city it doesn't know gets
 * the {"cod":"404"} reply. Android's own Geocoder (used by the location SDK's stand-in for a fix's
 * city) answers from the same places under Robolectric through the Geocoder shadow below, which a
 * test names in @Config(shadows).
 */
package com.renrelio.Timebox.host;

import android.location.Address;
import android.location.Geocoder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class StandInWeather {

    /** A place and its weather; temperatures in Celsius. */
    public static class Place {
        public final String name;
        public final double latitude, longitude;
        public final double celsius;
        public final int humidity, pressure;
        public final String icon;
        /** The name the geocoders give; the weather server's name unless the run sets another. */
        public String locality;
        /** 3-hour entries: {dt (s), Celsius, icon}. */
        final List<Object[]> forecast = new CopyOnWriteArrayList<>();

        Place(String name, double latitude, double longitude, double celsius, int humidity, int pressure, String icon) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.celsius = celsius;
            this.humidity = humidity;
            this.pressure = pressure;
            this.icon = icon;
            this.locality = name;
        }

        /** Adds a forecast entry at dt (seconds since 1970). */
        public Place forecast(long dt, double celsius, String icon) {
            forecast.add(new Object[]{dt, celsius, icon});
            return this;
        }
    }

    private final List<Place> places = new CopyOnWriteArrayList<>();

    StandInWeather(StandInServer server) {
        server.route("maps.google.com", "/maps/api/geocode/json", this::geocode);
        server.route("maps.google.cn", "/maps/api/geocode/json", this::geocode);
        server.route(StandInServer.FILES, "/OpenWeatherMapCache.php", exchange -> weather(exchange, false));
        server.route(StandInServer.FILES, "/OpenWeatherMapForecastCache.php", exchange -> weather(exchange, true));
    }

    /** Adds a place with its weather now. */
    public Place place(String name, double latitude, double longitude, double celsius, int humidity, int pressure, String icon) {
        Place place = new Place(name, latitude, longitude, celsius, humidity, pressure, icon);
        places.add(place);
        return place;
    }

    /** The nearest place, or null when there is none. */
    public Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : places) {
            // the angle between the two points, seen from the earth's centre
            double phi1 = Math.toRadians(latitude), phi2 = Math.toRadians(place.latitude);
            double distance = Math.acos(Math.max(-1, Math.min(1, Math.sin(phi1) * Math.sin(phi2)
                    + Math.cos(phi1) * Math.cos(phi2) * Math.cos(Math.toRadians(place.longitude - longitude)))));
            if (distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }

    private Place named(String name) {
        for (Place place : places) {
            if (place.name.equalsIgnoreCase(name.trim())) {
                return place;
            }
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** latlng=lat,lon: the nearest place as a locality. */
    private void geocode(HttpExchange exchange) throws IOException {
        // A missing or unparsable latlng gets status ZERO_RESULTS with an empty results list here.
        // The Google Geocoding API instead answers a request without latlng with INVALID_REQUEST.
        String[] latlng = String.valueOf(query(exchange).get("latlng")).split(",");
        Place place = null;
        try {
            place = nearest(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
        } catch (RuntimeException e) {
            // no coordinates: nothing found
        }
        JSONObject answer = new JSONObject();
        JSONArray results = new JSONArray();
        if (place != null) {
            JSONObject component = new JSONObject();
            component.put("long_name", place.locality);
            component.put("short_name", place.locality);
            component.put("types", new String[]{"locality", "political"});
            JSONObject location = new JSONObject();
            location.put("lat", place.latitude);
            location.put("lng", place.longitude);
            JSONObject geometry = new JSONObject();
            geometry.put("location", location);
            JSONObject result = new JSONObject();
            result.put("address_components", new JSONObject[]{component});
            result.put("formatted_address", place.locality);
            result.put("geometry", geometry);
            result.put("types", new String[]{"locality", "political"});
            results.add(result);
        }
        answer.put("results", results);
        answer.put("status", place != null ? "OK" : "ZERO_RESULTS");
        StandInServer.replyJson(exchange, answer);
    }

    /** The weather now or the forecast of the city asked for, or of the place nearest the coordinates. */
    private void weather(HttpExchange exchange, boolean forecast) throws IOException {
        Map<String, String> query = query(exchange);
        Place place = null;
        try {
            place = query.containsKey("Query") ? named(query.get("Query"))
                    : nearest(Double.parseDouble(query.get("Query[lat]")), Double.parseDouble(query.get("Query[lon]")));
        } catch (RuntimeException e) {
            // no usable coordinates
        }
        if (place == null) {
            JSONObject answer = new JSONObject();
            answer.put("cod", "404");
            answer.put("message", "city not found");
            StandInServer.replyJson(exchange, answer);
            return;
        }
        String units = String.valueOf(query.get("Units"));
        JSONObject coord = new JSONObject();
        coord.put("lat", place.latitude);
        coord.put("lon", place.longitude);
        JSONObject answer = new JSONObject();
        if (forecast) {
            JSONArray list = new JSONArray();
            for (Object[] entry : place.forecast) {
                JSONObject item = new JSONObject();
                item.put("dt", entry[0]);
                item.put("main", main(units, (Double) entry[1], place.humidity, place.pressure));
                item.put("weather", icon((String) entry[2]));
                list.add(item);
            }
            JSONObject city = new JSONObject();
            city.put("name", place.name);
            city.put("coord", coord);
            answer.put("cod", "200");
            answer.put("cnt", list.size());
            answer.put("list", list);
            answer.put("city", city);
        } else {
            answer.put("coord", coord);
            answer.put("weather", icon(place.icon));
            answer.put("main", main(units, place.celsius, place.humidity, place.pressure));
            answer.put("name", place.name);
            answer.put("cod", 200);
        }
        StandInServer.replyJson(exchange, answer);
    }

    private static JSONObject main(String units, double celsius, int humidity, int pressure) {
        double temp = "metric".equals(units) ? celsius
                : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15;
        JSONObject main = new JSONObject();
        main.put("temp", Math.round(temp * 100) / 100.0);
        main.put("humidity", humidity);
        main.put("pressure", pressure);
        return main;
    }

    private static JSONArray icon(String icon) {
        JSONObject item = new JSONObject();
        item.put("icon", icon);
        JSONArray weather = new JSONArray();
        weather.add(item);
        return weather;
    }

    /** Android's Geocoder under Robolectric: the nearest place of the running stand-in server as a locality. */
    @Implements(Geocoder.class)
    public static class AndroidGeocoder {

        /**
         * This always returns true. Android's Geocoder.isPresent returns false on a device that
         * has no geocoding backend installed.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Android's getFromLocation throws IllegalArgumentException for a latitude outside -90..90
         * or a longitude outside -180..180. This shadow makes no such check and passes any values
         * to nearest. The list it returns holds at most one Address, with only locality, latitude
         * and longitude set, whatever positive maxResults is asked for.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            StandInServer server = StandInServer.get();
            Place place = server == null ? null : server.weather.nearest(latitude, longitude);
            if (place != null && maxResults > 0) {
                Address address = new Address(Locale.ENGLISH);
                address.setLocality(place.locality);
                address.setLatitude(place.latitude);
                address.setLongitude(place.longitude);
                found.add(address);
            }
            return found;
        }
    }
}
