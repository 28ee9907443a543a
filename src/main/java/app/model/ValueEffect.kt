/*
 * Effect with a float parameter. setValue returns a ValueEffect rather than Unit.
 */
package app.model

interface ValueEffect : PhotoEffect {
  val value: Float
  fun setValue(value: Float): ValueEffect
}
