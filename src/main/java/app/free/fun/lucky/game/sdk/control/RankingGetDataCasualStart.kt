/*
 * Requests casual ranking data from the server and passes it to the activity's ranking fragment,
 * wrapped in optional callbacks. preExecute runs before the request, errorExecute only if a step
 * throws, and postExecute runs last in every case through finally.
 */
package app.free.`fun`.lucky.game.sdk.control

import android.util.Log

import app.free.`fun`.lucky.game.Utils
import app.free.`fun`.lucky.game.sdk.MainPageV4Activity
import app.free.`fun`.lucky.game.sdk.UtilsV4
import app.free.`fun`.lucky.game.sdk.result.RankingResult

internal suspend fun rankingGetDataCasualStart(
        preExecute: Execute?, activity: MainPageV4Activity, type: Int, classValue: Int, position: Int,
        postExecute: Execute?, errorExecute: Execute?) {
    try {
        preExecute?.run()
        // Sudoku and bowling apps use their own ranking class ranges on the server
        var difference = 0
        // For example, classValue 3 requests class 5 in a sudoku app and class 9 in a bowling app,
        // while other apps send it unchanged.
        if (Utils.isJPSudokuApp() || Utils.isUSSudokuApp()) difference = 2
        else if (Utils.isUSBowlingApp() || Utils.isJPBowlingApp()) difference = 6
        val service = activity.retrofit.create(RankingGetDataCasualControl.Service::class.java)
        val result: RankingResult = service.getResult(type, classValue + difference).await()
        // The fragment gets the unshifted classValue, not the offset value sent to the server.
        activity.mRankingFragment.processResult(position, result, classValue)
    } catch (e: Exception) {
        Log.d("Ranking", "control. type = $type, class = $classValue  error = ${e.message}")
        errorExecute?.run()
        UtilsV4.logException(Exception(RankingGetDataCasualControl.TAG + " start. " + e.message))
    } finally {
        postExecute?.run()
    }
}
