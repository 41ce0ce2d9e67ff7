/*
 * Holds the publishing settings a build script can set: the text fields start empty, and
 * developer, coordinates, POM, repository and signing start from their models' shared defaults.
 */
package com.ixvario.publishing.extension

import com.ixvario.publishing.model.Coordinates
import com.ixvario.publishing.model.Developer
import com.ixvario.publishing.model.Pom
import com.ixvario.publishing.model.Repository
import com.ixvario.publishing.model.Signing

import javax.inject.Inject

import org.gradle.api.Project

/**
 * The class is left open and takes an injected Project so Gradle can create and decorate it.
 */
open class PublishExtension @Inject constructor(val project: Project) {
    var name: String = ""
    var description: String = ""
    var url: String = ""

    var developer = Developer.default

    var coordinates = Coordinates.default

    var pom = Pom.default

    var repository: Repository = Repository.sonatype

    var signing: Signing = Signing.default
}
