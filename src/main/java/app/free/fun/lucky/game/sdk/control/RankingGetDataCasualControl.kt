/*
 * Starts one ranking fetch inside a coroutine on the experimental UI (main-thread) dispatcher and
 * returns its Job, so the caller can cancel it. Service declares the form POST to
 * ranking/get_data_casual, with the reply parsed into RankingResult by the Gson converter of
 * whichever Retrofit client implements it.
 */
package app.free.`fun`.lucky.game.sdk.control

import app.free.`fun`.lucky.game.sdk.MainPageV4Activity
import app.free.`fun`.lucky.game.sdk.result.RankingResult

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object RankingGetDataCasualControl {

    val TAG = this::class.java.name

    fun start(activity: MainPageV4Activity, preExecute: Execute?, postExecute: Execute?, errorExecute: Execute?,
              position: Int, type: Int, rankingClass: Int): Job {
        return launch(UI) {
            // The arguments are passed in a different order from start's parameters: type and
            // rankingClass come before position, and preExecute comes first.
            rankingGetDataCasualStart(preExecute, activity, type, rankingClass, position, postExecute, errorExecute)
        }
    }

    internal interface Service {
        /**
         * Both parameters travel as form-encoded body fields named type and ranking_class.
         */
        @FormUrlEncoded
        @POST("ranking/get_data_casual")
        fun getResult(@Field("type") type: Int, @Field("ranking_class") rankingClass: Int): Deferred<RankingResult>
    }

}
