/*
 * Supplies the three pages of a ViewPager2 for compression settings: position 0 quick, 1
 * resolution, 2 quality. createFragment keeps each fragment it builds in a field so that the
 * getters can return it to the activity. When a field is null, a getter searches the activity's
 * supportFragmentManager for a fragment of that type instead. The page order differs from the
 * field order, so the position mapping in createFragment is what decides which tab shows which
 * fragment.
 */
package app.selectedvideo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.compress.ui.QuickCompressFragment
import app.quality.QualityCompressFragment
import app.ui.resolution.ResolutionCompressFragment

class CompressPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private var quickFragment: QuickCompressFragment? = null
    private var qualityFragment: QualityCompressFragment? = null
    private var resolutionFragment: ResolutionCompressFragment? = null

    /**
     * This is the same activity whose fragments the adapter hosts, so the fallback lookups find
     * its pages.
     */
    private val fragmentManager = fragmentActivity.supportFragmentManager

    // The fragments FastCompressActivity refreshes; null until their page was first created.
    fun getQuickFragment(): QuickCompressFragment? =
        quickFragment ?: fragmentManager.fragments.filterIsInstance<QuickCompressFragment>().firstOrNull()
    /**
     * If several fragments of this type are attached, the first one in the manager's list is
     * returned.
     */
    fun getQualityFragment(): QualityCompressFragment? =
        qualityFragment ?: fragmentManager.fragments.filterIsInstance<QualityCompressFragment>().firstOrNull()
    fun getResolutionFragment(): ResolutionCompressFragment? =
        resolutionFragment ?: fragmentManager.fragments.filterIsInstance<ResolutionCompressFragment>().firstOrNull()

    override fun getItemCount(): Int {
        // With this count the pager requests positions 0 to 2 only.
        return 3
    }

    // Lazy creation of fragments
    override fun createFragment(position: Int): Fragment {
        // Repeated calls for a position return the stored instance, not a new one.
        return when (position) {
            0 -> {
                if (quickFragment == null) {
                    quickFragment = QuickCompressFragment()
                }
                // The field was just set if it was null, so the assertion cannot fail here.
                quickFragment!!
            }
            1 -> {
                if (resolutionFragment == null) {
                    resolutionFragment = ResolutionCompressFragment()
                }
                resolutionFragment!!
            }
            2 -> {
                if (qualityFragment == null) {
                    qualityFragment = QualityCompressFragment()
                }
                qualityFragment!!
            }
            else -> {
                // Any other position falls back to the resolution fragment
                if (resolutionFragment == null) {
                    resolutionFragment = ResolutionCompressFragment()
                }
                resolutionFragment!!
            }
        }
    }
}
