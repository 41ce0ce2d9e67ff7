package com.ixvario

import java.util.Properties

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.publish.PublishingExtension
import org.gradle.plugins.signing.SigningExtension

/**
 * Returns the property [String] value or the specified [default].
 */
fun Properties.getPropertyOrDefault(key: String, default: String) =
    this.getProperty(key) ?: default

/**
 * Checks if the project has a plugin
 */
fun Project.hasPlugin(plugin: String) = pluginManager.hasPlugin(plugin)

/**
 * Executes a block of code when the [plugin] is applied
 */
fun Project.withPlugin(plugin: String, block: () -> Unit) {
    // The block runs at once if the plugin is already applied, or later when it is applied. It
    // never runs if the plugin is never applied.
    pluginManager.withPlugin(plugin) {
        block()
    }
}

/**
 * Throws an [IllegalStateException] with the [lazyMessage] when the [plugin] is not applied
 */
fun Project.checkPlugin(
    plugin: String,
    lazyMessage: () -> Any = { "requires the `$plugin` plugin to be applied" }
) {
    // The message is built only when the check fails.
    check(this.hasPlugin(plugin), lazyMessage)
}

/**
 * Checks that the java-platform plugin is applied
 */
fun Project.checkPlatformPlugin() {
    this.checkPlugin("java-platform")
}

/**
 * Checks that the com.android.library plugin is applied
 */
fun Project.checkLibraryPlugin() {
    this.checkPlugin("com.android.library")
}

/**
 * Executes a block of code when the com.android.application plugin is active
 */
fun Project.withApplicationPlugin(block: () -> Unit) {
    this.withPlugin("com.android.application", block)
}

/**
 * Executes a block of code when the com.android.dynamic-feature plugin is active
 */
fun Project.withDynamicFeaturePlugin(block: () -> Unit) {
    this.withPlugin("com.android.dynamic-feature", block)
}

/**
 * Executes a block of code when the java-platform plugin is active
 */
fun Project.withJavaPlatformPlugin(block: () -> Unit) {
    this.withPlugin("java-platform", block)
}

/**
 * Executes a block of code when the com.android.library plugin is active
 */
fun Project.withLibraryPlugin(block: () -> Unit) {
    this.withPlugin("com.android.library", block)
}

/**
 * Executes a block of code when the maven-publish plugin is active
 */
fun Project.withMavenPublishPlugin(block: () -> Unit) {
    this.withPlugin("maven-publish", block)
}

/**
 * Returns the extension named [name]. Creates it if it doesn't exist
 */
inline fun <reified T : Any> Project.getOrCreateExtension(name: String): T  {
    // T needs a public constructor taking the Project, because create passes this project as its
    // only argument. An existing extension is returned as found and never recreated.
    val extension = this.extensions.findByName(name) ?: this.extensions.create(name, T::class.java, this)
    // Only an extension found under the same name can fail here. A different type fails fast
    // rather than causing a ClassCastException later.
    check(extension is T) {
        "Extension '$name' already exists with type ${extension.javaClass.name}, but ${T::class.java.name} was requested."
    }
    return extension
}

/**
 * Returns the extension named [name], or null if it is missing or not a [T]
 */
inline fun <reified T : Any> Project.extensionByName(name: String): T?  = this.extensions.findByName(name) as? T

/**
 * Logs the [message] at info level
 */
fun Project.printInfo(message: String) = logger.info(message)

/**
 * Logs the [message] at info level
 */
fun Task.printInfo(message: String) = logger.info(message)

/**
 * Configures the [publishing][PublishingExtension] extension.
 */
fun Project.publishing(configure: (PublishingExtension.() -> Unit)): Unit {
    // Gradle fails if no extension named "publishing" exists yet, so call this once maven-publish
    // is applied.
    extensions.configure("publishing", configure)
}

/**
 * Configures the [signing][SigningExtension] extension.
 */
@Suppress("unused")
fun Project.signing(configure: SigningExtension.() -> Unit) {
    // Gradle fails unless the signing plugin has already registered "signing".
    extensions.configure("signing", configure)
}
