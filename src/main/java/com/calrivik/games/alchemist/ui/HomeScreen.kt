/*
 * Compose screens for the alchemy game: a grid of discovered items, the home play area where
 * placed elements are dragged over a palette strip, and an item details view listing recipes. Each
 * *Page function collects the view model's flows, packs them into a UI state object and hands it
 * to a screen that only reads that state and reports events through callbacks or HomeActions. On
 * the home screen, the palette reports its top edge and the play area reports its root position,
 * and a drop compares the two to choose between removing an element and moving and combining it.
 * Menus and the drag ghost share remembered MutableState holders that HomeScreen creates and
 * passes down.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import com.calrivik.games.alchemist.R
import com.calrivik.games.alchemist.data.AlchemyItem
import com.calrivik.games.alchemist.data.AlchemyRecipe
import com.calrivik.games.alchemist.platform.AlchemistViewModel
import com.calrivik.games.alchemist.platform.CollectionUiState
import com.calrivik.games.alchemist.platform.HomeActions
import com.calrivik.games.alchemist.platform.HomeUiState
import com.calrivik.games.alchemist.platform.ItemDetailsUiState
import com.calrivik.games.alchemist.platform.PlacedItem
import com.calrivik.games.alchemist.ui.components.DynamicAlchemyIcon
import com.calrivik.library.ui.OverlayAction
import com.calrivik.library.ui.TopAppBarOverlay
import com.calrivik.library.util.NavBackStack
import kotlinx.coroutines.launch

/**
 * The counter's total is the size of allItems and its discovered part is the size of
 * availableItems, so both numbers follow their flows as they emit.
 */
@Composable
fun CollectionPage(backStack: NavBackStack, viewModel: AlchemistViewModel) {
    val discoveredItems by viewModel.availableItems.collectAsState()
    val allItems by viewModel.allItems.collectAsState()
    CollectionScreen(
        CollectionUiState(
            totalCount = allItems.size,
            discoveredItems = discoveredItems
        ),
        onBack = { backStack.pop() },
        onItemClick = { itemId -> backStack.openDetails(itemId) }
    )
}

/**
 * The Box draws the top bar after the column, so the bar sits above the counter and the grid.
 */
@Composable
fun CollectionScreen(
    state: CollectionUiState,
    onBack: () -> Unit,
    onItemClick: (Long) -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            // The string resource receives two numbers, the discovered count then the total, for
            // example 12 and 40.
            Text(stringResource(R.string.discovered_counter, state.discoveredItems.size, state.totalCount), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)

            // GridCells.Adaptive fits as many columns as the width allows with each column at
            // least 80dp wide, so the column count changes with screen width.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(80.dp),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each cell goes through CollectionItems, which finds the cell's position again
                // with indexOf; if the same item appeared twice, both cells would get the index of
                // the first occurrence.
                items(state.discoveredItems) { item ->
                    CollectionItems(state, onItemClick, item)
                }
            }
        }
        // Only the back callback is passed, so the collection bar shows no extra actions.
        TopAppBarOverlay(Modifier.align(Alignment.TopCenter), onBack)
    }
}

/**
 * A "+" goes before every icon except the first, so [a, b, c] renders as a + b + c; an empty list
 * renders nothing.
 */
