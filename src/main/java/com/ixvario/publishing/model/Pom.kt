/*
 * Holds the license and SCM data that PomDataConfigurer writes into the POM.
 */
package com.ixvario.publishing.model

data class Pom(
    val licenseName: String = "",
    val licenseUrl: String = "",
    val scmUrl: String = "",
    val scmConnection: String = ""
) {
    companion object {
        val default = Pom()
    }
}
