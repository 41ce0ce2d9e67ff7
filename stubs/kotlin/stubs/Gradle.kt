// Stand-in for the `gradle` command, which no machine here has; stubs/gradle runs main. It makes a
// folder a Gradle project with ProjectBuilder, runs its build.gradle as a Groovy script against it,
// ends configuration as Gradle does, then runs the named tasks after the tasks they depend on.
package stubs

import groovy.lang.Binding
import groovy.lang.GroovyShell
import groovy.lang.Script
import java.io.File
import kotlin.system.exitProcess
import org.codehaus.groovy.control.CompilerConfiguration
import org.codehaus.groovy.runtime.InvokerHelper
import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.testfixtures.ProjectBuilder

/**
 * The base of a build script: what the script does not hold itself, it finds on the project.
 */
abstract class BuildScript : Script() {
    lateinit var project: Project

    override fun getProperty(name: String): Any? = InvokerHelper.getProperty(project, name)

    override fun setProperty(name: String, value: Any?) = InvokerHelper.setProperty(project, name, value)

    override fun invokeMethod(name: String, args: Any?): Any? = InvokerHelper.invokeMethod(project, name, args)
}

/**
 * Makes [dir] a project named after it and evaluates its build.gradle.
 */
fun evaluate(dir: File): Project {
    val project = ProjectBuilder.builder()
        .withProjectDir(dir)
        .withName(dir.name)
        .withGradleUserHomeDir(File(dir, "build/gradle-home"))
        .build()
    val config = CompilerConfiguration().apply { scriptBaseClass = BuildScript::class.java.name }
    val script = GroovyShell(BuildScript::class.java.classLoader, Binding(), config)
        .parse(File(dir, "build.gradle")) as BuildScript
    script.project = project
    script.run()
    val internal = project as ProjectInternal
    internal.projectEvaluationBroadcaster.afterEvaluate(internal, internal.state)
    return project
}

/**
 * Runs each named task once, after the tasks it depends on, making its outputs' folders first.
 */
fun run(project: Project, taskNames: List<String>) {
    val done = mutableSetOf<Task>()
    fun execute(task: Task) {
        if (!done.add(task)) return
        task.taskDependencies.getDependencies(task).sortedBy { it.path }.forEach(::execute)
        println("> Task ${task.path}")
        task.outputs.files.forEach { it.parentFile.mkdirs() }
        task.actions.forEach { it.execute(task) }
    }
    taskNames.forEach { execute(project.tasks.getByName(it)) }
}

/**
 * `-p DIR TASK...`
 */
fun main(args: Array<String>) {
    val p = args.indexOf("-p")
    val dir = File(if (p >= 0) args[p + 1] else ".").absoluteFile
    val taskNames = args.filterIndexed { i, _ -> p < 0 || (i != p && i != p + 1) }
    try {
        run(evaluate(dir), taskNames)
    } catch (failure: Throwable) {
        generateSequence(failure) { it.cause }.forEach { System.err.println(it.message) }
        exitProcess(1)
    }
    exitProcess(0)
}
