// Stand-ins for the Android Gradle plugins com.android.application, com.android.library and
// com.android.dynamic-feature, which no registry here serves. Once the project is evaluated the
// application and library ones make the variants debug and release.
package com.android.stub

import com.android.build.api.variant.ApplicationAndroidComponentsExtension
import com.android.build.api.variant.ApplicationVariant
import com.android.build.api.variant.LibraryAndroidComponentsExtension
import com.android.build.api.variant.LibraryVariant
import com.android.build.api.variant.VariantOutput
import org.gradle.api.Plugin
import org.gradle.api.Project

private const val EXTENSION_NAME = "androidComponents"
private val VARIANT_NAMES = listOf("debug", "release")

class ApplicationPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        val android = project.extensions.create(EXTENSION_NAME, ApplicationAndroidComponentsExtension::class.java)
        project.afterEvaluate {
            VARIANT_NAMES.forEach { android.add(ApplicationVariant(it, listOf(VariantOutput(objects)))) }
        }
    }
}

class LibraryPlugin : Plugin<Project> {
    override fun apply(project: Project) {
        val android = project.extensions.create(EXTENSION_NAME, LibraryAndroidComponentsExtension::class.java)
        project.afterEvaluate {
            VARIANT_NAMES.forEach { android.add(LibraryVariant(it)) }
        }
    }
}

class DynamicFeaturePlugin : Plugin<Project> {
    override fun apply(project: Project) = Unit
}
