/*
 * Fills a Maven publication's `groupId`, `artifactId` and `version` from the extension's
 * coordinates, falling back to the project's values when a coordinate is blank.
 */
package com.ixvario.publishing.configurer

import org.gradle.api.Project
import org.gradle.api.publish.maven.MavenPublication

internal class CoordinatesDataConfigurer(
    private val project: Project,
    extensionName: String
) : PublishingConfigurer<MavenPublication>(project = project, extensionName = extensionName) {

    override fun configure(data: MavenPublication) {
        data.groupId = getGroupId()
        data.artifactId = getArtifactId()
        data.version = getVersion()
    }

    private fun getGroupId(): String =
        extension.coordinates.groupId.ifBlank {
            // For example, with a blank coordinate and `group` set to `""`, the build fails here.
            project.group.toString().ifBlank {
                error("Publication groupId OR group is missing for project '${project.path}'.")
            }
        }

    /**
     * `artifactId` never fails, because `project.name` is the fallback.
     */
    private fun getArtifactId(): String =
        extension.coordinates.artifactId.ifBlank { project.name }

    private fun getVersion(): String =
        extension.coordinates.version.ifBlank {
            // Gradle's default version, `unspecified`, is not blank, so this only fires when the
            // version was set to a blank value.
            project.version.toString().ifBlank {
                error("Publication version is missing for project '${project.path}'.")
            }
        }

}
