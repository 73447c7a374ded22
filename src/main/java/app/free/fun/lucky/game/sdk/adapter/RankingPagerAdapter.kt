/*
 * Pager adapter whose pages are views already held in RankingFragment.PageData. It attaches and
 * detaches those views instead of creating them, and each view also serves as the key object the
 * pager tracks for its page.
 */
package app.free.`fun`.lucky.game.sdk.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.free.`fun`.lucky.game.sdk.fragment.RankingFragment

/**
 * Shows the ranking pages' views, which the pages inflate themselves; the titles name the tabs
 * that setupWithViewPager makes.
 */
class RankingPagerAdapter(private val context: Context,
                          private val pageList: ArrayList<RankingFragment.PageData>) : PagerAdapter() {

    override fun getCount(): Int = pageList.size

    /**
     * Identity comparison works because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The !! throws if a page's view has not been inflated yet, so every page must have its
        // view before the pager asks for it.
        val view = pageList[position].view!!
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence = pageList[position].getTitle(context)
}
