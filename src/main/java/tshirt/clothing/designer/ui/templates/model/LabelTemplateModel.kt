package tshirt.clothing.designer.ui.templates.model

import kotlinx.serialization.Serializable

/**
 * A label template: like TemplateModel, but the content sits in one inner view
 * (document.objects.view.subviews.view) whose children are placed relative to it.
 */
@Serializable
class LabelTemplateModel(val document: LabelDocument) {
    companion object {
        /** Throws on malformed JSON. */
        fun fromJson(json: String): LabelTemplateModel = templateJson.decodeFromString(json)
    }
}

@Serializable
class LabelDocument(val objects: LabelObjects, val customFonts: CustomFonts = CustomFonts())

@Serializable
class LabelObjects(val view: LabelRootView)

@Serializable
class LabelRootView(val rect: TemplateRect, val subviews: LabelSubviews)

@Serializable
class LabelSubviews(val view: TemplateView)
