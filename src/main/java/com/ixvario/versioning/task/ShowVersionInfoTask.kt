/*
 * Registers showVersionInfo, which prints labelled version lines. It prints versionName and
 * versionCode for an application-kind extension, and the library version otherwise. The values
 * come from the extension, so a versionName set in the build script shows instead of the file's.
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
 * Prints versionName and versionCode for an application module, version for a library one.
 */
open class ShowVersionInfoTask : DefaultTask() {

    @TaskAction
    fun show() {
        val app = project.extensionByName<AppVersioningExtension>(VersioningPlugin.EXTENSION_NAME)
        // With version.properties at 1.2.3 and dev 4, this prints versionName: 1.2.3-dev4 and
        // versionCode: 1020304, that is 1*1000000 + 2*10000 + 3*100 + 4.
        if (app != null) {
            println("versionName: ${app.versionName}")
            println("versionCode: ${app.versionCode}")
        } else {
            println("version: ${LibraryVersioningExtension.getOrCreate(project).version}")
        }
    }

    companion object {
        fun register(project: Project) {
            project.tasks.register("showVersionInfo", ShowVersionInfoTask::class.java) {
                group = VersioningPlugin.GROUP_TASK_NAME
                description = "Prints the module version."
            }
        }
    }

}
