package com.ixvario

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import org.gradle.api.Project

/**
 * Writes [script] as the build.gradle of [dir] and, when given, a version.properties, then
 * evaluates it as stubs/gradle does.
 */
fun evaluate(dir: File, script: String, versionProperties: String? = null): Project {
    File(dir, "build.gradle").writeText(script)
    versionProperties?.let { File(dir, "version.properties").writeText(it) }
    return stubs.evaluate(dir)
}

/**
 * What the [tasks] print.
 */
fun run(project: Project, vararg tasks: String): String {
    val out = System.out
    val buffer = ByteArrayOutputStream()
    System.setOut(PrintStream(buffer, true))
    try {
        stubs.run(project, tasks.toList())
    } finally {
        System.setOut(out)
    }
    return buffer.toString()
}

/**
 * Each message of the cause chain, as stubs/gradle prints them.
 */
fun messages(failure: Throwable) = generateSequence(failure) { it.cause }.joinToString("\n") { "${it.message}" }
