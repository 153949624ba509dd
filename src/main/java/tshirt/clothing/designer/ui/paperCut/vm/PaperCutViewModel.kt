/*
 * Registers three value listeners when the model is built and mirrors each into its LiveData with
 * postValue, so an update may be posted from any thread. Observers see nothing until the first
 * snapshot for their node arrives.
 */
package tshirt.clothing.designer.ui.paperCut.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import tshirt.clothing.designer.ui.templates.model.CategoryModel

/**
 * The printables catalogue under AndroidData/Printables: one category each for paper cut and
 * laser cut, and the sublimation categories ordered by "index". Values follow server changes.
 */
class PaperCutViewModel : ViewModel() {
    private val ref = FirebaseDatabase.getInstance().getReference("AndroidData").child("Printables")

    val paperCutCategory = MutableLiveData<CategoryModel>()
    val laserCutCategory = MutableLiveData<CategoryModel>()
    val sublimationCutCategories = MutableLiveData<List<CategoryModel>>()

    init {
        // A missing node yields null, so nothing is posted and observers keep the last category
        // they had.
        listen(ref.child("PaperCut")) { it.getValue(CategoryModel::class.java)?.let(paperCutCategory::postValue) }
        listen(ref.child("LaserCut")) { it.getValue(CategoryModel::class.java)?.let(laserCutCategory::postValue) }
        // orderByChild sorts the children by their index value, and iterating snapshot.children
        // keeps that order. Children that decode to null are dropped from the list.
        listen(ref.child("Sublimations").orderByChild("index")) { snapshot ->
            sublimationCutCategories.postValue(snapshot.children.mapNotNull { it.getValue(CategoryModel::class.java) })
        }
    }

    private fun listen(query: Query, onData: (DataSnapshot) -> Unit) {
        query.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onData(snapshot)
            // Cancellation is ignored, so each LiveData keeps its last value or stays unset.
            override fun onCancelled(error: DatabaseError) {}
        })
    }
}
