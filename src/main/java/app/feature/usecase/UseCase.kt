/*
 * Generic callable contract that takes a parameter of type P and returns an R.
 */
package app.feature.usecase

interface UseCase<in P, out R> {
  operator fun invoke(param: P): R
}
