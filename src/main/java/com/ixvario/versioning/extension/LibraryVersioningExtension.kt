package com.ixvario.versioning.extension

import com.ixvario.getOrCreateExtension
import com.ixvario.versioning.Version
import com.ixvario.versioning.VersioningPlugin
import javax.inject.Inject
import org.gradle.api.Project

/**
 * Versions library and java-platform modules. Starts from version.properties; a build script may
 * set it.
 */
open class LibraryVersioningExtension @Inject constructor(project: Project) {

    var version: String = Version.read(project).name

    companion object {
        fun getOrCreate(project: Project): LibraryVersioningExtension =
            project.getOrCreateExtension(VersioningPlugin.EXTENSION_NAME)
    }

}
