/*
 * Retrofit GET to the weather script, sending the location as the loactionname query parameter and
 * parsing the body into a QuestionList.
 */
package pelverex.drdevelopers.pelverex.rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import pelverex.drdevelopers.pelverex.model.QuestionList;

public interface QuestionAPIService {

    @GET("/swami/wheather.php")
    Call<QuestionList> fetchWheather(@Query("loactionname") String loactionname);


}
