package com.ixvario.publishing.model

/**
 * A Maven repository. Credentials are used only when [username] is not blank.
 */
data class Repository(
    val name: String = "",
    val url: String = "",
    val username: String = "",
    val password: String = ""
) {
    companion object {
        val sonatype = Repository(
            name = "sonatype",
            url = "https://oss.sonatype.org/service/local/staging/deploy/maven2/"
        )
    }
}
