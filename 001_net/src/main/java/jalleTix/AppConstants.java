package jalleTix;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds lazily computed values. Each initializer runs on first getValue, not at class load.
 */
public final class AppConstants {
    public static final Lazy lazyB;
    public static final Lazy stringValue;
    public static final Lazy lazyC;
    public static final Lazy lazyD;
    public static final Lazy lazyE;
    public static final Lazy lazyF;

    public static final AppConstants INSTANCE = new AppConstants();

    static {
        // LazyKt.lazy defaults to synchronized mode, so concurrent first access runs an
        // initializer once.
        stringValue = LazyKt.lazy(StringValueInitializer.INSTANCE);
        lazyB = LazyKt.lazy(LazyBInitializer.INSTANCE);
        lazyC = LazyKt.lazy(LazyCInitializer.INSTANCE);
        lazyD = LazyKt.lazy(LazyDInitializer.INSTANCE);
        lazyE = LazyKt.lazy(LazyEInitializer.INSTANCE);
        lazyF = LazyKt.lazy(LazyFInitializer.INSTANCE);
        // These two are created but never kept
        LazyKt.lazy(LazyGInitializer.INSTANCE);
        LazyKt.lazy(LazyHInitializer.INSTANCE);
    }

    /**
     * The cast fails if the initializer yields a non-String.
     */
    public static String getStringValue() {
        return (String) stringValue.getValue();
    }

}
