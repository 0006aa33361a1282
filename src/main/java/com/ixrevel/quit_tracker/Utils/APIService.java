/*
 * Retrofit interface whose readJson POSTs to a fixed path and parses the reply into adModel.
 */
package com.ixrevel.quit_tracker.Utils;

import com.ixrevel.quit_tracker.model.adModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface APIService {

    @POST("/sampleid/devstudio/stopsmoking/stopsmoking.json")
    Call<adModel> readJson();

}
