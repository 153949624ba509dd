package tshirt.clothing.designer.data

import androidx.annotation.DrawableRes

/**
 * One entry of an option list: its label, its icon and the widget it stands for.
 */
data class OptionDataModel(
    val name: String,
    @DrawableRes val image: Int,
    val type: DataSource.WidgetType = DataSource.WidgetType.ANY
)
