package W3

import collector.CollectorLambda
import kotlin.coroutines.Continuation

/** Body that emits its values into [CollectorLambda]; may suspend and resume `completion` later. */
fun interface d_2 {
    fun g(c: CollectorLambda, completion: Continuation<Any?>): Any?
}
