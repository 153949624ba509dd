package tshirt.clothing.designer.ui.homeScreen

import androidx.lifecycle.Observer

/**
 * Wraps a lambda as an Observer whose equality follows the lambda.
 */
class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter<*> && function == other.function
    }

    /**
     * The hash matches equals, so adapters wrapping the same function land in the same bucket.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
