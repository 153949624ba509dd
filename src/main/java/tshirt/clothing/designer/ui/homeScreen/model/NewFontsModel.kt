package tshirt.clothing.designer.ui.homeScreen.model

import tshirt.clothing.designer.data.FontModel

/** The fonts of the catalogue by category. */
class NewFontsModel(val categories: Map<String, List<FontInfo>>) {
    companion object {
        fun load() = NewFontsModel(FontModel.load(false).groupBy({ it.category }, { FontInfo(it.category, it.name, it.file) }))
    }
}
