/*
 * Builds an editable design from a parsed template document: a canvas size plus a list of image
 * and label models whose rectangles are scaled from the template's coordinates into a rectangle
 * fitted to the screen. Both factory overloads follow the same path. First they compute that
 * target rectangle from the root view's aspect ratio. Then they map each subview's rect into it
 * with EditingUtils.resizeRect, assign an image type or resolve label fonts, and collect the
 * models in layeredSubviews order. The label-template overload reads one nested view and also
 * shifts each child by that view's mapped origin.
 */
package tshirt.clothing.designer.ui.templates.model

import kotlinx.serialization.Serializable
import tshirt.clothing.designer.data.FontModel
import tshirt.clothing.designer.extensions.append
import tshirt.clothing.designer.extensions.toLayoutAlignment
import tshirt.clothing.designer.extensions.toPx
import tshirt.clothing.designer.ui.editing.util.EditingUtils
import tshirt.clothing.designer.ui.stickerView.CGRect
import tshirt.clothing.designer.ui.stickerView.CGSize
import tshirt.clothing.designer.ui.utils.SizeUtils
import tshirt.clothing.designer.ui.widgets.borderWidget.BorderDataModel

@Serializable
class TemplateViewModel {
    /**
     * Both factories assign this before returning; reading it on an instance built any other way
     * throws UninitializedPropertyAccessException.
     */
    lateinit var category: CategoryTemplatedModel
    var draftId: Int? = null
    /**
     * Holds the template root's unscaled size, while the rects of the models in views are in the
     * screen-fitted space.
     */
    var size: CGSize = CGSize.zero
    /**
     * Filled in the order layeredSubviews yields, so list position follows template layering;
     * scrollable images are never added.
     */
    var views: MutableList<ImageLabelModel> = mutableListOf()

