/*
 * Shows saved drafts in a two-column grid fed by DraftViewModel, which is built over the Room
 * database instance. Each change in the observed list replaces the adapter data and toggles the
 * empty-state text. Tapping a draft opens a dialog: edit rebuilds a TemplateViewModel from the
 * draft and starts editing, delete removes it through the view model.
 */
package tshirt.clothing.designer.ui.draft.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.room.AppDatabase
import tshirt.clothing.designer.databinding.FragmentDraftsBinding
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.ui.draft.vm.DraftViewModel
import tshirt.clothing.designer.ui.draft.vm.DraftViewModelFactory
import tshirt.clothing.designer.ui.homeScreen.MainFragment
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel

class DraftsFragment : Fragment() {

    /**
     * Set in onAttach only when the host activity implements SendCallback; otherwise it stays
     * null.
     */
    var mSendCallback: MainFragment.SendCallback? = null
    private lateinit var draftAdapter: DraftsAdapter

    private lateinit var binding: FragmentDraftsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraftsBinding.inflate(inflater,container,false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // With no attached context, the view model, adapter and observer are never set up.
        context?.let {
            val viewModel = ViewModelProvider(
                this,
                DraftViewModelFactory(AppDatabase.getInstance(it))
            )[DraftViewModel::class.java]
            draftAdapter = DraftsAdapter { item ->
                showActions(it) { action ->
                    when (action) {
                        // Edit copies id, category, size and stickers into a fresh
                        // TemplateViewModel before starting the editor and logging the open.
                        0 -> {
                            val model = TemplateViewModel()
                            model.draftId = item.id
                            // A draft saved without a category throws a NullPointerException here.
                            model.category = item.category!!
                            model.size = item.size
                            model.views.addAll(item.stickers)
                            it.startEditing(model)
                            AnalyticsManager.shared.draftOpened()
                        }
                        1 -> viewModel.deleteDraft(item)
                    }
                }
            }
            binding.recycler.let {
                it.layoutManager = GridLayoutManager(it.context,2)
                it.adapter = draftAdapter
            }
            // Observed with the view lifecycle, so updates stop once the fragment's view is
            // destroyed; an empty list shows the no-drafts text.
            viewModel.getAll().observe(viewLifecycleOwner){
                draftAdapter.setAdapterData(it.toMutableList())
                if (it.size == 0) {
                    binding.noDraftsFoundText.visibility = View.VISIBLE
                } else {
                    binding.noDraftsFoundText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reports 0 for edit and 1 for delete; cancel only dismisses and never calls the listener.
     */
    private fun showActions(context: Context, selectionListener: (action: Int) -> Unit){
        val mBuilder = AlertDialog.Builder(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_draft_action_dialog,null,false)
        mBuilder.setView(view)
        val mdialog: AlertDialog = mBuilder.create()

        view.findViewById<TextView>(R.id.editBtn).setOnClickListener {
            mdialog.dismiss()
            selectionListener.invoke(0)
        }
        view.findViewById<TextView>(R.id.deleteBtn).setOnClickListener {
            mdialog.dismiss()
            selectionListener.invoke(1)
        }
        view.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            mdialog.dismiss()
        }
        try {
            if (mdialog.window != null)
                // A transparent window background leaves only the inflated layout visible.
                mdialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mdialog.show()
        } catch (e: Exception) {
            // Failures while showing the dialog are only printed, so the tap then does nothing.
            e.printStackTrace()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast sits outside the try, so a context that is not an Activity throws here.
        val activity: Activity = context as Activity
        try {
            // A host not implementing SendCallback throws ClassCastException, a RuntimeException
            // caught below, leaving mSendCallback null.
            run { mSendCallback = activity as MainFragment.SendCallback }
        } catch (e: RuntimeException) {
            // this activity doesn't implement the SendCallback interface
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DraftsFragment()
    }

}
