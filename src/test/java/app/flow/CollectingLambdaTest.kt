package app.flow

import T3.s_2
import W3.d_2
import kotlin.coroutines.*
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectingLambdaTest {
    private val sink = mutableListOf<Any?>()

    private fun start(body: d_2) = mutableListOf<Result<Unit>>().also { results ->
        (CollectingLambda(body, { sink.add(it) }, null) as suspend s_2.() -> Unit)
            .startCoroutine(object : s_2 {}, Continuation(EmptyCoroutineContext) { results.add(it) })
    }

    @Test
    fun collectsEachValueInOrder() {
        assertEquals(listOf(Result.success(Unit)), start { c, _ -> c.emit("a"); c.emit(2) })
        assertEquals(listOf("a", 2), sink)
    }

}