@Composable
fun RecipeItemIcons(itemIds: List<Long>, isDiscovered: (Long) -> Boolean) {
    itemIds.forEachIndexed { index, item ->
        if (index > 0) Text("+", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
        // The third argument is the negation of isDiscovered, so it is true only for items that
        // are not yet discovered.
        DynamicAlchemyIcon(
            item,
            Modifier.size(32.dp),
            !isDiscovered(item)
        )
    }
}

/**
 * An element on the play area keeps its position in local state while it is dragged and reports
 * that position only when the drag ends, so the view model is not updated on every pointer move.
 */
@Composable
fun DraggableElement(item: PlacedItem, onDragStart: () -> Unit, onDrop: (Offset) -> Unit, onLongClick: () -> Unit, onDoubleTap: () -> Unit) {
    // The remember is keyed by item.key alone, so a new item.offset for the same key does not move
    // the element; the start value unpacks the Long that HomeScreen stores through packedValue.
    var offset by remember(item.key) { mutableStateOf(Offset(item.offset)) }
    Box(Modifier.offset { offset.round() }
        .size(72.dp)
        .combinedClickable(onLongClick = onLongClick, onClick = {})
        .pointerInput(item.key) {
            detectTapGestures(onDoubleTap = { onDoubleTap() }, onLongPress = { onLongClick() })
        }
        .pointerInput(item.key) {
            // Drag detection sits in its own pointerInput after the tap detector, and both are
            // keyed by item.key so they restart only when the element changes.
            detectDragGestures(
                onDragStart = { onDragStart() },
                onDragEnd = { onDrop(offset) }
            ) { change, dragAmount ->
                change.consume()
                // Deltas accumulate in local coordinates. For example, a start at (100, 200)
                // followed by drags of (10, -5) and (5, 5) ends at (115, 200), and that value is
                // what onDrop receives.
                offset += dragAmount
            }
        }
    ) {
        DynamicAlchemyIcon(
            item.id
        )
    }
}

/**
 * The view model itself serves as HomeActions, so every event on the home screen goes straight to
 * it.
 */
@Composable
fun HomePage(backStack: NavBackStack, viewModel: AlchemistViewModel, onCollection: () -> Unit, onAchievements: () -> Unit) {
    val discoveredItems by viewModel.availableItems.collectAsState()
    val paletteItems by viewModel.paletteItems.collectAsState()
    val hideExhausted by viewModel.hideExhausted.collectAsState()
    val allItems by viewModel.allItems.collectAsState()
    val placedItems by viewModel.placedElements.collectAsState()
    HomeScreen(
        HomeUiState(
            placedItems = placedItems,
            paletteItems = paletteItems,
            discoveredCount = discoveredItems.size,
            totalCount = allItems.size,
            hideExhausted = hideExhausted
        ),
        actions = viewModel,
        onCollection = onCollection,
        onAchievements = onAchievements,
        onItemDetails = { itemId -> backStack.openDetails(itemId) }
    )
}

/**
 * The screen holds state that its children share: the palette's top edge and the play area's
 * origin for drop tests, the overlay flag for a placed element's drag, the ghost id and offset for
 * a palette drag, and the item selected for the Details menu.
 */
@Composable
fun HomeScreen(
    state: HomeUiState,
    actions: HomeActions,
    onCollection: () -> Unit,
    onAchievements: () -> Unit,
    onItemDetails: (Long) -> Unit
) {
    val placedItems = state.placedItems
    val paletteItems = state.paletteItems
    val scope = rememberCoroutineScope()
    // Top edge of the palette in root coordinates
    val paletteTop = remember { mutableFloatStateOf(Float.MAX_VALUE) }
    // DraggableElement offsets are local to the play area, so this root position is added to them
    // before comparing against paletteTop, which is in root coordinates.
    val playAreaOffset = remember { mutableStateOf(Offset.Zero) }
    // While true, the play area gets zIndex 1, so the element being dragged draws above the
    // palette column instead of under it.
    val showSelectedOverlay = remember { mutableStateOf(false) }
    // Both ghost values are handed to PaletteList; whenever the id is non-null, the icon is drawn
    // at ghostOffset above everything else in the inner Box.
    val selectedGhost = remember { mutableStateOf<Long?>(null) }
    val ghostOffset = remember { mutableStateOf(Offset.Zero) }
    // This holds the id of the long-pressed element, which the Details entry of the item menu
    // later opens.
    val selectedListItem = remember {
        mutableStateOf<Long?>(null)
    }
    // The item menu and the More menu each have their own flag, so opening one does not affect the
    // other.
    val dropdownShowing = remember { mutableStateOf(false) }
    val expandedMenuShowing = remember { mutableStateOf(false) }
    val paletteListState = rememberLazyListState()
    Box(
        Modifier.fillMaxSize()
    ) {
        Box(Modifier.fillMaxSize()) {
            Box(Modifier
                .fillMaxSize()
                .zIndex(if (showSelectedOverlay.value) 1f else 0f)
                .onGloballyPositioned { playAreaOffset.value = it.positionInRoot() }
            ) {
                // key(item.key) ties each DraggableElement's remembered offset to its item, so
                // removing or reordering elements does not move the dragged state onto another
                // element.
                placedItems.forEach { item ->
                    key(item.key) {
                        DraggableElement(
                            item = item,
                            onDragStart = { showSelectedOverlay.value = true },
                            onDrop = { dropOffset ->
                                showSelectedOverlay.value = false
                                if (dropOffset.y + playAreaOffset.value.y >= paletteTop.floatValue) {
                                    actions.removeElement(item.key)
                                } else {
                                    // The new position is stored first, then a combine is tried at
                                    // the same packed offset.
                                    actions.updateElementPosition(item.key, dropOffset.packedValue)
                                    actions.tryCombine(item.key, dropOffset.packedValue)
                                }
                            },
                            onLongClick = {
                                selectedListItem.value = item.id
                                dropdownShowing.value = true
                            },
                            onDoubleTap = { actions.duplicateElement(item.key) }
                        )
                    }
                }
            }
            // The bottom block is fixed at 24 * 8 = 192dp tall and holds the counter, the letter
            // index and the palette, which fills whatever height remains.
            Column(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(8.dp)
                    .height((24 * 8).dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(stringResource(R.string.counter, state.discoveredCount, state.totalCount), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
                // Items with empty names have no first character and are skipped by mapNotNull;
                // the set is recomputed only when paletteItems changes.
                val initials = remember(paletteItems) {
                    paletteItems.mapNotNull {
                        it.name.firstOrNull()?.uppercaseChar()
                    }.toSet()
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Only A to Z get a jump letter, so items whose names start with a digit or a
                    // non-Latin letter are in initials but get no shortcut.
                    for(char in 'A'..'Z') {
                        if(char in initials) {
                            Text(char.toString(),
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable {
                                        // The initial is matched the same way initials were built,
                                        // so a letter shown here has at least one item and the
                                        // index is not -1; the scroll goes to the first such item
                                        // in palette order.
                                        val index = paletteItems.indexOfFirst { it.name.firstOrNull()?.uppercaseChar() == char }
                                        scope.launch { paletteListState.animateScrollToItem(index) }
                                    }
                                    .padding(horizontal = 2.dp, vertical = 4.dp),
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 11.sp
                            )
                        }
                    }
                }
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .onGloballyPositioned {
                            // The palette's top is re-measured on every layout, and until the
                            // first measurement Float.MAX_VALUE keeps any drop from counting as
                            // over the palette.
                            paletteTop.floatValue = it.positionInRoot().y
                        },
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.8f),
                    tonalElevation = 8.dp
                ) {
                    PaletteList(
                        showSelectedOverlay, paletteListState, paletteItems, actions, selectedListItem,
                        dropdownShowing, paletteTop, playAreaOffset, ghostOffset, selectedGhost
                    )
                }
            }
            // The ghost is drawn last in the inner Box, so it paints over both the play area and
            // the palette; its offset is relative to that Box.
            selectedGhost.value?.let {
                Box(Modifier.offset { ghostOffset.value.round() }.size(72.dp)) {
                    DynamicAlchemyIcon(
                        it
                    )
                }
            }
        }
        // The back callback is null here, and the action list is rebuilt on every recomposition.
        TopAppBarOverlay(
            Modifier
                .align(Alignment.TopCenter),
            null,
            buildList {
                // Clear appears only while at least one element is placed.
                if (placedItems.isNotEmpty()) {
                    add(OverlayAction({ }, "Clear", { actions.clearElements() }))
                }
                add(OverlayAction({ }, "Collection", onCollection))
                add(OverlayAction({ }, "Achievements", onAchievements))
                add(OverlayAction({ }, "More", {
                    expandedMenuShowing.value = true
                }))
            }
        )
        // This Box sits at the top end below the status bar and gives the More menu its anchor.
        Box(Modifier
            .align(Alignment.TopEnd)
            .statusBarsPadding()) {
            DropdownMenu(
                expanded = expandedMenuShowing.value,
                onDismissRequest = {
                    expandedMenuShowing.value = false
                },
            ) {
                MoreMenuItems(actions, state, expandedMenuShowing)
            }
        }
        // The item menu is composed only while it is showing, so it leaves no composition behind
        // once dismissed.
        if(dropdownShowing.value) {
            DropdownMenu(
                expanded = dropdownShowing.value,
                onDismissRequest = {
                    dropdownShowing.value = false
                },
            ) {
                ItemMenuItems(onItemDetails, dropdownShowing, selectedListItem)
            }
        }
    }
}

/**
 * The route passes the id as an Int, and it is widened to Long to match the item ids; if no item
 * matches, item stays null and the screen shows only the top bar.
 */
@Composable
fun ItemDetailsPage(backStack: NavBackStack, viewModel: AlchemistViewModel, itemId: Int) {
    val items by viewModel.allItems.collectAsState()
    val allRecipes by viewModel.recipes.collectAsState()
    val discoveredIds by viewModel.itemIds.collectAsState()
    val item = remember(itemId, items) { items.firstOrNull { it.id == itemId.toLong() } }
    ItemDetailsScreen(
        ItemDetailsUiState(
            item = item,
            recipes = allRecipes,
            discoveredIds = discoveredIds
        ),
        onBack = { backStack.pop() }
    )
}

/**
 * A null item leaves only the top bar with its back action on screen.
 */
@Composable
fun ItemDetailsScreen(
    state: ItemDetailsUiState,
    onBack: () -> Unit
) {
    val item = state.item
    val allRecipes = state.recipes
    val discoveredIds = state.discoveredIds
    Box(Modifier.fillMaxSize()) {
        if (item != null) {
            Column(Modifier
                .statusBarsPadding()
                .padding(top = 48.dp)
                .padding(8.dp)) {
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                    ),
                    elevation = CardDefaults.cardElevation(8.dp)
                ) {
                    ItemDetailsContent(allRecipes, item, discoveredIds)
                }
            }
        }
        TopAppBarOverlay(Modifier.align(Alignment.TopCenter), onBack)
    }
}

