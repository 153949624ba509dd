/*
 * Gates and runs the download of templates and fonts, then opens the editor or hands a local file
 * path back to the caller. Premium items go through a subscribe-or-watch-ad dialog or straight to
 * the premium screen. Free templates go through an interstitial first. Each fetch shows a
 * NewProgressBar, starts a FileManager.shared download with a StorageFileListener that feeds
 * progress into the bar, and on success moves to an extract step. The extract steps build a path
 * under Properties.storagePath and either report it to a TemplateListener or parse template JSON
 * into a TemplateViewModel. Constants.unlockedPremiumTemplate is shared state: it holds templates
 * unlocked by a rewarded ad so later taps skip the dialog.
 */
package tshirt.clothing.designer.ui.editing.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.Font
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.extensions.append
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.showPremiumContentDialog
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.extensions.startEditing
import tshirt.clothing.designer.extensions.startPremiumIntent
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.FileManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.ads.AdsManager
import tshirt.clothing.designer.ui.homeScreen.model.FontInfo
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.Label
import tshirt.clothing.designer.ui.templates.model.LabelTemplateModel
import tshirt.clothing.designer.ui.templates.model.TemplateModel
import tshirt.clothing.designer.ui.templates.model.TemplateViewModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

/**
 * Stateless apart from the shared Constants list, so any Activity can call these functions
 * directly.
 */
object TemplateUtils {



    /**
     * Receives the absolute path of the downloaded file. For fonts it is called from an
     * IO-dispatcher coroutine, so implementations that touch views must switch to the main thread
     * themselves.
     */
    interface TemplateListener{
        fun onCompletion(path: String)
    }


    /**
     * Picks one of three routes before fetchTemplate runs: unlock dialog, premium screen, or
     * interstitial. The fetch is reached only from inside these callbacks, never synchronously.
     */
    fun loadTemplate(context: Activity, model: CategoryTemplatedModel,premium: Boolean,parentCategoryName: String = "Sublimations") {

        if (premium) {
            // The unlock dialog appears only when the remote flag is on and the user's country is
            // not in premiumLocales. Every other premium case falls through to the premium screen
            // below.
            if (AdConfig.showUnlockDialog && !Properties.premiumLocales.contains(Properties.userCountry)) {
                // Membership uses CategoryTemplatedModel equality, so a model unlocked earlier in
                // the list skips both dialog and ad.
                if (Constants.unlockedPremiumTemplate.contains(model)) {
                    fetchTemplate(context, model,premium, parentCategoryName)
                } else
                    context.showPremiumContentDialog(
                        onSubscribeClicked = {
                            context.apply {
                                startActivity(context.getPremiumIntent())
                                // A zero exit animation means only the premium screen slides in.
                                overridePendingTransition(R.anim.slide_in_to_top, 0)
                            }
                        },
                        onViewAdClicked = {

                            AdsManager.shared.showUnlockAd(
                                AdConfig.rewardAdEnabled,
                                context
                            ) {
                                // A true flag means the ad unlocked the content. The model is
                                // added before fetching, so a retry from showErrorDialog reaches
                                // fetchTemplate without a second ad.
                                if (it) {
                                    Constants.unlockedPremiumTemplate.add(model)
                                    fetchTemplate(context, model,premium, parentCategoryName)

                                } else {

                                    context.showToast(context.resources.getString(R.string.failed_to_load_ad))
                                }
                            }
                        }

                    )
            } else {
                // Premium users blocked by the country check, or any premium tap while
                // showUnlockDialog is off, land on the premium screen and fetch nothing here.
                context.startPremiumIntent()
            }
        } else {
            // The template is fetched only when the interstitial's dismiss callback fires.
            AdsManager.shared.showInterstitial(context, onDismissCallback = {
                fetchTemplate(context, model,premium, parentCategoryName)
            })

        }


    }


    /**
     * Has no ad-unlock route: a premium item always opens the premium screen, and only free items
     * are fetched.
     */
    fun loadTemplateForOtherCategories(context: Activity, model: CategoryTemplatedModel,superCategory: String,premium: Boolean,listener:TemplateListener,isPngRequired:Boolean = false) {

        if(premium) {
            context.startPremiumIntent()
        }else{
            fetchTemplateForOtherCategories(context,model,superCategory,listener,isPngRequired)

        }

    }



