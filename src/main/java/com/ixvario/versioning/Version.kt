package com.ixvario.versioning

import com.ixvario.getPropertyOrDefault
import java.util.Properties
import org.gradle.api.Project

/**
 * The module version kept in the project's version.properties. A missing key, or a missing file,
 * reads as 0.
 */
internal data class Version(val major: Int, val minor: Int, val patch: Int, val dev: Int) {

    /**
     * "major.minor.patch", with "-devN" appended when dev is above 0.
     */
    val name: String
        get() = "$major.$minor.$patch" + if (dev > 0) "-dev$dev" else ""

    val code: Int
        get() = major * 1000000 + minor * 10000 + patch * 100 + dev

    /**
     * Writes all four keys back to the project's version.properties.
     */
    fun write(project: Project) {
        val properties = Properties()
        properties.setProperty(MAJOR, major.toString())
        properties.setProperty(MINOR, minor.toString())
        properties.setProperty(PATCH, patch.toString())
        properties.setProperty(DEV, dev.toString())
        project.file(FILE_NAME).outputStream().use { properties.store(it, null) }
    }

    companion object {
        private const val FILE_NAME = "version.properties"
        private const val MAJOR = "major"
        private const val MINOR = "minor"
        private const val PATCH = "patch"
        private const val DEV = "dev"

        fun read(project: Project): Version {
            val properties = Properties()
            val file = project.file(FILE_NAME)
            if (file.exists()) {
                file.inputStream().use { properties.load(it) }
            }
            fun value(key: String) = properties.getPropertyOrDefault(key, "0").toInt()
            return Version(value(MAJOR), value(MINOR), value(PATCH), value(DEV))
        }
    }

}
