package quaririx.com.florence.api.retrofit

/**
 * Base of the app's repositories; AppComponent.inject(BaseRepository) gives it nothing.
 */
open class BaseRepository
