package collector

import sink.ValueSink

/** Collector that hands each emitted value to [sink]. */
class CollectorLambda(@JvmField val id: Int, @JvmField val sink: ValueSink) {
    fun emit(value: Any?) = sink.put(value)
}
