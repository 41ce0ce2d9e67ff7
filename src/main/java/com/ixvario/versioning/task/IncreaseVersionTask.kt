/*
 * Base of the increase tasks: each subclass passes the step from the current version to the next,
 * and register files the task under the versioning group.
 */
package com.ixvario.versioning.task

import com.ixvario.versioning.Version
import com.ixvario.versioning.VersioningPlugin
import org.gradle.api.DefaultTask
import org.gradle.api.Project
import org.gradle.api.tasks.TaskAction

/**
 * Raises the version in version.properties, writes the file back and prints the new version.
 */
abstract class IncreaseVersionTask internal constructor(
    private val next: (Version) -> Version
) : DefaultTask() {

    @TaskAction
    fun increase() {
        // The file is read when the task runs, so a missing file counts as 0.0.0, and write then
        // creates it with all four keys.
        val version = next(Version.read(project))
        version.write(project)
        println(version.name)
    }

    internal companion object {
        fun register(project: Project, name: String, type: Class<out IncreaseVersionTask>, what: String) {
            project.tasks.register(name, type) {
                group = VersioningPlugin.GROUP_TASK_NAME
                description = "Increases the $what version in version.properties."
            }
        }
    }

}
