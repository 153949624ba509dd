/*
 * Returns a new string: the receiver followed by the argument.
 */
package tshirt.clothing.designer.extensions

fun String.append(string: String): String {
    return "$this$string"
}
