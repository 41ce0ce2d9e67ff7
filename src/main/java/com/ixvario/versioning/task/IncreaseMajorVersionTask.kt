/*
 * Task increaseMajorVersion adds one to major and resets minor, patch and dev to 0, so 1.2.3-dev4
 * becomes 2.0.0.
 */
package com.ixvario.versioning.task

import com.ixvario.versioning.Version
import org.gradle.api.Project

open class IncreaseMajorVersionTask : IncreaseVersionTask({ Version(it.major + 1, 0, 0, 0) }) {
    companion object {
        fun register(project: Project) =
            register(project, "increaseMajorVersion", IncreaseMajorVersionTask::class.java, "major")
    }
}
