/*
 * Shows leaderboards in a pager with four pages (today, yesterday, this week, last week), plus a
 * second tab row that picks one of up to four ranking classes. Each page is a PageData that owns
 * its inflated view and list adapter; mPageList is shared by the pager adapter, the tab titles and
 * every refresh. Resuming, unhiding or selecting a tab in either row calls refreshDataFromServer.
 * That first moves the current page to the selected class and then asks
 * RankingGetDataCasualControl for data. processResult takes the outcome and either fills the page
 * or reports an error.
 */
package app.free.`fun`.lucky.game.sdk.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.free.`fun`.lucky.game.R
import app.free.`fun`.lucky.game.Utils
import app.free.`fun`.lucky.game.sdk.FortuneBoxSharedPreferences
import app.free.`fun`.lucky.game.sdk.MainPageV4Activity
import app.free.`fun`.lucky.game.sdk.adapter.RankingPagerAdapter
import app.free.`fun`.lucky.game.sdk.adapter.RankingRecyclerviewAdapter
import app.free.`fun`.lucky.game.sdk.control.Execute
import app.free.`fun`.lucky.game.sdk.control.RankingGetDataCasualControl
import app.free.`fun`.lucky.game.sdk.dialog.SweetAlertDialogV4Factory
import app.free.`fun`.lucky.game.sdk.result.RankingResult
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_ranking.*
import java.time.LocalDateTime
import java.util.Locale

/**
 * The setup in onActivityCreated must run in order: pages, then pager, then tabs, because the
 * pager adapter and the tab titles both read mPageList.
 */
class RankingFragment : Fragment() {
    /**
     * Class picked in the ranking-class tab row, equal to that tab's position (0 to 3, matching
     * RANKING_CLASS1..4). It is sent with every request and used for error reports.
     */
    private var mRankingClass: Int = 0

    /**
     * Count of ranking-class tabs, parsed from an app-specific string resource. It stays 0 when no
     * app check matches, and then no class tabs are built.
     */
    private var mRankingNumber: Int = 0

    private var mViewPagerAdapter: RankingPagerAdapter? = null

    /**
     * Resolved on first use by casting the host. A host that is not a MainPageV4Activity throws
     * ClassCastException at that point.
     */
    private val mActivity: MainPageV4Activity by lazy {
        activity as MainPageV4Activity
    }
    /**
     * Fixed number of time-range pages. initPageData and refreshDataFromServer(position) reject
     * positions outside 0 until this value.
     */
    private val mPageCount: Int = 4
    /**
     * Filled once by initPagesData in position order, so index equals pager position and
     * time-range tab position.
     */
    private val mPageList: ArrayList<PageData> = ArrayList()

    companion object {
        // Values equal the class tab positions, because onTabSelected stores tab.position directly
        // as the class.
        const val RANKING_CLASS1 = 0
        const val RANKING_CLASS2 = 1
        const val RANKING_CLASS3 = 2
        const val RANKING_CLASS4 = 3
        private const val TAG = "RankingFragment"
    }

    /**
     * One pager page. It keeps its own rankingClass, which trails the fragment's mRankingClass
     * until changeView syncs it, so late results for another class can be dropped.
     */
    class PageData {

        companion object {
            /**
             * Codes are passed to the server request as the page type. Positions map 0 to TODAY, 1
             * to YESTERDAY, 2 to THIS_WEEK and 3 to LAST_WEEK.
             */
            const val TYPE_RANKING_TODAY = 0
            const val TYPE_RANKING_YESTERDAY = 1
            const val TYPE_RANKING_THIS_WEEK = 10
            const val TYPE_RANKING_LAST_WEEK = 11
        }

        /**
         * Class this page last displayed. updateView ignores results whose class differs from it.
         */
        var rankingClass: Int = RANKING_CLASS1
        var type: Int = 0
        var view: View? = null
        var adapter: RankingRecyclerviewAdapter? = null

        /**
         * Gives the label for this page's type. Any type outside the four constants yields an
         * empty string. The same text titles the page header and its time-range tab.
         */
        fun getTitle(context: Context): String {
            return when (type) {
                TYPE_RANKING_TODAY ->
                    context.getString(R.string.title_ranking_fragment_type_today)

                TYPE_RANKING_YESTERDAY ->
                    context.getString(R.string.title_ranking_fragment_type_yesterday)

                TYPE_RANKING_THIS_WEEK ->
                    context.getString(R.string.title_ranking_fragment_type_this_week)

                TYPE_RANKING_LAST_WEEK ->
                    context.getString(R.string.title_ranking_fragment_type_last_week)

                else ->
                    ""
            }
        }

