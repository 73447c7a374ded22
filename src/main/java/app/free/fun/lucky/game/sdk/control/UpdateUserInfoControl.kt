/*
 * Posts a user's info to the server in a coroutine on the UI context and returns its Job. Failures
 * are only logged, and postExecute runs in finally whether or not the request succeeds.
 */
package app.free.`fun`.lucky.game.sdk.control

import android.content.Context

import app.free.`fun`.lucky.game.sdk.UtilsV4
import app.free.`fun`.lucky.game.sdk.result.UpdateUserInfoResult

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object UpdateUserInfoControl {

    private val TAG = this::class.java.name

    fun start(context: Context, retrofit: Retrofit, preExecute: Execute?, postExecute: Execute?, userId: String): Job {
        return launch(UI) {
            try {
                preExecute?.run()
                val service = retrofit.create(Service::class.java)
                // The result is not used, but awaiting it makes request errors reach the catch
                // block and holds postExecute until the request ends.
                service.getResult(userId).await()
            } catch (e: Exception) {
                UtilsV4.logException(Exception(TAG + " start. " + e.message))
            } finally {
                postExecute?.run()
            }
        }
    }

    internal interface Service {
        @FormUrlEncoded
        @POST("user/update_user_info")
        fun getResult(@Field("user_info") userInfo: String): Deferred<UpdateUserInfoResult>
    }

}