    companion object {
        fun fromTemplate(model: TemplateModel, category: CategoryTemplatedModel): TemplateViewModel {
            val templateView = model.document.objects.view
            val rect = CGRect(templateView.rect)

            // A taller-than-wide root fixes the height to screen height minus 160.toPx() and
            // derives the width from the aspect ratio. If that width overflows the screen, the
            // rect is rescaled to full width, e.g. a 500x600 root with newHeight 1800 gives width
            // 1500; on a 1080 screen that becomes 1080x1296. A square or wide root takes the else
            // branch: full width, with height = width divided by aspect, e.g. 800x400 on 1080
            // gives 1080x540.
            val newRect = if (rect.height > rect.width) {
                var newHeight = SizeUtils.getScreenHeight() - 160.toPx()
                var newWidth = (rect.width / rect.height) * newHeight

                if (newWidth > SizeUtils.getScreenWidth()) {
                    newHeight = (newHeight / newWidth) * SizeUtils.getScreenWidth()
                    newWidth = SizeUtils.getScreenWidth()
                }
                CGRect(0.0, 0.0, newWidth, newHeight)
            } else {
                CGRect(
                    0.0,
                    0.0,
                    SizeUtils.getScreenWidth(),
                    SizeUtils.getScreenWidth() / (rect.width / rect.height)
                )
            }

            val templateViewModel = TemplateViewModel()
            templateViewModel.category = category
            // The original template size is stored here, not newRect.
            templateViewModel.size = CGSize(templateView.rect)

            val viewModels = mutableListOf<ImageLabelModel>()
            for (subview in templateView.subviews.layeredSubviews()) {
                if (subview is ImageView) {
                    val v = subview
                    // Maps the subview's rect from the root's coordinate space into newRect, so
                    // all models share one scale.
                    val r = EditingUtils.resizeRect(rect, newRect, CGRect(v.rect))
                    val viewModel = ImageModel().apply {
                        this.rect = r
                        // tx and ty copy the mapped origin as floats; the scrollable branch later
                        // overrides them.
                        tx = r.x.toFloat()
                        ty = r.y.toFloat()
                        angle = v.angle
                        id = v.id
                        layerIndex = v.layerIndex
                        this.contentMode = v.contentMode
                        // An empty image name leaves imagePath at its default; otherwise the path
                        // is built from the category name, category file name and the image name
                        // with the png suffix.
                        if (v.image.isNotEmpty()) {
                            imagePath = "/${category.categoryName}/${category.fileName}/${v.image.append(".png")}"
                        }
                    }

                    // Branch order matters: a view that is both scrollable and masked becomes
                    // SCROLLABLE, not MASKED_BACKGROUND. The background test compares the unscaled
                    // subview rect with the unscaled root rect.
                    if (!v.isMasked && !v.isScrollable && rect.isRectSame(CGRect(v.rect))) {
                        viewModel.apply { viewType = ImageType.BACKGROUND }
                        viewModels.add(viewModel)
                    } else if (v.isScrollable) {
                        // Scrollable images are configured but not added to the views
                        viewModel.apply {
                            tx = 0.0f
                            ty = 0.0f
                            viewType = ImageType.SCROLLABLE
                        }
                    } else if (v.isMasked) {
                        viewModel.apply { viewType = ImageType.MASKED_BACKGROUND }
                        viewModels.add(viewModel)
                    } else {
                        // Unmasked, non-scrollable images not covering the root keep the model's
                        // default viewType.
                        viewModels.add(viewModel)
                    }
                }
                // A separate if rather than else, so each subview is tested against both ImageView
                // and Label.
                if (subview is Label) {
                    val l = subview
                    val r = EditingUtils.resizeRect(rect, newRect, CGRect(l.rect))
                    val viewModel = LabelModel().apply {
                        this.rect = r
                        tx = r.x.toFloat()
                        ty = r.y.toFloat()
                        angle = l.angle
                        id = l.id
                        layerIndex = l.layerIndex
                        alignment = l.textAlignment.toLayoutAlignment()
                        text = l.text
                        color = l.getTextColor()

                        // FontModel.load() is called once per label; the first font whose family
                        // equals the label's trimmed family wins, and a missing fontDescription
                        // yields a null family to compare.
                        val font = FontModel.load().firstOrNull { f ->
                            f.fontFamily == l.fontDescription?.family?.trim()
                        }

                        // The document's custom-font table is searched by the label's font name;
                        // the matching entry's key supplies the font file name.
                        val typeFace = model.document.customFonts.array.firstOrNull { templateFont ->
                            templateFont.string == l.fontDescription?.name
                        }

                        // Both lookups must succeed; if either fails, typeface and font keep the
                        // LabelModel defaults while the rest of the label is still set.
                        if (font != null && typeFace != null) {
                            var typeFaceName = typeFace.key
                            // Aileron-Heavy is mapped to the Aileron-Black font file
                            if (typeFaceName.contains("Aileron-Heavy")) {
                                typeFaceName = "Aileron-Black.otf"
                            }
                            this.typeface = "${font.path}/$typeFaceName"
                            this.font = font
                        }
                        // The template border width is multiplied by 25 before being stored, e.g.
                        // a width of 2 becomes 50.
                        border = BorderDataModel(l.borderWidth * 25, l.borderColor)
                        shadow = l.shadow
                        gradient = l.gradient
                    }
                    viewModels.add(viewModel)
                }
            }
            // Scrollable image models built above are discarded here because they were never put
            // in viewModels.
            templateViewModel.views.addAll(viewModels)
            return templateViewModel
        }

        // Same conversion for label templates, whose content sits in one view nested under the
        // root.
        fun fromTemplate(model: LabelTemplateModel, category: CategoryTemplatedModel): TemplateViewModel {
            val templateView = model.document.objects.view.subviews.view
            // Scaling is computed from the root view, not from the nested view whose subviews are
            // read.
            val parentRect = CGRect(model.document.objects.view.rect)

            val newRect = if (parentRect.height > parentRect.width) {
                var newHeight = SizeUtils.getScreenHeight() - 160.toPx()
                var newWidth = (parentRect.width / parentRect.height) * newHeight

                if (newWidth > SizeUtils.getScreenWidth()) {
                    newHeight = (newHeight / newWidth) * SizeUtils.getScreenWidth()
                    newWidth = SizeUtils.getScreenWidth()
                }
                CGRect(0.0, 0.0, newWidth, newHeight)
            } else {
                CGRect(
                    0.0,
                    0.0,
                    SizeUtils.getScreenWidth(),
                    SizeUtils.getScreenWidth() / (parentRect.width / parentRect.height)
                )
            }

            // Maps the nested view's rect into newRect; its origin is the offset added to every
            // child, e.g. a child mapped to (10, 20) with this origin at (40, 100) lands at (50,
            // 120).
            val resizedRect = EditingUtils.resizeRect(CGRect(model.document.objects.view.rect), newRect, CGRect(templateView.rect))

            val templateViewModel = TemplateViewModel()
            templateViewModel.category = category
            // As in the other overload, size is the root's unscaled size.
            templateViewModel.size = CGSize(model.document.objects.view.rect)

            val viewModels = mutableListOf<ImageLabelModel>()
            for (subview in templateView.subviews.layeredSubviews()) {
                if (subview is ImageView) {
                    val v = subview
                    // Child rects are scaled against the root rect and only then shifted, so the
                    // scale matches the root while the position follows the nested view.
                    val tmpRect = EditingUtils.resizeRect(parentRect, newRect, CGRect(v.rect))
                    val movedRect = CGRect(
                        tmpRect.x + resizedRect.x,
                        tmpRect.y + resizedRect.y,
                        tmpRect.width,
                        tmpRect.height
                    )
                    val viewModel = ImageModel().apply {
                        this.rect = movedRect
                        tx = movedRect.x.toFloat()
                        ty = movedRect.y.toFloat()
                        angle = v.angle
                        id = v.id
                        layerIndex = v.layerIndex
                        this.contentMode = v.contentMode
                        if (v.image.isNotEmpty()) {
                            imagePath =
                                "/${category.categoryName}/${category.fileName}/${v.image.append(".png")}"
                        }
                    }

                    // The background test compares the child's unscaled rect with the root rect,
                    // not with the nested view's rect.
                    if (!v.isMasked && !v.isScrollable && parentRect.isRectSame(CGRect(v.rect))) {
                        viewModel.apply { viewType = ImageType.BACKGROUND }
                        viewModels.add(viewModel)
                    } else if (v.isScrollable) {
                        // Scrollable images are configured but not added to the views
                        viewModel.apply {
                            // Scrollable images drop the shifted origin and reset to zero, as in
                            // the other overload.
                            tx = 0.0f
                            ty = 0.0f
                            viewType = ImageType.SCROLLABLE
                        }
                    } else if (v.isMasked) {
                        viewModel.apply { viewType = ImageType.MASKED_BACKGROUND }
                        viewModels.add(viewModel)
                    } else {
                        viewModels.add(viewModel)
                    }
                }
                if (subview is Label) {
                    val l = subview
                    // Labels use the same scale-then-shift steps as images, so text stays aligned
                    // with the images of the nested view.
                    val r = EditingUtils.resizeRect(parentRect, newRect, CGRect(l.rect))
                    val movedRect = CGRect(
                        r.x + resizedRect.x,
                        r.y + resizedRect.y,
                        r.width,
                        r.height
                    )
                    val viewModel = LabelModel().apply {
                        this.rect = movedRect
                        tx = movedRect.x.toFloat()
                        ty = movedRect.y.toFloat()
                        angle = l.angle
                        id = l.id
                        layerIndex = l.layerIndex
                        alignment = l.textAlignment.toLayoutAlignment()
                        text = l.text
                        color = l.getTextColor()

                        // Font and typeface resolution is identical to the other overload and is
                        // repeated here.
                        val font = FontModel.load().firstOrNull { f ->
                            f.fontFamily == l.fontDescription?.family?.trim()
                        }

                        val typeFace = model.document.customFonts.array.firstOrNull { templateFont ->
                            templateFont.string == l.fontDescription?.name
                        }

                        if (font != null && typeFace != null) {
                            var typeFaceName = typeFace.key
                            // Aileron-Heavy is mapped to the Aileron-Black font file
                            if (typeFaceName.contains("Aileron-Heavy")) {
                                typeFaceName = "Aileron-Black.otf"
                            }
                            this.typeface = "${font.path}/$typeFaceName"
                            this.font = font
                        }
                        // Border width uses the same factor of 25.
                        border = BorderDataModel(l.borderWidth * 25, l.borderColor)
                        shadow = l.shadow
                        gradient = l.gradient
                    }
                    viewModels.add(viewModel)
                }
            }

            // Only models added to viewModels appear in views; scrollable images are left out here
            // as well.
            templateViewModel.views.addAll(viewModels)
            return templateViewModel
        }
    }
}
