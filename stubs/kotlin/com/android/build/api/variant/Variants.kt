// Stand-in for the Android Gradle plugin's variant API, which no registry here serves: only the
// members that VersioningPlugin calls, and the variants list that build scripts and tests read.
package com.android.build.api.variant

import org.gradle.api.model.ObjectFactory
import org.gradle.api.provider.Property

class VariantOutput(objects: ObjectFactory) {
    val versionName: Property<String> = objects.property(String::class.java)
    val versionCode: Property<Int> = objects.property(Int::class.javaObjectType)
}

open class Variant(val name: String)

class ApplicationVariant(name: String, val outputs: List<VariantOutput>) : Variant(name)

class LibraryVariant(name: String) : Variant(name)

/**
 * The `androidComponents` extension: hands each variant the plugin makes to every onVariants
 * callback, and keeps it in [variants].
 */
open class AndroidComponentsExtension<V : Variant> {
    private val callbacks = mutableListOf<(V) -> Unit>()
    val variants = mutableListOf<V>()

    fun onVariants(callback: (V) -> Unit) {
        callbacks += callback
    }

    fun add(variant: V) {
        variants += variant
        callbacks.forEach { it(variant) }
    }
}

open class ApplicationAndroidComponentsExtension : AndroidComponentsExtension<ApplicationVariant>()

open class LibraryAndroidComponentsExtension : AndroidComponentsExtension<LibraryVariant>()
