/*
 * Holds the publishing settings a Gradle build script fills in under the "publishLibrary"
 * extension, each starting from a model default. The companion's create registers one instance per
 * project and hands back that same instance on later calls.
 */
package com.ixvario.publishing.extension

import com.ixvario.publishing.model.Coordinates
import com.ixvario.publishing.model.Developer
import com.ixvario.publishing.model.Pom
import com.ixvario.publishing.model.Repository
import com.ixvario.publishing.model.Signing

import javax.inject.Inject

import org.gradle.api.Project

open class PublishLibraryExtension @Inject constructor(
    val project: Project
) {

    var name: String = ""
    var description: String = ""
    var url: String = ""
    var developer: Developer = Developer.default
    var coordinates: Coordinates = Coordinates.default
    var pom: Pom = Pom.default
    var repository: Repository = Repository.sonatype
    var signing: Signing = Signing.default

    companion object {

        // Returns the registered extension, creating it on first use
        fun create(project: Project) : PublishLibraryExtension {
            val extensionName = "publishLibrary"
            val extension = project.extensions.findByName(extensionName)

            // A null lookup means the name is unregistered, so this call creates and registers the
            // extension.
            if (extension == null) {
                return project.extensions.create(
                    extensionName, PublishLibraryExtension::class.java, project
                )
            } else {
                // check throws IllegalStateException naming both types when another type already
                // holds this name.
                check(extension is PublishLibraryExtension) {
                    "Extension '$extensionName' already exists with type ${extension::class.java.name}, " +
                            "but ${PublishLibraryExtension::class.java.name} was requested."
                }

                return extension
            }
        }

    }

}
