package tshirt.clothing.designer.ui.draft.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.templates.model.CategoryTemplatedModel
import tshirt.clothing.designer.ui.templates.model.ImageLabelModel

@Entity(tableName = "draft_template")
class DraftModel {

    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
    var image: String = ""
    var size: CGSize = CGSize.zero
    /**
     * Left null until set, but DraftsFragment force-unwraps it when opening a draft, so a draft
     * with no category fails there.
     */
    var category: CategoryTemplatedModel? = null
    var stickers: MutableList<ImageLabelModel> = mutableListOf()

}
