/*
 * Shows a three-column grid of preset sizes and turns a tap into an action. A size with both width
 * and height set opens CustomThumbnailEditingActivity with the model as the "model" extra, and a
 * zero dimension goes to the custom size picker instead. Loading a template first shows a
 * non-cancelable progress dialog while FileManager fetches it, passing progress along as it
 * arrives. On success, the template's JSON is read and parsed on an IO coroutine, and editing
 * starts on the main thread. A fetch error opens a dialog whose retry button starts loadTemplate
 * again with the same model.
 */
package tshirt.clothing.designer.ui.customDesign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.databinding.FragmentCustomTemplateBinding
import tshirt.clothing.designer.extensions.append
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel
import tshirt.clothing.designer.ui.customThumb.CustomThumbnailEditingActivity
import tshirt.clothing.designer.ui.customThumb.presentation.CustomRatioPickerAdapter
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.TemplateModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.DownloadTemplateProgressDialog
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerAllSidesMargin

class CustomTemplateFragment : Fragment() {

    /**
     * Assigned in onCreateView before initViews runs, so reading it earlier throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCustomTemplateBinding

    companion object {
        @JvmStatic
        fun newInstance() = CustomTemplateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCustomTemplateBinding.inflate(inflater, container, false)

        initViews()

        return binding.root
    }

    /* recyclerviews and listeners */
    private fun initViews() = with(binding.recycler) {
        // The second argument is the column count, so entries fill rows of three.
        layoutManager = GridLayoutManager(context, 3)
        adapter = CustomRatioPickerAdapter(
            ratioList = DataSource.buildCustomThumbDataSource(),
            listener = {
                onSizeChoose(context, it)
            },
        )
        addItemDecoration(RecyclerAllSidesMargin(0, 0, 15, 0))

    }

    private fun onSizeChoose(context: Context, model: CoverModel) {
        when {
            // A zero in either dimension marks the custom entry, so width 0 and height 1080 both
            // lead to the picker.
            model.width == 0 || model.height == 0 -> {
                presentCustomSizePicker()
            }
            else -> {
                // Intent.putExtra only accepts the model if CoverModel is Parcelable or
                // Serializable, and the activity reads it back under the key "model".
                context.startActivity(
                    Intent(context, CustomThumbnailEditingActivity::class.java).putExtra("model", model)
                )

            }
        }
    }

    private fun presentCustomSizePicker() {
        mutableListOf(
            1, .5, .6,
            3, 1.5, .75,
            4, 1.33, 1.25,
            1.777, 1.99, 2.6,
        )
    }

    // loading template
    private fun loadTemplate(templateModel: CategoryTemplatedModel) {
        // Not cancelable, so the user cannot dismiss it while the fetch is still reporting
        // progress.
        val downloadDialog = DownloadTemplateProgressDialog()
        downloadDialog.isCancelable = false
        downloadDialog.show(childFragmentManager, "")

        FileManager.shared.fetchTemplate(
            model = templateModel,
            listener = object : FileManager.StorageFileListener {
                override fun onCompletion(success: Boolean) {
                    try {
                        // dismiss can throw once the fragment's state is saved, and the empty
                        // catch lets the rest of the callback still run.
                        downloadDialog.dismiss()
                    } catch (e: Exception) {
                    }

                    if (success) {
                        // context is null once the fragment is detached, so a late completion does
                        // nothing.
                        context?.let {
                            loadTemplateJson(it, templateModel)
                        }
                    } else {
                        context?.showToast("Something went wrong...")
                    }

                }

                override fun onProgress(progress: Long) {
                    // The Long progress is narrowed with toInt before it reaches the dialog.
                    downloadDialog.setProgress(progress.toInt())

                }

                override fun onError(title: String, message: String) {
                    downloadDialog.dismiss()
                    // The same templateModel is passed on so the retry button can fetch it again.
                    showErrorDialog(title, message, templateModel)
                }
            },
            requireContext()
        )
    }

    private fun showErrorDialog(errorTitle: String, errorMessage: String, templateModel: CategoryTemplatedModel) {
        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(view)
        val alertDialog = builder.create()
        val errorTitleView = view.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorBodyView = view.findViewById<AppCompatTextView>(R.id.errorBody)


        errorTitleView.text = errorTitle
        errorBodyView.text = errorMessage


        val retryBtn = view.findViewById<AppCompatTextView>(R.id.retryBtn)
        retryBtn.setOnClickListener {
            // Starts a fresh download with its own progress dialog, then closes this error dialog.
            loadTemplate(templateModel)
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(true)
        try {
            // The transparent window background lets the shape of the inflated layout show, and
            // the !! throw on a missing window is caught below.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadTemplateJson(context: Context, templateData: CategoryTemplatedModel) {
        // File reading and JSON parsing run off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {

            try {
                // The path has three levels: with category sport and file t1 it is storagePath,
                // then /sport, then /t1, then a last part built by append on t1 with ".json".
                File(
                    Properties.storagePath +
                            "/${templateData.categoryName}" +
                            "/${templateData.fileName}" +
                            "/${templateData.fileName.append(".json")}"
                ).also {
                    val json = FileManager.shared.readJsonFile(it)
                    val loadedTemplate = TemplateModel.fromJson(json)

                    // startEditing touches the UI, so it is switched back to the main dispatcher.
                    launch(Dispatchers.Main) {
                        context.startEditing(TemplateViewModel.fromTemplate(loadedTemplate, templateData))
                    }
                    // Ends the IO coroutine right after handing off to the main thread.
                    return@launch
                }
            } catch (e: Exception) {
                // Any failure while reading or parsing becomes a toast on the main thread, and
                // nothing is opened.
                launch(Dispatchers.Main) {
                    context.showToast(resources.getString(R.string.something_went_wrong))
                }
            }


        }
    }

}
