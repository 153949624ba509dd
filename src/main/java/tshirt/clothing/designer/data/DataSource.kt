/*
 * Supplies the fixed catalogs behind the designer's menus: home and paper-cut tabs, editing option
 * lists, product templates with sizes, and cover presets grouped by platform. Every builder makes
 * a new list on each call, so a caller owns what it gets and can change it without affecting later
 * results. Labels taken from string resources are resolved through the given Context when the
 * builder runs. Tab names, template names and most platform titles are fixed English text.
 * buildDataSource is the single entry point for option lists and picks a private builder by
 * WidgetType.
 */
package tshirt.clothing.designer.data

import android.content.Context
import tshirt.clothing.designer.R
import tshirt.clothing.designer.ui.coverMaker.models.CoverCategoryModel
import tshirt.clothing.designer.ui.coverMaker.models.CoverModel
import tshirt.clothing.designer.ui.customDesign.models.CustomTemplateDataModel
import tshirt.clothing.designer.ui.homeScreen.model.TabModel

/**
 * Holds no fields, so calling the builders in any order gives the same content.
 */
object DataSource {

    /**
     * Returns four home tabs in display order and never reads the context argument. Each tab's
     * color list repeats one hex value three times, so every position in the list gives the same
     * color; for example, TShirts gets #163BBF three times.
     */
    fun mainTabsSource(context: Context): MutableList<TabModel> {
        return mutableListOf(
            TabModel("TShirts", R.drawable.tshirt_im, mutableListOf("#163BBF", "#163BBF", "#163BBF")),
            TabModel("Sublimations", R.drawable.sublimation_im, mutableListOf("#ED7886", "#ED7886", "#ED7886")),
            TabModel("SVG", R.drawable.svg_im, mutableListOf("#F4CB58", "#F4CB58", "#F4CB58")),
            TabModel("Monograms", R.drawable.monogram_im, mutableListOf("#6889F7", "#6889F7", "#6889F7")),
        )
    }

    /**
     * Has the same shape as the home tabs but with three entries. The colors reuse the home tab
     * hex values in a different order; for example, Paper Cut takes the Sublimations pink.
     */
    fun paperCutTabsSource(context: Context): MutableList<TabModel> {
        return mutableListOf(
            TabModel("Paper Cut", R.drawable.ic_paper_cut_main, mutableListOf("#ED7886", "#ED7886", "#ED7886")),
            TabModel("Laser Cut", R.drawable.laser_cut, mutableListOf("#F4CB58", "#F4CB58", "#F4CB58")),
            TabModel("Sublimation PNGS", R.drawable.ic_sublimation_main, mutableListOf("#163BBF", "#163BBF", "#163BBF")),
        )
    }


