/*
 * Exposes the Overlays node, ordered by each child's index, as listener-backed LiveData held for
 * the ViewModel's lifetime.
 */
package tshirt.clothing.designer.ui.widgets.overlayWidget.vm

import androidx.lifecycle.ViewModel
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query

class OverlaysViewModel : ViewModel() {
    private val ref: Query = FirebaseDatabase.getInstance().getReference("AndroidData").child("Overlays").orderByChild("index")
    val overlays = OverlaysLiveData(ref)
}
