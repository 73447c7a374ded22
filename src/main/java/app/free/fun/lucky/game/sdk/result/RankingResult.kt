/*
 * Plain holder that Gson fills from the ranking reply. leaders starts as an empty list; the other
 * fields stay null when the reply omits them, and the server sends higher_ranked_user as null when
 * nobody ranks above the user.
 */
package app.free.`fun`.lucky.game.sdk.result

/**
 * The game server's reply to a ranking request; field names follow its JSON.
 */
class RankingResult {
    var status: String? = null
    var leaders: ArrayList<Player> = ArrayList()
    var higher_ranked_user: Player? = null
    var current_user: Player? = null
    var last_update_time: String? = null

    class Player {
        var nickname: String? = null
        var score: Int = 0
        var rank: Int = 0

        companion object {
            fun getTestPlayer(i: Int): Player {
                val player = Player()
                player.nickname = "Player $i"
                // For example, getTestPlayer(3) gives "Player 3" with score 997 and rank 3, so
                // scores fall as ranks rise.
                player.score = 1000 - i
                player.rank = i
                return player
            }
        }
    }
}
