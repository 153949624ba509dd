/*
 * Hosts the app's main screen: a drawer, a bottom bar and one fragment container whose content is
 * swapped between the templates list, drafts, home, AI art, backgrounds and paper cut. onCreate
 * sets the stored theme, starts the ad SDKs and the AWS client, records the screen size in
 * SizeUtils, and wires the drawer and bottom bar through the view binding, which must already be
 * set. It then starts background font extraction, anonymous Firebase sign-in and two Realtime
 * Database reads that fill the global Constants and AdConfig values other screens read. Last, it
 * picks a rate-us dialog, paywall or update dialog for this launch and asks Play for an immediate
 * in-app update.
 */
package tshirt.clothing.designer

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.TimeZone
import tshirt.clothing.designer.data.FontDownloader
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.databinding.ActivityMainBinding
import tshirt.clothing.designer.extensions.getPremiumIntent
import tshirt.clothing.designer.extensions.sendSupportMail
import tshirt.clothing.designer.extensions.showAppQuitDialog
import tshirt.clothing.designer.extensions.showRateUsDialog
import tshirt.clothing.designer.extensions.safeRemainder
import tshirt.clothing.designer.helpers.AWSClient
import tshirt.clothing.designer.helpers.AdConfig
import tshirt.clothing.designer.helpers.BaseActivity
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.LocaleManager
import tshirt.clothing.designer.helpers.Properties
import tshirt.clothing.designer.helpers.RemoteConfig
import tshirt.clothing.designer.helpers.UpdateAppViewModel
import tshirt.clothing.designer.helpers.ads.AdsManager
import tshirt.clothing.designer.helpers.advanceNavView.Advance3DDrawerLayout
import tshirt.clothing.designer.ui.aiArt.AiArtFragment
import tshirt.clothing.designer.ui.aiArt.AiArtPremiumActivity
import tshirt.clothing.designer.ui.background.BackgroundsFragment
import tshirt.clothing.designer.ui.SvgActivity
import tshirt.clothing.designer.ui.customDesign.CustomShirtTemplatesActivity
import tshirt.clothing.designer.ui.customDesign.CustomTemplateActivity
import tshirt.clothing.designer.ui.draft.presentation.DraftsFragment
import tshirt.clothing.designer.ui.homeScreen.HomeFragment
import tshirt.clothing.designer.ui.homeScreen.MainContainerActivity
import tshirt.clothing.designer.ui.homeScreen.MainFragment
import tshirt.clothing.designer.ui.homeScreen.model.NewFontsModel
import tshirt.clothing.designer.ui.paperCut.PaperCutFragment
import tshirt.clothing.designer.ui.utils.SizeUtils

/**
 * Implements both fragment callback interfaces so MainFragment and HomeFragment can ask this
 * activity to open or close the drawer, because the drawer belongs to the activity layout and not
 * to the fragments.
 */
class MainActivity : BaseActivity(), MainFragment.SendCallback, HomeFragment.SendCallbackToHome{
    /**
     * Lazy, so the storage is only built on first use, by which time the activity context exists;
     * every preference read and write in this class goes through this one instance.
     */
    private val localStorage: LocalStorage by lazy { LocalStorage(this) }
    private lateinit var binding: ActivityMainBinding
    /**
     * Holds the update dialog that is currently shown, so showAppUpdateDialog and the update
     * observer can dismiss it before building another; at most one is kept at a time.
     */
    private var updateDialog: Dialog? = null
    /**
     * Created in onCreate and null before that; checkForAppUpdate only runs its check when this
     * has been set.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /** The config listener setupFirebaseKeys adds; removed when this screen is destroyed. */
    private var configListener: ValueEventListener? = null