    /**
     * Unlike loadTemplate, this has no country check and records no unlock. Every premium font tap
     * shows the dialog and ad again.
     */
    fun loadFontsTtfFile(context: Activity, model: FontInfo,premium: Boolean,listener: TemplateListener) {
        if (premium) {
            if (AdConfig.showUnlockDialog) {

                context.showPremiumContentDialog(

                    onSubscribeClicked = {
                        context.apply {
                            startActivity(context.getPremiumIntent())
                            overridePendingTransition(R.anim.slide_in_to_top, 0)
                        }
                    },
                    onViewAdClicked = {

                        AdsManager.shared.showUnlockAd(
                            AdConfig.rewardAdEnabled,
                            context
                        ) {
                            if (it) {

                                fetchFontsTemplate(context, model,listener)
                            } else {

                                // Uses a literal message where loadTemplate uses the string
                                // resource.
                                context.showToast("Failed To Load Ad")
                            }
                        }
                    }

                )
            } else {
                context.startPremiumIntent()
            }
        }else{

            // Paying users skip the interstitial; everyone else gets the font only after
            // dismissing it.
            if(!Constants.isPremiumUser()){
                AdsManager.shared.showInterstitial(context, onDismissCallback = {
                    fetchFontsTemplate(context, model,listener)
                })
            }else{
                fetchFontsTemplate(context, model,listener)
            }
        }

    }

    /**
     * Two download routes share one progress dialog. Watercolor stickers are stored as a PNG and
     * reported directly; every other category goes through extractTemplateForOtherCategories,
     * which reports an SVG path.
     */
    private fun fetchTemplateForOtherCategories(context: Activity, model: CategoryTemplatedModel,superCategoryName: String,listener: TemplateListener,isPngRequired:Boolean = false) {



        val dialog = NewProgressBar(context)
        dialog.show()
        // Exact, case-sensitive match; any other spelling takes the generic route.
        if (superCategoryName == "WatercolorStickers") {

            FileManager.shared.fetchTemplateForWatercolorStickers(model,superCategoryName,object : FileManager.StorageFileListener {
                override fun onError(title: String, message: String) {
                    dialog.dismiss()
                    context.showToast(message)

                }

                override fun onProgress(progress: Long) {

                    progress.let {
                        // The listener reports progress as a Long, and the bar takes an Int.
                        dialog.progress = it.toInt()
                    }
                }

                override fun onCompletion(success: Boolean) {
                    dialog.dismiss()
                    if (success) {
                        // The PNG sits directly in the category folder, e.g.
                        // storagePath/WatercolorStickers/<categoryName>/ plus
                        // fileName.append(".png"), with no per-file subfolder.
                        val directoryPath = "${Properties.storagePath}/${superCategoryName}/${model.categoryName}"
                        val file = File(directoryPath, "/${model.fileName.append(".png")}")
                        val extract = file.exists()
                        System.out.print(extract)


                        // The listener runs on whatever thread FileManager uses for onCompletion.
                        listener.onCompletion(file.absolutePath)


                    }else{

                        context.showToast("Something went wrong")

                    }

                }
            },context)
        } else {
            FileManager.shared.fetchTemplateForOtherCategories(model,superCategoryName,object : FileManager.StorageFileListener {
                override fun onError(title: String, message: String) {
                    dialog.dismiss()
                    context.showToast(message)

                }

                override fun onProgress(progress: Long) {

                    progress.let {
                        dialog.progress = it.toInt()
                    }
                }

                override fun onCompletion(success: Boolean) {
                    dialog.dismiss()
                    if (success) {
                        // The dialog is already dismissed here, so path building runs without a
                        // visible progress bar.
                        extractTemplateForOtherCategories(context,model,superCategoryName,listener,isPngRequired)
                    }else{

                        context.showToast("Something went wrong")

                    }

                }
            },context)
        }


    }



    /**
     * Same listener pattern as the other fetches. On success the path goes to extractFontTemplate
     * rather than being reported here.
     */
    private fun fetchFontsTemplate(context: Activity, model: FontInfo, listener: TemplateListener) {



        val dialog = NewProgressBar(context)
        dialog.show()
            FileManager.shared.fetchFontFile(model,object : FileManager.StorageFileListener {
                override fun onError(title: String, message: String) {
                    dialog.dismiss()
                    context.showToast(message)

                }

                override fun onProgress(progress: Long) {

                    progress.let {
                        dialog.progress = it.toInt()
                    }
                }

                override fun onCompletion(success: Boolean) {
                    dialog.dismiss()
                    if (success) {
                       // The listener is called later, from the coroutine in extractFontTemplate.
                       extractFontTemplate(context,model,listener)
                    }else{

                        context.showToast("Something Went Wrong")
                    }

                }
            },context)

    }

