/*
 * Registers and runs the getVersion task, which prints the module version alone on one line. It
 * looks up the versioning extension by name as the application kind and, failing that, uses the
 * library kind.
 */
package com.ixvario.versioning.task

import com.ixvario.extensionByName
import com.ixvario.versioning.VersioningPlugin
import com.ixvario.versioning.extension.AppVersioningExtension
import com.ixvario.versioning.extension.LibraryVersioningExtension
import org.gradle.api.DefaultTask
import org.gradle.api.Project
import org.gradle.api.tasks.TaskAction

/**
 * Prints the bare version on one line: versionName for an application module.
 */
open class GetVersionTask : DefaultTask() {

    @TaskAction
    fun print() {
        // When extensionByName gives null, getOrCreate supplies the library extension, so the task
        // prints a version for either module kind.
        println(
            project.extensionByName<AppVersioningExtension>(VersioningPlugin.EXTENSION_NAME)?.versionName
                ?: LibraryVersioningExtension.getOrCreate(project).version
        )
    }

    companion object {
        fun register(project: Project) {
            project.tasks.register("getVersion", GetVersionTask::class.java) {
                group = VersioningPlugin.GROUP_TASK_NAME
                description = "Prints the bare module version."
            }
        }
    }

}