        /**
         * Inflates the page layout, then fills the title and the stored nickname. It wires the
         * list only if adapter is already set, so callers must assign adapter first.
         */
        fun createView(activity: MainPageV4Activity, container: ViewGroup) {
            val context: Context = activity

            // attachToRoot is false, so the container only supplies layout params; the pager
            // adapter is left to add the view.
            view = LayoutInflater.from(context)
                .inflate(R.layout.pager_item_ranking, container, false)

            val tvTitle: TextView? = view?.findViewById<TextView>(R.id.tv_title)

            tvTitle?.text = getTitle(context)

            // With no adapter the RecyclerView gets neither layout manager nor adapter and shows
            // nothing.
            adapter?.let {
                val rvRanking: RecyclerView? = view?.findViewById<RecyclerView>(R.id.rv_ranking)

                rvRanking?.layoutManager = LinearLayoutManager(context)

                rvRanking?.adapter = adapter
            }

            val tvCurrentUserNickname: TextView? =
                view?.findViewById(R.id.tv_current_user_nickname)

            tvCurrentUserNickname?.text = FortuneBoxSharedPreferences.getNickname(context)

            val llRankingRules: LinearLayout? = view?.findViewById(R.id.ll_ranking_rules)
            // rankingClass is read at click time, so the rules dialog follows the latest
            // changeView, not the class at creation.
            llRankingRules?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Log.d(TAG, "ranking class = $rankingClass in create view")
                    val dialog = SweetAlertDialogV4Factory.RankingRulesDialog(activity, rankingClass)
                    dialog.show()
                }
            })
        }

        /**
         * Applies a fetched result to this page: leaders, update time, and the user's rank,
         * nickname and score. It depends on createView having run, because the view is
         * dereferenced with !!.
         */
        fun updateView(
            activity: MainPageV4Activity,
            rankingClass: Int,
            leaders: ArrayList<RankingResult.Player>,
            higherRankedUser: RankingResult.Player?,
            currentUser: RankingResult.Player?,
            lastUpdateTime: String?
        ) {
            // Drops a result fetched for a class the page has since left. For example, a class 1
            // response that arrives after a switch to class 2 is ignored.
            if (this.rankingClass != rankingClass) {
                return
            }

            adapter?.updateListFromServer(this.rankingClass, leaders)
            adapter?.notifyDataSetChanged()

            Log.d(TAG, "last update time = $lastUpdateTime")
            // A null time hides the label with INVISIBLE rather than GONE, so the row keeps its
            // space.
            if (lastUpdateTime != null) {
                view?.findViewById<TextView>(R.id.tv_Last_update_time)?.visibility = View.VISIBLE

                view?.findViewById<TextView>(R.id.tv_Last_update_time)?.text =
                    String.format(
                        Locale.getDefault(),
                        activity.getString(R.string.text_ranking_fragment_last_update_time),
                        lastUpdateTime
                    )
            } else {
                view?.findViewById<TextView>(R.id.tv_Last_update_time)?.visibility = View.INVISIBLE
            }

            Log.d(TAG, "current = ${currentUser?.nickname}")
            val tvCurrentRank: TextView = view!!.findViewById(R.id.tv_current_user_rank)
            // Rank 0 means the user is unranked and shows the no-rank text instead of "0".
            if (currentUser?.rank == 0) {
                tvCurrentRank.text =
                    activity.getString(R.string.text_ranking_fragment_no_rank)
            } else {
                tvCurrentRank.text = currentUser?.rank.toString()
            }

            val tvCurrentUserNickname: TextView = view!!.findViewById(R.id.tv_current_user_nickname)
            tvCurrentUserNickname.text = String.format(
                Locale.getDefault(),
                activity.getString(R.string.text_ranking_fragment_you),
                currentUser?.nickname)

            val tvCurrentUserScore: TextView =  view!!.findViewById(R.id.tv_current_user_score)
            tvCurrentUserScore.text = currentUser?.score.toString()
        }

        /**
         * Switches the page to another class. The adapter swaps to that class's list, and rank and
         * score are blanked until updateView fills them again. The call does nothing if the class
         * is unchanged.
         */
        fun changeView(newRankingClass: Int) {
            if (rankingClass == newRankingClass) {
                return
            }

            rankingClass = newRankingClass

            adapter?.let {
                it.changeList(rankingClass)
                adapter?.notifyDataSetChanged()
            }

            // Rank and score are cleared so the previous class's numbers are never shown under the
            // new class.
            view?.let {
                val tvCurrentRank: TextView? = view?.findViewById(R.id.tv_current_user_rank)

                tvCurrentRank?.text = ""
            }

            view?.let {
                val tvCurrentUserScore: TextView? = view?.findViewById(R.id.tv_current_user_score)

                tvCurrentUserScore?.text = ""
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "on create view")

        return inflater.inflate(R.layout.fragment_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "on view created")
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The layout's synthetic views exist here because onCreateView has already run. initPagesData
     * must come before initViewPager and both tab setups, since those read mPageList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.d(TAG, "on activity created")
        onViewFragment()

        initPagesData()
        initViewPager()

        initTabLayoutTimeRange()
        initTabLayoutRankingClass()
        super.onActivityCreated(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Data is fetched again every time the fragment resumes, not only on first display.
     */
    override fun onResume() {
        Log.d(TAG, "on resume")
        super.onResume()
        refreshDataFromServer()
    }

    /**
     * Hiding or showing by a fragment transaction does not trigger onResume, so the refresh is
     * repeated here when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Log.d(TAG, "on hidden changed, hidden = $hidden")
        super.onHiddenChanged(hidden)

        if (!hidden) {
            refreshDataFromServer()
            onViewFragment()
        }
    }

    private fun onViewFragment() {
    }

    private fun initPagesData() {
        for (i in 0 until mPageCount) {
            initPageData(i)
        }
    }

    /**
     * Builds one page for a pager position and appends it to mPageList. Because it appends,
     * calling it twice for the same position would add a duplicate.
     */
    private fun initPageData(position: Int) {
        Log.d(TAG, "init page data, position = $position")

        // Out-of-range positions are skipped without adding a page.
        if (position < 0 || position >= mPageCount) {
            return
        }

        val pageData = PageData()

        val type: Int = when (position) {
                0 -> {
                    PageData.TYPE_RANKING_TODAY
                }

                1 -> {
                    PageData.TYPE_RANKING_YESTERDAY
                }

                2 -> {
                    PageData.TYPE_RANKING_THIS_WEEK
                }

                else -> {
                    PageData.TYPE_RANKING_LAST_WEEK
                }
            }

        pageData.type = type
        // The adapter must be set before createView, which wires the RecyclerView only when
        // adapter is non-null.
        pageData.adapter = RankingRecyclerviewAdapter(mActivity)

        // view_pager serves only as the inflation parent for layout params.
        pageData.createView(mActivity, view_pager)

        mPageList.add(pageData)

        Log.d(TAG, "pageList size = ${mPageList.size}")
    }

    private fun initViewPager() {
        Log.d(TAG, "init view pager")

        // The pager adapter receives the same list object, so pages must all be added before this
        // point.
        mViewPagerAdapter = RankingPagerAdapter(mActivity, mPageList)

        view_pager.adapter = mViewPagerAdapter
    }

    /**
     * Handles the ranking-class tab row. It restyles the tab and stores its position as the
     * current class, and selecting a tab triggers a fetch.
     */
    inner class RankingClassOnTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabView(tab)

            // Set before the refresh so the request and changeView both use the new class.
            mRankingClass = tab.position

            refreshDataFromServer()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabView(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private fun initTabLayoutRankingClass() {
        if (tab_layout_ranking_class == null) {
            return
        }

        // The listener is attached before any tab is added. TabLayout auto-selects the first tab
        // added to an empty row, so that selection reaches onTabSelected and fetches class 0.
        tab_layout_ranking_class.addOnTabSelectedListener(RankingClassOnTabSelectedListener())

        // Each app variant has its own resource for the class count. toInt() throws if that string
        // is not a plain integer.
        if (Utils.isUSSudokuApp() || Utils.isJPSudokuApp()) {
            mRankingNumber = (mActivity.resources.getString(R.string.ranking_class_num_sudoku)).toInt()
        } else if (Utils.isUSSolitaireApp() || Utils.isJPSolitaireApp()) {
            mRankingNumber = (mActivity.resources.getString(R.string.ranking_class_num_solitaire)).toInt()
        } else if (Utils.isUSBowlingApp() || Utils.isJPBowlingApp()) {
            mRankingNumber = (mActivity.resources.getString(R.string.ranking_class_num_bowling)).toInt()
        }

        Log.d(TAG, "ranking class number = $mRankingNumber")

        // All tabs are added first and styled afterwards, so updateTabView sees final positions
        // and selection state.
        for (i in 0 until mRankingNumber) {
            tab_layout_ranking_class.addTab(tab_layout_ranking_class.newTab())
        }

        for (i in 0 until mRankingNumber) {
            updateTabView(tab_layout_ranking_class.getTabAt(i))
        }
    }

    /**
     * Rebuilds a tab's custom view. Layout is chosen by row and selection, and the title by row
     * and position. Null tabs are ignored.
     */
    private fun updateTabView(tab: TabLayout.Tab?) {
        if (null == tab) {
            return
        }

        // Dropping the old custom view first lets setCustomView install the new selected or
        // unselected layout in its place.
        tab.customView = null

        // Four layouts in total: the time-range row and the class row each have a selected and an
        // unselected style.
        val res =
            if (tab.parent == tab_layout_time_range) {
                if (tab.isSelected) {
                    R.layout.layout_ranking_tab_selected
                } else {
                    R.layout.layout_ranking_tab
                }
            } else {
                if (tab.isSelected) {
                    R.layout.layout_ranking_class_tab_selected
                } else {
                    R.layout.layout_ranking_class_tab
                }
            }

        tab.setCustomView(res)

        tab.customView?.findViewById<TextView>(R.id.tv_title)?.apply {
            this.text = if (tab.parent == tab_layout_time_range) {
                // Relies on time-range tab positions matching mPageList indexes, which
                // setupWithViewPager gives because tabs follow pager pages.
                mPageList[tab.position].getTitle(mActivity)
            } else if (tab.parent == tab_layout_ranking_class) {
                // Positions 0 to 3 get app-specific class names; any other position, or an unknown
                // app, gets an empty title.
                when (tab.position) {
                    0 -> {
                        if (Utils.isJPSudokuApp() || Utils.isUSSudokuApp()) {
                            getString(R.string.ranking_class_1_sudoku)
                        } else if (Utils.isJPSolitaireApp() || Utils.isUSSolitaireApp()) {
                            getString(R.string.ranking_class_1_solitaire)
                        } else if (Utils.isJPBowlingApp() || Utils.isUSBowlingApp()) {
                            getString(R.string.ranking_class_1_bowling)
                        } else {
                            ""
                        }
                    }

                    1 -> {
                        if (Utils.isJPSudokuApp() || Utils.isUSSudokuApp()) {
                            getString(R.string.ranking_class_2_sudoku)
                        } else if (Utils.isJPSolitaireApp() || Utils.isUSSolitaireApp()) {
                            getString(R.string.ranking_class_2_solitaire)
                        } else if (Utils.isJPBowlingApp() || Utils.isUSBowlingApp()) {
                            getString(R.string.ranking_class_2_bowling)
                        } else {
                            ""
                        }
                    }

                    2 -> {
                        if (Utils.isJPSudokuApp() || Utils.isUSSudokuApp()) {
                            getString(R.string.ranking_class_3_sudoku)
                        } else if (Utils.isJPSolitaireApp() || Utils.isUSSolitaireApp()) {
                            getString(R.string.ranking_class_3_solitaire)
                        } else if (Utils.isJPBowlingApp() || Utils.isUSBowlingApp()) {
                            getString(R.string.ranking_class_3_bowling)
                        } else {
                            ""
                        }
                    }

                    3 -> {
                        if (Utils.isJPSudokuApp() || Utils.isUSSudokuApp()) {
                            getString(R.string.ranking_class_4_sudoku)
                        } else if (Utils.isJPSolitaireApp() || Utils.isUSSolitaireApp()) {
                            getString(R.string.ranking_class_4_solitaire)
                        }  else if (Utils.isJPBowlingApp() || Utils.isUSBowlingApp()) {
                            getString(R.string.ranking_class_4_bowling)
                        } else {
                            ""
                        }
                    }

                    else -> {
                        ""
                    }
                }
            } else {
                ""
            }
        }

        // Remove the padding the tab container adds around the custom view
        if (tab.customView?.parent is LinearLayout) {
            (tab.customView?.parent as LinearLayout).setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Handles the time-range row. Selecting a tab moves the pager, restyles the tab and fetches
     * that page's data.
     */
    inner class RankingOnTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The pager is moved before the refresh, because refreshDataFromServer reads
            // view_pager.currentItem to pick the page.
            view_pager?.currentItem = tab.position
            updateTabView(tab)

            refreshDataFromServer()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            Log.d(TAG, "on tab unselected, title = ${tab.text}")
            updateTabView(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            Log.d(TAG, "on tab reselected, title = ${tab.text}")
        }
    }

    private fun initTabLayoutTimeRange() {
        if (tab_layout_time_range == null) {
            return
        }

        // Tabs are created from the pager adapter, one per page, and stay linked to page swipes.
        tab_layout_time_range.setupWithViewPager(view_pager)

        tab_layout_time_range.addOnTabSelectedListener(RankingOnTabSelectedListener())

        // Applies the custom layouts after setupWithViewPager, which creates plain tabs.
        for (i in 0 until tab_layout_time_range.tabCount) {
            updateTabView(tab_layout_time_range.getTabAt(i))
        }
    }

    /**
     * Refreshes only the page currently shown. Nothing happens if the pager view is gone.
     */
    private fun refreshDataFromServer() {
        view_pager?.apply {
            // changeView runs first, so the page already carries mRankingClass when the result
            // arrives and passes the class check in updateView.
            mPageList[this.currentItem].changeView(mRankingClass)
            refreshDataFromServer(this.currentItem)
        }
    }

    /**
     * Starts a fetch for one page, passing its position, type and the current class, along with
     * three callbacks.
     */
    private fun refreshDataFromServer(position: Int) {
        Log.d(TAG, "refresh data from server, position = $position, type = ${mPageList[position].type}")

        if (position < 0 || position >= mPageCount) {
            return
        }

        // Each callback looks up mPageList[position] when it runs, so it acts on that page's
        // current view and adapter.
        val showLoadingCallback = object : Execute {
            override fun run() {
                mPageList[position].view?.findViewById<ProgressBar>(R.id.pb_loading)?.visibility = View.VISIBLE
            }
        }

        val dismissLoadingCallback = object : Execute {
            override fun run() {
                mPageList[position].view?.findViewById<ProgressBar>(R.id.pb_loading)?.visibility = View.INVISIBLE
            }
        }

        val serverErrorCallback = object : Execute {
            override fun run() {
                mPageList[position].adapter?.notifyServerError(mRankingClass)
            }
        }

        // Arguments are the loading show and hide callbacks, the error callback, position, page
        // type and the selected class.
        RankingGetDataCasualControl.start(mActivity, showLoadingCallback,
            dismissLoadingCallback, serverErrorCallback, position, mPageList[position].type,
            mRankingClass)
    }

    // Builds a fake ranking result with test players for local checks
    private fun createTestPlayers(): RankingResult {
        val result = RankingResult()
        val leaders = ArrayList<RankingResult.Player>()
        for (i in 1..20) {
            val testPlayer: RankingResult.Player = RankingResult.Player.getTestPlayer(0)
            leaders.add(testPlayer)
            if (i == 7) {
                result.current_user = testPlayer
            }
        }

        // The appended entry takes the stored nickname and rank 0, which updateView shows as the
        // no-rank text. It is what the returned current_user ends up as.
        val playerCurrent: RankingResult.Player = RankingResult.Player()
        playerCurrent.nickname = FortuneBoxSharedPreferences.getNickname(mActivity)
        playerCurrent.rank = 0
        leaders.add(playerCurrent)

        result.current_user = playerCurrent
        result.leaders = leaders
        result.status = "SUCCESS"
        result.last_update_time = LocalDateTime.now().toString()
        return result
    }

    /**
     * Routes a result to the page at position. On success, updateView applies it only if the page
     * is still on rankingClass; any other status reports an error.
     */
    fun processResult(position: Int, result: RankingResult, rankingClass: Int) {
        Log.d(TAG, "process ranking result, position = $position, result status = ${result.status}, ranking class = $rankingClass")
        Log.d(TAG, "mPageList.size = ${mPageList.size} , leaders.size = ${result.leaders.size}")
        // A successful result must carry current_user, because the log below dereferences it with
        // !!.
        if (result.status == "SUCCESS") {
            Log.d(TAG, "Me name = ${result.current_user!!.nickname}, score = ${result.current_user!!.score} " +
                    "rank = ${result.current_user!!.rank}")
            mPageList[position].updateView(mActivity, rankingClass, result.leaders,
                result.higher_ranked_user, result.current_user, result.last_update_time)
        } else {
            // The error is reported for the fragment's currently selected class, not the
            // rankingClass argument.
            mPageList[position].adapter?.notifyServerError(mRankingClass)
        }
    }

    fun showRules(type: Int) {

    }
}
