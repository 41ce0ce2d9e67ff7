package com.ixvario.publishing.model

/**
 * An ASCII-armoured secret [key], its [keyId] (may be blank) and its [password]. Nothing is signed
 * while [key] is blank.
 */
data class Signing(val keyId: String = "", val key: String = "", val password: String = "") {
    companion object {
        val default = Signing()
    }
}
