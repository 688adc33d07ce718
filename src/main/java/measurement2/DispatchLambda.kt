/*
 * Runs one of four plain function bodies, picked by the index given at construction. The captured
 * field supplies the context, handler owner, collection or layout that the body acts on. Branch 0
 * builds a MeasurementManagerCompat, and branch 1 turns metric records into JSON payloads and
 * posts them. Branches 2 and 3 test view membership and update a StateLayout.
 */
package measurement2

import S.M_2
import X2.o0_2
import X2.w0_2
import android.content.Context
import android.view.View
import com.drake.statelayout.StateLayout
import org.json.JSONObject

class DispatchLambda(val captured: Any?, idx: Int) : (Any?) -> Any? {
    private val _idx = idx
    override fun invoke(it: Any?): Any? {
        when(_idx) {
            0 -> {
                // Index 0 makes MeasurementManagerCompat obtain its manager through
                // MeasurementManager.get.
                return MeasurementManagerCompat(captured as Context, 0)
            }
            1 -> {
                val o = captured as o0_2
                (it as List<N2.c_2>).map {
                    val ttt = w0_2()
                    val c = o.c
                    c.w.b(c.c, ttt)
                    val ext = it.g
                    // Extra fields from i are copied first, so the metrics_ keys put afterwards
                    // replace any entries with the same name; a copy failure is logged and the
                    // metric fields are still added.
                    val data = JSONObject()
                    val source = it.i
                    if (source != null) {
                        try {
                            for (k in source.keys()) {
                                val v = source.opt(k)
                                data.put(k, v)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    data.put("metrics_start_ms", it.h)
                    data.put("metrics_end_ms", it.c)
                    data.put("metrics_aggregation", ext)
                    data.put("metrics_count", it.a)
                    // The aggregation value is a bit set: with ext 0x06 both sum and average are
                    // written, and with 0x08 only the values list is added beyond the base fields.
                    if ((ext and 0x02) > 0) {
                        data.put("metrics_sum", it.b)
                    }
                    if ((ext and 0x04) > 0) {
                        data.put("metrics_avg", it.b / it.a)
                    }
                    if ((ext and 0x08) > 0) {
                        data.put("metrics_values", it.d)
                    }
                    if ((ext and 0x10) > 0) {
                        data.put("metrics_interval", it.j)
                    }
                    ttt.z = data
                    ttt
                }.let {
                    // The whole list goes out as message 1 and is followed by an empty message 2,
                    // so the handler receives the batch before the second signal.
                    val msg = o.a.obtainMessage(1, it)
                    o.a.sendMessage(msg)
                    o.a.sendEmptyMessage(2)
                }
                return Unit
            }
            2 -> {
                val v = (it as Map.Entry<*, *>).value as View
                return (captured as Iterable<Any?>).contains(M_2.f(v))
            }
            else /* 3 */ -> {
                val sl = captured as StateLayout
                StateLayout.h(sl, sl.a[n3.e_2.LOADING]?.b, 6)
                return Unit
            }
        }
    }

}
