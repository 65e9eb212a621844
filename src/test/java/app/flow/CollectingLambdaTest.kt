/*
 * Checks that a CollectingLambda started as a suspending block passes emitted values to the sink
 * in order, and completes only when its body returns or a kept continuation is resumed.
 */
package app.flow

import T3.s_2
import W3.d_2
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectingLambdaTest {
    private val sink = mutableListOf<Any?>()

    /**
     * An empty list after starting means the block is still suspended.
     */
    private fun start(body: d_2) = mutableListOf<Result<Unit>>().also { results ->
        (CollectingLambda(body, { sink.add(it) }, null) as suspend s_2.() -> Unit)
            .startCoroutine(object : s_2 {}, Continuation(EmptyCoroutineContext) { results.add(it) })
    }

    @Test
    fun collectsEachValueInOrder() {
        assertEquals(listOf(Result.success(Unit)), start { c, _ -> c.emit("a"); c.emit(2) })
        assertEquals(listOf("a", 2), sink)
    }

    @Test
    fun resumesAfterSuspendedCollect() {
        val kept = mutableListOf<Continuation<Any?>>()
        // Returning COROUTINE_SUSPENDED keeps the block from completing until the test resumes k.
        val body = d_2 { _, k -> kept.add(k); COROUTINE_SUSPENDED }
        val done = start(body)
        assertEquals(0, done.size)
        kept[0].resume(Unit)
        assertEquals(listOf(Result.success(Unit)), done)
        assertEquals(1, kept.size)
        val failure = IllegalStateException()
        val failed = start(body)
        // The second start keeps kept[1], and its exception must reach the completion as a
        // failure.
        kept[1].resumeWithException(failure)
        assertEquals(listOf(Result.failure<Unit>(failure)), failed)
    }
}