      /**
       * Public so loadTemplate can call it once gating is done. Unlike the other fetches, an error
       * opens a retry dialog instead of only a toast. parentCategoryName is passed both to
       * FileManager and on to extractTemplate.
       */
      fun fetchTemplate(context: Activity, model: CategoryTemplatedModel,premium: Boolean,parentCategoryName: String = "Sublimations") {



        val dialog = NewProgressBar(context)
        dialog.show()
            FileManager.shared.fetchTemplate(model,object : FileManager.StorageFileListener {
                override fun onError(title: String, message: String) {
                    dialog.dismiss()
                    // The retry dialog keeps premium and parentCategoryName, so a retry re-enters
                    // loadTemplate with the same routing.
                    showErrorDialog(context,title,message,model,premium,parentCategoryName)

                }

                override fun onProgress(progress: Long) {

                    progress.let {
                        dialog.progress = it.toInt()
                    }
                }

                override fun onCompletion(success: Boolean) {
                    dialog.dismiss()
                    if (success) {
                        // Passes parentCategoryName explicitly, so through loadTemplate's default
                        // the value is "Sublimations" and extractTemplate takes its label-template
                        // branch.
                        extractTemplate(context,model,parentCategoryName)
                    }else{

                        context.showToast(context.resources.getString(R.string.something_went_wrong))
                    }

                }
            },context,parentCategoryName)

    }

