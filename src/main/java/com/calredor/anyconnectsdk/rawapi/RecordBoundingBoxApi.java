/*
 * Downloads bounding-box data from a URL the caller supplies. The data is parsed as nested lists,
 * either of legacy AiData or of NewAiData.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.calredor.anyconnectsdk.stream.ai.NewAiData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RecordBoundingBoxApi {

    @GET
    Call<List<List<AiData>>> getLegacyRecordBoundingBoxes(@Url String url);

    @GET
    Call<List<List<NewAiData>>> getNewRecordBoundingBoxes(@Url String url);
}
