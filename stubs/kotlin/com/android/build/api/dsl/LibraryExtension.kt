// Stand-in for the Android Gradle plugin's library DSL, which no registry here serves: only the
// members that ArtifactsConfigurer calls.
package com.android.build.api.dsl

interface LibraryExtension {
    fun publishing(action: LibraryPublishing.() -> Unit)
}

interface LibraryPublishing {
    fun singleVariant(variantName: String, action: LibrarySingleVariant.() -> Unit)
}

interface LibrarySingleVariant {
    fun withSourcesJar()
}
