/*
 * A mapping collector that transforms each upstream value according to classId and forwards the
 * result to the downstream collector, or drops it. The value arrives untyped and is cast in each
 * branch, so classId must match the upstream type. Branches unwrap DataStore states, keep folding
 * features, pass false booleans, parse string ids to longs and read a preference flag.
 */
package androidx.datastore.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.window.layout.HardwareFoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

public class `DataStoreImpl$data$1$invokeSuspend$$inlined$map$1$2`(val collector: FlowCollector<Any?>, val classId: Byte) : FlowCollector<Any?> {
  override suspend fun emit( v: Any?) {
    when (classId) {
      0.toByte() -> {
        val state = v as State<*>
        // A stored read failure is rethrown to the collector, and only Data states reach
        // downstream.
        if (state is ReadException<*>) {
          throw state.readException
        }
        else if (state is Data<*>) {
          val data = state.value
          collector.emit(data)
        }
        else if (state !is Final<*> && state !is UnInitialized && state !is NoValueDataState<*>) {
          throw NoWhenBranchMatchedException()
        }
        else {
          val messageString = "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542";
          throw IllegalStateException(messageString)
        }
      }
      1.toByte() -> {
        // Keep only the hardware folding features of the layout.
        val list = ArrayList<Any?>()
        for (feature in (v as WindowLayoutInfo).displayFeatures) {
          if (feature is HardwareFoldingFeature) {
            list.add(feature)
          }
        }
        collector.emit(list)
      }
      2.toByte() -> {
        // Only false passes; true is dropped.
        if (!(v as Boolean)) {
          collector.emit(v);
        }
      }
      3.toByte() -> {
        val strings = v as Set<String>
        val list = ArrayList<Long>(strings.size)
        for (s in strings) {
          // toLong throws NumberFormatException on a non-numeric string, failing the flow; values
          // that parse alike, such as "7" and "07", collapse into one entry in the set.
          list.add(s.toLong());
        }
        collector.emit(list.toSet());
      }
      else -> {
        // Nothing is emitted when the key is absent, so downstream sees only values that were
        // stored.
        val value = (v as MutablePreferences)[booleanPreferencesKey("hide_exhausted")]
        if (value != null) {
          collector.emit(value);
        }
      }
    }
  }
}
