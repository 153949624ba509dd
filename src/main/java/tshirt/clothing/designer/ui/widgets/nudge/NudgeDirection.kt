package tshirt.clothing.designer.ui.widgets.nudge

/**
 * Direction of one nudge step, reported once per button tap.
 */
enum class NudgeDirection {
    RIGHT,
    BOTTOM,
    LEFT,
    TOP,
}
