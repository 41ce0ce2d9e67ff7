package com.ixvario.publishing.configurer

import org.gradle.api.Project
import org.gradle.api.publish.PublishingExtension
import org.gradle.plugins.signing.SigningExtension

internal class SigningDataConfigurer(
    private val project: Project,
    extensionName: String
) : PublishingConfigurer<SigningExtension>(project = project, extensionName = extensionName) {

    /**
     * Called while the plugin is applied, so the extension is read once the build script has set
     * it. Without a key nothing is signed.
     */
    override fun configure(data: SigningExtension) {
        project.afterEvaluate {
            val signing = extension.signing
            if (signing.key.isNotBlank()) {
                if (signing.keyId.isBlank()) {
                    data.useInMemoryPgpKeys(signing.key, signing.password)
                } else {
                    data.useInMemoryPgpKeys(signing.keyId, signing.key, signing.password)
                }
                data.sign(extensions.getByType(PublishingExtension::class.java).publications)
            }
        }
    }

}
