package sink

/** Takes each collected value. */
fun interface ValueSink {
    fun put(value: Any?)
}
