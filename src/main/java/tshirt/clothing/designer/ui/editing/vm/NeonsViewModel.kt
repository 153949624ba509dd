/*
 * Wraps the Firebase Realtime Database node AndroidData/NeonFonts in a NeonsLiveData that lives as
 * long as this ViewModel.
 */
package tshirt.clothing.designer.ui.editing.vm

import androidx.lifecycle.ViewModel

import com.google.firebase.database.FirebaseDatabase

import tshirt.clothing.designer.ui.editing.data.NeonsLiveData

class NeonsViewModel : ViewModel() {

    private val ref = FirebaseDatabase.getInstance().getReference("AndroidData").child("NeonFonts")
    val neons = NeonsLiveData(ref)

}
