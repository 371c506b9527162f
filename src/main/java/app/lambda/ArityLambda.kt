/*
 * Lambda base with a fixed arity; toString formats via q_2.a when completion is null, as the
 * arity-only constructor leaves it, and otherwise defers to the superclass.
 */
package app.lambda

import cb.q_2
import kotlin.jvm.internal.FunctionBase
import ua.b_2
import app.lambda.g

abstract class ArityLambda(override val arity: Int, completion: b_2<Any?>?) :
        g(completion),
        FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
            if (completion == null)
                q_2.a.a(this) // this is lambda
            else
                super.toString() // this is continuation
}
