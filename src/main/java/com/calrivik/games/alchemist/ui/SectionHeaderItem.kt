/*
 * Lazy list header cells whose titles format a resource string with a list's size. The index
 * argument is ignored.
 */
package com.calrivik.games.alchemist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrivik.games.alchemist.R

class SectionHeaderItem(private val list: List<*>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = SectionHeader(stringResource(R.string.recipes, list.size))
}

/**
 * Works like SectionHeaderItem but uses the used-in string, so an empty list shows 0.
 */
class UsedInHeaderItem(private val list: List<*>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = SectionHeader(stringResource(R.string.used_in, list.size))
}
