/*
 * Holds one weather entry as Gson parses it. Each public field is filled from the JSON key named
 * in its SerializedName annotation, and all values stay strings. Getters return the fields
 * unchanged.
 */
package pelverex.drdevelopers.pelverex.model;

import com.google.gson.annotations.SerializedName;

public class Question {
    @SerializedName("minmaxboth")
    public String minmaxboth;

    @SerializedName("weather_state_name")
    public String weather_state_name;

    /**
     * Temperatures, pressure and wind values are stored as text, so a caller needing numbers must
     * parse them and handle missing or non-numeric values.
     */
    @SerializedName("min_temp")
    public String min_temp;

    @SerializedName("max_temp")
    public String max_temp;

    @SerializedName("air_pressure")
    public String air_pressure;

    @SerializedName("wind_speed")
    public String wind_speed;

    @SerializedName("wind_direction")
    public String wind_direction;

    @SerializedName("the_temp")
    public String the_temp;

    @SerializedName("weather_state_abbr")
    public String weather_state_abbr;

    @SerializedName("applicable_date")
    public String applicable_date;


    /**
     * Each getter returns its field as is, so a key absent from the JSON gives null.
     */
    public String getWeather_state_name() {
        return weather_state_name;
    }

    public String getThe_temp() {
        return the_temp;
    }

    public String getWeather_state_abbr() {
        return weather_state_abbr;
    }

    public String getMin_temp() {
        return min_temp;
    }

    public String getMax_temp() {
        return max_temp;
    }

    public String getWind_speed() {
        return wind_speed;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public String getAir_pressure() {
        return air_pressure;
    }

    public String getApplicable_date() {
        return applicable_date;
    }

    public String getMinmaxboth() {
        return minmaxboth;
    }
}
