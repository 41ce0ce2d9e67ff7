package com.ixvario.publishing.configurer

import com.ixvario.publishing.extension.PublishExtension
import org.gradle.api.Project

/**
 * Base class for publication configurers.
 * Handles extension initialization and provides common structure.
 *
 * @param T The descriptor type for this configurer
 * @param project The Gradle project
 * @param extensionName The name of the extension to use/create
 */
abstract class PublishingConfigurer<T : Any>(
    private val project: Project,
    private val extensionName: String
) {
    /**
     * The extension instance, either newly created or reused.
     */
    protected val extension: PublishExtension by lazy {
        // Looked up first because Gradle's create fails on an already registered name; lazy defers
        // this until the extension is first read.
        val existing = project.extensions.findByName(extensionName)
        if (existing == null) {
            project.extensions.create(
                extensionName,
                PublishExtension::class.java,
                project
            )
        } else {
            // A same-named extension of another type is rejected rather than cast, so configurers
            // sharing a name always get the same PublishExtension.
            existing as? PublishExtension
                ?: throw IllegalStateException(
                    "Extension '$extensionName' already exists with type ${existing.javaClass.name}, " +
                            "but ${PublishExtension::class.java.name} was requested."
                )
        }
    }

    /**
     * Configures the publication with the given descriptor.
     * Subclasses implement this to apply their specific logic.
     */
    abstract fun configure(data: T)
}
