/*
 * Reply to a user-info update; only its status is kept.
 */
package app.free.`fun`.lucky.game.sdk.result

class UpdateUserInfoResult {
    var status: String? = null
}
