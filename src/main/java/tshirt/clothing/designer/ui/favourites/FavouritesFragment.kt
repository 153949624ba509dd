/*
 * Shows the user's favourite templates in a two-column grid and opens a chosen one in the editor.
 * Each time the templates view model publishes categories, the fragment rebuilds its favourites
 * from stored per-template flags, installs a fresh adapter and toggles the empty-state text. A tap
 * either sends a non-premium user to the premium screen or calls loadTemplate, which downloads the
 * template behind a progress dialog. loadTemplateJson then reads and parses the JSON on the IO
 * dispatcher, downloads fonts the labels need that are missing, and starts the editor. Failures
 * end in an error dialog with a retry button or in a toast.
 */
package tshirt.clothing.designer.ui.favourites

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.FragmentFavouritesBinding
import tshirt.clothing.designer.extensions.append
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.ui.favourites.model.FavouritesModel
import tshirt.clothing.designer.ui.favourites.presentation.FavouritesAdapter
import tshirt.clothing.designer.ui.templates.model.CategoryModel
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.TemplateModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.templates.vm.TemplatesViewModel
import tshirt.clothing.designer.ui.utils.DownloadTemplateProgressDialog
import tshirt.clothing.designer.ui.utils.NewProgressBar

class FavouritesFragment : Fragment() {
    lateinit var binding: FragmentFavouritesBinding
     private lateinit var localStorage: LocalStorage
    /**
     * categoryList mirrors the latest emission from the view model, and favouritesList is derived
     * from it and rebuilt from scratch on every emission.
     */
    var categoryList: MutableList<CategoryModel> = ArrayList()
    var favouritesList: MutableList<FavouritesModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavouritesBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // LocalStorage has to exist before the observer below runs, because every favourite flag
        // is read through it.
        localStorage = LocalStorage(context)
        // Observing with viewLifecycleOwner ties the subscription to the view, and each emission
        // replaces the whole adapter rather than patching the old one.
        ViewModelProvider(this).get(TemplatesViewModel::class.java).categories.observe(
            viewLifecycleOwner
        ) { categories ->
            categoryList.update(categories)
            // Clearing first keeps repeated emissions from adding the same favourite twice.
            favouritesList.clear()
            categoryList.forEach { category ->
                // A favourite is stored as a flag keyed by category name plus template index
                for (position in 0 until category.count) {
                    // The key is the category name with the index appended, so index 2 of a
                    // category named "Sports" is looked up as "Sports2".
                    if (localStorage.getBoolean(category.name + position)) {
                        favouritesList.add(FavouritesModel(position.toInt(), category))
                    }
                }
            }

            val adapter =
                FavouritesAdapter {
                    // Positions are zero-based while the limit counts from one, so positions 0 to
                    // 2 are open to everyone and position 3 onward needs premium.
                    if ((it.position + 1) > 3 && !Constants.isPremiumUser()) {
                        showPremiumActivity()
                    } else {
                        // The file name is the one-based index as text, so position 0 requests
                        // template "1" of that category.
                        loadTemplate(
                            CategoryTemplatedModel(
                                it.categoryModel.name,
                                (it.position + 1).toString()
                            )
                        )
                    }
                }
            adapter.setValue(favouritesList)
            // Runs after the adapter removes an item and decides the empty state from the
            // adapter's own list, not from this fragment's favouritesList.
            adapter.deleteListener = {
                if (adapter.favouritesList.size == 0) {
                    binding.noFavFoundText.isVisible = true}
                else {
                    binding.noFavFoundText.isVisible = false
                }
            }

            binding.favouritesRecycler.adapter = adapter
            binding.favouritesRecycler.layoutManager =
                GridLayoutManager(binding.favouritesRecycler.context, 2)

            // Sets the empty state for the freshly built list, before any deletion happens.
            if (favouritesList.size == 0) {
                binding.noFavFoundText.isVisible = true
            } else {
                binding.noFavFoundText.isVisible = false
            }
        }

    }

    /**
     * Does nothing when the fragment is not attached to an activity, and slides the premium screen
     * in from the bottom.
     */
    internal fun showPremiumActivity() {
        activity?.let {
            it.startActivity(it.getPremiumIntent())
            it.overridePendingTransition(R.anim.slide_in_to_top, 0)
        }
    }

    /**
     * On API 30 and above only all-files access counts; below that, the runtime write-storage
     * permission is checked.
     */
    private fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * On API 30 and above the user is sent to the all-files-access settings page for this package
     * with request code 1313. Below that, write and read storage are requested together through
     * the host activity with request code 1212.
     */
    private fun askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            }
            intent.data = Uri.fromParts("package", context?.packageName, null)
            startActivityForResult(intent, 1313)
        } else {
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                1212
            )
        }
    }

    /**
     * Factory that returns a new fragment with no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(): FavouritesFragment {
            return FavouritesFragment()
        }
    }

    /**
     * Downloads one template, showing progress, and hands off to loadTemplateJson on success or to
     * showErrorDialog on error.
     */
    internal fun loadTemplate(categoryTemplatedModel: CategoryTemplatedModel) {
        val templateProgressDialog = DownloadTemplateProgressDialog()
        // The dialog cannot be dismissed by the user, so every terminal callback below has to
        // dismiss it itself.
        templateProgressDialog.isCancelable = false
        templateProgressDialog.show(childFragmentManager, "")
        FileManager.shared.fetchTemplate(categoryTemplatedModel, object :
            FileManager.StorageFileListener {

            override fun onProgress(progress: Long) {
                templateProgressDialog.setProgress(progress.toInt())
            }

            override fun onCompletion(isSuccessful: Boolean) {
                templateProgressDialog.dismiss()
                if (isSuccessful) {
                    // If the fragment has lost its context by the time the download ends, the
                    // template is not opened.
                    context?.let { loadTemplateJson(it, categoryTemplatedModel) }
                } else {
                    context?.showToast(resources.getString(R.string.something_went_wrong))
                }

            }

            override fun onError(errorTitle: String, errorMessage: String) {
                templateProgressDialog.dismiss()
                showErrorDialog(errorTitle, errorMessage, categoryTemplatedModel)

            }

        }, requireContext())


    }

  /**
   * Shows a custom error dialog whose retry button restarts the download for the same template.
   */
  internal  fun showErrorDialog(
        errorTitle: String,
        errorMessage: String,
        categoryTemplatedModel: CategoryTemplatedModel
    ) {

        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_error_dialog, null, false)
        builder.setView(view)


        val alertDialog = builder.create()
        val errorHead = view.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorBody = view.findViewById<AppCompatTextView>(R.id.errorBody)
        errorHead.text = errorTitle
        errorBody.text = errorMessage
        view.findViewById<AppCompatTextView>(R.id.retryBtn)
            .setOnClickListener {
                // Retrying calls loadTemplate again, which opens a new progress dialog and starts
                // a new fetch.
                loadTemplate(categoryTemplatedModel)
                alertDialog.dismiss()
            }

        alertDialog.setCancelable(true)
        try {
            // The transparent window background leaves only the layout's own shape visible; if the
            // window is null or showing fails, the exception is only printed and no dialog
            // appears.
            alertDialog.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Finds the template JSON on disk, parses it, and opens the editor once every font its labels
     * use is present.
     */
    internal fun loadTemplateJson(
        context: Context,
        categoryTemplatedModel: CategoryTemplatedModel
    ) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The path is the storage root, then the category folder, then a folder named
                // after fileName, then the file name built by append from fileName and ".json".
                val filePath =
                    Properties.storagePath + "/" + categoryTemplatedModel.categoryName + "/" + categoryTemplatedModel.fileName + "/" + categoryTemplatedModel.fileName.append(
                        ".json"
                    )
                val jsonString = FileManager.shared.readJsonFile(  File(filePath))
                // Reading and parsing run on the IO dispatcher, and any exception from them lands
                // in the catch at the end.
                val model = TemplateModel.fromJson(jsonString)

                // A child coroutine switches to the main thread for fonts, dialogs and starting
                // the editor.
                launch(Dispatchers.Main) {
                    // Fonts used by the template's labels that are not yet on the device
                    val fontsToDownload = model.document.objects.view.subviews
                        .label.map { label ->
                            FontModel.load(false).firstOrNull { font ->
                                font.fontFamily == label.fontDescription?.family?.trim()
                            }
                        }
                        .filter {
                            // One entry per label, so a font used by two labels appears twice.
                            // Labels with no matching family give null, and the filter drops those
                            // together with fonts whose exists flag is true.
                            it?.exists == false
                        }.filterNotNull()
                    if (fontsToDownload.isEmpty()) {
                        context.startEditing(
                            TemplateViewModel.fromTemplate(
                                model,
                                categoryTemplatedModel
                            )
                        )
                    } else {
                        // Shown only when at least one font is missing; with none missing the
                        // editor opens at once.
                        val progressBar = NewProgressBar(context)
                        progressBar.show()
                        val fontDownloader = FontDownloader()
                        fontDownloader.downloadFonts(
                            context,
                            fontsToDownload,
                            object : FileManager.StorageFileListener {
                                override fun onProgress(progress: Long) {
                                    progressBar.progress = progress.toInt()
                                }

                                // The editor opens only after a successful font download;
                                // otherwise the user sees a generic error toast.
                                override fun onCompletion(isSuccessful: Boolean) {
                                    progressBar.dismiss()
                                    if (isSuccessful) {
                                        context.startEditing(
                                            TemplateViewModel.fromTemplate(
                                                model,
                                                categoryTemplatedModel
                                            )
                                        )
                                    } else {
                                        context.showToast(context.getString(R.string.something_went_wrong))
                                    }
                                }

                                // A font error shows only the message as a toast, with no retry.
                                override fun onError(
                                    errorTitle: String,
                                    errorMessage: String
                                ) {
                                    progressBar.dismiss()
                                    context.showToast(errorMessage)
                                }

                            })
                    }
                }

            } catch (ex: Exception) {
                // Any exception while reading, parsing or building the font list becomes a generic
                // toast on the main thread.
                launch(Dispatchers.Main) {
                    context.showToast(resources.getString(R.string.something_went_wrong))
                }
            }
        }
    }
}
