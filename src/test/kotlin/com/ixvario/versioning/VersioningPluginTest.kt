/*
 * Tests the com.ixvario.versioning plugin against the stub Android and java-platform plugins. Each
 * case evaluates a build script in its own subfolder, by default with a version.properties of
 * 1.2.3 dev 4. It then checks the version that reaches the variant outputs, the project version or
 * the printed task output.
 */
package com.ixvario.versioning

import com.android.build.api.variant.ApplicationAndroidComponentsExtension
import com.ixvario.evaluate
import com.ixvario.run
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class VersioningPluginTest {

    @TempDir
    lateinit var dir: File

    /**
     * This gives versionName 1.2.3-dev4 and versionCode 1*1000000 + 2*10000 + 3*100 + 4 = 1020304.
     */
    private val version = "major=1\nminor=2\npatch=3\ndev=4\n"

    private fun project(name: String, script: String, versionProperties: String? = version) =
        evaluate(File(dir, name).apply { mkdirs() }, script, versionProperties)

    /**
     * Pairs versionName and versionCode from each output of each application variant. The stub
     * plugin makes debug and release with one output each, hence the lists of two.
     */
    private fun outputs(script: String) =
        project("app", script).extensions.getByType(ApplicationAndroidComponentsExtension::class.java)
            .variants.flatMap { it.outputs }
            .map { it.versionName.get() to it.versionCode.get() }

    @Test
    fun `every application output gets the version, and a versionName the build script sets`() {
        val plugins = "apply plugin: 'com.android.application'\napply plugin: 'com.ixvario.versioning'\n"
        assertEquals(List(2) { "1.2.3-dev4" to 1020304 }, outputs(plugins))
        // A versionName set in the script replaces the file's, while versionCode still comes from
        // the file.
        assertEquals(List(2) { "9.9" to 1020304 }, outputs(plugins + "versioning { versionName = '9.9' }\n"))
    }

    @Test
    fun `library and platform modules get the version as project version`() {
        listOf("com.android.library", "java-platform").forEach { plugin ->
            val project = project(plugin, "apply plugin: '$plugin'\napply plugin: 'com.ixvario.versioning'\n")
            assertEquals("1.2.3-dev4", project.version.toString(), plugin)
        }
    }

    @Test
    fun `dynamic-feature shows versionName and versionCode`() {
        val project = project("feature", "apply plugin: 'com.android.dynamic-feature'\napply plugin: 'com.ixvario.versioning'\n")
        // drop(1) removes the > Task line that the stub runner prints before the task's own
        // output.
        assertEquals("versionName: 1.2.3-dev4\nversionCode: 1020304\n", run(project, "showVersionInfo").lines().drop(1).joinToString("\n"))
    }

    @Test
    fun `increase tasks raise one part, reset the lower ones and write the file back`() {
        val script = "apply plugin: 'java-platform'\napply plugin: 'com.ixvario.versioning'\n"
        mapOf(
            "increaseMajorVersion" to "2.0.0",
            "increaseMinorVersion" to "1.3.0",
            "increasePatchVersion" to "1.2.4",
            "increaseDevVersion" to "1.2.3-dev5"
        ).forEach { (task, expected) ->
            val project = project(task, script)
            assertTrue(run(project, task).endsWith("$expected\n"), task)
            // Evaluating the same folder again with no properties given reads the file the task
            // wrote, which shows the file was written back.
            assertEquals("$expected\n", run(project(task, script, null), "getVersion").lines().drop(1).joinToString("\n"), task)
        }
        // Starting with no file, increaseDevVersion reads every key as 0 and writes all four keys,
        // with dev at 1.
        val project = project("new", script, null)
        run(project, "increaseDevVersion")
        val written = File(project.projectDir, "version.properties").readText()
        listOf("major=0", "minor=0", "patch=0", "dev=1").forEach { assertTrue(it in written, it) }
    }

}
