/*
 * Builds a SweetAlertDialog for one ranking class's rules without showing it; the caller calls
 * show.
 */
package app.free.`fun`.lucky.game.sdk.dialog

import android.app.Activity
import app.free.`fun`.lucky.game.R
import cn.pedant.SweetAlert.SweetAlertDialog

object SweetAlertDialogV4Factory {

    /**
     * The rules of one ranking class; its confirm button closes it.
     */
    fun RankingRulesDialog(activity: Activity, rankingClass: Int): SweetAlertDialog {
        // rankingClass indexes the ranking_rules string array, so it must be below that array's
        // length. RankingTest expects entry 0 for the first page.
        return SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
            .setTitleText(activity.getString(R.string.title_ranking_rules))
            .setContentText(activity.resources.getStringArray(R.array.ranking_rules)[rankingClass])
    }
}
