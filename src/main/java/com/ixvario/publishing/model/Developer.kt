/*
 * Describes one developer by id, name and email, with an all-empty shared default.
 */
package com.ixvario.publishing.model

data class Developer(val id: String, val name: String, val email: String) {
    companion object {
        val default = Developer(
            id = "",
            name = "",
            email = ""
        )
    }
}
