package com.bratarel.licai.model;

import app.util.Logger;

import java.util.ArrayList;

public class Model_proviceCityConfig {

    public static String[] getCityCountry(String city_Key) {
        ArrayList<String> countryList = new ArrayList<String>();
        for (int i = 0; i < country.length; i++) {
            String[] s = country[i].split(",");
            // Prefix match: a key such as "4419" collects every entry whose key starts with it, in
            // array order. An empty key matches all entries.
            if (s[0].startsWith(city_Key)) {
                countryList.add(s[1]);
            }
        }
        String[] countryValues = new String[countryList.size()];
        for (int i = 0; i < countryList.size(); i++) {
            countryValues[i] = countryList.get(i);
        }
        return countryValues;
    }

    public static ArrayList<String> getCityKey() {
        ArrayList<String> cityKeyList = new ArrayList<String>();
        for (int i = 0; i < province.length; i++) {
            String[] s = province[i].split(",");
            // Keeps the first two characters of each key. A key shorter than two throws.
            String key = s[0].substring(0, 2);
            cityKeyList.add(key);
            // Index i lines up with the list because exactly one key is added per iteration.
            Logger.infoWithTag("city_key", cityKeyList.get(i));
        }
        return cityKeyList;
    }

    public static String getCityValue(String city_Key) {
        String city_Value = "";
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            // There is no break, so the last matching entry wins, and "" is returned when none
            // match. A null key throws NullPointerException.
            if (city_Key.equals(s[0])) {
                city_Value = s[1];
            }
        }
        return city_Value;
    }

    public static ArrayList<String> getCountryKey() {
        ArrayList<String> countryKeyList = new ArrayList<String>();
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            // Keeps the first four characters, e.g. "441903" becomes "4419". A key shorter than
            // four throws StringIndexOutOfBoundsException.
            String key = s[0].substring(0, 4);
            countryKeyList.add(key);
            Logger.infoWithTag("country_key", countryKeyList.get(i));
        }
        return countryKeyList;
    }

    public static String[] getProvinceCity(String pro_Key) {
        ArrayList<String> cityList = new ArrayList<String>();
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            if (s[0].startsWith(pro_Key)) {
                cityList.add(s[1]);
            }
        }
        String[] cityValues = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cityValues[i] = cityList.get(i);
        }
        return cityValues;
    }

    public static String getProvinceKey(String pro_Value) {
        String key = "";
        for (int i = 0; i < province.length; i++) {
            String[] s = province[i].split(",");
            if (pro_Value.equals(s[1])) {
                key = s[0];
            }
        }
        return key;
    }

    public static String[] getProvinceValue() {
        ArrayList<String> provinceList = new ArrayList<String>();
        for (int i = 0; i < province.length; i++) {
            // Every entry must contain a comma, otherwise index 1 throws
            // ArrayIndexOutOfBoundsException.
            provinceList.add(province[i].split(",")[1]);
            Logger.infoWithTag("province", provinceList.get(i));
        }
        String[] provinceValues = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceValues[i] = provinceList.get(i);
        }
        return provinceValues;
    }

    public static String getCityKey(String city_Value) {
        String key = "";
        for (int i = 0; i < city.length; i++) {
            String[] s = city[i].split(",");
            if (city_Value.equals(s[1])) {
                key = s[0];
            }
        }
        return key;
    }

    public static String getCountryValue(String coun_Key) {
        String country_Value = "";
        for (int i = 0; i < country.length; i++) {
            String[] s = country[i].split(",");
            if (coun_Key.equals(s[0])) {
                country_Value = s[1];
            }
        }
        return country_Value;
    }

    public static String getCountryKey(String coun_Value) {
        String coun_Key = "";
        for (int i = 0; i < country.length; i++) {
            String[] s = country[i].split(",");
            if (coun_Value.equals(s[1])) {
                coun_Key = s[0];
            }
        }
        return coun_Key;
    }

    public static String getProvinceValue(String pro_Key) {
        String pro_Value = "";
        for (int i = 0; i < province.length; i++) {
            String[] s = province[i].split(",");
            if (pro_Key.equals(s[0])) {
                pro_Value = s[1];
            }
        }
        return pro_Value;
    }

    public static String getCountryKey(String coun_Value, String cit_value) {
        String coun_Key = "";
        for (int i = 0; i < country.length; i++) {
            String[] s = country[i].split(",");
            if (coun_Value.equals(s[1])) {
                coun_Key = s[0];
            }
        }
        // A district code of 441903 paired with the city 北京 is mapped to 110101
        if (coun_Key.equals("441903") && cit_value.equals("北京")) {
            coun_Key = "110101";
        }
        return coun_Key;
    }
}
