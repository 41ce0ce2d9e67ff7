/*
 * Enables publishing of an Android library's single `release` variant and attaches a sources jar
 * to it, and the project and extension name are only passed to the base class.
 */
package com.ixvario.publishing.configurer

import com.android.build.api.dsl.LibraryExtension
import org.gradle.api.Project

internal class ArtifactsConfigurer(
    project: Project,
    extensionName: String
) : PublishingConfigurer<LibraryExtension>(project = project, extensionName = extensionName) {

    override fun configure(data: LibraryExtension) {
        data.publishing {
            singleVariant(RELEASE) {
                withSourcesJar()
            }
        }
    }

    companion object {
        private const val RELEASE = "release"
    }

}
