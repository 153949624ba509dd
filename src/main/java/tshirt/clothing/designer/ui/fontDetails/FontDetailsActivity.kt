/*
 * Previews a single font file and lets the user restyle, save or share it. onCreate inflates the
 * layout and hands off to initViews, which reads the font path and font info from Constants and
 * wires listeners that all change one preview view. The color listener and the fill/outline
 * listener share colorOfFont and cutOrDraw, so whichever changes last reapplies both choices.
 * Saving goes through fileSaver, whose result callback copies the font's bytes to the location the
 * user picked.
 */
package tshirt.clothing.designer.ui.fontDetails

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.net.URLConnection

import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityFontDetailsBinding
import tshirt.clothing.designer.extensions.showToast
import tshirt.clothing.designer.helpers.Constants
import tshirt.clothing.designer.helpers.CreateDocumentContract

class FontDetailsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before initViews, and every listener and the save callback reach views
     * through it, so none of them may run before onCreate.
     */
    lateinit var binding: ActivityFontDetailsBinding

    /**
     * Preview mode set by cutOrDrawOptionParentGroup: 0 fills the text with colorOfFont, and 1
     * draws white text outlined in colorOfFont. The color listener reads it to choose which look
     * to reapply.
     */
    var cutOrDraw: Int = 0
    var fontName: String = ""
    /**
     * Last picked color, kept so that switching modes reuses it; it stays black until the picker
     * reports a color.
     */
    var colorOfFont: Int = Color.BLACK

    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val fileSaver = registerForActivityResult(CreateDocumentContract()) {
        // it: source file path and the user selected save location

        if (it.second == null) {
            return@registerForActivityResult
        }

        val uri = it.second!!

        try {
            val file = File(it.first)

            val outputStream = contentResolver?.openOutputStream(uri)

            outputStream?.use {
                // Reads the whole font into memory and writes it in one call, so memory use grows
                // with the size of the file.
                it.write(file.readBytes())

                it.flush()
            }

            Snackbar.make(binding.root, "Saving Successful!", Snackbar.LENGTH_LONG)
                .setAction("Open folder") {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, "vnd.android.document/directory")

                        this.startActivity(intent)
                    } catch (e: Exception) {
                        System.out.print(e.localizedMessage)
                        this.showToast("Failed to open")
                    }
                }.setActionTextColor(Color.WHITE).apply {
                    // Finds the snackbar's message view to turn its text white, and tints the
                    // snackbar body grey through the outer apply receiver.
                    this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).run {
                        this@apply.view.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#696969"))
                        this.setTextColor(Color.WHITE)
                    }
                }.show()
        } catch (e: Exception) {
            // Exceptions from reading the file, opening the stream or building the snackbar end up
            // here, so the user sees a toast instead of a crash.
            this.showToast("Something went wrong...")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFontDetailsBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        // Pads the root by the system bar insets so content clears the status and navigation bars;
        // returning insets leaves them unconsumed for child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        initViews()
    }

    private fun initViews() {
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        // Loads the preview typeface straight from Constants.filePath, so that path must name a
        // readable font file before this screen opens.
        binding.selectedFont.setTypeface(Typeface.createFromFile(Constants.filePath))

        // Falls back to a placeholder when no font info is set or its name is null. The result is
        // also the first element of the save request.
        fontName = Constants.fontInfo?.fontname ?: "Coudn't Read Font Name"

        binding.fontNameDetail.text = fontName

        binding.sizeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is used as-is in sp units, so progress 24 shows the sample at 24sp.
                binding.selectedFont.textSize = progress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Positions 0, 1 and 2 switch the sample to title case, upper case and lower case. Any
        // other position leaves the text as it was.
        binding.fontStyleParentGroup.setOnPositionChangedListener {
            when (it) {
                0 -> {
                    binding.selectedFont.text = "Fonts"
                }
                1 -> {
                    binding.selectedFont.text = "FONTS"
                }

                2 -> {
                    binding.selectedFont.text = "fonts"
                }
            }
        }

        binding.colorPickerWidget.setOnColorChangedListener { color ->
            colorOfFont = color

            // Mode 0 clears the stroke and colors the fill. Mode 1 fills white and outlines at
            // stroke width 4, so picking red in mode 1 gives white letters with a red outline. Any
            // other mode only stores the color.
            if (cutOrDraw == 0) {
                binding.selectedFont.strokeWidth = 0.0f
                binding.selectedFont.setTextColor(colorOfFont)
                binding.selectedFont.strokeColor = colorOfFont
            } else if (cutOrDraw == 1) {
                binding.selectedFont.setTextColor(Color.WHITE)
                binding.selectedFont.strokeColor = colorOfFont
                binding.selectedFont.strokeWidth = 4.0f
            }
            // Both a relayout and a redraw are requested so the preview shows the new stroke and
            // color.
            binding.selectedFont.requestLayout()
            binding.selectedFont.invalidate()
        }

        binding.cutOrDrawOptionParentGroup.setOnPositionChangedListener {
            // Stored before the look is applied so later color picks reuse this mode; the branches
            // mirror those in the color listener.
            cutOrDraw = it

            when (it) {
                0 -> {
                    binding.selectedFont.strokeWidth = 0.0f
                    binding.selectedFont.setTextColor(colorOfFont)
                    binding.selectedFont.strokeColor = colorOfFont
                }
                1 -> {
                    binding.selectedFont.setTextColor(Color.WHITE)
                    binding.selectedFont.strokeColor = colorOfFont
                    binding.selectedFont.strokeWidth = 4.0f
                }
            }
            binding.selectedFont.requestLayout()
            binding.selectedFont.invalidate()
        }

        binding.saveFontCardBtn.setOnClickListener {
            // Hands the font name and the source path to CreateDocumentContract; fileSaver
            // receives the result.
            fileSaver.launch(Pair(fontName, Constants.filePath))
        }

        binding.shareFontCardBtn.setOnClickListener {
            val file = File(Constants.filePath)
            runOnUiThread {
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The MIME type is guessed from the file name's extension alone.
                shareIntent.type = URLConnection.guessContentTypeFromName(file.name)
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    Uri.parse("file://" + file.absolutePath)
                )
                startActivity(Intent.createChooser(shareIntent, "Share File"))
            }
        }

    }


}
