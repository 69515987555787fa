/*
 * A single flow collector whose classId byte picks which of several unrelated targets it drives
 * with each emitted value. The target is held untyped and cast in each branch, so the classId
 * given to the constructor must match the target's real type or emit fails with a
 * ClassCastException. Branches range from rereading a DataStore cache, tracking active hover,
 * focus and press interactions, setting a motion scale and saving placed items as JSON, to showing
 * messages in a snackbar; any other id stores the value and aborts the flow after the first item.
 */
package androidx.datastore.core

import android.os.Build
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.compose.ui.platform.WeakCache
import com.calrivik.games.alchemist.platform.AlchemistViewModel
import com.calrivik.games.alchemist.platform.PersistedPlacedItem
import com.calrivik.games.alchemist.platform.PlacedItem
import com.calrivik.library.util.AppMessages
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref

public class `DataStoreImpl$incrementCollector$2$1$1`(val target: Any, val classId: Byte) : FlowCollector<Any?> {
  /**
   * Suspends until the shown snackbar is dismissed or acted on, since showSnackbar returns only
   * then, so messages are shown one at a time.
   */
  public suspend fun emit( message: AppMessages.Message) {
    // Message durations map onto snackbar durations by declaration order.
    val duration = when (message.duration.ordinal) {
      0 -> SnackbarDuration.Short
      1 -> SnackbarDuration.Long
      2 -> SnackbarDuration.Indefinite
      else -> throw NoWhenBranchMatchedException()
    }
    (target as SnackbarHostState).showSnackbar(message = message.text, duration = duration)
  }
  
  override suspend fun emit( v: Any?) {
    when (classId) {
      0.toByte() -> {
        // The emitted value is ignored here; an emission only signals that the cache should be
        // reread, unless it already holds a Final state.
        if ((target as DataStoreImpl<*>).inMemoryCache.currentState !is Final<*>) {
          target.readDataAndUpdateCache(true);
        }
      }
      1.toByte() -> {
        val cache = target as WeakCache
        // On API levels below 34 the emission does nothing.
        if (Build.VERSION.SDK_INT >= 34) {
          cache.getImm().startStylusHandwriting(cache.values as View);
        }
      }
      2.toByte() -> {
        val interaction = v as Interaction;
        // Each end event removes its matching start event, so the list holds only interactions
        // still in progress; for example Press then Release leaves it empty, while Press then
        // HoverInteraction.Enter leaves two entries.
        if (interaction is HoverInteraction.Enter) {
          (target as SnapshotStateList<Interaction>).add(interaction);
        } else if (interaction is HoverInteraction.Exit) {
          val enter = interaction.enter;
          (target as SnapshotStateList<Interaction>).remove(enter);
        } else if (interaction is FocusInteraction.Focus) {
          (target as SnapshotStateList<Interaction>).add(interaction);
        } else if (interaction is FocusInteraction.Unfocus) {
          val focus = interaction.focus;
          (target as SnapshotStateList<Interaction>).remove(focus);
        } else if (interaction is PressInteraction.Press) {
          (target as SnapshotStateList<Interaction>).add(interaction);
        } else if (interaction is PressInteraction.Release) {
          val press = interaction.press;
          (target as SnapshotStateList<Interaction>).remove(press);
        } else if (interaction is PressInteraction.Cancel) {
          val press = interaction.press;
          (target as SnapshotStateList<Interaction>).remove(press);
        }
      }
      3.toByte() -> {
        // Any Number is accepted; an Int 2 becomes 2.0f.
        val floatValue = (v as Number).toFloat();
        (target as MotionDurationScaleImpl).scaleFactor = floatValue;
      }
      4.toByte() -> {
        val items = v as List<PlacedItem>
        // Each item is flattened to its offset coordinates and id before the whole list is written
        // as one JSON string under placed_elements; an empty list writes an empty JSON array.
        val list = ArrayList<PersistedPlacedItem>(items.size)
        for (item in items) {
          val offset = item.offset;
          list.add(PersistedPlacedItem(
                offset.x,
                offset.y,
                item.id
            ));
        }
        
        (target as AlchemistViewModel).ds.setString("placed_elements", Json.encodeToString(ListSerializer(PersistedPlacedItem.serializer()), list));
      }
      5.toByte() -> {
        val message = v as AppMessages.Message;
        // Routes to the snackbar overload above.
        this.emit(message);
      }
      else -> {
        (target as Ref.ObjectRef<Any?>).element = v;
        // The value is saved before throwing, so the caller's reference holds the first item; the
        // exception carries this collector as its owner.
        throw AbortFlowException(this);
      }
    }
  }
}
