/*
 * Holds the game state in three flows: the discovered ids, the hide-exhausted switch and the
 * placed items. It seeds them from the preferences store when built and writes each one back to
 * the store on every change, from IO coroutines. The shared Alchemist data is filled from
 * items.json before the item and recipe flows read it, so the order of the init blocks and
 * properties matters. The HomeActions methods edit the placed list, and tryCombine also adds
 * recipe outputs to the discovered set, which recomputes the available and palette lists. reload
 * re-reads the store after a restore and pushes the stored values into the same flows.
 */
package com.calrivik.games.alchemist.platform

import android.app.Application
import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calrivik.games.alchemist.data.Alchemist
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.data.AlchemyRecipe
import com.calrivik.library.util.PreferencesStore
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The game: the items and recipes of the bundled data, what the player discovered and the items
 * placed on the board. Its state is kept in the DataStore "datastore_default".
 */
class AlchemistViewModel(application: Application) : AndroidViewModel(application), HomeActions {
    /**
     * show reads this store at start and in reload, and the collectors in the third init block
     * write to it by each key's name.
     */
    val ds = PreferencesStore.get(application, "datastore_default")

    /** Placed items are 72 dp squares; positions are in pixels. */
    private val elementSize = 72 * application.resources.displayMetrics.density

    /**
     * Initialisers and init blocks run in declaration order, so this must come before allItems and
     * recipes, which copy Alchemist.items and Alchemist.recipes when the object is built. Once the
     * flag is set, later instances skip reading the asset.
     */
    init {
        if (!Alchemist.initialized) load(application)
    }

    /**
     * Each holds the list as it was at construction; the declared StateFlow type gives callers no
     * way to change it.
     */
    val allItems: StateFlow<List<AlchemyItem>> = MutableStateFlow(Alchemist.items)
    val recipes: StateFlow<List<AlchemyRecipe>> = MutableStateFlow(Alchemist.recipes)

    /**
     * A set, so discovering an item that is already there gives an equal value and the flow does
     * not emit or save again.
     */
    private val discovered = MutableStateFlow(emptySet<Long>())
    private val hide = MutableStateFlow(false)
    /**
     * Actions find an element by its key, not by its item id, so two copies of one item are moved
     * or removed separately.
     */
    private val placed = MutableStateFlow(emptyList<PlacedItem>())

    /**
     * Blocks the constructing thread until the store's first snapshot is read, so the flows hold
     * the saved game before availableItems and paletteItems compute their first values below.
     */
    init {
        show(runBlocking { ds.data.first() })
    }

    /** Shows the stored game; a new game has the base items, that no recipe makes, discovered. */
    private fun show(stored: Preferences) {
        // Stored ids are strings, so each is parsed back to Long. Without a stored set, the
        // discovered items are those in no recipe's outputs. For example, if water and fire make
        // steam, a new game starts with water and fire but not steam.
        discovered.value = stored[DISCOVERED]?.map { it.toLong() }?.toSet()
            ?: Alchemist.items.filter { item -> Alchemist.recipes.none { item in it.outputs } }.map { it.id }.toSet()
        // A missing key means the switch is off.
        hide.value = stored[HIDE_EXHAUSTED] ?: false
        // A missing key gives an empty board. Each stored x and y pair is packed back into the
        // single Long offset that PlacedItem carries.
        placed.value = stored[PLACED]?.let { json -> Json.decodeFromString(placedSerializer, json) }.orEmpty()
            .map { PlacedItem(it.id, Offset(it.x, it.y).packedValue) }
    }

    /** Shows the game that a restore wrote to the store's file. */
    suspend fun reload() {
        // This must come before the read below, which takes the store's current snapshot.
        ds.reload()
        val stored = ds.data.first()
        // show writes the flows on the main thread. reload itself runs on an IO thread when
        // backupMutate calls it.
        withContext(Dispatchers.Main) { show(stored) }
    }

    /**
     * Read-only views for the UI; only this class's methods change the private flows behind them.
     */
    val itemIds: StateFlow<Set<Long>> = discovered.asStateFlow()
    val hideExhausted: StateFlow<Boolean> = hide.asStateFlow()
    val placedElements: StateFlow<List<PlacedItem>> = placed.asStateFlow()

    /**
     * Recomputed on every change of the discovered set. The initial value is computed at once, so
     * the first read already matches the loaded game.
     */
    val availableItems: StateFlow<List<AlchemyItem>> = discovered
        .map { ids -> discoveredItems(ids) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, discoveredItems(discovered.value))

    /**
     * Recomputed when either the set or the switch changes. For example, turning hide on drops
     * every item whose recipes make only discovered items.
     */
    val paletteItems: StateFlow<List<AlchemyItem>> = combine(discovered, hide) { ids, hidden -> palette(ids, hidden) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, palette(discovered.value, hide.value))

    /**
     * A StateFlow collector gets the current value first, so the loaded state is written back once
     * at start and every later change is saved. Each key is saved by its own IO coroutine.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Offsets are unpacked into plain x and y floats for JSON, the reverse of what show
            // does.
            placed.collect { items ->
                val list = items.map { val offset = Offset(it.offset); PersistedPlacedItem(offset.x, offset.y, it.id) }
                ds.setString(PLACED.name, Json.encodeToString(placedSerializer, list))
            }
        }
        // Ids are written as strings because the key holds a string set.
        viewModelScope.launch(Dispatchers.IO) { discovered.collect { ids -> ds.setStringSet(DISCOVERED.name, ids.map { it.toString() }.toSet()) } }
        viewModelScope.launch(Dispatchers.IO) { hide.collect { ds.setBoolean(HIDE_EXHAUSTED.name, it) } }
    }

    /**
     * The result keeps the order of Alchemist.items, not the order of the id set.
     */
    private fun discoveredItems(ids: Set<Long>) = Alchemist.items.filter { it.id in ids }

