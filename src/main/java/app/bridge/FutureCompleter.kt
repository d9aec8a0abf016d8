package app.bridge

import java.util.concurrent.CancellationException
import kb.m0_2

class FutureCompleter(val completer: q.b_2<Any>, val deferred: m0_2<Any>) :
    (Throwable?) -> Unit {

    /**
     * Cancellation cancels, other errors fail, and normal completion passes deferred.h(). c.d is
     * set in every branch, while a, b and c are cleared only when that call returns true.
     */
    override fun invoke(e: Throwable?): Unit {
        val c = completer
        if (e != null) {
            if (e is CancellationException) {
                c.d = true
                val d = c.b
                if (d != null && d.b.cancel(true)) {
                    c.a = null
                    c.b = null
                    c.c = null
                }
            } else {
                c.d = true
                val d2 = c.b
                val ok2 = d2?.b?.w(e)
                if (ok2 == true) {
                    c.a = null
                    c.b = null
                    c.c = null
                }
            }
        } else {
            val value = deferred.h()
            c.d = true
            val d3 = c.b
            val ok3 = d3?.b?.v(value)
            if (ok3 == true) {
                c.a = null
                c.b = null
                c.c = null
            }
        }
    }
}