    /**
     * The order of steps matters: the binding and content view must exist before
     * onNavigationItemClick and setupBottomBar look up views, and the screen size is recorded
     * before any fragment lays itself out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status bar for this window so the screen uses the full display height.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        appUpdateManager = AppUpdateManagerFactory.create(this)


        // Reapplies the saved theme on every start; any stored value other than lightTheme gives
        // night mode.
        if (localStorage.getCurrentTheme() == LocalStorage.lightTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        // Both ad SDKs and the AWS client are started here, once per creation of this activity,
        // before any screen asks them for ads or uploads.
        MobileAds.initialize(this)
        AudienceNetworkAds.initialize(this)
        AWSClient.shared.initClient(this)
        val displayMetrics = DisplayMetrics()
        // From API 30 the activity's own display is used, because the window manager's default
        // display is deprecated there; getRealMetrics counts the system bar areas as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        }
        // SizeUtils keeps the sizes in shared static fields, so fragments can read them without a
        // context.
        SizeUtils.screenWidth = displayMetrics.widthPixels
        SizeUtils.screenHeight = displayMetrics.heightPixels
        // Runs after the first layout pass, so the full display height recorded above is replaced
        // by the root view's measured height; code reading SizeUtils.screenHeight before that sees
        // the display height.
        binding.root.post { SizeUtils.screenHeight = binding.root.height }

        // Fills the container at once so the screen is not empty; setupBottomBar later commits a
        // fresh MainFragment again through onBottomTemplatesClick.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, MainFragment.newInstance()).commit()
        onNavigationItemClick()
        extractFontsFromAssets()
        // May open the paywall on the first ever launch, and starts the first config read only for
        // a newly signed-in user.
        signUserUpIfNotAlready()
        setupPremiumRateUsDialog()
        getUserCountry()
        // Registers a long-lived database listener that is removed in onDestroy.
        setupFirebaseKeys()
        setupBottomBar()
        RemoteConfig.shared.fetchConfig(this)


        // A failure while loading the new-fonts model is only printed, and Constants.newFontsModel
        // keeps whatever value it had before.
        try {
            Constants.newFontsModel = NewFontsModel.load()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        checkForAppUpdate()
    }

    /**
     * Asks Play for update info in the background; the update flow only starts when an update is
     * available and the immediate type is allowed, so a flexible-only update never shows here.
     */
    private fun checkForAppUpdate() {
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo.addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    )
                ) {
                    try {
                        // Starts Play's full-screen update flow with request code 1212; an
                        // exception from the flow is printed and the app keeps running without
                        // updating.
                        manager.startUpdateFlowForResult(
                            it,
                            this,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                            1212
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes the listener from the same "config" reference it was added to; without this the
        // database keeps calling back into a destroyed activity and keeps it in memory.
        configListener?.let { FirebaseDatabase.getInstance().getReference("config").removeEventListener(it) }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back does not leave directly; the default back handling runs only when the quit dialog
        // calls this callback.
        showAppQuitDialog { super.onBackPressed() }
    }

    /**
     * Wires the four bottom-bar actions; templates and drafts swap the fragment in place, while
     * custom designs open a separate activity.
     */
    private fun setupBottomBar() {
        binding.templatesBottomBtn.setOnClickListener {
            onBottomTemplatesClick()
        }
        binding.draftsBottomBtn.setOnClickListener {
            onBottomDraftClick()
        }
        binding.customBottomBtn.setOnClickListener {
            startActivity(Intent(this, CustomShirtTemplatesActivity::class.java))
        }
        binding.menuIcon.setOnClickListener {
            // Reuses the fragment callback path with the "menu" type, so the bar icon toggles the
            // drawer exactly as the fragments do.
            sendDataFromHome("menu", null)
        }
        binding.icPremiumBtn.setOnClickListener {
            // Premium users get no response from this button.
            if (Constants.isPremiumUser) return@setOnClickListener
            val frag = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
            // The AI art screen has its own premium screen; every other fragment opens the general
            // paywall, which slides in from the bottom.
            if (frag is AiArtFragment) {
                startActivity(Intent(this, AiArtPremiumActivity::class.java))
            } else {
                startActivity(getPremiumIntent())
                overridePendingTransition(R.anim.slide_in_to_top, 0)
            }
        }
        // Selects the templates tab at start, which also sets the tab colours and replaces the
        // container content.
        onBottomTemplatesClick()
    }


    /**
     * Marks templates as the active tab (blue text and icon) and drafts as inactive (gray), then
     * puts a new MainFragment in the container; nothing is added to the back stack, so back goes
     * to the quit dialog.
     */
    private fun onBottomTemplatesClick() {
        binding.drawerLayout.setBackgroundColor(resources.getColor(R.color.bg_color))
        binding.menuIcon.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.blueAppColor))
        binding.appName.setTextColor(resources.getColor(R.color.black))
        binding.icPremiumBtn.setImageResource(R.drawable.premium_ic_red)
        binding.templateText.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.blueAppColor
                )
            )
        )
        binding.templateImg.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.blueAppColor
            )
        )
        binding.draftsText.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.gray
                )
            )
        )
        binding.draftsImg.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.gray
            )
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, MainFragment.newInstance()).commit()
    }

    /**
     * The mirror of onBottomTemplatesClick: drafts become blue, templates gray, and a new
     * DraftsFragment replaces the container content.
     */
    private fun onBottomDraftClick() {
        binding.drawerLayout.setBackgroundColor(resources.getColor(R.color.bg_color))
        binding.menuIcon.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.blueAppColor))
        binding.appName.setTextColor(resources.getColor(R.color.black))
        binding.icPremiumBtn.setImageResource(R.drawable.premium_ic_red)
        binding.templateText.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.gray
                )
            )
        )
        binding.draftsText.setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.blueAppColor
                )
            )
        )
        binding.templateImg.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.gray
            )
        )
        binding.draftsImg.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                applicationContext,
                R.color.blueAppColor
            )
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, DraftsFragment.newInstance()).commit()
    }


    //-----------------------NavBar Navigations---------------------------------------------------
    private fun onNavigationItemClick() {
        // Sets the drawer so the content view shrinks to 90% with rounded corners and a shadow
        // while it is open, then wires every drawer item.
        val drawerLayout = findViewById<Advance3DDrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        drawerLayout.setViewScale(Gravity.START, 0.9f)
        drawerLayout.setRadius(Gravity.START, 35f)
        drawerLayout.setViewElevation(Gravity.START, 20f)

        // The label names the mode the button switches to: in dark theme it offers light mode and
        // the reverse.
        if (localStorage.getCurrentTheme() == LocalStorage.darkTheme) {
            navigationView.findViewById<TextView>(R.id.themeTxtNavBar).text = getString(R.string.light_mode)
        } else {
            navigationView.findViewById<TextView>(R.id.themeTxtNavBar).text = getString(R.string.dark_mode)
        }

        // Flips the stored theme and the night mode together; AppCompat recreates running
        // activities when the mode changes, so onCreate runs again and sets the label to match the
        // new mode.
        navigationView.findViewById<LinearLayout>(R.id.changeThemeNavBtn).setOnClickListener {
            closeDrawer()
            if (localStorage.getCurrentTheme() == LocalStorage.darkTheme) {
                localStorage.putString(LocalStorage.isTheme, LocalStorage.lightTheme)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                localStorage.putString(LocalStorage.isTheme, LocalStorage.darkTheme)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        navigationView.findViewById<LinearLayout>(R.id.draftsNavBtn).setOnClickListener {
            closeDrawer()
            // Reuses the bottom-bar handler so the drafts tab is also highlighted when drafts are
            // opened from the drawer.
            onBottomDraftClick()
        }

        // The screens the bottom bar does not offer: home, AI art, backgrounds and paper cut
        // replace the templates list here, the others open their own screens.
        navigationView.findViewById<LinearLayout>(R.id.homeBtn)?.setOnClickListener { showFragment(HomeFragment.newInstance()) }
        // These items are looked up by tag and through a null-safe call, so a click handler is
        // only set when the layout has a view with that tag.
        navigationView.findViewWithTag<View>("aiArtNavBtn")?.setOnClickListener { showFragment(AiArtFragment.newInstance()) }
        navigationView.findViewById<LinearLayout>(R.id.allBgLayout)?.setOnClickListener { showFragment(BackgroundsFragment.newInstance()) }
        navigationView.findViewWithTag<View>("paperCutNavBtn")?.setOnClickListener { showFragment(PaperCutFragment.newInstance()) }
        navigationView.findViewById<LinearLayout>(R.id.favNavBtn)?.setOnClickListener {
            closeDrawer()
            // The shared container activity is told which screen to show through an intent extra.
            startActivity(Intent(this, MainContainerActivity::class.java).putExtra(Constants.WHICH_SCREEN_TO_SHOW, Constants.FAVOURITE_SCREEN))
        }
        navigationView.findViewWithTag<View>("productSizesNavBtn")?.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, CustomTemplateActivity::class.java))
        }
        navigationView.findViewWithTag<View>("svgNavBtn")?.setOnClickListener {
            closeDrawer()
            startActivity(Intent(this, SvgActivity::class.java))
        }

        navigationView.findViewById<LinearLayout>(R.id.upgradeToProNavBtn).setOnClickListener {
            // Premium users get no response; the drawer stays open.
            if (Constants.isPremiumUser) return@setOnClickListener
            closeDrawer()
            startActivity(getPremiumIntent())
            overridePendingTransition(R.anim.slide_in_to_top, 0)
        }

        navigationView.findViewById<LinearLayout>(R.id.supportNavBtn).setOnClickListener { view->
            closeDrawer()
            // The drawer is closed before the mail app opens, so it is shut on return.
            sendSupportMail()
        }
        navigationView.findViewById<LinearLayout>(R.id.rateUsNavBtn).setOnClickListener {
            closeDrawer()
            // Passes true, unlike the launch-time call in setupPremiumRateUsDialog, which uses the
            // default argument.
            showRateUsDialog(true)
        }

        navigationView.findViewById<LinearLayout>(R.id.changeLanguageNavBtn).setOnClickListener {
            // The order of these labels must match the indexes in
            // getIndexOfCurrentlySelectedLanguage, since that index picks the preselected radio
            // button.
            val languages = arrayOf("English", "Arabic", "Chinese","Portuguese","Filipino","Russian", "Turkish","Thai","Polish","Vietnamese", "Italian", "Spanish", "German", "French")

            val builder: AlertDialog.Builder = AlertDialog.Builder(this@MainActivity)
            builder.setTitle(getString(R.string.extract_language)) // Add a dialog title



            // Setup list
            val checkedItem: Int = getIndexOfCurrentlySelectedLanguage()

            // add a radio button list
            builder.setSingleChoiceItems(languages, checkedItem) { dialog, which ->
                when (languages[which]) {
                    "English" -> localStorage.putString(
                        LocalStorage.islanguage,
                        LocalStorage.english
                    )
                    "Arabic" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.arabic)
                    "German" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.german)
                    "Italian" -> localStorage.putString(
                        LocalStorage.islanguage,
                        LocalStorage.italian
                    )
                    "Spanish" -> localStorage.putString(
                        LocalStorage.islanguage,
                        LocalStorage.spanish
                    )
                    "French" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.french)
                    "Chinese" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.chinese)
                    "Portuguese" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.portuguese)
                    "Russian" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                    "Polish" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.polish)
                    "Thai" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.thai)
                    "Filipino" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.filipino)
                    "Vietnamese" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.vietnamese)
                    "Turkish" -> localStorage.putString(LocalStorage.islanguage, LocalStorage.turkish)
                }
                // Saving the choice is not enough on its own: the locale is applied and this
                // activity is started again in a new, cleared task, so every screen is rebuilt
                // with the new language.
                LocaleManager.setNewLocale(this)
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                // The dialog is dismissed after finish(); a failure here is ignored because the
                // activity is already leaving.
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }

            val dialog = builder.create()
            // The positive button is labelled Cancel and only closes the dialog; a language is
            // applied only by tapping one of the list items.
            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                resources.getString(R.string.cancel)
            ) { _, _ -> dialog.dismiss() }
            dialog.show()
            // The drawer is closed after the dialog is shown, so the dialog appears while the
            // drawer is still sliding shut.
            closeDrawer()
        }
    }

    /**
     * Maps the stored language code to its position in the dialog list, for example "pl" to 8,
     * where "Polish" sits; an empty or unknown code selects 0, English.
     */
    private fun getIndexOfCurrentlySelectedLanguage(): Int {
        return when (localStorage.getString(LocalStorage.islanguage)) {
            "en" -> {
                0
            }
            "ar" -> {
                1
            }
            "zh" -> {
                2
            }
            "pt" -> {
                3
            }
            "fil" -> {
                4
            }
            "ru" -> {
                5
            }
            "tr" -> {
                6
            }
            "th" -> {
                7
            }
            "pl" -> {
                8
            }
            "vi" -> {
                9
            }
            "it" -> {
                10
            }
            "es" -> {
                11
            }
            "de" -> {
                12
            }
            "fr" -> {
                13
            }
            else -> {
                return 0
            }
        }
    }

    /**
     * Closes the drawer first, then replaces the container content without using the back stack,
     * so back from any of these screens opens the quit dialog.
     */
    private fun showFragment(fragment: Fragment) {
        closeDrawer()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment).commit()
    }

    private fun closeDrawer() {
        // Only closes when open, so calling this from any handler is harmless when the drawer is
        // already shut.
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT)
        }
    }

    /**
     * From API 30 this checks all-files access; on older versions it checks the
     * write-external-storage runtime permission.
     */
    private fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else ActivityCompat.checkSelfPermission(
            this@MainActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * From API 30 this opens the system settings page for this package with request code 1313,
     * since all-files access can only be granted there; older versions show the runtime permission
     * prompt with request code 1212.
     */
    private fun askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) intent.action =
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            val uri = Uri.fromParts("package", this.packageName, null)
            intent.data = uri
            startActivityForResult(intent, 1313)
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                1212
            )
        }
    }

    /**
     * Runs on the IO dispatcher. On the first run it extracts the fonts bundled in assets and
     * stores the callback's boolean under "fontsExtracted"; every run then downloads only the
     * fonts that are not yet on disk.
     */
    private fun extractFontsFromAssets() {
        CoroutineScope(Dispatchers.IO).launch {
            if (!localStorage.getBoolean("fontsExtracted")) {
                FontDownloader().extractFontsFromAssets(this@MainActivity) {
                    localStorage.putBoolean("fontsExtracted", it)
                    val list = FontModel.load(false)
                    // Keeps only the fonts whose files are missing; for example, 10 listed fonts
                    // with 7 already present leave 3 to download.
                    list.removeAll { it.exists }
                    FontDownloader().downloadFonts(this@MainActivity, list)
                }
            } else {
                val list = FontModel.load(false)
                list.removeAll { it.exists }
                FontDownloader().downloadFonts(this@MainActivity, list)
            }
        }
    }

    ////////////////////////////////// SEND DATA FROM FRAGMENT TO ACTIVITY //////////////////////////////////
    override fun sendData(type: String?, visibility: Int?) {
        // Only the "menu" type has an effect: it toggles the drawer. Any other type, and a null
        // type, is ignored.
        if (type == "menu") {
            if (!binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            } else {
                binding.drawerLayout.closeDrawer(Gravity.LEFT)
            }
        } else if (type == "bottomBar") {

        }
    }

    override fun sendDataFromHome(type: String?, visibility: Int?) {
        Log.v("sendingCallback__" , "In MainAct")
        // Same drawer toggle as sendData; the bottom-bar menu icon also comes through here.
        if (type == "menu") {
            Log.v("sendingCallback__" , "Type Menu")
            if (!binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            } else {
                binding.drawerLayout.closeDrawer(Gravity.LEFT)
            }
        }
    }
    ////////////////////////////////// SEND DATA FROM FRAGMENT TO ACTIVITY //////////////////////////////////

    private fun signUserUpIfNotAlready() {
        // Only a device with no signed-in Firebase user signs in anonymously; after that succeeds
        // it reads the app config once and stores the messaging token under
        // Users/Android/<uid>/token. A returning user skips both here.
        if (FirebaseAuth.getInstance().currentUser == null) {
            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this) {
                if (it.isSuccessful) {
                    fetchFirebaseConfig()
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        OnCompleteListener
                        { task ->
                            if (!task.isSuccessful) {
                                return@OnCompleteListener
                            }
                            // The user is non-null here because this only runs after a successful
                            // sign-in; a failed token fetch returns above and writes nothing.
                            FirebaseDatabase.getInstance().reference.child("Users")
                                .child("Android").child(FirebaseAuth.getInstance().currentUser!!.uid)
                                .child("token").setValue(task.result)
                        })


                }
            }
        }

        // Independent of sign-in: the paywall opens on the first launch only, and the flag is
        // saved first so it is not shown again.
        if (!localStorage.getFirstTimePremiumScreenShown()) {
            localStorage.setFirstTimePremiumScreenShown()
            startActivity(getPremiumIntent())
            overridePendingTransition(R.anim.slide_in_to_top, 0)
        }
    }

    /**
     * One read of config/android. Each value is cast with as?, so a missing key or a value of
     * another type falls back to the default after ?:. A read error leaves the previous Constants
     * untouched.
     */
    private fun fetchFirebaseConfig() {
        FirebaseDatabase.getInstance().reference.child("config").child("android")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    Constants.discountEnabled =
                        snapshot.child("discountEnabled").value as? Boolean ?: true
                    Constants.enableArtGeneration =
                        snapshot.child("enableArtGeneration").value as? Boolean ?: false

                    // The database returns whole numbers as Long, hence the toInt; for example, a
                    // stored 5 gives 5, while a stored "5" string fails the cast and gives the
                    // default 3.
                    Constants.freeBackground =
                        (snapshot.child("freeBackground").value as? Long)?.toInt() ?: 3
                    Constants.dailyArtRequestLimit =
                        (snapshot.child("dailyArtRequestLimit").value as? Long)?.toInt() ?: 2
                    Constants.premiumScreen =
                        snapshot.child("premiumScreen").value as? String ?: "subscribe"
                    Constants.freeSublimation =
                        (snapshot.child("freeSublimation").value as? Long)?.toInt() ?: 3
                    Constants.freeLabel = (snapshot.child("freeLabel").value as? Long)?.toInt() ?: 3
                    Constants.freeMonogram =
                        (snapshot.child("freeMonogram").value as? Long)?.toInt() ?: 3
                    Constants.freeSVG = (snapshot.child("freeSvg").value as? Long)?.toInt() ?: 3
                    Constants.freeSticker = (snapshot.child("freeSticker").value as? Long)?.toInt() ?: 3
                    Constants.premiumAfterOnboarding =
                        snapshot.child("premiumAfterOnboarding").value as? Boolean ?: true
                    Constants.printOrSaveEditorVC =
                        snapshot.child("printOrSaveEditorVC").value as? String ?: "save"

                    Constants.showCrossBtnOnPremium =
                        snapshot.child("showCrossBtnOnPremium").value as? Boolean ?: true
                    Constants.showTestimonals =
                        snapshot.child("showTestimonals").value as? Boolean ?: true

                    Constants.scheduleNotificationOnFreeTrial =
                        snapshot.child("scheduleNotificationOnFreeTrial").value as? Boolean
                            ?: true
                }

                override fun onCancelled(error: DatabaseError) {
                }
            })
    }

    /**
     * Shows at most one of three things on launch: the rate-us dialog when getDialogToShow returns
     * 1, else the paywall on every Nth start, else the update dialog driven by the view model.
     */
    private fun setupPremiumRateUsDialog() {
        if (getDialogToShow() == 1) {
            showRateUsDialog()
        } else if (
            localStorage.getIncrementedValue("AppStartedCount").safeRemainder(
                (if (Properties.premiumLocales.contains(Properties.userCountry))
                    Constants.paywallfrequencyPremiumContry
                else
                    Constants.paywallfrequencyOnAppLaunch).toInt()
            ) == 0
        ) {
            // Premium users skip the paywall, and since this is the paywall branch they also get
            // no update dialog on this launch.
            if (Constants.isPremiumUser) return
            startActivity(getPremiumIntent())
            overridePendingTransition(R.anim.slide_in_to_top, 0)
        } else {
            // The installed versionName is compared below with the version in the update data.
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            val viewModel = ViewModelProvider(this).get(UpdateAppViewModel::class.java)
            // The observer is tied to this activity's lifecycle and can fire more than once.
            viewModel.getUpdateAppData().observe(this) {
                fun showDialog() {
                    Constants.updateAppModel = it
                    updateDialog?.dismiss()
                    // The dialog appears only when the update data has status true and its version
                    // differs from the installed one; the softUpdate flag decides whether it can
                    // be dismissed.
                    if (it.status && it.version != info.versionName) {
                        showAppUpdateDialog(it.softUpdate)
                    }
                }

                // Acts only on new data: when the cached model matches in softUpdate, status and
                // version, nothing happens, so a repeated identical value does not reopen the
                // dialog. With no cached model, the first value is always handled.
                if (Constants.updateAppModel != null) {
                    if (Constants.updateAppModel?.softUpdate != it.softUpdate) {
                        showDialog()
                    } else if (Constants.updateAppModel?.status != it.status) {
                        showDialog()
                    } else if (Constants.updateAppModel?.version != it.version) {
                        showDialog()
                    }
                } else {
                    showDialog()
                }
            }
        }
    }

    /**
     * Returns 1 to show the rate-us dialog and 2 otherwise. Because && and else-if stop early,
     * each counter is only touched when the earlier conditions hold.
     */
    private fun getDialogToShow(): Int {
        // The first case is the first app opening after a thumbnail was saved, when the app was
        // not launched with the "ThumbnailSavedKey" extra and the after-saving counter returns 1.
        if (
            !(intent.hasExtra("ThumbnailSavedKey"))
            && localStorage.getBoolean("ThumbnailSavedKey")
            && localStorage.getIncrementedValue("AppOpenedAfterSavingKey") == 1
        ) {
            return 1
        } else if (localStorage.getBoolean("ThumbnailSavedKey")) {
            // After a thumbnail has been saved, every fourth opening counted under "AppOpenedKey"
            // also asks for a rating; for example, counter values 4 and 8 return 1, and 5 returns
            // 2.
            if (localStorage.getIncrementedValue("AppOpenedKey") % 4 == 0) {
                return 1
            }
        }
        return 2
    }


    /**
     * Listens on "config" for as long as this activity lives, so each change in the database
     * re-runs this and updates the ad settings live. The listener is kept in configListener so
     * onDestroy can remove it.
     */
    private fun setupFirebaseKeys() {
        configListener = FirebaseDatabase.getInstance().getReference("config")
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    snapshot.child("ids").run {

                        // Ad unit IDs are chosen by the device time zone: Dhaka reads the "ban"
                        // children, Kolkata "in", Karachi "pk". Every other zone uses fixed
                        // strings and reads nothing.
                        when (TimeZone.getDefault().id) {
                            "Asia/Dhaka" -> {
                                AdConfig.REWARDED_ID =
                                    child("rewarded").child("ban").value as? String
                                        ?: "YOUR_REWARDED_AD_UNIT_ID"
                                AdConfig.INTERSTITIAL_ID =
                                    child("interstitial").child("ban").value as? String
                                        ?: "YOUR_INTERSTITIAL_AD_UNIT_ID"
                                AdConfig.NATIVE_ID =
                                    child("native").child("ban").value as? String
                                        ?: "YOUR_NATIVE_AD_UNIT_ID"
                                // The banner ID is set through .value, unlike the plain fields
                                // above, so code holding BANNER_ID gets the new value when the
                                // config changes.
                                AdConfig.BANNER_ID.value = child("banner").child("ban").value as? String
                                    ?: "YOUR_BANNER_AD_UNIT_ID"
                            }
                            "Asia/Kolkata" -> {
                                AdConfig.REWARDED_ID =
                                    child("rewarded").child("in").value as? String
                                        ?: "YOUR_REWARDED_AD_UNIT_ID"
                                AdConfig.INTERSTITIAL_ID =
                                    child("interstitial").child("in").value as? String
                                        ?: "YOUR_INTERSTITIAL_AD_UNIT_ID"
                                AdConfig.NATIVE_ID =
                                    child("native").child("in").value as? String
                                        ?: "YOUR_NATIVE_AD_UNIT_ID"
                                AdConfig.BANNER_ID.value = child("banner").child("in").value as? String
                                    ?: "YOUR_BANNER_AD_UNIT_ID"
                            }
                            "Asia/Karachi" -> {
                                AdConfig.REWARDED_ID =
                                    child("rewarded").child("pk").value as? String
                                        ?: "YOUR_REWARDED_AD_UNIT_ID"
                                AdConfig.INTERSTITIAL_ID =
                                    child("interstitial").child("pk").value as? String
                                        ?: "YOUR_INTERSTITIAL_AD_UNIT_ID"
                                AdConfig.NATIVE_ID =
                                    child("native").child("pk").value as? String
                                        ?: "YOUR_NATIVE_AD_UNIT_ID"
                                AdConfig.BANNER_ID.value = child("banner").child("pk").value as? String
                                    ?: "YOUR_BANNER_AD_UNIT_ID"
                            }
                            else -> {
                                AdConfig.NATIVE_ID =
                                    "YOUR_NATIVE_AD_UNIT_ID"
                                AdConfig.REWARDED_ID =
                                    "YOUR_REWARDED_AD_UNIT_ID"
                                AdConfig.INTERSTITIAL_ID =
                                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
                                AdConfig.BANNER_ID.value =
                                    "YOUR_BANNER_AD_UNIT_ID"
                            }
                        }

                    }

                    // Each key falls back to the current AdConfig value, not a fixed default, so a
                    // missing or wrongly typed key keeps whatever was set before.
                    snapshot.child("android").child("keys").run {
                        AdConfig.showUnlockDialog =
                            (child("show_unlock_dialog").value as? Boolean)
                                ?: AdConfig.showUnlockDialog

                        AdConfig.rewardAdEnabled =
                            (child("reward_ad_enable").value as? Boolean) ?: AdConfig.rewardAdEnabled

                        AdConfig.continueAfterRewardAdNotLoaded =
                            (child("continue_reward_ad_not_loaded").value as? Boolean)
                                ?: AdConfig.continueAfterRewardAdNotLoaded

                        AdConfig.continueAfterInterstitialAdNotLoaded =
                            (child("continue_interstitial_ad_not_loaded").value as? Boolean)
                                ?: AdConfig.continueAfterInterstitialAdNotLoaded

                        // The limits come through as Long, matching how the database returns whole
                        // numbers.
                        AdConfig.rewardAdDailyLimit =
                            (child("reward_ad_daily_limit").value as? Long)
                                ?: AdConfig.rewardAdDailyLimit

                        AdConfig.rewardAdSessionLimit =
                            (child("reward_ad_session_limit").value as? Long)
                                ?: AdConfig.rewardAdSessionLimit

                        AdConfig.interstitialAdDailyLimit =
                            (child("interstitial_ad_daily_limit").value as? Long)
                                ?: AdConfig.interstitialAdDailyLimit

                        AdConfig.interstitialAdSessionLimit =
                            (child("interstitial_ad_session_limit").value as? Long)
                                ?: AdConfig.interstitialAdSessionLimit

                        // Ads load only when ads_enabled is exactly true; a missing key or false
                        // loads nothing. Loads run again on every config change.
                        if ((child("ads_enabled").value as? Boolean) == true) {
                            AdsManager.shared.loadRewardAd(this@MainActivity)
                            AdsManager.shared.loadInterstitialAd(this@MainActivity)
                        }
                    }
                }

                // A cancelled read changes nothing; AdConfig keeps its current values.
                override fun onCancelled(error: DatabaseError) {
                }
            })
    }

    /**
     * Any earlier update dialog is dismissed and dropped first, so two never stack.
     */
    private fun showAppUpdateDialog(isSoftUpdate: Boolean) {

        try {
            updateDialog?.dismiss()
            updateDialog = null
        } catch (e: Exception) {
        }
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.force_update_dialog, null, false)
        builder.setView(view)
        updateDialog = builder.create()

        updateDialog?.setCancelable(false)

        val noNow = view.findViewById<TextView>(R.id.notNowUpdateDialog)
        val update = view.findViewById<TextView>(R.id.updateUpdateDialog)

        // A soft update can be dismissed with Not now or by tapping outside. A forced update hides
        // Not now and cannot be cancelled, so the only way out is the update button.
        if (isSoftUpdate) {
            updateDialog?.setCancelable(true)
            noNow.visibility = View.VISIBLE
        } else {
            updateDialog?.setCancelable(false)
            noNow.visibility = View.GONE
        }

        noNow.setOnClickListener {
            updateDialog?.dismiss()
        }

        update.setOnClickListener {
            // The market URI opens the Play Store app; if no app can handle it, the web page for
            // the same package opens instead.
            val uri = Uri.parse("market://details?id=" + packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                    )
                )
            } finally {
                // The dialog closes after either link has been started, for forced updates as
                // well.
                updateDialog?.dismiss()
            }
        }
        try {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame; an error while showing is only printed.
            updateDialog?.window!!.setBackgroundDrawable(
                ColorDrawable(0)
            )
            updateDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the stored language code and applies the matching Locale; an empty code is saved as
     * English first. An unknown code keeps the current default locale.
     */
    private fun setDefaultLanguage() {
        val locale = Locale.getDefault()
        var apply: Locale = locale
        Log.v("defaultLanguageCheck__", "Before Locale:: $locale")
        Log.v("defaultLanguageCheck__", "Before LocaleApplied:: ${Locale.getDefault()}")
        when (localStorage.getString(LocalStorage.islanguage)) {
            "" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.english)
                apply = Locale("en")
            }
            "en" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.english)
                apply = Locale("en")
            }
            "ar" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.arabic)
                apply = Locale("ar")
            }
            "zh" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.chinese)
                apply = Locale("zh")
            }
            "pt" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.portuguese)
                apply = Locale("pt")
            }
            "fil" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.filipino)
                apply = Locale("fil")
            }
            "ru" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                apply = Locale("ru")
            }
            "de" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                apply = Locale("de")
            }
            "it" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                apply = Locale("it")
            }
            "fr" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                apply = Locale("fr")
            }
            "es" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                apply = Locale("es")
            }
            "pl" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.polish)
                apply = Locale("pl")
            }
            "th" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                apply = Locale("th")
            }
            "vi" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.russian)
                apply = Locale("vi")
            }
            "tr" -> {
                localStorage.putString(LocalStorage.islanguage, LocalStorage.turkish)
                apply = Locale("tr")
            }
        }
        Log.v("defaultLanguageCheck__", "After Locale:: " + apply)
        // Sets both the JVM default locale and this activity's resources, so later string lookups
        // use the chosen language.
        Locale.setDefault(apply)
        val config = Configuration()
        // The layout direction comes from Locale.ENGLISH, so it is left to right even when Arabic
        // is applied.
        config.setLayoutDirection(Locale.ENGLISH)
        config.locale = apply
        resources.updateConfiguration(config, null)
        Log.v("defaultLanguageCheck__", "After LocaleApplied:: " + Locale.getDefault())
    }

    private fun getUserCountry() {
    }
}
