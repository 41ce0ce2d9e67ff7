/*
 * Holds a user and API key pair, each null unless given.
 */
package com.ixvario.publish.model

data class BintrayCredentials(
        val user: String? = null,
        val apiKey: String? = null
)
