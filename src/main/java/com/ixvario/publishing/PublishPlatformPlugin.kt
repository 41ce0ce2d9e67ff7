/*
 * Sets up a `java-platform` project to be published as a Maven publication with signing. `apply`
 * does its steps in a fixed order. First it runs the platform check. Then it applies
 * `maven-publish` and `signing`. Next it creates or reuses the `publishPlatform` extension. Last
 * it wires the publication and signing. Signing is configured immediately. The publication and
 * repositories wait for `afterEvaluate`, so they see what the build script set. Each configurer is
 * built with `EXTENSION_NAME` and applied to one Gradle object.
 */
package com.ixvario.publishing

import com.ixvario.checkPlatformPlugin
import com.ixvario.publishing.configurer.CoordinatesDataConfigurer
import com.ixvario.publishing.configurer.PomDataConfigurer
import com.ixvario.publishing.configurer.RepositoryDataConfigurer
import com.ixvario.publishing.configurer.SigningDataConfigurer
import com.ixvario.publishing.extension.PublishExtension
import com.ixvario.withJavaPlatformPlugin
import com.ixvario.withMavenPublishPlugin
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.publish.PublishingExtension
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.kotlin.dsl.configure
import org.gradle.kotlin.dsl.getByType
import org.gradle.kotlin.dsl.register
import org.gradle.plugins.signing.SigningExtension

/**
 * Configures a Gradle 'java-platform' project to be published as a Maven publication.
 */
public class PublishPlatformPlugin : Plugin<Project> {

//region Plugin

    public override fun apply(project: Project) {
        // Runs first, before any plugin is applied or extension created.
        project.checkPlatformPlugin()
        initRequiredPlugins(project = project)
        initExtension(project = project)
        configure(project = project)
    }

//endregion

//region Initialization

    private fun initRequiredPlugins(project: Project) {
        // Applying these plugins here makes sure `PublishingExtension` and `SigningExtension`
        // exist, which the later `getByType` and `configure<SigningExtension>` lookups need.
        project.plugins.apply(com.ixvario.Plugin.MavenPublish.id)
        project.plugins.apply(com.ixvario.Plugin.Signing.id)
    }

    /**
     * A `PublishExtension` already registered under the same name is reused, so a second apply
     * does not throw, but a same-named extension of another type fails the build.
     */
    private fun initExtension(project: Project) {
        val existing = project.extensions.findByName(EXTENSION_NAME)
        if (existing == null) {
            project.extensions.create(EXTENSION_NAME, PublishExtension::class.java, project)
        } else if (existing !is PublishExtension) {
            error(
                "Extension '$EXTENSION_NAME' already exists with type ${existing::class.java.name}, " +
                        "but ${PublishExtension::class.java.name} was requested."
            )
        }
    }

    private fun configure(project: Project) {
        configurePublication(project = project)
        configureSigning(project = project)
    }

//endregion

//region Publication

    private fun configurePublication(project: Project) =
        project.withMavenPublishPlugin {
            project.withJavaPlatformPlugin {
                // Deferring to `afterEvaluate` lets the coordinates, POM and repository values set
                // in the build script be read, rather than their state at apply time.
                project.afterEvaluate {

                    val publishing = extensions.getByType<PublishingExtension>()

                    // An already existing `platform` publication is left untouched, since
                    // `register` rejects a duplicate name, and the coordinates and POM are then
                    // not applied to it.
                    if (!publishing.publications.names.contains(PUBLICATION_NAME)) {
                        publishing.publications.register<MavenPublication>(PUBLICATION_NAME) {
                            // Publishes the component created by `java-platform`, and `getByName`
                            // fails if it is absent.
                            from(components.getByName(JAVA_PLATFORM_COMPONENT_NAME))
                            configureCoordinates(project = this@afterEvaluate.project)
                            configurePom(project = this@afterEvaluate.project)
                        }
                    }

                    // Sits outside the `if`, so repositories are added whether or not this plugin
                    // registered the publication.
                    publishing.configureRepositories(project = this@afterEvaluate.project)
                }
            }
        }

    private fun configureSigning(project: Project) {
        // Unlike the publication, this runs at apply time, not in `afterEvaluate`.
        project.extensions.configure<SigningExtension> {
            configureSigningExtension(project = this.project)
        }
    }

//endregion

//region Configure extension

    private fun SigningExtension.configureSigningExtension(project: Project) =
        SigningDataConfigurer(project = project, extensionName = EXTENSION_NAME).configure(data = this)

    internal fun MavenPublication.configureCoordinates(project: Project) =
        CoordinatesDataConfigurer(project = project, extensionName = EXTENSION_NAME).configure(data = this)

    internal fun PublishingExtension.configureRepositories(project: Project) =
        RepositoryDataConfigurer(project = project, extensionName = EXTENSION_NAME).configure(data = this)

    internal fun MavenPublication.configurePom(project: Project) =
        PomDataConfigurer(project = project, extensionName = EXTENSION_NAME).configure(data = this)

//endregion

//region Constants

    companion object {
        // This is the name of the build-script block, and it is also passed to every configurer.
        const val EXTENSION_NAME = "publishPlatform"
        private const val PUBLICATION_NAME = "platform"
        // This is the software component added by the `java-platform` plugin.
        private const val JAVA_PLATFORM_COMPONENT_NAME = "javaPlatform"
    }

//endregion

}
