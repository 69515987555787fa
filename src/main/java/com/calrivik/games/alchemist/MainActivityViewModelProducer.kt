/*
 * Supplies one of the activity's view model inputs on each call, chosen by classId: 0 the factory,
 * 1 the store, others the creation extras.
 */
package com.calrivik.games.alchemist

class MainActivityViewModelProducer(private val activity: MainActivity, private val classId: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.classId.toInt()) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
