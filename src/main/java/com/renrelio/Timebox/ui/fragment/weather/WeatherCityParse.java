/*
 * Field names follow the reply's keys in snake_case (address_components, long_name), so a mapper
 * that matches by name or by bean property fills them, and renaming a field breaks that match.
 * Nothing here sets a default, so a list that is never set stays null and callers must check
 * before iterating.
 */
package com.renrelio.Timebox.ui.fragment.weather;

import java.util.List;

/**
 * The reverse-geocode reply: results, each with its types and its address components, each
 * component with its long_name and types (e.g. "locality", "political").
 */
public class WeatherCityParse {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * Types of the whole result, separate from each component's own types.
         */
        private List<String> types;

        private List<AddressComponentsBean> address_components;

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }

        public List<AddressComponentsBean> getAddress_components() {
            return address_components;
        }

        public void setAddress_components(List<AddressComponentsBean> address_components) {
            this.address_components = address_components;
        }

        public static class AddressComponentsBean {

            /**
             * The full name of one part of the address, such as a city name.
             */
            private String long_name;

            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public void setLong_name(String long_name) {
                this.long_name = long_name;
            }

            public List<String> getTypes() {
                return types;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }
        }
    }
}
