/*
 * Copies the inherited extension's data into a Maven publication's POM: name, description and url,
 * a single developer, a single license, and the SCM url and connection.
 */
package com.ixvario.publishing.configurer

import org.gradle.api.Project
import org.gradle.api.publish.maven.MavenPublication

internal class PomDataConfigurer(
    project: Project,
    extensionName: String
) : PublishingConfigurer<MavenPublication>(project = project, extensionName = extensionName) {

    override fun configure(data: MavenPublication) {
        data.pom {
            name.set(extension.name)
            description.set(extension.description)
            url.set(extension.url)
            // Each list gets exactly one entry built from the extension, so a second developer or
            // license needs another block here.
            developers {
                developer {
                    id.set(extension.developer.id)
                    name.set(extension.developer.name)
                    email.set(extension.developer.email)
                }
            }
            licenses {
                license {
                    name.set(extension.pom.licenseName)
                    url.set(extension.pom.licenseUrl)
                }
            }
            scm {
                url.set(extension.pom.scmUrl)
                connection.set(extension.pom.scmConnection)
            }
        }
    }

}
