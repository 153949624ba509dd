package tshirt.clothing.designer.ui.editing

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import tshirt.clothing.designer.R
import tshirt.clothing.designer.databinding.ActivityVideoGuideBinding
import tshirt.clothing.designer.helpers.Constants

/**
 * The first-use guide of one eraser tool, named by the Constants.BgVideoGuideOption extra
 * ("AutoErase", "ExtractErase", "Restore", anything else the eraser): the tool's name as the
 * heading and its guide text in the web view. No video is served, so the page is local.
 */
class VideoGuideActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val (title, guide) = when (intent.getStringExtra(Constants.BgVideoGuideOption)) {
            "AutoErase" -> R.string.auto to R.string.auto_erase_guide
            "ExtractErase" -> R.string.extract to R.string.extract_guide
            "Restore" -> R.string.restore_txt to R.string.restore_guide
            else -> R.string.eraser to R.string.eraser_tool_guide
        }
        binding.headingTitle.setText(title)
        binding.web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.indicator.visibility = View.GONE
            }
        }
        binding.web.loadDataWithBaseURL(
            null,
            "<html><body style=\"font-family:sans-serif;padding:16px\"><h3>${TextUtils.htmlEncode(getString(title))}</h3>" +
                    "<p>${TextUtils.htmlEncode(getString(guide))}</p></body></html>",
            "text/html", "utf-8", null
        )
        binding.backBtn.setOnClickListener { finish() }
    }
}
