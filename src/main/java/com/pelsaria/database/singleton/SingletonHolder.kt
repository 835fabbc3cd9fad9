/*
 * Lazily creates one T from the first argument passed and caches it with double-checked locking;
 * later calls return that instance and ignore their argument.
 */
package com.pelsaria.database.singleton

open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {

	private val creator: (A) -> T = creator
	@Volatile private var value: T? = null

	open fun getInstance(arg: A): T {
		val checkInstance = value
		if (checkInstance != null) {
			return checkInstance
		}

		return synchronized(this) {
			val checkInstanceAgain = value
			if (checkInstanceAgain != null) {
				checkInstanceAgain
			} else {
				val created = creator(arg)
				value = created
				created
			}
		}
	}
}
