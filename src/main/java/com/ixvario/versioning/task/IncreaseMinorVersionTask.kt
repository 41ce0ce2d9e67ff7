/*
 * Task increaseMinorVersion adds one to minor and resets patch and dev to 0, so 1.2.3-dev4 becomes
 * 1.3.0.
 */
package com.ixvario.versioning.task

import com.ixvario.versioning.Version
import org.gradle.api.Project

open class IncreaseMinorVersionTask : IncreaseVersionTask({ Version(it.major, it.minor + 1, 0, 0) }) {
    companion object {
        fun register(project: Project) =
            register(project, "increaseMinorVersion", IncreaseMinorVersionTask::class.java, "minor")
    }
}