    /**
     * Three alignment options in left, center, right order, so index 0 is left for whoever
     * receives the list.
     */
    private fun textAlignmentSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.left), R.drawable.ic_option_left),
            OptionDataModel(context.resources.getString(R.string.center), R.drawable.ic_option_center),
            OptionDataModel(context.resources.getString(R.string.right), R.drawable.ic_option_right)
        )
    }

    /**
     * Five style entries. Capital and lowercase share one icon, so only their labels tell them
     * apart.
     */
    private fun textStyleDataSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.bold), R.drawable.ic_option_bold),
            OptionDataModel(context.resources.getString(R.string.underline), R.drawable.ic_option_underline),
            OptionDataModel(context.resources.getString(R.string.italic), R.drawable.ic_option_italic),
            OptionDataModel(context.resources.getString(R.string.capital), R.drawable.ic_option_capital),
            OptionDataModel(context.resources.getString(R.string.lowercase), R.drawable.ic_option_capital)
        )
    }

    /**
     * Two border settings, color then width, returned for WidgetType.BORDER_STYLE.
     */
    private fun borderDataSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.border_color), R.drawable.ic_option_border_color),
            OptionDataModel(context.resources.getString(R.string.border_width), R.drawable.ic_option_border_width)
        )
    }


    /**
     * Seven background options: plain colors first, then six entries that all use the gradient
     * icon and differ only by label.
     */
    private fun backgroundDataSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.colors), R.drawable.ic_option_color),
            OptionDataModel(context.resources.getString(R.string.gradients), R.drawable.ic_option_gradient),
            OptionDataModel(context.resources.getString(R.string.thanksgiving), R.drawable.ic_option_gradient),
            OptionDataModel(context.resources.getString(R.string.birthday), R.drawable.ic_option_gradient),
            OptionDataModel(context.resources.getString(R.string.bokeh), R.drawable.ic_option_gradient),
            OptionDataModel(context.resources.getString(R.string.brick), R.drawable.ic_option_gradient),
            OptionDataModel(context.resources.getString(R.string.chevron), R.drawable.ic_option_gradient)
        )
    }

    /**
     * Twelve font entries with numbered string labels and one shared icon. Apart from the label,
     * list position is the only thing that separates them.
     */
    private fun fontsDataSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.font_1), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_2), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_3), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_4), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_5), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_6), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_7), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_8), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_9), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_10), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_11), R.drawable.ic_option_fonts),
            OptionDataModel(context.resources.getString(R.string.font_12), R.drawable.ic_option_fonts)
        )
    }

    /**
     * Unlike the lists above, each entry carries a WidgetType, so the option itself names the kind
     * of panel it stands for. Some of these types, such as FONTS, TEXT_ALIGNMENT and BORDER_STYLE,
     * are keys that buildDataSource answers with a further list. Others, such as RESIZE or NUDGE,
     * fall to its empty default.
     */
    private fun clipTextDataSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.neons), R.drawable.ic_option_image, WidgetType.NEONS),
            OptionDataModel(context.resources.getString(R.string.fonts), R.drawable.ic_option_fonts, WidgetType.FONTS),
            OptionDataModel(context.resources.getString(R.string.resize), R.drawable.ic_option_resize, WidgetType.RESIZE),
            OptionDataModel(context.resources.getString(R.string.rotation), R.drawable.ic_option_rotate_text, WidgetType.ROTATION),
            OptionDataModel(context.resources.getString(R.string.color), R.drawable.ic_option_font_color, WidgetType.COLOR),
            OptionDataModel(context.resources.getString(R.string.opacity), R.drawable.ic_option_opacity, WidgetType.OPACITY),
            OptionDataModel(context.resources.getString(R.string.text_alignment), R.drawable.ic_option_text_alignment, WidgetType.TEXT_ALIGNMENT),
            OptionDataModel(context.resources.getString(R.string.text_styles), R.drawable.ic_option_text_style, WidgetType.TEXT_STYLE),
            OptionDataModel(context.resources.getString(R.string.shadow), R.drawable.ic_option_border_width, WidgetType.SHADOW),
            OptionDataModel(context.resources.getString(R.string.borders), R.drawable.ic_option_borders, WidgetType.BORDER_STYLE),
            OptionDataModel(context.resources.getString(R.string.nudge), R.drawable.ic_option_nudge, WidgetType.NUDGE)
        )
    }

    /**
     * Six options for image clips. It shares RESIZE, ROTATION, COLOR, OPACITY and NUDGE with the
     * text options and adds OVERLAY. It has no font, alignment, style, shadow or border entries.
     */
    private fun clipImageDataSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.resize), R.drawable.ic_option_resize, WidgetType.RESIZE),
            OptionDataModel(context.resources.getString(R.string.rotation), R.drawable.ic_option_rotate_text, WidgetType.ROTATION),
            OptionDataModel(context.resources.getString(R.string.color), R.drawable.ic_option_font_color, WidgetType.COLOR),
            OptionDataModel(context.resources.getString(R.string.overlay), R.drawable.ic_baseline_overlays_24, WidgetType.OVERLAY),
            OptionDataModel(context.resources.getString(R.string.opacity), R.drawable.ic_option_opacity, WidgetType.OPACITY),
            OptionDataModel(context.resources.getString(R.string.nudge), R.drawable.ic_option_nudge, WidgetType.NUDGE)
        )
    }

    /**
     * Top-level editor choices for text, background and stickers, built without a WidgetType
     * argument.
     */
    private fun editScreenDataSource(context: Context): List<OptionDataModel> {
        return mutableListOf(
            OptionDataModel(context.resources.getString(R.string.text), R.drawable.ic_text),
            OptionDataModel(context.resources.getString(R.string.background), R.drawable.ic_background),
            OptionDataModel(context.resources.getString(R.string.stickers), R.drawable.ic_stickers)
        )
    }



    /**
     * A fresh mutable copy, so a widget may reorder or edit the list it was given.
     */
    private fun newList(list: List<OptionDataModel>): List<OptionDataModel> = ArrayList(list)

    /**
     * Maps a WidgetType to its option list. Only eight of the nineteen types have a case. Any
     * other type, such as RESIZE or SHADOW, yields a new empty ArrayList rather than null, so
     * callers can bind it directly but will show nothing. The two clip lists pass through newList
     * before they are returned.
     */
    fun buildDataSource(type: WidgetType, context: Context): List<OptionDataModel> {
        return when(type){
            WidgetType.FONTS -> { fontsDataSource(context) }
            WidgetType.EDIT_SCREEN -> editScreenDataSource(context)
            WidgetType.TEXT_ALIGNMENT -> { textAlignmentSource(context)  }
            WidgetType.TEXT_STYLE -> { textStyleDataSource(context)  }
            WidgetType.BORDER_STYLE -> { borderDataSource(context)  }
            WidgetType.BACKGROUND -> { backgroundDataSource(context) }
            WidgetType.CLIP_TEXT_OPTIONS -> { newList(clipTextDataSource(context)) }
            WidgetType.CLIP_IMAGE_OPTIONS -> { newList(clipImageDataSource(context)) }
            else -> { ArrayList() }
        }
    }

    /**
     * Four product templates, each with a name, a drawable name given as a string, and two sizes
     * given as decimal strings. For example, Mug is "8.75" by "4.25", so any numeric use needs
     * parsing first.
     */
    fun buildCustomThumbnailActivityDataSource(): MutableList<CustomTemplateDataModel> {
        return mutableListOf(
            CustomTemplateDataModel("Mug", "ic_custom_thumb_mug", "8.75","4.25"),
            CustomTemplateDataModel("Mason Jar", "ic_custom_mason_jar", "10.75", "4.75"),
            CustomTemplateDataModel("Tumbler", "ic_custom_thumb_tumbler", "9.3", "8.25"),
            CustomTemplateDataModel("T-Shirt", "ic_custom_thumb_shirt", "11.0", "8.5")
        )
    }

    /**
     * Eight garment templates whose two sizes are whole numbers in string form. For example, the
     * first T-Shirt is 4500 by 5400, which is a 5:6 shape, and Cap is 1200 by 525, which is 16:7.
     * Three entries share the name T-Shirt and differ only by image and size.
     */
    fun buildCustomShirtsDataSource(): MutableList<CustomTemplateDataModel> {
        return mutableListOf(
            CustomTemplateDataModel("T-Shirt", "tshirt_1", "4500","5400"),
            CustomTemplateDataModel("T-Shirt", "t_shirt_2", "3600", "4800"),
            CustomTemplateDataModel("T-Shirt", "t_shirt_3", "8400", "10800"),
            CustomTemplateDataModel("Shirt", "shirt_1", "3600","4800"),
            CustomTemplateDataModel("Hoodie", "hoodie_1", "3000","3000"),
            CustomTemplateDataModel("Cap", "cap_1", "1200","525"),
            CustomTemplateDataModel("Sweater", "sweater_1", "4200","4800"),
            CustomTemplateDataModel("Trouser", "trouser_1", "1200","1800"),
        )
    }

    /**
     * Sixteen presets given as two small integers forming a ratio rather than pixel sizes; for
     * example, 205 and 78 give one side about 2.63 times the other. Some entries repeat: YouTube
     * and Cover Photos share ic_custom_thumb_169 and 16:9. Labels such as "3:4" are literal text,
     * not parsed.
     */
    fun buildCustomThumbDataSource(): MutableList<CoverModel> {
        return mutableListOf(
            CoverModel("YouTube", "ic_custom_thumb_169", 16, 9),
            CoverModel("Standard Pin", "ic_custom_thumb_23", 2, 3),
            CoverModel("Google Post", "ic_custom_thumb_43", 4, 3),
            CoverModel("Cover Photos", "ic_custom_thumb_169", 16, 9),
            CoverModel("Twitter Post", "ic_custom_thumb_23" ,2,3),
            CoverModel("Shared Image", "ic_custom_thumb_4021" ,40,21),
            CoverModel("Timeline Photo", "ic_custom_thumb_21",2, 1),
            CoverModel("Instagram Photo", "ic_custom_thumb_11",1, 1),
            CoverModel("Header Photo", "ic_custom_thumb_31",3, 1),
            CoverModel("Cover Photo", "ic_custom_thumb_20578",205, 78),
            CoverModel("Background Photo", "ic_custom_thumb_41",4, 1),
            CoverModel("Cover Image", "ic_custom_thumb_21a",2,1),
            CoverModel("3:4", "ic_custom_thumb_34", 3, 4),
            CoverModel("16:9", "ic_custom_thumb_169a", 16, 9),
            CoverModel("3:2", "ic_custom_thumb_32", 3, 2),
            CoverModel("5:4", "ic_custom_thumb_54", 5, 4)
        )
    }

    /**
     * Builds six platform categories in a fixed order: YouTube, Instagram, Facebook, Twitter,
     * Pinterest and General, each holding pixel-size presets. Each group is filled with apply and
     * then passed to let, which appends it to categoriesDataSource. The order of these blocks is
     * therefore the order in which the categories appear.
     */
    fun buildCoversDataSource(context: Context): MutableList<CoverCategoryModel> {

        // Created as an ArrayList and returned as a MutableList, so the caller may add or remove
        // categories.
        val categoriesDataSource = ArrayList<CoverCategoryModel>()

        ArrayList<CoverModel>().apply{
            // 2560 by 1440 reduces to 16:9, the same shape as the 1280 by 720 thumbnail below at
            // twice the size.
            this.add(CoverModel(context.resources.getString(R.string.cover), "youtube_1", 2560,1440))
            this.add(CoverModel(context.resources.getString(R.string.thumbnail), "youtube_2", 1280,720))
            this.add(CoverModel(context.resources.getString(R.string.display), "youtube_3", 1855,423))
            this.add(CoverModel(context.resources.getString(R.string.banner), "youtube_4", 2048,1125))
        }.let {
            categoriesDataSource.add(CoverCategoryModel("YouTube", it))
        }

        ArrayList<CoverModel>().apply{
            // Instagram labels are fixed text, and two entries both read Insta Post. Only their
            // image and size, 1080 square versus 1080 by 556, distinguish them; the middle entry,
            // 1080 by 1350, is 4:5.
            this.add(CoverModel("Insta Post", "insta_1", 1080,1080))
            this.add(CoverModel("Insta Second", "insta_2", 1080,1350))
            this.add(CoverModel("Insta Post", "insta_3", 1080,556))
        }.let {
            categoriesDataSource.add(CoverCategoryModel("Instagram", it))
        }

        ArrayList<CoverModel>().apply{
            // The post is added before the cover even though their drawable names run fb_2 then
            // fb_1. The order of the add calls, not the names, sets the display order.
            this.add(CoverModel(context.resources.getString(R.string.post), "fb_2",940,788))
            this.add(CoverModel(context.resources.getString(R.string.cover), "fb_1",851,315))
        }.let {
            categoriesDataSource.add(CoverCategoryModel("Facebook", it))
        }

        ArrayList<CoverModel>().apply{
            // The cover and the post have the same 1500 by 600 size, which is a 5:2 shape.
            this.add(CoverModel(context.resources.getString(R.string.cover), "twitter_1", 1500,600))
            this.add(CoverModel(context.resources.getString(R.string.post), "twitter_2", 1500,600))
        }.let {
            categoriesDataSource.add(CoverCategoryModel("Twitter", it))
        }

        ArrayList<CoverModel>().apply{
            // A single-entry category, still wrapped in a list so that every category has the same
            // structure.
            this.add(CoverModel("Pinterest", "pin_1", 1000,1500))
        }.let {
            categoriesDataSource.add(CoverCategoryModel("Pinterest", it))
        }

        // General is built inline instead of through apply and let, with the same effect. Its
        // title is the only category name taken from string resources.
        categoriesDataSource.add(
            CoverCategoryModel(context.resources.getString(R.string.general), ArrayList<CoverModel>().apply{
                this.add(CoverModel(context.resources.getString(R.string.desktop), "desktop_1", 1280,800))
                this.add(CoverModel(context.resources.getString(R.string.tv), "tv_1", 2560,1440))
                // 1546 by 423 is wide rather than tall, about 3.65 to 1.
                this.add(CoverModel(context.resources.getString(R.string.mobile), "mobile_1", 1546,423))
                this.add(CoverModel(context.resources.getString(R.string.presentation), "presentation_1",1024,768))
            })
        )

        return categoriesDataSource
    }

    /**
     * The tags are used in two ways: as keys for buildDataSource and as markers on clip option
     * entries. TEXT_GRADIENT, SHADOW_OFFSET and ANY appear in neither the option lists nor the
     * when cases, so passing them to buildDataSource returns an empty list.
     */
    enum class WidgetType { NEONS, FONTS, RESIZE, OPACITY, TEXT_ALIGNMENT, TEXT_STYLE, EDIT_SCREEN, BORDER_STYLE,
        COLOR, ROTATION, NUDGE, BACKGROUND, TEXT_GRADIENT, SHADOW, CLIP_TEXT_OPTIONS, CLIP_IMAGE_OPTIONS, SHADOW_OFFSET, ANY, OVERLAY }

}
