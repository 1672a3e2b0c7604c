/*
 * Round-trips request and response models through fastjson, checking the exact JSON key names the
 * server uses. Requests are serialized to a string and parsed back into a JSONObject, so the test
 * looks at keys rather than getters. Responses are parsed from literal JSON and then read through
 * the getters that callers use.
 */
package com.renrelio.Timebox.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelio.Timebox.http.request.DealBuddyRequest;
import com.renrelio.Timebox.http.request.UserLoginRequest;
import com.renrelio.Timebox.http.response.GetBuddyInfoResponse;
import com.renrelio.Timebox.http.response.GetUserInfoResponse;
import com.renrelio.Timebox.ui.fragment.weather.WeatherCityParse;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherResult;

import org.junit.Test;

/** The JSON the app sends and the replies it reads, as fastjson maps them. */
public class JsonModelsTest {

    @Test
    public void requestsCarryTheServersKeysAndTheSession() {
        // The session id and token are static on BaseRequestJson, so they outlive this test. Every
        // request then serializes them, as the UserId and Token asserts on a login that never set
        // them show.
        BaseRequestJson.setUserId(42);
        BaseRequestJson.setToken(7);
        UserLoginRequest login = new UserLoginRequest();
        login.setEmail("a@b.c");
        login.setPassword("e14fcd72fc01736928c70c08a0328de5");
        // Reparsing the serialized string checks the capitalised keys such as Email and Password.
        // A Java-side equality check would not catch a change to those names.
        JSONObject sent = JSON.parseObject(JSON.toJSONString(login));
        assertEquals("a@b.c", sent.getString("Email"));
        assertEquals("e14fcd72fc01736928c70c08a0328de5", sent.getString("Password"));
        assertEquals(42, sent.getIntValue("UserId"));
        assertEquals(7, sent.getIntValue("Token"));

        // DealBuddyRequest is checked the same way, and only for its Email key.
        DealBuddyRequest deal = new DealBuddyRequest();
        deal.setEmail("buddy@b.c");
        assertEquals("buddy@b.c", JSON.parseObject(JSON.toJSONString(deal)).getString("Email"));
    }

    @Test
    public void repliesFillWhatTheCallersRead() {
        // Unknown or unasserted keys such as HeadId, Rename and UserSign must not break parsing.
        // The inherited ReturnCode and ReturnMessage must fill the base fields.
        GetBuddyInfoResponse buddy = JSON.parseObject("{\"ReturnCode\":0,\"ReturnMessage\":\"ok\",\"BuddyFlag\":2,"
                + "\"Email\":\"x@y.z\",\"UserId\":9,\"HeadId\":\"h9\",\"NickName\":\"Bo\",\"Rename\":\"B\",\"UserSign\":\"hi\"}",
                GetBuddyInfoResponse.class);
        assertEquals(0, buddy.getReturnCode());
        assertEquals("ok", buddy.getReturnMessage());
        assertEquals(2, buddy.getBuddyFlag());
        assertEquals("x@y.z", buddy.getEmail());
        assertEquals(9, buddy.getUserId());
        assertEquals("Bo", buddy.getNickName());

        // Here the key is Nickname, not the NickName used by the buddy reply. Each class maps its
        // own spelling, so a shared constant would break one of the two.
        GetUserInfoResponse self = JSON.parseObject("{\"ReturnCode\":11,\"Nickname\":\"Al\",\"Sex\":\"male\",\"ManagerFlag\":true}",
                GetUserInfoResponse.class);
        assertEquals(11, self.getReturnCode());
        assertEquals("Al", self.getNickname());
        assertTrue(self.getManagerFlag());

        // BaseResponseJson parses on its own. UpdateJson uses the lower-camel key versionCode,
        // unlike the capitalised server keys above.
        assertEquals(5, JSON.parseObject("{\"ReturnCode\":5}", BaseResponseJson.class).getReturnCode());
        assertEquals(31, JSON.parseObject("{\"versionCode\":31}", UpdateJson.class).getVersionCode());
    }

    @Test
    public void weatherReplyGivesWholeDegreesAndTheIcon() {
        // The reply mixes nested objects with a weather array. Coord and wind are present but not
        // asserted, so they must parse without error.
        WeatherResult now = JSON.parseObject("{\"coord\":{\"lon\":13.4,\"lat\":52.5},\"weather\":[{\"id\":500,\"icon\":\"10d\"}],"
                + "\"main\":{\"temp\":-3.7,\"humidity\":81,\"pressure\":1012.5},\"wind\":{\"speed\":4.1,\"deg\":240}}",
                WeatherResult.class);
        // A temp of -3.7 becomes -3 and a pressure of 1012.5 becomes 1012. The decimals are cut
        // toward zero, since a floor would give -4 for the temp.
        assertEquals(-3, now.main.getTemp());
        assertEquals(81, now.main.getHumidity());
        assertEquals(1012, now.main.getPressure());
        assertEquals("10d", now.weather.get(0).getIcon());
    }

    @Test
    public void reverseGeocodeReplyNamesTheLocality() {
        // The first result is a street address with no components. It is there so that the result
        // the test reads sits at position 1, not 0.
        WeatherCityParse parse = JSON.parseObject("{\"results\":[{\"types\":[\"street_address\"],\"address_components\":[]},"
                + "{\"types\":[\"locality\",\"political\"],\"address_components\":["
                + "{\"long_name\":\"Mitte\",\"types\":[\"sublocality\",\"political\"]},"
                + "{\"long_name\":\"New York\",\"types\":[\"locality\",\"political\"]}]}],\"status\":\"OK\"}",
                WeatherCityParse.class);
        // Results and components are picked by position. The test does not search by type, so the
        // order in the JSON matters.
        WeatherCityParse.ResultsBean city = parse.getResults().get(1);
        assertEquals("locality", city.getTypes().get(0));
        WeatherCityParse.ResultsBean.AddressComponentsBean c = city.getAddress_components().get(1);
        assertEquals("New York", c.getLong_name());
        assertEquals("political", c.getTypes().get(1));
    }
}
