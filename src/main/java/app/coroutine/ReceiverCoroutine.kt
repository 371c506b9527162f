/*
 * Drives the block through label: the first invokeSuspend sets label to 1 and runs the block,
 * passing this object as its second argument; the second sets label to 2; any further call throws.
 */
package app.coroutine

import re.a_2
import ua.b_2
import app.lambda.g

// Runs the block once with the receiver; resuming afterwards only hands back the result.
class ReceiverCoroutine(
        completion: b_2<Any?>?,
        @JvmField val block: Function2<Any?, Any?, Any?>,
        @JvmField val receiver: Any?
) : g(completion) {
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                a_2.z1(result)
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                a_2.z1(result)
                return result
            }
            else -> error("This coroutine had already completed")
        }
    }
}
