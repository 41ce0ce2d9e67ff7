/*
 * Tests the com.ixvario.publish-platform plugin. Each test writes a build script into a temporary
 * folder, evaluates it with the stubs and runs publish into a local repository under build/repo.
 * The tests check the POM content, coordinates taken from the extension over the project's,
 * signatures when a key is set, and the failures without a group or without java-platform.
 */
package com.ixvario.publishing

import com.ixvario.evaluate
import com.ixvario.messages
import com.ixvario.run
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class PublishPlatformPluginTest {

    @TempDir
    lateinit var dir: File

    /**
     * Every script points the repository at build/repo with an empty username, so no credentials
     * are set. Passing platform as false leaves out java-platform, which the failure test needs.
     */
    private fun script(block: String, platform: Boolean = true) = """
        import com.ixvario.publishing.model.*
        ${if (platform) "apply plugin: 'java-platform'" else ""}
        apply plugin: 'com.ixvario.publish-platform'
        version = '1.0'
        publishPlatform {
            repository = new Repository('local', uri('build/repo').toString(), '', '')
            $block
        }
    """.trimIndent()

    private fun publish(script: String) = run(evaluate(dir, script), "publish")

    private fun published(path: String) = File(dir, "build/repo/$path")

    @Test
    fun `publish writes the POM with the extension's data, unsigned without a key`() {
        publish("group = 'org.test'\n" + script("""
            name = 'Platform'
            description = 'A platform'
            url = 'https://example.com'
            developer = new Developer('dev', 'Dev Name', 'dev@example.com')
            pom = new Pom('MIT', 'https://example.com/mit', 'https://example.com/scm', 'scm:git:example')
        """))
        // With no coordinates set, the artifactId is the project name, which evaluate takes from
        // the folder name, so the paths are built from dir.name.
        val base = "org/test/${dir.name}/1.0/${dir.name}-1.0"
        assertTrue(published("$base.module").isFile)
        assertFalse(published("$base.pom.asc").exists())
        val pom = published("$base.pom").readText()
        listOf(
            "<groupId>org.test</groupId>", "<artifactId>${dir.name}</artifactId>", "<version>1.0</version>",
            "<name>Platform</name>", "<description>A platform</description>", "<url>https://example.com</url>",
            "<id>dev</id>", "<name>Dev Name</name>", "<email>dev@example.com</email>",
            "<name>MIT</name>", "<url>https://example.com/mit</url>",
            "<connection>scm:git:example</connection>", "<url>https://example.com/scm</url>"
        ).forEach { assertTrue(it in pom, it) }
    }

    @Test
    fun `coordinates set in the extension win over the project's`() {
        // The extension's coordinates replace group, name and version, so the file lands under
        // com/other/bom/2.5 and not under org/test.
        publish("group = 'org.test'\n" + script("coordinates = new Coordinates('com.other', 'bom', '2.5')"))
        assertTrue(published("com/other/bom/2.5/bom-2.5.pom").isFile)
    }

    @Test
    fun `a signing key signs the published files`() {
        val key = javaClass.getResource("/signing-key.asc")!!.readText()
        File(dir, "key.asc").writeText(key)
        // The key is read from a test resource into a file that the script reads. A blank keyId
        // selects the key-only form of useInMemoryPgpKeys.
        publish("group = 'org.test'\n" + script("signing = new Signing('', file('key.asc').text, 'secret')"))
        val base = "org/test/${dir.name}/1.0/${dir.name}-1.0"
        assertTrue(published("$base.pom.asc").isFile)
        assertTrue(published("$base.module.asc").isFile)
    }

    @Test
    fun `the build fails without a group or without java-platform`() {
        val noGroup = assertThrows(Exception::class.java) { publish(script("")) }
        assertTrue("Publication groupId OR group is missing for project ':'." in messages(noGroup))
        val noPlatform = assertThrows(Exception::class.java) { publish(script("", platform = false)) }
        // messages joins the whole cause chain, so only its last line is compared with the
        // java-platform requirement.
        assertEquals("requires the `java-platform` plugin to be applied", messages(noPlatform).lines().last())
    }

}
