/*
 * Runs a suspend block as a hand-built coroutine state machine: invoke makes a fresh copy via
 * create and starts it, and the first step wraps source in a CollectorLambda and hands it, with
 * this continuation, to body.g.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.flow

import kotlin.throwOnFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import W3.d_2
import sink.ValueSink
import collector.CollectorLambda
import T3.s_2

/** Suspend block that collects [body] through a [CollectorLambda] feeding [source]. */
class CollectingLambda(
    @JvmField val body: d_2,
    @JvmField val source: ValueSink,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<s_2, Continuation<Unit>, Any?> {

    /** Coroutine state: 0 before the collect call, 1 after it. */
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.throwOnFailure()
                val c = CollectorLambda(3, source)
                // Set before calling g so that a later resume takes branch 1 and finishes instead
                // of calling g again.
                label = 1
                if (body.g(c, this) == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            1 -> {
                result.throwOnFailure()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CollectingLambda(body, source, completion as Continuation<Any?>)

    /**
     * create ignores p1, so every call starts a new instance at label 0 that shares body and
     * source.
     */
    override fun invoke(p1: s_2, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CollectingLambda).invokeSuspend(Result.success(Unit))
}