    /**
     * Does nothing unless the context is an AppCompatActivity. In that case the listener is never
     * called and no toast appears.
     */
    private fun extractTemplateForOtherCategories(context: Context,model: CategoryTemplatedModel,superCategoryName: String,listener: TemplateListener,isPngRequired: Boolean = false) {
        (context as? AppCompatActivity)?.let { context ->
            context.lifecycleScope.apply {
                // Runs on the main dispatcher, so the listener is called on the UI thread here,
                // unlike extractFontTemplate.
                launch(Dispatchers.Main) {
                    try {
                        // Unlike the watercolor route, this path includes a folder named after
                        // fileName: storagePath/<super>/<categoryName>/<fileName>/ plus
                        // fileName.append(".svg").
                        val directoryPath = "${Properties.storagePath}/${superCategoryName}/${model.categoryName}/${model.fileName}"
                        val file = File(directoryPath, "/${model.fileName.append(".svg")}")
                        val extract = file.exists()
                        System.out.print(extract)

                        listener.onCompletion(file.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Starts a further main-thread coroutine so the toast runs after the
                        // failed block has finished.
                        launch(Dispatchers.Main) {
                            context.showToast("Something went wrong")
                        }
                    }
                }

            }
        }
    }

    /**
     * Runs on Dispatchers.IO and calls the listener from that background thread. Errors are
     * switched to Main only for the toast.
     */
    internal fun extractFontTemplate(context: Context, model: FontInfo, listener: TemplateListener) {

        (context as? AppCompatActivity)?.let { context ->
            context.lifecycleScope.apply {
                launch(Dispatchers.IO) {
                    try {
                        // Font files live under
                        // storagePath/NewFonts/<categoryname>/<fontname>/<filename>.
                        val file = File("${Properties.storagePath}/NewFonts/${model.categoryname}/${model.fontname}", "/${model.filename}")
                         val extract = file.exists()
                         System.out.print(extract)
                        listener.onCompletion(file.absolutePath)

                    } catch (e: Exception) {


                        launch(Dispatchers.Main) {
                            context.showToast("Something went wrong.")
                        }
                    }

                }


            }
        }



    }

    /**
     * Reads the downloaded JSON, builds a TemplateViewModel, downloads any fonts its labels need,
     * then starts the editor. Parsing runs on IO; font checks, dialogs and navigation run on Main.
     */
    internal fun extractTemplate(context: Context, model: CategoryTemplatedModel, parentCategoryName: String = "Templates/TShirtAndroid") {

        // Declared outside the coroutine, so they are captured and set inside it; the !! reads
        // below follow the assignment in the same branch.
        var templateModel : TemplateModel? = null
        var labelTemplateModel : LabelTemplateModel? = null
        (context as? AppCompatActivity)?.let { context ->
            context.lifecycleScope.apply {
                launch(Dispatchers.IO) {
                    try {

                        // The JSON path ignores parentCategoryName:
                        // storagePath/<categoryName>/<fileName>/ plus fileName.append(".json").
                        val file = File("${Properties.storagePath}/${model.categoryName}/${model.fileName}/${model.fileName.append(".json")}")
                        val jsonText = FileManager.shared.readJsonFile(file)
                        var labels = ArrayList<Label>()
                        val templateViewModel: TemplateViewModel

                        // Only the exact string "Templates/TShirtAndroid" parses a TemplateModel.
                        // Any other value, "Sublimations" included, parses a LabelTemplateModel,
                        // whose labels sit one view level deeper.
                        when( parentCategoryName ) {

                            "Templates/TShirtAndroid" -> {

                                templateModel = TemplateModel.fromJson(jsonText)
                                labels.addAll(templateModel!!.document.objects.view.subviews.label)
                                templateViewModel = TemplateViewModel.fromTemplate(templateModel!!, model)

                            }
                            else -> {
                                labelTemplateModel = LabelTemplateModel.fromJson(jsonText)
                                labels.addAll(labelTemplateModel!!.document.objects.view.subviews.view.subviews.label)
                                templateViewModel = TemplateViewModel.fromTemplate(labelTemplateModel!!, model)

                            }

                        }
                        // Moves to Main to show dialogs and start the editor. templateViewModel is
                        // a val assigned in both branches, so it is always set here.
                        launch(Dispatchers.Main) {
                            val fonts = ArrayList<Font>()

                            labels.forEach {
                                // The family is trimmed before matching. If the label has no
                                // fontDescription, the name is null and matches only a FontModel
                                // whose fontFamily is also null.
                                val fontName = it.fontDescription?.family?.trim()
                                // FontModel.load(false) is called once per label, not once per
                                // template.
                                val fontModel = FontModel.load(false).find { it.fontFamily == fontName }
                                fontModel?.let {
                                    if (!it.exists) {
                                        // Queues each missing font once, keyed by sequenceID. For
                                        // example, three labels using the same missing font give
                                        // fonts.size == 1.
                                        if(!(fonts.find { queued -> queued.sequenceID == it.sequenceID } != null)) {
                                            fonts.add(it)
                                        }
                                    }
                                }
                            }
                            // When every font is already present, the editor opens without a
                            // download dialog.
                            if (fonts.size == 0) {
                                context.startEditing(templateViewModel = templateViewModel)
                            } else {

                                val dialog = NewProgressBar(context)
                                dialog.show()
                                // FontDownloader reports through the same StorageFileListener
                                // interface, so progress drives a new bar. The editor opens only
                                // on success.
                                FontDownloader().downloadFonts(context, fonts, object : FileManager.StorageFileListener {
                                    override fun onError(title: String, message: String) {
                                        dialog.dismiss()
                                        context.showToast(message)
                                    }

                                    override fun onProgress(progress: Long) {
                                        progress.let {
                                            dialog.progress = it.toInt()
                                        }
                                    }

                                    override fun onCompletion(success: Boolean) {
                                        dialog.dismiss()
                                        if (success) {
                                            context.startEditing(templateViewModel = templateViewModel)
                                        } else {

                                            context.showToast(context.resources.getString(R.string.something_went_wrong))
                                        }

                                    }
                                })
                            }
                        }

                    } catch (e: Exception) {


                        // Covers failures in reading or parsing, such as a missing file or a null
                        // from the !! reads, and shows a generic toast on Main.
                        launch(Dispatchers.Main) {
                            context.showToast(context.resources.getString(R.string.something_went_wrong))
                        }
                    }

                }


            }
        }


    }


    /**
     * Shows the download error with a retry button. Retry calls loadTemplate, so the whole gating
     * runs again: a free template shows another interstitial, while an ad-unlocked one goes
     * straight to fetching.
     */
    internal fun showErrorDialog(context: Activity,errorTitle: String,errorMessage: String,model: CategoryTemplatedModel,premium: Boolean,parentCategoryName: String) {


        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        // With a null root, the dialog layout's root layout params are not applied; the builder's
        // view sizing is used instead.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_error_dialog,null,false)
        builder.setView(view)
        val dialog = builder.create()

        val errorHeading = view.findViewById<AppCompatTextView>(R.id.errorHeading)
        val errorBody = view.findViewById<AppCompatTextView>(R.id.errorBody)
        errorHeading.text = errorTitle
        errorBody.text =  errorMessage
        val retryBtn = view.findViewById<AppCompatTextView>(R.id.retryBtn)
        retryBtn.setOnClickListener {

            // The dialog is dismissed after loadTemplate returns, and that call only starts
            // asynchronous work.
            loadTemplate(context, model, premium, parentCategoryName)
            dialog.dismiss()
        }


        // Back press or an outside tap closes the dialog without retrying.
        dialog.setCancelable(true)
        try {
            // A transparent window background lets the inflated layout supply the visible shape.
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))


            // show() can throw if the activity's window is no longer valid. The catch logs this
            // instead of crashing.
            dialog.show()


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


    }

}
