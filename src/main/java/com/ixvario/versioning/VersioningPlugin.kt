/*
 * Gradle plugin that adds a version extension and version tasks to Android application, dynamic
 * feature, library and Java platform projects, then pushes the extension's values into the build.
 * apply runs three steps: create the extension inside each plugin block, register the tasks, then
 * hook variant or platform configuration. Application variants take versionName and versionCode
 * from the app extension, while libraries and platforms copy the library extension's version into
 * project.version. Each step fetches the extension through getOrCreate instead of keeping a
 * reference.
 */
package com.ixvario.versioning

import com.android.build.api.variant.ApplicationAndroidComponentsExtension
import com.android.build.api.variant.ApplicationVariant
import com.android.build.api.variant.LibraryAndroidComponentsExtension
import com.android.build.api.variant.LibraryVariant
import com.ixvario.printInfo
import com.ixvario.withApplicationPlugin
import com.ixvario.withDynamicFeaturePlugin
import com.ixvario.withJavaPlatformPlugin
import com.ixvario.withLibraryPlugin
import com.ixvario.versioning.extension.AppVersioningExtension
import com.ixvario.versioning.extension.LibraryVersioningExtension
import com.ixvario.versioning.task.GetVersionTask
import com.ixvario.versioning.task.IncreaseDevVersionTask
import com.ixvario.versioning.task.IncreaseMajorVersionTask
import com.ixvario.versioning.task.IncreaseMinorVersionTask
import com.ixvario.versioning.task.IncreasePatchVersionTask
import com.ixvario.versioning.task.ShowVersionInfoTask

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.provider.Provider

class VersioningPlugin : Plugin<Project> {

    companion object {
        const val EXTENSION_NAME = "versioning"
        /**
         * Internal, so it is visible only in this module, while EXTENSION_NAME is public; both
         * hold the same text.
         */
        internal const val GROUP_TASK_NAME = "versioning"
    }

    override fun apply(project: Project) {
        this.initExtension(project)
        this.registerTasks(project)
        this.configure(project)
    }

    /**
     * Application and dynamic feature projects get the app extension, and library and Java
     * platform projects get the library extension.
     */
    private fun initExtension(project: Project) {
        project.withApplicationPlugin {
            AppVersioningExtension.getOrCreate(project)
        }
        project.withDynamicFeaturePlugin {
            AppVersioningExtension.getOrCreate(project)
        }
        project.withLibraryPlugin {
            LibraryVersioningExtension.getOrCreate(project)
        }
        project.withJavaPlatformPlugin {
            LibraryVersioningExtension.getOrCreate(project)
        }
    }

    /**
     * These calls sit outside any plugin block, so the tasks are registered whichever plugin the
     * project applies.
     */
    private fun registerTasks(project: Project) {
        ShowVersionInfoTask.register(project)
        GetVersionTask.register(project)
        IncreaseMajorVersionTask.register(project)
        IncreaseMinorVersionTask.register(project)
        IncreasePatchVersionTask.register(project)
        IncreaseDevVersionTask.register(project)
    }

    /**
     * Android projects are hooked through onVariants, which the Android plugin calls once per
     * variant; Java platforms have no variants, so their version is set directly.
     */
    private fun configure(project: Project) {
        project.withApplicationPlugin {
            project.extensions
                .getByType(ApplicationAndroidComponentsExtension::class.java)
                .apply {
                    onVariants { variant -> configureApplicationVariant(project, variant) }
                }
        }
        project.withDynamicFeaturePlugin {
        }
        project.withLibraryPlugin {
            project.extensions
                .getByType(LibraryAndroidComponentsExtension::class.java)
                .apply {
                    onVariants { variant -> configureLibraryVariant(project, variant) }
                }
        }
        project.withJavaPlatformPlugin {
            val extension = LibraryVersioningExtension.getOrCreate(project)
            project.version = extension.version
            project.printInfo("Setting platform version to ${extension.version}")
        }
    }

    /**
     * The providers read the extension when an output property is queried, not when this method
     * runs; the log lines below read the values immediately.
     */
    private fun configureApplicationVariant(project: Project, variant: ApplicationVariant) {
        val extension = AppVersioningExtension.getOrCreate(project)
        val vName: Provider<String> = project.providers.provider { extension.versionName }
        val vCode: Provider<Int> = project.providers.provider { extension.versionCode }
        // Each output of the variant gets the same name and code providers.
        variant.outputs.forEach { output ->
            with(output) {
                versionName.set(vName)
                versionCode.set(vCode)
            }
        }
        project.printInfo("Setting versionName to ${extension.versionName}")
        project.printInfo("Setting versionCode to ${extension.versionCode}")
    }

    /**
     * Runs once for each library variant, so a project with two variants sets project.version and
     * logs it twice.
     */
    private fun configureLibraryVariant(project: Project, variant: LibraryVariant) {
        val extension = LibraryVersioningExtension.getOrCreate(project)
        project.version = extension.version
        project.printInfo("Setting library version to ${extension.version}")
    }

}
