package com.ixvario.publishing.model

data class Coordinates(val groupId: String = "", val artifactId: String = "", val version: String = "") {
    companion object {
        /**
         * All fields are empty, so the project's group, name and version are used.
         */
        val default = Coordinates()
    }
}
