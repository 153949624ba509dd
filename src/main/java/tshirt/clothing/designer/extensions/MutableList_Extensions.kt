/*
 * Small in-place edits on mutable lists.
 */
package tshirt.clothing.designer.extensions

/**
 * Toggles membership; remove drops only the first equal element.
 */
fun <T> MutableList<T>.addOrRemove(item: T) {
    if (this.contains(item)) {
        this.remove(item)
    } else {
        this.add(item)
    }
}

fun <T> MutableList<T>.addOnly(item: T) {
    this.clear()
    this.add(item)
}

fun <T> MutableList<T>.update(items: List<T>) {
    this.clear()
    this.addAll(items)
}

/**
 * Throws IndexOutOfBoundsException when either index is out of range.
 */
fun <T> MutableList<T>.swap(from: Int, to: Int){
    val tmp = this[from]
    this[from] = this[to]
    this[to] = tmp
}
