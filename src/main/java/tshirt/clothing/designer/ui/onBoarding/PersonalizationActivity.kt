/*
 * Signs the user in anonymously when nobody is signed in, then shows template categories as
 * selectable tags. The progress dialog shown in onCreate stays up until the category LiveData
 * first delivers a list, and that only happens once signUserUpIfNotAlready has called initViews.
 * Continue needs at least one selected tag; it stores the chosen names comma-joined, marks the
 * user personalized and onboarding done, then opens MainActivity. Skip stores an empty category
 * string, marks the user not personalized and onboarding done, then opens MainActivity as well.
 */
package tshirt.clothing.designer.ui.onBoarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import tshirt.clothing.designer.MainActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityPersonalizationBinding
import tshirt.clothing.designer.extensions.update
import tshirt.clothing.designer.helpers.AnalyticsManager
import tshirt.clothing.designer.helpers.LocalStorage
import tshirt.clothing.designer.helpers.TagView.TagView
import tshirt.clothing.designer.ui.templates.model.CategoryModel
import tshirt.clothing.designer.ui.templates.vm.TemplatesViewModel
import tshirt.clothing.designer.ui.utils.NewProgressBar

class PersonalizationActivity : AppCompatActivity() {
    lateinit var binding: ActivityPersonalizationBinding
    val progressDialog: NewProgressBar by lazy { NewProgressBar(this) }

    /**
     * Holds the categories from the latest emission; tags are built from these names in order, so
     * a tag index matches an index here.
     */
    private var sublimationCategories: MutableList<CategoryModel> = ArrayList()
    val localStorage: LocalStorage by lazy { LocalStorage(this) }

    companion object {
        var selectedCategoryItemsList = ArrayList<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalizationBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Dismissed by the first category emission in initViews.
        progressDialog.show()
        signUserUpIfNotAlready()
    }

    private fun initViews() {
        val categoryViewModel =
            ViewModelProvider(this)[TemplatesViewModel::class.java]
        // Observation is bound to this activity's lifecycle, and each new emission rebuilds the
        // whole tag set; a null list throws at list!!.
        categoryViewModel.categories.observe(this) { list ->
            progressDialog.dismiss()
            // The list is filled through the project's update extension, and tag texts are then
            // taken from it in order.
            sublimationCategories.update(list!!)
            val items = ArrayList<String>()
            sublimationCategories.forEach {
                items.add(it.name)
            }
            binding.tagView.tags = items
        }

        binding.tagView.tagTextColor = resources.getColor(R.color.blueAppColor)
        // Selection colours are set before toggling. A tag already in the selected positions goes
        // back to blue text, and any other tag gets white text; postInvalidate then redraws it.
        binding.tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(tagIndex: Int, tagText: String) {
                val tag: TagView = binding.tagView.getTagView(tagIndex)
                tag.setTagSelectedBackgroundColor(resources.getColor(R.color.blueAppColor))
                tag.tagBorderColor = resources.getColor(R.color.blueAppColor)
                if (binding.tagView.selectedTagViewPositions.contains(tagIndex)) {
                    binding.tagView.selectedTagViewPositions.remove(tagIndex)
                    tag.setTagTextColor(resources.getColor(R.color.blueAppColor))
                } else {
                    tag.setTagTextColor(resources.getColor(R.color.white))
                }
                binding.tagView.toggleSelectTagView(tagIndex)
                tag.postInvalidate()

            }

            override fun onSelectedTagDrag(position: Int, text: String?) {

            }

            override fun onTagCrossClick(position: Int) {

            }

            override fun onTagLongClick(position: Int, text: String?) {

            }
        })

        binding.continueBtn.setOnClickListener {
            if (binding.tagView.selectedTagViewPositions.size > 0) {
                val selectedCategoryItems =
                    binding.tagView.selectedTagViewPositions.map { binding.tagView.getTagText(it!!) }
                AnalyticsManager.shared.categoriesPersonalized(selectedCategoryItems)
                // Example: selected tags Sports and Music give the stored string "Sports,Music".
                val selectedCategories = selectedCategoryItems.joinToString(",")
                Log.v("LocalCats__", "Here: $selectedCategories")

                // All three storage writes happen before MainActivity starts.
                localStorage.storePersonalizedCategories(selectedCategories)
                localStorage.setIsPersonalized(true)
                localStorage.setOnboardingDone()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                Toast.makeText(this, "Please select some categories to Continue", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        binding.skipText.setOnClickListener {
            // An empty string with personalized false marks a skip, while onboarding is still
            // recorded as done, just as on Continue.
            localStorage.storePersonalizedCategories("")
            localStorage.setIsPersonalized(false)
            localStorage.setOnboardingDone()
            AnalyticsManager.shared.skipTappedOnPersonalized()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }

    /**
     * Views load once sign-in and the messaging token request are done, whether or not they
     * succeed; the token is written only when both do. An already signed-in user loads them at
     * once, without writing a token.
     */
    private fun signUserUpIfNotAlready() {
        if (FirebaseAuth.getInstance().currentUser == null) {
            FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener {
                        // Views load before the token write and whether or not the token request
                        // succeeded.
                        initViews()
                        if (it.isSuccessful) {
                            // Token is stored at Users/Android/<uid>/token; the uid comes from the
                            // anonymous sign-in that just succeeded.
                            FirebaseDatabase.getInstance().reference.child("Users").child("Android")
                                .child(FirebaseAuth.getInstance().currentUser!!.uid).child("token")
                                .setValue(it.result)
                        }
                    }
                } else {
                    initViews()
                }
            }
        } else {
            initViews()
        }
    }
}