/**
 * count defaults to -1 and is passed unchanged to RecipeCardContent.
 */
@Composable
fun RecipeCard(recipe: AlchemyRecipe, isDiscovered: (Long) -> Boolean, count: Int = -1) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer
        ),
        elevation = CardDefaults.cardElevation(4.dp),
    ) {
        RecipeCardContent(count, recipe, isDiscovered)
    }
}

/**
 * The colours are inverted, with an onPrimaryContainer background and primaryContainer text, so
 * the header stands out on the primaryContainer card of the details screen.
 */
@Composable
fun SectionHeader(title: String) {
    Box(
        Modifier.padding(horizontal = 2.dp, vertical = 2.dp)
    ) {
        Text(
            title,
            modifier = Modifier
                .background(
                    MaterialTheme.colorScheme.onPrimaryContainer,
                    RoundedCornerShape(8.dp)
                )
                .padding(4.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * The palette is a horizontal lazy row built from one content lambda; the ghost, selection and
 * drop-geometry holders are forwarded to InventoryItemContent so that an entry can update the
 * state HomeScreen reads.
 */
@Composable
fun PaletteList(
    showSelectedOverlay: MutableState<Boolean>,
    paletteListState: LazyListState,
    paletteItems: List<AlchemyItem>,
    actions: HomeActions,
    selectedListItem: MutableState<Long?>,
    dropdownShowing: MutableState<Boolean>,
    paletteTop: MutableFloatState,
    playAreaOffset: MutableState<Offset>,
    ghostOffset: MutableState<Offset>,
    selectedGhost: MutableState<Long?>
) {
    // An entry's drag draws its ghost over the play area and the palette, so the play area stays
    // below: showSelectedOverlay is left to the placed elements' drags.
    val content = InventoryItemContent(
        paletteItems, actions, selectedListItem, dropdownShowing, paletteTop, playAreaOffset, ghostOffset, selectedGhost
    )
    LazyRow(
        state = paletteListState,
        contentPadding = PaddingValues(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Entries are addressed by index, and the content lambda is called with the row's item
        // scope as receiver together with that index.
        items(paletteItems.size, contentType = ItemIndexAccessor(paletteItems)) { index -> content(this, index) }
    }
}

/**
 * The label shows the opposite of the current setting, and a click closes the menu before flipping
 * the setting.
 */
@Composable
fun MoreMenuItems(actions: HomeActions, state: HomeUiState, expandedMenuShowing: MutableState<Boolean>) {
    DropdownMenuItem(
        text = { Text(if (state.hideExhausted) "Show exhausted items" else "Hide exhausted items") },
        onClick = {
            expandedMenuShowing.value = false
            actions.setHideExhausted(!state.hideExhausted)
        }
    )
}

/**
 * The menu closes first; if no item is selected, nothing is opened.
 */
@Composable
fun ItemMenuItems(onItemDetails: (Long) -> Unit, dropdownShowing: MutableState<Boolean>, selectedListItem: MutableState<Long?>) {
    DropdownMenuItem(
        text = { Text("Details") },
        onClick = {
            dropdownShowing.value = false
            selectedListItem.value?.let(onItemDetails)
        }
    )
}

/**
 * A fresh ItemListContent is built for the whole list in every cell and called with this item's
 * index; indexOf gives -1 if the item is not in discoveredItems.
 */
@Composable
fun LazyGridItemScope.CollectionItems(state: CollectionUiState, onItemClick: (Long) -> Unit, item: AlchemyItem) {
    ItemListContent(state.discoveredItems, onItemClick)(this, state.discoveredItems.indexOf(item))
}

/**
 * makes holds the recipes that output the item and usedIn holds those that consume it. A recipe
 * that both uses and outputs the item is in both. For example, fire + water → steam with only fire
 * and water discovered is not known, so it is counted as locked.
 */
@Composable
fun ItemDetailsContent(allRecipes: List<AlchemyRecipe>, item: AlchemyItem, discoveredIds: Set<Long>) {
    // A recipe is known once all its inputs and outputs are discovered; the others are counted.
    val known = { recipe: AlchemyRecipe -> (recipe.inputs + recipe.outputs).all { it.id in discoveredIds } }
    val makes = allRecipes.filter { item in it.outputs }
    val usedIn = allRecipes.filter { item in it.inputs }
    Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        DynamicAlchemyIcon(item.id, Modifier.size(40.dp))
        Column {
            Text(item.name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.id, item.id), style = MaterialTheme.typography.labelMedium)
        }
    }
    // Both headers are built from the full recipe lists, not from the filtered ones, so they see
    // the locked recipes as well.
    val makesHeader = SectionHeaderItem(makes)
    val usedInHeader = UsedInHeaderItem(usedIn)
    LazyColumn(Modifier.padding(horizontal = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // items(1) emits the header as a single lazy row, so it scrolls with the recipes under it.
        items(1) { makesHeader(this, it) }
        recipeSection(makes.filter(known), makes.size, discoveredIds)
        items(1) { usedInHeader(this, it) }
        recipeSection(usedIn.filter(known), usedIn.size, discoveredIds)
    }
}

/** The known recipes of a section, then one card that counts the locked ones. */
private fun LazyListScope.recipeSection(shown: List<AlchemyRecipe>, total: Int, discoveredIds: Set<Long>) {
    val content = RecipeListContent(shown, discoveredIds)
    items(shown.size, contentType = ItemIndexAccessor(shown)) { content(this, it) }
    // For example, 5 recipes with 3 known give a locked card counting 2; when every recipe is
    // known, the card is built but never emitted.
    val locked = EmptyRecipeItem(total - shown.size)
    if (total > shown.size) item { locked(this) }
}

/**
 * This delegates to RecipeSectionContent and calls it with the card's ColumnScope as receiver, so
 * count, recipe and isDiscovered pass through unchanged.
 */
@Composable
fun ColumnScope.RecipeCardContent(count: Int, recipe: AlchemyRecipe, isDiscovered: (Long) -> Boolean) {
    RecipeSectionContent(count, recipe, isDiscovered)(this)
}
