/*
 * Builds a bottom sheet holding a tab strip and a pager of sticker categories, filled from
 * StickersViewModel. Callers set the category to open and the import callback before the sheet
 * shows. Each time the category list changes, the tab adapter's lists are refilled with a fresh
 * StickersFragment per category. The pager then moves to the chosen category and the loading
 * indicator is hidden.
 */
package tshirt.clothing.designer.ui.editing

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.LayoutAddStickerDialogBinding
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.ui.editing.presentation.StickersFragment
import tshirt.clothing.designer.ui.editing.presentation.StickersTabsAdapter
import tshirt.clothing.designer.ui.editing.vm.StickersViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils

/**
 * Bottom sheet with a tab per sticker category of the database, opened on the selected category.
 * A picked sticker goes to the host activity through StickersFragment; the import button calls
 * the camera listener.
 */
class StickersDialogFragment : BottomSheetDialogFragment() {

    /**
     * Matched against both name and displayName when the list arrives.
     */
    private var selectedCategory = ""
    private var cameraListener: (() -> Unit)? = null

    fun setSelectedCategory(name: String) {
        selectedCategory = name
    }

    fun setCameraListener(listener: () -> Unit) {
        cameraListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.setBackgroundResource(R.color.dialogBgColor)
                // The sheet takes 70% of the screen height, for example 1400 px on a 2000 px
                // screen. It opens fully expanded rather than at its peek height.
                it.layoutParams = it.layoutParams.apply { height = SizeUtils.screenHeight * 70 / 100 }
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutAddStickerDialogBinding.inflate(inflater, container, false)
        val tabsAdapter = StickersTabsAdapter(childFragmentManager)
        binding.stickersViewPager.adapter = tabsAdapter
        binding.stickersTabLayout.setupWithViewPager(binding.stickersViewPager)
        // Does nothing when no camera listener was set.
        binding.importBtnStickers.setOnClickListener { cameraListener?.invoke() }
        // Each page fills its grid once its view exists.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered with recursive false, so only fragments held directly by
            // childFragmentManager, the pager's pages, are seen. Any other fragment fails the cast
            // and is skipped.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                (f as? StickersFragment)?.initViews()
            }
        }, false)
        // The view model is scoped to this fragment and observed with the view's lifecycle, so
        // updates stop when the view is destroyed.
        ViewModelProvider(this)[StickersViewModel::class.java].stickers.observe(viewLifecycleOwner) { models ->
            tabsAdapter.categories.update(models)
            tabsAdapter.fragments.update(models.map { StickersFragment.newInstance(it) })
            tabsAdapter.notifyDataSetChanged()
            binding.stickersViewPager.currentItem =
                models.indexOfFirst { it.name == selectedCategory || it.displayName == selectedCategory }.coerceAtLeast(0)
            binding.backgroundLoadingIndicator.visibility = View.GONE
        }
        return binding.root
    }
}
