// Stand-in for the extension functions of Gradle's Kotlin DSL that the plugins import; no registry
// here serves that jar. Each hands on to Gradle's own member.
package org.gradle.kotlin.dsl

import org.gradle.api.NamedDomainObjectProvider
import org.gradle.api.PolymorphicDomainObjectContainer
import org.gradle.api.plugins.ExtensionContainer

inline fun <reified T : Any> ExtensionContainer.configure(noinline action: T.() -> Unit) =
    configure(T::class.java, action)

inline fun <reified T : Any> ExtensionContainer.getByType(): T = getByType(T::class.java)

inline fun <reified T : Any> PolymorphicDomainObjectContainer<in T>.register(
    name: String,
    noinline action: T.() -> Unit
): NamedDomainObjectProvider<T> = register(name, T::class.java, action)
