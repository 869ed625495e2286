/*
 * Defines a feature that reports an on state through setOn and exposes a command string. A
 * companion builds a kotlinx.serialization sealed-class serializer, so that a Feature is encoded
 * and decoded as one of its two registered subtypes.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.featureLibs;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

public interface Feature {
    public boolean setOn();

    public String getCommand();

    public static final Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * The KClass and KSerializer arrays are parallel: index 0 pairs AppListFeature and index 1
         * pairs BLEFeature. A new subtype must be added to both arrays at the same position, or it
         * cannot be serialized as a Feature. Each call builds a new serializer.
         */
        public final KSerializer<Feature> serializer() {
            return new SealedClassSerializer<Feature>("net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature",
                    Reflection.getOrCreateKotlinClass(Feature.class),
                    new KClass[] {Reflection.getOrCreateKotlinClass(AppListFeature.class), Reflection.getOrCreateKotlinClass(BLEFeature.class)},
                    new KSerializer[] {AppListFeature.Companion.serializer(), BLEFeature.Companion.serializer()},
                    new Annotation[] {});
        }
    }
}
