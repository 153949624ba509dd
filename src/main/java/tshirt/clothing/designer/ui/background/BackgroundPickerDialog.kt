/*
 * Shows a bottom sheet where the user picks a background from categorized grids or taps the camera
 * card instead. onCreateView builds the views, the horizontal tab strip and the three-column grid,
 * while onCreateDialog observes the view model's backgrounds list. When the list arrives, it is
 * copied into backgroundsList, both adapters get the data and gradients, and the loading indicator
 * is hidden. Tapping a tab scrolls the strip, stores the category in Properties and refills the
 * grid from backgroundsList at that index. Callers should set bgListener and cameraListener before
 * the sheet is shown.
 */
package tshirt.clothing.designer.ui.background

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.GradientsModel
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.background.model.BackgroundCatModel
import tshirt.clothing.designer.ui.background.vm.BackgroundsViewModel
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerViewMargin
import tshirt.clothing.designer.ui.utils.recyclerview.layout.CenterLayoutManager

class BackgroundPickerDialog : BottomSheetDialogFragment() {

    /**
     * Receives the chosen background's string, then the sheet dismisses itself.
     */
    var bgListener: ((data: String) -> Unit)? = null
    lateinit var backgroundsRecycler: RecyclerView
    private lateinit var backgroundsAdapter: BackgroundPickerItemsAdapter
    lateinit var backgroundLoadingIndicator: LinearLayout
    var cameraListener: (() -> Unit)? = null
    /**
     * Indexed by tab position: the tab callback and the observer both read category N as
     * backgroundsList[N].
     */
    private var backgroundsList = mutableListOf<BackgroundCatModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The owner is this fragment, so LiveData delivers only once it is started, after
        // onCreateView has set tabsAdapter, backgroundsRecycler and the indicator that this block
        // uses.
        ViewModelProvider(this)[BackgroundsViewModel::class.java].backgrounds.observe(this) {
            try {
                val gradients = GradientsModel.fromJson()
                backgroundsList.update(it)
                tabsAdapter.setAdapterData(backgroundsList)
                tabsAdapter.gradientsModel = gradients
                backgroundsAdapter = BackgroundPickerItemsAdapter { bg, cat, position ->
                    AnalyticsManager.shared.assetTapped(
                        AnalyticsManager.AssetType.BACKGROUNDS,
                        cat,
                        position,
                        AnalyticsManager.ScreenType.EDITOR
                    )
                    // Non-premium users may only pick the first three backgrounds of a category
                    if (Constants.isPremiumUser() || position < 3) {
                        bgListener?.invoke(bg)
                        dialog.dismiss()
                    } else {
                        // Locked items open the premium screen and leave the sheet open.
                        startActivity(dialog.context?.getPremiumIntent())
                    }
                }
                backgroundsAdapter.gradientsModel = gradients
                // The first category fills the grid; an empty list makes index 0 throw, the catch
                // swallows it, and the grid gets no adapter, though the indicator is still hidden.
                backgroundsAdapter.updateValue(backgroundsList[0])
                backgroundsRecycler.adapter = backgroundsAdapter

                //set last selection
                if (Properties.lastOpenedBackgroundCategory > 0)
                    tabsAdapter.setSelection(Properties.lastOpenedBackgroundCategory)

            } catch (_: Exception) {
            }
            // Runs after the try, so the indicator hides whether loading succeeded or failed.
            backgroundLoadingIndicator.visibility = View.GONE

        }
        // Once shown, the Material sheet container is made transparent and fully expanded so it
        // opens at full height rather than stopping part-way.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.setBackgroundResource(android.R.color.transparent)

            // Get the BottomSheetBehavior
            val behavior = bottomSheet?.let { sheet -> BottomSheetBehavior.from(sheet) }
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private fun getBottomSheetDialogDefaultHeight(): Int {
        return SizeUtils.screenHeight * 50 / 100
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_background_picker_dialog, container, false)
        view.findViewById<ImageView>(R.id.crossBtn).setOnClickListener {
            dismiss()
        }
        backgroundLoadingIndicator = view.findViewById(R.id.backgroundLoadingIndicator)
        backgroundsRecycler = view.findViewById(R.id.itemsRecycler)
        view.findViewById<CardView>(R.id.cameraIconBgPickerDialog).setOnClickListener {
            cameraListener?.invoke()
            dismiss()
        }
        // Three columns, scrolling vertically.
        backgroundsRecycler.layoutManager = GridLayoutManager(
            backgroundsRecycler.context, 3, RecyclerView.VERTICAL, false
        )
        view.findViewById<RecyclerView>(R.id.tabsRecycler).let { rv ->
            val linearLayoutManager =
                CenterLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.layoutManager = linearLayoutManager
            tabsAdapter =
                BackgroundPickerTabAdapter { position, isSmooth ->
                    try {
                        if (isSmooth)
                            rv.smoothScrollToPosition(position)
                        else
                            rv.scrollToPosition(position)
                        // A tab tapped before data arrives either fails this bound or hits the
                        // uninitialized backgroundsAdapter, whose exception the catch drops.
                        if (position < backgroundsList.size) {
                            // Saved so the next opening restores this category in the observer.
                            Properties.lastOpenedBackgroundCategory = position
                            backgroundsAdapter.updateValue(backgroundsList[position])
                        }
                    } catch (_: Exception) {
                    }
                }
            rv.adapter = tabsAdapter
            rv.addItemDecoration(RecyclerViewMargin(20))
        }
        return view
    }

    /**
     * Assigned in onCreateView and read later by the backgrounds observer in onCreateDialog.
     */
    private lateinit var tabsAdapter: BackgroundPickerTabAdapter
}
