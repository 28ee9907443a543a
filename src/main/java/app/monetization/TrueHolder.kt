package app.monetization

/**
 * [ValueHolder] holding true.
 */
open class TrueHolder : ValueHolder<Any>(true)
