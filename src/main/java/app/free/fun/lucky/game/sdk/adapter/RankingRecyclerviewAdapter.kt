/*
 * Keeps four leader lists, indexed by ranking class, and displays one of them.
 * updateListFromServer stores a list and changeList picks the shown one, but neither redraws, so
 * the caller must call notifyDataSetChanged afterwards; only notifyServerError notifies by itself.
 * getItemCount and onBindViewHolder both read mLists[mShownClass].
 */
package app.free.`fun`.lucky.game.sdk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.free.`fun`.lucky.game.R
import app.free.`fun`.lucky.game.sdk.result.RankingResult

/**
 * The leaders of one ranking page, with one list per ranking class (0 to 3); the list of the
 * class that the page shows is the one on screen.
 */
class RankingRecyclerviewAdapter(private val context: Context) :
    RecyclerView.Adapter<RankingRecyclerviewAdapter.ViewHolder>() {

    /**
     * Fixed size of 4: any rankingClass outside 0..3 makes the methods below throw
     * ArrayIndexOutOfBoundsException.
     */
    private val mLists = Array(4) { ArrayList<RankingResult.Player>() }

    private var mShownClass = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvRank: TextView = view.findViewById(R.id.tv_rank)
        val tvNickname: TextView = view.findViewById(R.id.tv_nickname)
        val tvScore: TextView = view.findViewById(R.id.tv_score)
    }

    fun updateListFromServer(rankingClass: Int, leaders: ArrayList<RankingResult.Player>) {
        // Stores the caller's list object itself, not a copy.
        mLists[rankingClass] = leaders
    }

    fun changeList(rankingClass: Int) {
        mShownClass = rankingClass
    }

    fun notifyServerError(rankingClass: Int) {
        // Empties that class's list so the page shows no rows, then redraws and shows a toast.
        // RankingTest expects an empty list after a failed Last week request.
        mLists[rankingClass] = ArrayList()
        notifyDataSetChanged()
        Toast.makeText(context, R.string.text_ranking_server_error, Toast.LENGTH_SHORT).show()
    }

    override fun getItemCount(): Int = mLists[mShownClass].size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ranking, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = mLists[mShownClass][position]
        // Rank and score are Ints converted to text; a null nickname leaves the text view empty.
        holder.tvRank.text = player.rank.toString()
        holder.tvNickname.text = player.nickname
        holder.tvScore.text = player.score.toString()
    }
}
