package app.di

/**
 * Marker interface for all fragments
 * injected by Dagger.
 */
interface Injectable
