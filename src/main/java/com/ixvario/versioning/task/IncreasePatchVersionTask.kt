/*
 * Task increasePatchVersion adds one to patch and resets dev to 0, so 1.2.3-dev4 becomes 1.2.4,
 * dropping the -dev suffix.
 */
package com.ixvario.versioning.task

import com.ixvario.versioning.Version
import org.gradle.api.Project

open class IncreasePatchVersionTask : IncreaseVersionTask({ Version(it.major, it.minor, it.patch + 1, 0) }) {
    companion object {
        fun register(project: Project) =
            register(project, "increasePatchVersion", IncreasePatchVersionTask::class.java, "patch")
    }
}
