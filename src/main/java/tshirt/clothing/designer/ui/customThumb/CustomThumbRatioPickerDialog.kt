/*
 * Shows a dialog with a three-column grid of the cover sizes built by DataSource. Tapping a cell
 * dismisses the dialog and passes that CoverModel to onSizeChoose. onSizeChoose opens
 * CustomThumbnailEditingActivity for a model with both dimensions set, and takes the custom-size
 * branch when either dimension is zero. The class keeps no fields, so the shared instance can be
 * reused and each call builds a fresh dialog.
 */
package tshirt.clothing.designer.ui.customThumb

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tshirt.clothing.designer.R
import tshirt.clothing.designer.data.DataSource
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel
import tshirt.clothing.designer.ui.customThumb.presentation.CustomRatioPickerAdapter
import tshirt.clothing.designer.ui.utils.recyclerview.RecyclerAllSidesMargin

class CustomThumbRatioPickerDialog {

    companion object {
        val shared = CustomThumbRatioPickerDialog()
    }

    fun presentPicker(context: Context) {
        val alertDialog = AlertDialog.Builder(context)
        val viewItem = LayoutInflater.from(context).inflate(R.layout.layout_dialog_custom_thumb_picker, null, false)
        alertDialog.setView(viewItem)
        // The dialog is created before the adapter so that the item click lambda can capture it
        // and dismiss it.
        val dialog = alertDialog.create()
        val recyclerView = viewItem.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = CustomRatioPickerAdapter(DataSource.buildCustomThumbDataSource(),
                listener = { coverModel ->
                    dialog.dismiss()
                    onSizeChoose(context, coverModel)
                }
            )
            addItemDecoration(RecyclerAllSidesMargin(0, 0, 15, 0))
        }

        // Both buttons only close the dialog; a size is picked by tapping a grid cell, which
        // dismisses the dialog by itself.
        viewItem.findViewById<TextView>(R.id.continueBtn).setOnClickListener {
            dialog.dismiss()
        }
        viewItem.findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(true)

        // If the window setup or show throws, the stack trace is printed and the dialog is not
        // shown, so the caller sees no exception.
        try {
            // The transparent window background means only the inflated layout is drawn, without
            // the default dialog background behind it.
            if (dialog.window != null) dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun presentCustomSizePicker(context: Context) {
        mutableListOf(1, 0.5, 0.6, 3, 1.5, 0.75, 4, 1.33, 1.25, 1.777, 1.99, 2.6)
    }

    internal fun onSizeChoose(context: Context, coverModel: CoverModel) {
        // A zero width or height marks a model without fixed dimensions. For example, 0×720 goes
        // to the custom-size branch rather than to the editor.
        if (coverModel.width == 0 || coverModel.height == 0) {
            presentCustomSizePicker(context)
        } else {
            // The editor gets the model as a Serializable extra under "model", so CoverModel must
            // stay Serializable.
            context.startActivity(
                Intent(context, CustomThumbnailEditingActivity::class.java)
                    .putExtra("model", coverModel))
        }
    }
}
