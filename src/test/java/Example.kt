import T3.s_2
import W3.d_2
import app.flow.CollectingLambda
import kotlin.coroutines.*

/** Collects the arguments into a sink that prints each one, then prints the completion's result. */
fun main(args: Array<String>) {
    val body = d_2 { c, _ -> args.forEach(c::emit) }
    val block = CollectingLambda(body, { println(it) }, null)
    (block as suspend s_2.() -> Unit).startCoroutine(object : s_2 {}, Continuation(EmptyCoroutineContext, ::println))
}
