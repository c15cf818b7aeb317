/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone;

/** Holds one router and the holder its navigator is set on. */
public class Cicerone<T extends Router> {
    private final T router;
    private final NavigatorHolder navigatorHolder = new NavigatorHolder();

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        // Unlike Cicerone's, this holder shares no command buffer with the router.
        return navigatorHolder;
    }
}
