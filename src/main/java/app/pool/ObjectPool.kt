/*
 * Keeps up to maxSize instances in a fixed array used as a stack: a pushes at index size and b
 * pops the last one pushed, so with maxSize 2, pushing x then y fills it, a third push returns
 * false, and b returns y.
 */
package app.pool

import n0.c_2

// Mode 0 accepts any instance; other modes reject an instance that is already pooled.
open class ObjectPool<T: Any>(maxSize: Int, @JvmField val mode: Int): c_2<T> {
    @JvmField
    val items: Array<Any?>
    @JvmField
    var size : Int = 0
    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any?>(maxSize)
    }

    override fun a(instance: T): Boolean {
        when {
            mode == 0 -> {
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
            }
            else -> {
                // Compares by identity across the filled slots only, so each add in this mode
                // costs O(size).
                if ((0 until size).any { items[it] === instance }) {
                    throw IllegalStateException("Already in the pool!")
                }
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
            }
        }

        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(): T? {
        if (size > 0) {
            size--
            val result = items[size] as T
            // Clearing the slot stops the pool from holding on to the returned instance.
            items[size] = null
            return result
        }
        return null
    }
}
