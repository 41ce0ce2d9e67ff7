package com.ixvario.versioning.extension

import com.ixvario.getOrCreateExtension
import com.ixvario.versioning.Version
import com.ixvario.versioning.VersioningPlugin
import javax.inject.Inject
import org.gradle.api.Project

/**
 * Versions application and dynamic-feature modules. Starts from version.properties; a build script
 * may set either value.
 */
open class AppVersioningExtension @Inject constructor(project: Project) {

    private val version = Version.read(project)

    var versionName: String = version.name

    var versionCode: Int = version.code

    companion object {
        fun getOrCreate(project: Project): AppVersioningExtension =
            project.getOrCreateExtension(VersioningPlugin.EXTENSION_NAME)
    }

}