    /** The discovered items in name order, without the exhausted ones while hidden is on. */
    private fun palette(ids: Set<Long>, hidden: Boolean) = discoveredItems(ids)
        .filter { item -> !hidden || !isExhausted(item, ids) }
        .sortedBy { it.name }

    /** Every recipe that takes the item makes only discovered items. */
    private fun isExhausted(item: AlchemyItem, ids: Set<Long>) =
        Alchemist.recipes.filter { item in it.inputs }.all { recipe -> recipe.outputs.all { it.id in ids } }

    /**
     * Appends a new element at the packed world position; placing the same item twice gives two
     * elements.
     */
    override fun placeElement(itemId: Long, worldPos: Long) {
        placed.update { it + PlacedItem(itemId, worldPos) }
    }

    /**
     * Keeps the element's key, so later lookups still find it. An unknown key yields an equal
     * list, so nothing is emitted or saved.
     */
    override fun updateElementPosition(elementId: Long, position: Long) {
        placed.update { list -> list.map { if (it.key == elementId) PlacedItem(it.id, position, it.key) else it } }
    }

    /**
     * Merges the dragged element with the nearest other element near the drop point, but only when
     * their two items form a recipe's inputs.
     */
    override fun tryCombine(draggedId: Long, dropPosition: Long) {
        val list = placed.value
        val dragged = list.firstOrNull { it.key == draggedId } ?: return
        val drop = Offset(dropPosition)
        // A box test comes first, then the nearest by straight-line distance. With elementSize 216
        // px (density 3), a target at (100, 100) and a drop at (250, 150) give dx 150 and dy 50,
        // both under 216, so that target qualifies.
        val target = list.filter { it.key != draggedId }
            .filter { abs(Offset(it.offset).x - drop.x) < elementSize && abs(Offset(it.offset).y - drop.y) < elementSize }
            .minByOrNull { (Offset(it.offset) - drop).getDistance() } ?: return
        // Sorting makes the match order-free: fire dropped on water finds the same recipe as water
        // dropped on fire. Two copies of one item give equal ids, which only a recipe taking that
        // item twice matches.
        val inputs = listOf(dragged.id, target.id).sorted()
        // load grouped the recipes by their sorted input lists, so at most one recipe matches.
        // With no match the board stays as it was.
        val recipe = Alchemist.recipes.firstOrNull { recipe -> recipe.inputs.map { it.id }.sorted() == inputs } ?: return
        // Both inputs are removed and the outputs are laid in a row from the drop point, each one
        // element size further right. Two outputs dropped at x 300 with elementSize 216 land at x
        // 300 and x 516.
        placed.value = list - dragged - target +
            recipe.outputs.mapIndexed { i, item -> PlacedItem(item.id, (drop + Offset(i * elementSize, 0f)).packedValue) }
        // Output ids that are already discovered leave the set equal.
        discovered.update { it + recipe.outputs.map { item -> item.id } }
    }

    /**
     * Filters by key, so other copies of the same item stay on the board.
     */
    override fun removeElement(elementId: Long) {
        placed.update { list -> list.filter { it.key != elementId } }
    }

    override fun duplicateElement(elementId: Long) {
        // The copy goes one element size to the right and becomes a new element through
        // placeElement; an unknown key does nothing.
        val element = placed.value.firstOrNull { it.key == elementId } ?: return
        placeElement(element.id, (Offset(element.offset) + Offset(elementSize, 0f)).packedValue)
    }

    override fun clearElements() {
        placed.value = emptyList()
    }

    override fun setHideExhausted(hideExhausted: Boolean) {
        hide.value = hideExhausted
    }

    companion object {
        /**
         * The collectors pass each key's name to the store's setters.
         */
        private val DISCOVERED = stringSetPreferencesKey("discovered_items")
        private val HIDE_EXHAUSTED = booleanPreferencesKey("hide_exhausted")
        private val PLACED = stringPreferencesKey("placed_elements")

        @Suppress("UNCHECKED_CAST")
        private val placedSerializer =
            ListSerializer(PersistedPlacedItem.serializer() as KSerializer<PersistedPlacedItem>)

        /** Reads the bundled item list once: an item and the input lists that make it. */
        private fun load(context: Context) {
            // Reads the whole asset into one string; use closes the reader even when reading
            // fails.
            val json = context.assets.open("items.json").bufferedReader().use { it.readText() }
            val jsonItems = Json.decodeFromString<List<Alchemist.JsonItem>>(json)
            // Every id that any recipe takes as an input.
            val inputIds = jsonItems.flatMap { it.recipes.flatten() }.toSet()
            // An item is final when some recipe makes it and no recipe takes it. Base items, which
            // no recipe makes, are never final.
            val items = jsonItems.map { AlchemyItem(it.id, it.name, final = it.recipes.isNotEmpty() && it.id !in inputIds) }
            val byId = items.associateBy { it.id }
            // Recipes that take the same inputs are one recipe with several outputs.
            Alchemist.recipes = jsonItems.flatMap { item -> item.recipes.map { it.sorted() to item.id } }
                .groupBy({ it.first }, { it.second })
                .map { (inputs, outputs) -> AlchemyRecipe(inputs.map(byId::getValue), outputs.map(byId::getValue)) }
            // The lists are set first and the flag last, so initialized is true only once both
            // lists are filled.
            Alchemist.items = items
            Alchemist.initialized = true
        }
    }
}
