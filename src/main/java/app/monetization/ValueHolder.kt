package app.monetization

/**
 * Holds a value together with a mutable flag.
 */
open class ValueHolder<T> (val value: T) {
    /**
     * Starts false for every holder. value itself cannot be reassigned.
     */
    var flag = false
}
