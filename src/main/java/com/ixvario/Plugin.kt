package com.ixvario

/**
 * Ids of the Gradle plugins that these plugins apply.
 */
enum class Plugin(val id: String) {
    MavenPublish("maven-publish"),
    Signing("signing")
}
