/*
 * Wraps a weather response: sunrise and sunset strings, plus the Question entries Gson reads from
 * the data key.
 */
package pelverex.drdevelopers.pelverex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionList {

    @SerializedName("sun_rise")
    public String sun_rise;

    @SerializedName("sun_set")
    public String sun_set;

    @SerializedName("data")
    List<Question> data;

    public List<Question> getQuestions() {
        return data;
    }

}
