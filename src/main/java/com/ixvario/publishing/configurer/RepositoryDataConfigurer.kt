/*
 * Adds one Maven repository, built from the repository held by the inherited extension, to the
 * publishing extension.
 */
package com.ixvario.publishing.configurer

import org.gradle.api.Project
import org.gradle.api.publish.PublishingExtension

internal class RepositoryDataConfigurer(
    private val project: Project,
    extensionName: String
) : PublishingConfigurer<PublishingExtension>(project = project, extensionName = extensionName) {

    /**
     * Credentials are set only when a username is given.
     */
    override fun configure(data: PublishingExtension) {
        val repository = extension.repository
        data.repositories.maven {
            name = repository.name
            // project.uri accepts a URL or a path, and resolves a relative path against the
            // project folder.
            url = project.uri(repository.url)
            if (repository.username.isNotBlank()) {
                credentials {
                    username = repository.username
                    password = repository.password
                }
            }
        }
    }

}
