/*
 * Task increaseDevVersion adds one to dev and keeps major, minor and patch, so 1.2.3-dev4 becomes
 * 1.2.3-dev5.
 */
package com.ixvario.versioning.task

import org.gradle.api.Project

open class IncreaseDevVersionTask : IncreaseVersionTask({ it.copy(dev = it.dev + 1) }) {
    companion object {
        fun register(project: Project) =
            register(project, "increaseDevVersion", IncreaseDevVersionTask::class.java, "dev")
    }
}
